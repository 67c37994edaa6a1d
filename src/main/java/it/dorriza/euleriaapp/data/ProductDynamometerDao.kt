/*
 * Room DAO that reads, clears and bulk-inserts product_dynamometer rows, all as suspend calls.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProductDynamometerDao {
    /**
     * Excludes rows with an empty sensor_kit; rows where it is NULL also fail the SQL !=
     * comparison.
     */
    @Query("SELECT * FROM product_dynamometer WHERE sensor_kit != ''")
    suspend fun getAlDynaProductSensors() : List<ProductDynamometer>?

    @Query("DELETE FROM product_dynamometer")
    suspend fun clearProductDynamometerTable()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProductSensorsDao (dynamometerList: List<ProductDynamometer>)
}
