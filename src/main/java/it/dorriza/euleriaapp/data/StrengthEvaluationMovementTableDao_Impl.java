/*
 * Room data-access object for strength_evaluation_movement_table, turning rows of id, code,
 * has_side and accessories into StrengthEvaluationMovementTable objects and back. The constructor
 * builds two reusable write statements, an insert-or-replace adapter and a shared delete-all
 * statement, which the insert and clear methods run inside explicit transactions through
 * CoroutinesRoom. The two read methods take a pooled query, map cursor columns into entities, and
 * free the cursor and query in finally. has_side is stored as an integer and turned back into a
 * boolean on read, so the write and read conversions must stay in step.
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
public final class StrengthEvaluationMovementTableDao_Impl implements StrengthEvaluationMovementTableDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<StrengthEvaluationMovementTable> __insertionAdapterOfStrengthEvaluationMovementTable;

  private final SharedSQLiteStatement __preparedStmtOfClearAllFromTable;

  public StrengthEvaluationMovementTableDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfStrengthEvaluationMovementTable = new EntityInsertionAdapter<StrengthEvaluationMovementTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The four placeholders are bound in column order id, code, has_side, accessories; a
        // change to this column list needs the bind indices below to change with it.
        return "INSERT OR REPLACE INTO `strength_evaluation_movement_table` (`id`,`code`,`has_side`,`accessories`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt,
          StrengthEvaluationMovementTable value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        // SQLite has no boolean type, so has_side is written as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.getHas_side() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // A null accessories value becomes SQL NULL and never reaches bindString.
        if (value.getAccessories() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccessories());
        }
      }
    };
    this.__preparedStmtOfClearAllFromTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from strength_evaluation_movement_table";
        return _query;
      }
    };
  }

  // The parameter named sides holds the movement rows; the whole list is inserted in one
  // transaction, so a failure on any row rolls back all of them.
  @Override
  public Object insertAllStrengthEvaluationMovements(
      final List<StrengthEvaluationMovementTable> sides,
      final Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfStrengthEvaluationMovementTable.insert(sides);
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
        // The shared statement is taken before the transaction and given back only after it ends,
        // inside finally, so it is freed even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFromTable.acquire();
        db.beginTransaction();
        try {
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
  public Object getAllStrengthEvaluationMovements(
      final Continuation<? super List<StrengthEvaluationMovementTable>> continuation) {
    // Sorted by id, so the returned list is in ascending id order.
    final String _sql = "select * from strength_evaluation_movement_table order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<StrengthEvaluationMovementTable>>() {
      @Override
      public List<StrengthEvaluationMovementTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfHasSide = CursorUtil.getColumnIndexOrThrow(_cursor, "has_side");
          // Column indexes are looked up once per query, not once per row; a missing column throws
          // before any row is read.
          final int _cursorIndexOfAccessories = CursorUtil.getColumnIndexOrThrow(_cursor, "accessories");
          final List<StrengthEvaluationMovementTable> _result = new ArrayList<StrengthEvaluationMovementTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StrengthEvaluationMovementTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final boolean _tmpHas_side;
            // Any nonzero stored value reads as true, so 1 or 2 both give true and 0 gives false,
            // which matches what bind writes.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSide);
            _tmpHas_side = _tmp != 0;
            final String _tmpAccessories;
            // A NULL accessories column stays null in the entity.
            if (_cursor.isNull(_cursorIndexOfAccessories)) {
              _tmpAccessories = null;
            } else {
              _tmpAccessories = _cursor.getString(_cursorIndexOfAccessories);
            }
            _item = new StrengthEvaluationMovementTable(_tmpId,_tmpCode,_tmpHas_side,_tmpAccessories);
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
  public Object getStrengthEvaluationMuscle(final int muscleID,
      final Continuation<? super StrengthEvaluationMovementTable> continuation) {
    // muscleID is matched against the id column of the movement table.
    final String _sql = "select * from strength_evaluation_movement_table where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, muscleID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<StrengthEvaluationMovementTable>() {
      @Override
      public StrengthEvaluationMovementTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfHasSide = CursorUtil.getColumnIndexOrThrow(_cursor, "has_side");
          final int _cursorIndexOfAccessories = CursorUtil.getColumnIndexOrThrow(_cursor, "accessories");
          final StrengthEvaluationMovementTable _result;
          // Only the first row is mapped; if no row has this id the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final boolean _tmpHas_side;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSide);
            _tmpHas_side = _tmp != 0;
            final String _tmpAccessories;
            if (_cursor.isNull(_cursorIndexOfAccessories)) {
              _tmpAccessories = null;
            } else {
              _tmpAccessories = _cursor.getString(_cursorIndexOfAccessories);
            }
            _result = new StrengthEvaluationMovementTable(_tmpId,_tmpCode,_tmpHas_side,_tmpAccessories);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on success, exception or cancellation, so the cursor is closed and the pooled
          // query returned every time.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because these columns need no type converters; has_side is converted inline above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
