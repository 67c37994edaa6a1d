/*
 * Declares Room access to the loginSession table: insert a session, clear the table, list all
 * sessions, and observe one session by professional id.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LoginSessionDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLoginSession(login : LoginSession)

    /**
     * Returns a Flow instead of suspending, so collectors receive the row again whenever the table
     * changes.
     */
    @Query("SELECT * FROM loginSession WHERE idProfesional= :id")
    fun getSession(id : Int) : Flow<LoginSession>

    @Query("SELECT * FROM loginSession")
    suspend fun getAllLoginSessions() : List<LoginSession>

    @Query("DELETE FROM loginSession")
    suspend fun cleanLoginSessionTable()

}
