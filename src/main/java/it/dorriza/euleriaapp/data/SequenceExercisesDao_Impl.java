/*
 * Stores and reads the exercise rows of saved sequences in sequence_exercises_table through Room.
 * The constructor prepares one insertion adapter and one shared DELETE statement, and the three
 * suspending methods reuse them against the same RoomDatabase. An insert writes every column of a
 * SequenceExercisesTable. The query rebuilds those objects for one saved_sequence_id, and the
 * clear call empties the whole table. Each method passes its work to CoroutinesRoom.execute, so
 * the caller suspends until the database work has finished.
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
 * Room access to the sequence_exercises_table table: the exercises of each saved program.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SequenceExercisesDao_Impl implements SequenceExercisesDao {
  // The database every statement below runs against, and also the source of the transactions
  // opened around each write.
  private final RoomDatabase __db;

  // Reused for every insert: its INSERT is compiled once, and a fresh SequenceExercisesTable is
  // bound on each call.
  private final EntityInsertionAdapter<SequenceExercisesTable> __insertionAdapterOfSequenceExercisesTable;

  // A single compiled DELETE shared between calls. Each acquire must be paired with a release so
  // that the next caller can get it again.
  private final SharedSQLiteStatement __preparedStmtOfClearAllDataFromSequenceExercisesTable;

  public SequenceExercisesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSequenceExercisesTable = new EntityInsertionAdapter<SequenceExercisesTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which for an integer primary key lets SQLite
        // pick the next key. OR REPLACE makes an insert whose key already exists overwrite that
        // row instead of failing. Example: id 0 adds a new row, while id 7 rewrites row 7.
        return "INSERT OR REPLACE INTO `sequence_exercises_table` (`id`,`exId`,`gym_saved_sequence_exercise_id`,`ex_code`,`seq_order`,`repetition_todo`,`saved_sequence_id`,`side`,`time_back`,`time_forth`,`time_rest`,`time_work`,`tool`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SequenceExercisesTable value) {
        // Placeholders are 1-based and follow the column list above. The id is bound as a plain
        // number, so a value of 0 here is what triggers the nullif.
        stmt.bindLong(1, value.getId());
        // Every nullable field binds NULL when it is absent rather than a default, so nulls come
        // back unchanged from getAllTheSequenceExercises.
        if (value.getExId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExId());
        }
        if (value.getGym_saved_sequence_exercise_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGym_saved_sequence_exercise_id());
        }
        if (value.getEx_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEx_code());
        }
        if (value.getSeq_order() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSeq_order());
        }
        if (value.getRepetition_todo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRepetition_todo());
        }
        if (value.getSaved_sequence_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSaved_sequence_id());
        }
        if (value.getSide() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSide());
        }
        if (value.getTime_back() == null) {
          stmt.bindNull(9);
        } else {
          // The four time fields are Doubles and are bound with bindDouble. The query reads them
          // back with getDouble, so the values round-trip without narrowing.
          stmt.bindDouble(9, value.getTime_back());
        }
        if (value.getTime_forth() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getTime_forth());
        }
        if (value.getTime_rest() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getTime_rest());
        }
        if (value.getTime_work() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getTime_work());
        }
        if (value.getTool() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTool());
        }
        if (value.getType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getType());
        }
      }
    };
    // Empties the table with one compiled statement, so repeated clears reuse it instead of
    // recompiling the DELETE.
    this.__preparedStmtOfClearAllDataFromSequenceExercisesTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM sequence_exercises_table";
        return _query;
      }
    };
  }

  @Override
  public Object addNewSequenceExercises(final SequenceExercisesTable exercise,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert runs inside its own transaction. setTransactionSuccessful is reached only if
        // insert returns, and endTransaction in finally then either commits the row or rolls it
        // back.
        __db.beginTransaction();
        try {
          // Binds the entity through the adapter above and executes the statement once. The new
          // row id is not returned to the caller.
          __insertionAdapterOfSequenceExercisesTable.insert(exercise);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllTheSequenceExercises(final int sequence_id, final Continuation<? super List<SequenceExercisesTable>> continuation) {
    // Filters by saved_sequence_id alone and has no ORDER BY, so rows arrive in whatever order
    // SQLite returns them. seq_order is carried along but is not used for sorting. Rows whose
    // saved_sequence_id is NULL never match the equality test.
    final String _sql = "Select * FROM sequence_exercises_table Where saved_sequence_id = ?";
    // Takes a pooled query object sized for one argument. It is handed back to the pool in the
    // finally block of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sequence_id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SequenceExercisesTable>>() {
      @Override
      public List<SequenceExercisesTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because the query uses SELECT *, whose column order is not
          // fixed here. A missing column makes getColumnIndexOrThrow throw instead of reading the
          // wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_code");
          final int _cursorIndexOfSeqOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_order");
          final int _cursorIndexOfRepetitionTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_todo");
          final int _cursorIndexOfSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_sequence_id");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Pre-sized from the row count. A sequence id with no rows yields an empty list, never
          // null.
          final List<SequenceExercisesTable> _result = new ArrayList<SequenceExercisesTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SequenceExercisesTable _item;
            final int _tmpId;
            // id is read without a NULL check because it is the primitive key. Every other column
            // is checked with isNull first, so NULL maps to a Kotlin null rather than to 0 or 0.0.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExId;
            if (_cursor.isNull(_cursorIndexOfExId)) {
              _tmpExId = null;
            } else {
              _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            }
            final Integer _tmpGym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGym_saved_sequence_exercise_id = null;
            } else {
              _tmpGym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final Integer _tmpSeq_order;
            if (_cursor.isNull(_cursorIndexOfSeqOrder)) {
              _tmpSeq_order = null;
            } else {
              _tmpSeq_order = _cursor.getInt(_cursorIndexOfSeqOrder);
            }
            final Integer _tmpRepetition_todo;
            if (_cursor.isNull(_cursorIndexOfRepetitionTodo)) {
              _tmpRepetition_todo = null;
            } else {
              _tmpRepetition_todo = _cursor.getInt(_cursorIndexOfRepetitionTodo);
            }
            final Integer _tmpSaved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfSavedSequenceId)) {
              _tmpSaved_sequence_id = null;
            } else {
              _tmpSaved_sequence_id = _cursor.getInt(_cursorIndexOfSavedSequenceId);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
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
            // The arguments are positional and follow the entity constructor order, the same order
            // bind uses for the placeholders.
            _item = new SequenceExercisesTable(_tmpId,_tmpExId,_tmpGym_saved_sequence_exercise_id,_tmpEx_code,_tmpSeq_order,_tmpRepetition_todo,_tmpSaved_sequence_id,_tmpSide,_tmpTime_back,_tmpTime_forth,_tmpTime_rest,_tmpTime_work,_tmpTool,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are both released on success and on exception. The
          // statement can be released here because this query runs only once per call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAllDataFromSequenceExercisesTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction starts and returned in finally, so
        // it goes back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllDataFromSequenceExercisesTable.acquire();
        __db.beginTransaction();
        try {
          // Deletes every row across all saved sequences, not just one sequence. The affected-row
          // count is discarded.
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

  // Empty because every column maps directly to an SQLite integer, real or text value without any
  // TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
