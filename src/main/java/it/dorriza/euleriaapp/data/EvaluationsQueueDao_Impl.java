/*
 * Stores and reads rows of the evaluations_queue table for EvaluationsQueue objects through Room:
 * one call inserts or replaces a single row, one deletes every row, and one returns all rows
 * ordered by id_eval_queue ascending. Each DAO method hands its work to CoroutinesRoom.execute and
 * returns that call's Object result, so callers use them as suspending functions. The insertion
 * adapter and the DELETE statement are built once in the constructor and reused across calls, all
 * against the same database instance.
 */
package it.dorriza.euleriaapp.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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
public final class EvaluationsQueueDao_Impl implements EvaluationsQueueDao {
  // Database used by every operation here, both to open transactions and to run the select query.
  private final RoomDatabase __db;

  // Built once in the constructor; it writes one entity using the INSERT OR REPLACE query and the
  // bind order defined below.
  private final EntityInsertionAdapter<EvaluationsQueue> __insertionAdapterOfEvaluationsQueue;

  // Reusable DELETE statement; each use acquires it and must release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfClearTheTable;

  public EvaluationsQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvaluationsQueue = new EntityInsertionAdapter<EvaluationsQueue>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the key is not written as 0 and is left to
        // the database. OR REPLACE makes a uniqueness conflict overwrite the existing row instead
        // of failing.
        return "INSERT OR REPLACE INTO `evaluations_queue` (`id_eval_queue`,`evaluation_id`,`body_part_id`,`body_part_code`,`eval_movement_id`,`eval_movement_code`,`side_code`,`side`,`number_repetitions`,`rest_time`,`graph_limit`,`both_sides`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, EvaluationsQueue value) {
        // Bind indexes 1 to 12 follow the column list in the query above, so adding or reordering
        // a column means changing both places together.
        stmt.bindLong(1, value.getId_eval_queue());
        stmt.bindLong(2, value.getEvaluation_id());
        stmt.bindLong(3, value.getBody_part_id());
        // Nullable text fields are bound as SQL NULL rather than as a string, so a null code reads
        // back as null.
        if (value.getBody_part_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBody_part_code());
        }
        stmt.bindLong(5, value.getEval_movement_id());
        if (value.getEval_movement_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEval_movement_code());
        }
        if (value.getSide_code() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSide_code());
        }
        if (value.getSide() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSide());
        }
        stmt.bindLong(9, value.getNumber_repetitions());
        stmt.bindLong(10, value.getRest_time());
        stmt.bindLong(11, value.getGraph_limit());
        final int _tmp;
        // The boolean is stored as 1 or 0; reading it back treats any non-zero value as true.
        _tmp = value.getBoth_sides() ? 1 : 0;
        stmt.bindLong(12, _tmp);
      }
    };
    this.__preparedStmtOfClearTheTable = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM evaluations_queue";
        return _query;
      }
    };
  }

  @Override
  public Object insertEvaluationInQueue(final EvaluationsQueue evaluation,
      final Continuation<? super Unit> continuation) {
    // The true argument marks this as transactional work. The explicit begin,
    // setTransactionSuccessful and end sequence commits the insert only when insert returns
    // normally. If it throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvaluationsQueue.insert(evaluation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearTheTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it is returned even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTheTable.acquire();
        try {
          __db.beginTransaction();
          try {
            // With no WHERE clause every queued row is removed; the returned row count is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearTheTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllTheEvaluationsInQueue(
      final Continuation<? super List<EvaluationsQueue>> continuation) {
    // The ascending order on id_eval_queue gives callers the rows in key order.
    final String _sql = "SELECT * FROM evaluations_queue order by id_eval_queue ASC";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EvaluationsQueue>>() {
      @Override
      public List<EvaluationsQueue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before the loop. A column that is missing from
          // the result throws here instead of producing wrong fields.
          final int _cursorIndexOfIdEvalQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "id_eval_queue");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_id");
          final int _cursorIndexOfBodyPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "body_part_id");
          final int _cursorIndexOfBodyPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "body_part_code");
          final int _cursorIndexOfEvalMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_movement_id");
          final int _cursorIndexOfEvalMovementCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_movement_code");
          final int _cursorIndexOfSideCode = CursorUtil.getColumnIndexOrThrow(_cursor, "side_code");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfNumberRepetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_repetitions");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rest_time");
          final int _cursorIndexOfGraphLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "graph_limit");
          final int _cursorIndexOfBothSides = CursorUtil.getColumnIndexOrThrow(_cursor, "both_sides");
          // The list is sized from the row count. An empty table yields an empty list, not null.
          final List<EvaluationsQueue> _result = new ArrayList<EvaluationsQueue>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EvaluationsQueue _item;
            final int _tmpId_eval_queue;
            _tmpId_eval_queue = _cursor.getInt(_cursorIndexOfIdEvalQueue);
            final int _tmpEvaluation_id;
            _tmpEvaluation_id = _cursor.getInt(_cursorIndexOfEvaluationId);
            final int _tmpBody_part_id;
            _tmpBody_part_id = _cursor.getInt(_cursorIndexOfBodyPartId);
            final String _tmpBody_part_code;
            // Checking isNull first keeps a NULL text column as a null field instead of reading a
            // value from it.
            if (_cursor.isNull(_cursorIndexOfBodyPartCode)) {
              _tmpBody_part_code = null;
            } else {
              _tmpBody_part_code = _cursor.getString(_cursorIndexOfBodyPartCode);
            }
            final int _tmpEval_movement_id;
            _tmpEval_movement_id = _cursor.getInt(_cursorIndexOfEvalMovementId);
            final String _tmpEval_movement_code;
            if (_cursor.isNull(_cursorIndexOfEvalMovementCode)) {
              _tmpEval_movement_code = null;
            } else {
              _tmpEval_movement_code = _cursor.getString(_cursorIndexOfEvalMovementCode);
            }
            final String _tmpSide_code;
            if (_cursor.isNull(_cursorIndexOfSideCode)) {
              _tmpSide_code = null;
            } else {
              _tmpSide_code = _cursor.getString(_cursorIndexOfSideCode);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final int _tmpNumber_repetitions;
            _tmpNumber_repetitions = _cursor.getInt(_cursorIndexOfNumberRepetitions);
            final int _tmpRest_time;
            _tmpRest_time = _cursor.getInt(_cursorIndexOfRestTime);
            final int _tmpGraph_limit;
            _tmpGraph_limit = _cursor.getInt(_cursorIndexOfGraphLimit);
            final boolean _tmpBoth_sides;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBothSides);
            // Any non-zero stored value maps to true. For example 1 gives true and 0 gives false,
            // which matches what the bind step writes.
            _tmpBoth_sides = _tmp != 0;
            // Constructor arguments must stay in this order; it mirrors the column order used when
            // inserting.
            _item = new EvaluationsQueue(_tmpId_eval_queue,_tmpEvaluation_id,_tmpBody_part_id,_tmpBody_part_code,_tmpEval_movement_id,_tmpEval_movement_code,_tmpSide_code,_tmpSide,_tmpNumber_repetitions,_tmpRest_time,_tmpGraph_limit,_tmpBoth_sides);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally frees both even when building
          // the list throws; _statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The empty list means the entity needs no type converters; the boolean is mapped to an integer
  // directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
