/*
 * Room entity for one pending evaluation step in the evaluations_on_queue table. Each row records
 * the body part, movement and side codes, how many repetitions, the rest time, the graph limit and
 * whether both sides are involved, and the queue DAO reads, inserts and wipes these rows.
 */
package it.dorriza.euleriaapp.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id_eval_queue defaults to 0, so Room's autoGenerate assigns a fresh key on insert and callers
 * can build rows without choosing an id.
 */
@Entity(tableName = "evaluations_on_queue")
data class EvaluationsQueue(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_eval_queue")
    val id_eval_queue:Int = 0,
    @ColumnInfo(name = "evaluation_id")
    val evaluation_id:Int,
    @ColumnInfo(name = "body_part_id")
    val body_part_id:Int,
    @ColumnInfo(name = "body_part_code")
    val body_part_code:String,
    @ColumnInfo(name = "eval_movement_id")
    val eval_movement_id:Int,
    @ColumnInfo(name = "eval_movement_code")
    val eval_movement_code:String,
    @ColumnInfo(name = "side_code")
    val side_code:String,
    @ColumnInfo(name = "side")
    val side:String,
    @ColumnInfo(name = "number_repetitions")
    val number_repetitions:Int,
    @ColumnInfo(name = "rest_time")
    val rest_time:Int,
    @ColumnInfo(name = "graph_limit")
    val graph_limit:Int,
    @ColumnInfo(name = "both_sides")
    val both_sides:Boolean

)
