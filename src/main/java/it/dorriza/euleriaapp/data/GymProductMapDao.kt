/*
 * Declares suspend Room operations on the tabletmap table: insert, read all rows, clear the table,
 * and look up the tool for a serial.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GymProductMapDao {
    /**
     * With IGNORE, a row whose id is already stored is skipped and the old row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTabletInTableMap(tablet : GymProductMap)

    @Query("SELECT * FROM tabletmap")
    suspend fun getAllTheTabletsFromTable() : List<GymProductMap>

    @Query("DELETE FROM tabletmap")
    suspend fun clearTheGymProductMapTable()

    @Query("SELECT gym_tool FROM tabletmap WHERE serial= :tableSerial")
    suspend fun getTheTool(tableSerial : String) : String
}
