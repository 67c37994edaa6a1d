/*
 * Stores, clears and reads rows of the balance_evaluations table. Each operation is a suspending
 * call run by CoroutinesRoom.execute against the one database given to the constructor. The
 * constructor prepares an insertion adapter that maps BalanceEvaluationsTable objects onto five
 * INSERT OR REPLACE placeholders, plus a shared DELETE statement for clearing.
 * insertAllEvaluations writes a whole list in one transaction, getAllEvaluations returns every
 * row, and getEvaluationsBasedOnId returns the first row matching an id, or null. Booleans are
 * stored as 1 or 0, and the evaluation code may be NULL.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class BalanceEvaluationsDao_Impl implements BalanceEvaluationsDao {
  // Database that all statements and transactions of this class use.
  private final RoomDatabase __db;

  // Reused for every insert; bind fills the five placeholders from one object per call.
  private final EntityInsertionAdapter<BalanceEvaluationsTable> __insertionAdapterOfBalanceEvaluationsTable;

  // Shared DELETE statement; each call acquires it and must release it so the next call can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfClearEvaluationTable;

  public BalanceEvaluationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceEvaluationsTable = new EntityInsertionAdapter<BalanceEvaluationsTable>(__db) {
      @Override
      public String createQuery() {
        // The id is bound directly, with no nullif, so an object with id 0 is written with 0. OR
        // REPLACE overwrites any existing row that conflicts on a unique or primary key instead of
        // failing, so re-inserting the same list replaces rather than duplicates rows that share a
        // key.
        return "INSERT OR REPLACE INTO `balance_evaluations` (`balance_evaluation_id`,`balance_evaluation_code`,`limit_angle`,`has_video_calibration`,`has_side`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceEvaluationsTable value) {
        // Positions 1 to 5 must follow the column list in the INSERT text.
        stmt.bindLong(1, value.getBalance_evaluation_id());
        // A null code is bound as SQL NULL, which the readers turn back into null.
        if (value.getBalance_evaluation_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBalance_evaluation_code());
        }
        stmt.bindLong(3, value.getLimit_angle());
        final int _tmp;
        // true is stored as 1 and false as 0; the readers below treat any nonzero value as true.
        _tmp = value.getHas_video_calibration() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHas_side() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__preparedStmtOfClearEvaluationTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is deleted.
        final String _query = "DELETE FROM balance_evaluations";
        return _query;
      }
    };
  }

  @Override
  public Object insertAllEvaluations(final List<BalanceEvaluationsTable> evaluationsList,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in under one transaction. If row three of five fails,
        // setTransactionSuccessful is skipped and endTransaction rolls back rows one and two as
        // well. An empty list commits with no rows written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBalanceEvaluationsTable.insert(evaluationsList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearEvaluationTable(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the statement
        // is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvaluationTable.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded, so an already empty table clears without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEvaluationTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllEvaluations(
      Continuation<? super List<BalanceEvaluationsTable>> $completion) {
    // There is no ORDER BY, so row order is whatever SQLite returns, and callers should not rely
    // on it.
    final String _sql = "SELECT * FROM balance_evaluations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the query be aborted if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BalanceEvaluationsTable>>() {
      @Override
      public List<BalanceEvaluationsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails the call with an exception if any of the five columns is
          // missing from the result.
          final int _cursorIndexOfBalanceEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_evaluation_id");
          final int _cursorIndexOfBalanceEvaluationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_evaluation_code");
          final int _cursorIndexOfLimitAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_angle");
          final int _cursorIndexOfHasVideoCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "has_video_calibration");
          final int _cursorIndexOfHasSide = CursorUtil.getColumnIndexOrThrow(_cursor, "has_side");
          // The list is presized to the row count; an empty table gives an empty list, not null.
          final List<BalanceEvaluationsTable> _result = new ArrayList<BalanceEvaluationsTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BalanceEvaluationsTable _item;
            final int _tmpBalance_evaluation_id;
            _tmpBalance_evaluation_id = _cursor.getInt(_cursorIndexOfBalanceEvaluationId);
            final String _tmpBalance_evaluation_code;
            if (_cursor.isNull(_cursorIndexOfBalanceEvaluationCode)) {
              _tmpBalance_evaluation_code = null;
            } else {
              _tmpBalance_evaluation_code = _cursor.getString(_cursorIndexOfBalanceEvaluationCode);
            }
            final int _tmpLimit_angle;
            _tmpLimit_angle = _cursor.getInt(_cursorIndexOfLimitAngle);
            final boolean _tmpHas_video_calibration;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasVideoCalibration);
            // Any nonzero stored value becomes true; only 0 reads as false.
            _tmpHas_video_calibration = _tmp != 0;
            final boolean _tmpHas_side;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasSide);
            _tmpHas_side = _tmp_1 != 0;
            _item = new BalanceEvaluationsTable(_tmpBalance_evaluation_id,_tmpBalance_evaluation_code,_tmpLimit_angle,_tmpHas_video_calibration,_tmpHas_side);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getEvaluationsBasedOnId(final int id,
      Continuation<? super BalanceEvaluationsTable> $completion) {
    // The query declares one argument, and the id is bound as a long at placeholder 1.
    final String _sql = "SELECT * FROM balance_evaluations WHERE balance_evaluation_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This read runs without a transaction, as the false flag shows.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BalanceEvaluationsTable>() {
      @Override
      public BalanceEvaluationsTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBalanceEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_evaluation_id");
          final int _cursorIndexOfBalanceEvaluationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_evaluation_code");
          final int _cursorIndexOfLimitAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_angle");
          final int _cursorIndexOfHasVideoCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "has_video_calibration");
          final int _cursorIndexOfHasSide = CursorUtil.getColumnIndexOrThrow(_cursor, "has_side");
          final BalanceEvaluationsTable _result;
          // Only the first matching row is mapped and any further rows are ignored. No match
          // yields null rather than an exception, so a missing id such as 99 returns null to the
          // caller.
          if(_cursor.moveToFirst()) {
            final int _tmpBalance_evaluation_id;
            _tmpBalance_evaluation_id = _cursor.getInt(_cursorIndexOfBalanceEvaluationId);
            final String _tmpBalance_evaluation_code;
            if (_cursor.isNull(_cursorIndexOfBalanceEvaluationCode)) {
              _tmpBalance_evaluation_code = null;
            } else {
              _tmpBalance_evaluation_code = _cursor.getString(_cursorIndexOfBalanceEvaluationCode);
            }
            final int _tmpLimit_angle;
            _tmpLimit_angle = _cursor.getInt(_cursorIndexOfLimitAngle);
            final boolean _tmpHas_video_calibration;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasVideoCalibration);
            _tmpHas_video_calibration = _tmp != 0;
            final boolean _tmpHas_side;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasSide);
            _tmpHas_side = _tmp_1 != 0;
            _result = new BalanceEvaluationsTable(_tmpBalance_evaluation_id,_tmpBalance_evaluation_code,_tmpLimit_angle,_tmpHas_video_calibration,_tmpHas_side);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are released whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The list is empty because every column maps directly to int, String or boolean without a
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
