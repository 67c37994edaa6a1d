/*
 * Persists and reads evaluation result rows in the evaluations_results table through Room, mapping
 * each row to an EvaluationsResults object with ten columns. Writes go through one reusable insert
 * adapter and three shared prepared statements, all built once in the constructor against the same
 * RoomDatabase. Each write runs inside its own transaction, while reads run as suspending queries
 * or, for one patient query, as a Flow that re-queries when the table changes. The sent flag ties
 * the methods together: inserts store it as 1 or 0, updateEvaluationSentStatus sets it to 1 for a
 * session, getAllTheUnSentEvaluations reads rows where it is 0, and both clear methods delete only
 * rows where it is 1.
 */
package it.dorriza.euleriaapp.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the suspending DAO methods by returning Object, because each method hands a
 * Continuation to CoroutinesRoom, which may suspend rather than return a value at once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationsResultsDao_Impl implements EvaluationsResultsDao {
  // The one database every statement, query and transaction in this class runs against; all writes
  // begin and end their transactions on it.
  private final RoomDatabase __db;

  // Binds an EvaluationsResults to the INSERT OR REPLACE statement; a single compiled insert is
  // reused for every call to addNewEvaluationResult.
  private final EntityInsertionAdapter<EvaluationsResults> __insertionAdapterOfEvaluationsResults;

  // Shared UPDATE that marks every row of one session as sent; acquire and release must be paired,
  // or later calls cannot reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEvaluationSentStatus;

  // Shared DELETE that removes every already-sent row, across all patients.
  private final SharedSQLiteStatement __preparedStmtOfClearEvaluationResults;

  // Shared DELETE restricted to one patient and to sent rows only, so unsent rows of that patient
  // survive.
  private final SharedSQLiteStatement __preparedStmtOfClearEvaluationResultsByPatient;

  // Builds the insert adapter and the three shared statements up front; their SQL is compiled
  // lazily when first acquired, not here.
  public EvaluationsResultsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvaluationsResults = new EntityInsertionAdapter<EvaluationsResults>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 is inserted
        // without an explicit key; a nonzero id is bound as given and, because of OR REPLACE, a
        // row clashing with it under a key constraint is replaced rather than raising an error.
        return "INSERT OR REPLACE INTO `evaluations_results` (`eval_result_id`,`evaluation_id`,`body_part_id`,`patient_id`,`session_id`,`side`,`number_repetitions`,`rest_time`,`execution_date_time`,`sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationsResults value) {
        // Placeholders are bound by position, so the order here must match the column list in the
        // INSERT text: 1 is eval_result_id, 10 is sent.
        stmt.bindLong(1, value.getEval_result_id());
        stmt.bindLong(2, value.getEval_id());
        stmt.bindLong(3, value.getBody_part_id());
        stmt.bindLong(4, value.getPatient_id());
        // Each nullable String column binds SQL NULL explicitly, because binding a null String
        // with bindString is not allowed.
        if (value.getSession_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSession_id());
        }
        if (value.getSide() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSide());
        }
        stmt.bindLong(7, value.getNumber_repetitions());
        stmt.bindLong(8, value.getRest_time());
        if (value.getExecution_date_time() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExecution_date_time());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0; the read paths turn it
        // back with != 0, so any nonzero value reads as sent.
        _tmp = value.getSent() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    // With session "S1", every row whose session_id is "S1" gets sent=1, however many there are.
    this.__preparedStmtOfUpdateEvaluationSentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled with the session id at call time; a NULL never matches
        // under =, so a null session updates no rows.
        final String _query = "UPDATE evaluations_results SET sent=1 where session_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfClearEvaluationResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows where sent is 0 are never touched here, so results not yet marked sent are kept.
        final String _query = "DELETE FROM evaluations_results where sent =1";
        return _query;
      }
    };
    this.__preparedStmtOfClearEvaluationResultsByPatient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the patient id; the sent=1 condition keeps this patient's unsent rows,
        // e.g. a patient with two sent and one unsent row keeps the unsent one.
        final String _query = "DELETE FROM evaluations_results where patient_id =? and sent=1";
        return _query;
      }
    };
  }

  // Inserts or replaces one result row; the suspending call completes with Unit once the
  // transaction has committed.
  @Override
  public Object addNewEvaluationResult(final EvaluationsResults evaluationsResults,
      Continuation<? super Unit> continuation) {
    // Passing true runs the Callable inside a transaction context, so other transactional work on
    // this database is not interleaved with it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert all-or-nothing: if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvaluationsResults.insert(evaluationsResults);
          // Marked successful only after the insert returns; reaching endTransaction without this
          // mark discards the change.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs whether the insert succeeded or threw, so the transaction opened above is always
          // closed.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Marks every result of the given session as sent, which is what later lets the clear methods
  // delete them and excludes them from getAllTheUnSentEvaluations.
  @Override
  public Object updateEvaluationSentStatus(final String sessionId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the shared pool and bound before the transaction starts; it
        // goes back to the pool in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEvaluationSentStatus.acquire();
        int _argIndex = 1;
        // A null session id binds SQL NULL rather than failing, which in practice leaves every row
        // unchanged.
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        // The update runs in its own transaction so a failure in executeUpdateDelete rolls back
        // any partial change.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the statement cannot be handed to another caller
          // while this one is still using it.
          __preparedStmtOfUpdateEvaluationSentStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes all results already marked sent; the affected row count returned by
  // executeUpdateDelete is discarded.
  @Override
  public Object clearEvaluationResults(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No arguments to bind, so the acquired statement is executed as is.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvaluationResults.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEvaluationResults.release(_stmt);
        }
      }
    }, continuation);
  }

  // Overload that deletes only the sent results of the patient whose id is passedID.
  @Override
  public Object clearEvaluationResults(final int passedID, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvaluationResultsByPatient.acquire();
        int _argIndex = 1;
        // The int id is widened to long for the single placeholder, so any int value binds without
        // loss.
        _stmt.bindLong(_argIndex, passedID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEvaluationResultsByPatient.release(_stmt);
        }
      }
    }, continuation);
  }

  // Looks up one result by its eval_result_id and completes with it, or with null when no row has
  // that id.
  @Override
  public Object getTheEvaluationBasedOnId(final int id,
      Continuation<? super EvaluationsResults> continuation) {
    final String _sql = "SELECT * FROM evaluations_results where eval_result_id =?";
    // The 1 is the number of placeholders; the query object comes from a pool and is returned with
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal lets a cancelled coroutine abort the running query instead of
    // waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not forced into a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EvaluationsResults>() {
      @Override
      public EvaluationsResults call() throws Exception {
        // The last two arguments ask for no extra cursor copying and pass no separate cancellation
        // signal to the query itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because the query uses SELECT *; a missing column throws
          // here rather than returning wrong data later.
          final int _cursorIndexOfEvalResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_result_id");
          final int _cursorIndexOfEvalId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_id");
          final int _cursorIndexOfBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "body_part_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfNumberRepetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_repetitions");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rest_time");
          final int _cursorIndexOfExecutionDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date_time");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final EvaluationsResults _result;
          // Only the first row is read; if eval_result_id is not unique, any further matching rows
          // are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpEval_result_id;
            _tmpEval_result_id = _cursor.getInt(_cursorIndexOfEvalResultId);
            final int _tmpEval_id;
            _tmpEval_id = _cursor.getInt(_cursorIndexOfEvalId);
            final int _tmpBody_part_id;
            _tmpBody_part_id = _cursor.getInt(_cursorIndexOfBodyPartId);
            final int _tmpPatient_id;
            _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final int _tmpNumber_repetitions;
            _tmpNumber_repetitions = _cursor.getInt(_cursorIndexOfNumberRepetitions);
            final int _tmpRest_time;
            _tmpRest_time = _cursor.getInt(_cursorIndexOfRestTime);
            final String _tmpExecution_date_time;
            if (_cursor.isNull(_cursorIndexOfExecutionDateTime)) {
              _tmpExecution_date_time = null;
            } else {
              _tmpExecution_date_time = _cursor.getString(_cursorIndexOfExecutionDateTime);
            }
            final boolean _tmpSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSent);
            // Nonzero means sent, mirroring the 1 or 0 written by the insert adapter.
            _tmpSent = _tmp != 0;
            _result = new EvaluationsResults(_tmpEval_result_id,_tmpEval_id,_tmpBody_part_id,_tmpPatient_id,_tmpSession_id,_tmpSide,_tmpNumber_repetitions,_tmpRest_time,_tmpExecution_date_time,_tmpSent);
          } else {
            // An empty result maps to null, so callers must handle a missing id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Completes with the largest eval_result_id, e.g. 7 when the ids are 3, 5 and 7, or with null
  // when the table is empty.
  @Override
  public Object getTheLastInsertedId(Continuation<? super Integer> continuation) {
    // MAX over an empty table still yields one row holding NULL, so the cursor always has a first
    // row here.
    final String _sql = "SELECT MAX(eval_result_id)from evaluations_results";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Kept as a guard even though an aggregate query returns exactly one row.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The NULL from an empty table becomes a null Integer rather than 0, which
            // distinguishes no rows from a row whose id is 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Completes with every result of one patient, newest first by execution_date_time, or with an
  // empty list when the patient has none.
  @Override
  public Object getAllTheEvaluationsBasedOnThePatientID(final int idPatient,
      Continuation<? super List<EvaluationsResults>> continuation) {
    // The ordering is done by the database, so the list is built in cursor order and not sorted
    // again.
    final String _sql = "SELECT * FROM evaluations_results where patient_id =? ORDER BY execution_date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idPatient);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EvaluationsResults>>() {
      @Override
      public List<EvaluationsResults> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEvalResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_result_id");
          final int _cursorIndexOfEvalId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_id");
          final int _cursorIndexOfBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "body_part_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfNumberRepetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_repetitions");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rest_time");
          final int _cursorIndexOfExecutionDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date_time");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          // Pre-sized to the row count, so adding each row does not grow the list.
          final List<EvaluationsResults> _result = new ArrayList<EvaluationsResults>(_cursor.getCount());
          // moveToNext starts before the first row, so each row, including the first, is visited
          // exactly once.
          while(_cursor.moveToNext()) {
            final EvaluationsResults _item;
            final int _tmpEval_result_id;
            _tmpEval_result_id = _cursor.getInt(_cursorIndexOfEvalResultId);
            final int _tmpEval_id;
            _tmpEval_id = _cursor.getInt(_cursorIndexOfEvalId);
            final int _tmpBody_part_id;
            _tmpBody_part_id = _cursor.getInt(_cursorIndexOfBodyPartId);
            final int _tmpPatient_id;
            _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final int _tmpNumber_repetitions;
            _tmpNumber_repetitions = _cursor.getInt(_cursorIndexOfNumberRepetitions);
            final int _tmpRest_time;
            _tmpRest_time = _cursor.getInt(_cursorIndexOfRestTime);
            final String _tmpExecution_date_time;
            if (_cursor.isNull(_cursorIndexOfExecutionDateTime)) {
              _tmpExecution_date_time = null;
            } else {
              _tmpExecution_date_time = _cursor.getString(_cursorIndexOfExecutionDateTime);
            }
            final boolean _tmpSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSent);
            // Same column-to-object mapping as the single-row lookup, applied to every row.
            _tmpSent = _tmp != 0;
            _item = new EvaluationsResults(_tmpEval_result_id,_tmpEval_id,_tmpBody_part_id,_tmpPatient_id,_tmpSession_id,_tmpSide,_tmpNumber_repetitions,_tmpRest_time,_tmpExecution_date_time,_tmpSent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same query as the suspending list method, but returned as a Flow that emits a fresh list each
  // time the table changes.
  @Override
  public Flow<List<EvaluationsResults>> getAllTheEvaluationsBasedOnThePatientIDFlow(
      final int idPatient) {
    final String _sql = "SELECT * FROM evaluations_results where patient_id =? ORDER BY execution_date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idPatient);
    // Room watches the evaluations_results table and re-runs the Callable whenever a write
    // invalidates it, so inserts, updates and deletes through this DAO all trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"evaluations_results"}, new Callable<List<EvaluationsResults>>() {
      @Override
      public List<EvaluationsResults> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEvalResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_result_id");
          final int _cursorIndexOfEvalId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_id");
          final int _cursorIndexOfBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "body_part_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfNumberRepetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_repetitions");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rest_time");
          final int _cursorIndexOfExecutionDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date_time");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final List<EvaluationsResults> _result = new ArrayList<EvaluationsResults>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvaluationsResults _item;
            final int _tmpEval_result_id;
            _tmpEval_result_id = _cursor.getInt(_cursorIndexOfEvalResultId);
            final int _tmpEval_id;
            _tmpEval_id = _cursor.getInt(_cursorIndexOfEvalId);
            final int _tmpBody_part_id;
            _tmpBody_part_id = _cursor.getInt(_cursorIndexOfBodyPartId);
            final int _tmpPatient_id;
            _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final int _tmpNumber_repetitions;
            _tmpNumber_repetitions = _cursor.getInt(_cursorIndexOfNumberRepetitions);
            final int _tmpRest_time;
            _tmpRest_time = _cursor.getInt(_cursorIndexOfRestTime);
            final String _tmpExecution_date_time;
            if (_cursor.isNull(_cursorIndexOfExecutionDateTime)) {
              _tmpExecution_date_time = null;
            } else {
              _tmpExecution_date_time = _cursor.getString(_cursorIndexOfExecutionDateTime);
            }
            final boolean _tmpSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSent);
            _tmpSent = _tmp != 0;
            _item = new EvaluationsResults(_tmpEval_result_id,_tmpEval_id,_tmpBody_part_id,_tmpPatient_id,_tmpSession_id,_tmpSide,_tmpNumber_repetitions,_tmpRest_time,_tmpExecution_date_time,_tmpSent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is not released here because
          // the same bound statement is needed for every re-run.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is garbage-collected, since the
      // Flow may run the query again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Completes with every result still marked unsent (sent = 0), in whatever order the database
  // returns them.
  @Override
  public Object getAllTheUnSentEvaluations(
      Continuation<? super List<EvaluationsResults>> continuation) {
    // Only rows stored as exactly 0 match; a row stored with any other value is treated as sent by
    // the readers and is excluded here too.
    final String _sql = "SELECT * FROM evaluations_results where sent = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EvaluationsResults>>() {
      @Override
      public List<EvaluationsResults> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEvalResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_result_id");
          final int _cursorIndexOfEvalId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_id");
          final int _cursorIndexOfBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "body_part_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfNumberRepetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_repetitions");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rest_time");
          final int _cursorIndexOfExecutionDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date_time");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final List<EvaluationsResults> _result = new ArrayList<EvaluationsResults>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvaluationsResults _item;
            final int _tmpEval_result_id;
            _tmpEval_result_id = _cursor.getInt(_cursorIndexOfEvalResultId);
            final int _tmpEval_id;
            _tmpEval_id = _cursor.getInt(_cursorIndexOfEvalId);
            final int _tmpBody_part_id;
            _tmpBody_part_id = _cursor.getInt(_cursorIndexOfBodyPartId);
            final int _tmpPatient_id;
            _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final int _tmpNumber_repetitions;
            _tmpNumber_repetitions = _cursor.getInt(_cursorIndexOfNumberRepetitions);
            final int _tmpRest_time;
            _tmpRest_time = _cursor.getInt(_cursorIndexOfRestTime);
            final String _tmpExecution_date_time;
            if (_cursor.isNull(_cursorIndexOfExecutionDateTime)) {
              _tmpExecution_date_time = null;
            } else {
              _tmpExecution_date_time = _cursor.getString(_cursorIndexOfExecutionDateTime);
            }
            final boolean _tmpSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSent);
            // Every row here was selected with sent = 0, so this always yields false for this
            // query.
            _tmpSent = _tmp != 0;
            _item = new EvaluationsResults(_tmpEval_result_id,_tmpEval_id,_tmpBody_part_id,_tmpPatient_id,_tmpSession_id,_tmpSide,_tmpNumber_repetitions,_tmpRest_time,_tmpExecution_date_time,_tmpSent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because the mapping above converts every column by hand and needs no
  // type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
