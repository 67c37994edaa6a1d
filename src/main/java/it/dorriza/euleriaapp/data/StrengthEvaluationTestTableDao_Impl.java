/*
 * Reads and writes rows of the strength test table from coroutines. Each method hands a Callable
 * to CoroutinesRoom.execute, so the caller suspends until the database work ends. The constructor
 * builds one insertion adapter and three reusable write statements over the shared database. Each
 * write method acquires its statement, binds the arguments, runs it inside a transaction and
 * releases it. Each read acquires a fresh query per call, maps columns by name into
 * StrengthEvaluationTestTable objects, and frees the cursor and the query in a finally block.
 * Booleans are stored as integers: true is written as 1, and any nonzero value reads back as true.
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
 * Room access to the strength_evaluation_test_table table: the strength tests (muscles) of each body part
 * and whether the professional prefers them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StrengthEvaluationTestTableDao_Impl implements StrengthEvaluationTestTableDao {
  // Shared database handle: every statement below is compiled against it, and the write methods
  // open, commit and end their transactions on it.
  private final RoomDatabase __db;

  // Turns each StrengthEvaluationTestTable into one run of the insert statement built in the
  // constructor; used only by insertAllStrengthEvaluationTests.
  private final EntityInsertionAdapter<StrengthEvaluationTestTable> __insertionAdapterOfStrengthEvaluationTestTable;

  // Compiled once and reused by every updateSingleTestPreference call; each acquire is paired with
  // a release so that the next call can take the statement again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingleTestPreference;

  // Reusable statement for updateAllTestPreferenceBasedOnBodyPart, acquired and released the same
  // way.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllTestPreferenceBasedOnBodyPart;

  // Reusable delete statement for clearAllFromTable.
  private final SharedSQLiteStatement __preparedStmtOfClearAllFromTable;

  public StrengthEvaluationTestTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStrengthEvaluationTestTable = new EntityInsertionAdapter<StrengthEvaluationTestTable>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing key or unique value overwrites it
        // instead of failing, so inserting the same list twice leaves one copy of each row. The
        // column order fixes the bind indexes 1 to 5 used below.
        return "INSERT OR REPLACE INTO `strength_evaluation_test_table` (`strength_evaluation_test_id`,`graph_limit`,`strength_evaluation_body_part_id`,`strength_evaluation_movement_id`,`is_preferred`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StrengthEvaluationTestTable value) {
        stmt.bindLong(1, value.getStrength_evaluation_test_id());
        stmt.bindLong(2, value.getGraph_limit());
        stmt.bindLong(3, value.getStrength_evaluation_body_part_id());
        stmt.bindLong(4, value.getStrength_evaluation_movement_id());
        final int _tmp;
        // is_preferred is stored as an integer: true binds 1 and false binds 0.
        _tmp = value.is_preferred() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__preparedStmtOfUpdateSingleTestPreference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE strength_evaluation_test_table SET is_preferred = ? WHERE strength_evaluation_test_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllTestPreferenceBasedOnBodyPart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Body part ids 2 and 3 are fixed in the SQL, so the only value bound at run time is the
        // new preference in placeholder 1.
        final String _query = "UPDATE strength_evaluation_test_table SET is_preferred = ? WHERE strength_evaluation_body_part_id == 2 OR strength_evaluation_body_part_id == 3";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllFromTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM strength_evaluation_test_table";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so either every row is written or, if any insert
  // throws, none are. An empty list commits without changes.
  @Override
  public Object insertAllStrengthEvaluationTests(final List<StrengthEvaluationTestTable> sides,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStrengthEvaluationTestTable.insert(sides);
          // The transaction is marked successful only after every row has been inserted; if insert
          // throws, endTransaction below rolls all rows back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllStrengthEvaluationTests(final Continuation<? super List<StrengthEvaluationTestTable>> continuation) {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM strength_evaluation_test_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StrengthEvaluationTestTable>>() {
      @Override
      public List<StrengthEvaluationTestTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, so the column order of SELECT *
          // does not matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfStrengthEvaluationTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_test_id");
          final int _cursorIndexOfGraphLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "graph_limit");
          final int _cursorIndexOfStrengthEvaluationBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_body_part_id");
          final int _cursorIndexOfStrengthEvaluationMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_movement_id");
          final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preferred");
          // Sized to the row count up front; an empty table gives an empty list, never null.
          final List<StrengthEvaluationTestTable> _result = new ArrayList<StrengthEvaluationTestTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StrengthEvaluationTestTable _item;
            final int _tmpStrength_evaluation_test_id;
            _tmpStrength_evaluation_test_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationTestId);
            final int _tmpGraph_limit;
            _tmpGraph_limit = _cursor.getInt(_cursorIndexOfGraphLimit);
            final int _tmpStrength_evaluation_body_part_id;
            _tmpStrength_evaluation_body_part_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationBodyPartId);
            final int _tmpStrength_evaluation_movement_id;
            _tmpStrength_evaluation_movement_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationMovementId);
            final boolean _tmpIs_preferred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPreferred);
            // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
            _tmpIs_preferred = _tmp != 0;
            _item = new StrengthEvaluationTestTable(_tmpStrength_evaluation_test_id,_tmpGraph_limit,_tmpStrength_evaluation_body_part_id,_tmpStrength_evaluation_movement_id,_tmpIs_preferred);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the one-use query is returned to its pool even when mapping
          // throws, because every call acquires a new query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Sets is_preferred for the single row with the given test id; if no row has that id, nothing
  // changes and no error is raised.
  @Override
  public Object updateSingleTestPreference(final boolean preferenceValue, final int testID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingleTestPreference.acquire();
        // Placeholders are bound in SQL order: first the preference as 1 or 0, then the test id
        // for the WHERE clause.
        int _argIndex = 1;
        final int _tmp;
        _tmp = preferenceValue ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, testID);
        __db.beginTransaction();
        try {
          // The returned count of changed rows is not used, so the caller gets no sign of whether
          // the id existed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, so that the next call can reuse the same compiled
          // statement.
          __preparedStmtOfUpdateSingleTestPreference.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes the same preference to every row of body parts 2 and 3 in one statement, whatever each
  // row held before. Rows of other body parts keep their value.
  @Override
  public Object updateAllTestPreferenceBasedOnBodyPart(final boolean preferenceValue, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllTestPreferenceBasedOnBodyPart.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = preferenceValue ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAllTestPreferenceBasedOnBodyPart.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns all tests of one body part; for example, bodyPartID 4 returns every row whose
  // strength_evaluation_body_part_id is 4. An id with no rows gives an empty list.
  @Override
  public Object getAllTestBasedOnBodyPart(final int bodyPartID, final Continuation<? super List<StrengthEvaluationTestTable>> continuation) {
    final String _sql = "SELECT * FROM strength_evaluation_test_table WHERE strength_evaluation_body_part_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bodyPartID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StrengthEvaluationTestTable>>() {
      @Override
      public List<StrengthEvaluationTestTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStrengthEvaluationTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_test_id");
          final int _cursorIndexOfGraphLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "graph_limit");
          final int _cursorIndexOfStrengthEvaluationBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_body_part_id");
          final int _cursorIndexOfStrengthEvaluationMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_evaluation_movement_id");
          final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preferred");
          final List<StrengthEvaluationTestTable> _result = new ArrayList<StrengthEvaluationTestTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StrengthEvaluationTestTable _item;
            final int _tmpStrength_evaluation_test_id;
            _tmpStrength_evaluation_test_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationTestId);
            final int _tmpGraph_limit;
            _tmpGraph_limit = _cursor.getInt(_cursorIndexOfGraphLimit);
            final int _tmpStrength_evaluation_body_part_id;
            _tmpStrength_evaluation_body_part_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationBodyPartId);
            final int _tmpStrength_evaluation_movement_id;
            _tmpStrength_evaluation_movement_id = _cursor.getInt(_cursorIndexOfStrengthEvaluationMovementId);
            final boolean _tmpIs_preferred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPreferred);
            _tmpIs_preferred = _tmp != 0;
            _item = new StrengthEvaluationTestTable(_tmpStrength_evaluation_test_id,_tmpGraph_limit,_tmpStrength_evaluation_body_part_id,_tmpStrength_evaluation_movement_id,_tmpIs_preferred);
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

  // Counts the preferred tests of one body part. With three rows for body part 1, two of them with
  // is_preferred set to 1, the result is 2.
  @Override
  public Object getNumberOfPreferredMuscles(final int bodyPartID, final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM strength_evaluation_test_table WHERE is_preferred == 1 AND strength_evaluation_body_part_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bodyPartID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one non-null row, so this returns the count itself: 0
          // for a body part with no preferred rows.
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

  // Deletes every row of the table in one transaction; the table itself remains.
  @Override
  public Object clearAllFromTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFromTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllFromTable.release(_stmt);
        }
      }
    }, continuation);
  }

  // No type converters are needed, since every column maps to an int or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
