/*
 * Room data-access object for strength_evaluation_body_part_table, storing id and code pairs as
 * StrengthEvaluationBodyPartTable objects. The constructor builds two reusable write statements,
 * an insert-or-replace adapter and a shared delete-all statement, and each runs inside an explicit
 * transaction through CoroutinesRoom. Reads take a pooled query, map cursor rows into entities,
 * and release the cursor and query in a finally block. A caller can clear the table and then
 * insert a fresh list to reload it, but nothing here ties those two calls together, so each one
 * commits in its own transaction.
 */
package it.dorriza.euleriaapp.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StrengthEvaluationBodyPartTableDao_Impl implements StrengthEvaluationBodyPartTableDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<StrengthEvaluationBodyPartTable> __insertionAdapterOfStrengthEvaluationBodyPartTable;

  // Delete statement compiled once and shared by every clearAllFromTable call; each acquire must
  // be matched by a release so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClearAllFromTable;

  public StrengthEvaluationBodyPartTableDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfStrengthEvaluationBodyPartTable = new EntityInsertionAdapter<StrengthEvaluationBodyPartTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row that conflicts with an existing one on a unique or primary key replaces it instead
        // of raising a constraint error.
        return "INSERT OR REPLACE INTO `strength_evaluation_body_part_table` (`id`,`code`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt,
          StrengthEvaluationBodyPartTable value) {
        stmt.bindLong(1, value.getId());
        // A null code is written as SQL NULL rather than passed to bindString.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
      }
    };
    this.__preparedStmtOfClearAllFromTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from strength_evaluation_body_part_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertAllStrengthEvaluationBodyParts(
      final List<StrengthEvaluationBodyPartTable> sides,
      final Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // All rows of the list commit together; if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch.
        db.beginTransaction();
        try {
          __insertionAdapterOfStrengthEvaluationBodyPartTable.insert(sides);
          db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAllFromTable(final Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // Taken before the transaction starts and released only after it ends, so the statement is
        // not handed to another caller while this delete is still in progress.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFromTable.acquire();
        db.beginTransaction();
        try {
          // Removes every row; the count of deleted rows is discarded and the method yields Unit.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfClearAllFromTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllStrengthEvaluationBodyParts(
      final Continuation<? super List<StrengthEvaluationBodyPartTable>> continuation) {
    // Ordering by id gives callers a stable order, so stored ids 3, 1, 2 come back as 1, 2, 3.
    final String _sql = "select * from strength_evaluation_body_part_table order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<StrengthEvaluationBodyPartTable>>() {
      @Override
      public List<StrengthEvaluationBodyPartTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Throws if the result has no such column, rather than reading from a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final List<StrengthEvaluationBodyPartTable> _result = new ArrayList<StrengthEvaluationBodyPartTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StrengthEvaluationBodyPartTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item = new StrengthEvaluationBodyPartTable(_tmpId,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query so it can be reused; the cursor is closed first.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getStrengthBodyPartCode(final int bpID,
      final Continuation<? super StrengthEvaluationBodyPartTable> continuation) {
    final String _sql = "select * from strength_evaluation_body_part_table where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bpID fills the single placeholder, so the id is bound as a value and never pasted into the
    // SQL text.
    _statement.bindLong(_argIndex, bpID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<StrengthEvaluationBodyPartTable>() {
      @Override
      public StrengthEvaluationBodyPartTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final StrengthEvaluationBodyPartTable _result;
          // Only the first matching row is used; if no row has this id the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result = new StrengthEvaluationBodyPartTable(_tmpId,_tmpCode);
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

  // Empty because id and code need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
