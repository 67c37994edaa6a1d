/*
 * Room row for one queued balance evaluation, stored in table_eval_queue. The default id of 0 lets
 * Room generate the key on insert.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_eval_queue")
data class BalanceEvaluationQueue(
    @PrimaryKey(autoGenerate = true) val id_eval_queue: Int = 0,
    val balance_evaluation_id: Int,
    val balance_evaluation_code: String,
    val balance_side_code: String,
    val balance_side_text: String,
    val balance_duration: Int,
    val balance_limit: Int,
    val balance_has_video_calib: Boolean,
    val balance_has_eyes: Boolean,
    val balance_has_instability: Boolean,
    val balance_has_biofeedback: Boolean
)
