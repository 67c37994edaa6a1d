/*
 * Persists and reads rows of the failedSequences table for a Room database, acting as the
 * implementation of FailedSequencesDao. The constructor builds two helpers once: an
 * insert-or-replace adapter and a reusable UPDATE statement that marks rows sent by session. The
 * two read methods return only rows whose has_been_sent is 0, either all of them or those for one
 * patient, and turn each cursor row into a FailedSequences object. Every public method hands its
 * work to CoroutinesRoom.execute with the caller's Continuation, and both writes run inside a
 * transaction. Nullable Boolean fields are stored as integers 1 or 0, and nulls are kept as SQL
 * NULL in both directions.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class FailedSequencesDao_Impl implements FailedSequencesDao {
  // Database handle that every method runs against; both helpers below are bound to it in the
  // constructor.
  private final RoomDatabase __db;
  // Built once and reused for every insert; it holds the SQL and the binding of FailedSequences
  // fields to parameters.
  private final EntityInsertionAdapter<FailedSequences> __insertionAdapterOfFailedSequences;
  // Shared statement that must be acquired before binding and released after each use so the next
  // call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFailedSequenceSendingStatus;

  public FailedSequencesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFailedSequences = new EntityInsertionAdapter<FailedSequences>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite chooses the id for a new row; a
        // nonzero id such as 5 is written as given. With OR REPLACE, a row that conflicts on a
        // unique key is replaced rather than making the insert fail.
        return "INSERT OR REPLACE INTO `failedSequences` (`id`,`gym_saved_sequence_id`,`patient_id`,`execution_date`,`session_id`,`duration`,`total_Score`,`has_Pain`,`has_been_sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, FailedSequences value) {
        // The id getter is a primitive and is bound directly; a value of 0 becomes NULL through
        // nullif in the SQL.
        __stmt.bindLong(1, value.getId());
        // Parameter indexes 1 to 9 follow the column list order in the INSERT, and each nullable
        // field binds NULL when it is absent.
        if (value.getGym_saved_sequence_id() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindLong(2, value.getGym_saved_sequence_id());
        }
        if (value.getPatient_id() == null) {
          __stmt.bindNull(3);
        } else {
          __stmt.bindLong(3, value.getPatient_id());
        }
        if (value.getExecution_date() == null) {
          __stmt.bindNull(4);
        } else {
          __stmt.bindString(4, value.getExecution_date());
        }
        if (value.getSession_id() == null) {
          __stmt.bindNull(5);
        } else {
          __stmt.bindString(5, value.getSession_id());
        }
        if (value.getDuration() == null) {
          __stmt.bindNull(6);
        } else {
          __stmt.bindLong(6, value.getDuration());
        }
        if (value.getTotal_score() == null) {
          __stmt.bindNull(7);
        } else {
          // The score is bound as a double but the read methods fetch it with getFloat, so
          // precision beyond float is lost on the way back.
          __stmt.bindDouble(7, value.getTotal_score());
        }
        final Integer _tmp;
        if (value.getHas_pain() == null) {
          _tmp = null;
        } else {
          // true maps to 1 and false to 0, while null stays null and is bound as SQL NULL below.
          _tmp = value.getHas_pain() ? 1 : 0;
        }
        if (_tmp == null) {
          __stmt.bindNull(8);
        } else {
          __stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        if (value.getHas_been_sent() == null) {
          _tmp_1 = null;
        } else {
          // The same 1/0/NULL encoding as has_pain. Rows saved with null here are never returned
          // by the queries, which test has_been_sent=0.
          _tmp_1 = value.getHas_been_sent() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          __stmt.bindNull(9);
        } else {
          __stmt.bindLong(9, _tmp_1);
        }
      }
    };
    // Created once and shared by every updateFailedSequenceSendingStatus call through acquire and
    // release.
    this.__preparedStmtOfUpdateFailedSequenceSendingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first parameter is the new has_been_sent value and the second is the session to
        // match. All rows with that session_id are updated, and no match updates nothing without
        // an error.
        final String _query = "UPDATE failedSequences SET has_been_sent=? WHERE session_id =?";
        return _query;
      }
    };
  }

  @Override
  public Object addNewFailedSequence(final FailedSequences sequence,
      final Continuation<? super Unit> continuation) {
    // The true flag marks this as a transactional write. The caller's coroutine suspends until the
    // Callable finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFailedSequences.insert(sequence);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateFailedSequenceSendingStatus(final String session_id, final boolean status,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the transaction so binding happens first; the finally block below
        // always gives it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFailedSequenceSendingStatus.acquire();
        int _argIndex = 1;
        // Example: status true binds 1 and false binds 0, matching the encoding used by the insert
        // adapter.
        final int _tmp = status ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null session_id binds NULL; in SQL, session_id = NULL is never true, so that call
        // updates no rows.
        if (session_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, session_id);
        }
        __db.beginTransaction();
        try {
          // Runs the UPDATE; the count of affected rows it returns is not used.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, even when the update threw, so the shared statement is
          // never left held.
          __preparedStmtOfUpdateFailedSequenceSendingStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllFailedSequencesDao(
      final Continuation<? super List<FailedSequences>> continuation) {
    // Only rows whose has_been_sent is exactly 0 are returned; rows with 1 or NULL are skipped.
    final String _sql = "SELECT * FROM failedSequences WHERE has_been_sent=0";
    // The query has no parameters, so zero arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is passed to CoroutinesRoom.execute so cancelling the calling
    // coroutine can stop the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FailedSequences>>() {
      @Override
      public List<FailedSequences> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; a missing column throws
          // instead of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "total_Score");
          final int _cursorIndexOfHasPain = CursorUtil.getColumnIndexOrThrow(_cursor, "has_Pain");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // Sized to the cursor's row count; an empty result yields an empty list, not null.
          final List<FailedSequences> _result = new ArrayList<FailedSequences>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FailedSequences _item;
            final int _tmpId;
            // id is read without a NULL check because FailedSequences takes it as a plain int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpGym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceId)) {
              _tmpGym_saved_sequence_id = null;
            } else {
              _tmpGym_saved_sequence_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceId);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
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
              // The stored double is narrowed to float here.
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
              // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
              _tmpHas_pain = _tmp != 0;
            }
            final Boolean _tmpHas_been_sent;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            }
            if (_tmp_1 == null) {
              _tmpHas_been_sent = null;
            } else {
              _tmpHas_been_sent = _tmp_1 != 0;
            }
            // Constructor arguments follow the same order as the columns in the INSERT statement.
            _item = new FailedSequences(_tmpId,_tmpGym_saved_sequence_id,_tmpPatient_id,_tmpExecution_date,_tmpSession_id,_tmpDuration,_tmpTotal_score,_tmpHas_pain,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query object released even if mapping throws; _statement
          // must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllFailedSequencesByPatientIdDao(final int patientID,
      final Continuation<? super List<FailedSequences>> continuation) {
    // The same unsent-row filter as getAllFailedSequencesDao, narrowed to one patient_id.
    final String _sql = "SELECT * FROM failedSequences WHERE patient_id=? AND has_been_sent=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // patientID fills the single placeholder; rows with a NULL patient_id never match.
    _statement.bindLong(_argIndex, patientID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FailedSequences>>() {
      @Override
      public List<FailedSequences> call() throws Exception {
        // The row mapping below repeats the one in getAllFailedSequencesDao; a column change must
        // be made in both.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "total_Score");
          final int _cursorIndexOfHasPain = CursorUtil.getColumnIndexOrThrow(_cursor, "has_Pain");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          final List<FailedSequences> _result = new ArrayList<FailedSequences>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FailedSequences _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpGym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceId)) {
              _tmpGym_saved_sequence_id = null;
            } else {
              _tmpGym_saved_sequence_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceId);
            }
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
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
            final Boolean _tmpHas_been_sent;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            }
            if (_tmp_1 == null) {
              _tmpHas_been_sent = null;
            } else {
              _tmpHas_been_sent = _tmp_1 != 0;
            }
            _item = new FailedSequences(_tmpId,_tmpGym_saved_sequence_id,_tmpPatient_id,_tmpExecution_date,_tmpSession_id,_tmpDuration,_tmpTotal_score,_tmpHas_pain,_tmpHas_been_sent);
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

  // No type converters are needed because Boolean fields are converted to and from integers
  // inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
