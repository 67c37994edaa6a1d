package it.dorriza.euleriaapp.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of ResultsDao. Every row is mapped by position into the Results
 * constructor, so column reads and constructor arguments must stay in the entity's order.
 */
public final class ResultsDao_Impl implements ResultsDao {
  private final Converters __converters = new Converters();

  /**
   * Used both to run the query and to watch the results table for changes that drive new
   * emissions.
   */
  private final RoomDatabase __db;

  /*
   * Streams a patient's results for one exercise, newest first, mapping each
   * row from the cursor into a Results object.
   */
  @Override
  public Flow<List<Results>> getAllResultsByUserAndExrciseID(final int userID, final int idEs) {
    // The first placeholder is patient_id and the second is exercise_id, and the bindings below
    // follow that order. Swapping them compiles and silently returns another patient's rows.
    // execution_date is text, so DESC sorts by text and not by time: "9" sorts after "10". Newest
    // first holds only if dates are stored year first in a fixed width.
    final String _sql = "SELECT * FROM results WHERE patient_id =? AND exercise_id=? ORDER BY execution_date DESC";
    // The statement is taken from a pool and reused for every re-run of the query. It goes back to
    // the pool only in finalize below, never inside call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idEs);
    // The Flow runs call() again whenever the results table is invalidated, so any write to that
    // table makes every collector receive a fresh list, even if its rows did not change.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"results"}, new Callable<List<Results>>() {
      @Override
      public List<Results> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved once per run, not per row. Because the query is SELECT *, a
          // renamed or dropped column makes this throw before any row is read.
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
          // Sized to the row count. No match gives an empty list, never null.
          final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Results _item;
            final int _tmpId;
            // id is read into a primitive int with no null check. Only the columns below are
            // treated as nullable.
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
            // The WHERE clause uses =, and that never matches NULL. So patient_id, and likewise
            // exercise_id, is never null in rows returned by this query, even though the field
            // allows it.
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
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
            final String _tmpParametersValuesString;
            if (_cursor.isNull(_cursorIndexOfParametersValues)) {
              _tmpParametersValuesString = null;
            } else {
              _tmpParametersValuesString = _cursor.getString(_cursorIndexOfParametersValues);
            }
            final List<ParameterValues> _tmpParameters_values;
            // The raw text, possibly null, goes straight to the converter, so what a missing value
            // becomes is decided there.
            _tmpParameters_values = __converters.stringToListofParameterValues(_tmpParametersValuesString);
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
            // The four timing columns are read with getFloat, so stored REAL values are narrowed
            // to float precision.
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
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
            // Booleans are stored as integers and read in three states. NULL stays null, 0 becomes
            // false, and any other value becomes true, so 1 and 2 both give true.
            final Integer _tmpCompletedInt;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmpCompletedInt = null;
            } else {
              _tmpCompletedInt = _cursor.getInt(_cursorIndexOfCompleted);
            }
            final Boolean _tmpCompleted;
            if (_tmpCompletedInt == null) {
              _tmpCompleted = null;
            } else {
              _tmpCompleted = _tmpCompletedInt != 0;
            }
            final Integer _tmpSkippedInt;
            if (_cursor.isNull(_cursorIndexOfSkipped)) {
              _tmpSkippedInt = null;
            } else {
              _tmpSkippedInt = _cursor.getInt(_cursorIndexOfSkipped);
            }
            final Boolean _tmpSkipped;
            if (_tmpSkippedInt == null) {
              _tmpSkipped = null;
            } else {
              _tmpSkipped = _tmpSkippedInt != 0;
            }
            final Integer _tmpHasBeenSentInt;
            if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
              _tmpHasBeenSentInt = null;
            } else {
              _tmpHasBeenSentInt = _cursor.getInt(_cursorIndexOfHasBeenSent);
            }
            final Boolean _tmpHas_been_sent;
            if (_tmpHasBeenSentInt == null) {
              _tmpHas_been_sent = null;
            } else {
              _tmpHas_been_sent = _tmpHasBeenSentInt != 0;
            }
            // Every argument is positional. Swapping two neighbours of the same type, such as
            // score and pain or time_rest and time_work, still compiles but stores the wrong value
            // in each field.
            _item = new Results(_tmpId,_tmpExercise_id,_tmpEuleriagym_saved_sequence_exercise_id,_tmpEuleriagym_saved_sequence_id,_tmpPatient_id,_tmpSession_id,_tmpWeb_id,_tmpExecution_date,_tmpNotes,_tmpParameters,_tmpParameters_values,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimary_angle,_tmpSecondary_angle,_tmpPrimary_compensation,_tmpMax_registered_angle,_tmpRepetitions_done,_tmpRepetitions_todo,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpSide,_tmpTypology_code,_tmpCompleted,_tmpSkipped,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or the converter throws
          // partway through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is collected, because the Flow may
        // call call() many times while it is alive.
        _statement.release();
      }
    });
  }
}
