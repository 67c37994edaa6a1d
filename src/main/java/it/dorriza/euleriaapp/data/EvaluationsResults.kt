/*
 * Room entity for one finished evaluation in evaluations_results. It records the patient, session,
 * side, repetitions, rest time and execution time string, plus a sent flag that
 * EvaluationsResultsDao queries and sets per session.
 */
package it.dorriza.euleriaapp.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * eval_result_id defaults to 0 so Room generates the key on insert, and eval_id is a separate
 * column with no uniqueness constraint here.
 */
@Entity(tableName = "evaluations_results")
data class EvaluationsResults(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "eval_result_id")
    val eval_result_id:Int = 0,
    @ColumnInfo(name = "eval_id")
    val eval_id:Int,

    @ColumnInfo(name = "body_part_id")
    val body_part_id:Int,

    @ColumnInfo(name = "patient_id")
    val patient_id:Int,

    @ColumnInfo(name = "session_id")
    val session_id:String,

    @ColumnInfo(name = "side")
    val side:String,

    @ColumnInfo(name = "number_repetitions")
    val number_repetitions:Int,

    @ColumnInfo(name = "rest_time")
    val rest_time:Int,

    @ColumnInfo(name = "execution_date_time")
    val execution_date_time:String,

    @ColumnInfo(name = "sent")
    val sent:Boolean
)
