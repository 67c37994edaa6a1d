/*
 * Maps the eval_movements table for Room. The constructor builds one insert adapter and one
 * reusable DELETE statement, both bound to the shared RoomDatabase. The four DAO methods each go
 * through CoroutinesRoom.execute, so callers suspend on the Continuation until the work finishes.
 * Writes pass true as the transaction flag and wrap their statement in begin,
 * setTransactionSuccessful and end, so a failure leaves the table unchanged. Reads pass false plus
 * a cancellation signal and turn cursor rows into EvalMovements objects, with a null movement_code
 * stored and read back as SQL NULL.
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
public final class EvalMovementsDao_Impl implements EvalMovementsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<EvalMovements> __insertionAdapterOfEvalMovements;

  private final SharedSQLiteStatement __preparedStmtOfClearEvalMovementsTable;

  public EvalMovementsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfEvalMovements = new EntityInsertionAdapter<EvalMovements>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that clashes on a unique or key column before
        // inserting. Re-sending a movement with the same id therefore overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `eval_movements` (`movement_id`,`movement_code`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvalMovements value) {
        stmt.bindLong(1, value.getMovement_id());
        // A null code has to go through bindNull, because bindString does not accept null.
        if (value.getMovement_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovement_code());
        }
      }
    };
    // One compiled DELETE is kept for the life of the DAO. clearEvalMovementsTable borrows it with
    // acquire and hands it back with release, so it is not recompiled on every call.
    this.__preparedStmtOfClearEvalMovementsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM eval_movements";
        return _query;
      }
    };
  }

  @Override
  public Object insertAllEvalMovements(final List<EvalMovements> evalMovementsList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list is inserted in one transaction. If any row throws, endTransaction runs
        // without setTransactionSuccessful and every earlier row of the list is rolled back. An
        // empty list simply commits nothing.
        db.beginTransaction();
        try {
          __insertionAdapterOfEvalMovements.insert(evalMovementsList);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearEvalMovementsTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Release sits in the finally block after endTransaction, so the shared statement is
        // returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvalMovementsTable.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfClearEvalMovementsTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllEvalMovements(final Continuation<? super List<EvalMovements>> continuation) {
    final String _sql = "SELECT * FROM eval_movements";
    // The query object is taken from Room's pool before the callable runs. The finally block below
    // releases it, so it is used for exactly one execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<EvalMovements>>() {
      @Override
      public List<EvalMovements> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are found by name rather than position, and a missing column throws instead of
          // filling the wrong field.
          final int _cursorIndexOfMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "movement_id");
          final int _cursorIndexOfMovementCode = CursorUtil.getColumnIndexOrThrow(_cursor, "movement_code");
          // getCount presizes the list. An empty table yields an empty list, never null.
          final List<EvalMovements> _result = new ArrayList<EvalMovements>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvalMovements _item;
            final int _tmpMovement_id;
            _tmpMovement_id = _cursor.getInt(_cursorIndexOfMovementId);
            final String _tmpMovement_code;
            if (_cursor.isNull(_cursorIndexOfMovementCode)) {
              _tmpMovement_code = null;
            } else {
              _tmpMovement_code = _cursor.getString(_cursorIndexOfMovementCode);
            }
            _item = new EvalMovements(_tmpMovement_id,_tmpMovement_code);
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
  public Object getEvalMovementsBasedOnId(final int id,
      final Continuation<? super EvalMovements> continuation) {
    final String _sql = "SELECT * FROM eval_movements WHERE movement_id=?";
    // The id is bound here, outside the callable, so the query is complete before execution is
    // scheduled.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<EvalMovements>() {
      @Override
      public EvalMovements call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "movement_id");
          final int _cursorIndexOfMovementCode = CursorUtil.getColumnIndexOrThrow(_cursor, "movement_code");
          final EvalMovements _result;
          // Only the first matching row is read. If no row has the id, for example 42 with no
          // match, the result is null, and callers must handle that.
          if(_cursor.moveToFirst()) {
            final int _tmpMovement_id;
            _tmpMovement_id = _cursor.getInt(_cursorIndexOfMovementId);
            final String _tmpMovement_code;
            if (_cursor.isNull(_cursorIndexOfMovementCode)) {
              _tmpMovement_code = null;
            } else {
              _tmpMovement_code = _cursor.getString(_cursorIndexOfMovementCode);
            }
            _result = new EvalMovements(_tmpMovement_id,_tmpMovement_code);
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

  // Room asks the DAO for this list, and the empty result means these entities need no type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
