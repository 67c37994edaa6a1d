/*
 * Stores, updates, queries and deletes balance evaluation rows in the SQLite table
 * balance_evaluations_results through Room. Writes go through an insertion adapter or through one
 * of three update and delete statements that are set up once in the constructor and reused. Each
 * write runs on Room's coroutine executor inside an explicit transaction. Reads bind their
 * arguments to a pooled query, run it with a cancellation signal, and copy each cursor row, column
 * by column, into a BalanceEvaluationsResultsTable. Booleans are stored as 1 and 0, and the
 * hasBeenSent flag links the unsent query, the sent-status update and the two delete methods.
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
public final class BalanceEvaluationsResultsDao_Impl implements BalanceEvaluationsResultsDao {
  // The Room database that every insert, update, delete, query, transaction and Flow in this class
  // runs against.
  private final RoomDatabase __db;

  // Turns one entity into one INSERT OR REPLACE row; only addNewEvaluationResult uses it.
  private final EntityInsertionAdapter<BalanceEvaluationsResultsTable> __insertionAdapterOfBalanceEvaluationsResultsTable;

  // Compiled on first acquire and then reused; acquire hands back the cached statement when it is
  // free, so every path must release it afterwards or later calls keep building new statements.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEvaluationSentStatus;

  // Statement that deletes every row already marked as sent, for all patients at once.
  private final SharedSQLiteStatement __preparedStmtOfClearEvaluationResults;

  // Patient-scoped variant of the delete above; the _1 suffix separates it from the field for the
  // no-argument overload, which has the same method name.
  private final SharedSQLiteStatement __preparedStmtOfClearEvaluationResults_1;

  // Only creates the adapter and the shared statements; their createQuery bodies run when a
  // statement is first acquired, not here, so constructing the DAO runs no SQL.
  public BalanceEvaluationsResultsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL text and the code that maps entity getters to bind
    // positions; Room runs the statement it builds.
    this.__insertionAdapterOfBalanceEvaluationsResultsTable = new EntityInsertionAdapter<BalanceEvaluationsResultsTable>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions used in bind below: position 1 is
        // balance_result_id and position 26 is hasBeenSent. nullif(?, 0) turns an id of 0 into
        // NULL, so an entity with id 0 gets a key chosen by SQLite for an integer primary key. A
        // nonzero id is kept, and with OR REPLACE it overwrites any existing row that has the same
        // key instead of failing.
        return "INSERT OR REPLACE INTO `balance_evaluations_results` (`balance_result_id`,`session_id`,`euleriagym_balance_evaluation_id`,`euleriagym_balance_evaluation_code`,`side_id`,`execution_order`,`patient_id`,`eyes_open`,`instability`,`biofeedback`,`samples_x`,`samples_y`,`max_x`,`min_x`,`max_y`,`min_y`,`execution_datetime`,`percentage_q1`,`percentage_q2`,`percentage_q3`,`percentage_q4`,`rms`,`sway`,`duration`,`height_of_sensor`,`hasBeenSent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every one of the 26 positions must be bound on each call, because the statement is reused
      // and would otherwise keep values from the previous entity.
      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceEvaluationsResultsTable value) {
        // Bound as a long although the getter returns an int. A value of 0 reaches SQLite as NULL
        // through the nullif in the first placeholder.
        stmt.bindLong(1, value.getBalance_result_id());
        // Nullable text columns use bindNull instead of passing null to bindString, which the
        // SQLite statement API rejects with an exception.
        if (value.getSession_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSession_id());
        }
        // The integer fields need no null check, because their getters return primitives.
        stmt.bindLong(3, value.getEuleriagym_balance_evaluation_id());
        if (value.getEuleriagym_balance_evaluation_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEuleriagym_balance_evaluation_code());
        }
        // side_id, execution_order and patient_id are the same columns that
        // updateEvaluationSentStatus later matches on, together with session_id.
        stmt.bindLong(5, value.getSide_id());
        stmt.bindLong(6, value.getExecution_order());
        stmt.bindLong(7, value.getPatient_id());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn any nonzero value back into true.
        _tmp = value.getEyes_open() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        // Same 1-or-0 mapping for instability; the modality count query relies on it when it binds
        // its own boolean the same way.
        _tmp_1 = value.getInstability() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        // biofeedback is stored as 1 or 0 as well, but no query in this class filters on it.
        _tmp_2 = value.getBiofeedback() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // samples_x and samples_y are each stored as one string. This class never parses them, so
        // their format is up to whoever builds the entity.
        if (value.getSamples_x() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSamples_x());
        }
        if (value.getSamples_y() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSamples_y());
        }
        // The x and y bounds are bound as REAL values as given; nothing here checks that a max is
        // at least its min.
        stmt.bindDouble(13, value.getMax_x());
        stmt.bindDouble(14, value.getMin_x());
        stmt.bindDouble(15, value.getMax_y());
        stmt.bindDouble(16, value.getMin_y());
        // execution_datetime is stored as text, so sorting on it in the Flow query below compares
        // strings, not times.
        if (value.getExecution_datetime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExecution_datetime());
        }
        // The four percentage values are bound as integers, with no range or sum check.
        stmt.bindLong(18, value.getPercentage_q1());
        stmt.bindLong(19, value.getPercentage_q2());
        stmt.bindLong(20, value.getPercentage_q3());
        stmt.bindLong(21, value.getPercentage_q4());
        // rms and sway are bound as doubles and read back with getDouble; duration, just after, is
        // an integer.
        stmt.bindDouble(22, value.getRMS());
        stmt.bindDouble(23, value.getSWAY());
        stmt.bindLong(24, value.getDuration());
        // height_of_sensor is kept as nullable text, like the other string columns.
        if (value.getHeight_of_sensor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getHeight_of_sensor());
        }
        final int _tmp_3;
        // Storing false here is what makes the row visible to getAllTheUnSentEvaluations. An
        // entity passed in with true is stored as already sent, so either clear method may delete
        // it straight away.
        _tmp_3 = value.getHasBeenSent() ? 1 : 0;
        stmt.bindLong(26, _tmp_3);
      }
    };
    // Marks rows as sent. Apart from inserting an entity whose flag is already true, this is the
    // only statement here that sets hasBeenSent to 1, which is the condition both delete
    // statements need.
    this.__preparedStmtOfUpdateEvaluationSentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four placeholders, bound in order as session_id, patient_id, execution_order and
        // side_id. All four must match, so one call can change zero, one or several rows.
        final String _query = "UPDATE balance_evaluations_results SET hasBeenSent=1 where session_id =? AND patient_id=? AND execution_order=? AND side_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearEvaluationResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no arguments. It removes sent rows for every patient and leaves unsent rows in
        // place.
        final String _query = "DELETE FROM balance_evaluations_results where hasBeenSent =1";
        return _query;
      }
    };
    this.__preparedStmtOfClearEvaluationResults_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the patient id. Sent rows of other patients and unsent rows of this
        // patient stay in the table.
        final String _query = "DELETE FROM balance_evaluations_results where patient_id =? and hasBeenSent=1";
        return _query;
      }
    };
  }

  // Suspend entry point: the Continuation belongs to the calling coroutine, and the returned
  // Object is either Unit or the suspension marker produced by CoroutinesRoom.execute.
  @Override
  public Object addNewEvaluationResult(final BalanceEvaluationsResultsTable evaluationResult,
      final Continuation<? super Unit> continuation) {
    // The true argument makes Room run the Callable on its transaction executor instead of on the
    // caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction wraps the single insert. If insert throws before
        // setTransactionSuccessful, endTransaction in the finally rolls it back.
        __db.beginTransaction();
        try {
          // Because of OR REPLACE, an entity whose id already exists replaces that row instead of
          // causing a key conflict. The new id is not returned here; getTheLastInsertedId can read
          // the highest id afterwards.
          __insertionAdapterOfBalanceEvaluationsResultsTable.insert(evaluationResult);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Kept in finally so no exception can leave the database inside an open transaction.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Flags the matching rows as sent. The count of changed rows is discarded, so a call that
  // matches nothing still completes normally with Unit.
  @Override
  public Object updateEvaluationSentStatus(final String sessionId, final int patientId,
      final int order, final int sideId, final Continuation<? super Unit> continuation) {
    // Runs on the transaction executor, like the insert, so writes from this class are not run on
    // the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before binding and given back in the finally below, after endTransaction, so it
        // is never returned to the shared slot while its transaction is still open.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEvaluationSentStatus.acquire();
        int _argIndex = 1;
        // A null sessionId binds NULL. In SQL, session_id = NULL is never true, so such a call
        // updates no rows rather than the rows that have a NULL session.
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        _argIndex = 2;
        // patientId, order and sideId are ints widened to long for bindLong; their positions 2 to
        // 4 must follow the placeholder order in the UPDATE text.
        _stmt.bindLong(_argIndex, patientId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, order);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, sideId);
        // Binding happens before beginTransaction; only executeUpdateDelete runs inside the try
        // block that the transaction covers.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is closed first, then the statement is released for reuse; both steps
          // run whether or not the update threw.
          __db.endTransaction();
          __preparedStmtOfUpdateEvaluationSentStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  // No-argument overload: deletes the sent rows of all patients in one transaction.
  @Override
  public Object clearEvaluationResults(final Continuation<? super Unit> continuation) {
    // Same executor and transaction handling as the update above, with nothing to bind.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvaluationResults.acquire();
        __db.beginTransaction();
        try {
          // Deletes every row with hasBeenSent = 1. With an empty table or no sent rows it deletes
          // nothing and still returns Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so that the next call to this overload can reuse the
          // same compiled DELETE.
          __preparedStmtOfClearEvaluationResults.release(_stmt);
        }
      }
    }, continuation);
  }

  // Patient-scoped overload. It uses its own shared statement, so the two overloads never wait on
  // or share one compiled statement.
  @Override
  public Object clearEvaluationResults(final int passedID,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvaluationResults_1.acquire();
        int _argIndex = 1;
        // passedID fills the patient_id placeholder; it is matched against the patient column, not
        // against balance_result_id.
        _stmt.bindLong(_argIndex, passedID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in the finally, as in the other writes, so a failed delete does not keep the
          // shared statement checked out.
          __preparedStmtOfClearEvaluationResults_1.release(_stmt);
        }
      }
    }, continuation);
  }

  // Looks up one row by balance_result_id and resumes with it, or with null when no row has that
  // id.
  @Override
  public Object getTheEvaluationBasedOnId(final int id,
      final Continuation<? super BalanceEvaluationsResultsTable> continuation) {
    // Only the first row the cursor returns is turned into an entity; any further matches would be
    // ignored.
    final String _sql = "SELECT * FROM balance_evaluations_results where balance_result_id =?";
    // Takes a pooled query sized for one argument and binds it on the calling thread, before the
    // Callable is handed to the executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Gives coroutine cancellation a way to abort the running SQLite query instead of waiting for
    // it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is needed for a read, so Room runs the Callable on its query
    // executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BalanceEvaluationsResultsTable>() {
      @Override
      public BalanceEvaluationsResultsTable call() throws Exception {
        // With false as the copy flag, the live cursor is read directly, not copied into an
        // in-memory cursor first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read, so SELECT * maps
          // correctly whatever the physical column order. A column that is missing throws instead
          // of silently filling the wrong field.
          final int _cursorIndexOfBalanceResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_result_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfEuleriagymBalanceEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "euleriagym_balance_evaluation_id");
          final int _cursorIndexOfEuleriagymBalanceEvaluationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "euleriagym_balance_evaluation_code");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfExecutionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_order");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfEyesOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "eyes_open");
          final int _cursorIndexOfInstability = CursorUtil.getColumnIndexOrThrow(_cursor, "instability");
          final int _cursorIndexOfBiofeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "biofeedback");
          final int _cursorIndexOfSamplesX = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_x");
          final int _cursorIndexOfSamplesY = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_y");
          final int _cursorIndexOfMaxX = CursorUtil.getColumnIndexOrThrow(_cursor, "max_x");
          final int _cursorIndexOfMinX = CursorUtil.getColumnIndexOrThrow(_cursor, "min_x");
          final int _cursorIndexOfMaxY = CursorUtil.getColumnIndexOrThrow(_cursor, "max_y");
          final int _cursorIndexOfMinY = CursorUtil.getColumnIndexOrThrow(_cursor, "min_y");
          final int _cursorIndexOfExecutionDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_datetime");
          final int _cursorIndexOfPercentageQ1 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q1");
          final int _cursorIndexOfPercentageQ2 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q2");
          final int _cursorIndexOfPercentageQ3 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q3");
          final int _cursorIndexOfPercentageQ4 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q4");
          final int _cursorIndexOfRMS = CursorUtil.getColumnIndexOrThrow(_cursor, "rms");
          final int _cursorIndexOfSWAY = CursorUtil.getColumnIndexOrThrow(_cursor, "sway");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHeightOfSensor = CursorUtil.getColumnIndexOrThrow(_cursor, "height_of_sensor");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenSent");
          final BalanceEvaluationsResultsTable _result;
          // moveToFirst returns false on an empty result, which leads to the null branch below.
          if(_cursor.moveToFirst()) {
            final int _tmpBalance_result_id;
            // Primitive columns are read directly with getInt or getDouble; only the String
            // columns check isNull first.
            _tmpBalance_result_id = _cursor.getInt(_cursorIndexOfBalanceResultId);
            final String _tmpSession_id;
            // Checking isNull first makes a stored NULL come back as a Java null, mirroring how
            // bind writes a null string.
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final int _tmpEuleriagym_balance_evaluation_id;
            _tmpEuleriagym_balance_evaluation_id = _cursor.getInt(_cursorIndexOfEuleriagymBalanceEvaluationId);
            final String _tmpEuleriagym_balance_evaluation_code;
            if (_cursor.isNull(_cursorIndexOfEuleriagymBalanceEvaluationCode)) {
              _tmpEuleriagym_balance_evaluation_code = null;
            } else {
              _tmpEuleriagym_balance_evaluation_code = _cursor.getString(_cursorIndexOfEuleriagymBalanceEvaluationCode);
            }
            final int _tmpSide_id;
            _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            final int _tmpExecution_order;
            _tmpExecution_order = _cursor.getInt(_cursorIndexOfExecutionOrder);
            final int _tmpPatient_id;
            _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            final boolean _tmpEyes_open;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEyesOpen);
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a stray 2
            // would also give true.
            _tmpEyes_open = _tmp != 0;
            final boolean _tmpInstability;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInstability);
            _tmpInstability = _tmp_1 != 0;
            final boolean _tmpBiofeedback;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBiofeedback);
            _tmpBiofeedback = _tmp_2 != 0;
            final String _tmpSamples_x;
            if (_cursor.isNull(_cursorIndexOfSamplesX)) {
              _tmpSamples_x = null;
            } else {
              _tmpSamples_x = _cursor.getString(_cursorIndexOfSamplesX);
            }
            final String _tmpSamples_y;
            if (_cursor.isNull(_cursorIndexOfSamplesY)) {
              _tmpSamples_y = null;
            } else {
              _tmpSamples_y = _cursor.getString(_cursorIndexOfSamplesY);
            }
            final double _tmpMax_x;
            // The bounds come back through getDouble in the same order they were bound: max_x,
            // min_x, max_y, min_y.
            _tmpMax_x = _cursor.getDouble(_cursorIndexOfMaxX);
            final double _tmpMin_x;
            _tmpMin_x = _cursor.getDouble(_cursorIndexOfMinX);
            final double _tmpMax_y;
            _tmpMax_y = _cursor.getDouble(_cursorIndexOfMaxY);
            final double _tmpMin_y;
            _tmpMin_y = _cursor.getDouble(_cursorIndexOfMinY);
            final String _tmpExecution_datetime;
            if (_cursor.isNull(_cursorIndexOfExecutionDatetime)) {
              _tmpExecution_datetime = null;
            } else {
              _tmpExecution_datetime = _cursor.getString(_cursorIndexOfExecutionDatetime);
            }
            final int _tmpPercentage_q1;
            _tmpPercentage_q1 = _cursor.getInt(_cursorIndexOfPercentageQ1);
            final int _tmpPercentage_q2;
            _tmpPercentage_q2 = _cursor.getInt(_cursorIndexOfPercentageQ2);
            final int _tmpPercentage_q3;
            _tmpPercentage_q3 = _cursor.getInt(_cursorIndexOfPercentageQ3);
            final int _tmpPercentage_q4;
            _tmpPercentage_q4 = _cursor.getInt(_cursorIndexOfPercentageQ4);
            final double _tmpRMS;
            _tmpRMS = _cursor.getDouble(_cursorIndexOfRMS);
            final double _tmpSWAY;
            _tmpSWAY = _cursor.getDouble(_cursorIndexOfSWAY);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpHeight_of_sensor;
            if (_cursor.isNull(_cursorIndexOfHeightOfSensor)) {
              _tmpHeight_of_sensor = null;
            } else {
              _tmpHeight_of_sensor = _cursor.getString(_cursorIndexOfHeightOfSensor);
            }
            final boolean _tmpHasBeenSent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            // Restores the sent flag, so callers see whether this row would be picked up by
            // getAllTheUnSentEvaluations or deleted by a clear call.
            _tmpHasBeenSent = _tmp_3 != 0;
            // The constructor arguments follow the same 26-column order as the insert. Swapping
            // two values of the same type here would still compile, but it would move data into
            // the wrong fields on every read.
            _result = new BalanceEvaluationsResultsTable(_tmpBalance_result_id,_tmpSession_id,_tmpEuleriagym_balance_evaluation_id,_tmpEuleriagym_balance_evaluation_code,_tmpSide_id,_tmpExecution_order,_tmpPatient_id,_tmpEyes_open,_tmpInstability,_tmpBiofeedback,_tmpSamples_x,_tmpSamples_y,_tmpMax_x,_tmpMin_x,_tmpMax_y,_tmpMin_y,_tmpExecution_datetime,_tmpPercentage_q1,_tmpPercentage_q2,_tmpPercentage_q3,_tmpPercentage_q4,_tmpRMS,_tmpSWAY,_tmpDuration,_tmpHeight_of_sensor,_tmpHasBeenSent);
          } else {
            // No row has that id, so the suspend call resumes with null and callers must handle a
            // missing evaluation.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if reading throws. After
          // release the query object may be handed to another call, so it must not be touched
          // again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Resumes with the largest balance_result_id in the table, or with null when the table is empty.
  @Override
  public Object getTheLastInsertedId(final Continuation<? super Integer> continuation) {
    // MAX over all rows always yields exactly one row. For example, ids 3, 7 and 12 give 12, while
    // an empty table gives a single NULL. The result is the highest key, not necessarily the key
    // of the most recent insert if a higher id was ever written explicitly.
    final String _sql = "SELECT MAX(balance_result_id)from balance_evaluations_results";
    // A pooled query with no arguments; it is still released in the finally so it goes back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // An empty table lands here: the one row holds NULL, so the result is null rather than
            // 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // Reads column 0 by position, because the MAX expression has no column name to look
              // up.
              _result = _cursor.getInt(0);
            }
          } else {
            // Covers a cursor that has no row at all; the caller gets null in that case too.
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

  // Returns every row for one patient and session in ascending key order. No match gives an empty
  // list, never null.
  @Override
  public Object getEvalBasedOnSessionAndPatientId(final int idPatient,
      final String sessionId,
      final Continuation<? super List<BalanceEvaluationsResultsTable>> continuation) {
    // ORDER BY balance_result_id ASC returns rows in key order, which is the order the list keeps.
    final String _sql = "SELECT * FROM balance_evaluations_results where patient_id =? AND session_id=? ORDER BY balance_result_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The patient id fills placeholder 1 and the session fills placeholder 2, matching their order
    // in the WHERE clause.
    _statement.bindLong(_argIndex, idPatient);
    _argIndex = 2;
    // A null sessionId is compared with = NULL, which matches nothing, so the result is an empty
    // list rather than the rows that have a NULL session.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BalanceEvaluationsResultsTable>>() {
      @Override
      public List<BalanceEvaluationsResultsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same by-name column lookup as the single-row read; it is repeated here because each
          // query gets its own cursor.
          final int _cursorIndexOfBalanceResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_result_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfEuleriagymBalanceEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "euleriagym_balance_evaluation_id");
          final int _cursorIndexOfEuleriagymBalanceEvaluationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "euleriagym_balance_evaluation_code");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfExecutionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_order");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfEyesOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "eyes_open");
          final int _cursorIndexOfInstability = CursorUtil.getColumnIndexOrThrow(_cursor, "instability");
          final int _cursorIndexOfBiofeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "biofeedback");
          final int _cursorIndexOfSamplesX = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_x");
          final int _cursorIndexOfSamplesY = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_y");
          final int _cursorIndexOfMaxX = CursorUtil.getColumnIndexOrThrow(_cursor, "max_x");
          final int _cursorIndexOfMinX = CursorUtil.getColumnIndexOrThrow(_cursor, "min_x");
          final int _cursorIndexOfMaxY = CursorUtil.getColumnIndexOrThrow(_cursor, "max_y");
          final int _cursorIndexOfMinY = CursorUtil.getColumnIndexOrThrow(_cursor, "min_y");
          final int _cursorIndexOfExecutionDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_datetime");
          final int _cursorIndexOfPercentageQ1 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q1");
          final int _cursorIndexOfPercentageQ2 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q2");
          final int _cursorIndexOfPercentageQ3 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q3");
          final int _cursorIndexOfPercentageQ4 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q4");
          final int _cursorIndexOfRMS = CursorUtil.getColumnIndexOrThrow(_cursor, "rms");
          final int _cursorIndexOfSWAY = CursorUtil.getColumnIndexOrThrow(_cursor, "sway");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHeightOfSensor = CursorUtil.getColumnIndexOrThrow(_cursor, "height_of_sensor");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenSent");
          // The capacity comes from the cursor's row count, so the list does not have to grow
          // while rows are added.
          final List<BalanceEvaluationsResultsTable> _result = new ArrayList<BalanceEvaluationsResultsTable>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, and an
          // empty cursor skips the loop entirely.
          while(_cursor.moveToNext()) {
            final BalanceEvaluationsResultsTable _item;
            final int _tmpBalance_result_id;
            _tmpBalance_result_id = _cursor.getInt(_cursorIndexOfBalanceResultId);
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final int _tmpEuleriagym_balance_evaluation_id;
            _tmpEuleriagym_balance_evaluation_id = _cursor.getInt(_cursorIndexOfEuleriagymBalanceEvaluationId);
            final String _tmpEuleriagym_balance_evaluation_code;
            if (_cursor.isNull(_cursorIndexOfEuleriagymBalanceEvaluationCode)) {
              _tmpEuleriagym_balance_evaluation_code = null;
            } else {
              _tmpEuleriagym_balance_evaluation_code = _cursor.getString(_cursorIndexOfEuleriagymBalanceEvaluationCode);
            }
            final int _tmpSide_id;
            _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            final int _tmpExecution_order;
            _tmpExecution_order = _cursor.getInt(_cursorIndexOfExecutionOrder);
            final int _tmpPatient_id;
            _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            final boolean _tmpEyes_open;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEyesOpen);
            _tmpEyes_open = _tmp != 0;
            final boolean _tmpInstability;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInstability);
            _tmpInstability = _tmp_1 != 0;
            final boolean _tmpBiofeedback;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBiofeedback);
            _tmpBiofeedback = _tmp_2 != 0;
            final String _tmpSamples_x;
            if (_cursor.isNull(_cursorIndexOfSamplesX)) {
              _tmpSamples_x = null;
            } else {
              _tmpSamples_x = _cursor.getString(_cursorIndexOfSamplesX);
            }
            final String _tmpSamples_y;
            if (_cursor.isNull(_cursorIndexOfSamplesY)) {
              _tmpSamples_y = null;
            } else {
              _tmpSamples_y = _cursor.getString(_cursorIndexOfSamplesY);
            }
            final double _tmpMax_x;
            _tmpMax_x = _cursor.getDouble(_cursorIndexOfMaxX);
            final double _tmpMin_x;
            _tmpMin_x = _cursor.getDouble(_cursorIndexOfMinX);
            final double _tmpMax_y;
            _tmpMax_y = _cursor.getDouble(_cursorIndexOfMaxY);
            final double _tmpMin_y;
            _tmpMin_y = _cursor.getDouble(_cursorIndexOfMinY);
            final String _tmpExecution_datetime;
            if (_cursor.isNull(_cursorIndexOfExecutionDatetime)) {
              _tmpExecution_datetime = null;
            } else {
              _tmpExecution_datetime = _cursor.getString(_cursorIndexOfExecutionDatetime);
            }
            final int _tmpPercentage_q1;
            _tmpPercentage_q1 = _cursor.getInt(_cursorIndexOfPercentageQ1);
            final int _tmpPercentage_q2;
            _tmpPercentage_q2 = _cursor.getInt(_cursorIndexOfPercentageQ2);
            final int _tmpPercentage_q3;
            _tmpPercentage_q3 = _cursor.getInt(_cursorIndexOfPercentageQ3);
            final int _tmpPercentage_q4;
            _tmpPercentage_q4 = _cursor.getInt(_cursorIndexOfPercentageQ4);
            final double _tmpRMS;
            _tmpRMS = _cursor.getDouble(_cursorIndexOfRMS);
            final double _tmpSWAY;
            _tmpSWAY = _cursor.getDouble(_cursorIndexOfSWAY);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpHeight_of_sensor;
            if (_cursor.isNull(_cursorIndexOfHeightOfSensor)) {
              _tmpHeight_of_sensor = null;
            } else {
              _tmpHeight_of_sensor = _cursor.getString(_cursorIndexOfHeightOfSensor);
            }
            final boolean _tmpHasBeenSent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHasBeenSent = _tmp_3 != 0;
            // Each row becomes a new entity built in the 26-column order; no entity object is
            // reused between rows.
            _item = new BalanceEvaluationsResultsTable(_tmpBalance_result_id,_tmpSession_id,_tmpEuleriagym_balance_evaluation_id,_tmpEuleriagym_balance_evaluation_code,_tmpSide_id,_tmpExecution_order,_tmpPatient_id,_tmpEyes_open,_tmpInstability,_tmpBiofeedback,_tmpSamples_x,_tmpSamples_y,_tmpMax_x,_tmpMin_x,_tmpMax_y,_tmpMin_y,_tmpExecution_datetime,_tmpPercentage_q1,_tmpPercentage_q2,_tmpPercentage_q3,_tmpPercentage_q4,_tmpRMS,_tmpSWAY,_tmpDuration,_tmpHeight_of_sensor,_tmpHasBeenSent);
            // List order is the cursor order, which is the ORDER BY of the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor is closed, on both the normal path and the exception path.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Like the session query, but across every session of the patient, in ascending key order; no
  // match gives an empty list.
  @Override
  public Object getAllBalanceEvalBasedOnPatentID(final int idPatient,
      final Continuation<? super List<BalanceEvaluationsResultsTable>> continuation) {
    // Only patient_id is filtered on, so rows from every session and in both sent states are
    // returned.
    final String _sql = "SELECT * FROM balance_evaluations_results where patient_id =? ORDER BY balance_result_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A single placeholder; the query object comes from the pool and is given back in the finally
    // of the Callable.
    _statement.bindLong(_argIndex, idPatient);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BalanceEvaluationsResultsTable>>() {
      @Override
      public List<BalanceEvaluationsResultsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name, as in the other list reads, before the loop starts.
          final int _cursorIndexOfBalanceResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_result_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfEuleriagymBalanceEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "euleriagym_balance_evaluation_id");
          final int _cursorIndexOfEuleriagymBalanceEvaluationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "euleriagym_balance_evaluation_code");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfExecutionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_order");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfEyesOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "eyes_open");
          final int _cursorIndexOfInstability = CursorUtil.getColumnIndexOrThrow(_cursor, "instability");
          final int _cursorIndexOfBiofeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "biofeedback");
          final int _cursorIndexOfSamplesX = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_x");
          final int _cursorIndexOfSamplesY = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_y");
          final int _cursorIndexOfMaxX = CursorUtil.getColumnIndexOrThrow(_cursor, "max_x");
          final int _cursorIndexOfMinX = CursorUtil.getColumnIndexOrThrow(_cursor, "min_x");
          final int _cursorIndexOfMaxY = CursorUtil.getColumnIndexOrThrow(_cursor, "max_y");
          final int _cursorIndexOfMinY = CursorUtil.getColumnIndexOrThrow(_cursor, "min_y");
          final int _cursorIndexOfExecutionDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_datetime");
          final int _cursorIndexOfPercentageQ1 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q1");
          final int _cursorIndexOfPercentageQ2 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q2");
          final int _cursorIndexOfPercentageQ3 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q3");
          final int _cursorIndexOfPercentageQ4 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q4");
          final int _cursorIndexOfRMS = CursorUtil.getColumnIndexOrThrow(_cursor, "rms");
          final int _cursorIndexOfSWAY = CursorUtil.getColumnIndexOrThrow(_cursor, "sway");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHeightOfSensor = CursorUtil.getColumnIndexOrThrow(_cursor, "height_of_sensor");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenSent");
          // Sized from getCount, so even an empty result gets a non-null, empty list.
          final List<BalanceEvaluationsResultsTable> _result = new ArrayList<BalanceEvaluationsResultsTable>(_cursor.getCount());
          // Walks rows in the order given by ORDER BY balance_result_id ASC.
          while(_cursor.moveToNext()) {
            final BalanceEvaluationsResultsTable _item;
            final int _tmpBalance_result_id;
            _tmpBalance_result_id = _cursor.getInt(_cursorIndexOfBalanceResultId);
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final int _tmpEuleriagym_balance_evaluation_id;
            _tmpEuleriagym_balance_evaluation_id = _cursor.getInt(_cursorIndexOfEuleriagymBalanceEvaluationId);
            final String _tmpEuleriagym_balance_evaluation_code;
            if (_cursor.isNull(_cursorIndexOfEuleriagymBalanceEvaluationCode)) {
              _tmpEuleriagym_balance_evaluation_code = null;
            } else {
              _tmpEuleriagym_balance_evaluation_code = _cursor.getString(_cursorIndexOfEuleriagymBalanceEvaluationCode);
            }
            final int _tmpSide_id;
            _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            final int _tmpExecution_order;
            _tmpExecution_order = _cursor.getInt(_cursorIndexOfExecutionOrder);
            final int _tmpPatient_id;
            _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            final boolean _tmpEyes_open;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEyesOpen);
            _tmpEyes_open = _tmp != 0;
            final boolean _tmpInstability;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInstability);
            _tmpInstability = _tmp_1 != 0;
            final boolean _tmpBiofeedback;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBiofeedback);
            _tmpBiofeedback = _tmp_2 != 0;
            final String _tmpSamples_x;
            if (_cursor.isNull(_cursorIndexOfSamplesX)) {
              _tmpSamples_x = null;
            } else {
              _tmpSamples_x = _cursor.getString(_cursorIndexOfSamplesX);
            }
            final String _tmpSamples_y;
            if (_cursor.isNull(_cursorIndexOfSamplesY)) {
              _tmpSamples_y = null;
            } else {
              _tmpSamples_y = _cursor.getString(_cursorIndexOfSamplesY);
            }
            final double _tmpMax_x;
            _tmpMax_x = _cursor.getDouble(_cursorIndexOfMaxX);
            final double _tmpMin_x;
            _tmpMin_x = _cursor.getDouble(_cursorIndexOfMinX);
            final double _tmpMax_y;
            _tmpMax_y = _cursor.getDouble(_cursorIndexOfMaxY);
            final double _tmpMin_y;
            _tmpMin_y = _cursor.getDouble(_cursorIndexOfMinY);
            final String _tmpExecution_datetime;
            if (_cursor.isNull(_cursorIndexOfExecutionDatetime)) {
              _tmpExecution_datetime = null;
            } else {
              _tmpExecution_datetime = _cursor.getString(_cursorIndexOfExecutionDatetime);
            }
            final int _tmpPercentage_q1;
            _tmpPercentage_q1 = _cursor.getInt(_cursorIndexOfPercentageQ1);
            final int _tmpPercentage_q2;
            _tmpPercentage_q2 = _cursor.getInt(_cursorIndexOfPercentageQ2);
            final int _tmpPercentage_q3;
            _tmpPercentage_q3 = _cursor.getInt(_cursorIndexOfPercentageQ3);
            final int _tmpPercentage_q4;
            _tmpPercentage_q4 = _cursor.getInt(_cursorIndexOfPercentageQ4);
            final double _tmpRMS;
            _tmpRMS = _cursor.getDouble(_cursorIndexOfRMS);
            final double _tmpSWAY;
            _tmpSWAY = _cursor.getDouble(_cursorIndexOfSWAY);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpHeight_of_sensor;
            if (_cursor.isNull(_cursorIndexOfHeightOfSensor)) {
              _tmpHeight_of_sensor = null;
            } else {
              _tmpHeight_of_sensor = _cursor.getString(_cursorIndexOfHeightOfSensor);
            }
            final boolean _tmpHasBeenSent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHasBeenSent = _tmp_3 != 0;
            // Same 26-argument construction as the other reads, so a change to the entity's fields
            // must be reflected in every one of these constructor calls.
            _item = new BalanceEvaluationsResultsTable(_tmpBalance_result_id,_tmpSession_id,_tmpEuleriagym_balance_evaluation_id,_tmpEuleriagym_balance_evaluation_code,_tmpSide_id,_tmpExecution_order,_tmpPatient_id,_tmpEyes_open,_tmpInstability,_tmpBiofeedback,_tmpSamples_x,_tmpSamples_y,_tmpMax_x,_tmpMin_x,_tmpMax_y,_tmpMin_y,_tmpExecution_datetime,_tmpPercentage_q1,_tmpPercentage_q2,_tmpPercentage_q3,_tmpPercentage_q4,_tmpRMS,_tmpSWAY,_tmpDuration,_tmpHeight_of_sensor,_tmpHasBeenSent);
            _result.add(_item);
          }
          // Resumes the coroutine with the filled list.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts rows of one patient and session whose eyes_open and instability flags both match the
  // two booleans.
  @Override
  public Object getNumberOfInstancesOfSpecificModality(final int patientId, final String sessionId,
      final boolean hasOpenEyes, final boolean hasInstability,
      final Continuation<? super Integer> continuation) {
    // COUNT(*) always returns one row; when nothing matches, its value is 0.
    final String _sql = "SELECT COUNT(*) FROM balance_evaluations_results where patient_id =? AND session_id=? AND eyes_open=? AND instability=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Placeholders are bound in WHERE-clause order: patient, session, eyes_open, instability.
    _statement.bindLong(_argIndex, patientId);
    _argIndex = 2;
    // A null sessionId binds NULL, which no session_id = ? comparison matches, so the count comes
    // out as 0.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 3;
    final int _tmp;
    // Booleans are bound as 1 or 0, the same mapping the adapter uses when storing. For example,
    // hasOpenEyes true and hasInstability false count the rows with eyes_open = 1 and instability
    // = 0.
    _tmp = hasOpenEyes ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    final int _tmp_1;
    _tmp_1 = hasInstability ? 1 : 0;
    // instability fills placeholder 4; biofeedback plays no part in this count.
    _statement.bindLong(_argIndex, _tmp_1);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A read without a transaction, cancellable through the signal created just above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The count is read from column 0 by position; for a patient with two matching rows
              // in the session it yields 2.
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

  // Counts every row of the patient in the session, whatever the flags. A null sessionId gives 0.
  @Override
  public Object getNumberOfInstancesOfCurrentSession(final int patientId, final String sessionId,
      final Continuation<? super Integer> continuation) {
    // The trailing space in the SQL is harmless; two placeholders follow in order, patient then
    // session.
    final String _sql = "SELECT COUNT(*) FROM balance_evaluations_results where patient_id =? AND session_id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // patientId fills placeholder 1 and sessionId placeholder 2, as in the WHERE clause.
    _statement.bindLong(_argIndex, patientId);
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same single-value read pattern as the modality count, with the cursor and query cleaned up
    // in the finally.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // With no filter on the flags, this equals the sum of the modality counts over all
              // eyes_open and instability combinations for the same patient and session.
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

  // Not a suspend function: returns a cold Flow that runs the query when collected, and runs it
  // again each time Room reports a change to balance_evaluations_results.
  @Override
  public Flow<List<BalanceEvaluationsResultsTable>> getAllTheEvaluationsBasedOnThePatientIDFlow(
      final int idPatient) {
    // Newest first by execution_datetime. Because this is a text column, the order follows string
    // comparison and matches time order only for a format that sorts lexically.
    final String _sql = "SELECT * FROM balance_evaluations_results where patient_id =? ORDER BY execution_datetime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here; every re-run of the Flow reuses this same bound query object.
    _statement.bindLong(_argIndex, idPatient);
    // The table-name array is what Room watches, so any insert, sent-status update or delete from
    // this class triggers a new query and emission. false means no transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"balance_evaluations_results"}, new Callable<List<BalanceEvaluationsResultsTable>>() {
      @Override
      public List<BalanceEvaluationsResultsTable> call() throws Exception {
        // Runs on every emission and opens a fresh cursor each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up again on each run, because each run has its own cursor.
          final int _cursorIndexOfBalanceResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_result_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfEuleriagymBalanceEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "euleriagym_balance_evaluation_id");
          final int _cursorIndexOfEuleriagymBalanceEvaluationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "euleriagym_balance_evaluation_code");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfExecutionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_order");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfEyesOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "eyes_open");
          final int _cursorIndexOfInstability = CursorUtil.getColumnIndexOrThrow(_cursor, "instability");
          final int _cursorIndexOfBiofeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "biofeedback");
          final int _cursorIndexOfSamplesX = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_x");
          final int _cursorIndexOfSamplesY = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_y");
          final int _cursorIndexOfMaxX = CursorUtil.getColumnIndexOrThrow(_cursor, "max_x");
          final int _cursorIndexOfMinX = CursorUtil.getColumnIndexOrThrow(_cursor, "min_x");
          final int _cursorIndexOfMaxY = CursorUtil.getColumnIndexOrThrow(_cursor, "max_y");
          final int _cursorIndexOfMinY = CursorUtil.getColumnIndexOrThrow(_cursor, "min_y");
          final int _cursorIndexOfExecutionDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_datetime");
          final int _cursorIndexOfPercentageQ1 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q1");
          final int _cursorIndexOfPercentageQ2 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q2");
          final int _cursorIndexOfPercentageQ3 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q3");
          final int _cursorIndexOfPercentageQ4 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q4");
          final int _cursorIndexOfRMS = CursorUtil.getColumnIndexOrThrow(_cursor, "rms");
          final int _cursorIndexOfSWAY = CursorUtil.getColumnIndexOrThrow(_cursor, "sway");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHeightOfSensor = CursorUtil.getColumnIndexOrThrow(_cursor, "height_of_sensor");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenSent");
          final List<BalanceEvaluationsResultsTable> _result = new ArrayList<BalanceEvaluationsResultsTable>(_cursor.getCount());
          // Rows arrive newest first, as ordered by the query, and are added in that order.
          while(_cursor.moveToNext()) {
            final BalanceEvaluationsResultsTable _item;
            final int _tmpBalance_result_id;
            _tmpBalance_result_id = _cursor.getInt(_cursorIndexOfBalanceResultId);
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final int _tmpEuleriagym_balance_evaluation_id;
            _tmpEuleriagym_balance_evaluation_id = _cursor.getInt(_cursorIndexOfEuleriagymBalanceEvaluationId);
            final String _tmpEuleriagym_balance_evaluation_code;
            if (_cursor.isNull(_cursorIndexOfEuleriagymBalanceEvaluationCode)) {
              _tmpEuleriagym_balance_evaluation_code = null;
            } else {
              _tmpEuleriagym_balance_evaluation_code = _cursor.getString(_cursorIndexOfEuleriagymBalanceEvaluationCode);
            }
            final int _tmpSide_id;
            _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            final int _tmpExecution_order;
            _tmpExecution_order = _cursor.getInt(_cursorIndexOfExecutionOrder);
            final int _tmpPatient_id;
            _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            final boolean _tmpEyes_open;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEyesOpen);
            _tmpEyes_open = _tmp != 0;
            final boolean _tmpInstability;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInstability);
            _tmpInstability = _tmp_1 != 0;
            final boolean _tmpBiofeedback;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBiofeedback);
            _tmpBiofeedback = _tmp_2 != 0;
            final String _tmpSamples_x;
            if (_cursor.isNull(_cursorIndexOfSamplesX)) {
              _tmpSamples_x = null;
            } else {
              _tmpSamples_x = _cursor.getString(_cursorIndexOfSamplesX);
            }
            final String _tmpSamples_y;
            if (_cursor.isNull(_cursorIndexOfSamplesY)) {
              _tmpSamples_y = null;
            } else {
              _tmpSamples_y = _cursor.getString(_cursorIndexOfSamplesY);
            }
            final double _tmpMax_x;
            _tmpMax_x = _cursor.getDouble(_cursorIndexOfMaxX);
            final double _tmpMin_x;
            _tmpMin_x = _cursor.getDouble(_cursorIndexOfMinX);
            final double _tmpMax_y;
            _tmpMax_y = _cursor.getDouble(_cursorIndexOfMaxY);
            final double _tmpMin_y;
            _tmpMin_y = _cursor.getDouble(_cursorIndexOfMinY);
            final String _tmpExecution_datetime;
            if (_cursor.isNull(_cursorIndexOfExecutionDatetime)) {
              _tmpExecution_datetime = null;
            } else {
              _tmpExecution_datetime = _cursor.getString(_cursorIndexOfExecutionDatetime);
            }
            final int _tmpPercentage_q1;
            _tmpPercentage_q1 = _cursor.getInt(_cursorIndexOfPercentageQ1);
            final int _tmpPercentage_q2;
            _tmpPercentage_q2 = _cursor.getInt(_cursorIndexOfPercentageQ2);
            final int _tmpPercentage_q3;
            _tmpPercentage_q3 = _cursor.getInt(_cursorIndexOfPercentageQ3);
            final int _tmpPercentage_q4;
            _tmpPercentage_q4 = _cursor.getInt(_cursorIndexOfPercentageQ4);
            final double _tmpRMS;
            _tmpRMS = _cursor.getDouble(_cursorIndexOfRMS);
            final double _tmpSWAY;
            _tmpSWAY = _cursor.getDouble(_cursorIndexOfSWAY);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpHeight_of_sensor;
            if (_cursor.isNull(_cursorIndexOfHeightOfSensor)) {
              _tmpHeight_of_sensor = null;
            } else {
              _tmpHeight_of_sensor = _cursor.getString(_cursorIndexOfHeightOfSensor);
            }
            final boolean _tmpHasBeenSent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHasBeenSent = _tmp_3 != 0;
            // Built with the same column order as the insert adapter, so collectors see the same
            // fields that were stored.
            _item = new BalanceEvaluationsResultsTable(_tmpBalance_result_id,_tmpSession_id,_tmpEuleriagym_balance_evaluation_id,_tmpEuleriagym_balance_evaluation_code,_tmpSide_id,_tmpExecution_order,_tmpPatient_id,_tmpEyes_open,_tmpInstability,_tmpBiofeedback,_tmpSamples_x,_tmpSamples_y,_tmpMax_x,_tmpMin_x,_tmpMax_y,_tmpMin_y,_tmpExecution_datetime,_tmpPercentage_q1,_tmpPercentage_q2,_tmpPercentage_q3,_tmpPercentage_q4,_tmpRMS,_tmpSWAY,_tmpDuration,_tmpHeight_of_sensor,_tmpHasBeenSent);
            _result.add(_item);
          }
          // Each emission is a new list. Later table changes do not alter lists already emitted;
          // they produce new ones.
          return _result;
        } finally {
          // Only the cursor is closed per run. The query must outlive a single run, because the
          // Flow may execute it again after the next table change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned to the pool only when this Callable is finalized, since the
        // Flow has no fixed last run after which to release it.
        _statement.release();
      }
    });
  }

  // Returns every row with hasBeenSent = 0, across all patients and sessions. These are the rows
  // that updateEvaluationSentStatus later flags and the clear methods then delete.
  @Override
  public Object getAllTheUnSentEvaluations(
      final Continuation<? super List<BalanceEvaluationsResultsTable>> continuation) {
    // There is no ORDER BY, so the order of the returned list is whatever SQLite produces.
    final String _sql = "SELECT * FROM balance_evaluations_results where hasBeenSent = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine stop this full-table read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BalanceEvaluationsResultsTable>>() {
      @Override
      public List<BalanceEvaluationsResultsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by name, so the hasBeenSent column is read back even though every returned
          // row holds 0 there.
          final int _cursorIndexOfBalanceResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_result_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfEuleriagymBalanceEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "euleriagym_balance_evaluation_id");
          final int _cursorIndexOfEuleriagymBalanceEvaluationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "euleriagym_balance_evaluation_code");
          final int _cursorIndexOfSideId = CursorUtil.getColumnIndexOrThrow(_cursor, "side_id");
          final int _cursorIndexOfExecutionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_order");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfEyesOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "eyes_open");
          final int _cursorIndexOfInstability = CursorUtil.getColumnIndexOrThrow(_cursor, "instability");
          final int _cursorIndexOfBiofeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "biofeedback");
          final int _cursorIndexOfSamplesX = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_x");
          final int _cursorIndexOfSamplesY = CursorUtil.getColumnIndexOrThrow(_cursor, "samples_y");
          final int _cursorIndexOfMaxX = CursorUtil.getColumnIndexOrThrow(_cursor, "max_x");
          final int _cursorIndexOfMinX = CursorUtil.getColumnIndexOrThrow(_cursor, "min_x");
          final int _cursorIndexOfMaxY = CursorUtil.getColumnIndexOrThrow(_cursor, "max_y");
          final int _cursorIndexOfMinY = CursorUtil.getColumnIndexOrThrow(_cursor, "min_y");
          final int _cursorIndexOfExecutionDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_datetime");
          final int _cursorIndexOfPercentageQ1 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q1");
          final int _cursorIndexOfPercentageQ2 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q2");
          final int _cursorIndexOfPercentageQ3 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q3");
          final int _cursorIndexOfPercentageQ4 = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage_q4");
          final int _cursorIndexOfRMS = CursorUtil.getColumnIndexOrThrow(_cursor, "rms");
          final int _cursorIndexOfSWAY = CursorUtil.getColumnIndexOrThrow(_cursor, "sway");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfHeightOfSensor = CursorUtil.getColumnIndexOrThrow(_cursor, "height_of_sensor");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenSent");
          // An empty list, not null, when every row has already been sent.
          final List<BalanceEvaluationsResultsTable> _result = new ArrayList<BalanceEvaluationsResultsTable>(_cursor.getCount());
          // Walks every unsent row once; no rows means no iterations.
          while(_cursor.moveToNext()) {
            final BalanceEvaluationsResultsTable _item;
            final int _tmpBalance_result_id;
            _tmpBalance_result_id = _cursor.getInt(_cursorIndexOfBalanceResultId);
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final int _tmpEuleriagym_balance_evaluation_id;
            _tmpEuleriagym_balance_evaluation_id = _cursor.getInt(_cursorIndexOfEuleriagymBalanceEvaluationId);
            final String _tmpEuleriagym_balance_evaluation_code;
            if (_cursor.isNull(_cursorIndexOfEuleriagymBalanceEvaluationCode)) {
              _tmpEuleriagym_balance_evaluation_code = null;
            } else {
              _tmpEuleriagym_balance_evaluation_code = _cursor.getString(_cursorIndexOfEuleriagymBalanceEvaluationCode);
            }
            final int _tmpSide_id;
            _tmpSide_id = _cursor.getInt(_cursorIndexOfSideId);
            final int _tmpExecution_order;
            _tmpExecution_order = _cursor.getInt(_cursorIndexOfExecutionOrder);
            final int _tmpPatient_id;
            _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            final boolean _tmpEyes_open;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEyesOpen);
            _tmpEyes_open = _tmp != 0;
            final boolean _tmpInstability;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInstability);
            _tmpInstability = _tmp_1 != 0;
            final boolean _tmpBiofeedback;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBiofeedback);
            _tmpBiofeedback = _tmp_2 != 0;
            final String _tmpSamples_x;
            if (_cursor.isNull(_cursorIndexOfSamplesX)) {
              _tmpSamples_x = null;
            } else {
              _tmpSamples_x = _cursor.getString(_cursorIndexOfSamplesX);
            }
            final String _tmpSamples_y;
            if (_cursor.isNull(_cursorIndexOfSamplesY)) {
              _tmpSamples_y = null;
            } else {
              _tmpSamples_y = _cursor.getString(_cursorIndexOfSamplesY);
            }
            final double _tmpMax_x;
            _tmpMax_x = _cursor.getDouble(_cursorIndexOfMaxX);
            final double _tmpMin_x;
            _tmpMin_x = _cursor.getDouble(_cursorIndexOfMinX);
            final double _tmpMax_y;
            _tmpMax_y = _cursor.getDouble(_cursorIndexOfMaxY);
            final double _tmpMin_y;
            _tmpMin_y = _cursor.getDouble(_cursorIndexOfMinY);
            final String _tmpExecution_datetime;
            if (_cursor.isNull(_cursorIndexOfExecutionDatetime)) {
              _tmpExecution_datetime = null;
            } else {
              _tmpExecution_datetime = _cursor.getString(_cursorIndexOfExecutionDatetime);
            }
            final int _tmpPercentage_q1;
            _tmpPercentage_q1 = _cursor.getInt(_cursorIndexOfPercentageQ1);
            final int _tmpPercentage_q2;
            _tmpPercentage_q2 = _cursor.getInt(_cursorIndexOfPercentageQ2);
            final int _tmpPercentage_q3;
            _tmpPercentage_q3 = _cursor.getInt(_cursorIndexOfPercentageQ3);
            final int _tmpPercentage_q4;
            _tmpPercentage_q4 = _cursor.getInt(_cursorIndexOfPercentageQ4);
            final double _tmpRMS;
            _tmpRMS = _cursor.getDouble(_cursorIndexOfRMS);
            final double _tmpSWAY;
            _tmpSWAY = _cursor.getDouble(_cursorIndexOfSWAY);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpHeight_of_sensor;
            if (_cursor.isNull(_cursorIndexOfHeightOfSensor)) {
              _tmpHeight_of_sensor = null;
            } else {
              _tmpHeight_of_sensor = _cursor.getString(_cursorIndexOfHeightOfSensor);
            }
            final boolean _tmpHasBeenSent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            _tmpHasBeenSent = _tmp_3 != 0;
            // The entity comes back with hasBeenSent false, since the WHERE clause only admits
            // rows stored as 0.
            _item = new BalanceEvaluationsResultsTable(_tmpBalance_result_id,_tmpSession_id,_tmpEuleriagym_balance_evaluation_id,_tmpEuleriagym_balance_evaluation_code,_tmpSide_id,_tmpExecution_order,_tmpPatient_id,_tmpEyes_open,_tmpInstability,_tmpBiofeedback,_tmpSamples_x,_tmpSamples_y,_tmpMax_x,_tmpMin_x,_tmpMax_y,_tmpMin_y,_tmpExecution_datetime,_tmpPercentage_q1,_tmpPercentage_q2,_tmpPercentage_q3,_tmpPercentage_q4,_tmpRMS,_tmpSWAY,_tmpDuration,_tmpHeight_of_sensor,_tmpHasBeenSent);
            _result.add(_item);
          }
          // Resumes the caller with the unsent rows.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Room asks for this list of type converter classes. It is empty because every column maps
  // directly to a primitive, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
