/*
 * Stores, clears and lists rows of the balance_evaluation_queue table through Room, each call
 * running as a suspending operation handed to CoroutinesRoom.execute. The constructor builds two
 * reusable pieces bound to the same database: an insertion adapter that maps a
 * BalanceEvaluationQueue object onto the eleven INSERT OR REPLACE placeholders, and a shared
 * DELETE statement. Both writers run inside an explicit transaction. The reader maps each cursor
 * row back into a BalanceEvaluationQueue in ascending id_eval_queue order. Booleans travel as 1 or
 * 0, and strings may be NULL in both directions.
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
public final class BalanceEvaluationQueueDao_Impl implements BalanceEvaluationQueueDao {
  // Database that every statement and transaction in this class runs against; it is fixed at
  // construction.
  private final RoomDatabase __db;

  // Reused for every insert; bind fills its placeholders from one object per call.
  private final EntityInsertionAdapter<BalanceEvaluationQueue> __insertionAdapterOfBalanceEvaluationQueue;

  // Single DELETE statement shared across calls; each use must acquire it and release it
  // afterwards so it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public BalanceEvaluationQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceEvaluationQueue = new EntityInsertionAdapter<BalanceEvaluationQueue>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object with id 0 is inserted with NULL in
        // id_eval_queue rather than 0, while a nonzero id such as 7 passes through unchanged and,
        // under OR REPLACE, overwrites any row that conflicts with it on a unique key.
        return "INSERT OR REPLACE INTO `balance_evaluation_queue` (`id_eval_queue`,`balance_evaluation_id`,`balance_evaluation_code`,`balance_side_code`,`balance_side_text`,`balance_duration`,`balance_limit`,`balance_has_video_calib`,`balance_has_eyes`,`balance_has_instability`,`balance_has_biofeedback`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceEvaluationQueue value) {
        // Positions 1 to 11 must follow the column order in the INSERT text; swapping two binds
        // would silently write values into the wrong columns.
        stmt.bindLong(1, value.getId_eval_queue());
        stmt.bindLong(2, value.getBalance_evaluation_id());
        // Null strings are bound as SQL NULL so the reader can restore them as null.
        if (value.getBalance_evaluation_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBalance_evaluation_code());
        }
        if (value.getBalance_side_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBalance_side_code());
        }
        if (value.getBalance_side_text() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBalance_side_text());
        }
        stmt.bindLong(6, value.getBalance_duration());
        stmt.bindLong(7, value.getBalance_limit());
        final int _tmp;
        // true is stored as 1 and false as 0; the reader treats any nonzero value as true.
        _tmp = value.getBalance_has_video_calib() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBalance_has_eyes() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getBalance_has_instability() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getBalance_has_biofeedback() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
      }
    };
    // The DELETE has no WHERE clause, so running it empties the whole table.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM balance_evaluation_queue";
        return _query;
      }
    };
  }

  @Override
  public Object insertEvaluationInQueue(final BalanceEvaluationQueue evaluation,
      Continuation<? super Unit> $completion) {
    // Passing true marks this work as transactional; the explicit begin and end below wrap the
    // actual insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally; if it throws,
        // endTransaction in finally rolls the insert back and the exception propagates to the
        // caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBalanceEvaluationQueue.insert(evaluation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearTable(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction opens and released in finally
        // after it closes, so it is returned even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        __db.beginTransaction();
        try {
          // The returned count of deleted rows is ignored, so clearing an already empty table
          // completes the same way as clearing a full one.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllTheEvaluationsInQueue(
      Continuation<? super List<BalanceEvaluationQueue>> $completion) {
    // Sorting by id_eval_queue ascending fixes the list order; without ORDER BY, SQLite could
    // return rows in any order.
    final String _sql = "SELECT * FROM balance_evaluation_queue order by id_eval_queue ASC";
    // 0 declares no bind arguments; the pooled query object is handed back by release in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets the query be aborted if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BalanceEvaluationQueue>>() {
      @Override
      public List<BalanceEvaluationQueue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
          // throws if a named column is missing from the result.
          final int _cursorIndexOfIdEvalQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "id_eval_queue");
          final int _cursorIndexOfBalanceEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_evaluation_id");
          final int _cursorIndexOfBalanceEvaluationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_evaluation_code");
          final int _cursorIndexOfBalanceSideCode = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_side_code");
          final int _cursorIndexOfBalanceSideText = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_side_text");
          final int _cursorIndexOfBalanceDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_duration");
          final int _cursorIndexOfBalanceLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_limit");
          final int _cursorIndexOfBalanceHasVideoCalib = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_has_video_calib");
          final int _cursorIndexOfBalanceHasEyes = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_has_eyes");
          final int _cursorIndexOfBalanceHasInstability = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_has_instability");
          final int _cursorIndexOfBalanceHasBiofeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_has_biofeedback");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<BalanceEvaluationQueue> _result = new ArrayList<BalanceEvaluationQueue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BalanceEvaluationQueue _item;
            final int _tmpId_eval_queue;
            _tmpId_eval_queue = _cursor.getInt(_cursorIndexOfIdEvalQueue);
            final int _tmpBalance_evaluation_id;
            _tmpBalance_evaluation_id = _cursor.getInt(_cursorIndexOfBalanceEvaluationId);
            final String _tmpBalance_evaluation_code;
            if (_cursor.isNull(_cursorIndexOfBalanceEvaluationCode)) {
              _tmpBalance_evaluation_code = null;
            } else {
              _tmpBalance_evaluation_code = _cursor.getString(_cursorIndexOfBalanceEvaluationCode);
            }
            final String _tmpBalance_side_code;
            if (_cursor.isNull(_cursorIndexOfBalanceSideCode)) {
              _tmpBalance_side_code = null;
            } else {
              _tmpBalance_side_code = _cursor.getString(_cursorIndexOfBalanceSideCode);
            }
            final String _tmpBalance_side_text;
            if (_cursor.isNull(_cursorIndexOfBalanceSideText)) {
              _tmpBalance_side_text = null;
            } else {
              _tmpBalance_side_text = _cursor.getString(_cursorIndexOfBalanceSideText);
            }
            final int _tmpBalance_duration;
            _tmpBalance_duration = _cursor.getInt(_cursorIndexOfBalanceDuration);
            final int _tmpBalance_limit;
            _tmpBalance_limit = _cursor.getInt(_cursorIndexOfBalanceLimit);
            final boolean _tmpBalance_has_video_calib;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBalanceHasVideoCalib);
            // Any nonzero value, not only 1, becomes true: a stored 2 reads as true and a stored 0
            // as false.
            _tmpBalance_has_video_calib = _tmp != 0;
            final boolean _tmpBalance_has_eyes;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBalanceHasEyes);
            _tmpBalance_has_eyes = _tmp_1 != 0;
            final boolean _tmpBalance_has_instability;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBalanceHasInstability);
            _tmpBalance_has_instability = _tmp_2 != 0;
            final boolean _tmpBalance_has_biofeedback;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBalanceHasBiofeedback);
            _tmpBalance_has_biofeedback = _tmp_3 != 0;
            // Constructor arguments follow the same eleven-field order as the INSERT binds.
            _item = new BalanceEvaluationQueue(_tmpId_eval_queue,_tmpBalance_evaluation_id,_tmpBalance_evaluation_code,_tmpBalance_side_code,_tmpBalance_side_text,_tmpBalance_duration,_tmpBalance_limit,_tmpBalance_has_video_calib,_tmpBalance_has_eyes,_tmpBalance_has_instability,_tmpBalance_has_biofeedback);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are released whether the mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The list is empty because every column maps directly to int, String or boolean, none of which
  // needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
