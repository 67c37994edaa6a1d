/*
 * Room entity with one row per balance evaluation, keyed by balance_evaluation_id; the table takes
 * the class name.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BalanceEvaluationsTable (

        @PrimaryKey val balance_evaluation_id:Int,
        val balance_evaluation_code: String?,
        val limit_angle:Int,
        val has_video_calibration:Boolean,
        val has_side:Boolean)
