/*
 * Stores and reads user rows for coroutine and Flow callers. The constructor builds one insertion
 * adapter and four reusable write statements on the shared database. Each write acquires its
 * statement, binds the arguments in placeholder order, runs it in a transaction and releases it.
 * One-shot reads run through CoroutinesRoom.execute and return a single value or null.
 * readAllData, getUsersByNameSurname and getPreference instead return Flows that rerun their query
 * whenever the users table changes. Nullable text, numbers and booleans map to SQL NULL in both
 * directions, and booleans are stored as 1 or 0.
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
 * Room access to the users table (the patients). The reads map columns by name into Users objects;
 * the demo patient is found by its login code.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Shared database handle: it compiles every statement below, owns the write transactions, and
  // tells the Flow queries when the users table has changed.
  private final RoomDatabase __db;

  // Binds a Users object into the insert statement built in the constructor; used only by addUser.
  private final EntityInsertionAdapter<Users> __insertionAdapterOfUsers;

  // Reusable statement for update, compiled once. Every acquire is paired with a release in a
  // finally block, so later calls can take it again.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable statement for updateLastExecutionDate.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastExecutionDate;

  // Reusable statement for updatePreferences.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreferences;

  // Reusable statement for cleanUserTable.
  private final SharedSQLiteStatement __preparedStmtOfCleanUserTable;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter holds both the SQL text and the bind step, so the column list and the bind
    // indexes below must stay in step.
    this.__insertionAdapterOfUsers = new EntityInsertionAdapter<Users>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a userId of 0 into NULL. A Users built with userId 0 is therefore
        // inserted without an id and gets a new one from SQLite, while a nonzero id such as 7 is
        // kept as given. OR ABORT makes a clash with an existing id or another unique value throw
        // and undo the statement.
        return "INSERT OR ABORT INTO `users` (`userId`,`name`,`surname`,`birth_date`,`gender`,`weight`,`height`,`condition`,`notes`,`login_code`,`last_execution_date`,`showPreference`,`isVisible`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Users value) {
        // userId is a non-null int and is always bound; every other column checks for null first
        // and binds SQL NULL in its place.
        stmt.bindLong(1, value.getUserId());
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
        if (value.getBirth_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBirth_date());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(6);
        } else {
          // weight and height are nullable Integers: a value such as 70 is bound as an integer,
          // and a missing one as NULL.
          stmt.bindLong(6, value.getWeight());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getHeight());
        }
        if (value.getCondition() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCondition());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNotes());
        }
        // login_code is written only by this insert in this class; update never changes it, and
        // getDemoUser and getUserLoginCode read it back.
        if (value.getLogin_code() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogin_code());
        }
        // last_execution_date can be set here at insert and changed later only through
        // updateLastExecutionDate.
        if (value.getLast_execution_date() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLast_execution_date());
        }
        // showPreference is a nullable Boolean with three outcomes: null stores NULL, true stores
        // 1 and false stores 0. isVisible below follows the same rule.
        final Integer _tmp;
        if (value.getShowPreference() == null) {
          _tmp = null;
        } else {
          _tmp = value.getShowPreference() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        final Integer _tmp_1;
        if (value.isVisible() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isVisible() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites ten profile columns of one user. login_code and last_execution_date are left
        // untouched, and userId is the last placeholder.
        final String _query = "UPDATE users SET name = ?, surname = ?, birth_date = ?, gender = ?, weight = ?, height = ?, condition = ?, notes = ?, showPreference = ?, isVisible = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastExecutionDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only last_execution_date of one user.
        final String _query = "UPDATE users SET last_execution_date = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePreferences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only showPreference of one user.
        final String _query = "UPDATE users SET showPreference = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanUserTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every user row; the table itself stays.
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  // Emits every user in ascending userId order, then emits again after each committed change to
  // the users table, so a list on screen stays current without polling.
  @Override
  public Flow<List<Users>> readAllData() {
    final String _sql = "SELECT * FROM users ORDER BY userId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which invalidations rerun this query; false means the query is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"users"}, new Callable<List<Users>>() {
      @Override
      public List<Users> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on every run, so the column order of SELECT *
          // does not matter; a column missing from the table throws IllegalArgumentException.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfLoginCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_code");
          final int _cursorIndexOfLastExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_execution_date");
          final int _cursorIndexOfShowPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "showPreference");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          // Sized to the row count; an empty table emits an empty list rather than null.
          final List<Users> _result = new ArrayList<Users>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Users _item;
            final int _tmpUserId;
            // userId is read with getInt and no null check. Every column after it checks isNull
            // first, so a NULL weight stays null instead of reading as 0.
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
            final String _tmpBirth_date;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirth_date = null;
            } else {
              _tmpBirth_date = _cursor.getString(_cursorIndexOfBirthDate);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            // weight and height are read as nullable Integers: a NULL column gives null, and a
            // stored 70 gives 70.
            final Integer _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpCondition;
            if (_cursor.isNull(_cursorIndexOfCondition)) {
              _tmpCondition = null;
            } else {
              _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpLogin_code;
            if (_cursor.isNull(_cursorIndexOfLoginCode)) {
              _tmpLogin_code = null;
            } else {
              _tmpLogin_code = _cursor.getString(_cursorIndexOfLoginCode);
            }
            final String _tmpLast_execution_date;
            if (_cursor.isNull(_cursorIndexOfLastExecutionDate)) {
              _tmpLast_execution_date = null;
            } else {
              _tmpLast_execution_date = _cursor.getString(_cursorIndexOfLastExecutionDate);
            }
            // showPreference is decoded in two steps: NULL stays null, and otherwise any nonzero
            // integer becomes true, so 1 reads true and 0 reads false.
            final Boolean _tmpShowPreference;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowPreference)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowPreference);
            }
            if (_tmp == null) {
              _tmpShowPreference = null;
            } else {
              _tmpShowPreference = _tmp != 0;
            }
            final Boolean _tmpIsVisible;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            if (_tmp_1 == null) {
              _tmpIsVisible = null;
            } else {
              _tmpIsVisible = _tmp_1 != 0;
            }
            // Arguments follow the Users constructor order, which matches the column list of the
            // insert statement.
            _item = new Users(_tmpUserId,_tmpName,_tmpSurname,_tmpBirth_date,_tmpGender,_tmpWeight,_tmpHeight,_tmpCondition,_tmpNotes,_tmpLogin_code,_tmpLast_execution_date,_tmpShowPreference,_tmpIsVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays bound because the Flow reruns it after
          // each change.
          _cursor.close();
        }
      }

      // The shared query goes back to its pool only when this callable is finalized, once the Flow
      // no longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the users whose name or surname matches the search pattern, ordered by name, and emits
  // again after each change to the users table.
  @Override
  public Flow<List<Users>> getUsersByNameSurname(final String serachQuery) {
    // LIKE ignores case for ASCII letters, and no % is added here. So "ros" matches only a name or
    // surname equal to it, while "%ros%" also matches names that contain it. Users with a NULL
    // name sort first.
    final String _sql = "SELECT * FROM users WHERE name LIKE ? OR surname LIKE ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // serachQuery is bound to both placeholders. A null value binds NULL, and LIKE NULL matches no
    // row, so the Flow then emits an empty list.
    if (serachQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serachQuery);
    }
    _argIndex = 2;
    if (serachQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serachQuery);
    }
    // Like readAllData, this Flow reruns on every change to users, so new matches appear without a
    // new call.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"users"}, new Callable<List<Users>>() {
      @Override
      public List<Users> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfLoginCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_code");
          final int _cursorIndexOfLastExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_execution_date");
          final int _cursorIndexOfShowPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "showPreference");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final List<Users> _result = new ArrayList<Users>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Users _item;
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
            final String _tmpBirth_date;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirth_date = null;
            } else {
              _tmpBirth_date = _cursor.getString(_cursorIndexOfBirthDate);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final Integer _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpCondition;
            if (_cursor.isNull(_cursorIndexOfCondition)) {
              _tmpCondition = null;
            } else {
              _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpLogin_code;
            if (_cursor.isNull(_cursorIndexOfLoginCode)) {
              _tmpLogin_code = null;
            } else {
              _tmpLogin_code = _cursor.getString(_cursorIndexOfLoginCode);
            }
            final String _tmpLast_execution_date;
            if (_cursor.isNull(_cursorIndexOfLastExecutionDate)) {
              _tmpLast_execution_date = null;
            } else {
              _tmpLast_execution_date = _cursor.getString(_cursorIndexOfLastExecutionDate);
            }
            final Boolean _tmpShowPreference;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowPreference)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowPreference);
            }
            if (_tmp == null) {
              _tmpShowPreference = null;
            } else {
              _tmpShowPreference = _tmp != 0;
            }
            final Boolean _tmpIsVisible;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            if (_tmp_1 == null) {
              _tmpIsVisible = null;
            } else {
              _tmpIsVisible = _tmp_1 != 0;
            }
            _item = new Users(_tmpUserId,_tmpName,_tmpSurname,_tmpBirth_date,_tmpGender,_tmpWeight,_tmpHeight,_tmpCondition,_tmpNotes,_tmpLogin_code,_tmpLast_execution_date,_tmpShowPreference,_tmpIsVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in readAllData, the cursor closes after each run, and the query lives on for the
          // next emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one user by id, or returns null when no row has that id.
  @Override
  public Object getUserFromID(final int userID, final Continuation<? super Users> continuation) {
    final String _sql = "SELECT * FROM users WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // With false and the cancellation signal, the read runs outside a transaction and stops if the
    // calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Users>() {
      @Override
      public Users call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "condition");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfLoginCode = CursorUtil.getColumnIndexOrThrow(_cursor, "login_code");
          final int _cursorIndexOfLastExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_execution_date");
          final int _cursorIndexOfShowPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "showPreference");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final Users _result;
          // Maps only the first row; an empty cursor gives null instead of throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
            final String _tmpBirth_date;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirth_date = null;
            } else {
              _tmpBirth_date = _cursor.getString(_cursorIndexOfBirthDate);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final Integer _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpCondition;
            if (_cursor.isNull(_cursorIndexOfCondition)) {
              _tmpCondition = null;
            } else {
              _tmpCondition = _cursor.getString(_cursorIndexOfCondition);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpLogin_code;
            if (_cursor.isNull(_cursorIndexOfLoginCode)) {
              _tmpLogin_code = null;
            } else {
              _tmpLogin_code = _cursor.getString(_cursorIndexOfLoginCode);
            }
            final String _tmpLast_execution_date;
            if (_cursor.isNull(_cursorIndexOfLastExecutionDate)) {
              _tmpLast_execution_date = null;
            } else {
              _tmpLast_execution_date = _cursor.getString(_cursorIndexOfLastExecutionDate);
            }
            final Boolean _tmpShowPreference;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShowPreference)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShowPreference);
            }
            if (_tmp == null) {
              _tmpShowPreference = null;
            } else {
              _tmpShowPreference = _tmp != 0;
            }
            final Boolean _tmpIsVisible;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            if (_tmp_1 == null) {
              _tmpIsVisible = null;
            } else {
              _tmpIsVisible = _tmp_1 != 0;
            }
            // The row is mapped with the same null rules as the Flow queries, so a partly filled
            // profile comes back with nulls in its missing fields.
            _result = new Users(_tmpUserId,_tmpName,_tmpSurname,_tmpBirth_date,_tmpGender,_tmpWeight,_tmpHeight,_tmpCondition,_tmpNotes,_tmpLogin_code,_tmpLast_execution_date,_tmpShowPreference,_tmpIsVisible);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot query: the cursor is closed and the query released right after the single
          // read.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up the userId stored with the given login code, and returns null when no user has that
  // code.
  @Override
  public Object getDemoUser(final String loginCode, final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT userId FROM users WHERE login_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null loginCode binds NULL, and login_code = NULL is never true in SQL, so the result is
    // then null.
    if (loginCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // If several users share the code, the id comes from whichever row SQLite returns first.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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

  // Returns a user's login code. null means either that no user has that id or that the user's
  // login_code is NULL, and the two cases are not told apart.
  @Override
  public Object getUserLoginCode(final int userID, final Continuation<? super String> continuation) {
    final String _sql = "SELECT login_code FROM users WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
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

  // Replaces the editable profile fields of one user in a single statement. weight, height, pref
  // and isVisible are plain values here, so this path never writes NULL into them, unlike addUser.
  @Override
  public Object update(final int id, final String name, final String surname, final String dateOfBirth, final String sex, final int weight, final int height, final String pathology, final String annotation, final boolean pref, final boolean isVisible, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired inside the callable, on the thread that runs the write, and always released in
        // the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // Arguments are bound in SQL order, 1 to 10; text values may be null and then bind as SQL
        // NULL.
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (surname == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, surname);
        }
        _argIndex = 3;
        if (dateOfBirth == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dateOfBirth);
        }
        _argIndex = 4;
        if (sex == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sex);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, weight);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, height);
        _argIndex = 7;
        if (pathology == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, pathology);
        }
        _argIndex = 8;
        if (annotation == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, annotation);
        }
        _argIndex = 9;
        final int _tmp;
        // pref and isVisible become 1 or 0 for the showPreference and isVisible columns.
        _tmp = pref ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 10;
        final int _tmp_1;
        _tmp_1 = isVisible ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 11;
        // The id goes last, into placeholder 11 of the WHERE clause; an id with no row updates
        // nothing and raises no error.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // Runs in its own transaction; setTransactionSuccessful is reached only when the update
          // did not throw.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction ends before the statement is released. Both happen even if
          // executeUpdateDelete throws, and the write is then rolled back.
          __db.endTransaction();
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores a new last_execution_date text for one user; a null date writes NULL. The text is
  // stored exactly as passed, with no date parsing here.
  @Override
  public Object updateLastExecutionDate(final int userID, final String lastExecutionDate, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastExecutionDate.acquire();
        int _argIndex = 1;
        if (lastExecutionDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastExecutionDate);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLastExecutionDate.release(_stmt);
        }
      }
    }, continuation);
  }

  // Emits one user's showPreference as true, false or null, and emits again after any change to
  // the users table, including changes to other users.
  @Override
  public Flow<Boolean> getPreference(final int idUtente) {
    final String _sql = "SELECT showPreference FROM users WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // idUtente picks the user whose preference is watched; the binding is fixed for the whole life
    // of the Flow.
    _statement.bindLong(_argIndex, idUtente);
    // The read repeats whenever the users table is invalidated, even if this user's row did not
    // change, so collectors can see the same value twice.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"users"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A NULL column gives null, and any nonzero value gives true, so 1 reads true and 0
            // reads false.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            // When no user has that id, the Flow also emits null, the same as for a NULL
            // preference.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is finalized, because every emission reuses the same
        // bound query.
        _statement.release();
      }
    });
  }

  // Sets one user's showPreference to 1 or 0; after the commit, the Flow from getPreference emits
  // the new value.
  @Override
  public Object updatePreferences(final int userID, final boolean pref, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreferences.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = pref ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePreferences.release(_stmt);
        }
      }
    }, continuation);
  }

  // Inserts one user in its own transaction. A clash on insert aborts the statement, the exception
  // reaches the caller, and nothing is committed.
  @Override
  public Object addUser(final Users users,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUsers.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every user in one transaction; the Flows on the users table then emit again,
  // readAllData with an empty list.
  @Override
  public Object cleanUserTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUserTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCleanUserTable.release(_stmt);
        }
      }
    }, continuation);
  }

  // No type converters are needed, since every column maps to text, an int or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
