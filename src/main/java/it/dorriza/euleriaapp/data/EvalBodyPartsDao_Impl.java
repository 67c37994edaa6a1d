/*
 * Keeps the eval_body_parts table of body-part ids and codes through Room, and each method
 * suspends the caller while CoroutinesRoom runs the database work. Writes use an insert adapter
 * that replaces rows with the same key, or a shared DELETE statement that empties the table, each
 * inside a transaction. Reads map cursor rows into EvalBodyParts objects, either every row or the
 * single row matching an id. A null body_part_code is stored and read back as SQL NULL.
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

public final class EvalBodyPartsDao_Impl implements EvalBodyPartsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EvalBodyParts> __insertionAdapterOfEvalBodyParts;

  private final SharedSQLiteStatement __preparedStmtOfClearEvalBodyPartsTable;

  public EvalBodyPartsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvalBodyParts = new EntityInsertionAdapter<EvalBodyParts>(__db) {
      @Override
      public String createQuery() {
        // Unlike the preferences insert, the id is bound with no nullif, so an id of 0 is stored
        // as 0. A row whose body_part_id is already present is replaced when that column is the
        // key.
        return "INSERT OR REPLACE INTO `eval_body_parts` (`body_part_id`,`body_part_code`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvalBodyParts value) {
        stmt.bindLong(1, value.getBody_part_id());
        if (value.getBody_part_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBody_part_code());
        }
      }
    };
    this.__preparedStmtOfClearEvalBodyPartsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM eval_body_parts";
        return _query;
      }
    };
  }

  @Override
  public Object insertAllEvalBodyParts(final List<EvalBodyParts> evalBodyPartsList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in within one transaction, so if any row fails none are kept; an
          // empty list commits without writing anything.
          __insertionAdapterOfEvalBodyParts.insert(evalBodyPartsList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearEvalBodyPartsTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every row; the shared statement is reused across calls and returned in finally
        // after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvalBodyPartsTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEvalBodyPartsTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllEvalBodyParts(final Continuation<? super List<EvalBodyParts>> continuation) {
    final String _sql = "SELECT * FROM eval_body_parts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false opens no transaction for this read; the cancellation signal lets the query stop when
    // the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EvalBodyParts>>() {
      @Override
      public List<EvalBodyParts> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "body_part_id");
          final int _cursorIndexOfBodyPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "body_part_code");
          // Sized to the row count; an empty table gives an empty list.
          final List<EvalBodyParts> _result = new ArrayList<EvalBodyParts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvalBodyParts _item;
            final int _tmpBody_part_id;
            _tmpBody_part_id = _cursor.getInt(_cursorIndexOfBodyPartId);
            final String _tmpBody_part_code;
            if (_cursor.isNull(_cursorIndexOfBodyPartCode)) {
              _tmpBody_part_code = null;
            } else {
              _tmpBody_part_code = _cursor.getString(_cursorIndexOfBodyPartCode);
            }
            _item = new EvalBodyParts(_tmpBody_part_id,_tmpBody_part_code);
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
  public Object getEvalBodyPartsBasedOnId(final int id,
      final Continuation<? super EvalBodyParts> continuation) {
    final String _sql = "SELECT * FROM eval_body_parts WHERE body_part_id=?";
    // The 1 is the placeholder count; the id is bound here, before the query is handed to
    // CoroutinesRoom.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EvalBodyParts>() {
      @Override
      public EvalBodyParts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "body_part_id");
          final int _cursorIndexOfBodyPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "body_part_code");
          final EvalBodyParts _result;
          // Only the first matching row is read; when no row has this id the result is null, so
          // callers must handle a missing part.
          if(_cursor.moveToFirst()) {
            final int _tmpBody_part_id;
            _tmpBody_part_id = _cursor.getInt(_cursorIndexOfBodyPartId);
            final String _tmpBody_part_code;
            if (_cursor.isNull(_cursorIndexOfBodyPartCode)) {
              _tmpBody_part_code = null;
            } else {
              _tmpBody_part_code = _cursor.getString(_cursorIndexOfBodyPartCode);
            }
            _result = new EvalBodyParts(_tmpBody_part_id,_tmpBody_part_code);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released whether or not a row was found.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty because the int id and String code need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
