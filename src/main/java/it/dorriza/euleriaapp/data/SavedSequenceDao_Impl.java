/*
 * Stores, reads and clears rows of saved_sequence_table through Room. Inserts and clears are
 * suspending calls that run inside a transaction. Reading the table comes in two forms: a Flow
 * that emits the full table again after every change to it, and a one-shot suspending read that
 * returns the table once. Both forms share the same column lookups and row mapping, but they
 * differ in how long the compiled query lives. The flow keeps its query for repeated runs, while
 * the one-shot read releases it after a single run. The constructor builds a reusable insertion
 * adapter and a shared DELETE statement on the same database.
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
 * Room access to the saved_sequence_table table: the saved programs downloaded from the server.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedSequenceDao_Impl implements SavedSequenceDao {
  // Database that owns all queries, transactions and the table observer used by the flow.
  private final RoomDatabase __db;

  // Created once and reused for every insert; it binds seven parameters in column order.
  private final EntityInsertionAdapter<SavedSequenceTable> __insertionAdapterOfSavedSequenceTable;

  // One compiled DELETE that is shared across calls; each use pairs acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfClearAllDataFromSavedSequenceTable;

  public SavedSequenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind must fill placeholders in the same order as the column list in createQuery.
    this.__insertionAdapterOfSavedSequenceTable = new EntityInsertionAdapter<SavedSequenceTable>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound 0 into NULL, so an entity with id 0 is written with an id chosen by
        // SQLite. An entity with a nonzero id, say 5, is written with that id, and through OR
        // REPLACE it overwrites any row it clashes with on a unique key.
        return "INSERT OR REPLACE INTO `saved_sequence_table` (`id`,`id_saved_sequence`,`name`,`created_at`,`duration`,`tools`,`exercises_count`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSequenceTable value) {
        // The id is bound as is; the special meaning of 0 comes from nullif in the SQL.
        stmt.bindLong(1, value.getId());
        if (value.getId_saved_sequence() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_saved_sequence());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreated_at());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDuration());
        }
        if (value.getTools() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTools());
        }
        // exercises_count is the only numeric nullable field; when present it is unboxed and bound
        // as a long.
        if (value.getExercises_count() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getExercises_count());
        }
      }
    };
    // There is no WHERE clause, so every saved sequence is deleted, and an active flow from
    // getAllTheSavedSequencesFlow then emits an empty list.
    this.__preparedStmtOfClearAllDataFromSavedSequenceTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM saved_sequence_table";
        return _query;
      }
    };
  }

  // Suspends until the row is written; an observing flow then emits again.
  @Override
  public Object addNewSavedSequence(final SavedSequenceTable sequence,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert commits only because setTransactionSuccessful precedes endTransaction; if the
        // insert throws, it is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSavedSequenceTable.insert(sequence);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Each insert or clear on saved_sequence_table triggers a fresh full read and a new emission.
  @Override
  public Flow<List<SavedSequenceTable>> getAllTheSavedSequencesFlow() {
    // There is no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM saved_sequence_table";
    // Compiled once per flow and reused on every re-run, since the query has no arguments to
    // change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read runs without a transaction; the array names the single table whose
    // writes invalidate the flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"saved_sequence_table"}, new Callable<List<SavedSequenceTable>>() {
      @Override
      public List<SavedSequenceTable> call() throws Exception {
        // Runs on first collection and after each change to the observed table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdSavedSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "id_saved_sequence");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTools = CursorUtil.getColumnIndexOrThrow(_cursor, "tools");
          final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
          // An empty table emits an empty list, not null.
          final List<SavedSequenceTable> _result = new ArrayList<SavedSequenceTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedSequenceTable _item;
            final int _tmpId;
            // The id is read as a primitive int, unlike the nullable fields that follow.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpId_saved_sequence;
            if (_cursor.isNull(_cursorIndexOfIdSavedSequence)) {
              _tmpId_saved_sequence = null;
            } else {
              _tmpId_saved_sequence = _cursor.getString(_cursorIndexOfIdSavedSequence);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final String _tmpTools;
            if (_cursor.isNull(_cursorIndexOfTools)) {
              _tmpTools = null;
            } else {
              _tmpTools = _cursor.getString(_cursorIndexOfTools);
            }
            final Integer _tmpExercises_count;
            if (_cursor.isNull(_cursorIndexOfExercisesCount)) {
              _tmpExercises_count = null;
            } else {
              _tmpExercises_count = _cursor.getInt(_cursorIndexOfExercisesCount);
            }
            // The argument order must match SavedSequenceTable's constructor.
            _item = new SavedSequenceTable(_tmpId,_tmpId_saved_sequence,_tmpName,_tmpCreated_at,_tmpDuration,_tmpTools,_tmpExercises_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays for the next emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released when the callable is collected, because every re-run reuses
        // it.
        _statement.release();
      }
    });
  }

  // Performs the same mapping as the flow but runs once and returns a single snapshot, with no
  // later updates.
  @Override
  public Object getAllTheSavedSequences(final Continuation<? super List<SavedSequenceTable>> continuation) {
    final String _sql = "SELECT * FROM saved_sequence_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room abort the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SavedSequenceTable>>() {
      @Override
      public List<SavedSequenceTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdSavedSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "id_saved_sequence");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTools = CursorUtil.getColumnIndexOrThrow(_cursor, "tools");
          final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
          // As in the flow, an empty table gives an empty list.
          final List<SavedSequenceTable> _result = new ArrayList<SavedSequenceTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedSequenceTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpId_saved_sequence;
            if (_cursor.isNull(_cursorIndexOfIdSavedSequence)) {
              _tmpId_saved_sequence = null;
            } else {
              _tmpId_saved_sequence = _cursor.getString(_cursorIndexOfIdSavedSequence);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final String _tmpTools;
            if (_cursor.isNull(_cursorIndexOfTools)) {
              _tmpTools = null;
            } else {
              _tmpTools = _cursor.getString(_cursorIndexOfTools);
            }
            final Integer _tmpExercises_count;
            if (_cursor.isNull(_cursorIndexOfExercisesCount)) {
              _tmpExercises_count = null;
            } else {
              _tmpExercises_count = _cursor.getInt(_cursorIndexOfExercisesCount);
            }
            _item = new SavedSequenceTable(_tmpId,_tmpId_saved_sequence,_tmpName,_tmpCreated_at,_tmpDuration,_tmpTools,_tmpExercises_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, since this statement is never reused.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAllDataFromSavedSequenceTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins so that no other clear uses it meanwhile.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllDataFromSavedSequenceTable.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is not used; clearing an empty table is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released only after endTransaction, so the shared statement is free for the next call
          // even if the delete throws.
          __preparedStmtOfClearAllDataFromSavedSequenceTable.release(_stmt);
        }
      }
    }, continuation);
  }

  // Every column is a String or a number, so the database supplies no converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
