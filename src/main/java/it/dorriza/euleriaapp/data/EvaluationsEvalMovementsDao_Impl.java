/*
 * Stores and reads rows of the evaluations_eval_movements table for a Room database, turning each
 * row into an EvaluationsEvalMovements object with five columns. Every call except getLimit and
 * getRequiredConverters takes a Continuation and hands its work to CoroutinesRoom.execute, so
 * callers suspend while the SQL runs off the calling thread. Writes run inside an explicit
 * transaction, and the three fixed UPDATE/DELETE statements are built once in the constructor and
 * borrowed with acquire/release per call. Reads build a pooled RoomSQLiteQuery, map the cursor row
 * by row and release the query in a finally block. getLimit instead returns a Flow that re-queries
 * whenever the table changes.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationsEvalMovementsDao_Impl implements EvaluationsEvalMovementsDao {
  // Database handle shared by every method: it opens the transactions, runs the cursor queries and
  // owns the pool that the prepared statements below borrow from.
  private final RoomDatabase db;

  // Binds an EvaluationsEvalMovements to the INSERT statement; used only by
  // insertAllEvaluationsEvalMovements, which hands it the whole list in one call.
  private final EntityInsertionAdapter<EvaluationsEvalMovements> insertionAdapterOfEvaluationsEvalMovements;

  // Reusable compiled statements: each is created lazily by Room, handed out by acquire() and must
  // be given back with release() once the call finishes, or the next call has to compile a fresh
  // copy.
  private final SharedSQLiteStatement preparedStmtOfUpdateEvaluationsEvalMovementsPreferred;

  private final SharedSQLiteStatement preparedStmtOfUpdateEvaluationsAllEvalMovementsPreferred;

  private final SharedSQLiteStatement preparedStmtOfClearEvaluationEvalMovementTable;

  public EvaluationsEvalMovementsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfEvaluationsEvalMovements = new EntityInsertionAdapter<EvaluationsEvalMovements>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing unique or primary key overwrites it
        // rather than failing, so re-inserting the same list is not an error. The column order
        // here fixes the bind indexes 1 to 5 in bind().
        return "INSERT OR REPLACE INTO `evaluations_eval_movements` (`evaluation_eval_movement_id`,`evaluation_id`,`eval_movement_id`,`eval_movement_graph_limit`,`is_preferred`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationsEvalMovements value) {
        stmt.bindLong(1, value.getEvaluation_eval_movement_id());
        stmt.bindLong(2, value.getEvaluation_id());
        stmt.bindLong(3, value.getEval_movement_id());
        stmt.bindLong(4, value.getEval_movement_graph_limit());
        final int _tmp;
        // SQLite has no boolean column, so the flag is stored as 1 or 0; the readers turn any
        // non-zero value back into true.
        _tmp = value.is_preferred() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.preparedStmtOfUpdateEvaluationsEvalMovementsPreferred = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new flag and the second is the row key, which is why the
        // update method binds preferred at index 1 and the id at index 2.
        final String _query = "UPDATE evaluations_eval_movements SET is_preferred=? WHERE evaluation_eval_movement_id =?";
        return _query;
      }
    };
    this.preparedStmtOfUpdateEvaluationsAllEvalMovementsPreferred = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this sets the flag on every row of the table, across all evaluations.
        final String _query = "UPDATE evaluations_eval_movements SET is_preferred=?";
        return _query;
      }
    };
    this.preparedStmtOfClearEvaluationEvalMovementTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the whole table; the table itself and its schema stay.
        final String _query = "DELETE FROM evaluations_eval_movements";
        return _query;
      }
    };
  }

  @Override
  public Object insertAllEvaluationsEvalMovements(
      final List<EvaluationsEvalMovements> evaluationsEvalMovementsList,
      final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable in a transaction context; the callable also
    // opens its own transaction, which nests inside it.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All inserts share one transaction, so the list is committed as a whole: if the second of
        // three rows throws, setTransactionSuccessful is skipped and endTransaction rolls back the
        // first row too.
        db.beginTransaction();
        try {
          insertionAdapterOfEvaluationsEvalMovements.insert(evaluationsEvalMovementsList);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEvaluationsEvalMovementsPreferred(final int idEval, final boolean preferred,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrowed statement, bound anew on each call; the finally block below gives it back even
        // if the update throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdateEvaluationsEvalMovementsPreferred.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = preferred ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // idEval is matched against evaluation_eval_movement_id, the row key, not evaluation_id;
        // passing an evaluation id here would update whichever row happens to have that key.
        _stmt.bindLong(_argIndex, idEval);
        db.beginTransaction();
        try {
          // No row count is returned; an id with no matching row simply changes nothing.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Released only after endTransaction so the statement is not handed to another caller
          // while this transaction still uses it.
          preparedStmtOfUpdateEvaluationsEvalMovementsPreferred.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEvaluationsAllEvalMovementsPreferred(final boolean preferred,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdateEvaluationsAllEvalMovementsPreferred.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = preferred ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        db.beginTransaction();
        try {
          // Touches every row in the table, as the query has no filter.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          preparedStmtOfUpdateEvaluationsAllEvalMovementsPreferred.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearEvaluationEvalMovementTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = preparedStmtOfClearEvaluationEvalMovementTable.acquire();
        db.beginTransaction();
        try {
          // Deletes every row, but only commits if executeUpdateDelete returns normally; a failure
          // leaves the table as it was.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          preparedStmtOfClearEvaluationEvalMovementTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllEvaluationsEvalMovements(
      final Continuation<? super List<EvaluationsEvalMovements>> continuation) {
    final String _sql = "SELECT * FROM evaluations_eval_movements";
    // Zero bind arguments: the query has no placeholders. The RoomSQLiteQuery comes from a shared
    // pool and is returned by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort the running query instead of waiting for it to
    // finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False: a plain read with no transaction around it.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<EvaluationsEvalMovements>>() {
      @Override
      public List<EvaluationsEvalMovements> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up once per query rather than per row; a column missing
          // from the result makes this throw instead of reading the wrong column.
          final int _cursorIndexOfEvaluationEvalMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_eval_movement_id");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_id");
          final int _cursorIndexOfEvalMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_movement_id");
          final int _cursorIndexOfEvalMovementGraphLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_movement_graph_limit");
          final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preferred");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<EvaluationsEvalMovements> _result = new ArrayList<EvaluationsEvalMovements>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvaluationsEvalMovements _item;
            final int _tmpEvaluation_eval_movement_id;
            _tmpEvaluation_eval_movement_id = _cursor.getInt(_cursorIndexOfEvaluationEvalMovementId);
            final int _tmpEvaluation_id;
            _tmpEvaluation_id = _cursor.getInt(_cursorIndexOfEvaluationId);
            final int _tmpEval_movement_id;
            _tmpEval_movement_id = _cursor.getInt(_cursorIndexOfEvalMovementId);
            final int _tmpEval_movement_graph_limit;
            _tmpEval_movement_graph_limit = _cursor.getInt(_cursorIndexOfEvalMovementGraphLimit);
            final boolean _tmpIs_preferred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPreferred);
            // Any non-zero stored value reads as true, matching the 1/0 written by the insert and
            // update paths.
            _tmpIs_preferred = _tmp != 0;
            _item = new EvaluationsEvalMovements(_tmpEvaluation_eval_movement_id,_tmpEvaluation_id,_tmpEval_movement_id,_tmpEval_movement_graph_limit,_tmpIs_preferred);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor and pooled query are both freed whether mapping succeeds or throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getEvaluationsEvalMovementsBasedOnId(final int id,
      final Continuation<? super List<EvaluationsEvalMovements>> continuation) {
    // Same mapping as getAllEvaluationsEvalMovements, limited to one evaluation; an id with no
    // rows gives an empty list.
    final String _sql = "SELECT * FROM evaluations_eval_movements WHERE evaluation_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<EvaluationsEvalMovements>>() {
      @Override
      public List<EvaluationsEvalMovements> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfEvaluationEvalMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_eval_movement_id");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_id");
          final int _cursorIndexOfEvalMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_movement_id");
          final int _cursorIndexOfEvalMovementGraphLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_movement_graph_limit");
          final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preferred");
          final List<EvaluationsEvalMovements> _result = new ArrayList<EvaluationsEvalMovements>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvaluationsEvalMovements _item;
            final int _tmpEvaluation_eval_movement_id;
            _tmpEvaluation_eval_movement_id = _cursor.getInt(_cursorIndexOfEvaluationEvalMovementId);
            final int _tmpEvaluation_id;
            _tmpEvaluation_id = _cursor.getInt(_cursorIndexOfEvaluationId);
            final int _tmpEval_movement_id;
            _tmpEval_movement_id = _cursor.getInt(_cursorIndexOfEvalMovementId);
            final int _tmpEval_movement_graph_limit;
            _tmpEval_movement_graph_limit = _cursor.getInt(_cursorIndexOfEvalMovementGraphLimit);
            final boolean _tmpIs_preferred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPreferred);
            _tmpIs_preferred = _tmp != 0;
            _item = new EvaluationsEvalMovements(_tmpEvaluation_eval_movement_id,_tmpEvaluation_id,_tmpEval_movement_id,_tmpEval_movement_graph_limit,_tmpIs_preferred);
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
  public Object getNumberOfPreferredMovements(final int evaluationId,
      final Continuation<? super Integer> continuation) {
    // COUNT(*) always yields exactly one non-null row, so for an evaluation with no preferred rows
    // the result is 0 and the null branches below are not reached. The filter matches only a
    // stored 1, not any non-zero flag.
    final String _sql = "SELECT COUNT(*)FROM evaluations_eval_movements WHERE evaluation_id=? and is_preferred = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // Reads column 0, the count, from the single result row.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public Object getAllPreferredMovements(final int evaluationId,
      final Continuation<? super List<EvaluationsEvalMovements>> continuation) {
    // Only rows whose flag is stored as exactly 1 pass the filter; the mapping below is the same
    // as in the other list queries.
    final String _sql = "SELECT * FROM evaluations_eval_movements WHERE evaluation_id=? and is_preferred = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<EvaluationsEvalMovements>>() {
      @Override
      public List<EvaluationsEvalMovements> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfEvaluationEvalMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_eval_movement_id");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_id");
          final int _cursorIndexOfEvalMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_movement_id");
          final int _cursorIndexOfEvalMovementGraphLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_movement_graph_limit");
          final int _cursorIndexOfIsPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preferred");
          final List<EvaluationsEvalMovements> _result = new ArrayList<EvaluationsEvalMovements>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvaluationsEvalMovements _item;
            final int _tmpEvaluation_eval_movement_id;
            _tmpEvaluation_eval_movement_id = _cursor.getInt(_cursorIndexOfEvaluationEvalMovementId);
            final int _tmpEvaluation_id;
            _tmpEvaluation_id = _cursor.getInt(_cursorIndexOfEvaluationId);
            final int _tmpEval_movement_id;
            _tmpEval_movement_id = _cursor.getInt(_cursorIndexOfEvalMovementId);
            final int _tmpEval_movement_graph_limit;
            _tmpEval_movement_graph_limit = _cursor.getInt(_cursorIndexOfEvalMovementGraphLimit);
            final boolean _tmpIs_preferred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPreferred);
            _tmpIs_preferred = _tmp != 0;
            _item = new EvaluationsEvalMovements(_tmpEvaluation_eval_movement_id,_tmpEvaluation_id,_tmpEval_movement_id,_tmpEval_movement_graph_limit,_tmpIs_preferred);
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
  public Flow<Integer> getLimit(final int movementID, final int evaluationId) {
    // Selects one column; if several rows share this movement and evaluation pair, only the first
    // row the cursor returns is used.
    final String _sql = "SELECT eval_movement_graph_limit from evaluations_eval_movements where eval_movement_id=? and evaluation_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, movementID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, evaluationId);
    // The table name array tells Room which table to watch: any write to it re-runs the callable
    // and emits the new value to collectors.
    return CoroutinesRoom.createFlow(db, false, new String[]{"evaluations_eval_movements"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // No matching row, or a NULL limit, both come out as a null emission rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is re-run on every table change, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: none of the queries here needs a type converter, since every column is
  // read and bound as a plain int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
