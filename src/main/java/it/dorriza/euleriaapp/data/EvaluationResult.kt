/*
 * Describes one stored evaluation run for a patient, with its nested per-movement result items.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "evaluationResults")


data class EvaluationResult(
    val execution_date: String,
    val execution_datetime: String,
    @PrimaryKey
    val id: Int,
    val patient_id: Int,
    val repetition_number: Int,
    val rest_time: Int,
    val session_id: String?,
    val side_id: Int,
    val euleriagym_evaluation_body_part_id: Int,
    val euleriagym_evaluation_results: List<GymGetEvaluationResultItem>)
