/*
 * Saves the authentication headers of each professional and serves them back either once as a list
 * or continuously as a Flow. Inserts bind seven columns, turning the nullable isProfessional
 * Boolean into 1, 0 or NULL, and both reads reverse that mapping. Unlike the other methods,
 * getSession returns a Flow that Room runs again whenever the LoginSession table changes, so it
 * keeps its bound query alive between runs. The clear call deletes every stored session through a
 * shared statement.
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
 * Room access to the LoginSession table: the authentication headers saved per professional.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginSessionDao_Impl implements LoginSessionDao {
  private final RoomDatabase __db;

  // Compiles the seven-column insert once and binds a LoginSession into it on each use.
  private final EntityInsertionAdapter<LoginSession> __insertionAdapterOfLoginSession;

  private final SharedSQLiteStatement __preparedStmtOfCleanLoginSessionTable;

  public LoginSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginSession = new EntityInsertionAdapter<LoginSession>(__db) {
      @Override
      public String createQuery() {
        // Without nullif, idProfesional is stored exactly as given, including 0. OR IGNORE drops a
        // row that conflicts with an existing key, so new headers for a stored professional are
        // discarded unless cleanLoginSessionTable runs first. Backticks are needed for column
        // names containing a hyphen.
        return "INSERT OR IGNORE INTO `LoginSession` (`idProfesional`,`access-token`,`client`,`expiry`,`uid`,`token-type`,`isProfessional`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginSession value) {
        stmt.bindLong(1, value.getIdProfesional());
        // Each header string may be null and is then stored as SQL NULL.
        if (value.getAccess_token() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccess_token());
        }
        if (value.getClient() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClient());
        }
        if (value.getExpiry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpiry());
        }
        if (value.getUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUid());
        }
        if (value.getToken_type() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToken_type());
        }
        // Keeps three states in the column: true becomes 1, false becomes 0, and null becomes
        // NULL.
        final Integer _tmp;
        if (value.isProfessional() == null) {
          _tmp = null;
        } else {
          _tmp = value.isProfessional() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
    this.__preparedStmtOfCleanLoginSessionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every professional's session is deleted.
        final String _query = "DELETE FROM LoginSession";
        return _query;
      }
    };
  }

  @Override
  public Object insertLoginSession(final LoginSession login,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A failed insert skips setTransactionSuccessful, so endTransaction rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLoginSession.insert(login);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<LoginSession> getSession(final int id) {
    final String _sql = "SELECT * FROM LoginSession WHERE idProfesional= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the Flow is created, so every run of the query looks up the same
    // professional.
    _statement.bindLong(_argIndex, id);
    // Room watches the LoginSession table and runs the callable again after each change to it,
    // emitting the new result. A change to another professional's row still causes a run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"LoginSession"}, new Callable<LoginSession>() {
      @Override
      public LoginSession call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdProfesional = CursorUtil.getColumnIndexOrThrow(_cursor, "idProfesional");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access-token");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token-type");
          final int _cursorIndexOfIsProfessional = CursorUtil.getColumnIndexOrThrow(_cursor, "isProfessional");
          final LoginSession _result;
          // Only the first matching row is read. With no match the Flow emits null: after
          // cleanLoginSessionTable the table changes, the query runs again, finds nothing and
          // emits null.
          if(_cursor.moveToFirst()) {
            final int _tmpIdProfesional;
            _tmpIdProfesional = _cursor.getInt(_cursorIndexOfIdProfesional);
            final String _tmpAccess_token;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccess_token = null;
            } else {
              _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpClient;
            if (_cursor.isNull(_cursorIndexOfClient)) {
              _tmpClient = null;
            } else {
              _tmpClient = _cursor.getString(_cursorIndexOfClient);
            }
            final String _tmpExpiry;
            if (_cursor.isNull(_cursorIndexOfExpiry)) {
              _tmpExpiry = null;
            } else {
              _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpToken_type;
            if (_cursor.isNull(_cursorIndexOfTokenType)) {
              _tmpToken_type = null;
            } else {
              _tmpToken_type = _cursor.getString(_cursorIndexOfTokenType);
            }
            final Boolean _tmpIsProfessional;
            final Integer _tmp;
            // A NULL isProfessional is checked first so it becomes null rather than false.
            if (_cursor.isNull(_cursorIndexOfIsProfessional)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsProfessional);
            }
            if (_tmp == null) {
              _tmpIsProfessional = null;
            } else {
              // Any nonzero value means true: a stored 1 gives true, 0 gives false, and NULL stays
              // null.
              _tmpIsProfessional = _tmp != 0;
            }
            _result = new LoginSession(_tmpIdProfesional,_tmpAccess_token,_tmpClient,_tmpExpiry,_tmpUid,_tmpToken_type,_tmpIsProfessional);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement is kept because the callable
          // runs again on the next table change.
          _cursor.close();
        }
      }

      // The bound statement is returned to the pool only when the callable itself is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllLoginSessions(final Continuation<? super List<LoginSession>> continuation) {
    final String _sql = "SELECT * FROM LoginSession";
    // The query has no bind arguments. It comes from Room's pool and is returned in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LoginSession>>() {
      @Override
      public List<LoginSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdProfesional = CursorUtil.getColumnIndexOrThrow(_cursor, "idProfesional");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access-token");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token-type");
          final int _cursorIndexOfIsProfessional = CursorUtil.getColumnIndexOrThrow(_cursor, "isProfessional");
          // The list is pre-sized from the row count; an empty table gives an empty list.
          final List<LoginSession> _result = new ArrayList<LoginSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoginSession _item;
            final int _tmpIdProfesional;
            _tmpIdProfesional = _cursor.getInt(_cursorIndexOfIdProfesional);
            final String _tmpAccess_token;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccess_token = null;
            } else {
              _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpClient;
            if (_cursor.isNull(_cursorIndexOfClient)) {
              _tmpClient = null;
            } else {
              _tmpClient = _cursor.getString(_cursorIndexOfClient);
            }
            final String _tmpExpiry;
            if (_cursor.isNull(_cursorIndexOfExpiry)) {
              _tmpExpiry = null;
            } else {
              _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpToken_type;
            if (_cursor.isNull(_cursorIndexOfTokenType)) {
              _tmpToken_type = null;
            } else {
              _tmpToken_type = _cursor.getString(_cursorIndexOfTokenType);
            }
            final Boolean _tmpIsProfessional;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsProfessional)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsProfessional);
            }
            if (_tmp == null) {
              _tmpIsProfessional = null;
            } else {
              _tmpIsProfessional = _tmp != 0;
            }
            _item = new LoginSession(_tmpIdProfesional,_tmpAccess_token,_tmpClient,_tmpExpiry,_tmpUid,_tmpToken_type,_tmpIsProfessional);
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
  public Object cleanLoginSessionTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanLoginSessionTable.acquire();
        __db.beginTransaction();
        try {
          // Removes all rows. The table change also makes every active getSession Flow run again
          // and emit null.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in finally so the shared DELETE can be reused even if the delete throws.
          __preparedStmtOfCleanLoginSessionTable.release(_stmt);
        }
      }
    }, continuation);
  }

  // No type converters are needed; the Boolean is mapped to an integer inside the adapter and
  // reads.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
