package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SidesDao {
    /**
     * Returns an empty list when the Sides table holds no rows, for example before insertAllSides
     * has run.
     */
    @Query("select * from Sides")
    suspend fun getAllSides(): List<Sides>

    @Query("select * from Sides where side_id = :id")
    suspend fun getSideBasedOnId(id:Int): Sides

    /*
    Inserisce tutte le righe della tabella "Sides", con l'onConflict strategy "Replace" che sostituisce
    le righe già presenti con lo stesso side_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSides(sides: List<Sides>)
}
