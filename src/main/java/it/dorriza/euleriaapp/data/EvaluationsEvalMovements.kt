/*
 * Room row linking an evaluation to a movement, with a graph limit and a preferred flag.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting or renumbering the referenced EvalMovements row deletes or updates this link row too.
 */
@Entity(foreignKeys = [
    ForeignKey(entity = EvalMovements::class,
        parentColumns = arrayOf("eval_movement_id"),
        childColumns = arrayOf("eval_movement_id"),
        onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)
])
data class EvaluationsEvalMovements(
    @PrimaryKey
    val evaluation_eval_movement_id: Int,
    val evaluation_id: Int,
    val eval_movement_id: Int,
    val eval_movement_graph_limit: Int,
    val is_preferred: Boolean
)
