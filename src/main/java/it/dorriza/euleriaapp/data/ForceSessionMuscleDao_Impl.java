/*
 * Stores and reads force_session_muscle rows through Room. Each row holds a left and a right
 * average strength, a patient id, a session hash, a muscle id, a nullable side flag and a sent
 * flag. Writes go through CoroutinesRoom.execute with its transaction flag set. Reads pass false
 * for that flag and add a cancellation signal, and every method hands its result back through the
 * Continuation it receives. The constructor builds one insertion adapter and five shared
 * statements; each write method acquires one of them, binds it, runs it and releases it. Reads map
 * cursor columns to ForceSessionMuscle by name, and the sent flag is what separates pending rows
 * from finished ones.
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
 * Implements ForceSessionMuscleDao over a single RoomDatabase; every statement below targets the
 * same force_session_muscle table, so a column rename must be applied to the insert, updates,
 * deletes and all four row-mapping loops together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ForceSessionMuscleDao_Impl implements ForceSessionMuscleDao {
  // Database every statement and query runs against; its beginTransaction,
  // setTransactionSuccessful and endTransaction calls wrap each write so a throwing statement
  // leaves the table unchanged.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds a ForceSessionMuscle into its eight
  // placeholders in column order.
  private final EntityInsertionAdapter<ForceSessionMuscle> __insertionAdapterOfForceSessionMuscle;

  // Shared statement for setting the right average of one session and muscle pair; acquire hands
  // out the compiled statement and release must be called afterwards so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfUpdateForceSessionMuscleAvg;

  // Shared statement that rewrites the sent flag for one session and muscle pair; it is reused
  // across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateForceSessionMuscleSentStatus;

  // Shared statement with no parameters that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfClearAllSessionsMuscle;

  // Shared statement that removes one patient's rows, but only those already marked as sent.
  private final SharedSQLiteStatement __preparedStmtOfClearAllSessionsMuscleForUser;

  // Shared statement that removes every row carrying a given session hash.
  private final SharedSQLiteStatement __preparedStmtOfClearSessionMuscleBasedOnSessionId;

  public ForceSessionMuscleDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForceSessionMuscle = new EntityInsertionAdapter<ForceSessionMuscle>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh key: inserting an
        // object with id 0 adds a new row, while an object with id 7 whose key already exists
        // replaces that row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `force_session_muscle` (`idForceSessionMuscle`,`avg_strength_left`,`avg_strength_right`,`patient_id`,`session_hash`,`strength_evaluation_muscle_id`,`has_side`,`has_been_sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ForceSessionMuscle value) {
        // Placeholder indexes 1 to 8 must follow the column list in the query above; shifting one
        // binding would store a value in the wrong column without any error.
        stmt.bindLong(1, value.getIdForceSessionMuscle());
        // Nullable Double fields are written as SQL NULL rather than 0.0, so a missing average
        // stays distinguishable from a measured zero when read back.
        if (value.getAvg_strength_left() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getAvg_strength_left());
        }
        if (value.getAvg_strength_right() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getAvg_strength_right());
        }
        // Patient id, session hash and muscle id are all nullable and follow the same pattern:
        // null becomes SQL NULL, anything else is bound with its native type.
        if (value.getPatient_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPatient_id());
        }
        if (value.getSession_hash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSession_hash());
        }
        if (value.getStrength_evaluation_muscle_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStrength_evaluation_muscle_id());
        }
        final Integer _tmp;
        // has_side has three states: null is stored as NULL, true as 1 and false as 0; the read
        // loops reverse exactly this mapping.
        _tmp = value.getHas_side() == null ? null : (value.getHas_side() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final int _tmp_1;
        // has_been_sent is a primitive boolean, so it is always stored as 0 or 1 and never NULL;
        // the pending queries rely on false being written as 0.
        _tmp_1 = value.getHas_been_sent() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__preparedStmtOfUpdateForceSessionMuscleAvg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only avg_strength_right is written here; the left average is untouched. Parameters are
        // in order the new value, the session hash and the muscle id, and every row matching that
        // pair is updated.
        final String _query = "UPDATE force_session_muscle SET avg_strength_right =? WHERE session_hash =? AND strength_evaluation_muscle_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateForceSessionMuscleSentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows by the same session hash and muscle id pair as the average update; the flag
        // value is bound as 1 or 0.
        final String _query = "UPDATE force_session_muscle SET has_been_sent =? WHERE session_hash =? AND strength_evaluation_muscle_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllSessionsMuscle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row regardless of patient or sent state.
        final String _query = "DELETE FROM force_session_muscle";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllSessionsMuscleForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows still marked as unsent (has_been_sent = 0) for the patient survive this delete, so
        // pending data is kept for a later send.
        final String _query = "DELETE FROM force_session_muscle WHERE patient_id=? and has_been_sent=1";
        return _query;
      }
    };
    this.__preparedStmtOfClearSessionMuscleBasedOnSessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by session hash alone, whether or not the rows were sent.
        final String _query = "DELETE FROM force_session_muscle WHERE session_hash =?";
        return _query;
      }
    };
  }

  @Override
  public Object insertForceSessionMuscle(final ForceSessionMuscle sessionMuscle,
      final Continuation<? super Unit> continuation) {
    // The explicit transaction means setTransactionSuccessful is reached only if insert returns
    // normally; endTransaction in finally then commits, or rolls back when the insert threw, and
    // the exception still propagates to the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfForceSessionMuscle.insert(sessionMuscle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateForceSessionMuscleAvg(final String sessionId, final int muscleID,
      final double rightAvg, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Bind order must match the placeholders in the UPDATE text: 1 is the right average, 2 the
        // session hash, 3 the muscle id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateForceSessionMuscleAvg.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, rightAvg);
        _argIndex = 2;
        // A null sessionId binds NULL, and because session_hash = NULL is never true in SQL, the
        // update then changes no rows instead of failing.
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, muscleID);
        __db.beginTransaction();
        try {
          // The affected-row count returned here is discarded, so a caller cannot tell whether any
          // row matched the session and muscle pair.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release runs after endTransaction and inside finally, so the shared statement goes
          // back for reuse even when the update throws.
          __preparedStmtOfUpdateForceSessionMuscleAvg.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateForceSessionMuscleSentStatus(final String sessionId, final int muscleID,
      final boolean sentValue, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateForceSessionMuscleSentStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Encodes the flag as 1 or 0, matching the insert encoding; setting false puts the rows
        // back into the results of the has_been_sent = 0 queries.
        _tmp = sentValue ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        _argIndex = 3;
        // muscleID is an int widened to long for binding; it is compared against
        // strength_evaluation_muscle_id.
        _stmt.bindLong(_argIndex, muscleID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateForceSessionMuscleSentStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAllSessionsMuscle(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No parameters to bind, so the statement goes straight into the transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSessionsMuscle.acquire();
        __db.beginTransaction();
        try {
          // Runs the whole-table delete; the transaction makes it all-or-nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllSessionsMuscle.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAllSessionsMuscleForUser(final int patientId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSessionsMuscleForUser.acquire();
        int _argIndex = 1;
        // The single placeholder is the patient id; has_been_sent = 1 is fixed in the SQL text and
        // cannot be changed by the caller.
        _stmt.bindLong(_argIndex, patientId);
        __db.beginTransaction();
        try {
          // Removes only that patient's sent rows inside the transaction.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllSessionsMuscleForUser.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearSessionMuscleBasedOnSessionId(final String sessionId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSessionMuscleBasedOnSessionId.acquire();
        int _argIndex = 1;
        // As in the updates, a null sessionId binds NULL and the equality test matches nothing, so
        // no row is deleted.
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        __db.beginTransaction();
        try {
          // Deletes every row whose session_hash equals the bound value, sent or not.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearSessionMuscleBasedOnSessionId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllThePendingSessionsMuscle(
      final Continuation<? super List<ForceSessionMuscle>> continuation) {
    // Selects unsent rows only; a row leaves this result once its flag is set to true through the
    // sent-status update.
    final String _sql = "SELECT * FROM force_session_muscle WHERE has_been_sent = 0";
    // Acquired with zero arguments; the statement is released in the finally block inside call,
    // not here, because the query runs later on the executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the running query be aborted when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read does not open a transaction, unlike the write methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSessionMuscle>>() {
      @Override
      public List<ForceSessionMuscle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop; a missing column throws
          // immediately rather than returning misread rows.
          final int _cursorIndexOfIdForceSessionMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSessionMuscle");
          final int _cursorIndexOfAvgStrengthLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_strength_left");
          final int _cursorIndexOfAvgStrengthRight = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_strength_right");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfStrengthEvaluationMuscleId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_muscle_id");
          final int _cursorIndexOfHasSide = CursorUtil.getColumnIndexOrThrow(_cursor, "has_side");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<ForceSessionMuscle> _result = new ArrayList<ForceSessionMuscle>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSessionMuscle _item;
            final int _tmpIdForceSessionMuscle;
            // The id column is read with getInt with no null check, since the field is a primitive
            // int.
            _tmpIdForceSessionMuscle = _cursor.getInt(_cursorIndexOfIdForceSessionMuscle);
            final Double _tmpAvg_strength_left;
            // Checking isNull first keeps SQL NULL as a null Double instead of turning it into a
            // numeric value.
            if (_cursor.isNull(_cursorIndexOfAvgStrengthLeft)) {
              _tmpAvg_strength_left = null;
            } else {
              _tmpAvg_strength_left = _cursor.getDouble(_cursorIndexOfAvgStrengthLeft);
            }
            final Double _tmpAvg_strength_right;
            if (_cursor.isNull(_cursorIndexOfAvgStrengthRight)) {
              _tmpAvg_strength_right = null;
            } else {
              _tmpAvg_strength_right = _cursor.getDouble(_cursorIndexOfAvgStrengthRight);
            }
            final Integer _tmpPatient_id;
            // patient_id and strength_evaluation_muscle_id come back as nullable Integer values,
            // mirroring how they were bound on insert.
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpStrength_evaluation_muscle_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationMuscleId)) {
              _tmpStrength_evaluation_muscle_id = null;
            } else {
              _tmpStrength_evaluation_muscle_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationMuscleId);
            }
            final Boolean _tmpHas_side;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasSide)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasSide);
            }
            // Decodes has_side: NULL gives null, 0 gives false, and any other integer gives true,
            // so a stored 2 would read as true.
            _tmpHas_side = _tmp == null ? null : _tmp != 0;
            final boolean _tmpHas_been_sent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            // Any nonzero has_been_sent reads as true; with the insert and update encodings the
            // column only holds 0 or 1.
            _tmpHas_been_sent = _tmp_1 != 0;
            // Constructor arguments are passed in the same order as the table columns; a reordered
            // constructor would need this call changed to match.
            _item = new ForceSessionMuscle(_tmpIdForceSessionMuscle,_tmpAvg_strength_left,_tmpAvg_strength_right,_tmpPatient_id,_tmpSession_hash,_tmpStrength_evaluation_muscle_id,_tmpHas_side,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally runs whether mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllTheSessionsMuscle(
      final Continuation<? super List<ForceSessionMuscle>> continuation) {
    // Unlike the pending query, this returns every row, sent or not.
    final String _sql = "SELECT * FROM force_session_muscle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read without a transaction and cancellable through the signal, like the other reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSessionMuscle>>() {
      @Override
      public List<ForceSessionMuscle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-based column lookup as the pending query; both loops must change together if
          // a column is added.
          final int _cursorIndexOfIdForceSessionMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSessionMuscle");
          final int _cursorIndexOfAvgStrengthLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_strength_left");
          final int _cursorIndexOfAvgStrengthRight = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_strength_right");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfStrengthEvaluationMuscleId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_muscle_id");
          final int _cursorIndexOfHasSide = CursorUtil.getColumnIndexOrThrow(_cursor, "has_side");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // An empty table again produces an empty list.
          final List<ForceSessionMuscle> _result = new ArrayList<ForceSessionMuscle>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSessionMuscle _item;
            final int _tmpIdForceSessionMuscle;
            _tmpIdForceSessionMuscle = _cursor.getInt(_cursorIndexOfIdForceSessionMuscle);
            final Double _tmpAvg_strength_left;
            if (_cursor.isNull(_cursorIndexOfAvgStrengthLeft)) {
              _tmpAvg_strength_left = null;
            } else {
              _tmpAvg_strength_left = _cursor.getDouble(_cursorIndexOfAvgStrengthLeft);
            }
            final Double _tmpAvg_strength_right;
            if (_cursor.isNull(_cursorIndexOfAvgStrengthRight)) {
              _tmpAvg_strength_right = null;
            } else {
              _tmpAvg_strength_right = _cursor.getDouble(_cursorIndexOfAvgStrengthRight);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpStrength_evaluation_muscle_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationMuscleId)) {
              _tmpStrength_evaluation_muscle_id = null;
            } else {
              _tmpStrength_evaluation_muscle_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationMuscleId);
            }
            final Boolean _tmpHas_side;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasSide)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasSide);
            }
            // Same three-state decoding of has_side: NULL to null, 0 to false, anything else to
            // true.
            _tmpHas_side = _tmp == null ? null : _tmp != 0;
            final boolean _tmpHas_been_sent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            // Nonzero means sent, matching the 1 or 0 written by insert and the sent-status
            // update.
            _tmpHas_been_sent = _tmp_1 != 0;
            _item = new ForceSessionMuscle(_tmpIdForceSessionMuscle,_tmpAvg_strength_left,_tmpAvg_strength_right,_tmpPatient_id,_tmpSession_hash,_tmpStrength_evaluation_muscle_id,_tmpHas_side,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and query are released here on both success and failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSessionMuscleBasedOnSessionId(final String sessionId,
      final Continuation<? super List<ForceSessionMuscle>> continuation) {
    // Combines the session filter with the pending filter, so rows of that session already marked
    // as sent are left out.
    final String _sql = "SELECT * FROM force_session_muscle WHERE session_hash =?  and has_been_sent = 0";
    // One argument slot, filled by the session hash below before the query is handed to the
    // executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sessionId binds NULL, which matches no row, so the result is an empty list.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSessionMuscle>>() {
      @Override
      public List<ForceSessionMuscle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdForceSessionMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSessionMuscle");
          final int _cursorIndexOfAvgStrengthLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_strength_left");
          final int _cursorIndexOfAvgStrengthRight = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_strength_right");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfStrengthEvaluationMuscleId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_muscle_id");
          final int _cursorIndexOfHasSide = CursorUtil.getColumnIndexOrThrow(_cursor, "has_side");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // The list holds only unsent rows for the session, possibly none.
          final List<ForceSessionMuscle> _result = new ArrayList<ForceSessionMuscle>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSessionMuscle _item;
            final int _tmpIdForceSessionMuscle;
            _tmpIdForceSessionMuscle = _cursor.getInt(_cursorIndexOfIdForceSessionMuscle);
            final Double _tmpAvg_strength_left;
            if (_cursor.isNull(_cursorIndexOfAvgStrengthLeft)) {
              _tmpAvg_strength_left = null;
            } else {
              _tmpAvg_strength_left = _cursor.getDouble(_cursorIndexOfAvgStrengthLeft);
            }
            final Double _tmpAvg_strength_right;
            if (_cursor.isNull(_cursorIndexOfAvgStrengthRight)) {
              _tmpAvg_strength_right = null;
            } else {
              _tmpAvg_strength_right = _cursor.getDouble(_cursorIndexOfAvgStrengthRight);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpStrength_evaluation_muscle_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationMuscleId)) {
              _tmpStrength_evaluation_muscle_id = null;
            } else {
              _tmpStrength_evaluation_muscle_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationMuscleId);
            }
            final Boolean _tmpHas_side;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasSide)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasSide);
            }
            // has_side decoded the same way as in the other read methods.
            _tmpHas_side = _tmp == null ? null : _tmp != 0;
            final boolean _tmpHas_been_sent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHas_been_sent = _tmp_1 != 0;
            _item = new ForceSessionMuscle(_tmpIdForceSessionMuscle,_tmpAvg_strength_left,_tmpAvg_strength_right,_tmpPatient_id,_tmpSession_hash,_tmpStrength_evaluation_muscle_id,_tmpHas_side,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Resources are freed whatever happens while rows are mapped.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getDoneSessionMuscleBasedOnSessionId(final String sessionId,
      final Continuation<? super List<ForceSessionMuscle>> continuation) {
    // Same session filter as getSessionMuscleBasedOnSessionId but without has_been_sent = 0, so
    // sent and unsent rows are both returned.
    final String _sql = "SELECT * FROM force_session_muscle WHERE session_hash =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sessionId again matches nothing and gives an empty list.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSessionMuscle>>() {
      @Override
      public List<ForceSessionMuscle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdForceSessionMuscle = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSessionMuscle");
          final int _cursorIndexOfAvgStrengthLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_strength_left");
          final int _cursorIndexOfAvgStrengthRight = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_strength_right");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfStrengthEvaluationMuscleId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_muscle_id");
          final int _cursorIndexOfHasSide = CursorUtil.getColumnIndexOrThrow(_cursor, "has_side");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // The list is presized to the cursor's row count and is empty when the session has no
          // rows.
          final List<ForceSessionMuscle> _result = new ArrayList<ForceSessionMuscle>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSessionMuscle _item;
            final int _tmpIdForceSessionMuscle;
            _tmpIdForceSessionMuscle = _cursor.getInt(_cursorIndexOfIdForceSessionMuscle);
            final Double _tmpAvg_strength_left;
            if (_cursor.isNull(_cursorIndexOfAvgStrengthLeft)) {
              _tmpAvg_strength_left = null;
            } else {
              _tmpAvg_strength_left = _cursor.getDouble(_cursorIndexOfAvgStrengthLeft);
            }
            final Double _tmpAvg_strength_right;
            if (_cursor.isNull(_cursorIndexOfAvgStrengthRight)) {
              _tmpAvg_strength_right = null;
            } else {
              _tmpAvg_strength_right = _cursor.getDouble(_cursorIndexOfAvgStrengthRight);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpStrength_evaluation_muscle_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationMuscleId)) {
              _tmpStrength_evaluation_muscle_id = null;
            } else {
              _tmpStrength_evaluation_muscle_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationMuscleId);
            }
            final Boolean _tmpHas_side;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasSide)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasSide);
            }
            _tmpHas_side = _tmp == null ? null : _tmp != 0;
            final boolean _tmpHas_been_sent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            // has_been_sent is carried into each object, so callers can tell the sent rows apart
            // from the unsent ones in this mixed result.
            _tmpHas_been_sent = _tmp_1 != 0;
            _item = new ForceSessionMuscle(_tmpIdForceSessionMuscle,_tmpAvg_strength_left,_tmpAvg_strength_right,_tmpPatient_id,_tmpSession_hash,_tmpStrength_evaluation_muscle_id,_tmpHas_side,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed and statement released in finally, as in every read method.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object isThereAMuscleForTheCurrentSessionId(final String sessionId,
      final Continuation<? super Integer> continuation) {
    // Always yields exactly one row whose value is 1 when at least one row has the given session
    // hash and 0 otherwise; sent state plays no part.
    final String _sql = "SELECT CASE WHEN EXISTS (SELECT * FROM force_session_muscle WHERE session_hash = ? ) THEN CAST(1 AS BIT) ELSE CAST(0 AS BIT) END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sessionId binds NULL, the inner WHERE matches nothing, and the query reports 0.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The query returns a single scalar column, so it is read by position 0 rather than by
        // name.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Returns the integer in the first row; if the cursor were empty or the value NULL the
          // caller would receive null, so callers unboxing it must allow for that.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // Returns no type converters, because every field maps straight to an SQLite integer, real or
  // text column with the 0/1 boolean encoding written inline above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
