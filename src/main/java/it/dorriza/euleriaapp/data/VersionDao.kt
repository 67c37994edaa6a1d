/*
 * Room DAO for the version table: inserts skip rows whose key already exists, and getVersion
 * synchronously reads the row with ID 1.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface VersionDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertVersion(version: Version)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateVersion(version: Version)

    @Query("SELECT version FROM version WHERE versionID = 1")
    fun getVersion(): String
}
