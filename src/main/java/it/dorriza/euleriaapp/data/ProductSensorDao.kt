/*
 * Room access to the productSensor table: suspend reads filtered by productSet or unfiltered, a
 * bulk insert and a full clear.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProductSensorDao {
    @Query("SELECT * FROM productSensor WHERE productSet = :productSet")
    suspend fun getProductSensorsBtAddressSetDao(productSet: String): List<ProductSensor>

    @Query("SELECT * FROM productSensor")
    suspend fun getAllProductSensorsBtAddressDao(): List<ProductSensor>

    /**
     * A row whose primary key already exists is overwritten, so re-inserting the same list does
     * not duplicate rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProductSensorsDao(productSensors: List<ProductSensor>)

    @Query("DELETE FROM productSensor")
    suspend fun clearProductSensorsTableDao()
}
