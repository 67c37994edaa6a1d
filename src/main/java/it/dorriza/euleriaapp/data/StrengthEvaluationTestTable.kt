/*
 * Room entity, one test per row keyed by test id; is_preferred drives preference updates and
 * counts.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class StrengthEvaluationTestTable(
    @PrimaryKey val strength_evaluation_test_id: Int,
    val graph_limit: Int,
    val strength_evaluation_body_part_id: Int,
    val strength_evaluation_movement_id: Int,
    val is_preferred: Boolean
)
