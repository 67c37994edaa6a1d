/*
 * Reads exercises joined with their per-sequence settings from a Room database and turns each
 * joined row into an ExercisesJoin object, exposed as four Kotlin suspend functions. Each method
 * follows the same path. It builds the SQL text, takes a pooled RoomSQLiteQuery, binds the
 * sequence id (and the tool where one is taken), then hands a Callable to CoroutinesRoom.execute,
 * which resumes the caller's continuation with the finished list. Inside the callable, column
 * positions are looked up once by alias, each row is copied field by field with SQL NULL kept as
 * Java null, and the cursor and statement are let go in a finally block. Two methods read
 * sequence_exercises_table and two read personal_sequence_exercise_table, where a state column
 * also filters rows. The only shared state is the RoomDatabase given to the constructor.
 */
package it.dorriza.euleriaapp.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements ExercisesJoinDao with four read-only queries that share one select list and one row
 * mapping. They differ only in the table joined to exercises and in the WHERE clause, so any
 * change to a column has to be repeated in all four query strings, lookups and constructor calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExercisesJoinDao_Impl implements ExercisesJoinDao {
  // Database that every query in this class runs against. It is set once in the constructor, never
  // reassigned, and captured by each callable to open its cursor.
  private final RoomDatabase db;

  // Receives the RoomDatabase that owns the exercises and sequence tables. Nothing is read until
  // one of the query methods is called.
  public ExercisesJoinDao_Impl(RoomDatabase db) {
    this.db = db;
  }

  // Returns, through the continuation, every exercise linked to the saved sequence seqID in
  // sequence_exercises_table. Seen from Java, a suspend function returns Object: either the
  // finished list or the coroutine suspension marker, while Kotlin callers simply receive
  // List<ExercisesJoin>. An id with no matching rows yields an empty list, never null.
  @Override
  public Object getAllTheEsBasedOnSeqId(final int seqID,
      final Continuation<? super List<ExercisesJoin>> continuation) {
    // Descriptive data (name, code, sensor count and positions, calibration image, movement, max
    // angle, compensation settings, messages, work description, bilateral flag and the four time
    // labels) comes from exercises. Side, tool, repetitions, the four times, type and both ids
    // come from the sequence row. Every column gets an alias, and those aliases are the exact
    // names looked up in the cursor below. The inner join drops sequence rows whose ex_code
    // matches no exCode, and with no ORDER BY the row order is left to SQLite.
    final String _sql = "SELECT es.exId as exerciseID, es.name as exerciseName ,es.exCode as exerciseCode,  seq_es.side as side,  es.sensor_number as num_sensors, es.sensor_1_position as sens_1_pos, es.sensor_2_position as sens_2_pos, seq_es.tool as tool, es.calibration_image as calibration_img,es.movement as movement, seq_es.repetition_todo as repetitions,seq_es.time_forth as time_forth ,seq_es.time_back as time_back, seq_es.time_rest as time_rest, seq_es.time_work as time_work,es.max_angle as max_angle ,es.compensation_1_movement as compensation_1_movement, es.compensation_1_sensor as compensation_1_sens,es.compenso_1_axis as compensation_1_axis, es.compensation_1_min as compensation_1_min, es.compensation_1_max as compensation_1_max, es.compensation_message_1 as comp_1_msg,es.compensation_message_2 as comp_2_msg, es.work_description as work_desc,es.only_bilateral as only_bilateral, es.label_time_forth as label_time_forth, es.label_time_back as label_time_back, es.label_time_rest as label_time_rest, es.label_time_work as label_time_work, seq_es.type as es_type, seq_es.saved_sequence_id as saved_sequence_id, seq_es.gym_saved_sequence_exercise_id as gym_saved_sequence_exercise_id FROM  exercises as es inner join sequence_exercises_table as  seq_es on es.exCode = seq_es.ex_code WHERE seq_es.saved_sequence_id =?";
    // Takes a statement from Room's shared pool, sized for one bound argument. It has to be
    // released after use, which the finally block inside the callable does once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite placeholders count from 1, so the single question mark is position 1.
    int _argIndex = 1;
    // The int id is widened to long because bindLong is the integer binder. For example, seqID 7
    // binds 7L and matches rows whose saved_sequence_id is 7.
    _statement.bindLong(_argIndex, seqID);
    // Created before the query runs and passed to CoroutinesRoom.execute along with the callable,
    // which ties it to the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the callable outside a transaction. Its return value or thrown exception
    // resumes the continuation. All binding is done before this point, so the callable only reads
    // through the prepared statement.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ExercisesJoin>>() {
      @Override
      public List<ExercisesJoin> call() throws Exception {
        // Opens the cursor without first copying it into memory (the false flag) and with no
        // cancellation signal of its own. Rows are then read as the loop below walks it.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        // Column lookup and list building sit inside this try, so the cursor and the pooled
        // statement are let go even when a lookup throws or a row fails to convert.
        try {
          // Each alias is resolved to a cursor position once, before the loop, so the per-row code
          // only does positional reads. getColumnIndexOrThrow throws IllegalArgumentException if
          // an alias is absent from the result, which is what happens when the SQL text and these
          // names drift apart.
          final int _cursorIndexOfExerciseID = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseID");
          final int _cursorIndexOfExerciseName = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseName");
          final int _cursorIndexOfExerciseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseCode");
          // Side is taken from the sequence row, so the same exercise can carry a different side
          // in each sequence that uses it.
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfNumSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "num_sensors");
          final int _cursorIndexOfSens1Pos = CursorUtil.getColumnIndexOrThrow(_cursor, "sens_1_pos");
          final int _cursorIndexOfSens2Pos = CursorUtil.getColumnIndexOrThrow(_cursor, "sens_2_pos");
          // Tool also comes from the sequence row rather than from exercises. The tool-filtered
          // methods compare against this same column.
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImg = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_img");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitions");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sens = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sens");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfComp1Msg = CursorUtil.getColumnIndexOrThrow(_cursor, "comp_1_msg");
          final int _cursorIndexOfComp2Msg = CursorUtil.getColumnIndexOrThrow(_cursor, "comp_2_msg");
          final int _cursorIndexOfWorkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "work_desc");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          final int _cursorIndexOfEsType = CursorUtil.getColumnIndexOrThrow(_cursor, "es_type");
          final int _cursorIndexOfSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_sequence_id");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          // The list is presized with the row count so it does not grow during the loop. When the
          // query matched nothing the count is zero, the loop body never runs and an empty list is
          // returned.
          final List<ExercisesJoin> _result = new ArrayList<ExercisesJoin>(_cursor.getCount());
          // The cursor starts before the first row and moveToNext returns false after the last
          // one, so each matched row is visited exactly once, in cursor order.
          while(_cursor.moveToNext()) {
            final ExercisesJoin _item;
            // The exercise id is read with no null check, unlike most fields, so it is treated as
            // always present and becomes a primitive int argument.
            final int _tmpExerciseID;
            _tmpExerciseID = _cursor.getInt(_cursorIndexOfExerciseID);
            final String _tmpExerciseName;
            // The nullable fields all follow this pattern. isNull is tested first, so an SQL NULL
            // reaches ExercisesJoin as a Java null rather than as whatever the typed getter would
            // return for it.
            if (_cursor.isNull(_cursorIndexOfExerciseName)) {
              _tmpExerciseName = null;
            } else {
              _tmpExerciseName = _cursor.getString(_cursorIndexOfExerciseName);
            }
            // Because the join condition is es.exCode = seq_es.ex_code and equality with NULL is
            // never true, every returned row has a non-null exercise code. The null branch here is
            // never taken for this query.
            final String _tmpExerciseCode;
            if (_cursor.isNull(_cursorIndexOfExerciseCode)) {
              _tmpExerciseCode = null;
            } else {
              _tmpExerciseCode = _cursor.getString(_cursorIndexOfExerciseCode);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            // Sensor count is a boxed Integer, so a missing count stays distinguishable from a
            // stored 0.
            final Integer _tmpNum_sensors;
            if (_cursor.isNull(_cursorIndexOfNumSensors)) {
              _tmpNum_sensors = null;
            } else {
              _tmpNum_sensors = _cursor.getInt(_cursorIndexOfNumSensors);
            }
            // Both sensor positions are kept as text exactly as stored; nothing here parses or
            // checks them.
            final String _tmpSens_1_pos;
            if (_cursor.isNull(_cursorIndexOfSens1Pos)) {
              _tmpSens_1_pos = null;
            } else {
              _tmpSens_1_pos = _cursor.getString(_cursorIndexOfSens1Pos);
            }
            final String _tmpSens_2_pos;
            if (_cursor.isNull(_cursorIndexOfSens2Pos)) {
              _tmpSens_2_pos = null;
            } else {
              _tmpSens_2_pos = _cursor.getString(_cursorIndexOfSens2Pos);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            // The calibration image column is copied as a String with no lookup or loading at this
            // point.
            final String _tmpCalibration_img;
            if (_cursor.isNull(_cursorIndexOfCalibrationImg)) {
              _tmpCalibration_img = null;
            } else {
              _tmpCalibration_img = _cursor.getString(_cursorIndexOfCalibrationImg);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            // Repetitions come from the sequence row's repetition_todo column, so the same
            // exercise can have different counts in different sequences.
            final Integer _tmpRepetitions;
            if (_cursor.isNull(_cursorIndexOfRepetitions)) {
              _tmpRepetitions = null;
            } else {
              _tmpRepetitions = _cursor.getInt(_cursorIndexOfRepetitions);
            }
            // The four times are read with getDouble, so fractional values survive. For example, a
            // stored 2.5 for time_forth becomes Double 2.5, not 2.
            final Double _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getDouble(_cursorIndexOfTimeForth);
            }
            final Double _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getDouble(_cursorIndexOfTimeBack);
            }
            final Double _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getDouble(_cursorIndexOfTimeRest);
            }
            final Double _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getDouble(_cursorIndexOfTimeWork);
            }
            // Max angle is read with getFloat, so the stored number is narrowed to single
            // precision before it reaches ExercisesJoin.
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            // The aliases hide the underlying column names compensation_1_sensor and
            // compenso_1_axis, so this mapping depends only on the alias names compensation_1_sens
            // and compensation_1_axis.
            final Integer _tmpCompensation_1_sens;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sens)) {
              _tmpCompensation_1_sens = null;
            } else {
              _tmpCompensation_1_sens = _cursor.getInt(_cursorIndexOfCompensation1Sens);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            // Minimum and maximum are read through getInt, so they arrive as whole numbers in
            // boxed Integers that stay null when unset.
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            // The two compensation messages are independent, and either one may be null while the
            // other is set.
            final String _tmpComp_1_msg;
            if (_cursor.isNull(_cursorIndexOfComp1Msg)) {
              _tmpComp_1_msg = null;
            } else {
              _tmpComp_1_msg = _cursor.getString(_cursorIndexOfComp1Msg);
            }
            final String _tmpComp_2_msg;
            if (_cursor.isNull(_cursorIndexOfComp2Msg)) {
              _tmpComp_2_msg = null;
            } else {
              _tmpComp_2_msg = _cursor.getString(_cursorIndexOfComp2Msg);
            }
            final String _tmpWork_desc;
            if (_cursor.isNull(_cursorIndexOfWorkDesc)) {
              _tmpWork_desc = null;
            } else {
              _tmpWork_desc = _cursor.getString(_cursorIndexOfWorkDesc);
            }
            // only_bilateral is stored as an integer and converted in two steps: first into a
            // nullable Integer, then into a nullable Boolean.
            final Boolean _tmpOnly_bilateral;
            final Integer _tmpOnlyBilateralValue;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmpOnlyBilateralValue = null;
            } else {
              _tmpOnlyBilateralValue = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            // NULL stays null. Otherwise any non-zero value counts as true, so 1 and 2 both give
            // true and only 0 gives false.
            if (_tmpOnlyBilateralValue == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmpOnlyBilateralValue != 0;
            }
            // The four labels come from exercises, while the matching times come from the sequence
            // row. A label is therefore shared by every sequence that uses the exercise, whereas
            // the time can differ per sequence.
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            // es_type is taken from the sequence row's type column, not from the exercise.
            final String _tmpEs_type;
            if (_cursor.isNull(_cursorIndexOfEsType)) {
              _tmpEs_type = null;
            } else {
              _tmpEs_type = _cursor.getString(_cursorIndexOfEsType);
            }
            // Like the exercise id, this is read without a null check. Because the WHERE clause
            // requires saved_sequence_id to equal the bound seqID, every row in this result
            // carries that same value.
            final int _tmpSaved_sequence_id;
            _tmpSaved_sequence_id = _cursor.getInt(_cursorIndexOfSavedSequenceId);
            // The gym sequence link is optional per row and stays null when the column is empty.
            final Integer _tmpGym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGym_saved_sequence_exercise_id = null;
            } else {
              _tmpGym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            // The 32 arguments are positional, so their order has to follow the ExercisesJoin
            // constructor exactly. Looking columns up by name does not catch two swapped arguments
            // of the same type, such as two of the four Double times.
            _item = new ExercisesJoin(_tmpExerciseID,_tmpExerciseName,_tmpExerciseCode,_tmpSide,_tmpNum_sensors,_tmpSens_1_pos,_tmpSens_2_pos,_tmpTool,_tmpCalibration_img,_tmpMovement,_tmpRepetitions,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sens,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpComp_1_msg,_tmpComp_2_msg,_tmpWork_desc,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work,_tmpEs_type,_tmpSaved_sequence_id,_tmpGym_saved_sequence_exercise_id);
            // Items are appended in the order the cursor returns rows.
            _result.add(_item);
          }
          // The return value is fixed before the finally block runs. The list holds only values
          // already copied out of the cursor, so closing the cursor afterwards leaves the result
          // intact.
          return _result;
        } finally {
          // The cursor is closed first, then the statement is handed back to Room's pool, where a
          // later acquire may reuse it. Both steps run whether mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Works like getAllTheEsBasedOnSeqId but also requires the sequence row's tool to equal the
  // given tool. The result is the subset of that method's rows for one tool, and it is empty when
  // nothing matches.
  @Override
  public Object getAllTheEsBasedOnSeqIdAndTool(final int seqID, final String tool,
      final Continuation<? super List<ExercisesJoin>> continuation) {
    // The select list, aliases and join are the same as in getAllTheEsBasedOnSeqId, so the row
    // mapping below can stay identical. Only the WHERE clause gains the tool comparison.
    final String _sql = "SELECT es.exId as exerciseID, es.name as exerciseName ,es.exCode as exerciseCode, seq_es.side as side, es.sensor_number as num_sensors, es.sensor_1_position as sens_1_pos, es.sensor_2_position as sens_2_pos, seq_es.tool as tool, es.calibration_image as calibration_img,es.movement as movement, seq_es.repetition_todo as repetitions,seq_es.time_forth as time_forth ,seq_es.time_back as time_back, seq_es.time_rest as time_rest, seq_es.time_work as time_work,es.max_angle as max_angle ,es.compensation_1_movement as compensation_1_movement, es.compensation_1_sensor as compensation_1_sens,es.compenso_1_axis as compensation_1_axis, es.compensation_1_min as compensation_1_min, es.compensation_1_max as compensation_1_max, es.compensation_message_1 as comp_1_msg,es.compensation_message_2 as comp_2_msg, es.work_description as work_desc,es.only_bilateral as only_bilateral, es.label_time_forth as label_time_forth, es.label_time_back as label_time_back, es.label_time_rest as label_time_rest, es.label_time_work as label_time_work, seq_es.type as es_type, seq_es.saved_sequence_id as saved_sequence_id, seq_es.gym_saved_sequence_exercise_id as gym_saved_sequence_exercise_id FROM  exercises as es inner join sequence_exercises_table as  seq_es on es.exCode = seq_es.ex_code WHERE seq_es.saved_sequence_id =? and seq_es.tool =?";
    // Two placeholders, so the pooled statement is acquired for two arguments, filled in the order
    // the question marks appear: the id at position 1, the tool at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seqID);
    _argIndex = 2;
    // A null tool is bound as SQL NULL. Because tool = NULL is never true in SQL, a null argument
    // matches no row and the method returns an empty list, not the rows whose tool is NULL.
    if (tool == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tool);
    }
    // Passed to CoroutinesRoom.execute with the callable, as in the first method.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the read outside a transaction, like the other three methods. The Object returned is
    // the suspend-call result for the continuation.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ExercisesJoin>>() {
      @Override
      public List<ExercisesJoin> call() throws Exception {
        // The cursor covers only rows that passed both the sequence filter and the tool filter.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Same alias lookups as in getAllTheEsBasedOnSeqId. The missing-column check runs once
          // per call, before any row is read.
          final int _cursorIndexOfExerciseID = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseID");
          final int _cursorIndexOfExerciseName = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseName");
          final int _cursorIndexOfExerciseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseCode");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfNumSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "num_sensors");
          final int _cursorIndexOfSens1Pos = CursorUtil.getColumnIndexOrThrow(_cursor, "sens_1_pos");
          final int _cursorIndexOfSens2Pos = CursorUtil.getColumnIndexOrThrow(_cursor, "sens_2_pos");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImg = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_img");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitions");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sens = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sens");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfComp1Msg = CursorUtil.getColumnIndexOrThrow(_cursor, "comp_1_msg");
          final int _cursorIndexOfComp2Msg = CursorUtil.getColumnIndexOrThrow(_cursor, "comp_2_msg");
          final int _cursorIndexOfWorkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "work_desc");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          final int _cursorIndexOfEsType = CursorUtil.getColumnIndexOrThrow(_cursor, "es_type");
          final int _cursorIndexOfSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_sequence_id");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          // Zero capacity when the tool filter removes every row, giving an empty list.
          final List<ExercisesJoin> _result = new ArrayList<ExercisesJoin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExercisesJoin _item;
            final int _tmpExerciseID;
            _tmpExerciseID = _cursor.getInt(_cursorIndexOfExerciseID);
            final String _tmpExerciseName;
            if (_cursor.isNull(_cursorIndexOfExerciseName)) {
              _tmpExerciseName = null;
            } else {
              _tmpExerciseName = _cursor.getString(_cursorIndexOfExerciseName);
            }
            final String _tmpExerciseCode;
            if (_cursor.isNull(_cursorIndexOfExerciseCode)) {
              _tmpExerciseCode = null;
            } else {
              _tmpExerciseCode = _cursor.getString(_cursorIndexOfExerciseCode);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final Integer _tmpNum_sensors;
            if (_cursor.isNull(_cursorIndexOfNumSensors)) {
              _tmpNum_sensors = null;
            } else {
              _tmpNum_sensors = _cursor.getInt(_cursorIndexOfNumSensors);
            }
            final String _tmpSens_1_pos;
            if (_cursor.isNull(_cursorIndexOfSens1Pos)) {
              _tmpSens_1_pos = null;
            } else {
              _tmpSens_1_pos = _cursor.getString(_cursorIndexOfSens1Pos);
            }
            final String _tmpSens_2_pos;
            if (_cursor.isNull(_cursorIndexOfSens2Pos)) {
              _tmpSens_2_pos = null;
            } else {
              _tmpSens_2_pos = _cursor.getString(_cursorIndexOfSens2Pos);
            }
            // Every row here passed tool = ? with a non-null bound string, so in this method the
            // value read back always equals the tool argument and is never null.
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_img;
            if (_cursor.isNull(_cursorIndexOfCalibrationImg)) {
              _tmpCalibration_img = null;
            } else {
              _tmpCalibration_img = _cursor.getString(_cursorIndexOfCalibrationImg);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final Integer _tmpRepetitions;
            if (_cursor.isNull(_cursorIndexOfRepetitions)) {
              _tmpRepetitions = null;
            } else {
              _tmpRepetitions = _cursor.getInt(_cursorIndexOfRepetitions);
            }
            // Times are read as doubles, exactly as in the unfiltered query.
            final Double _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getDouble(_cursorIndexOfTimeForth);
            }
            final Double _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getDouble(_cursorIndexOfTimeBack);
            }
            final Double _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getDouble(_cursorIndexOfTimeRest);
            }
            final Double _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getDouble(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sens;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sens)) {
              _tmpCompensation_1_sens = null;
            } else {
              _tmpCompensation_1_sens = _cursor.getInt(_cursorIndexOfCompensation1Sens);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpComp_1_msg;
            if (_cursor.isNull(_cursorIndexOfComp1Msg)) {
              _tmpComp_1_msg = null;
            } else {
              _tmpComp_1_msg = _cursor.getString(_cursorIndexOfComp1Msg);
            }
            final String _tmpComp_2_msg;
            if (_cursor.isNull(_cursorIndexOfComp2Msg)) {
              _tmpComp_2_msg = null;
            } else {
              _tmpComp_2_msg = _cursor.getString(_cursorIndexOfComp2Msg);
            }
            final String _tmpWork_desc;
            if (_cursor.isNull(_cursorIndexOfWorkDesc)) {
              _tmpWork_desc = null;
            } else {
              _tmpWork_desc = _cursor.getString(_cursorIndexOfWorkDesc);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmpOnlyBilateralValue;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmpOnlyBilateralValue = null;
            } else {
              _tmpOnlyBilateralValue = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            // The same rule as before: 0 gives false, 1 gives true and NULL gives null.
            if (_tmpOnlyBilateralValue == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmpOnlyBilateralValue != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            final String _tmpEs_type;
            if (_cursor.isNull(_cursorIndexOfEsType)) {
              _tmpEs_type = null;
            } else {
              _tmpEs_type = _cursor.getString(_cursorIndexOfEsType);
            }
            // Fixed by the WHERE clause as well, so it equals seqID on every row.
            final int _tmpSaved_sequence_id;
            _tmpSaved_sequence_id = _cursor.getInt(_cursorIndexOfSavedSequenceId);
            final Integer _tmpGym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGym_saved_sequence_exercise_id = null;
            } else {
              _tmpGym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            // Built from the same positional values as in the other methods, since all four
            // queries share the ExercisesJoin result type.
            _item = new ExercisesJoin(_tmpExerciseID,_tmpExerciseName,_tmpExerciseCode,_tmpSide,_tmpNum_sensors,_tmpSens_1_pos,_tmpSens_2_pos,_tmpTool,_tmpCalibration_img,_tmpMovement,_tmpRepetitions,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sens,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpComp_1_msg,_tmpComp_2_msg,_tmpWork_desc,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work,_tmpEs_type,_tmpSaved_sequence_id,_tmpGym_saved_sequence_exercise_id);
            _result.add(_item);
          }
          // Copied values only, so the list outlives the cursor closed below.
          return _result;
        } finally {
          // Same cleanup order as the first method: the cursor is closed, then the statement goes
          // back to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads from personal_sequence_exercise_table instead of sequence_exercises_table, filtering by
  // sequence id and tool and keeping only rows whose state is NULL. Rows with any state value,
  // including 'next', are left out, unlike getAllThePersonalEsBasedOnSeqId.
  @Override
  public Object getAllThePersonalEsBasedOnSeqIdAndTool(final int seqID, final String tool,
      final Continuation<? super List<ExercisesJoin>> continuation) {
    // Besides the table name, the WHERE clause adds state IS NULL. The state column itself is not
    // selected, so the resulting objects do not show it. The personal table has to supply every
    // seq_es column named here for the query to run.
    final String _sql = "SELECT es.exId as exerciseID, es.name as exerciseName , es.exCode as exerciseCode, seq_es.side as side, es.sensor_number as num_sensors, es.sensor_1_position as sens_1_pos, es.sensor_2_position as sens_2_pos, seq_es.tool as tool, es.calibration_image as calibration_img,es.movement as movement, seq_es.repetition_todo as repetitions,seq_es.time_forth as time_forth ,seq_es.time_back as time_back, seq_es.time_rest as time_rest, seq_es.time_work as time_work,es.max_angle as max_angle ,es.compensation_1_movement as compensation_1_movement, es.compensation_1_sensor as compensation_1_sens,es.compenso_1_axis as compensation_1_axis, es.compensation_1_min as compensation_1_min, es.compensation_1_max as compensation_1_max, es.compensation_message_1 as comp_1_msg,es.compensation_message_2 as comp_2_msg, es.work_description as work_desc,es.only_bilateral as only_bilateral, es.label_time_forth as label_time_forth, es.label_time_back as label_time_back, es.label_time_rest as label_time_rest, es.label_time_work as label_time_work, seq_es.type as es_type, seq_es.saved_sequence_id as saved_sequence_id, seq_es.gym_saved_sequence_exercise_id as gym_saved_sequence_exercise_id FROM  exercises as es inner join personal_sequence_exercise_table as  seq_es on es.exCode = seq_es.ex_code WHERE seq_es.saved_sequence_id =? and seq_es.tool =? and seq_es.state IS NULL";
    // Two arguments again, bound in placeholder order: seqID first, tool second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seqID);
    _argIndex = 2;
    // A null tool behaves as in getAllTheEsBasedOnSeqIdAndTool: it binds NULL and so matches no
    // row.
    if (tool == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tool);
    }
    // Handed to CoroutinesRoom.execute together with the callable, as in the other methods.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ExercisesJoin>>() {
      @Override
      public List<ExercisesJoin> call() throws Exception {
        // The cursor yields personal entries for this sequence and tool that have no state set.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Lookups use the same aliases as the shared-table queries. This works because the SQL
          // renames the personal table's columns to those same names.
          final int _cursorIndexOfExerciseID = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseID");
          final int _cursorIndexOfExerciseName = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseName");
          final int _cursorIndexOfExerciseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseCode");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfNumSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "num_sensors");
          final int _cursorIndexOfSens1Pos = CursorUtil.getColumnIndexOrThrow(_cursor, "sens_1_pos");
          final int _cursorIndexOfSens2Pos = CursorUtil.getColumnIndexOrThrow(_cursor, "sens_2_pos");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImg = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_img");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitions");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sens = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sens");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfComp1Msg = CursorUtil.getColumnIndexOrThrow(_cursor, "comp_1_msg");
          final int _cursorIndexOfComp2Msg = CursorUtil.getColumnIndexOrThrow(_cursor, "comp_2_msg");
          final int _cursorIndexOfWorkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "work_desc");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          final int _cursorIndexOfEsType = CursorUtil.getColumnIndexOrThrow(_cursor, "es_type");
          final int _cursorIndexOfSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_sequence_id");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          // Empty when no stateless personal row matches both filters.
          final List<ExercisesJoin> _result = new ArrayList<ExercisesJoin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExercisesJoin _item;
            final int _tmpExerciseID;
            _tmpExerciseID = _cursor.getInt(_cursorIndexOfExerciseID);
            final String _tmpExerciseName;
            if (_cursor.isNull(_cursorIndexOfExerciseName)) {
              _tmpExerciseName = null;
            } else {
              _tmpExerciseName = _cursor.getString(_cursorIndexOfExerciseName);
            }
            final String _tmpExerciseCode;
            if (_cursor.isNull(_cursorIndexOfExerciseCode)) {
              _tmpExerciseCode = null;
            } else {
              _tmpExerciseCode = _cursor.getString(_cursorIndexOfExerciseCode);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final Integer _tmpNum_sensors;
            if (_cursor.isNull(_cursorIndexOfNumSensors)) {
              _tmpNum_sensors = null;
            } else {
              _tmpNum_sensors = _cursor.getInt(_cursorIndexOfNumSensors);
            }
            final String _tmpSens_1_pos;
            if (_cursor.isNull(_cursorIndexOfSens1Pos)) {
              _tmpSens_1_pos = null;
            } else {
              _tmpSens_1_pos = _cursor.getString(_cursorIndexOfSens1Pos);
            }
            final String _tmpSens_2_pos;
            if (_cursor.isNull(_cursorIndexOfSens2Pos)) {
              _tmpSens_2_pos = null;
            } else {
              _tmpSens_2_pos = _cursor.getString(_cursorIndexOfSens2Pos);
            }
            // As in the other tool-filtered query, this always equals the bound tool argument and
            // is never null.
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_img;
            if (_cursor.isNull(_cursorIndexOfCalibrationImg)) {
              _tmpCalibration_img = null;
            } else {
              _tmpCalibration_img = _cursor.getString(_cursorIndexOfCalibrationImg);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            // Repetitions here come from the personal row, not from the shared sequence table.
            final Integer _tmpRepetitions;
            if (_cursor.isNull(_cursorIndexOfRepetitions)) {
              _tmpRepetitions = null;
            } else {
              _tmpRepetitions = _cursor.getInt(_cursorIndexOfRepetitions);
            }
            final Double _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getDouble(_cursorIndexOfTimeForth);
            }
            final Double _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getDouble(_cursorIndexOfTimeBack);
            }
            final Double _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getDouble(_cursorIndexOfTimeRest);
            }
            final Double _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getDouble(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sens;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sens)) {
              _tmpCompensation_1_sens = null;
            } else {
              _tmpCompensation_1_sens = _cursor.getInt(_cursorIndexOfCompensation1Sens);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpComp_1_msg;
            if (_cursor.isNull(_cursorIndexOfComp1Msg)) {
              _tmpComp_1_msg = null;
            } else {
              _tmpComp_1_msg = _cursor.getString(_cursorIndexOfComp1Msg);
            }
            final String _tmpComp_2_msg;
            if (_cursor.isNull(_cursorIndexOfComp2Msg)) {
              _tmpComp_2_msg = null;
            } else {
              _tmpComp_2_msg = _cursor.getString(_cursorIndexOfComp2Msg);
            }
            final String _tmpWork_desc;
            if (_cursor.isNull(_cursorIndexOfWorkDesc)) {
              _tmpWork_desc = null;
            } else {
              _tmpWork_desc = _cursor.getString(_cursorIndexOfWorkDesc);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmpOnlyBilateralValue;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmpOnlyBilateralValue = null;
            } else {
              _tmpOnlyBilateralValue = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            // Same 0/non-zero conversion, applied to the exercise's flag.
            if (_tmpOnlyBilateralValue == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmpOnlyBilateralValue != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            final String _tmpEs_type;
            if (_cursor.isNull(_cursorIndexOfEsType)) {
              _tmpEs_type = null;
            } else {
              _tmpEs_type = _cursor.getString(_cursorIndexOfEsType);
            }
            // Equal to seqID on every row because of the WHERE clause.
            final int _tmpSaved_sequence_id;
            _tmpSaved_sequence_id = _cursor.getInt(_cursorIndexOfSavedSequenceId);
            final Integer _tmpGym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGym_saved_sequence_exercise_id = null;
            } else {
              _tmpGym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            // Same positional construction as in the other three methods.
            _item = new ExercisesJoin(_tmpExerciseID,_tmpExerciseName,_tmpExerciseCode,_tmpSide,_tmpNum_sensors,_tmpSens_1_pos,_tmpSens_2_pos,_tmpTool,_tmpCalibration_img,_tmpMovement,_tmpRepetitions,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sens,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpComp_1_msg,_tmpComp_2_msg,_tmpWork_desc,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work,_tmpEs_type,_tmpSaved_sequence_id,_tmpGym_saved_sequence_exercise_id);
            _result.add(_item);
          }
          // The returned list contains only personal rows whose state is NULL.
          return _result;
        } finally {
          // The cursor is closed before the pooled statement is returned, on both the normal and
          // the exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the personal-sequence exercises for seqID whose state is NULL or exactly 'next', with
  // no tool filter. For three rows whose states are NULL, 'next' and any other string, only the
  // first two come back.
  @Override
  public Object getAllThePersonalEsBasedOnSeqId(final int seqID,
      final Continuation<? super List<ExercisesJoin>> continuation) {
    // The parentheses matter here. Without them AND would bind tighter than OR, and a row from any
    // sequence whose state is 'next' would be returned regardless of seqID. The comparison with
    // 'next' is an exact text match.
    final String _sql = "SELECT es.exId as exerciseID, es.name as exerciseName , es.exCode as exerciseCode,  seq_es.side as side,  es.sensor_number as num_sensors, es.sensor_1_position as sens_1_pos, es.sensor_2_position as sens_2_pos, seq_es.tool as tool, es.calibration_image as calibration_img,es.movement as movement, seq_es.repetition_todo as repetitions,seq_es.time_forth as time_forth ,seq_es.time_back as time_back, seq_es.time_rest as time_rest, seq_es.time_work as time_work,es.max_angle as max_angle ,es.compensation_1_movement as compensation_1_movement, es.compensation_1_sensor as compensation_1_sens,es.compenso_1_axis as compensation_1_axis, es.compensation_1_min as compensation_1_min, es.compensation_1_max as compensation_1_max, es.compensation_message_1 as comp_1_msg,es.compensation_message_2 as comp_2_msg, es.work_description as work_desc,es.only_bilateral as only_bilateral, es.label_time_forth as label_time_forth, es.label_time_back as label_time_back, es.label_time_rest as label_time_rest, es.label_time_work as label_time_work, seq_es.type as es_type, seq_es.saved_sequence_id as saved_sequence_id, seq_es.gym_saved_sequence_exercise_id as gym_saved_sequence_exercise_id FROM  exercises as es inner join personal_sequence_exercise_table as  seq_es on es.exCode = seq_es.ex_code WHERE seq_es.saved_sequence_id =? and (seq_es.state IS NULL or seq_es.state = 'next')";
    // One placeholder, as in getAllTheEsBasedOnSeqId. The 'next' value is written into the SQL
    // text, not bound as an argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id again goes to position 1 as a long.
    _statement.bindLong(_argIndex, seqID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs through CoroutinesRoom.execute outside a transaction, as in the other three methods.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ExercisesJoin>>() {
      @Override
      public List<ExercisesJoin> call() throws Exception {
        // The cursor holds personal rows for this sequence in either accepted state, in no
        // guaranteed order.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Same aliases as in every other method, so this mapping block matches the others field
          // for field.
          final int _cursorIndexOfExerciseID = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseID");
          final int _cursorIndexOfExerciseName = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseName");
          final int _cursorIndexOfExerciseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseCode");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfNumSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "num_sensors");
          final int _cursorIndexOfSens1Pos = CursorUtil.getColumnIndexOrThrow(_cursor, "sens_1_pos");
          final int _cursorIndexOfSens2Pos = CursorUtil.getColumnIndexOrThrow(_cursor, "sens_2_pos");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImg = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_img");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitions");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sens = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sens");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfComp1Msg = CursorUtil.getColumnIndexOrThrow(_cursor, "comp_1_msg");
          final int _cursorIndexOfComp2Msg = CursorUtil.getColumnIndexOrThrow(_cursor, "comp_2_msg");
          final int _cursorIndexOfWorkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "work_desc");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          final int _cursorIndexOfEsType = CursorUtil.getColumnIndexOrThrow(_cursor, "es_type");
          final int _cursorIndexOfSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_sequence_id");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          // Empty when the sequence has no personal rows in an accepted state.
          final List<ExercisesJoin> _result = new ArrayList<ExercisesJoin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExercisesJoin _item;
            final int _tmpExerciseID;
            _tmpExerciseID = _cursor.getInt(_cursorIndexOfExerciseID);
            final String _tmpExerciseName;
            if (_cursor.isNull(_cursorIndexOfExerciseName)) {
              _tmpExerciseName = null;
            } else {
              _tmpExerciseName = _cursor.getString(_cursorIndexOfExerciseName);
            }
            final String _tmpExerciseCode;
            if (_cursor.isNull(_cursorIndexOfExerciseCode)) {
              _tmpExerciseCode = null;
            } else {
              _tmpExerciseCode = _cursor.getString(_cursorIndexOfExerciseCode);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final Integer _tmpNum_sensors;
            if (_cursor.isNull(_cursorIndexOfNumSensors)) {
              _tmpNum_sensors = null;
            } else {
              _tmpNum_sensors = _cursor.getInt(_cursorIndexOfNumSensors);
            }
            final String _tmpSens_1_pos;
            if (_cursor.isNull(_cursorIndexOfSens1Pos)) {
              _tmpSens_1_pos = null;
            } else {
              _tmpSens_1_pos = _cursor.getString(_cursorIndexOfSens1Pos);
            }
            final String _tmpSens_2_pos;
            if (_cursor.isNull(_cursorIndexOfSens2Pos)) {
              _tmpSens_2_pos = null;
            } else {
              _tmpSens_2_pos = _cursor.getString(_cursorIndexOfSens2Pos);
            }
            // With no tool filter in this query, the tool read back can be any stored value,
            // including null.
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_img;
            if (_cursor.isNull(_cursorIndexOfCalibrationImg)) {
              _tmpCalibration_img = null;
            } else {
              _tmpCalibration_img = _cursor.getString(_cursorIndexOfCalibrationImg);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final Integer _tmpRepetitions;
            if (_cursor.isNull(_cursorIndexOfRepetitions)) {
              _tmpRepetitions = null;
            } else {
              _tmpRepetitions = _cursor.getInt(_cursorIndexOfRepetitions);
            }
            final Double _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getDouble(_cursorIndexOfTimeForth);
            }
            final Double _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getDouble(_cursorIndexOfTimeBack);
            }
            final Double _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getDouble(_cursorIndexOfTimeRest);
            }
            final Double _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getDouble(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sens;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sens)) {
              _tmpCompensation_1_sens = null;
            } else {
              _tmpCompensation_1_sens = _cursor.getInt(_cursorIndexOfCompensation1Sens);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpComp_1_msg;
            if (_cursor.isNull(_cursorIndexOfComp1Msg)) {
              _tmpComp_1_msg = null;
            } else {
              _tmpComp_1_msg = _cursor.getString(_cursorIndexOfComp1Msg);
            }
            final String _tmpComp_2_msg;
            if (_cursor.isNull(_cursorIndexOfComp2Msg)) {
              _tmpComp_2_msg = null;
            } else {
              _tmpComp_2_msg = _cursor.getString(_cursorIndexOfComp2Msg);
            }
            final String _tmpWork_desc;
            if (_cursor.isNull(_cursorIndexOfWorkDesc)) {
              _tmpWork_desc = null;
            } else {
              _tmpWork_desc = _cursor.getString(_cursorIndexOfWorkDesc);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmpOnlyBilateralValue;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmpOnlyBilateralValue = null;
            } else {
              _tmpOnlyBilateralValue = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            if (_tmpOnlyBilateralValue == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmpOnlyBilateralValue != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            final String _tmpEs_type;
            if (_cursor.isNull(_cursorIndexOfEsType)) {
              _tmpEs_type = null;
            } else {
              _tmpEs_type = _cursor.getString(_cursorIndexOfEsType);
            }
            // Matches seqID on every row, since the WHERE clause requires it.
            final int _tmpSaved_sequence_id;
            _tmpSaved_sequence_id = _cursor.getInt(_cursorIndexOfSavedSequenceId);
            final Integer _tmpGym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGym_saved_sequence_exercise_id = null;
            } else {
              _tmpGym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            // Same positional construction as in the other methods.
            _item = new ExercisesJoin(_tmpExerciseID,_tmpExerciseName,_tmpExerciseCode,_tmpSide,_tmpNum_sensors,_tmpSens_1_pos,_tmpSens_2_pos,_tmpTool,_tmpCalibration_img,_tmpMovement,_tmpRepetitions,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sens,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpComp_1_msg,_tmpComp_2_msg,_tmpWork_desc,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work,_tmpEs_type,_tmpSaved_sequence_id,_tmpGym_saved_sequence_exercise_id);
            _result.add(_item);
          }
          // Returns rows in both accepted states mixed together. Callers cannot tell them apart
          // from the result, because state is not selected.
          return _result;
        } finally {
          // Cleanup mirrors the other methods: the cursor is closed, then the statement is
          // released.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Tells Room which type converters this DAO depends on. The list is empty because every column
  // maps to a primitive, boxed number, Boolean or String that is handled directly in the code
  // above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
