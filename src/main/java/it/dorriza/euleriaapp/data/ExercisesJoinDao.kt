/*
 * Reads the exercises of one sequence by joining the exercise table es with its repetition (rep),
 * series (ser) and compensation (comp) settings, the sequence link tables and any saved-sequence
 * rows, and flattens each result into an ExercisesJoin. All four queries share the same SELECT
 * list, joins, grouping and ordering, and differ only in their WHERE filters. A change to a column
 * or join has to be repeated in each query, and every alias must stay equal to an ExercisesJoin
 * property name for Room's mapping to work.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Query

/**
 * Room generates the implementation. Every method is suspend, so each query is a one-shot read
 * rather than an observed stream.
 */
@Dao
interface ExercisesJoinDao {
    // Da fornitura stand alone con platform fisso
    @Query("SELECT es.es_id as exerciseID, es.es_name as exerciseName, es.es_code as exerciseCode, es.side as side, es.num_sensors as num_sensors, " +
            "es.sens_1_pos as sens_1_pos, es.sens_2_pos as sens_2_pos , es.tool as tool , es.calibration_img as calibration_img, rep.movement as movement , " +
            "rep.repetitions as repetitions, rep.time_forth as time_forth, rep.time_back as time_back,  " +
            "ser.time_rest as time_rest, ser.time_work as time_work, ser.max_angle as max_angle," +
            " comp.cp_1_movement as compensation_1_movement, comp.cp_1_sens as compensation_1_sens, comp.cp_1_axis as compensation_1_axis, " +
            "comp.cp_1_min as compensation_1_min, comp.cp_1_max as compensation_1_max, comp.cp_1_msg as comp_1_msg, comp.cp_2_msg as comp_2_msg, " +
            "ser.work_desc as work_desc, es.only_bilateral as only_bilateral, rep.lbl_forth as label_time_forth, rep.lbl_back as label_time_back, " +
            "ser.lbl_rest as label_time_rest, ser.lbl_work as label_time_work, es.type as es_type, seq.id as saved_sequence_id , ses.id as gym_saved_sequence_exercise_id " +
            "FROM es " +
            "INNER JOIN rep ON rep.rep_id = es.repetition_type_id " +
            "INNER JOIN ser ON ser.ser_id = es.series_type_id " +
            "INNER JOIN comp ON comp.cp_id = es.compensation_id " +
            "INNER JOIN sequences_es_list  ON sequences_es_list.es_id = es.es_id " +
            "INNER JOIN sequences  ON sequences.seq_id = sequences_es_list.seq_id " +
            "INNER JOIN seq ON seq.seq_id = sequences.remote_id " +
            "INNER JOIN seq_cr on seq.seq_clinical_risk_id = seq_cr.seq_cr_id " +
            "LEFT OUTER JOIN saved_sequences ON sequences.id = saved_sequences.sequence_id " +
            "LEFT OUTER JOIN saved_sequences_exercise ses ON saved_sequences.id = ses.saved_sequence_id AND " +
            "ses.exercise_id = es.es_id " +
            "WHERE sequences.id = :seqID and " +
            "es.type ='standard' and " +
            "(ser.type ='open' or ser.type = 'closed') and " +
            "(es.only_bilateral = False or es.only_bilateral = True and saved_sequences.is_bilateral = True) and " +
            "sequences.sequence_type = 'standard'" +
            "GROUP BY es.es_id " +
            "ORDER BY ses.progressive_order ASC, sequences_es_list.position ASC, sequences_es_list.es_id ASC")
    /**
     * Returns the standard exercises of the sequence whose local id is seqID, restricted to open
     * or closed series. The inner joins drop any exercise lacking a rep, ser or comp row, or whose
     * sequence has no seq or seq_cr row. The saved_sequences joins are outer, so a sequence that
     * was never saved still yields rows. Because AND binds tighter than OR, an only_bilateral
     * exercise is kept only when a saved_sequences row exists with is_bilateral true. With no
     * saved row, is_bilateral is NULL, the test is not true and the exercise is left out.
     */
    suspend fun getAllTheEsBasedOnSeqId(seqID:Int):List<ExercisesJoin>

    // Da fornitura esterna con Tool
    @Query("SELECT es.es_id as exerciseID, es.es_name as exerciseName, es.es_code as exerciseCode, es.side as side, es.num_sensors as num_sensors, " +
            "es.sens_1_pos as sens_1_pos, es.sens_2_pos as sens_2_pos , es.tool as tool , es.calibration_img as calibration_img, rep.movement as movement , " +
            "rep.repetitions as repetitions, rep.time_forth as time_forth, rep.time_back as time_back,  " +
            "ser.time_rest as time_rest, ser.time_work as time_work, ser.max_angle as max_angle," +
            " comp.cp_1_movement as compensation_1_movement, comp.cp_1_sens as compensation_1_sens, comp.cp_1_axis as compensation_1_axis, " +
            "comp.cp_1_min as compensation_1_min, comp.cp_1_max as compensation_1_max, comp.cp_1_msg as comp_1_msg, comp.cp_2_msg as comp_2_msg, " +
            "ser.work_desc as work_desc, es.only_bilateral as only_bilateral, rep.lbl_forth as label_time_forth, rep.lbl_back as label_time_back, " +
            "ser.lbl_rest as label_time_rest, ser.lbl_work as label_time_work, es.type as es_type, seq.id as saved_sequence_id , ses.id as gym_saved_sequence_exercise_id " +
            "FROM es " +
            "INNER JOIN rep ON rep.rep_id = es.repetition_type_id " +
            "INNER JOIN ser ON ser.ser_id = es.series_type_id " +
            "INNER JOIN comp ON comp.cp_id = es.compensation_id " +
            "INNER JOIN sequences_es_list  ON sequences_es_list.es_id = es.es_id " +
            "INNER JOIN sequences  ON sequences.seq_id = sequences_es_list.seq_id " +
            "INNER JOIN seq ON seq.seq_id = sequences.remote_id " +
            "INNER JOIN seq_cr on seq.seq_clinical_risk_id = seq_cr.seq_cr_id " +
            "LEFT OUTER JOIN saved_sequences ON sequences.id = saved_sequences.sequence_id " +
            "LEFT OUTER JOIN saved_sequences_exercise ses ON saved_sequences.id = ses.saved_sequence_id AND " +
            "ses.exercise_id = es.es_id " +
            "WHERE sequences.id = :seqID and es.tool = :tool and " +
            "es.type ='standard' and " +
            "(ser.type ='open' or ser.type = 'closed') and " +
            "(es.only_bilateral = False or es.only_bilateral = True and saved_sequences.is_bilateral = True) and " +
            "sequences.sequence_type = 'standard'" +
            "GROUP BY es.es_id " +
            "ORDER BY ses.progressive_order ASC, sequences_es_list.position ASC, sequences_es_list.es_id ASC")
    /**
     * Same as above with an extra equality filter on es.tool, so only exercises whose tool equals
     * the given string are returned. GROUP BY es.es_id collapses duplicates into one row, for
     * example an exercise listed twice or matched by several saved sequences, and SQLite takes the
     * other columns from one row of the group. SQLite sorts NULL first in ascending order: with
     * progressive_order values 2, NULL and 1, the result is the unsaved exercise, then 1, then 2.
     * Equal keys fall back to list position and then es_id.
     */
    suspend fun getAllTheEsBasedOnSeqIdAndTool(seqID:Int, tool : String) : List<ExercisesJoin>

    // Da fornitura esterna con Platform fisico
    @Query("SELECT es.es_id as exerciseID, es.es_name as exerciseName, es.es_code as exerciseCode, es.side as side, es.num_sensors as num_sensors, " +
            "es.sens_1_pos as sens_1_pos, es.sens_2_pos as sens_2_pos , es.tool as tool , es.calibration_img as calibration_img, rep.movement as movement , " +
            "rep.repetitions as repetitions, rep.time_forth as time_forth, rep.time_back as time_back,  " +
            "ser.time_rest as time_rest, ser.time_work as time_work, ser.max_angle as max_angle," +
            " comp.cp_1_movement as compensation_1_movement, comp.cp_1_sens as compensation_1_sens, comp.cp_1_axis as compensation_1_axis, " +
            "comp.cp_1_min as compensation_1_min, comp.cp_1_max as compensation_1_max, comp.cp_1_msg as comp_1_msg, comp.cp_2_msg as comp_2_msg, " +
            "ser.work_desc as work_desc, es.only_bilateral as only_bilateral, rep.lbl_forth as label_time_forth, rep.lbl_back as label_time_back, " +
            "ser.lbl_rest as label_time_rest, ser.lbl_work as label_time_work, es.type as es_type, seq.id as saved_sequence_id , ses.id as gym_saved_sequence_exercise_id " +
            "FROM es " +
            "INNER JOIN rep ON rep.rep_id = es.repetition_type_id " +
            "INNER JOIN ser ON ser.ser_id = es.series_type_id " +
            "INNER JOIN comp ON comp.cp_id = es.compensation_id " +
            "INNER JOIN sequences_es_list  ON sequences_es_list.es_id = es.es_id " +
            "INNER JOIN sequences  ON sequences.seq_id = sequences_es_list.seq_id " +
            "INNER JOIN seq ON seq.seq_id = sequences.remote_id " +
            "INNER JOIN seq_cr on seq.seq_clinical_risk_id = seq_cr.seq_cr_id " +
            "LEFT OUTER JOIN saved_sequences ON sequences.id = saved_sequences.sequence_id " +
            "LEFT OUTER JOIN saved_sequences_exercise ses ON saved_sequences.id = ses.saved_sequence_id AND " +
            "ses.exercise_id = es.es_id " +
            "WHERE sequences.id = :seqID and " +
            "es.type ='standard' and " +
            "(ser.type ='open' or ser.type = 'closed') and " +
            "(es.only_bilateral = False or es.only_bilateral = True and saved_sequences.is_bilateral = True) and " +
            "sequences.sequence_type = 'standard'" +
            "GROUP BY es.es_id " +
            "ORDER BY ses.progressive_order ASC, sequences_es_list.position ASC, sequences_es_list.es_id ASC")
    /**
     * Its query text matches getAllTheEsBasedOnSeqId: it filters es.type and
     * sequences.sequence_type on 'standard', so for a given seqID it returns the same rows as that
     * method. saved_sequence_id is read from seq.id, the row reached through sequences.remote_id,
     * not from saved_sequences.
     */
    suspend fun getAllThePersonalEsBasedOnSeqId(seqID:Int):List<ExercisesJoin>

    // Da fornitura personal con Platform fisico
    @Query("SELECT es.es_id as exerciseID, es.es_name as exerciseName, es.es_code as exerciseCode, es.side as side, es.num_sensors as num_sensors, " +
            "es.sens_1_pos as sens_1_pos, es.sens_2_pos as sens_2_pos , es.tool as tool , es.calibration_img as calibration_img, rep.movement as movement , " +
            "rep.repetitions as repetitions, rep.time_forth as time_forth, rep.time_back as time_back,  " +
            "ser.time_rest as time_rest, ser.time_work as time_work, ser.max_angle as max_angle," +
            " comp.cp_1_movement as compensation_1_movement, comp.cp_1_sens as compensation_1_sens, comp.cp_1_axis as compensation_1_axis, " +
            "comp.cp_1_min as compensation_1_min, comp.cp_1_max as compensation_1_max, comp.cp_1_msg as comp_1_msg, comp.cp_2_msg as comp_2_msg, " +
            "ser.work_desc as work_desc, es.only_bilateral as only_bilateral, rep.lbl_forth as label_time_forth, rep.lbl_back as label_time_back, " +
            "ser.lbl_rest as label_time_rest, ser.lbl_work as label_time_work, es.type as es_type,seq.id as saved_sequence_id , ses.id as gym_saved_sequence_exercise_id " +
            "FROM es " +
            "INNER JOIN rep ON rep.rep_id = es.repetition_type_id " +
            "INNER JOIN ser ON ser.ser_id = es.series_type_id " +
            "INNER JOIN comp ON comp.cp_id = es.compensation_id " +
            "INNER JOIN sequences_es_list  ON sequences_es_list.es_id = es.es_id " +
            "INNER JOIN sequences  ON sequences.seq_id = sequences_es_list.seq_id " +
            "INNER JOIN seq ON seq.seq_id = sequences.remote_id " +
            "INNER JOIN seq_cr on seq.seq_clinical_risk_id = seq_cr.seq_cr_id " +
            "LEFT OUTER JOIN saved_sequences ON sequences.id = saved_sequences.sequence_id " +
            "LEFT OUTER JOIN saved_sequences_exercise ses ON saved_sequences.id = ses.saved_sequence_id AND " +
            "ses.exercise_id = es.es_id " +
            "WHERE sequences.id = :seqID and " +
            "es.type ='personal' and " +
            "(ser.type ='open' or ser.type = 'closed') and " +
            "(es.only_bilateral = False or es.only_bilateral = True and saved_sequences.is_bilateral = True) and " +
            "sequences.sequence_type = 'personal'" +
            "GROUP BY es.es_id " +
            "ORDER BY ses.progressive_order ASC, sequences_es_list.position ASC, sequences_es_list.es_id ASC")
    /**
     * Selects exercises with es.type 'personal' inside a sequence whose sequence_type is
     * 'personal'. It uses the same open-or-closed series, bilateral, grouping and ordering rules
     * as the standard queries. A sequence whose sequence_type is 'standard' therefore returns
     * nothing here, even if it lists personal exercises.
     */
    suspend fun getAllThePersonalEsBasedOnSeqIdAndTool(seqID:Int, tool: String):List<ExercisesJoin>
}
