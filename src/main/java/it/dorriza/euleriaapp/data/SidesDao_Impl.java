/*
 * Room data-access object for the sides table, turning each row's side_id and side_code into a
 * Sides object and back. Writes go through one insertion adapter that binds both columns, wrapped
 * in an explicit transaction. Reads take a pooled query, run it through CoroutinesRoom on the
 * shared RoomDatabase, and map cursor rows into Sides objects. Each public method is a suspending
 * call, so it returns Object and hands its real result back through the given continuation.
 */
package it.dorriza.euleriaapp.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
public final class SidesDao_Impl implements SidesDao {
  private final RoomDatabase db;

  // Built once in the constructor and reused by every insert; it holds the insert SQL and the rule
  // for binding a Sides object's fields.
  private final EntityInsertionAdapter<Sides> __insertionAdapterOfSides;

  public SidesDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSides = new EntityInsertionAdapter<Sides>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing row on a unique or primary key
        // deletes that row and takes its place, so inserting the same sides again overwrites them
        // instead of failing.
        return "INSERT OR REPLACE INTO `sides` (`side_id`,`side_code`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, Sides value) {
        stmt.bindLong(1, value.getSide_id());
        // A null code is bound as SQL NULL here, so bindString is never called with null.
        if (value.getSide_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSide_code());
        }
      }
    };
  }

  @Override
  public Object insertAllSides(final List<Sides> sides,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the block in Room's transaction context; the explicit begin, success and
    // end calls below make the whole list commit as one unit.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfSides.insert(sides);
          // Success is marked before endTransaction, and that is what commits; if insert throws,
          // this line is skipped and endTransaction rolls back every row of the list.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllSides(final Continuation<? super List<Sides>> continuation) {
    final String _sql = "SELECT * FROM sides";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Sides>>() {
      @Override
      public List<Sides> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfSideCode = CursorUtil.getColumnIndexOrThrow(_cursor, "side_code");
          // Sized to the row count up front; an empty table gives an empty list, not null.
          final List<Sides> _result = new ArrayList<Sides>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sides _item;
            final int _tmpSide_id;
            _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            final String _tmpSide_code;
            // A SQL NULL code stays null in the Sides object instead of depending on what
            // getString returns.
            if (_cursor.isNull(_cursorIndexOfSideCode)) {
              _tmpSide_code = null;
            } else {
              _tmpSide_code = _cursor.getString(_cursorIndexOfSideCode);
            }
            _item = new Sides(_tmpSide_id,_tmpSide_code);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement returned whether mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSideBasedOnId(final int id, final Continuation<? super Sides> continuation) {
    final String _sql = "SELECT * FROM sides WHERE side_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Sides>() {
      @Override
      public Sides call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfSideCode = CursorUtil.getColumnIndexOrThrow(_cursor, "side_code");
          final Sides _result;
          // Only the first row is read; if no side has this id the result is null, so id 7 with no
          // matching row gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpSide_id;
            _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            final String _tmpSide_code;
            if (_cursor.isNull(_cursorIndexOfSideCode)) {
              _tmpSide_code = null;
            } else {
              _tmpSide_code = _cursor.getString(_cursorIndexOfSideCode);
            }
            _result = new Sides(_tmpSide_id,_tmpSide_code);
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

  // Empty because every column maps straight to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
