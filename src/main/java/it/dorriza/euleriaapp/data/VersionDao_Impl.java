/*
 * Reads and writes the version table through one RoomDatabase. Each suspend write hands
 * CoroutinesRoom.execute a Callable that wraps a single adapter call in its own transaction. The
 * two adapters are built once and bind a Version's id and text onto fixed SQL.
 */
package it.dorriza.euleriaapp.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the version table. getVersion is a blocking read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VersionDao_Impl implements VersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Version> __insertionAdapterOfVersion;

  private final EntityDeletionOrUpdateAdapter<Version> __updateAdapterOfVersion;

  public VersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersion = new EntityInsertionAdapter<Version>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means that inserting a Version whose versionID already exists leaves the
        // stored row unchanged and raises no error.
        return "INSERT OR IGNORE INTO `version` (`versionID`,`versione`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Version value) {
        // Null fields are bound as SQL NULL rather than skipped, so both placeholders are always
        // filled.
        if (value.getVersionID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVersionID());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersion());
        }
      }
    };
    this.__updateAdapterOfVersion = new EntityDeletionOrUpdateAdapter<Version>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on versionID and both columns are rewritten. OR REPLACE settles a
        // constraint clash by deleting the conflicting row.
        return "UPDATE OR REPLACE `version` SET `versionID` = ?,`versione` = ? WHERE `versionID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Version value) {
        if (value.getVersionID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVersionID());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersion());
        }
        // The WHERE key reuses the id. A null id compares against NULL there and matches no row.
        if (value.getVersionID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getVersionID());
        }
      }
    };
  }

  @Override
  public Object insertVersion(final Version version,
      final Continuation<? super Unit> continuation) {
    // Passing true marks the Callable as transactional, so Room runs it on its transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVersion.insert(version);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // This sits in finally so that a failed write still ends the transaction. If
          // setTransactionSuccessful never ran, the work is rolled back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateVersion(final Version version,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfVersion.handle(version);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public String getVersion() {
    // Only the row with versionID 1 is read, whatever other rows have been inserted.
    final String _sql = "SELECT versione FROM version WHERE versionID = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Null covers both a missing id-1 row and a null versione, and callers cannot tell the two
      // apart.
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
      // The cursor is closed and the statement is handed back to its shared pool even if reading
      // throws.
      _statement.release();
    }
  }

  // The Version fields need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
