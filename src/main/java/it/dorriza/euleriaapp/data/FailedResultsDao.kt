/*
 * Saves result rows, lists those not yet sent (all of them or one patient's), and sets a row's
 * sending status by id.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FailedResultsDao {

    /**
     * With REPLACE, a row whose id already exists overwrites the stored one, while id 0 inserts a
     * new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addFailedResults(failedResult: FailedResults)

    /**
     * Room stores the Boolean as 0 or 1, and rows whose flag is null match neither value, so they
     * are left out.
     */
    @Query("SELECT * FROM failed_results WHERE has_been_sent = 0")
    suspend fun getAllFailedResultsDao():List<FailedResults>

    @Query("SELECT * FROM failed_results WHERE has_been_sent = 0 AND patient_id = :patientID")
    suspend fun getAllFailedResultsByPatientIdDao(patientID: Int): List<FailedResults>

    /**
     * Sets the flag on the row with this id; passing true removes it from both unsent queries
     * above.
     */
    @Query("UPDATE failed_results SET has_been_sent = :has_been_sent WHERE id = :id")
    suspend fun updateFailedResultSendingStatus(session_id: String, id: Int, has_been_sent: Boolean)
}
