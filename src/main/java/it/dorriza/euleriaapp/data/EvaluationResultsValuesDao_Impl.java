/*
 * Implements the DAO for the evaluations_results_values table over one RoomDatabase. Each
 * suspending method wraps its SQL in a Callable and hands it, with the caller's Continuation, to
 * CoroutinesRoom.execute. The constructor builds an insertion adapter and two shared delete
 * statements tied to the same database, and the write methods borrow them, run them inside a
 * transaction and give them back. The read path binds its argument into a pooled RoomSQLiteQuery,
 * walks the cursor and rebuilds one EvaluationResultsValues per row, using the same
 * property-to-column mapping the insert uses.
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
public final class EvaluationResultsValuesDao_Impl implements EvaluationResultsValuesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EvaluationResultsValues> __insertionAdapterOfEvaluationResultsValues;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and is reused by every call of its method
   * through acquire and release, so the delete is not recompiled per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearEvaluationResultsValues;

  private final SharedSQLiteStatement __preparedStmtOfClearEvaluationResultsValuesBasedOnEvalID;

  public EvaluationResultsValuesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvaluationResultsValues = new EntityInsertionAdapter<EvaluationResultsValues>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity built with id 0 is not stored under the
        // literal key 0, which lets SQLite assign a key when the column is an integer primary key;
        // OR REPLACE makes a clash on a key or unique column overwrite the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `evaluations_results_values` (`eval_result_value_id`,`evaluation_id`,`evaluation_movement_id`,`side`,`min`,`max`,`result_avg`,`values`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationResultsValues value) {
        stmt.bindLong(1, value.getEval_result_value_id());
        // The entity's eval_result_id property feeds the evaluation_id column, and the read path
        // maps that column back to the same property.
        stmt.bindLong(2, value.getEval_result_id());
        stmt.bindLong(3, value.getEvaluation_movement_id());
        // side and values are the only nullable fields, so they alone get an explicit bindNull
        // branch.
        if (value.getSide() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSide());
        }
        stmt.bindLong(5, value.getMin());
        stmt.bindLong(6, value.getMax());
        stmt.bindLong(7, value.getResult_avg());
        if (value.getValues() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getValues());
        }
      }
    };
    this.__preparedStmtOfClearEvaluationResultsValues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM evaluations_results_values";
        return _query;
      }
    };
    this.__preparedStmtOfClearEvaluationResultsValuesBasedOnEvalID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM evaluations_results_values where evaluation_id =?";
        return _query;
      }
    };
  }

  @Override
  public Object addNewEvaluationResult(final EvaluationResultsValues evaluationsResults,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is never reached and endTransaction in
        // finally rolls the change back, leaving the table as it was.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvaluationResultsValues.insert(evaluationsResults);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearEvaluationResultsValues(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is borrowed before the transaction and released only after it ends, in
        // finally, so it returns to its shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvaluationResultsValues.acquire();
        __db.beginTransaction();
        try {
          // Deletes every row; the affected-row count is discarded, and clearing an empty table is
          // not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEvaluationResultsValues.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearEvaluationResultsValuesBasedOnEvalID(final int passedEvalID,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvaluationResultsValuesBasedOnEvalID.acquire();
        int _argIndex = 1;
        // Only rows whose evaluation_id equals passedEvalID are removed; an id with no rows
        // deletes nothing.
        _stmt.bindLong(_argIndex, passedEvalID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearEvaluationResultsValuesBasedOnEvalID.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getTheEvaluationBasedOnEvaluationResultId(final int evalResultId,
      final Continuation<? super List<EvaluationResultsValues>> continuation) {
    // The argument is matched against evaluation_id, so the call returns every value row of one
    // evaluation rather than one row by eval_result_value_id.
    final String _sql = "SELECT * FROM evaluations_results_values where evaluation_id =?";
    // The argument is bound before the Callable runs, and the pooled query is given back in
    // finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evalResultId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without a transaction; the cancellation signal is handed to execute,
    // which links it to the coroutine's cancellation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EvaluationResultsValues>>() {
      @Override
      public List<EvaluationResultsValues> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once before the loop; getColumnIndexOrThrow
          // throws if the result lacks any of these columns.
          final int _cursorIndexOfEvalResultValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "eval_result_value_id");
          final int _cursorIndexOfEvalResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_id");
          final int _cursorIndexOfEvaluationMovementId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation_movement_id");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
          final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
          final int _cursorIndexOfResultAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "result_avg");
          final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
          // Presized to the row count; no matching rows give an empty list, not null.
          final List<EvaluationResultsValues> _result = new ArrayList<EvaluationResultsValues>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvaluationResultsValues _item;
            final int _tmpEval_result_value_id;
            _tmpEval_result_value_id = _cursor.getInt(_cursorIndexOfEvalResultValueId);
            final int _tmpEval_result_id;
            _tmpEval_result_id = _cursor.getInt(_cursorIndexOfEvalResultId);
            final int _tmpEvaluation_movement_id;
            _tmpEvaluation_movement_id = _cursor.getInt(_cursorIndexOfEvaluationMovementId);
            final String _tmpSide;
            // A NULL in side or values comes back as a null String, mirroring the bindNull calls
            // in the insert.
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final int _tmpMin;
            _tmpMin = _cursor.getInt(_cursorIndexOfMin);
            final int _tmpMax;
            _tmpMax = _cursor.getInt(_cursorIndexOfMax);
            final int _tmpResult_avg;
            _tmpResult_avg = _cursor.getInt(_cursorIndexOfResultAvg);
            final String _tmpValues;
            if (_cursor.isNull(_cursorIndexOfValues)) {
              _tmpValues = null;
            } else {
              _tmpValues = _cursor.getString(_cursorIndexOfValues);
            }
            // Arguments follow the constructor's order, so a row with eval_result_value_id 7 and
            // evaluation_id 3 becomes an item whose eval_result_value_id is 7 and eval_result_id
            // is 3.
            _item = new EvaluationResultsValues(_tmpEval_result_value_id,_tmpEval_result_id,_tmpEvaluation_movement_id,_tmpSide,_tmpMin,_tmpMax,_tmpResult_avg,_tmpValues);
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

  /**
   * Empty because every mapped field is an int or a String, which need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
