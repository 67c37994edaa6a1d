/*
 * Keeps the rows of personal_sequence_exercise_table in a Room database and reads them back as
 * PersonalSequenceExerciseTable objects for the PersonalSequenceExerciseDao interface. Each write
 * method is a suspending call: it binds its arguments, then runs one statement inside its own
 * transaction on the shared RoomDatabase. The three update and delete statements are created once
 * in the constructor and reused, so each call must acquire and later release them. Reads map every
 * cursor row, column by column, into an entity. The Boolean pain flag is stored as the integer 1
 * or 0 and turned back into a Boolean on the way out. One read is returned as a Flow that runs its
 * query again each time the table changes.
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
 * Holds no mutable state beyond its final fields, so every instance shares all its statements
 * through the single RoomDatabase it is given.
 */
@SuppressWarnings("unchecked")
public final class PersonalSequenceExerciseDao_Impl implements PersonalSequenceExerciseDao {
  /**
   * The database that every statement, cursor and transaction below runs against; each
   * CoroutinesRoom call receives it so the work runs on Room's own executors.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with an INSERT OR REPLACE statement; it is used only by
   * addNewSequenceExercises.
   */
  private final EntityInsertionAdapter<PersonalSequenceExerciseTable> __insertionAdapterOfPersonalSequenceExerciseTable;

  /**
   * Reusable DELETE statement; each call acquires it and releases it in a finally block, so two
   * callers never bind the same compiled statement at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllDataFromSequenceExercisesTable;

  /**
   * Reusable UPDATE statement with six placeholders: three values set and three key columns
   * matched.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatePainAndScore;

  /**
   * Reusable UPDATE statement that changes only the pain column for the rows matched by the same
   * three key columns as the state, pain and score update.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePainStatus;

  /**
   * Only supplies each statement's SQL text here. The statements are compiled when they are first
   * acquired, so building this object runs no database work.
   */
  public PersonalSequenceExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonalSequenceExerciseTable = new EntityInsertionAdapter<PersonalSequenceExerciseTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set is written
        // without an id of its own. Any other id, for example 7, is written as 7. Through OR
        // REPLACE, a row that clashes on a unique key is replaced rather than making the insert
        // fail.
        return "INSERT OR REPLACE INTO `personal_sequence_exercise_table` (`id`,`exId`,`ex_code`,`seq_order`,`repetition_todo`,`gym_saved_sequence_exercise_id`,`saved_sequence_id`,`score`,`side`,`state`,`time_back`,`time_forth`,`time_rest`,`time_work`,`tool`,`type`,`pain`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalSequenceExerciseTable value) {
        // id is read as a plain number with no null check. The nullif in the SQL, not this code,
        // handles the unset case of 0.
        stmt.bindLong(1, value.getId());
        // Every nullable field is checked first and written as SQL NULL when absent, because
        // bindLong and bindString need a real value.
        if (value.getExId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExId());
        }
        if (value.getEx_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEx_code());
        }
        if (value.getOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOrder());
        }
        if (value.getRepetition_todo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRepetition_todo());
        }
        if (value.getGym_saved_sequence_exercise_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getGym_saved_sequence_exercise_id());
        }
        if (value.getSaved_sequence_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSaved_sequence_id());
        }
        if (value.getScore() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getScore());
        }
        if (value.getSide() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSide());
        }
        if (value.getState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getState());
        }
        if (value.getTime_back() == null) {
          stmt.bindNull(11);
        } else {
          // The four time fields are stored as floating-point values with bindDouble, so
          // fractional durations keep their fraction.
          stmt.bindDouble(11, value.getTime_back());
        }
        if (value.getTime_forth() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getTime_forth());
        }
        if (value.getTime_rest() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getTime_rest());
        }
        if (value.getTime_work() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTime_work());
        }
        if (value.getTool() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTool());
        }
        if (value.getType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getType());
        }
        // pain is a three-state Boolean: true is written as 1, false as 0, and null as NULL. Reads
        // reverse this mapping.
        final Integer _tmp;
        if (value.getPain() == null) {
          _tmp = null;
        } else {
          _tmp = value.getPain() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp);
        }
      }
    };
    // Deletes every row in the table, whatever saved_sequence_id each row has.
    this.__preparedStmtOfClearAllDataFromSequenceExercisesTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personal_sequence_exercise_table";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatePainAndScore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows must match on saved_sequence_id, exId and side all at once. Under SQL rules, side =
        // NULL is never true, so passing a null side updates no row at all.
        final String _query = "UPDATE personal_sequence_exercise_table SET state=?, pain=?,score=? WHERE  saved_sequence_id=? AND exId=? AND side=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePainStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same WHERE clause as the state, pain and score update, so a null side again
        // matches nothing and the call ends without error.
        final String _query = "UPDATE personal_sequence_exercise_table SET pain=? WHERE  saved_sequence_id=? AND exId=? AND side=?";
        return _query;
      }
    };
  }

  @Override
  public Object addNewSequenceExercises(final PersonalSequenceExerciseTable exercise,
      final Continuation<? super Unit> continuation) {
    // The true flag tells Room this is a write that runs in a transaction. The call suspends the
    // caller until the Callable finishes on Room's executor and then resumes it with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction commits only if setTransactionSuccessful runs before endTransaction. If
        // insert throws, the finally block ends the transaction without that mark, so the insert
        // is rolled back and the exception reaches the coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPersonalSequenceExerciseTable.insert(exercise);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAllDataFromSequenceExercisesTable(final Continuation<? super Unit> continuation) {
    // Runs as a suspending write in the same way as the insert, and clears rows for all sequences
    // in one statement.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released only after
        // endTransaction, inside finally. It is therefore handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllDataFromSequenceExercisesTable.acquire();
        __db.beginTransaction();
        try {
          // The number of deleted rows is returned by executeUpdateDelete but thrown away; zero
          // deleted rows on an empty table still counts as success.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllDataFromSequenceExercisesTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateStatePainAndScore(final String esState, final Boolean pain,
      final Integer score, final int sequence_id, final int idEs, final String side,
      final Continuation<? super Unit> continuation) {
    // Sets state, pain and score together in one statement, so a reader never sees one of the
    // three values changed without the others.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatePainAndScore.acquire();
        // Each index matches the position of a ? in the UPDATE text: 1 state, 2 pain, 3 score, 4
        // saved_sequence_id, 5 exId, 6 side.
        int _argIndex = 1;
        // A null esState writes NULL into state, which stops the row matching the
        // completed-or-skipped query below.
        if (esState == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, esState);
        }
        _argIndex = 2;
        // Converts pain as the insert does: true becomes 1, false 0, null NULL. For example, pain
        // = false stores 0.
        final Integer _tmp;
        if (pain == null) {
          _tmp = null;
        } else {
          _tmp = pain ? 1 : 0;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        // A null score stores NULL, clearing any earlier score instead of leaving it unchanged.
        if (score == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, score);
        }
        _argIndex = 4;
        // sequence_id and idEs are primitive ints, so they are always bound as numbers and never
        // as NULL.
        _stmt.bindLong(_argIndex, sequence_id);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, idEs);
        _argIndex = 6;
        // Binding NULL here is allowed, but as noted on the query it makes the WHERE clause false
        // for every row.
        if (side == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, side);
        }
        // All arguments are bound before the transaction opens, so only the execute step runs
        // inside it. Release still happens after endTransaction in finally.
        __db.beginTransaction();
        try {
          // If no row matches the three keys, nothing is written and no error is raised; the
          // caller cannot tell this apart from a successful update.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateStatePainAndScore.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updatePainStatus(final Boolean pain, final int sequence_id, final int idEs,
      final String side, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Placeholder order for this statement is 1 pain, 2 saved_sequence_id, 3 exId, 4 side,
        // with pain converted to 1, 0 or NULL first.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePainStatus.acquire();
        int _argIndex = 1;
        final Integer _tmp;
        if (pain == null) {
          _tmp = null;
        } else {
          _tmp = pain ? 1 : 0;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sequence_id);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, idEs);
        _argIndex = 4;
        if (side == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, side);
        }
        __db.beginTransaction();
        try {
          // Affects every row that matches the three keys. When several rows share the same
          // sequence, exercise and side, all of them get the new pain value.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePainStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllTheSequenceExercises(final int sequence_id,
      final Continuation<? super List<PersonalSequenceExerciseTable>> continuation) {
    // Returns the rows of one saved sequence sorted by seq_order. In SQLite, NULL sorts before any
    // number in ascending order, so rows with no order come first.
    final String _sql = "SELECT * FROM personal_sequence_exercise_table WHERE saved_sequence_id=? ORDER BY seq_order ASC";
    // The query object is sized for one argument and bound right away on the calling thread. It is
    // released in the Callable's finally block once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sequence_id);
    // Lets cancelling the calling coroutine abort the running query instead of waiting for it to
    // finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction, and the signal ties the query to the
    // coroutine's cancellation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PersonalSequenceExerciseTable>>() {
      @Override
      public List<PersonalSequenceExerciseTable> call() throws Exception {
        // Runs the bound query directly against the database; the false argument asks Room not to
        // copy the cursor into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and reused for every
          // row. A missing column throws here instead of returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_code");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_order");
          final int _cursorIndexOfRepetitionTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_todo");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_sequence_id");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPain = CursorUtil.getColumnIndexOrThrow(_cursor, "pain");
          // The list is given the row count as its starting capacity, so adding rows never resizes
          // it. An empty result gives an empty list, never null.
          final List<PersonalSequenceExerciseTable> _result = new ArrayList<PersonalSequenceExerciseTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersonalSequenceExerciseTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExId;
            // isNull is checked before each numeric read because getInt cannot express SQL NULL.
            // The entity gets a null Integer rather than a number.
            if (_cursor.isNull(_cursorIndexOfExId)) {
              _tmpExId = null;
            } else {
              _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            }
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final Integer _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmpOrder = null;
            } else {
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            }
            final Integer _tmpRepetition_todo;
            if (_cursor.isNull(_cursorIndexOfRepetitionTodo)) {
              _tmpRepetition_todo = null;
            } else {
              _tmpRepetition_todo = _cursor.getInt(_cursorIndexOfRepetitionTodo);
            }
            final Integer _tmpGym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGym_saved_sequence_exercise_id = null;
            } else {
              _tmpGym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            final Integer _tmpSaved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfSavedSequenceId)) {
              _tmpSaved_sequence_id = null;
            } else {
              _tmpSaved_sequence_id = _cursor.getInt(_cursorIndexOfSavedSequenceId);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Double _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              // Time columns are read with getDouble to match the bindDouble used when they were
              // written.
              _tmpTime_back = _cursor.getDouble(_cursorIndexOfTimeBack);
            }
            final Double _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getDouble(_cursorIndexOfTimeForth);
            }
            final Double _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getDouble(_cursorIndexOfTimeRest);
            }
            final Double _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getDouble(_cursorIndexOfTimeWork);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpPain;
            if (_cursor.isNull(_cursorIndexOfPain)) {
              _tmpPain = null;
            } else {
              _tmpPain = _cursor.getInt(_cursorIndexOfPain);
            }
            // Maps the stored integer back to a Boolean: 0 gives false, any other value gives
            // true, and NULL gives null. For example, a stored 1 gives true.
            final Boolean _tmpPain_1;
            if (_tmpPain == null) {
              _tmpPain_1 = null;
            } else {
              _tmpPain_1 = _tmpPain != 0;
            }
            // The constructor arguments follow the same field order the insert binds. Changing the
            // entity's constructor means changing this call and the matching calls in the other
            // two reads.
            _item = new PersonalSequenceExerciseTable(_tmpId,_tmpExId,_tmpEx_code,_tmpOrder,_tmpRepetition_todo,_tmpGym_saved_sequence_exercise_id,_tmpSaved_sequence_id,_tmpScore,_tmpSide,_tmpState,_tmpTime_back,_tmpTime_forth,_tmpTime_rest,_tmpTime_work,_tmpTool,_tmpType,_tmpPain_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and releases the query in finally, so both happen even when a column
          // lookup or row mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllTheSequenceExercisesCompletedOrSkipped(final int sequence_id,
      final Continuation<? super List<PersonalSequenceExerciseTable>> continuation) {
    // Keeps only rows whose state is exactly 'completed' or 'skipped'. The parentheses matter:
    // without them, AND would bind tighter than OR, and skipped rows from every sequence would be
    // returned.
    final String _sql = "SELECT * FROM personal_sequence_exercise_table WHERE saved_sequence_id=? and(state='completed' or state='skipped') ORDER BY seq_order ASC";
    // Bound and released in the same way as the unfiltered read; only the SQL text differs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sequence_id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Also cancellable and run outside a transaction; the list can be empty when the sequence has
    // no finished or skipped exercises yet.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PersonalSequenceExerciseTable>>() {
      @Override
      public List<PersonalSequenceExerciseTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookup and row mapping repeat the unfiltered read line for line, so a schema
          // change must be made in all three read methods.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_code");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_order");
          final int _cursorIndexOfRepetitionTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_todo");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_sequence_id");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPain = CursorUtil.getColumnIndexOrThrow(_cursor, "pain");
          final List<PersonalSequenceExerciseTable> _result = new ArrayList<PersonalSequenceExerciseTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersonalSequenceExerciseTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExId;
            if (_cursor.isNull(_cursorIndexOfExId)) {
              _tmpExId = null;
            } else {
              _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            }
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final Integer _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmpOrder = null;
            } else {
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            }
            final Integer _tmpRepetition_todo;
            if (_cursor.isNull(_cursorIndexOfRepetitionTodo)) {
              _tmpRepetition_todo = null;
            } else {
              _tmpRepetition_todo = _cursor.getInt(_cursorIndexOfRepetitionTodo);
            }
            final Integer _tmpGym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGym_saved_sequence_exercise_id = null;
            } else {
              _tmpGym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            final Integer _tmpSaved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfSavedSequenceId)) {
              _tmpSaved_sequence_id = null;
            } else {
              _tmpSaved_sequence_id = _cursor.getInt(_cursorIndexOfSavedSequenceId);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Double _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getDouble(_cursorIndexOfTimeBack);
            }
            final Double _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getDouble(_cursorIndexOfTimeForth);
            }
            final Double _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getDouble(_cursorIndexOfTimeRest);
            }
            final Double _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getDouble(_cursorIndexOfTimeWork);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpPain;
            if (_cursor.isNull(_cursorIndexOfPain)) {
              _tmpPain = null;
            } else {
              _tmpPain = _cursor.getInt(_cursorIndexOfPain);
            }
            // Uses the same pain mapping: 0 gives false, nonzero gives true, NULL gives null.
            final Boolean _tmpPain_1;
            if (_tmpPain == null) {
              _tmpPain_1 = null;
            } else {
              _tmpPain_1 = _tmpPain != 0;
            }
            _item = new PersonalSequenceExerciseTable(_tmpId,_tmpExId,_tmpEx_code,_tmpOrder,_tmpRepetition_todo,_tmpGym_saved_sequence_exercise_id,_tmpSaved_sequence_id,_tmpScore,_tmpSide,_tmpState,_tmpTime_back,_tmpTime_forth,_tmpTime_rest,_tmpTime_work,_tmpTool,_tmpType,_tmpPain_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Frees the cursor and the one-time query on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<PersonalSequenceExerciseTable>> getAllTheSequenceExercisesFlow(
      final int sequence_id) {
    // Same query as getAllTheSequenceExercises, but it returns a Flow instead of suspending for a
    // single result.
    final String _sql = "SELECT * FROM personal_sequence_exercise_table WHERE saved_sequence_id=? ORDER BY seq_order ASC";
    // This query object stays bound for the whole life of the Flow, because each emission runs the
    // same statement again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sequence_id);
    // Room watches the named table and runs the Callable again after each committed change to it.
    // The insert, delete and both updates above each trigger a new list. The false flag means each
    // rerun happens outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"personal_sequence_exercise_table"}, new Callable<List<PersonalSequenceExerciseTable>>() {
      @Override
      public List<PersonalSequenceExerciseTable> call() throws Exception {
        // No cancellation signal is passed here; stopping the Flow's collector is what ends
        // further reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_code");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_order");
          final int _cursorIndexOfRepetitionTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_todo");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_sequence_id");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPain = CursorUtil.getColumnIndexOrThrow(_cursor, "pain");
          // Each rerun builds a fresh list, so a list from an earlier emission is not changed by
          // later writes.
          final List<PersonalSequenceExerciseTable> _result = new ArrayList<PersonalSequenceExerciseTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersonalSequenceExerciseTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExId;
            if (_cursor.isNull(_cursorIndexOfExId)) {
              _tmpExId = null;
            } else {
              _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            }
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final Integer _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmpOrder = null;
            } else {
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            }
            final Integer _tmpRepetition_todo;
            if (_cursor.isNull(_cursorIndexOfRepetitionTodo)) {
              _tmpRepetition_todo = null;
            } else {
              _tmpRepetition_todo = _cursor.getInt(_cursorIndexOfRepetitionTodo);
            }
            final Integer _tmpGym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGym_saved_sequence_exercise_id = null;
            } else {
              _tmpGym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            final Integer _tmpSaved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfSavedSequenceId)) {
              _tmpSaved_sequence_id = null;
            } else {
              _tmpSaved_sequence_id = _cursor.getInt(_cursorIndexOfSavedSequenceId);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Double _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getDouble(_cursorIndexOfTimeBack);
            }
            final Double _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getDouble(_cursorIndexOfTimeForth);
            }
            final Double _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getDouble(_cursorIndexOfTimeRest);
            }
            final Double _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getDouble(_cursorIndexOfTimeWork);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpPain;
            if (_cursor.isNull(_cursorIndexOfPain)) {
              _tmpPain = null;
            } else {
              _tmpPain = _cursor.getInt(_cursorIndexOfPain);
            }
            final Boolean _tmpPain_1;
            if (_tmpPain == null) {
              _tmpPain_1 = null;
            } else {
              _tmpPain_1 = _tmpPain != 0;
            }
            _item = new PersonalSequenceExerciseTable(_tmpId,_tmpExId,_tmpEx_code,_tmpOrder,_tmpRepetition_todo,_tmpGym_saved_sequence_exercise_id,_tmpSaved_sequence_id,_tmpScore,_tmpSide,_tmpState,_tmpTime_back,_tmpTime_forth,_tmpTime_rest,_tmpTime_work,_tmpTool,_tmpType,_tmpPain_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query is kept so later emissions can
          // reuse it.
          _cursor.close();
        }
      }

      // Releases the shared query only when the Callable itself is garbage-collected, because the
      // Flow may need it for any later rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because this class needs no type converters: the pain Boolean is
   * converted inline, and every other field maps directly to a SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
