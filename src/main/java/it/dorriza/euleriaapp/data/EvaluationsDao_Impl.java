/*
 * Implements the DAO for the evaluations table over one RoomDatabase, offering suspending inserts,
 * updates, a full delete and two reads, all run through CoroutinesRoom.execute. The constructor
 * prepares a replacing bulk insert and four shared statements. Each write borrows its statement,
 * binds arguments in placeholder order, runs it in a transaction and releases it in finally. Reads
 * bind into a pooled RoomSQLiteQuery and map each cursor row to an Evaluations object, reading all
 * five columns as ints. Two updates filter on evaluations_id, while updateEvaluations filters on
 * side_id and may change many rows in one call.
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

@SuppressWarnings("unchecked")
public final class EvaluationsDao_Impl implements EvaluationsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Evaluations> __insertionAdapterOfEvaluations;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and is shared by every call of its method
   * through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEvaluationsRepetitionsNumber;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEvaluationsRestTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEvaluations;

  private final SharedSQLiteStatement __preparedStmtOfClearEvaluationTable;

  public EvaluationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvaluations = new EntityInsertionAdapter<Evaluations>(__db) {
      @Override
      public String createQuery() {
        // All five columns are bound, including evaluations_id, so the caller chooses the key;
        // with OR REPLACE, a row that clashes on a key or unique column is overwritten instead of
        // raising a constraint error.
        return "INSERT OR REPLACE INTO `evaluations` (`evaluations_id`,`eval_bodypart_id`,`side_id`,`repetition_number`,`rest_time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Evaluations value) {
        // bindLong widens each int; no column here is nullable, so no bindNull branch is needed.
        stmt.bindLong(1, value.getEvaluations_id());
        stmt.bindLong(2, value.getEval_bodypart_id());
        stmt.bindLong(3, value.getSide_id());
        stmt.bindLong(4, value.getRepetition_number());
        stmt.bindLong(5, value.getRest_time());
      }
    };
    this.__preparedStmtOfUpdateEvaluationsRepetitionsNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE evaluations SET repetition_number=? WHERE evaluations_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEvaluationsRestTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE evaluations SET rest_time=? WHERE evaluations_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEvaluations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on side_id, so one call rewrites rest_time and repetition_number for every row
        // of that side, whether that is several rows or none.
        final String _query = "UPDATE evaluations SET rest_time=?, repetition_number=? WHERE side_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearEvaluationTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM evaluations";
        return _query;
      }
    };
  }

  @Override
  public Object insertAllEvaluations(final List<Evaluations> evaluationsList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction: if any row fails, setTransactionSuccessful is
        // skipped and endTransaction rolls all of them back, so the list is stored entirely or not
        // at all; an empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvaluations.insert(evaluationsList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEvaluationsRepetitionsNumber(final int idEval, final int repetitions,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction begins and released after it ends;
        // releasing in finally lets the next call reuse it even if the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEvaluationsRepetitionsNumber.acquire();
        int _argIndex = 1;
        // Placeholder 1 is the new repetition_number and placeholder 2 the evaluations_id; for
        // example idEval 4 and repetitions 10 give UPDATE evaluations SET repetition_number=10
        // WHERE evaluations_id=4.
        _stmt.bindLong(_argIndex, repetitions);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, idEval);
        __db.beginTransaction();
        try {
          // An id that matches no row updates nothing and raises no error, since the affected-row
          // count is ignored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateEvaluationsRepetitionsNumber.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEvaluationsRestTime(final int idEval, final int restTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEvaluationsRestTime.acquire();
        int _argIndex = 1;
        // Same order as the repetitions update: restTime fills ?1 and idEval ?2, so idEval 4 with
        // restTime 30 sets rest_time to 30 on the row with evaluations_id 4.
        _stmt.bindLong(_argIndex, restTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, idEval);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateEvaluationsRestTime.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEvaluations(final int restTime, final int repetition_number, final int side,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEvaluations.acquire();
        int _argIndex = 1;
        // The indices follow the placeholders (rest_time, repetition_number, then side_id in the
        // WHERE clause), not the order of the table's columns.
        _stmt.bindLong(_argIndex, restTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, repetition_number);
        _argIndex = 3;
        // For restTime 60, repetition_number 8 and side 2, every row with side_id 2 ends up with
        // rest_time 60 and repetition_number 8.
        _stmt.bindLong(_argIndex, side);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateEvaluations.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearEvaluationTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvaluationTable.acquire();
        __db.beginTransaction();
        try {
          // Removes all rows of evaluations; clearing a table that is already empty succeeds
          // without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEvaluationTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllEvaluations(final Continuation<? super List<Evaluations>> continuation) {
    final String _sql = "SELECT * FROM evaluations";
    // Zero argument slots because the query has no placeholders; the pooled query is released in
    // finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without a transaction; the cancellation signal is handed to execute,
    // which links it to the coroutine's cancellation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Evaluations>>() {
      @Override
      public List<Evaluations> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by name once; a missing column makes getColumnIndexOrThrow throw
          // before any row is read.
          final int _cursorIndexOfEvaluationsId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluations_id");
          final int _cursorIndexOfEvalBodypartId = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_bodypart_id");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rest_time");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<Evaluations> _result = new ArrayList<Evaluations>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Evaluations _item;
            final int _tmpEvaluations_id;
            _tmpEvaluations_id = _cursor.getInt(_cursorIndexOfEvaluationsId);
            final int _tmpEval_bodypart_id;
            _tmpEval_bodypart_id = _cursor.getInt(_cursorIndexOfEvalBodypartId);
            final int _tmpSide_id;
            _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            final int _tmpRepetition_number;
            _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final int _tmpRest_time;
            _tmpRest_time = _cursor.getInt(_cursorIndexOfRestTime);
            // Arguments follow the constructor's order: evaluations_id, eval_bodypart_id, side_id,
            // repetition_number, rest_time.
            _item = new Evaluations(_tmpEvaluations_id,_tmpEval_bodypart_id,_tmpSide_id,_tmpRepetition_number,_tmpRest_time);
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
  public Object getEvaluationsBasedOnId(final int id,
      final Continuation<? super Evaluations> continuation) {
    // Matches eval_bodypart_id, not evaluations_id, so the id argument is treated as a body part
    // id.
    final String _sql = "SELECT * FROM evaluations WHERE eval_bodypart_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Evaluations>() {
      @Override
      public Evaluations call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEvaluationsId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluations_id");
          final int _cursorIndexOfEvalBodypartId = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_bodypart_id");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rest_time");
          final Evaluations _result;
          // Only the first row is mapped. Without ORDER BY, SQLite decides which of several
          // matches comes first. When nothing matches, the result is null, so callers must handle
          // a null result.
          if(_cursor.moveToFirst()) {
            final int _tmpEvaluations_id;
            _tmpEvaluations_id = _cursor.getInt(_cursorIndexOfEvaluationsId);
            final int _tmpEval_bodypart_id;
            _tmpEval_bodypart_id = _cursor.getInt(_cursorIndexOfEvalBodypartId);
            final int _tmpSide_id;
            _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            final int _tmpRepetition_number;
            _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final int _tmpRest_time;
            _tmpRest_time = _cursor.getInt(_cursorIndexOfRestTime);
            _result = new Evaluations(_tmpEvaluations_id,_tmpEval_bodypart_id,_tmpSide_id,_tmpRepetition_number,_tmpRest_time);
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

  /**
   * Empty since all five columns are plain ints, which need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
