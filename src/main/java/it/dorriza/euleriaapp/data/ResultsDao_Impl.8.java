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
 * Room DAO that maps rows of the results table to Results objects and exposes them as a Flow that
 * re-emits when that table changes.
 */
public final class ResultsDao_Impl implements ResultsDao {
  private final RoomDatabase __db;

  /**
   * Shared by every query run from this DAO; it turns the parameters_values text into a list of
   * ParameterValues.
   */
  private final Converters __converters = new Converters();

  @Override
  public Flow<List<Results>> getAllResultsBySessionID(final String sessionID) {
    // Rows come back in ascending execution_date order as SQLite compares the stored values. If
    // dates are stored as text, they are oldest first only when that text sorts in time order.
    final String _sql = "SELECT * FROM results WHERE session_id=? ORDER BY execution_date ASC";
    // Taken from Room's shared pool with one bind slot. It is not released after a single run,
    // because the flow may run the query many times; it is released in finalize instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sessionID binds SQL NULL. In SQLite, session_id=NULL is never true, so a null ID
    // always yields an empty list, not the rows whose session_id is NULL.
    if (sessionID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionID);
    }
    // Listing "results" makes the flow run the query again whenever that table is invalidated, so
    // each emission is a fresh list. The false flag runs the query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"results"}, new Callable<List<Results>>() {
      @Override
      public List<Results> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, so the order of columns in SELECT * does
          // not matter. A missing column, such as one renamed in the schema, throws here before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfGymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionID = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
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
          // Sized to the row count. No matching rows give an empty list, never null.
          final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Results _item;
            final int _tmpId;
            // The id is read with no null check, because it maps to a primitive int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExerciseId;
            // Each nullable column is checked with isNull before reading, so a NULL stays null
            // instead of being read back as a number such as 0.
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExerciseId = null;
            } else {
              _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
            }
            final Integer _tmpGymSavedSequenceExerciseId;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGymSavedSequenceExerciseId = null;
            } else {
              _tmpGymSavedSequenceExerciseId = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            final Integer _tmpGymSavedSequenceId;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceId)) {
              _tmpGymSavedSequenceId = null;
            } else {
              _tmpGymSavedSequenceId = _cursor.getInt(_cursorIndexOfGymSavedSequenceId);
            }
            final Integer _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final String _tmpSessionID;
            if (_cursor.isNull(_cursorIndexOfSessionID)) {
              _tmpSessionID = null;
            } else {
              _tmpSessionID = _cursor.getString(_cursorIndexOfSessionID);
            }
            final Integer _tmpWebId;
            if (_cursor.isNull(_cursorIndexOfWebId)) {
              _tmpWebId = null;
            } else {
              _tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
            }
            final String _tmpExecutionDate;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecutionDate = null;
            } else {
              _tmpExecutionDate = _cursor.getString(_cursorIndexOfExecutionDate);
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
            final List<ParameterValues> _tmpParametersValues;
            // The raw text is read first and then passed to the converter, including when it is
            // null. The converter has to accept a null input.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParametersValues)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParametersValues);
            }
            _tmpParametersValues = __converters.stringToListofParameterValues(_tmp);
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
            final String _tmpPrimaryAngle;
            if (_cursor.isNull(_cursorIndexOfPrimaryAngle)) {
              _tmpPrimaryAngle = null;
            } else {
              _tmpPrimaryAngle = _cursor.getString(_cursorIndexOfPrimaryAngle);
            }
            final String _tmpSecondaryAngle;
            if (_cursor.isNull(_cursorIndexOfSecondaryAngle)) {
              _tmpSecondaryAngle = null;
            } else {
              _tmpSecondaryAngle = _cursor.getString(_cursorIndexOfSecondaryAngle);
            }
            final String _tmpPrimaryCompensation;
            if (_cursor.isNull(_cursorIndexOfPrimaryCompensation)) {
              _tmpPrimaryCompensation = null;
            } else {
              _tmpPrimaryCompensation = _cursor.getString(_cursorIndexOfPrimaryCompensation);
            }
            final Integer _tmpMaxRegisteredAngle;
            if (_cursor.isNull(_cursorIndexOfMaxRegisteredAngle)) {
              _tmpMaxRegisteredAngle = null;
            } else {
              _tmpMaxRegisteredAngle = _cursor.getInt(_cursorIndexOfMaxRegisteredAngle);
            }
            final Integer _tmpRepetitionsDone;
            if (_cursor.isNull(_cursorIndexOfRepetitionsDone)) {
              _tmpRepetitionsDone = null;
            } else {
              _tmpRepetitionsDone = _cursor.getInt(_cursorIndexOfRepetitionsDone);
            }
            final Integer _tmpRepetitionsTodo;
            if (_cursor.isNull(_cursorIndexOfRepetitionsTodo)) {
              _tmpRepetitionsTodo = null;
            } else {
              _tmpRepetitionsTodo = _cursor.getInt(_cursorIndexOfRepetitionsTodo);
            }
            // The timing columns are read as floats, so a stored value is narrowed to float
            // precision.
            final Float _tmpTimeForth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTimeForth = null;
            } else {
              _tmpTimeForth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTimeBack;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTimeBack = null;
            } else {
              _tmpTimeBack = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTimeRest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTimeRest = null;
            } else {
              _tmpTimeRest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTimeWork;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTimeWork = null;
            } else {
              _tmpTimeWork = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final String _tmpTypologyCode;
            if (_cursor.isNull(_cursorIndexOfTypologyCode)) {
              _tmpTypologyCode = null;
            } else {
              _tmpTypologyCode = _cursor.getString(_cursorIndexOfTypologyCode);
            }
            final Integer _tmpCompleted;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmpCompleted = null;
            } else {
              _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            }
            // Stored integers become booleans: 0 gives false and any other value gives true, e.g.
            // 1 or 2 both give true. NULL stays null rather than false.
            final Boolean _tmpCompleted_1;
            if (_tmpCompleted == null) {
              _tmpCompleted_1 = null;
            } else {
              _tmpCompleted_1 = _tmpCompleted != 0;
            }
            final Integer _tmpSkipped;
            if (_cursor.isNull(_cursorIndexOfSkipped)) {
              _tmpSkipped = null;
            } else {
              _tmpSkipped = _cursor.getInt(_cursorIndexOfSkipped);
            }
            // Same integer-to-boolean rule as completed.
            final Boolean _tmpSkipped_1;
            if (_tmpSkipped == null) {
              _tmpSkipped_1 = null;
            } else {
              _tmpSkipped_1 = _tmpSkipped != 0;
            }
            final Integer _tmpHasBeenSent;
            if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
              _tmpHasBeenSent = null;
            } else {
              _tmpHasBeenSent = _cursor.getInt(_cursorIndexOfHasBeenSent);
            }
            // Same integer-to-boolean rule as completed.
            final Boolean _tmpHasBeenSent_1;
            if (_tmpHasBeenSent == null) {
              _tmpHasBeenSent_1 = null;
            } else {
              _tmpHasBeenSent_1 = _tmpHasBeenSent != 0;
            }
            // The arguments are positional. Their order must match the Results constructor
            // parameter for parameter, or values land in the wrong fields without any error
            // whenever the types agree.
            _item = new Results(_tmpId,_tmpExerciseId,_tmpGymSavedSequenceExerciseId,_tmpGymSavedSequenceId,_tmpPatientId,_tmpSessionID,_tmpWebId,_tmpExecutionDate,_tmpNotes,_tmpParameters,_tmpParametersValues,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimaryAngle,_tmpSecondaryAngle,_tmpPrimaryCompensation,_tmpMaxRegisteredAngle,_tmpRepetitionsDone,_tmpRepetitionsTodo,_tmpTimeForth,_tmpTimeBack,_tmpTimeRest,_tmpTimeWork,_tmpSide,_tmpTypologyCode,_tmpCompleted_1,_tmpSkipped_1,_tmpHasBeenSent_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the statement back to the pool only once this callable is collected, so the
        // statement stays valid for every re-run of the flow.
        _statement.release();
      }
    });
  }
}
