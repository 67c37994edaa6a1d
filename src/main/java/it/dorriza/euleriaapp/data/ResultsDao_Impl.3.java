package it.dorriza.euleriaapp.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room-generated implementation of ResultsDao. Loads the results that have no web id yet,
 * have not been sent and belong to a patient, and maps each cursor row to a Results object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResultsDao_Impl implements ResultsDao {
  private final RoomDatabase __db;

  // One Converters instance serves every row this DAO maps.
  private final Converters __converters = new Converters();

  @Override
  public Object getAllPendingResults(final Continuation<? super List<Results>> continuation) {
    // The filter drops rows whose has_been_sent or patient_id is NULL, because SQL comparisons
    // with NULL are never true. Only rows with has_been_sent exactly 0 and a non-null patient_id
    // other than -1 come back. execution_date is read as text, so ORDER BY sorts it as a string,
    // oldest first only if the stored format sorts lexically.
    final String _sql = "SELECT * FROM results WHERE web_id  IS NULL  and has_been_sent = 0 and patient_id !=-1 ORDER BY execution_date ASC";
    // The query has no bind arguments, hence a count of 0. The statement comes from a shared pool
    // and must be released once the query is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the query outside a transaction. The Continuation makes this a
    // suspending call, and the returned Object is the coroutine result or suspension marker, not
    // the list itself.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Results>>() {
      @Override
      public List<Results> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once before the loop. getColumnIndexOrThrow fails with an
          // exception if the table lacks any named column, so renaming a column breaks this query
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
          final int _cursorIndexOfParametersValues = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters_values");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfPain = CursorUtil.getColumnIndexOrThrow(_cursor, "pain");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfPrimaryAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_angle");
          final int _cursorIndexOfSecondaryAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_angle");
          final int _cursorIndexOfPrimaryCompensation = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_compensation");
          final int _cursorIndexOfMaxRegisteredAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_registered_angle");
          final int _cursorIndexOfRepetitionsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitions_done");
          final int _cursorIndexOfRepetitionsTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitions_todo");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfTypologyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typology_code");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // The list is presized to the row count. With no matching rows the result is an empty
          // list, never null.
          final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Results _item;
            final int _tmpId;
            // id has no null check, so the mapping relies on the column always holding a value.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExercise_id;
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExercise_id = null;
            } else {
              _tmpExercise_id = _cursor.getInt(_cursorIndexOfExerciseId);
            }
            final Integer _tmpEuleriagym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceExerciseId)) {
              _tmpEuleriagym_saved_sequence_exercise_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceExerciseId);
            }
            final Integer _tmpEuleriagym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
              _tmpEuleriagym_saved_sequence_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              // Within this query the WHERE clause keeps NULL and -1 out, so this value is always
              // a non-null id other than -1.
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Integer _tmpWeb_id;
            if (_cursor.isNull(_cursorIndexOfWebId)) {
              _tmpWeb_id = null;
            } else {
              // Every row here passed web_id IS NULL, so within this query _tmpWeb_id is always
              // null.
              _tmpWeb_id = _cursor.getInt(_cursorIndexOfWebId);
            }
            final String _tmpExecution_date;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpParameters;
            if (_cursor.isNull(_cursorIndexOfParameters)) {
              _tmpParameters = null;
            } else {
              _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
            }
            final List<ParameterValues> _tmpParameters_values;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParametersValues)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParametersValues);
            }
            // The converter receives null whenever the column is NULL. Whatever it returns for
            // that case is stored as is.
            _tmpParameters_values = __converters.stringToListofParameterValues(_tmp);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final Integer _tmpPain;
            if (_cursor.isNull(_cursorIndexOfPain)) {
              _tmpPain = null;
            } else {
              _tmpPain = _cursor.getInt(_cursorIndexOfPain);
            }
            final Integer _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getInt(_cursorIndexOfRom);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpPrimary_angle;
            if (_cursor.isNull(_cursorIndexOfPrimaryAngle)) {
              _tmpPrimary_angle = null;
            } else {
              _tmpPrimary_angle = _cursor.getString(_cursorIndexOfPrimaryAngle);
            }
            final String _tmpSecondary_angle;
            if (_cursor.isNull(_cursorIndexOfSecondaryAngle)) {
              _tmpSecondary_angle = null;
            } else {
              _tmpSecondary_angle = _cursor.getString(_cursorIndexOfSecondaryAngle);
            }
            final String _tmpPrimary_compensation;
            if (_cursor.isNull(_cursorIndexOfPrimaryCompensation)) {
              _tmpPrimary_compensation = null;
            } else {
              _tmpPrimary_compensation = _cursor.getString(_cursorIndexOfPrimaryCompensation);
            }
            final Integer _tmpMax_registered_angle;
            if (_cursor.isNull(_cursorIndexOfMaxRegisteredAngle)) {
              _tmpMax_registered_angle = null;
            } else {
              _tmpMax_registered_angle = _cursor.getInt(_cursorIndexOfMaxRegisteredAngle);
            }
            final Integer _tmpRepetitions_done;
            if (_cursor.isNull(_cursorIndexOfRepetitionsDone)) {
              _tmpRepetitions_done = null;
            } else {
              _tmpRepetitions_done = _cursor.getInt(_cursorIndexOfRepetitionsDone);
            }
            final Integer _tmpRepetitions_todo;
            if (_cursor.isNull(_cursorIndexOfRepetitionsTodo)) {
              _tmpRepetitions_todo = null;
            } else {
              _tmpRepetitions_todo = _cursor.getInt(_cursorIndexOfRepetitionsTodo);
            }
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              // A REAL column is narrowed to float here, so stored doubles can lose precision.
              _tmpTime_forth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final String _tmpTypology_code;
            if (_cursor.isNull(_cursorIndexOfTypologyCode)) {
              _tmpTypology_code = null;
            } else {
              _tmpTypology_code = _cursor.getString(_cursorIndexOfTypologyCode);
            }
            final Boolean _tmpCompleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            }
            if (_tmp_1 == null) {
              _tmpCompleted = null;
            } else {
              // Any nonzero integer maps to true, so 2 or -1 read as true. A NULL column stays
              // null rather than becoming false.
              _tmpCompleted = _tmp_1 != 0;
            }
            final Boolean _tmpSkipped;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSkipped)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSkipped);
            }
            if (_tmp_2 == null) {
              _tmpSkipped = null;
            } else {
              _tmpSkipped = _tmp_2 != 0;
            }
            final Boolean _tmpHas_been_sent;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            }
            if (_tmp_3 == null) {
              _tmpHas_been_sent = null;
            } else {
              // Every row here passed has_been_sent = 0, so within this query this is always
              // false.
              _tmpHas_been_sent = _tmp_3 != 0;
            }
            // Arguments are positional and many share a type (Integer, String, Float). Reordering
            // them still compiles but silently swaps values, so this order must follow the Results
            // constructor exactly.
            _item = new Results(_tmpId,_tmpExercise_id,_tmpEuleriagym_saved_sequence_exercise_id,_tmpEuleriagym_saved_sequence_id,_tmpPatient_id,_tmpSession_id,_tmpWeb_id,_tmpExecution_date,_tmpNotes,_tmpParameters,_tmpParameters_values,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimary_angle,_tmpSecondary_angle,_tmpPrimary_compensation,_tmpMax_registered_angle,_tmpRepetitions_done,_tmpRepetitions_todo,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpSide,_tmpTypology_code,_tmpCompleted,_tmpSkipped,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released in finally, so both happen even when
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
