/*
 * Stores and reads ForceSession rows in the Room table force_session, implementing ForceSessionDao
 * over one RoomDatabase. Writes go through an insertion adapter or one of four reusable
 * statements, each run inside a transaction. Reads bind their arguments into a pooled
 * RoomSQLiteQuery and turn each cursor row into a ForceSession. Every method hands its work to
 * CoroutinesRoom.execute, which runs it for the caller's Continuation. The has_been_sent column,
 * stored as 0 or 1, ties the methods together: rows are inserted, marked sent by session_hash,
 * listed while still pending, and deleted per patient only once sent.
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
 * Maps each DAO call to SQL on force_session. The four write statements are compiled from their
 * createQuery text and shared across calls. Query objects for reads are taken from a pool per call
 * and returned when the read ends.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ForceSessionDao_Impl implements ForceSessionDao {
  // Database every method runs against; it opens the transactions for writes and the cursors for
  // reads.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the bind step that copies a ForceSession's nine fields
  // into its placeholders.
  private final EntityInsertionAdapter<ForceSession> __insertionAdapterOfForceSession;

  // Reusable DELETE for the whole table. Each use pairs acquire with release so the next call can
  // take the statement again.
  private final SharedSQLiteStatement __preparedStmtOfClearAllSessions;

  // Reusable DELETE limited to one patient's rows that are already sent; patient_id is bound on
  // each use.
  private final SharedSQLiteStatement __preparedStmtOfClearAllSessionsForUser;

  // Reusable DELETE by session_hash, whatever the row's sent flag.
  private final SharedSQLiteStatement __preparedStmtOfClearSessionBasedOnSessionId;

  // Reusable UPDATE that sets the sent flag on every row sharing a session_hash.
  private final SharedSQLiteStatement __preparedStmtOfUpdateForceSessionSentStatus;

  // Only builds the statement holders; each holder supplies its SQL text through createQuery when
  // a statement is needed.
  public ForceSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForceSession = new EntityInsertionAdapter<ForceSession>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new ForceSession built with id 0 is not
        // stored under key 0. Any other id, say 7, hits the existing key and OR REPLACE overwrites
        // row 7 instead of failing.
        return "INSERT OR REPLACE INTO `force_session` (`idForceSession`,`execution_date`,`patient_id`,`repetition_number`,`session_hash`,`strength_evaluation_body_part_id`,`time_rest`,`time_work`,`has_been_sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForceSession value) {
        // Placeholder indexes follow the column list above: 1 is idForceSession and 9 is
        // has_been_sent. Reordering either side misplaces values.
        stmt.bindLong(1, value.getIdForceSession());
        // Nullable fields get bindNull, because bindString and bindLong need a real value.
        // Unboxing a null Integer for bindLong would throw.
        if (value.getExecution_date() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExecution_date());
        }
        if (value.getPatient_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPatient_id());
        }
        if (value.getRepetition_number() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getRepetition_number());
        }
        if (value.getSession_hash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSession_hash());
        }
        if (value.getStrength_evaluation_body_part_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStrength_evaluation_body_part_id());
        }
        if (value.getTime_rest() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTime_rest());
        }
        if (value.getTime_work() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTime_work());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0, which is what the has_been_sent = 0 and = 1 filters in
        // this class compare against.
        _tmp = value.getHas_been_sent() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__preparedStmtOfClearAllSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row, sent or pending, for all patients.
        final String _query = "DELETE FROM force_session";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllSessionsForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps this patient's unsent rows, so getAllThePendingSessions can still return them
        // after the clear.
        final String _query = "DELETE FROM force_session WHERE patient_id =? and has_been_sent = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearSessionBasedOnSessionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row with the hash, including rows not yet sent.
        final String _query = "DELETE FROM force_session WHERE session_hash =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateForceSessionSentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag is placeholder 1 and the hash is placeholder 2, which is the order
        // updateForceSessionSentStatus binds them.
        final String _query = "UPDATE force_session SET has_been_sent =? WHERE session_hash =?";
        return _query;
      }
    };
  }

  @Override
  public Object insertForceSession(final ForceSession session, final Continuation<? super Unit> continuation
      ) {
    // Passing true runs the callable as a write for the given Continuation. The returned Object is
    // either the coroutine suspension marker or the final Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must come before endTransaction for the insert to commit. If
        // insert throws, endTransaction in finally rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfForceSession.insert(session);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAllSessions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction opens. It is released in finally, after endTransaction,
        // so a failed delete still hands the statement back for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSessions.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded; callers only learn that the call finished.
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
  public Object clearAllSessionsForUser(final int userID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSessionsForUser.acquire();
        int _argIndex = 1;
        // userID fills the single patient_id placeholder. For userID 12, only rows with patient_id
        // 12 and has_been_sent 1 go.
        _stmt.bindLong(_argIndex, userID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllSessionsForUser.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearSessionBasedOnSessionId(final String sessionId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSessionBasedOnSessionId.acquire();
        int _argIndex = 1;
        // A null sessionId binds NULL. In SQL, session_hash = NULL never matches, so nothing is
        // deleted.
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        __db.beginTransaction();
        try {
          // Deleting zero rows is not an error; the call still completes with Unit.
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
  public Object updateForceSessionSentStatus(final String sessionId, final boolean sentValue,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateForceSessionSentStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // true becomes 1 and false becomes 0, matching how the insert adapter stores the flag.
        _tmp = sentValue ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // As with the delete, a null sessionId matches no row, so no flag changes.
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        __db.beginTransaction();
        try {
          // Every row carrying the hash is updated, so two inserts with the same hash are marked
          // together.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateForceSessionSentStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllThePendingSessions(final Continuation<? super List<ForceSession>> continuation) {
    // Pending means has_been_sent = 0; rows marked sent through updateForceSessionSentStatus drop
    // out.
    final String _sql = "SELECT * FROM force_session WHERE has_been_sent = 0";
    // The pooled query is created with zero arguments because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the read be cancelled together with the coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the query as a plain read, with no transaction around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSession>>() {
      @Override
      public List<ForceSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A renamed or missing
          // column throws here instead of reading a wrong column.
          final int _cursorIndexOfIdForceSession = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSession");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfStrengthEvaluationBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_body_part_id");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // Presized to the cursor's row count. No matching rows gives an empty list, not null.
          final List<ForceSession> _result = new ArrayList<ForceSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSession _item;
            final int _tmpIdForceSession;
            // The id column is read as an int with no null check, since the entity field is a
            // primitive int.
            _tmpIdForceSession = _cursor.getInt(_cursorIndexOfIdForceSession);
            final String _tmpExecution_date;
            // Each nullable column is checked with isNull first. Reading NULL through getInt or
            // getString would not keep it apart from 0 or a real value.
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpStrength_evaluation_body_part_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationBodyPartId)) {
              _tmpStrength_evaluation_body_part_id = null;
            } else {
              _tmpStrength_evaluation_body_part_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationBodyPartId);
            }
            final Integer _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getInt(_cursorIndexOfTimeRest);
            }
            final Integer _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getInt(_cursorIndexOfTimeWork);
            }
            final boolean _tmpHas_been_sent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenSent);
            // Any non-zero value counts as sent: 1 gives true and 0 gives false.
            _tmpHas_been_sent = _tmp != 0;
            // Arguments are passed in the ForceSession constructor's order, which is also the
            // column order of the insert.
            _item = new ForceSession(_tmpIdForceSession,_tmpExecution_date,_tmpPatient_id,_tmpRepetition_number,_tmpSession_hash,_tmpStrength_evaluation_body_part_id,_tmpTime_rest,_tmpTime_work,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when a mapping step throws. It closes the cursor and returns the pooled
          // query, in that order, after the read is done.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllTheSessions(final Continuation<? super List<ForceSession>> continuation) {
    // Same row mapping as the pending query, but with no filter, so sent and unsent rows both come
    // back.
    final String _sql = "SELECT * FROM force_session";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSession>>() {
      @Override
      public List<ForceSession> call() throws Exception {
        // Cursor rows arrive in whatever order SQLite returns them; no ORDER BY is applied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdForceSession = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSession");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfStrengthEvaluationBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_body_part_id");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          final List<ForceSession> _result = new ArrayList<ForceSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSession _item;
            final int _tmpIdForceSession;
            _tmpIdForceSession = _cursor.getInt(_cursorIndexOfIdForceSession);
            final String _tmpExecution_date;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpStrength_evaluation_body_part_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationBodyPartId)) {
              _tmpStrength_evaluation_body_part_id = null;
            } else {
              _tmpStrength_evaluation_body_part_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationBodyPartId);
            }
            final Integer _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getInt(_cursorIndexOfTimeRest);
            }
            final Integer _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getInt(_cursorIndexOfTimeWork);
            }
            final boolean _tmpHas_been_sent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHas_been_sent = _tmp != 0;
            _item = new ForceSession(_tmpIdForceSession,_tmpExecution_date,_tmpPatient_id,_tmpRepetition_number,_tmpSession_hash,_tmpStrength_evaluation_body_part_id,_tmpTime_rest,_tmpTime_work,_tmpHas_been_sent);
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
  public Object getAllTheSessionsOfPatient(final int patientID,
      final Continuation<? super List<ForceSession>> continuation) {
    // Filters only on patient_id; both sent and pending rows of that patient are returned.
    final String _sql = "SELECT * FROM force_session where patient_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // patientID is bound on the calling thread before the work is scheduled, so the callable only
    // runs the filled query.
    _statement.bindLong(_argIndex, patientID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A patient with no rows gives an empty list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceSession>>() {
      @Override
      public List<ForceSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdForceSession = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSession");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfStrengthEvaluationBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_body_part_id");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          final List<ForceSession> _result = new ArrayList<ForceSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceSession _item;
            final int _tmpIdForceSession;
            _tmpIdForceSession = _cursor.getInt(_cursorIndexOfIdForceSession);
            final String _tmpExecution_date;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpStrength_evaluation_body_part_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationBodyPartId)) {
              _tmpStrength_evaluation_body_part_id = null;
            } else {
              _tmpStrength_evaluation_body_part_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationBodyPartId);
            }
            final Integer _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getInt(_cursorIndexOfTimeRest);
            }
            final Integer _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getInt(_cursorIndexOfTimeWork);
            }
            final boolean _tmpHas_been_sent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHas_been_sent = _tmp != 0;
            _item = new ForceSession(_tmpIdForceSession,_tmpExecution_date,_tmpPatient_id,_tmpRepetition_number,_tmpSession_hash,_tmpStrength_evaluation_body_part_id,_tmpTime_rest,_tmpTime_work,_tmpHas_been_sent);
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
  public Object getSessionBasedOnSessionId(final String sessionId,
      final Continuation<? super ForceSession> continuation) {
    // Matches only a still-unsent row with this hash. If the session has already been marked sent,
    // the result is null.
    final String _sql = "SELECT * FROM force_session WHERE session_hash =?  and has_been_sent = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sessionId binds NULL, which equals no session_hash, so the call returns null.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ForceSession>() {
      @Override
      public ForceSession call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdForceSession = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSession");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfStrengthEvaluationBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_body_part_id");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          final ForceSession _result;
          // Only the first matching row is mapped. Further rows sharing the hash are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpIdForceSession;
            _tmpIdForceSession = _cursor.getInt(_cursorIndexOfIdForceSession);
            final String _tmpExecution_date;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpStrength_evaluation_body_part_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationBodyPartId)) {
              _tmpStrength_evaluation_body_part_id = null;
            } else {
              _tmpStrength_evaluation_body_part_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationBodyPartId);
            }
            final Integer _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getInt(_cursorIndexOfTimeRest);
            }
            final Integer _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getInt(_cursorIndexOfTimeWork);
            }
            final boolean _tmpHas_been_sent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHas_been_sent = _tmp != 0;
            _result = new ForceSession(_tmpIdForceSession,_tmpExecution_date,_tmpPatient_id,_tmpRepetition_number,_tmpSession_hash,_tmpStrength_evaluation_body_part_id,_tmpTime_rest,_tmpTime_work,_tmpHas_been_sent);
          } else {
            // No matching row yields null, which the caller's Continuation receives as the result.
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

  @Override
  public Object getDoneSessionBasedOnSessionId(final String sessionId,
      final Continuation<? super ForceSession> continuation) {
    // Unlike getSessionBasedOnSessionId, there is no has_been_sent filter, so a sent row is found
    // as well.
    final String _sql = "SELECT * FROM force_session WHERE session_hash =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ForceSession>() {
      @Override
      public ForceSession call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdForceSession = CursorUtil.getColumnIndexOrThrow(_cursor, "idForceSession");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfSessionHash = CursorUtil.getColumnIndexOrThrow(_cursor, "session_hash");
          final int _cursorIndexOfStrengthEvaluationBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_body_part_id");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          final ForceSession _result;
          // Takes the first row with the hash. Duplicate hashes give whichever row the cursor
          // lists first.
          if(_cursor.moveToFirst()) {
            final int _tmpIdForceSession;
            _tmpIdForceSession = _cursor.getInt(_cursorIndexOfIdForceSession);
            final String _tmpExecution_date;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final String _tmpSession_hash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSession_hash = null;
            } else {
              _tmpSession_hash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final Integer _tmpStrength_evaluation_body_part_id;
            if (_cursor.isNull(_cursorIndexOfStrengthEvaluationBodyPartId)) {
              _tmpStrength_evaluation_body_part_id = null;
            } else {
              _tmpStrength_evaluation_body_part_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationBodyPartId);
            }
            final Integer _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getInt(_cursorIndexOfTimeRest);
            }
            final Integer _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getInt(_cursorIndexOfTimeWork);
            }
            final boolean _tmpHas_been_sent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHas_been_sent = _tmp != 0;
            _result = new ForceSession(_tmpIdForceSession,_tmpExecution_date,_tmpPatient_id,_tmpRepetition_number,_tmpSession_hash,_tmpStrength_evaluation_body_part_id,_tmpTime_rest,_tmpTime_work,_tmpHas_been_sent);
          } else {
            // Null here means no row carries the hash at all, sent or pending.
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

  // Reports that no type converters are needed, which fits the columns here: text, integers, and a
  // boolean stored as 0 or 1.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
