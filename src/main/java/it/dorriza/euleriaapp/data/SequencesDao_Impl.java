/*
 * Maps rows of the sequences SQLite table to and from Sequences objects through Room, and exposes
 * them as Kotlin suspend functions and one Flow. The constructor builds one insertion adapter and
 * four reusable statements, all on the same database handle. Each write acquires its statement,
 * binds the arguments, runs it inside a transaction and then releases it. Reads bind a one-shot
 * query, run it through Room's coroutine helpers, and copy each cursor row into a new Sequences,
 * turning SQL NULLs into Java nulls and 0/1 integers into Booleans. Rows whose patient_id is -1
 * form a placeholder group: one update reassigns them to a real id and one read leaves them out.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SequencesDao_Impl implements SequencesDao {
  // Database handle on which every statement, transaction and query in this class runs; the same
  // instance is handed to each prepared statement below.
  private final RoomDatabase __db;

  // Writes a whole Sequences row; built once in the constructor and reused by addNewSequence.
  private final EntityInsertionAdapter<Sequences> __insertionAdapterOfSequences;

  // Reusable UPDATE that sets duration, score and pain for one session; it must be acquired before
  // binding and released afterwards so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSequence;

  // Same as the statement above but leaves total_score untouched, for updates that carry no score.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSequenceBalance;

  // Reassigns placeholder rows (patient_id -1) to a given patient id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSequencePatientId;

  // Removes every row of one session.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSequence;

  // Only creates the statement holders; each one's SQL comes from its createQuery and is bound and
  // run later by the DAO methods.
  public SequencesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSequences = new EntityInsertionAdapter<Sequences>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique key, such as the
        // same id, is deleted and the new one written in its place. nullif(?, 0) turns an id of 0
        // into NULL, so a new entity with id 0 gets a key chosen by SQLite when id is the integer
        // primary key, while id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `sequences` (`id`,`patient_id`,`gym_saved_sequence_id`,`execution_date`,`session_id`,`duration`,`total_score`,`has_pain`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sequences value) {
        // The id is a primitive and is always bound; the other seven columns are nullable and bind
        // NULL when their getter returns null. Bind indexes 1 to 8 follow the column order in the
        // query text.
        stmt.bindLong(1, value.getId());
        if (value.getPatient_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPatient_id());
        }
        if (value.getEuleriagym_saved_sequence_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEuleriagym_saved_sequence_id());
        }
        if (value.getExecution_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExecution_date());
        }
        if (value.getSession_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSession_id());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDuration());
        }
        if (value.getTotal_score() == null) {
          stmt.bindNull(7);
        } else {
          // The score is widened to double for binding; the read methods use getFloat, so the
          // value comes back as the same float.
          stmt.bindDouble(7, value.getTotal_score());
        }
        // Booleans are stored as integers: true becomes 1, false 0, and a null Boolean stays NULL
        // rather than defaulting to false.
        final Integer _tmp;
        if (value.getHas_pain() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHas_pain() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
      }
    };
    this.__preparedStmtOfUpdateSequence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column names written total_Score and has_Pain still match total_score and has_pain
        // because SQLite compares column names case-insensitively. Every row with the given
        // session_id is changed, not just one.
        final String _query = "UPDATE sequences SET duration=?,total_Score=?  ,has_Pain=? WHERE session_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSequenceBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the full update minus total_score, so an existing score is kept.
        final String _query = "UPDATE sequences SET duration=?,has_Pain=? WHERE session_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSequencePatientId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The -1 is a literal in the SQL, so only rows still holding exactly -1 change; rows with
        // a NULL patient_id are not matched. Running it twice changes nothing more, since the
        // first run leaves no -1 rows unless the new id is itself -1.
        final String _query = "UPDATE sequences SET patient_id=? WHERE patient_id =-1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSequence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes all rows that share the session id; deletes nothing when no row matches.
        final String _query = "DELETE FROM sequences WHERE session_id=?";
        return _query;
      }
    };
  }

  // Suspend entry point: Kotlin passes the continuation and receives either the result or a
  // suspension marker, hence the Object return type.
  @Override
  public Object addNewSequence(final Sequences sequences,
      final Continuation<? super Unit> continuation) {
    // The true flag marks the work as a write, which Room runs on its transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert atomic: if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSequences.insert(sequences);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates every row of one session. The float score is bound as a double and the boolean as 1 or
  // 0.
  @Override
  public Object updateSequence(final String session_id, final int duration, final float totalScore,
      final boolean hasPain, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement may already be in use by another caller; acquire hands out either
        // the cached compiled statement or a fresh one, and the release in finally returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSequence.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, duration);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, totalScore);
        _argIndex = 3;
        final int _tmp = hasPain ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        // A null session_id binds NULL, and since NULL = NULL is not true in SQL, the update then
        // matches no rows and silently does nothing.
        if (session_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, session_id);
        }
        // Arguments are bound before the transaction begins; only executeUpdateDelete runs inside
        // it, and the count of changed rows it returns is discarded.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction in the same finally, so the statement is handed
          // back even when the update throws.
          __preparedStmtOfUpdateSequence.release(_stmt);
        }
      }
    }, continuation);
  }

  // Follows the same steps as updateSequence, with three arguments: duration at index 1, pain at 2
  // and session id at 3.
  @Override
  public Object updateSequenceBalance(final String session_id, final int duration,
      final boolean hasPain, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSequenceBalance.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, duration);
        _argIndex = 2;
        final int _tmp = hasPain ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        if (session_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, session_id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSequenceBalance.release(_stmt);
        }
      }
    }, continuation);
  }

  // Moves every placeholder row to patient demoID; for example, with demoID 12 all rows with
  // patient_id -1 become 12, while rows of other patients are untouched.
  @Override
  public Object updateSequencePatientId(final int demoID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSequencePatientId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, demoID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSequencePatientId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes all rows of the session; a null session id deletes nothing, for the same NULL
  // comparison reason as the updates.
  @Override
  public Object deleteSequence(final String session_id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSequence.acquire();
        int _argIndex = 1;
        if (session_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, session_id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSequence.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a Flow instead of a one-time result: Room re-runs the query whenever the sequences
  // table is invalidated, so collectors get a fresh list after each insert, update or delete.
  @Override
  public Flow<List<Sequences>> readAllData(final String session_id) {
    final String _sql = "SELECT * FROM sequences WHERE session_id=?";
    // The statement is acquired and bound once, outside the callable, so every re-run of the Flow
    // reuses the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (session_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, session_id);
    }
    // false means no transaction wraps the read; the array names the tables whose changes trigger
    // a new query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sequences"}, new Callable<List<Sequences>>() {
      @Override
      public List<Sequences> call() throws Exception {
        // The cursor is closed after each run in finally, but the statement is not released here
        // because later emissions still need it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, before the loop; getColumnIndexOrThrow
          // fails at once if the result lacks one of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "total_score");
          final int _cursorIndexOfHasPain = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pain");
          // Presized to the row count; an empty result yields an empty list, never null.
          final List<Sequences> _result = new ArrayList<Sequences>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sequences _item;
            final int _tmpId;
            // id is read with getInt and no null check because the entity takes it as a primitive
            // int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpEuleriagym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
              _tmpEuleriagym_saved_sequence_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
            }
            final String _tmpExecution_date;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final Float _tmpTotal_score;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotal_score = null;
            } else {
              _tmpTotal_score = _cursor.getFloat(_cursorIndexOfTotalScore);
            }
            // NULL stays null; any non-zero integer reads as true, so a stored 2 becomes true just
            // like 1.
            final Boolean _tmpHas_pain;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasPain)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasPain);
            }
            if (_tmp == null) {
              _tmpHas_pain = null;
            } else {
              _tmpHas_pain = _tmp != 0;
            }
            _item = new Sequences(_tmpId,_tmpPatient_id,_tmpEuleriagym_saved_sequence_id,_tmpExecution_date,_tmpSession_id,_tmpDuration,_tmpTotal_score,_tmpHas_pain);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement lives as long as the Flow's callable, so it is returned to Room only
      // when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one Sequences for the session, or null when no row matches.
  @Override
  public Object getSequenceFromSessionID(final String session_id,
      final Continuation<? super Sequences> continuation) {
    final String _sql = "SELECT * FROM sequences WHERE session_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (session_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, session_id);
    }
    // The cancellation signal lets Room abort the running query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Sequences>() {
      @Override
      public Sequences call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "total_score");
          final int _cursorIndexOfHasPain = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pain");
          final Sequences _result;
          // Only the first row is read; if several rows share a session id, which one comes first
          // is not fixed, because the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpEuleriagym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
              _tmpEuleriagym_saved_sequence_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
            }
            final String _tmpExecution_date;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final Float _tmpTotal_score;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotal_score = null;
            } else {
              _tmpTotal_score = _cursor.getFloat(_cursorIndexOfTotalScore);
            }
            final Boolean _tmpHas_pain;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasPain)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasPain);
            }
            if (_tmp == null) {
              _tmpHas_pain = null;
            } else {
              _tmpHas_pain = _tmp != 0;
            }
            _result = new Sequences(_tmpId,_tmpPatient_id,_tmpEuleriagym_saved_sequence_id,_tmpExecution_date,_tmpSession_id,_tmpDuration,_tmpTotal_score,_tmpHas_pain);
          } else {
            // An empty result gives null rather than throwing, so callers must handle the no-match
            // case.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot queries release their statement right after the cursor closes, unlike the
          // Flow in readAllData.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every row except the placeholder ones, with no filter on session.
  @Override
  public Object getAllSequences(final Continuation<? super List<Sequences>> continuation) {
    // NULL != -1 evaluates to NULL in SQL, so rows with a NULL patient_id are left out as well,
    // not just those holding -1.
    final String _sql = "SELECT * FROM sequences WHERE  patient_id !=-1";
    // Takes zero arguments because the -1 is written into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Sequences>>() {
      @Override
      public List<Sequences> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "total_score");
          final int _cursorIndexOfHasPain = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pain");
          final List<Sequences> _result = new ArrayList<Sequences>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sequences _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpEuleriagym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
              _tmpEuleriagym_saved_sequence_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
            }
            final String _tmpExecution_date;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final Float _tmpTotal_score;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotal_score = null;
            } else {
              _tmpTotal_score = _cursor.getFloat(_cursorIndexOfTotalScore);
            }
            final Boolean _tmpHas_pain;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasPain)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasPain);
            }
            if (_tmp == null) {
              _tmpHas_pain = null;
            } else {
              _tmpHas_pain = _tmp != 0;
            }
            _item = new Sequences(_tmpId,_tmpPatient_id,_tmpEuleriagym_saved_sequence_id,_tmpExecution_date,_tmpSession_id,_tmpDuration,_tmpTotal_score,_tmpHas_pain);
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

  // Reads every row of one patient; the id is bound as a long, and passing -1 selects exactly the
  // placeholder rows that getAllSequences leaves out.
  @Override
  public Object getAllSequencesBasedOnUserID(final int userID,
      final Continuation<? super List<Sequences>> continuation) {
    final String _sql = "SELECT * FROM sequences WHERE patient_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Sequences>>() {
      @Override
      public List<Sequences> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "total_score");
          final int _cursorIndexOfHasPain = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pain");
          final List<Sequences> _result = new ArrayList<Sequences>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sequences _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final Integer _tmpEuleriagym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
              _tmpEuleriagym_saved_sequence_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
            }
            final String _tmpExecution_date;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final Float _tmpTotal_score;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotal_score = null;
            } else {
              _tmpTotal_score = _cursor.getFloat(_cursorIndexOfTotalScore);
            }
            final Boolean _tmpHas_pain;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasPain)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasPain);
            }
            if (_tmp == null) {
              _tmpHas_pain = null;
            } else {
              _tmpHas_pain = _tmp != 0;
            }
            _item = new Sequences(_tmpId,_tmpPatient_id,_tmpEuleriagym_saved_sequence_id,_tmpExecution_date,_tmpSession_id,_tmpDuration,_tmpTotal_score,_tmpHas_pain);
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

  // Returns an empty list: every column maps directly to an int, float, string or 0/1 integer, so
  // no type converter class is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
