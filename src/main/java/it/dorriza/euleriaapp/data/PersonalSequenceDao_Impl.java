/*
 * Keeps the sequence rows saved for the logged-in patient and hands them back as a list, with each
 * call suspending in a coroutine against one RoomDatabase. Adding a row goes through a prepared
 * insert adapter that overwrites on conflict. Reading turns every row into a
 * PersonalSequenceTable. Clearing deletes all rows through a shared statement. Writes use explicit
 * transactions so a failure leaves the table unchanged, and reads return their pooled query once
 * the cursor is closed.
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
 * Room access to the personal_sequence_table table: the program assigned to the patient who logged in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalSequenceDao_Impl implements PersonalSequenceDao {
  private final RoomDatabase __db;

  // Compiles the insert once and binds a PersonalSequenceTable into its six placeholders on each
  // use.
  private final EntityInsertionAdapter<PersonalSequenceTable> __insertionAdapterOfPersonalSequenceTable;

  private final SharedSQLiteStatement __preparedStmtOfClearAllDataFromPersonalSequenceTable;

  public PersonalSequenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonalSequenceTable = new EntityInsertionAdapter<PersonalSequenceTable>(__db) {
      @Override
      public String createQuery() {
        // A sequence with id 0 gets a key chosen by the database. Any other id is kept: inserting
        // id 7 when row 7 exists makes OR REPLACE overwrite all six columns.
        return "INSERT OR REPLACE INTO `personal_sequence_table` (`id`,`id_saved_sequence`,`name`,`score`,`session_id`,`started_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalSequenceTable value) {
        stmt.bindLong(1, value.getId());
        // id_saved_sequence and score are nullable Integers, and a null becomes SQL NULL.
        // session_id and started_at are stored as the given text without parsing.
        if (value.getId_saved_sequence() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId_saved_sequence());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getScore() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getScore());
        }
        if (value.getSession_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSession_id());
        }
        if (value.getStarted_at() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStarted_at());
        }
      }
    };
    this.__preparedStmtOfClearAllDataFromPersonalSequenceTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every stored sequence is removed.
        final String _query = "DELETE FROM personal_sequence_table";
        return _query;
      }
    };
  }

  @Override
  public Object addNewPersonalSequence(final PersonalSequenceTable sequence,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A failed insert skips setTransactionSuccessful, so endTransaction rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPersonalSequenceTable.insert(sequence);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllThePersonalSequences(final Continuation<? super List<PersonalSequenceTable>> continuation) {
    final String _sql = "SELECT * FROM personal_sequence_table";
    // The query has no bind arguments. It comes from Room's pool and is returned in the finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PersonalSequenceTable>>() {
      @Override
      public List<PersonalSequenceTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once. getColumnIndexOrThrow throws if any of the
          // six columns is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdSavedSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "id_saved_sequence");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          // The list is pre-sized from the row count; an empty table yields an empty list, not
          // null.
          final List<PersonalSequenceTable> _result = new ArrayList<PersonalSequenceTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalSequenceTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpId_saved_sequence;
            // The nullable integer columns are tested with isNull before getInt, so a missing
            // id_saved_sequence or score comes back as null instead of a number.
            if (_cursor.isNull(_cursorIndexOfIdSavedSequence)) {
              _tmpId_saved_sequence = null;
            } else {
              _tmpId_saved_sequence = _cursor.getInt(_cursorIndexOfIdSavedSequence);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpStarted_at;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmpStarted_at = null;
            } else {
              _tmpStarted_at = _cursor.getString(_cursorIndexOfStartedAt);
            }
            // The constructor arguments follow the table's column order, from id through
            // started_at.
            _item = new PersonalSequenceTable(_tmpId,_tmpId_saved_sequence,_tmpName,_tmpScore,_tmpSession_id,_tmpStarted_at);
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
  public Object clearAllDataFromPersonalSequenceTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Reuses the one compiled DELETE held by the shared statement; it is released in the
        // finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllDataFromPersonalSequenceTable.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is ignored, so clearing an empty table simply succeeds.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllDataFromPersonalSequenceTable.release(_stmt);
        }
      }
    }, continuation);
  }

  // No type converters are needed; every column is a plain integer or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
