/*
 * Declares Room queries on the users table: Flow reads re-emit when the table changes, while
 * suspend calls do one-shot reads, updates, inserts and a full clear.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Query("SELECT * FROM users ORDER BY idUtente ASC")
    fun readAllData(): Flow<List<Users>>

    /**
     * Matches name or surname with LIKE, so the caller must add any % wildcards; without them only
     * whole values match.
     */
    @Query("SELECT * FROM users WHERE name LIKE :serachQuery OR surname LIKE :serachQuery ORDER BY name ASC")
    fun getUsersByNameSurname(serachQuery: String): Flow<List<Users>>

    @Query("SELECT * FROM users WHERE idUtente = :userID")
    suspend fun getUserFromID(userID: Int):Users

    /**
     * Compares name exactly with loginCode and returns null when no row matches.
     */
    @Query("SELECT idUtente FROM users WHERE name = :loginCode")
    suspend fun getDemoUser(loginCode: String): Int?

    @Query("SELECT loginCode FROM users WHERE idUtente = :userID")
    suspend fun getUserLoginCode(userID: Int): String

    /**
     * Overwrites every listed column at once, so callers must pass the current values for fields
     * they keep.
     */
    @Query("UPDATE users SET name = :name, surname = :surname, dateOfBirth = :dateOfBirth, sex = :sex, weight = :weight, height = :height, pathology = :pathology, annotation = :annotation, preferences = :pref, isVisible = :isVisible WHERE idUtente = :id")
    suspend fun update(id: Int, name: String, surname:String, dateOfBirth:String, sex:String, weight:Int, height:Int, pathology:String, annotation:String, pref: Boolean, isVisible: Boolean)

    @Query("UPDATE users SET lastExecutionDate = :lastExecutionDate WHERE idUtente = :userID")
    suspend fun updateLastExecutionDate(userID:Int, lastExecutionDate: String)

    @Query("SELECT preferences FROM users WHERE idUtente = :idUtente")
    fun getPreference(idUtente: Int):Flow<Boolean>

    @Query("UPDATE users SET preferences = :pref WHERE idUtente = :userID")
    suspend fun updatePreferences(userID:Int, pref: Boolean)

    @Insert
    suspend fun addUser(users: Users)


    /**
     * Deletes all rows but keeps the table.
     */
    @Query("DELETE FROM users")
    suspend fun cleanUserTable()

}
