/*
 * Stores and looks up the tool tied to each tablet serial, with every call suspending in a
 * coroutine against one RoomDatabase. Inserts go through a prepared adapter that keeps any
 * existing conflicting row. The clear call empties the whole table through a shared DELETE. Two
 * reads return either every mapping or just the tool for one serial. Writes wrap their statement
 * in an explicit transaction, and reads return their pooled query in a finally block once the
 * cursor closes.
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
 * Room access to the gym_product_map table: which tool each tablet serial is associated with.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GymProductMapDao_Impl implements GymProductMapDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GymProductMap> __insertionAdapterOfGymProductMap;

  private final SharedSQLiteStatement __preparedStmtOfClearTheGymProductMapTable;

  public GymProductMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGymProductMap = new EntityInsertionAdapter<GymProductMap>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so the database picks the key. OR IGNORE skips a row that
        // conflicts on a key or unique column, with no error, so the stored version and gym_tool
        // stay as they were. Replacing a mapping therefore needs clearTheGymProductMapTable first.
        return "INSERT OR IGNORE INTO `gym_product_map` (`id`,`serial`,`version`,`gym_tool`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GymProductMap value) {
        // serial, version and gym_tool may each be null and are stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getSerial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerial());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersion());
        }
        if (value.getGym_tool() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGym_tool());
        }
      }
    };
    this.__preparedStmtOfClearTheGymProductMapTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every mapping is removed, not just one tablet's.
        final String _query = "DELETE FROM gym_product_map";
        return _query;
      }
    };
  }

  @Override
  public Object insertTabletInTableMap(final GymProductMap tablet,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A failed insert skips setTransactionSuccessful, so endTransaction rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGymProductMap.insert(tablet);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllTheTabletsFromTable(final Continuation<? super List<GymProductMap>> continuation) {
    final String _sql = "SELECT * FROM gym_product_map";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GymProductMap>>() {
      @Override
      public List<GymProductMap> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfGymTool = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_tool");
          // The list is pre-sized from the row count; an empty table yields an empty list.
          final List<GymProductMap> _result = new ArrayList<GymProductMap>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GymProductMap _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpGym_tool;
            if (_cursor.isNull(_cursorIndexOfGymTool)) {
              _tmpGym_tool = null;
            } else {
              _tmpGym_tool = _cursor.getString(_cursorIndexOfGymTool);
            }
            _item = new GymProductMap(_tmpId,_tmpSerial,_tmpVersion,_tmpGym_tool);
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
  public Object clearTheGymProductMapTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Reuses the one compiled DELETE held by the shared statement; it is released in the
        // finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTheGymProductMapTable.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is ignored, so clearing an already empty table simply succeeds.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearTheGymProductMapTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getTheTool(final String tableSerial, final Continuation<? super String> continuation) {
    final String _sql = "SELECT gym_tool FROM gym_product_map WHERE serial= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null serial binds NULL. In SQL, serial = NULL never matches, so the lookup then returns
    // null.
    if (tableSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tableSerial);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read. If several rows share a serial, the tool returned depends
          // on the row order SQLite yields. No match and a NULL gym_tool both give null, so a
          // caller cannot tell them apart.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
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

  // No type converters are needed; all four columns are plain integers or strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
