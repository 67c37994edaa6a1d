package it.dorriza.euleriaapp.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResultsDao_Impl implements ResultsDao {
    private final RoomDatabase __db;

    // A single prepared statement is shared across calls. Each use must pair acquire with release.
    private final SharedSQLiteStatement __preparedStmtOfClearResultsTable;

    // One converter instance is shared by every row this DAO maps.
    private final Converters __converters = new Converters();

    @Override
    public Object clearResultsTable(final Continuation<? super Unit> continuation) {
        // The true flag asks Room to run this in a transaction context. The call suspends on
        // Room's executor instead of blocking the caller.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearResultsTable.acquire();
                // The statement runs inside an explicit transaction. If it throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the change back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // The statement is released after the transaction ends and on every path,
                    // including exceptions. This keeps the shared prepared statement from being
                    // held by a failed call.
                    __preparedStmtOfClearResultsTable.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<Results>> readAllData() {
        // execution_date is read as a string, so ascending order is text order, not numeric or
        // chronological order. For example, "10" sorts before "9". Rows with a NULL date come
        // first, as SQLite ranks NULL below every value.
        final String _sql = "SELECT * FROM results ORDER BY execution_date ASC";
        // The query has no bind arguments, so it is acquired with a count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The flow re-runs the query each time the "results" table is invalidated, so any write to
        // that table, including clearResultsTable, emits a fresh full list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"results"}, new Callable<List<Results>>() {
            @Override
            public List<Results> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each lookup throws if the column is absent, so renaming a column in the
                    // schema fails here at read time rather than yielding wrong data. The names
                    // must match exactly, including "fileName", which differs in style from the
                    // others.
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
                    // The list is presized to the row count. An empty table gives an empty list,
                    // not null.
                    final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Results _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final Integer _tmpExerciseId;
                        // The isNull check comes before getInt because getInt returns 0 for SQL
                        // NULL. Without it, a missing id would arrive as 0 rather than null.
                        if (_cursor.isNull(_cursorIndexOfExerciseId)) {
                            _tmpExerciseId = null;
                        } else {
                            _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
                        }
                        final Integer _tmpEuleriagymSavedSequenceExerciseId;
                        if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceExerciseId)) {
                            _tmpEuleriagymSavedSequenceExerciseId = null;
                        } else {
                            _tmpEuleriagymSavedSequenceExerciseId = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceExerciseId);
                        }
                        final Integer _tmpEuleriagymSavedSequenceId;
                        if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
                            _tmpEuleriagymSavedSequenceId = null;
                        } else {
                            _tmpEuleriagymSavedSequenceId = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
                        }
                        final Integer _tmpPatientId;
                        if (_cursor.isNull(_cursorIndexOfPatientId)) {
                            _tmpPatientId = null;
                        } else {
                            _tmpPatientId = _cursor.getInt(_cursorIndexOfPatientId);
                        }
                        final String _tmpSessionId;
                        if (_cursor.isNull(_cursorIndexOfSessionId)) {
                            _tmpSessionId = null;
                        } else {
                            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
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
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfParametersValues)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfParametersValues);
                        }
                        final List<ParameterValues> _tmpParametersValues;
                        // parameters_values is stored as one text column and expanded here into a
                        // list. The converter is called even when the column is NULL, with null as
                        // its argument.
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
                        final Float _tmpTimeForth;
                        if (_cursor.isNull(_cursorIndexOfTimeForth)) {
                            _tmpTimeForth = null;
                        } else {
                            // SQLite keeps real numbers as doubles, and getFloat narrows them to
                            // float precision.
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
                            // Any nonzero integer reads as true, 0 as false, and NULL stays null.
                            // For example, a stored 2 yields true.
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
                        final Boolean _tmpHasBeenSent;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
                        }
                        if (_tmp_3 == null) {
                            _tmpHasBeenSent = null;
                        } else {
                            _tmpHasBeenSent = _tmp_3 != 0;
                        }
                        // Arguments are matched to the Results constructor by position only. Many
                        // neighbours share a type (Integer, String, Float), so a reordering here
                        // compiles and silently moves values into the wrong fields.
                        _item = new Results(_tmpId,_tmpExerciseId,_tmpEuleriagymSavedSequenceExerciseId,_tmpEuleriagymSavedSequenceId,_tmpPatientId,_tmpSessionId,_tmpWebId,_tmpExecutionDate,_tmpNotes,_tmpParameters,_tmpParametersValues,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimaryAngle,_tmpSecondaryAngle,_tmpPrimaryCompensation,_tmpMaxRegisteredAngle,_tmpRepetitionsDone,_tmpRepetitionsTodo,_tmpTimeForth,_tmpTimeBack,_tmpTimeRest,_tmpTimeWork,_tmpSide,_tmpTypologyCode,_tmpCompleted,_tmpSkipped,_tmpHasBeenSent);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including a failure partway through
                    // mapping rows.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object is reused for every re-run of the flow, so it cannot be
                // released after each call. It goes back to Room's pool only when this callable is
                // collected.
                _statement.release();
            }
        });
    }
}
