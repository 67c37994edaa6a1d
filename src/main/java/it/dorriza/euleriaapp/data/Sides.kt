package it.dorriza.euleriaapp.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/*
La seguente "Entity" viene realizzata secondo l'ausilio della tabella intitolata alle "Sides".
 */
@Entity(tableName = "Sides")
data class Sides(
    @PrimaryKey val side_id: Int,
    @ColumnInfo(name = "side_code") val side_code: String?
)
