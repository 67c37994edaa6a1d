/*
 * Maps rows of the exercises table to and from Exercises objects on a Room database: it inserts
 * one exercise or a list, empties the table, and exposes reads either as Flows or as a one-shot
 * suspending lookup. Writes go through two insertion adapters, which share one
 * column-to-placeholder order but differ in conflict handling, and through a shared DELETE
 * statement. Each write runs inside an explicit transaction on the RoomDatabase held in __db.
 * Every read binds its arguments into a pooled RoomSQLiteQuery, runs it through DBUtil and turns
 * each cursor row into an Exercises, looking up column indices once per run. Flow reads observe
 * the exercises table, so any committed write through __db makes them query again and emit a fresh
 * result.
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
 * Implements ExercisesDao with literal SQL strings and per-column binding and reading, so the
 * column names written here must match the exercises table. A renamed column is only noticed when
 * getColumnIndexOrThrow fails during a read. The unchecked and deprecation warnings are silenced
 * for the library calls used throughout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExercisesDao_Impl implements ExercisesDao {
  // The database that every statement, transaction and Flow in this class runs against. Flows
  // watch its invalidation of the exercises table, so a write that commits through this database
  // re-triggers these reads, whether or not it came from this class.
  private final RoomDatabase __db;

  // Insertion adapter whose statement uses INSERT OR IGNORE. When a new row clashes with an
  // existing key or unique constraint, SQLite drops the new row without error and keeps the stored
  // one unchanged. Only addExercise uses it.
  private final EntityInsertionAdapter<Exercises> __insertionAdapterOfExercises;

  // Second adapter over the same entity that differs only in INSERT OR REPLACE. A clashing stored
  // row is deleted and the new one is written in its place, so every column takes the new value,
  // including nulls. Only insertAll uses it.
  private final EntityInsertionAdapter<Exercises> __insertionAdapterOfExercises_1;

  // Reusable compiled DELETE statement. acquire and release must be paired so that the cached
  // statement goes back for the next caller instead of a fresh one being compiled.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExercisesFromTable;

  // Builds the three write statements around the given database. The SQL text of each is only
  // requested when a statement is first acquired, so construction itself does no database work.
  public ExercisesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind below fills placeholders 1 to 28 in exactly the column order of the INSERT text. A
    // column added to the statement needs a matching placeholder and bind call at the same
    // position, or every later value shifts into the wrong column.
    this.__insertionAdapterOfExercises = new EntityInsertionAdapter<Exercises>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an exId of 0 into SQL NULL and leaves any other value unchanged. When
        // exId is the table's integer primary key, an Exercises built with exId 0 therefore gets
        // its key chosen by the database, while exId 12 is written as 12. The axis value goes to
        // the column spelled compenso_1_axis, and every read below uses that same spelling.
        return "INSERT OR IGNORE INTO `exercises` (`exId`,`exCode`,`name`,`sensor_number`,`sensor_1_position`,`sensor_2_position`,`tool`,`calibration_image`,`movement`,`repetition_number`,`time_forth`,`time_back`,`time_rest`,`time_work`,`max_angle`,`compensation_1_movement`,`compensation_1_sensor`,`compenso_1_axis`,`compensation_1_min`,`compensation_1_max`,`compensation_message_1`,`compensation_message_2`,`work_description`,`only_bilateral`,`label_time_forth`,`label_time_back`,`label_time_rest`,`label_time_work`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exercises value) {
        // exId is a primitive, so it is always bound and never as NULL here; the nullif in the SQL
        // handles the 0 case.
        stmt.bindLong(1, value.getExId());
        // Each nullable property is checked before binding because the typed bind calls take
        // non-null values. A null getter result is written as SQL NULL, not as an empty string or
        // 0.
        if (value.getEx_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEx_code());
        }
        // name is the sort key of every list query and the field the name searches match against.
        // A null name is stored as NULL, and SQLite places such rows before all named rows in the
        // ascending order used by those queries.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Integer properties are unboxed into bindLong, so a sensor_number of 2 is stored as the
        // integer 2. This is the column getExercisesByNumberOfDots compares with =, and reads
        // narrow it back with getInt.
        if (value.getSensor_number() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSensor_number());
        }
        if (value.getSensor_1_position() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSensor_1_position());
        }
        if (value.getSensor_2_position() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSensor_2_position());
        }
        // The tool text written here is what getExercisesByInstruments and
        // getExercisesByCalibrationAndInstrument match with LIKE, and what
        // getExerciseByNameWithAssociatedTool compares with =. The exact string stored decides
        // which of those queries can find the row.
        if (value.getTool() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTool());
        }
        // calibration_image is stored as plain text and later compared with = by the calibration
        // queries. A lookup must pass exactly this string, character for character, to find the
        // row.
        if (value.getCalibration_image() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCalibration_image());
        }
        if (value.getMovement() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMovement());
        }
        if (value.getRepetition_number() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRepetition_number());
        }
        // Float properties are widened to double for bindDouble, so 1.5f is stored as 1.5. A value
        // such as 0.1f carries its float rounding into the stored REAL, and reading it back with
        // getFloat yields the same float again.
        if (value.getTime_forth() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getTime_forth());
        }
        if (value.getTime_back() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getTime_back());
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
        if (value.getMax_angle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getMax_angle());
        }
        if (value.getCompensation_1_movement() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCompensation_1_movement());
        }
        if (value.getCompensation_1_sensor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getCompensation_1_sensor());
        }
        // Position 18 lines up with the compenso_1_axis column, so the value from
        // getCompensation_1_axis lands there. The property name and the column name differ, and
        // only the position ties them together.
        if (value.getCompensation_1_axis() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCompensation_1_axis());
        }
        // The compensation minimum and maximum are bound with bindLong, so they hold whole numbers
        // only, unlike max_angle, which is a Float bound with bindDouble.
        if (value.getCompensation_1_min() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getCompensation_1_min());
        }
        if (value.getCompensation_1_max() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getCompensation_1_max());
        }
        if (value.getCompensation_message_1() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCompensation_message_1());
        }
        if (value.getCompensation_message_2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCompensation_message_2());
        }
        if (value.getWork_description() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getWork_description());
        }
        // Boolean has no direct bind, so only_bilateral is encoded as 1 for true, 0 for false and
        // NULL for a null property, keeping three distinct states in the column. The intermediate
        // Integer lets a single null check choose between bindNull and bindLong.
        final Integer _tmp;
        if (value.getOnly_bilateral() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOnly_bilateral() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp);
        }
        // The four label columns at positions 25 to 28 are text bound in the same null-aware way.
        // They end the column list, so a column appended to the INSERT takes position 29 and needs
        // a bind call after these.
        if (value.getLabel_time_forth() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLabel_time_forth());
        }
        if (value.getLabel_time_back() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLabel_time_back());
        }
        if (value.getLabel_time_rest() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLabel_time_rest());
        }
        if (value.getLabel_time_work() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLabel_time_work());
        }
      }
    };
    // Its createQuery and bind must stay identical to the first adapter apart from the conflict
    // clause. A column change made in only one of them would make addExercise and insertAll store
    // rows differently.
    this.__insertionAdapterOfExercises_1 = new EntityInsertionAdapter<Exercises>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE and nullif(?, 0), a list element with exId 5 overwrites the stored row 5
        // completely. When exId is the integer primary key, an element with exId 0 is added as a
        // new row, so one insertAll call can mix updates and additions.
        return "INSERT OR REPLACE INTO `exercises` (`exId`,`exCode`,`name`,`sensor_number`,`sensor_1_position`,`sensor_2_position`,`tool`,`calibration_image`,`movement`,`repetition_number`,`time_forth`,`time_back`,`time_rest`,`time_work`,`max_angle`,`compensation_1_movement`,`compensation_1_sensor`,`compenso_1_axis`,`compensation_1_min`,`compensation_1_max`,`compensation_message_1`,`compensation_message_2`,`work_description`,`only_bilateral`,`label_time_forth`,`label_time_back`,`label_time_rest`,`label_time_work`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exercises value) {
        stmt.bindLong(1, value.getExId());
        if (value.getEx_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEx_code());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getSensor_number() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSensor_number());
        }
        if (value.getSensor_1_position() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSensor_1_position());
        }
        if (value.getSensor_2_position() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSensor_2_position());
        }
        if (value.getTool() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTool());
        }
        if (value.getCalibration_image() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCalibration_image());
        }
        if (value.getMovement() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMovement());
        }
        if (value.getRepetition_number() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRepetition_number());
        }
        if (value.getTime_forth() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getTime_forth());
        }
        if (value.getTime_back() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getTime_back());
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
        if (value.getMax_angle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getMax_angle());
        }
        if (value.getCompensation_1_movement() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCompensation_1_movement());
        }
        if (value.getCompensation_1_sensor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getCompensation_1_sensor());
        }
        if (value.getCompensation_1_axis() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCompensation_1_axis());
        }
        if (value.getCompensation_1_min() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getCompensation_1_min());
        }
        if (value.getCompensation_1_max() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getCompensation_1_max());
        }
        if (value.getCompensation_message_1() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCompensation_message_1());
        }
        if (value.getCompensation_message_2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCompensation_message_2());
        }
        if (value.getWork_description() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getWork_description());
        }
        // A false only_bilateral is stored as 0, not NULL. After a REPLACE, a row that held true
        // and receives false reads back as Boolean false, while a null property clears the column
        // to NULL.
        final Integer _tmp;
        if (value.getOnly_bilateral() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOnly_bilateral() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp);
        }
        if (value.getLabel_time_forth() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLabel_time_forth());
        }
        if (value.getLabel_time_back() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLabel_time_back());
        }
        if (value.getLabel_time_rest() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLabel_time_rest());
        }
        if (value.getLabel_time_work() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLabel_time_work());
        }
      }
    };
    // Shares one compiled statement across calls to deleteAllExercisesFromTable. The statement has
    // no placeholders, so nothing is bound between acquire and execute.
    this.__preparedStmtOfDeleteAllExercisesFromTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of exercises is removed. An already empty table
        // is not an error; the statement simply affects zero rows.
        final String _query = "DELETE FROM exercises";
        return _query;
      }
    };
  }

  // Suspending insert of one exercise. The Object return and the Continuation parameter are how a
  // Kotlin suspend function appears from Java, and the value handed back comes from
  // CoroutinesRoom.execute: either the result or a suspension marker.
  @Override
  public Object addExercise(final Exercises exercises, final Continuation<? super Unit> continuation) {
    // Passing true makes CoroutinesRoom run the callable on the database's transaction executor.
    // The write therefore does not block the calling coroutine's thread and is serialised with
    // other transactional work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert commit fully or not at all. endTransaction in
        // the finally block rolls back whenever an exception skips setTransactionSuccessful.
        __db.beginTransaction();
        try {
          // With the IGNORE adapter, inserting an exercise whose key already exists leaves the
          // stored row unchanged and raises no exception. Because the method returns Unit, the
          // caller cannot tell whether a row was added.
          __insertionAdapterOfExercises.insert(exercises);
          // Marking success must come after the insert and before endTransaction. Without it,
          // endTransaction would roll the insert back even though no error occurred.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on every path, including failure, so the transaction opened above is never left
          // open on __db.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspending bulk insert that replaces clashing rows. The whole list is written in one
  // transaction, so a failure on any element also undoes the elements written before it.
  @Override
  public Object insertAll(final List<Exercises> exercises, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The list overload binds and executes the same statement once per element, in iteration
          // order. An empty list runs no statement and commits an empty transaction. If two
          // elements share the same non-zero exId, the later one wins, because REPLACE removes the
          // row the earlier one wrote.
          __insertionAdapterOfExercises_1.insert(exercises);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspending wipe of the exercises table; it resumes with Unit once the DELETE has committed.
  @Override
  public Object deleteAllExercisesFromTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released only after it ends.
        // It stays owned by this call for the whole transaction and is not handed to another
        // caller while in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExercisesFromTable.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows returned here is discarded; callers only learn that the
          // delete finished.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction in the same finally block, so the shared statement goes
          // back even when the delete throws.
          __preparedStmtOfDeleteAllExercisesFromTable.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a Flow of every exercise sorted by name. Collecting it runs the query, and each later
  // invalidation of the exercises table re-runs it and emits a whole new list, not a diff.
  @Override
  public Flow<List<Exercises>> readAllData() {
    // SQLite's ascending order puts rows with a NULL name before every named row. The double space
    // inside the string has no effect on the query.
    final String _sql = "SELECT * FROM exercises  ORDER BY name ASC";
    // Even a query with zero arguments is taken from RoomSQLiteQuery's shared pool. The same
    // instance serves every run of this Flow and is handed back only when the callable is
    // finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the Flow observes: a commit through __db that touches exercises
    // marks it invalid and makes the callable run again. The false flag means the read is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"exercises"}, new Callable<List<Exercises>>() {
      @Override
      public List<Exercises> call() throws Exception {
        // The false argument skips Room's cursor handling for sorting, and the null means no
        // cancellation signal is attached, so a read cannot be cut short through a signal once it
        // has started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row. If the result
          // lacks any of these 28 names, the lookup throws IllegalArgumentException and the Flow
          // fails instead of emitting.
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSensorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_number");
          final int _cursorIndexOfSensor1Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_1_position");
          final int _cursorIndexOfSensor2Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_2_position");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImage = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_image");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sensor = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sensor");
          // The axis value is read from the column spelled compenso_1_axis, the same column filled
          // at position 18 of the insert statements, and feeds the compensation_1_axis constructor
          // argument.
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compenso_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfCompensationMessage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_1");
          final int _cursorIndexOfCompensationMessage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_2");
          final int _cursorIndexOfWorkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "work_description");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          // Sizing the list from getCount avoids regrowth. An empty table gives a list of capacity
          // zero, and the Flow emits that empty list, never null.
          final List<Exercises> _result = new ArrayList<Exercises>(_cursor.getCount());
          // The cursor starts before the first row, so the loop body runs once per result row in
          // ORDER BY order, and the list keeps that order.
          while(_cursor.moveToNext()) {
            final Exercises _item;
            final int _tmpExId;
            // exId is read with getInt and no null check, since it feeds a primitive int
            // parameter; a NULL in that column would read as 0.
            _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            final String _tmpEx_code;
            // For text columns, getString already returns null on NULL, but the explicit check
            // keeps every column on one pattern. For numeric columns the check matters, because
            // getInt and getFloat on NULL return 0.
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // The boxed Integer keeps NULL distinct from 0: a row with no sensor_number yields
            // null here, while a stored 0 yields 0.
            final Integer _tmpSensor_number;
            if (_cursor.isNull(_cursorIndexOfSensorNumber)) {
              _tmpSensor_number = null;
            } else {
              _tmpSensor_number = _cursor.getInt(_cursorIndexOfSensorNumber);
            }
            final String _tmpSensor_1_position;
            if (_cursor.isNull(_cursorIndexOfSensor1Position)) {
              _tmpSensor_1_position = null;
            } else {
              _tmpSensor_1_position = _cursor.getString(_cursorIndexOfSensor1Position);
            }
            final String _tmpSensor_2_position;
            if (_cursor.isNull(_cursorIndexOfSensor2Position)) {
              _tmpSensor_2_position = null;
            } else {
              _tmpSensor_2_position = _cursor.getString(_cursorIndexOfSensor2Position);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_image;
            if (_cursor.isNull(_cursorIndexOfCalibrationImage)) {
              _tmpCalibration_image = null;
            } else {
              _tmpCalibration_image = _cursor.getString(_cursorIndexOfCalibrationImage);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            // Float columns come back through getFloat, so a REAL stored as 2.25 reads as 2.25f,
            // and a NULL stays a null Float rather than 0.0f.
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sensor;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sensor)) {
              _tmpCompensation_1_sensor = null;
            } else {
              _tmpCompensation_1_sensor = _cursor.getInt(_cursorIndexOfCompensation1Sensor);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpCompensation_message_1;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage1)) {
              _tmpCompensation_message_1 = null;
            } else {
              _tmpCompensation_message_1 = _cursor.getString(_cursorIndexOfCompensationMessage1);
            }
            final String _tmpCompensation_message_2;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage2)) {
              _tmpCompensation_message_2 = null;
            } else {
              _tmpCompensation_message_2 = _cursor.getString(_cursorIndexOfCompensationMessage2);
            }
            final String _tmpWork_description;
            if (_cursor.isNull(_cursorIndexOfWorkDescription)) {
              _tmpWork_description = null;
            } else {
              _tmpWork_description = _cursor.getString(_cursorIndexOfWorkDescription);
            }
            // only_bilateral is read first into a nullable Integer and turned into a Boolean in a
            // second step, so the null check is made on the raw column value.
            final Boolean _tmpOnly_bilateral;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            if (_tmp == null) {
              _tmpOnly_bilateral = null;
            } else {
              // Any non-zero value counts as true, not only 1: a stored 0 gives false, 1 or 2
              // gives true, and NULL gives null. This mirrors the 1/0/NULL encoding used when
              // binding.
              _tmpOnly_bilateral = _tmp != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            // The arguments go to the Exercises constructor by position, so their order must
            // follow its parameter list exactly. Several neighbours share a type, such as the four
            // Float times or the four label Strings, so a swapped pair would still compile and
            // silently mix the values.
            _item = new Exercises(_tmpExId,_tmpEx_code,_tmpName,_tmpSensor_number,_tmpSensor_1_position,_tmpSensor_2_position,_tmpTool,_tmpCalibration_image,_tmpMovement,_tmpRepetition_number,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sensor,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpCompensation_message_1,_tmpCompensation_message_2,_tmpWork_description,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor whether the mapping finishes or throws. The pooled
          // query itself stays held for the next run of the Flow.
          _cursor.close();
        }
      }

      // The pooled query is returned in finalize, when the garbage collector reclaims this
      // callable after the Flow is no longer referenced. Until then it stays bound and reserved,
      // which is why it is not released after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the exercise with the given exId. The Flow emits the mapped row, or null when no row
  // matches, and emits again on every change to the exercises table. If that row is later deleted,
  // the next emission is null.
  @Override
  public Flow<Exercises> getExercise(final int id) {
    final String _sql = "SELECT * FROM exercises WHERE exId = ?";
    // The statement is acquired and bound once, outside the callable, so every re-run of the Flow
    // queries the same id captured here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 is the only placeholder; the query was acquired with room for exactly one argument,
    // and the int id is widened to a long for binding.
    _statement.bindLong(_argIndex, id);
    // The element type is Exercises, but the callable may return null, so collectors must accept a
    // null value after a delete or when the id never existed.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"exercises"}, new Callable<Exercises>() {
      @Override
      public Exercises call() throws Exception {
        // Each run opens a new cursor over the same bound statement, so a re-run after a write
        // sees the committed state of the row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSensorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_number");
          final int _cursorIndexOfSensor1Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_1_position");
          final int _cursorIndexOfSensor2Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_2_position");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImage = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_image");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sensor = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sensor");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compenso_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfCompensationMessage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_1");
          final int _cursorIndexOfCompensationMessage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_2");
          final int _cursorIndexOfWorkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "work_description");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          final Exercises _result;
          // moveToFirst returns false on an empty result, which selects the null branch. When it
          // returns true, only the first row is mapped and any further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpExId;
            _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSensor_number;
            if (_cursor.isNull(_cursorIndexOfSensorNumber)) {
              _tmpSensor_number = null;
            } else {
              _tmpSensor_number = _cursor.getInt(_cursorIndexOfSensorNumber);
            }
            final String _tmpSensor_1_position;
            if (_cursor.isNull(_cursorIndexOfSensor1Position)) {
              _tmpSensor_1_position = null;
            } else {
              _tmpSensor_1_position = _cursor.getString(_cursorIndexOfSensor1Position);
            }
            final String _tmpSensor_2_position;
            if (_cursor.isNull(_cursorIndexOfSensor2Position)) {
              _tmpSensor_2_position = null;
            } else {
              _tmpSensor_2_position = _cursor.getString(_cursorIndexOfSensor2Position);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_image;
            if (_cursor.isNull(_cursorIndexOfCalibrationImage)) {
              _tmpCalibration_image = null;
            } else {
              _tmpCalibration_image = _cursor.getString(_cursorIndexOfCalibrationImage);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sensor;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sensor)) {
              _tmpCompensation_1_sensor = null;
            } else {
              _tmpCompensation_1_sensor = _cursor.getInt(_cursorIndexOfCompensation1Sensor);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpCompensation_message_1;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage1)) {
              _tmpCompensation_message_1 = null;
            } else {
              _tmpCompensation_message_1 = _cursor.getString(_cursorIndexOfCompensationMessage1);
            }
            final String _tmpCompensation_message_2;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage2)) {
              _tmpCompensation_message_2 = null;
            } else {
              _tmpCompensation_message_2 = _cursor.getString(_cursorIndexOfCompensationMessage2);
            }
            final String _tmpWork_description;
            if (_cursor.isNull(_cursorIndexOfWorkDescription)) {
              _tmpWork_description = null;
            } else {
              _tmpWork_description = _cursor.getString(_cursorIndexOfWorkDescription);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            if (_tmp == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmp != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            // Builds a single Exercises from the first row, using the same 28-argument order as
            // the list queries.
            _result = new Exercises(_tmpExId,_tmpEx_code,_tmpName,_tmpSensor_number,_tmpSensor_1_position,_tmpSensor_2_position,_tmpTool,_tmpCalibration_image,_tmpMovement,_tmpRepetition_number,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sensor,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpCompensation_message_1,_tmpCompensation_message_2,_tmpWork_description,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work);
          } else {
            // No matching row yields null rather than an exception; getExercise(999) on a table
            // without that exId emits null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a column read throws, while the query stays reserved
          // for the next emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release is tied to garbage collection here too, so each call to getExercise holds one
        // pooled query for as long as its Flow object is reachable.
        _statement.release();
      }
    });
  }

  // One-shot suspending lookup by exId. It runs the query once and resumes the caller with the
  // mapped exercise or null, and unlike getExercise it does not watch for later changes.
  @Override
  public Object getAsycExercise(final int id, final Continuation<? super Exercises> continuation) {
    final String _sql = "SELECT * FROM exercises WHERE exId = ?";
    // Unlike the Flow queries, this pooled statement serves a single run, so it is released in the
    // finally block below instead of in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal is passed to CoroutinesRoom.execute so that the library can cancel it when the
    // calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the callable on the query executor instead of the transaction executor,
    // since this is a single read with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Exercises>() {
      @Override
      public Exercises call() throws Exception {
        // The query runs once on that executor. No table is observed, so a later write to the same
        // row does not re-run this lookup.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same 28 column names are required as in the Flow queries. A missing one throws,
          // and the suspended caller resumes with that exception.
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSensorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_number");
          final int _cursorIndexOfSensor1Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_1_position");
          final int _cursorIndexOfSensor2Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_2_position");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImage = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_image");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sensor = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sensor");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compenso_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfCompensationMessage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_1");
          final int _cursorIndexOfCompensationMessage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_2");
          final int _cursorIndexOfWorkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "work_description");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          final Exercises _result;
          if(_cursor.moveToFirst()) {
            final int _tmpExId;
            _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSensor_number;
            if (_cursor.isNull(_cursorIndexOfSensorNumber)) {
              _tmpSensor_number = null;
            } else {
              _tmpSensor_number = _cursor.getInt(_cursorIndexOfSensorNumber);
            }
            final String _tmpSensor_1_position;
            if (_cursor.isNull(_cursorIndexOfSensor1Position)) {
              _tmpSensor_1_position = null;
            } else {
              _tmpSensor_1_position = _cursor.getString(_cursorIndexOfSensor1Position);
            }
            final String _tmpSensor_2_position;
            if (_cursor.isNull(_cursorIndexOfSensor2Position)) {
              _tmpSensor_2_position = null;
            } else {
              _tmpSensor_2_position = _cursor.getString(_cursorIndexOfSensor2Position);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_image;
            if (_cursor.isNull(_cursorIndexOfCalibrationImage)) {
              _tmpCalibration_image = null;
            } else {
              _tmpCalibration_image = _cursor.getString(_cursorIndexOfCalibrationImage);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sensor;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sensor)) {
              _tmpCompensation_1_sensor = null;
            } else {
              _tmpCompensation_1_sensor = _cursor.getInt(_cursorIndexOfCompensation1Sensor);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpCompensation_message_1;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage1)) {
              _tmpCompensation_message_1 = null;
            } else {
              _tmpCompensation_message_1 = _cursor.getString(_cursorIndexOfCompensationMessage1);
            }
            final String _tmpCompensation_message_2;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage2)) {
              _tmpCompensation_message_2 = null;
            } else {
              _tmpCompensation_message_2 = _cursor.getString(_cursorIndexOfCompensationMessage2);
            }
            final String _tmpWork_description;
            if (_cursor.isNull(_cursorIndexOfWorkDescription)) {
              _tmpWork_description = null;
            } else {
              _tmpWork_description = _cursor.getString(_cursorIndexOfWorkDescription);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            if (_tmp == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmp != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            // The mapped object is the value the suspended caller resumes with.
            _result = new Exercises(_tmpExId,_tmpEx_code,_tmpName,_tmpSensor_number,_tmpSensor_1_position,_tmpSensor_2_position,_tmpTool,_tmpCalibration_image,_tmpMovement,_tmpRepetition_number,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sensor,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpCompensation_message_1,_tmpCompensation_message_2,_tmpWork_description,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work);
          } else {
            // Returning null resumes the caller with null, so a missing id is reported as a null
            // Exercises and is not thrown.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so the pooled statement is not
          // returned while a cursor over it is still open.
          _cursor.close();
          // Released on every path, including an exception while mapping, so each call returns
          // exactly the one query it acquired.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Observes exercises whose name matches a LIKE pattern, sorted by name. The argument is used
  // verbatim as the pattern.
  @Override
  public Flow<List<Exercises>> getExerciseByName(final String nameEs) {
    // No wildcards are added. nameEs "arm" matches only names equal to "arm", in any ASCII case,
    // so "ARM" matches as well; "%arm%" also matches "Left arm raise". In the pattern, % stands
    // for any run of characters and _ for exactly one character.
    final String _sql = "SELECT * FROM exercises WHERE  name LIKE ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null nameEs is bound as NULL. LIKE against NULL is never true, so the Flow emits empty
    // lists instead of failing.
    if (nameEs == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A non-null pattern is bound as text, so even a numeric-looking pattern such as "12%" is
      // compared as a string against name.
      _statement.bindString(_argIndex, nameEs);
    }
    // The bound pattern is fixed for the life of this Flow; searching for a different name takes a
    // new call and a new Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"exercises"}, new Callable<List<Exercises>>() {
      @Override
      public List<Exercises> call() throws Exception {
        // Every re-run reuses the pattern bound above; only the table contents can change between
        // emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSensorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_number");
          final int _cursorIndexOfSensor1Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_1_position");
          final int _cursorIndexOfSensor2Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_2_position");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImage = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_image");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sensor = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sensor");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compenso_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfCompensationMessage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_1");
          final int _cursorIndexOfCompensationMessage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_2");
          final int _cursorIndexOfWorkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "work_description");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          // The list is built fresh on each run, so collectors receive a new list object every
          // time the exercises table changes, even when the matching rows are the same.
          final List<Exercises> _result = new ArrayList<Exercises>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Exercises _item;
            final int _tmpExId;
            _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              // Every row returned by this query has a non-null name, since NULL LIKE any pattern
              // is never true; the null branch stays only because all columns share one mapping
              // pattern.
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSensor_number;
            if (_cursor.isNull(_cursorIndexOfSensorNumber)) {
              _tmpSensor_number = null;
            } else {
              _tmpSensor_number = _cursor.getInt(_cursorIndexOfSensorNumber);
            }
            final String _tmpSensor_1_position;
            if (_cursor.isNull(_cursorIndexOfSensor1Position)) {
              _tmpSensor_1_position = null;
            } else {
              _tmpSensor_1_position = _cursor.getString(_cursorIndexOfSensor1Position);
            }
            final String _tmpSensor_2_position;
            if (_cursor.isNull(_cursorIndexOfSensor2Position)) {
              _tmpSensor_2_position = null;
            } else {
              _tmpSensor_2_position = _cursor.getString(_cursorIndexOfSensor2Position);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_image;
            if (_cursor.isNull(_cursorIndexOfCalibrationImage)) {
              _tmpCalibration_image = null;
            } else {
              _tmpCalibration_image = _cursor.getString(_cursorIndexOfCalibrationImage);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sensor;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sensor)) {
              _tmpCompensation_1_sensor = null;
            } else {
              _tmpCompensation_1_sensor = _cursor.getInt(_cursorIndexOfCompensation1Sensor);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpCompensation_message_1;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage1)) {
              _tmpCompensation_message_1 = null;
            } else {
              _tmpCompensation_message_1 = _cursor.getString(_cursorIndexOfCompensationMessage1);
            }
            final String _tmpCompensation_message_2;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage2)) {
              _tmpCompensation_message_2 = null;
            } else {
              _tmpCompensation_message_2 = _cursor.getString(_cursorIndexOfCompensationMessage2);
            }
            final String _tmpWork_description;
            if (_cursor.isNull(_cursorIndexOfWorkDescription)) {
              _tmpWork_description = null;
            } else {
              _tmpWork_description = _cursor.getString(_cursorIndexOfWorkDescription);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            if (_tmp == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmp != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            // A row is appended only after all its columns are read, so a failing column read adds
            // no partial exercise and ends the run with the exception.
            _item = new Exercises(_tmpExId,_tmpEx_code,_tmpName,_tmpSensor_number,_tmpSensor_1_position,_tmpSensor_2_position,_tmpTool,_tmpCalibration_image,_tmpMovement,_tmpRepetition_number,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sensor,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpCompensation_message_1,_tmpCompensation_message_2,_tmpWork_description,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes exercises whose name matches a LIKE pattern and whose tool equals associatedTool
  // exactly, sorted by name; both conditions must hold.
  @Override
  public Flow<List<Exercises>> getExerciseByNameWithAssociatedTool(final String nameEs,
      final String associatedTool) {
    // The two conditions behave differently. name uses LIKE, so wildcards in nameEs apply and
    // ASCII case is ignored. tool uses =, so a % in associatedTool is compared as a literal
    // character.
    final String _sql = "SELECT * FROM exercises WHERE  name LIKE ? AND tool=? ORDER BY name ASC";
    // Acquired with room for two arguments, matching the two ? marks; both are bound before the
    // Flow can run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nameEs == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameEs);
    }
    // Placeholders are numbered left to right in the SQL, so index 2 is the tool comparison.
    // Binding in the other order would search names by tool and tools by name.
    _argIndex = 2;
    // A null associatedTool binds NULL, and tool = NULL is never true in SQL, so the Flow then
    // emits empty lists, even for exercises that have no tool.
    if (associatedTool == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associatedTool);
    }
    // Like the other Flows here, it reacts to any change to the exercises table, not only to rows
    // that match these two conditions, so unrelated writes also cause a new query and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"exercises"}, new Callable<List<Exercises>>() {
      @Override
      public List<Exercises> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSensorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_number");
          final int _cursorIndexOfSensor1Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_1_position");
          final int _cursorIndexOfSensor2Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_2_position");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImage = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_image");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sensor = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sensor");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compenso_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfCompensationMessage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_1");
          final int _cursorIndexOfCompensationMessage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_2");
          final int _cursorIndexOfWorkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "work_description");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          // Results are ordered by name only. Two exercises with the same name have no fixed
          // relative order, so they may appear in either order from one emission to the next.
          final List<Exercises> _result = new ArrayList<Exercises>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Exercises _item;
            final int _tmpExId;
            _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSensor_number;
            if (_cursor.isNull(_cursorIndexOfSensorNumber)) {
              _tmpSensor_number = null;
            } else {
              _tmpSensor_number = _cursor.getInt(_cursorIndexOfSensorNumber);
            }
            final String _tmpSensor_1_position;
            if (_cursor.isNull(_cursorIndexOfSensor1Position)) {
              _tmpSensor_1_position = null;
            } else {
              _tmpSensor_1_position = _cursor.getString(_cursorIndexOfSensor1Position);
            }
            final String _tmpSensor_2_position;
            if (_cursor.isNull(_cursorIndexOfSensor2Position)) {
              _tmpSensor_2_position = null;
            } else {
              _tmpSensor_2_position = _cursor.getString(_cursorIndexOfSensor2Position);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              // Every row that reaches this point has a tool equal to the bound associatedTool, so
              // the null branch is not taken for rows returned by this query.
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_image;
            if (_cursor.isNull(_cursorIndexOfCalibrationImage)) {
              _tmpCalibration_image = null;
            } else {
              _tmpCalibration_image = _cursor.getString(_cursorIndexOfCalibrationImage);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sensor;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sensor)) {
              _tmpCompensation_1_sensor = null;
            } else {
              _tmpCompensation_1_sensor = _cursor.getInt(_cursorIndexOfCompensation1Sensor);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpCompensation_message_1;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage1)) {
              _tmpCompensation_message_1 = null;
            } else {
              _tmpCompensation_message_1 = _cursor.getString(_cursorIndexOfCompensationMessage1);
            }
            final String _tmpCompensation_message_2;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage2)) {
              _tmpCompensation_message_2 = null;
            } else {
              _tmpCompensation_message_2 = _cursor.getString(_cursorIndexOfCompensationMessage2);
            }
            final String _tmpWork_description;
            if (_cursor.isNull(_cursorIndexOfWorkDescription)) {
              _tmpWork_description = null;
            } else {
              _tmpWork_description = _cursor.getString(_cursorIndexOfWorkDescription);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            if (_tmp == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmp != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            _item = new Exercises(_tmpExId,_tmpEx_code,_tmpName,_tmpSensor_number,_tmpSensor_1_position,_tmpSensor_2_position,_tmpTool,_tmpCalibration_image,_tmpMovement,_tmpRepetition_number,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sensor,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpCompensation_message_1,_tmpCompensation_message_2,_tmpWork_description,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes exercises whose sensor_number equals numberOfDots, sorted by name.
  @Override
  public Flow<List<Exercises>> getExercisesByNumberOfDots(final int numberOfDots) {
    final String _sql = "SELECT * FROM exercises WHERE  sensor_number=? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to a long for binding, so numberOfDots 2 matches rows that store the
    // integer 2. Rows with a NULL sensor_number never match any value.
    _statement.bindLong(_argIndex, numberOfDots);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"exercises"}, new Callable<List<Exercises>>() {
      @Override
      public List<Exercises> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSensorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_number");
          final int _cursorIndexOfSensor1Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_1_position");
          final int _cursorIndexOfSensor2Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_2_position");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImage = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_image");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sensor = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sensor");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compenso_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfCompensationMessage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_1");
          final int _cursorIndexOfCompensationMessage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_2");
          final int _cursorIndexOfWorkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "work_description");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          // If no exercise stores that count, for example numberOfDots 0 when the table only holds
          // 1 and 2, the list is empty and is still emitted.
          final List<Exercises> _result = new ArrayList<Exercises>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Exercises _item;
            final int _tmpExId;
            _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSensor_number;
            if (_cursor.isNull(_cursorIndexOfSensorNumber)) {
              _tmpSensor_number = null;
            } else {
              // For every returned row, the value read here equals numberOfDots, because the WHERE
              // clause compares this column to the bound number.
              _tmpSensor_number = _cursor.getInt(_cursorIndexOfSensorNumber);
            }
            final String _tmpSensor_1_position;
            if (_cursor.isNull(_cursorIndexOfSensor1Position)) {
              _tmpSensor_1_position = null;
            } else {
              _tmpSensor_1_position = _cursor.getString(_cursorIndexOfSensor1Position);
            }
            final String _tmpSensor_2_position;
            if (_cursor.isNull(_cursorIndexOfSensor2Position)) {
              _tmpSensor_2_position = null;
            } else {
              _tmpSensor_2_position = _cursor.getString(_cursorIndexOfSensor2Position);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_image;
            if (_cursor.isNull(_cursorIndexOfCalibrationImage)) {
              _tmpCalibration_image = null;
            } else {
              _tmpCalibration_image = _cursor.getString(_cursorIndexOfCalibrationImage);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sensor;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sensor)) {
              _tmpCompensation_1_sensor = null;
            } else {
              _tmpCompensation_1_sensor = _cursor.getInt(_cursorIndexOfCompensation1Sensor);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpCompensation_message_1;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage1)) {
              _tmpCompensation_message_1 = null;
            } else {
              _tmpCompensation_message_1 = _cursor.getString(_cursorIndexOfCompensationMessage1);
            }
            final String _tmpCompensation_message_2;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage2)) {
              _tmpCompensation_message_2 = null;
            } else {
              _tmpCompensation_message_2 = _cursor.getString(_cursorIndexOfCompensationMessage2);
            }
            final String _tmpWork_description;
            if (_cursor.isNull(_cursorIndexOfWorkDescription)) {
              _tmpWork_description = null;
            } else {
              _tmpWork_description = _cursor.getString(_cursorIndexOfWorkDescription);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            if (_tmp == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmp != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            _item = new Exercises(_tmpExId,_tmpEx_code,_tmpName,_tmpSensor_number,_tmpSensor_1_position,_tmpSensor_2_position,_tmpTool,_tmpCalibration_image,_tmpMovement,_tmpRepetition_number,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sensor,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpCompensation_message_1,_tmpCompensation_message_2,_tmpWork_description,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes exercises whose tool matches the LIKE pattern in instrument, sorted by name. Unlike
  // getExerciseByNameWithAssociatedTool, the tool test here is a pattern match, not an equality.
  @Override
  public Flow<List<Exercises>> getExercisesByInstruments(final String instrument) {
    // With instrument "%band%", a tool of "Elastic band" matches. With "band", only a tool equal
    // to "band" in some ASCII casing matches.
    final String _sql = "SELECT * FROM exercises WHERE tool LIKE ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null instrument binds NULL, which no LIKE comparison accepts, so the Flow emits empty
    // lists.
    if (instrument == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instrument);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"exercises"}, new Callable<List<Exercises>>() {
      @Override
      public List<Exercises> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSensorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_number");
          final int _cursorIndexOfSensor1Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_1_position");
          final int _cursorIndexOfSensor2Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_2_position");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImage = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_image");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sensor = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sensor");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compenso_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfCompensationMessage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_1");
          final int _cursorIndexOfCompensationMessage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_2");
          final int _cursorIndexOfWorkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "work_description");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          // Rows with a NULL tool never appear in this list, whatever pattern is passed, since
          // NULL LIKE anything is not true.
          final List<Exercises> _result = new ArrayList<Exercises>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Exercises _item;
            final int _tmpExId;
            _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSensor_number;
            if (_cursor.isNull(_cursorIndexOfSensorNumber)) {
              _tmpSensor_number = null;
            } else {
              _tmpSensor_number = _cursor.getInt(_cursorIndexOfSensorNumber);
            }
            final String _tmpSensor_1_position;
            if (_cursor.isNull(_cursorIndexOfSensor1Position)) {
              _tmpSensor_1_position = null;
            } else {
              _tmpSensor_1_position = _cursor.getString(_cursorIndexOfSensor1Position);
            }
            final String _tmpSensor_2_position;
            if (_cursor.isNull(_cursorIndexOfSensor2Position)) {
              _tmpSensor_2_position = null;
            } else {
              _tmpSensor_2_position = _cursor.getString(_cursorIndexOfSensor2Position);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_image;
            if (_cursor.isNull(_cursorIndexOfCalibrationImage)) {
              _tmpCalibration_image = null;
            } else {
              _tmpCalibration_image = _cursor.getString(_cursorIndexOfCalibrationImage);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sensor;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sensor)) {
              _tmpCompensation_1_sensor = null;
            } else {
              _tmpCompensation_1_sensor = _cursor.getInt(_cursorIndexOfCompensation1Sensor);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpCompensation_message_1;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage1)) {
              _tmpCompensation_message_1 = null;
            } else {
              _tmpCompensation_message_1 = _cursor.getString(_cursorIndexOfCompensationMessage1);
            }
            final String _tmpCompensation_message_2;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage2)) {
              _tmpCompensation_message_2 = null;
            } else {
              _tmpCompensation_message_2 = _cursor.getString(_cursorIndexOfCompensationMessage2);
            }
            final String _tmpWork_description;
            if (_cursor.isNull(_cursorIndexOfWorkDescription)) {
              _tmpWork_description = null;
            } else {
              _tmpWork_description = _cursor.getString(_cursorIndexOfWorkDescription);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            if (_tmp == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmp != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            _item = new Exercises(_tmpExId,_tmpEx_code,_tmpName,_tmpSensor_number,_tmpSensor_1_position,_tmpSensor_2_position,_tmpTool,_tmpCalibration_image,_tmpMovement,_tmpRepetition_number,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sensor,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpCompensation_message_1,_tmpCompensation_message_2,_tmpWork_description,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes exercises whose calibration_image equals calibrationPosition exactly, sorted by name.
  @Override
  public Flow<List<Exercises>> getExercisesByCalibration(final String calibrationPosition) {
    // = compares the whole string, so % and _ in calibrationPosition have no special meaning here,
    // unlike in the LIKE-based queries.
    final String _sql = "SELECT * FROM exercises WHERE  calibration_image =? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null calibrationPosition binds NULL, and = NULL matches no row, so rows with a NULL
    // calibration_image cannot be selected through this method.
    if (calibrationPosition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calibrationPosition);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"exercises"}, new Callable<List<Exercises>>() {
      @Override
      public List<Exercises> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSensorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_number");
          final int _cursorIndexOfSensor1Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_1_position");
          final int _cursorIndexOfSensor2Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_2_position");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImage = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_image");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sensor = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sensor");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compenso_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfCompensationMessage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_1");
          final int _cursorIndexOfCompensationMessage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_2");
          final int _cursorIndexOfWorkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "work_description");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          final List<Exercises> _result = new ArrayList<Exercises>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Exercises _item;
            final int _tmpExId;
            _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSensor_number;
            if (_cursor.isNull(_cursorIndexOfSensorNumber)) {
              _tmpSensor_number = null;
            } else {
              _tmpSensor_number = _cursor.getInt(_cursorIndexOfSensorNumber);
            }
            final String _tmpSensor_1_position;
            if (_cursor.isNull(_cursorIndexOfSensor1Position)) {
              _tmpSensor_1_position = null;
            } else {
              _tmpSensor_1_position = _cursor.getString(_cursorIndexOfSensor1Position);
            }
            final String _tmpSensor_2_position;
            if (_cursor.isNull(_cursorIndexOfSensor2Position)) {
              _tmpSensor_2_position = null;
            } else {
              _tmpSensor_2_position = _cursor.getString(_cursorIndexOfSensor2Position);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_image;
            if (_cursor.isNull(_cursorIndexOfCalibrationImage)) {
              _tmpCalibration_image = null;
            } else {
              // For every returned row, this value equals the bound calibrationPosition.
              _tmpCalibration_image = _cursor.getString(_cursorIndexOfCalibrationImage);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sensor;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sensor)) {
              _tmpCompensation_1_sensor = null;
            } else {
              _tmpCompensation_1_sensor = _cursor.getInt(_cursorIndexOfCompensation1Sensor);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpCompensation_message_1;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage1)) {
              _tmpCompensation_message_1 = null;
            } else {
              _tmpCompensation_message_1 = _cursor.getString(_cursorIndexOfCompensationMessage1);
            }
            final String _tmpCompensation_message_2;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage2)) {
              _tmpCompensation_message_2 = null;
            } else {
              _tmpCompensation_message_2 = _cursor.getString(_cursorIndexOfCompensationMessage2);
            }
            final String _tmpWork_description;
            if (_cursor.isNull(_cursorIndexOfWorkDescription)) {
              _tmpWork_description = null;
            } else {
              _tmpWork_description = _cursor.getString(_cursorIndexOfWorkDescription);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            if (_tmp == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmp != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            _item = new Exercises(_tmpExId,_tmpEx_code,_tmpName,_tmpSensor_number,_tmpSensor_1_position,_tmpSensor_2_position,_tmpTool,_tmpCalibration_image,_tmpMovement,_tmpRepetition_number,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sensor,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpCompensation_message_1,_tmpCompensation_message_2,_tmpWork_description,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes exercises that combine an exact calibration_image match with a tool LIKE pattern,
  // sorted by name; both conditions must hold.
  @Override
  public Flow<List<Exercises>> getExercisesByCalibrationAndInstrument(
      final String calibrationPosition, final String instrument) {
    // With calibrationPosition "standing" and instrument "%", the Flow returns every exercise with
    // that exact calibration_image whose tool is non-null, because % matches any string but not
    // NULL.
    final String _sql = "SELECT * FROM exercises WHERE  calibration_image =? AND tool LIKE ? ORDER BY name ASC";
    // Two pooled arguments, following the order of the ? marks: index 1 takes the calibration
    // value and index 2 the tool pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (calibrationPosition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calibrationPosition);
    }
    _argIndex = 2;
    // A null instrument binds NULL and empties the result, even when calibrationPosition alone
    // would match rows.
    if (instrument == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instrument);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"exercises"}, new Callable<List<Exercises>>() {
      @Override
      public List<Exercises> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSensorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_number");
          final int _cursorIndexOfSensor1Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_1_position");
          final int _cursorIndexOfSensor2Position = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_2_position");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfCalibrationImage = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_image");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfMaxAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_angle");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sensor = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sensor");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compenso_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfCompensationMessage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_1");
          final int _cursorIndexOfCompensationMessage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_2");
          final int _cursorIndexOfWorkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "work_description");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          // The list is emitted even when empty, so a collector receives an empty list, not
          // silence, when nothing meets both conditions.
          final List<Exercises> _result = new ArrayList<Exercises>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Exercises _item;
            final int _tmpExId;
            _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            final String _tmpEx_code;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpEx_code = null;
            } else {
              _tmpEx_code = _cursor.getString(_cursorIndexOfExCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSensor_number;
            if (_cursor.isNull(_cursorIndexOfSensorNumber)) {
              _tmpSensor_number = null;
            } else {
              _tmpSensor_number = _cursor.getInt(_cursorIndexOfSensorNumber);
            }
            final String _tmpSensor_1_position;
            if (_cursor.isNull(_cursorIndexOfSensor1Position)) {
              _tmpSensor_1_position = null;
            } else {
              _tmpSensor_1_position = _cursor.getString(_cursorIndexOfSensor1Position);
            }
            final String _tmpSensor_2_position;
            if (_cursor.isNull(_cursorIndexOfSensor2Position)) {
              _tmpSensor_2_position = null;
            } else {
              _tmpSensor_2_position = _cursor.getString(_cursorIndexOfSensor2Position);
            }
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            final String _tmpCalibration_image;
            if (_cursor.isNull(_cursorIndexOfCalibrationImage)) {
              _tmpCalibration_image = null;
            } else {
              _tmpCalibration_image = _cursor.getString(_cursorIndexOfCalibrationImage);
            }
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final Integer _tmpRepetition_number;
            if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
              _tmpRepetition_number = null;
            } else {
              _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            }
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              _tmpTime_forth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTime_back;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTime_back = null;
            } else {
              _tmpTime_back = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTime_work;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTime_work = null;
            } else {
              _tmpTime_work = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final Float _tmpMax_angle;
            if (_cursor.isNull(_cursorIndexOfMaxAngle)) {
              _tmpMax_angle = null;
            } else {
              _tmpMax_angle = _cursor.getFloat(_cursorIndexOfMaxAngle);
            }
            final String _tmpCompensation_1_movement;
            if (_cursor.isNull(_cursorIndexOfCompensation1Movement)) {
              _tmpCompensation_1_movement = null;
            } else {
              _tmpCompensation_1_movement = _cursor.getString(_cursorIndexOfCompensation1Movement);
            }
            final Integer _tmpCompensation_1_sensor;
            if (_cursor.isNull(_cursorIndexOfCompensation1Sensor)) {
              _tmpCompensation_1_sensor = null;
            } else {
              _tmpCompensation_1_sensor = _cursor.getInt(_cursorIndexOfCompensation1Sensor);
            }
            final Integer _tmpCompensation_1_axis;
            if (_cursor.isNull(_cursorIndexOfCompensation1Axis)) {
              _tmpCompensation_1_axis = null;
            } else {
              _tmpCompensation_1_axis = _cursor.getInt(_cursorIndexOfCompensation1Axis);
            }
            final Integer _tmpCompensation_1_min;
            if (_cursor.isNull(_cursorIndexOfCompensation1Min)) {
              _tmpCompensation_1_min = null;
            } else {
              _tmpCompensation_1_min = _cursor.getInt(_cursorIndexOfCompensation1Min);
            }
            final Integer _tmpCompensation_1_max;
            if (_cursor.isNull(_cursorIndexOfCompensation1Max)) {
              _tmpCompensation_1_max = null;
            } else {
              _tmpCompensation_1_max = _cursor.getInt(_cursorIndexOfCompensation1Max);
            }
            final String _tmpCompensation_message_1;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage1)) {
              _tmpCompensation_message_1 = null;
            } else {
              _tmpCompensation_message_1 = _cursor.getString(_cursorIndexOfCompensationMessage1);
            }
            final String _tmpCompensation_message_2;
            if (_cursor.isNull(_cursorIndexOfCompensationMessage2)) {
              _tmpCompensation_message_2 = null;
            } else {
              _tmpCompensation_message_2 = _cursor.getString(_cursorIndexOfCompensationMessage2);
            }
            final String _tmpWork_description;
            if (_cursor.isNull(_cursorIndexOfWorkDescription)) {
              _tmpWork_description = null;
            } else {
              _tmpWork_description = _cursor.getString(_cursorIndexOfWorkDescription);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOnlyBilateral)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOnlyBilateral);
            }
            if (_tmp == null) {
              _tmpOnly_bilateral = null;
            } else {
              _tmpOnly_bilateral = _tmp != 0;
            }
            final String _tmpLabel_time_forth;
            if (_cursor.isNull(_cursorIndexOfLabelTimeForth)) {
              _tmpLabel_time_forth = null;
            } else {
              _tmpLabel_time_forth = _cursor.getString(_cursorIndexOfLabelTimeForth);
            }
            final String _tmpLabel_time_back;
            if (_cursor.isNull(_cursorIndexOfLabelTimeBack)) {
              _tmpLabel_time_back = null;
            } else {
              _tmpLabel_time_back = _cursor.getString(_cursorIndexOfLabelTimeBack);
            }
            final String _tmpLabel_time_rest;
            if (_cursor.isNull(_cursorIndexOfLabelTimeRest)) {
              _tmpLabel_time_rest = null;
            } else {
              _tmpLabel_time_rest = _cursor.getString(_cursorIndexOfLabelTimeRest);
            }
            final String _tmpLabel_time_work;
            if (_cursor.isNull(_cursorIndexOfLabelTimeWork)) {
              _tmpLabel_time_work = null;
            } else {
              _tmpLabel_time_work = _cursor.getString(_cursorIndexOfLabelTimeWork);
            }
            _item = new Exercises(_tmpExId,_tmpEx_code,_tmpName,_tmpSensor_number,_tmpSensor_1_position,_tmpSensor_2_position,_tmpTool,_tmpCalibration_image,_tmpMovement,_tmpRepetition_number,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpMax_angle,_tmpCompensation_1_movement,_tmpCompensation_1_sensor,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpCompensation_message_1,_tmpCompensation_message_2,_tmpWork_description,_tmpOnly_bilateral,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The two-argument query stays bound to both values until this callable is finalized, and
        // is then handed back to the pool.
        _statement.release();
      }
    });
  }

  // Reports that this DAO relies on no TypeConverter classes. The only non-primitive mapping, the
  // Boolean only_bilateral, is done inline as 1/0/NULL in the bind and read code. The returned
  // list is empty and cannot be modified.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
