/*
 * Stores per-movement, per-side statistics of an evaluation result as rows linked to their parent
 * EvaluationResult.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Cascade means deleting or re-keying a parent EvaluationResult deletes or updates these rows too.
 */
@Entity(tableName = "evaluationResultsValues",
    foreignKeys = [ForeignKey(entity = EvaluationResult::class,
        parentColumns = ["id"],
        childColumns = ["eval_result_id"],
        onDelete =  ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE)])
data class EvaluationResultsValues (
    @PrimaryKey(autoGenerate = true)
    val eval_result_value_id: Int = 0,
    val eval_result_id: Int,
    val evaluation_movement_id: Int,
    val side: String,
    val min: Int,
    val max: Int,
    val result_avg: Int,
    val values: String
    )
