/*
 * Suspend Room calls on the professional table that return its rows as Profesional values.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

// PROFESSIONAL table access and management -> CRUD operations
@Dao
interface ProfesionalDao {

    @Query("SELECT * FROM professional")
    suspend fun getProfessionals(): List<Profesional>

    /**
     * Inserting a Profesional whose key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProfessional(profesional: Profesional)

    @Query("DELETE FROM professional")
    suspend fun clearProfessionalTable()
}
