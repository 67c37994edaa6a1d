/*
 * Stores and reads rows of the force_session_muscle_repetition table on top of a Room database,
 * through the methods of ForceSessionMuscleRepetitionDao. Every public operation goes through
 * CoroutinesRoom.execute, so the caller suspends while the SQL runs and then resumes with Unit or
 * a list of entities. The writes share the one database handle and reuse statements set up in the
 * constructor. Each write acquires its statement, binds arguments in placeholder order and runs in
 * its own transaction. The reads bind a pooled query for each call, walk the cursor and turn each
 * row back into a ForceSessionMuscleRepetition. The integer has_been_sent column links them:
 * inserts store the caller's flag, the update changes it, pending queries select rows where it is
 * 0, and the per-patient purge deletes rows where it is 1.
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

/**
 * Runs every operation of the DAO against a single RoomDatabase. The instance holds no row data,
 * only the database and the reusable statement helpers, so its state is set once in the
 * constructor and never changes afterwards.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ForceSessionMuscleRepetitionDao_Impl implements ForceSessionMuscleRepetitionDao {
  // The database every method uses for transactions, cursors and the coroutine execution done by
  // CoroutinesRoom.
  private final RoomDatabase __db;

  // Writes a whole entity with one INSERT statement. The order in which it binds values must match
  // the nine columns listed in its query, or values would land in the wrong columns.
  private final EntityInsertionAdapter<ForceSessionMuscleRepetition> __insertionAdapterOfForceSessionMuscleRepetition;

  // Reusable UPDATE that sets has_been_sent for the rows matching five keys. Each use must acquire
  // the statement and release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdateForceSessionMuscleSentStatus;

  // Reusable statement that deletes every row of the table. It takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfClearAllSessions;

  // Reusable DELETE that takes one argument, the patient id, and removes only rows already flagged
  // as sent.
  private final SharedSQLiteStatement __preparedStmtOfClearAllSessionsRepetitionByPatient;

  // Reusable DELETE keyed by session hash, muscle id and side id. It removes rows whatever their
  // sent flag holds.
  private final SharedSQLiteStatement __preparedStmtOfClearSessionBasedOnSessionId;

  // Builds the insertion adapter and the four shared statements from the given database. No SQL
  // runs here, because each statement is compiled from its createQuery text when a method first
  // acquires it.
  public ForceSessionMuscleRepetitionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForceSessionMuscleRepetition = new EntityInsertionAdapter<ForceSessionMuscleRepetition>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes a row that conflicts on the key or a unique constraint and
        // writes the new one, instead of failing. nullif(?, 0) turns an id of 0 into NULL, so
        // SQLite can pick a fresh key when the column is the integer primary key. For example, id
        // 0 is bound as NULL and creates a new row, while id 7 replaces the row with key 7.
        return "INSERT OR REPLACE INTO `force_session_muscle_repetition` (`idForceSessionMuscleRepetition`,`max_value`,`patient_id`,`repetition`,`repetition_samples`,`session_hash`,`side_id`,`strength_evaluation_muscle_id`,`has_been_sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForceSessionMuscleRepetition value) {
        // The id is a primitive and is always bound. Each nullable field after it binds SQL NULL
        // when its getter returns null, so an entity with some fields left empty still inserts.
        stmt.bindLong(1, value.getIdForceSessionMuscleRepetition());
        if (value.getMax_value() == null) {
          stmt.bindNull(2);
        } else {
          // The boxed Double is unboxed only in this branch, after the null check. Calling
          // bindDouble directly on a null value would throw.
          stmt.bindDouble(2, value.getMax_value());
        }
        if (value.getPatient_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPatient_id());
        }
        if (value.getRepetition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getRepetition());
        }
        if (value.getRepetition_samples() == null) {
          stmt.bindNull(5);
        } else {
          // Repetition samples are stored as one text value. This adapter does no splitting or
          // conversion of the string.
          stmt.bindString(5, value.getRepetition_samples());
        }
        if (value.getSession_hash() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSession_hash());
        }
        if (value.getSide_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSide_id());
        }
        if (value.getStrength_evaluation_muscle_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStrength_evaluation_muscle_id());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers below map any non-zero value back to true.
        final int _tmp;
        _tmp = value.getHas_been_sent() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__preparedStmtOfUpdateForceSessionMuscleSentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All five conditions must match, so the update only touches rows of one repetition of one
        // muscle on one side within one session. Placeholder 1 takes the new flag, and
        // placeholders 2 to 5 follow the order of the WHERE clause.
        final String _query = "UPDATE force_session_muscle_repetition SET has_been_sent =? WHERE session_hash =? AND strength_evaluation_muscle_id =? AND repetition=? AND side_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so sent and pending rows of every patient and session are removed.
        final String _query = "DELETE FROM force_session_muscle_repetition";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllSessionsRepetitionByPatient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows of the patient that still have has_been_sent = 0 survive this delete. Only rows
        // that are already marked as sent go.
        final String _query = "DELETE FROM force_session_muscle_repetition WHERE patient_id=? and has_been_sent=1";
        return _query;
      }
    };
    this.__preparedStmtOfClearSessionBasedOnSessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every repetition of one muscle on one side within a session. It does not filter
        // on the sent flag and does not care about the repetition number.
        final String _query = "DELETE FROM force_session_muscle_repetition WHERE session_hash =? and strength_evaluation_muscle_id=? and side_id=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertForceSessionRepetition(final ForceSessionMuscleRepetition repetition,
      final Continuation<? super Unit> continuation) {
    // The true argument makes CoroutinesRoom run the block as a transaction on Room's transaction
    // executor. The caller resumes only after the insert has committed or thrown.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is never reached, so endTransaction rolls
        // back and the exception reaches the calling coroutine. The table then stays as it was.
        __db.beginTransaction();
        try {
          __insertionAdapterOfForceSessionMuscleRepetition.insert(repetition);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateForceSessionMuscleSentStatus(final String sessionId, final int muscleID,
      final int repetitionNumber, final int sideId, final boolean sentValue,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the cached compiled statement, or a new one if another call is holding
        // it. Bindings from concurrent calls therefore cannot overwrite each other.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateForceSessionMuscleSentStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = sentValue ? 1 : 0;
        // The arguments are bound in placeholder order. For example, sentValue true, sessionId
        // "s", muscle 3, repetition 2 and side 1 bind 1, "s", 3, 2, 1 to placeholders 1 to 5.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null sessionId binds SQL NULL. Because session_hash = NULL is never true in SQL, the
        // update then changes no rows.
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, muscleID);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, repetitionNumber);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, sideId);
        // Binding happens before the transaction starts. An exception while binding would skip the
        // finally block below, leaving the acquired statement unreleased.
        __db.beginTransaction();
        try {
          // The number of affected rows is dropped. Matching zero rows finishes normally, so
          // callers cannot tell whether anything changed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing the statement in finally returns it to the shared slot even after a failure.
          // Otherwise later calls would keep compiling new statements.
          __preparedStmtOfUpdateForceSessionMuscleSentStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAllSessions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No arguments need binding, so the statement is acquired and run inside the transaction
        // straight away.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSessions.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllSessions.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAllSessionsRepetitionByPatient(final int patientId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSessionsRepetitionByPatient.acquire();
        int _argIndex = 1;
        // The patient id is bound as a long. Rows whose patient_id is NULL never equal it, so they
        // are never purged by this method.
        _stmt.bindLong(_argIndex, patientId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllSessionsRepetitionByPatient.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearSessionBasedOnSessionId(final String sessionId, final int muscleId,
      final int sideId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSessionBasedOnSessionId.acquire();
        int _argIndex = 1;
        if (sessionId == null) {
          // A null sessionId binds NULL, which no session_hash equals, so the delete removes
          // nothing.
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, muscleId);
        _argIndex = 3;
        // Side id is placeholder 3, matching its position last in the WHERE clause. Reordering
        // either the clause or the bindings would delete the wrong rows.
        _stmt.bindLong(_argIndex, sideId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearSessionBasedOnSessionId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllThePendingSessionsRepetitions(
      final Continuation<? super List<ForceSessionMuscleRepetition>> continuation) {
    // Selects rows still waiting to be sent, across every patient and session.
    final String _sql = "SELECT * FROM force_session_muscle_repetition WHERE has_been_sent = 0";
    // The second argument is the number of placeholders to reserve. This query has none, so
    // nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSessionMuscleRepetition>>() {
      @Override
      public List<ForceSessionMuscleRepetition> call() throws Exception {
        // Runs the SELECT. The finally block below closes the cursor and releases the pooled query
        // whether or not mapping succeeds.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, instead of being assumed
          // from the order of SELECT *. Each lookup throws if the column is missing, so a
          // mismatched schema fails before any row is built.
          final int _cursorIndexOfIdForceSessionMuscleRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSessionMuscleRepetition");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "max_value");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfRepetitionSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_samples");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfStrengthEvaluationMuscleId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_muscle_id");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // The list is presized to the cursor's row count. No matching rows yields an empty list,
          // never null.
          final List<ForceSessionMuscleRepetition> _result = new ArrayList<ForceSessionMuscleRepetition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSessionMuscleRepetition _item;
            final int _tmpIdForceSessionMuscleRepetition;
            // The id is not nullable in the entity, so it is read without an isNull check.
            _tmpIdForceSessionMuscleRepetition = _cursor.getInt(_cursorIndexOfIdForceSessionMuscleRepetition);
            final Double _tmpMax_value;
            // isNull is checked first because getDouble and getInt return 0 for SQL NULL. Without
            // the check, an absent value would be indistinguishable from a real zero.
            if (_cursor.isNull(_cursorIndexOfMaxValue)) {
              _tmpMax_value = null;
            } else {
              _tmpMax_value = _cursor.getDouble(_cursorIndexOfMaxValue);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getInt(_cursorIndexOfRepetition);
            }
            final String _tmpRepetition_samples;
            if (_cursor.isNull(_cursorIndexOfRepetitionSamples)) {
              _tmpRepetition_samples = null;
            } else {
              _tmpRepetition_samples = _cursor.getString(_cursorIndexOfRepetitionSamples);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpSide_id;
            if (_cursor.isNull(_cursorIndexOfSideId)) {
              _tmpSide_id = null;
            } else {
              _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            }
            final Integer _tmpStrength_evaluation_muscle_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationMuscleId)) {
              _tmpStrength_evaluation_muscle_id = null;
            } else {
              _tmpStrength_evaluation_muscle_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationMuscleId);
            }
            final boolean _tmpHas_been_sent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenSent);
            // Any non-zero integer reads as true: 1 gives true and 0 gives false. This matches how
            // the insertion adapter and the update bind the flag.
            _tmpHas_been_sent = _tmp != 0;
            // All nine values are passed by position, so their order must follow the entity
            // constructor's parameters.
            _item = new ForceSessionMuscleRepetition(_tmpIdForceSessionMuscleRepetition,_tmpMax_value,_tmpPatient_id,_tmpRepetition,_tmpRepetition_samples,_tmpSession_hash,_tmpSide_id,_tmpStrength_evaluation_muscle_id,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released here rather than in the outer method because the callable runs
          // later, possibly on another thread. Releasing it earlier could hand its bindings to
          // another caller mid-read.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllTheSessionsRepetition(
      final Continuation<? super List<ForceSessionMuscleRepetition>> continuation) {
    // Has no filter, so the list holds both sent and pending rows, in the order SQLite returns
    // them.
    final String _sql = "SELECT * FROM force_session_muscle_repetition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSessionMuscleRepetition>>() {
      @Override
      public List<ForceSessionMuscleRepetition> call() throws Exception {
        // Maps rows the same way as the pending query. Only the SQL differs, so the set of rows
        // returned is the sole difference.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdForceSessionMuscleRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSessionMuscleRepetition");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "max_value");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfRepetitionSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_samples");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfStrengthEvaluationMuscleId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_muscle_id");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // An empty table gives an empty list, not an exception.
          final List<ForceSessionMuscleRepetition> _result = new ArrayList<ForceSessionMuscleRepetition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSessionMuscleRepetition _item;
            final int _tmpIdForceSessionMuscleRepetition;
            _tmpIdForceSessionMuscleRepetition = _cursor.getInt(_cursorIndexOfIdForceSessionMuscleRepetition);
            final Double _tmpMax_value;
            if (_cursor.isNull(_cursorIndexOfMaxValue)) {
              _tmpMax_value = null;
            } else {
              _tmpMax_value = _cursor.getDouble(_cursorIndexOfMaxValue);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getInt(_cursorIndexOfRepetition);
            }
            final String _tmpRepetition_samples;
            if (_cursor.isNull(_cursorIndexOfRepetitionSamples)) {
              _tmpRepetition_samples = null;
            } else {
              _tmpRepetition_samples = _cursor.getString(_cursorIndexOfRepetitionSamples);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpSide_id;
            if (_cursor.isNull(_cursorIndexOfSideId)) {
              _tmpSide_id = null;
            } else {
              _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            }
            final Integer _tmpStrength_evaluation_muscle_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationMuscleId)) {
              _tmpStrength_evaluation_muscle_id = null;
            } else {
              _tmpStrength_evaluation_muscle_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationMuscleId);
            }
            final boolean _tmpHas_been_sent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenSent);
            // Reads the flag as stored, so a caller can split this full list into sent and pending
            // rows itself.
            _tmpHas_been_sent = _tmp != 0;
            _item = new ForceSessionMuscleRepetition(_tmpIdForceSessionMuscleRepetition,_tmpMax_value,_tmpPatient_id,_tmpRepetition,_tmpRepetition_samples,_tmpSession_hash,_tmpSide_id,_tmpStrength_evaluation_muscle_id,_tmpHas_been_sent);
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

  @Override
  public Object getAllTheSessionsRepetitionBasedOnSession(final String sessionId,
      final Continuation<? super List<ForceSessionMuscleRepetition>> continuation) {
    // Limits the rows to one session that are still unsent. Rows already marked by
    // updateForceSessionMuscleSentStatus are left out.
    final String _sql = "SELECT * FROM force_session_muscle_repetition WHERE session_hash =?  and has_been_sent = 0";
    // Reserves one placeholder for the session hash, which is bound right away on the calling
    // thread before execution is scheduled.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sessionId binds NULL, and session_hash = NULL matches nothing, so the result is an
    // empty list.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSessionMuscleRepetition>>() {
      @Override
      public List<ForceSessionMuscleRepetition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdForceSessionMuscleRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSessionMuscleRepetition");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "max_value");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfRepetitionSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_samples");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfStrengthEvaluationMuscleId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_muscle_id");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // The count covers only the unsent rows of this session, because the filter is applied
          // in SQL before the cursor is read.
          final List<ForceSessionMuscleRepetition> _result = new ArrayList<ForceSessionMuscleRepetition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSessionMuscleRepetition _item;
            final int _tmpIdForceSessionMuscleRepetition;
            _tmpIdForceSessionMuscleRepetition = _cursor.getInt(_cursorIndexOfIdForceSessionMuscleRepetition);
            final Double _tmpMax_value;
            if (_cursor.isNull(_cursorIndexOfMaxValue)) {
              _tmpMax_value = null;
            } else {
              _tmpMax_value = _cursor.getDouble(_cursorIndexOfMaxValue);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getInt(_cursorIndexOfRepetition);
            }
            final String _tmpRepetition_samples;
            if (_cursor.isNull(_cursorIndexOfRepetitionSamples)) {
              _tmpRepetition_samples = null;
            } else {
              _tmpRepetition_samples = _cursor.getString(_cursorIndexOfRepetitionSamples);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpSide_id;
            if (_cursor.isNull(_cursorIndexOfSideId)) {
              _tmpSide_id = null;
            } else {
              _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            }
            final Integer _tmpStrength_evaluation_muscle_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationMuscleId)) {
              _tmpStrength_evaluation_muscle_id = null;
            } else {
              _tmpStrength_evaluation_muscle_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationMuscleId);
            }
            final boolean _tmpHas_been_sent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHas_been_sent = _tmp != 0;
            _item = new ForceSessionMuscleRepetition(_tmpIdForceSessionMuscleRepetition,_tmpMax_value,_tmpPatient_id,_tmpRepetition,_tmpRepetition_samples,_tmpSession_hash,_tmpSide_id,_tmpStrength_evaluation_muscle_id,_tmpHas_been_sent);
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

  @Override
  public Object getAllTheDoneSessionsRepetitionBasedOnSession(final String sessionId,
      final Continuation<? super List<ForceSessionMuscleRepetition>> continuation) {
    // Returns every row for the session whatever has_been_sent holds, with no filter on the flag.
    final String _sql = "SELECT * FROM force_session_muscle_repetition WHERE session_hash =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the other session lookups, a null id yields an empty list rather than an error.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSessionMuscleRepetition>>() {
      @Override
      public List<ForceSessionMuscleRepetition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdForceSessionMuscleRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSessionMuscleRepetition");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "max_value");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfRepetitionSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_samples");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfStrengthEvaluationMuscleId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_muscle_id");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // Rows for other sessions never reach this loop, since the session filter is applied in
          // SQL.
          final List<ForceSessionMuscleRepetition> _result = new ArrayList<ForceSessionMuscleRepetition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSessionMuscleRepetition _item;
            final int _tmpIdForceSessionMuscleRepetition;
            _tmpIdForceSessionMuscleRepetition = _cursor.getInt(_cursorIndexOfIdForceSessionMuscleRepetition);
            final Double _tmpMax_value;
            if (_cursor.isNull(_cursorIndexOfMaxValue)) {
              _tmpMax_value = null;
            } else {
              _tmpMax_value = _cursor.getDouble(_cursorIndexOfMaxValue);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getInt(_cursorIndexOfRepetition);
            }
            final String _tmpRepetition_samples;
            if (_cursor.isNull(_cursorIndexOfRepetitionSamples)) {
              _tmpRepetition_samples = null;
            } else {
              _tmpRepetition_samples = _cursor.getString(_cursorIndexOfRepetitionSamples);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpSide_id;
            if (_cursor.isNull(_cursorIndexOfSideId)) {
              _tmpSide_id = null;
            } else {
              _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            }
            final Integer _tmpStrength_evaluation_muscle_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationMuscleId)) {
              _tmpStrength_evaluation_muscle_id = null;
            } else {
              _tmpStrength_evaluation_muscle_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationMuscleId);
            }
            final boolean _tmpHas_been_sent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHas_been_sent = _tmp != 0;
            _item = new ForceSessionMuscleRepetition(_tmpIdForceSessionMuscleRepetition,_tmpMax_value,_tmpPatient_id,_tmpRepetition,_tmpRepetition_samples,_tmpSession_hash,_tmpSide_id,_tmpStrength_evaluation_muscle_id,_tmpHas_been_sent);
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

  @Override
  public Object getSessionRepetitionBasedOnSessionId(final String sessionId, final int muscleId,
      final Continuation<? super List<ForceSessionMuscleRepetition>> continuation) {
    // Narrows one session to a single muscle across both sides and all repetitions. It does not
    // filter on has_been_sent.
    final String _sql = "SELECT * FROM force_session_muscle_repetition WHERE session_hash =? and strength_evaluation_muscle_id=?";
    // Two placeholders: 1 for the session hash and 2 for the muscle id, bound below in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    // The muscle id is an int widened to a long for binding. Rows whose
    // strength_evaluation_muscle_id is NULL never match it.
    _statement.bindLong(_argIndex, muscleId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSessionMuscleRepetition>>() {
      @Override
      public List<ForceSessionMuscleRepetition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdForceSessionMuscleRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSessionMuscleRepetition");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "max_value");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
          final int _cursorIndexOfRepetitionSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_samples");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfStrengthEvaluationMuscleId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_muscle_id");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // A session that has no rows for this muscle produces an empty list.
          final List<ForceSessionMuscleRepetition> _result = new ArrayList<ForceSessionMuscleRepetition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSessionMuscleRepetition _item;
            final int _tmpIdForceSessionMuscleRepetition;
            _tmpIdForceSessionMuscleRepetition = _cursor.getInt(_cursorIndexOfIdForceSessionMuscleRepetition);
            final Double _tmpMax_value;
            if (_cursor.isNull(_cursorIndexOfMaxValue)) {
              _tmpMax_value = null;
            } else {
              _tmpMax_value = _cursor.getDouble(_cursorIndexOfMaxValue);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpRepetition;
            if (_cursor.isNull(_cursorIndexOfRepetition)) {
              _tmpRepetition = null;
            } else {
              _tmpRepetition = _cursor.getInt(_cursorIndexOfRepetition);
            }
            final String _tmpRepetition_samples;
            if (_cursor.isNull(_cursorIndexOfRepetitionSamples)) {
              _tmpRepetition_samples = null;
            } else {
              _tmpRepetition_samples = _cursor.getString(_cursorIndexOfRepetitionSamples);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpSide_id;
            if (_cursor.isNull(_cursorIndexOfSideId)) {
              _tmpSide_id = null;
            } else {
              _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            }
            final Integer _tmpStrength_evaluation_muscle_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationMuscleId)) {
              _tmpStrength_evaluation_muscle_id = null;
            } else {
              _tmpStrength_evaluation_muscle_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationMuscleId);
            }
            final boolean _tmpHas_been_sent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHas_been_sent = _tmp != 0;
            _item = new ForceSessionMuscleRepetition(_tmpIdForceSessionMuscleRepetition,_tmpMax_value,_tmpPatient_id,_tmpRepetition,_tmpRepetition_samples,_tmpSession_hash,_tmpSide_id,_tmpStrength_evaluation_muscle_id,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query to Room's pool once the cursor is closed, so a later call to this or
          // another read can reuse it.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Every column is mapped with the cursor's built-in getters and binders, so the list of
  // type-converter classes this DAO needs is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
