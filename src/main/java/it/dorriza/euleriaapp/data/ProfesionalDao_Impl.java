/*
 * Reads, writes and empties the Professional table through Room, with every operation suspending
 * the caller while the work runs on Room's coroutine executor through CoroutinesRoom.execute. The
 * constructor builds two reusable pieces, an insertion adapter and a shared DELETE statement, and
 * both are bound to the same RoomDatabase that every method queries. Writes run inside an explicit
 * transaction, so a failure rolls back. Reads compile a fresh query per call and map each cursor
 * row into a new Profesional. The column names and parameter positions in the SQL must stay in
 * step with the bind and mapping code below.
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
 * Room access to the Professional table: the profile of the professional who logged in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfesionalDao_Impl implements ProfesionalDao {
  // Database that owns every query, transaction and compiled statement in this class.
  private final RoomDatabase __db;

  // Created once and reused for each insert; it compiles the INSERT below and calls bind for each
  // entity it writes.
  private final EntityInsertionAdapter<Profesional> __insertionAdapterOfProfesional;

  // One compiled DELETE that is shared across calls; each use must acquire it and later release it
  // so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearProfessionalTable;

  public ProfesionalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfesional = new EntityInsertionAdapter<Profesional>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique key replaces it
        // rather than failing. The id is inserted exactly as given, 0 included, because there is
        // no nullif here. Placeholders 1 to 6 follow the column list and must match the positions
        // used in bind.
        return "INSERT OR REPLACE INTO `Professional` (`idProfesional`,`name`,`surname`,`avatar`,`email`,`password`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profesional value) {
        // The id is a non-null number, so it needs no null branch and is bound as a long.
        stmt.bindLong(1, value.getIdProfesional());
        // Each nullable text field gets bindNull when absent, so the column stores SQL NULL and
        // reads back as null in getProfessionals.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
      }
    };
    // DELETE has no WHERE clause, so each call removes every row.
    this.__preparedStmtOfClearProfessionalTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Professional";
        return _query;
      }
    };
  }

  @Override
  public Object getProfessionals(final Continuation<? super List<Profesional>> continuation) {
    // There is no ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM Professional";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room abort the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Profesional>>() {
      @Override
      public List<Profesional> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per call; getColumnIndexOrThrow throws
          // IllegalArgumentException if the table lacks one.
          final int _cursorIndexOfIdProfesional = CursorUtil.getColumnIndexOrThrow(_cursor, "idProfesional");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          // The list is presized to the row count, so an empty table yields an empty list, never
          // null.
          final List<Profesional> _result = new ArrayList<Profesional>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Profesional _item;
            final int _tmpIdProfesional;
            _tmpIdProfesional = _cursor.getInt(_cursorIndexOfIdProfesional);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            // The argument order must match Profesional's constructor.
            _item = new Profesional(_tmpIdProfesional,_tmpName,_tmpSurname,_tmpAvatar,_tmpEmail,_tmpPassword);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even if mapping throws; the statement
          // serves only this one call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertProfessional(final Profesional profesional,
      final Continuation<? super Unit> continuation) {
    // true runs the callable inside Room's transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The commit happens only because setTransactionSuccessful runs before endTransaction; if
        // insert throws, endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProfesional.insert(profesional);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearProfessionalTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released only after it ends,
        // so no other call shares it mid-use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProfessionalTable.acquire();
        __db.beginTransaction();
        try {
          // The number of deleted rows is not used; an already empty table simply deletes nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearProfessionalTable.release(_stmt);
        }
      }
    }, continuation);
  }

  // Every column is an int or a String, so the database supplies no converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
