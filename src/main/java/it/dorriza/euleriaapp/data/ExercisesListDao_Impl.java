/*
 * Stores and reads rows of the exercisesList table through Room, mapping each ExercisesList object
 * onto 39 SQL columns in one fixed order. Two insert adapters share that column list and binding
 * logic and differ only in conflict handling: addEsToList skips a clashing row, while insertAll
 * overwrites it. deleteAllEs empties the table through one reusable prepared statement.
 * readAllData returns a Flow that reruns SELECT * whenever Room reports a change to exercisesList
 * and rebuilds each row into a new ExercisesList. Each write runs as a suspend call inside its own
 * transaction on the database passed to the constructor.
 */
package it.dorriza.euleriaapp.data;

import android.database.Cursor;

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
 * Implements ExercisesListDao against a single RoomDatabase. Every method goes through that same
 * instance, so its transactions and change tracking cover all reads and writes here. The only
 * other state is the three statement holders built once in the constructor.
 */
public final class ExercisesListDao_Impl implements ExercisesListDao {
  /**
   * Database handle used for transactions, queries and change notifications. It is set once in the
   * constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Adapter whose statement uses INSERT OR IGNORE and which serves addEsToList. A row that would
   * break a uniqueness or other constraint is dropped without error, and the stored row keeps its
   * old values.
   */
  private final EntityInsertionAdapter<ExercisesList> __insertionAdapterOfExercisesList;

  /**
   * Adapter whose statement uses INSERT OR REPLACE and which serves insertAll. A row that clashes
   * with an existing one makes SQLite delete the old row and write the new one, so the last write
   * wins.
   */
  private final EntityInsertionAdapter<ExercisesList> __replacementAdapterOfExercisesList;

  /**
   * Holder for the delete-everything statement. Each user must acquire a statement from it and
   * release that statement after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEs;

  /**
   * Builds the three statement holders. Nothing runs against the database here; statements are
   * prepared only when a method first acquires them.
   */
  public ExercisesListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The SQL and the bind method of this adapter form one contract: placeholder n in createQuery
    // must receive index n in bind. Adding or moving a column therefore means editing both, and
    // the replacement adapter below in exactly the same way.
    this.__insertionAdapterOfExercisesList = new EntityInsertionAdapter<ExercisesList>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is wrapped in nullif(?, 0), so an id of 0 is written as NULL while
        // any other id, say 7, is written as 7. The other 38 placeholders pass their values
        // through unchanged. The OR IGNORE clause makes SQLite skip a conflicting row silently
        // instead of raising an error.
        return "INSERT OR IGNORE INTO `exercisesList` (`id`,`title`,`posSensosrs`,`exId`,`gym_saved_sequence_exercise_id`,`gym_saved_sequence_id`,`exCode`,`image`,`rest_image`,`work_image`,`image_position_calibration`,`number_sensors`,`instruments`,`number_of_repetitions`,`time_forward`,`time_return`,`time_holding`,`time_rest`,`angle_max`,`compensation_1_movement`,`compensation_1_sensor`,`compensation_1_axis`,`compensation_1_min`,`compensation_1_max`,`compensation_message_1`,`compensation_message_2`,`movement`,`es_type`,`only_bilateral`,`work_description`,`body_sensor_image1`,`body_sensor_image2`,`section_body_sensor1`,`section_body_sensor2`,`label_time_forth`,`label_time_back`,`label_time_rest`,`label_time_work`,`tool`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one ExercisesList onto the 39 placeholders. Each nullable property sends a Java null
      // to bindNull rather than unboxing it. The bind call chosen for a property sets its stored
      // type: text, integer or real.
      @Override
      public void bind(SupportSQLiteStatement stmt, ExercisesList value) {
        // id is the only property bound without a null check and is read back as a primitive int,
        // so getId must not yield null. Combined with nullif, an id of 0 ends up as NULL in the
        // row.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getPosSensosrs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPosSensosrs());
        }
        if (value.getExId() == null) {
          stmt.bindNull(4);
        } else {
          // Integer properties such as exId are widened to long for bindLong and stored as SQLite
          // INTEGER.
          stmt.bindLong(4, value.getExId());
        }
        if (value.getGym_saved_sequence_exercise_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getGym_saved_sequence_exercise_id());
        }
        if (value.getGym_saved_sequence_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getGym_saved_sequence_id());
        }
        if (value.getExCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExCode());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getRest_image() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRest_image());
        }
        if (value.getWork_image() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWork_image());
        }
        if (value.getImage_position_calibration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage_position_calibration());
        }
        if (value.getNumber_sensors() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getNumber_sensors());
        }
        if (value.getInstruments() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInstruments());
        }
        if (value.getNumber_of_repetitions() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getNumber_of_repetitions());
        }
        if (value.getTime_forward() == null) {
          stmt.bindNull(15);
        } else {
          // Float timing values are widened to double for bindDouble. A value such as 0.1f is
          // stored as its float approximation widened to double, and readAllData's getFloat
          // narrows it back to the same float.
          stmt.bindDouble(15, value.getTime_forward());
        }
        if (value.getTime_return() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getTime_return());
        }
        if (value.getTime_holding() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getTime_holding());
        }
        if (value.getTime_rest() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getTime_rest());
        }
        if (value.getAngle_max() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getAngle_max());
        }
        if (value.getCompensation_1_movement() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCompensation_1_movement());
        }
        if (value.getCompensation_1_sensor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getCompensation_1_sensor());
        }
        if (value.getCompensation_1_axis() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getCompensation_1_axis());
        }
        if (value.getCompensation_1_min() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getCompensation_1_min());
        }
        if (value.getCompensation_1_max() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getCompensation_1_max());
        }
        if (value.getCompensation_message_1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCompensation_message_1());
        }
        if (value.getCompensation_message_2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCompensation_message_2());
        }
        if (value.getMovement() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMovement());
        }
        if (value.getEs_type() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEs_type());
        }
        // SQLite has no boolean type, so only_bilateral is first reduced to an Integer: true
        // becomes 1, false becomes 0, and null stays null. readAllData reverses exactly this
        // mapping.
        final Integer _tmp;
        if (value.getOnly_bilateral() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOnly_bilateral() ? 1 : 0;
        }
        // The value is bound through the boxed _tmp so that the null case from the previous step
        // reaches bindNull instead of unboxing a null.
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp);
        }
        if (value.getWork_description() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getWork_description());
        }
        if (value.getBody_sensor_image1() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getBody_sensor_image1());
        }
        if (value.getBody_sensor_image2() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getBody_sensor_image2());
        }
        if (value.getSection_body_sensor1() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSection_body_sensor1());
        }
        if (value.getSection_body_sensor2() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSection_body_sensor2());
        }
        if (value.getLabel_time_forth() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getLabel_time_forth());
        }
        if (value.getLabel_time_back() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getLabel_time_back());
        }
        if (value.getLabel_time_rest() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getLabel_time_rest());
        }
        if (value.getLabel_time_work() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getLabel_time_work());
        }
        if (value.getTool() == null) {
          stmt.bindNull(39);
        } else {
          // tool fills the last of the 39 placeholders. A column appended to createQuery also
          // needs its index 40 bound here, because SQLite treats an unbound parameter as NULL.
          stmt.bindString(39, value.getTool());
        }
      }
    };
    // Second adapter with the same column list and binding order as the first; only the conflict
    // clause differs. The two bind methods must be kept in step whenever a column changes.
    this.__replacementAdapterOfExercisesList = new EntityInsertionAdapter<ExercisesList>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with a unique or primary key constraint causes
        // the existing row to be deleted before the insert. Every column then takes the new
        // values, including those bound as NULL. An id of 0 is still turned into NULL here, as in
        // the first adapter.
        return "INSERT OR REPLACE INTO `exercisesList` (`id`,`title`,`posSensosrs`,`exId`,`gym_saved_sequence_exercise_id`,`gym_saved_sequence_id`,`exCode`,`image`,`rest_image`,`work_image`,`image_position_calibration`,`number_sensors`,`instruments`,`number_of_repetitions`,`time_forward`,`time_return`,`time_holding`,`time_rest`,`angle_max`,`compensation_1_movement`,`compensation_1_sensor`,`compensation_1_axis`,`compensation_1_min`,`compensation_1_max`,`compensation_message_1`,`compensation_message_2`,`movement`,`es_type`,`only_bilateral`,`work_description`,`body_sensor_image1`,`body_sensor_image2`,`section_body_sensor1`,`section_body_sensor2`,`label_time_forth`,`label_time_back`,`label_time_rest`,`label_time_work`,`tool`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExercisesList value) {
        // The mapping is the same as in the insertion adapter: index 1 is id, then one index per
        // property in column order, up to 39.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getPosSensosrs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPosSensosrs());
        }
        if (value.getExId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getExId());
        }
        if (value.getGym_saved_sequence_exercise_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getGym_saved_sequence_exercise_id());
        }
        if (value.getGym_saved_sequence_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getGym_saved_sequence_id());
        }
        if (value.getExCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExCode());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getRest_image() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRest_image());
        }
        if (value.getWork_image() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWork_image());
        }
        if (value.getImage_position_calibration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage_position_calibration());
        }
        if (value.getNumber_sensors() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getNumber_sensors());
        }
        if (value.getInstruments() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInstruments());
        }
        if (value.getNumber_of_repetitions() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getNumber_of_repetitions());
        }
        if (value.getTime_forward() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getTime_forward());
        }
        if (value.getTime_return() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getTime_return());
        }
        if (value.getTime_holding() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getTime_holding());
        }
        if (value.getTime_rest() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getTime_rest());
        }
        if (value.getAngle_max() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getAngle_max());
        }
        if (value.getCompensation_1_movement() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCompensation_1_movement());
        }
        if (value.getCompensation_1_sensor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getCompensation_1_sensor());
        }
        if (value.getCompensation_1_axis() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getCompensation_1_axis());
        }
        if (value.getCompensation_1_min() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getCompensation_1_min());
        }
        if (value.getCompensation_1_max() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getCompensation_1_max());
        }
        if (value.getCompensation_message_1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCompensation_message_1());
        }
        if (value.getCompensation_message_2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCompensation_message_2());
        }
        if (value.getMovement() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMovement());
        }
        if (value.getEs_type() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEs_type());
        }
        final Integer _tmp;
        if (value.getOnly_bilateral() == null) {
          _tmp = null;
        } else {
          // only_bilateral uses the same 1/0/NULL encoding as in the insertion adapter, so rows
          // written by either adapter read back identically.
          _tmp = value.getOnly_bilateral() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp);
        }
        if (value.getWork_description() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getWork_description());
        }
        if (value.getBody_sensor_image1() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getBody_sensor_image1());
        }
        if (value.getBody_sensor_image2() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getBody_sensor_image2());
        }
        if (value.getSection_body_sensor1() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSection_body_sensor1());
        }
        if (value.getSection_body_sensor2() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSection_body_sensor2());
        }
        if (value.getLabel_time_forth() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getLabel_time_forth());
        }
        if (value.getLabel_time_back() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getLabel_time_back());
        }
        if (value.getLabel_time_rest() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getLabel_time_rest());
        }
        if (value.getLabel_time_work() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getLabel_time_work());
        }
        if (value.getTool() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTool());
        }
      }
    };
    // Holder for the fixed delete. The query has no placeholders, so an acquired statement can be
    // run again and again without rebinding.
    this.__preparedStmtOfDeleteAllEs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of exercisesList is removed, and collectors of
        // readAllData then receive an empty list.
        final String _query = "DELETE FROM exercisesList";
        return _query;
      }
    };
  }

  /**
   * Suspends until the single row is written. Passing true to CoroutinesRoom.execute runs the
   * callable on Room's transaction executor. The returned Object follows Kotlin's suspend
   * convention: it is either the result or the marker meaning the call suspended.
   */
  @Override
  public Object addEsToList(final ExercisesList exercisesList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An explicit transaction wraps even this single insert, so observers see the change only
        // once endTransaction commits it.
        __db.beginTransaction();
        try {
          // This call uses the OR IGNORE adapter. If the row clashes with an existing one, nothing
          // is written and no exception surfaces, and the method returns Unit in both cases.
          __insertionAdapterOfExercisesList.insert(exercisesList);
          // Marks the transaction for commit. If insert throws, this line is skipped and
          // endTransaction in the finally block rolls the transaction back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Stores a whole list in one transaction, using the OR REPLACE adapter so that existing rows
   * with clashing keys take the list's values. An empty list runs the transaction with no
   * statements.
   */
  @Override
  public Object insertAll(final List<ExercisesList> exercises,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter loops over the list, binding and executing one prepared statement per
          // element. If any element throws, setTransactionSuccessful is skipped and every row from
          // this call is rolled back; for a list of three whose third fails, none of the three
          // remain. Two elements with the same key resolve to the later one.
          __replacementAdapterOfExercisesList.insert(exercises);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Clears the table in one transaction. The shared statement is acquired before the transaction
   * begins and released only in the finally block after it ends.
   */
  @Override
  public Object deleteAllEs(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the holder's cached statement, preparing it on first use. The
        // statement must be given back through release once the delete is done.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEs.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of removed rows, which this method discards.
          // Zero rows on an already empty table is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits or rolls back the delete. release follows it in the same
          // finally block, so the statement goes back to its holder even when the delete throws.
          __db.endTransaction();
          __preparedStmtOfDeleteAllEs.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a cold Flow of the whole table. Each collection runs the query once, then runs it
   * again whenever Room invalidates exercisesList, emitting a fresh list each time. The false
   * argument runs the query outside a transaction.
   */
  @Override
  public Flow<List<ExercisesList>> readAllData() {
    // The query has no ORDER BY, so rows arrive in whatever order SQLite returns them, and a
    // caller that needs a fixed order must sort the list itself.
    final String _sql = "SELECT * FROM exercisesList";
    // Acquires a pooled query object with zero bind arguments. The same object is reused for every
    // run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which writes should rerun the query. Writes to any other
    // table cause no emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"exercisesList"}, new Callable<List<ExercisesList>>() {
      @Override
      public List<ExercisesList> call() throws Exception {
        // The false argument skips copying the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, for
          // example if the table lacks tool.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPosSensosrs = CursorUtil.getColumnIndexOrThrow(_cursor, "posSensosrs");
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfGymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exCode");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfRestImage = CursorUtil.getColumnIndexOrThrow(_cursor, "rest_image");
          final int _cursorIndexOfWorkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "work_image");
          final int _cursorIndexOfImagePositionCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "image_position_calibration");
          final int _cursorIndexOfNumberSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "number_sensors");
          final int _cursorIndexOfInstruments = CursorUtil.getColumnIndexOrThrow(_cursor, "instruments");
          final int _cursorIndexOfNumberOfRepetitions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_repetitions");
          final int _cursorIndexOfTimeForward = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forward");
          final int _cursorIndexOfTimeReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "time_return");
          final int _cursorIndexOfTimeHolding = CursorUtil.getColumnIndexOrThrow(_cursor, "time_holding");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfAngleMax = CursorUtil.getColumnIndexOrThrow(_cursor, "angle_max");
          final int _cursorIndexOfCompensation1Movement = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_movement");
          final int _cursorIndexOfCompensation1Sensor = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_sensor");
          final int _cursorIndexOfCompensation1Axis = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_axis");
          final int _cursorIndexOfCompensation1Min = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_min");
          final int _cursorIndexOfCompensation1Max = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_1_max");
          final int _cursorIndexOfCompensationMessage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_1");
          final int _cursorIndexOfCompensationMessage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "compensation_message_2");
          final int _cursorIndexOfMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "movement");
          final int _cursorIndexOfEsType = CursorUtil.getColumnIndexOrThrow(_cursor, "es_type");
          final int _cursorIndexOfOnlyBilateral = CursorUtil.getColumnIndexOrThrow(_cursor, "only_bilateral");
          final int _cursorIndexOfWorkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "work_description");
          final int _cursorIndexOfBodySensorImage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "body_sensor_image1");
          final int _cursorIndexOfBodySensorImage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "body_sensor_image2");
          final int _cursorIndexOfSectionBodySensor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "section_body_sensor1");
          final int _cursorIndexOfSectionBodySensor2 = CursorUtil.getColumnIndexOrThrow(_cursor, "section_body_sensor2");
          final int _cursorIndexOfLabelTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_forth");
          final int _cursorIndexOfLabelTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_back");
          final int _cursorIndexOfLabelTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_rest");
          final int _cursorIndexOfLabelTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "label_time_work");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          // The list is presized to the row count, so adding rows never grows its backing array.
          // An empty table yields an empty list, not null.
          final List<ExercisesList> _result = new ArrayList<ExercisesList>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, and the
          // loop body never runs for an empty result.
          while (_cursor.moveToNext()) {
            final ExercisesList _item;
            final int _tmpId;
            // id is read straight into an int with no isNull check, matching the unguarded bind of
            // id on write.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            // Each nullable column is checked with isNull first, because getString and getInt
            // cannot signal a SQL NULL by returning a Java null. The check keeps NULL as null in
            // the rebuilt object.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPosSensosrs;
            if (_cursor.isNull(_cursorIndexOfPosSensosrs)) {
              _tmpPosSensosrs = null;
            } else {
              _tmpPosSensosrs = _cursor.getString(_cursorIndexOfPosSensosrs);
            }
            final Integer _tmpExId;
            if (_cursor.isNull(_cursorIndexOfExId)) {
              _tmpExId = null;
            } else {
              // getInt reads the INTEGER column as a 32-bit int. Values written by this DAO from
              // an Integer through bindLong always fit.
              _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            }
            final Integer _tmpGym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGym_saved_sequence_exercise_id = null;
            } else {
              _tmpGym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            final Integer _tmpGym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceId)) {
              _tmpGym_saved_sequence_id = null;
            } else {
              _tmpGym_saved_sequence_id = _cursor.getInt(_cursorIndexOfGymSavedSequenceId);
            }
            final String _tmpExCode;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpExCode = null;
            } else {
              _tmpExCode = _cursor.getString(_cursorIndexOfExCode);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpRest_image;
            if (_cursor.isNull(_cursorIndexOfRestImage)) {
              _tmpRest_image = null;
            } else {
              _tmpRest_image = _cursor.getString(_cursorIndexOfRestImage);
            }
            final String _tmpWork_image;
            if (_cursor.isNull(_cursorIndexOfWorkImage)) {
              _tmpWork_image = null;
            } else {
              _tmpWork_image = _cursor.getString(_cursorIndexOfWorkImage);
            }
            final String _tmpImage_position_calibration;
            if (_cursor.isNull(_cursorIndexOfImagePositionCalibration)) {
              _tmpImage_position_calibration = null;
            } else {
              _tmpImage_position_calibration = _cursor.getString(_cursorIndexOfImagePositionCalibration);
            }
            final Integer _tmpNumber_sensors;
            if (_cursor.isNull(_cursorIndexOfNumberSensors)) {
              _tmpNumber_sensors = null;
            } else {
              _tmpNumber_sensors = _cursor.getInt(_cursorIndexOfNumberSensors);
            }
            final String _tmpInstruments;
            if (_cursor.isNull(_cursorIndexOfInstruments)) {
              _tmpInstruments = null;
            } else {
              _tmpInstruments = _cursor.getString(_cursorIndexOfInstruments);
            }
            final Integer _tmpNumber_of_repetitions;
            if (_cursor.isNull(_cursorIndexOfNumberOfRepetitions)) {
              _tmpNumber_of_repetitions = null;
            } else {
              _tmpNumber_of_repetitions = _cursor.getInt(_cursorIndexOfNumberOfRepetitions);
            }
            final Float _tmpTime_forward;
            if (_cursor.isNull(_cursorIndexOfTimeForward)) {
              _tmpTime_forward = null;
            } else {
              // The time and angle columns are read with getFloat, narrowing the double that was
              // bound on write. A value written from a Float comes back equal to it.
              _tmpTime_forward = _cursor.getFloat(_cursorIndexOfTimeForward);
            }
            final Float _tmpTime_return;
            if (_cursor.isNull(_cursorIndexOfTimeReturn)) {
              _tmpTime_return = null;
            } else {
              _tmpTime_return = _cursor.getFloat(_cursorIndexOfTimeReturn);
            }
            final Float _tmpTime_holding;
            if (_cursor.isNull(_cursorIndexOfTimeHolding)) {
              _tmpTime_holding = null;
            } else {
              _tmpTime_holding = _cursor.getFloat(_cursorIndexOfTimeHolding);
            }
            final Float _tmpTime_rest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTime_rest = null;
            } else {
              _tmpTime_rest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpAngle_max;
            if (_cursor.isNull(_cursorIndexOfAngleMax)) {
              _tmpAngle_max = null;
            } else {
              _tmpAngle_max = _cursor.getFloat(_cursorIndexOfAngleMax);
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
            final String _tmpMovement;
            if (_cursor.isNull(_cursorIndexOfMovement)) {
              _tmpMovement = null;
            } else {
              _tmpMovement = _cursor.getString(_cursorIndexOfMovement);
            }
            final String _tmpEs_type;
            if (_cursor.isNull(_cursorIndexOfEsType)) {
              _tmpEs_type = null;
            } else {
              _tmpEs_type = _cursor.getString(_cursorIndexOfEsType);
            }
            final Boolean _tmpOnly_bilateral;
            final Integer _tmp;
            // The boolean is restored in two steps that mirror the write. NULL stays null, and any
            // non-zero integer maps to true, so 1 gives true, 0 gives false, and a stored 2 would
            // also give true.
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
            final String _tmpWork_description;
            if (_cursor.isNull(_cursorIndexOfWorkDescription)) {
              _tmpWork_description = null;
            } else {
              _tmpWork_description = _cursor.getString(_cursorIndexOfWorkDescription);
            }
            final String _tmpBody_sensor_image1;
            if (_cursor.isNull(_cursorIndexOfBodySensorImage1)) {
              _tmpBody_sensor_image1 = null;
            } else {
              _tmpBody_sensor_image1 = _cursor.getString(_cursorIndexOfBodySensorImage1);
            }
            final String _tmpBody_sensor_image2;
            if (_cursor.isNull(_cursorIndexOfBodySensorImage2)) {
              _tmpBody_sensor_image2 = null;
            } else {
              _tmpBody_sensor_image2 = _cursor.getString(_cursorIndexOfBodySensorImage2);
            }
            final String _tmpSection_body_sensor1;
            if (_cursor.isNull(_cursorIndexOfSectionBodySensor1)) {
              _tmpSection_body_sensor1 = null;
            } else {
              _tmpSection_body_sensor1 = _cursor.getString(_cursorIndexOfSectionBodySensor1);
            }
            final String _tmpSection_body_sensor2;
            if (_cursor.isNull(_cursorIndexOfSectionBodySensor2)) {
              _tmpSection_body_sensor2 = null;
            } else {
              _tmpSection_body_sensor2 = _cursor.getString(_cursorIndexOfSectionBodySensor2);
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
            final String _tmpTool;
            if (_cursor.isNull(_cursorIndexOfTool)) {
              _tmpTool = null;
            } else {
              _tmpTool = _cursor.getString(_cursorIndexOfTool);
            }
            // Arguments are passed in the constructor's parameter order, which matches the column
            // list. Swapping two arguments of the same type, such as two String fields, would
            // still compile but would place values in the wrong properties.
            _item = new ExercisesList(_tmpId,_tmpTitle,_tmpPosSensosrs,_tmpExId,_tmpGym_saved_sequence_exercise_id,_tmpGym_saved_sequence_id,_tmpExCode,_tmpImage,_tmpRest_image,_tmpWork_image,_tmpImage_position_calibration,_tmpNumber_sensors,_tmpInstruments,_tmpNumber_of_repetitions,_tmpTime_forward,_tmpTime_return,_tmpTime_holding,_tmpTime_rest,_tmpAngle_max,_tmpCompensation_1_movement,_tmpCompensation_1_sensor,_tmpCompensation_1_axis,_tmpCompensation_1_min,_tmpCompensation_1_max,_tmpCompensation_message_1,_tmpCompensation_message_2,_tmpMovement,_tmpEs_type,_tmpOnly_bilateral,_tmpWork_description,_tmpBody_sensor_image1,_tmpBody_sensor_image2,_tmpSection_body_sensor1,_tmpSection_body_sensor2,_tmpLabel_time_forth,_tmpLabel_time_back,_tmpLabel_time_rest,_tmpLabel_time_work,_tmpTool);
            // Each row becomes a new object, so every emission of the Flow holds fresh instances
            // rather than ones reused from an earlier run.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a row read throws.
          _cursor.close();
        }
      }

      // Releases the pooled query back to Room when the callable is garbage collected. The query
      // is shared by every run of the Flow, so it cannot be released after any single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the type converters this DAO depends on. The list is empty because each column is stored
   * with a built-in text, integer or real binding, and booleans are converted inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
