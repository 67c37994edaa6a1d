/*
 * Stores exercise results in the `failed results` SQLite table through Room, updates their sent
 * flag, and reads back the rows whose flag is still 0. addFailedResults hands a FailedResults to
 * an insertion adapter that binds every field to an INSERT OR IGNORE.
 * updateFailedResultSendingStatus sets has_been_sent on one row matched by session id and row id.
 * The two query methods select unsent rows, either all of them or those of one patient, and
 * rebuild each entity column by column. Every method runs through CoroutinesRoom.execute on the
 * continuation it is given, and one Converters instance turns the parameter-values list into text
 * on write and back on read.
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
 * Builds one insertion adapter and one reusable update statement in the constructor, both tied to
 * the same database. Every call on an instance shares them, so the column lists in the SQL and the
 * bind and read code must stay in step.
 */
public final class FailedResultsDao_Impl implements FailedResultsDao {
  /**
   * Database that every method runs on. Transactions, cursors and statement pooling all go through
   * this single reference.
   */
  private final RoomDatabase __db;

  /**
   * Turns a FailedResults into one bound INSERT. It is used only by addFailedResults, inside that
   * method's own transaction.
   */
  private final EntityInsertionAdapter<FailedResults> __insertionAdapterOfFailedResults;

  /**
   * Single converter instance shared by the write path (fromListOFParameterValues in bind) and the
   * read path (stringToListofParameterValues in both queries). Whatever text format one side
   * produces, the other side must accept it.
   */
  private final Converters __converters = new Converters();

  /**
   * Update statement kept for reuse. Each use is bracketed by acquire and release in
   * updateFailedResultSendingStatus, so the compiled statement can be handed out again on later
   * calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFailedResultSendingStatus;

  /**
   * Only attaches SQL text and binding logic to the database here. No statement is executed during
   * construction.
   */
  public FailedResultsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFailedResults = new EntityInsertionAdapter<FailedResults>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that would break a table constraint, such as an id that
        // already exists, without raising an error, so the stored row stays as it was. nullif(?,
        // 0) sends NULL when the bound id is 0, which lets SQLite assign the key itself; any other
        // id is inserted as given. The 32 placeholders are filled by index in bind below, so their
        // order must match this column list exactly.
        return "INSERT OR IGNORE INTO `failed results` (`id`,`exercise_id`,`gym_saved_sequence_exercise_id`,`gym_saved_sequence_id`,`patient_id`,`session_id`,`web_id`,`execution_date`,`notes`,`parameters`,`parameters_values`,`score`,`pain`,`rom`,`duration`,`file`,`fileName`,`primary_angle`,`secondary_angle`,`primary_compensation`,`max_registered_angle`,`repetitions_done`,`repetitions_todo`,`time_forth`,`time_back`,`time_rest`,`time_work`,`side`,`typology_code`,`completed`,`skipped`,`has_been_sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 32 in the order of the column list above. Every nullable field is
      // checked first, so that a Java null becomes SQL NULL rather than 0 or an empty string.
      @Override
      public void bind(SupportSQLiteStatement stmt, FailedResults value) {
        // The id is bound without a null check because getId yields a primitive. A value of 0 is
        // then turned into NULL by the nullif in the query, so a new entity with id 0 gets a fresh
        // key.
        stmt.bindLong(1, value.getId());
        // Nullable integer fields follow one pattern: null is bound as NULL, and any other value
        // is widened to long for bindLong. The queries below check isNull before reading, so null
        // survives the round trip.
        if (value.getExercise_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExercise_id());
        }
        if (value.getGym_saved_sequence_exercise_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGym_saved_sequence_exercise_id());
        }
        if (value.getGym_saved_sequence_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getGym_saved_sequence_id());
        }
        if (value.getPatient_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPatient_id());
        }
        // session_id is stored as text. It is also one of the two keys the update statement
        // matches on, so a row saved with a null session id cannot be reached by that update.
        if (value.getSession_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSession_id());
        }
        if (value.getWeb_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getWeb_id());
        }
        if (value.getExecution_date() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExecution_date());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNotes());
        }
        if (value.getParameters() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParameters());
        }
        // The parameter-values list is stored as a single text column. The converter decides the
        // format, and if it returns null the column gets NULL instead of a string.
        final String _tmp = __converters.fromListOFParameterValues(value.getParameters_values());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getScore() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getScore());
        }
        if (value.getPain() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPain());
        }
        if (value.getRom() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRom());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDuration());
        }
        if (value.getFile() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFile());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFileName());
        }
        if (value.getPrimary_angle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPrimary_angle());
        }
        if (value.getSecondary_angle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSecondary_angle());
        }
        if (value.getPrimary_compensation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPrimary_compensation());
        }
        if (value.getMax_registered_angle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getMax_registered_angle());
        }
        if (value.getRepetitions_done() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getRepetitions_done());
        }
        if (value.getRepetitions_todo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getRepetitions_todo());
        }
        // The four time fields are Float values widened to double for bindDouble. The queries read
        // them back with getFloat, and since each value began as a float, narrowing it again gives
        // the same number.
        if (value.getTime_forth() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getTime_forth());
        }
        if (value.getTime_back() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getTime_back());
        }
        if (value.getTime_rest() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getTime_rest());
        }
        if (value.getTime_work() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getTime_work());
        }
        if (value.getSide() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSide());
        }
        if (value.getTypology_code() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getTypology_code());
        }
        // Booleans are stored as three-state integers: true becomes 1, false becomes 0 and null
        // becomes NULL. This conversion goes through a nullable Integer so that the null case can
        // be bound as NULL.
        final Integer _tmp_1;
        if (value.getCompleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getCompleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getSkipped() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getSkipped() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_2);
        }
        // has_been_sent uses the same mapping. Note that both queries test has_been_sent=0, and in
        // SQL a NULL compared with 0 is not true, so a row inserted with a null flag never appears
        // in either unsent list.
        final Integer _tmp_3;
        if (value.getHas_been_sent() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getHas_been_sent() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_3);
        }
      }
    };
    // The statement sets has_been_sent on rows whose session_id and id both equal the bound
    // values. Its three placeholders are bound by position in updateFailedResultSendingStatus.
    this.__preparedStmtOfUpdateFailedResultSendingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `failed results` SET has_been_sent=?  WHERE session_id =? AND id=?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert as a suspend call. The true argument makes Room use its transaction executor,
   * and the Callable's Unit result resumes the given continuation.
   */
  @Override
  public Object addFailedResults(final FailedResults failedResult,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert all-or-nothing. setTransactionSuccessful is
        // reached only if insert returns, so an exception skips it and endTransaction rolls back.
        __db.beginTransaction();
        try {
          // A row ignored by OR IGNORE does not throw, so the method also completes normally when
          // nothing was written.
          __insertionAdapterOfFailedResults.insert(failedResult);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Binds the three placeholders inside the Callable, so the parameters are applied on the
   * database thread just before execution. The shared statement is taken and given back within the
   * same call.
   */
  @Override
  public Object updateFailedResultSendingStatus(final String session_id, final int id,
      final boolean has_been_sent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, and each acquire must be matched by the
        // release in the finally below. Without that release, later calls could not reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFailedResultSendingStatus.acquire();
        int _argIndex = 1;
        // The flag is encoded the same way as in the insert, with true as 1 and false as 0. This
        // matches the has_been_sent=0 test in the queries, so writing true removes the row from
        // both unsent lists.
        final int _tmp = has_been_sent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null session id is bound as NULL. Since "session_id = NULL" is never true in SQL, such
        // a call updates no row.
        if (session_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, session_id);
        }
        _argIndex = 3;
        // The int id is widened to long and compared against the table's id column. Together with
        // the session id, it narrows the update to the matching row.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The count of changed rows that executeUpdateDelete returns is not used. A call that
          // matches nothing therefore finishes exactly like one that updates a row.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction and inside the finally, so it goes back
          // for reuse even when the update throws.
          __preparedStmtOfUpdateFailedResultSendingStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Loads every row that has not been sent. The false argument means no transaction is opened, and
   * the cancellation signal is handed to Room so the call can be cancelled along with its
   * coroutine.
   */
  @Override
  public Object getAllFailedResultsDao(final Continuation<? super List<FailedResults>> continuation) {
    // Only rows whose flag is exactly 0 are returned. Rows with 1 or NULL are left out.
    final String _sql = "SELECT * FROM `failed results` WHERE has_been_sent=0";
    // Takes a query object with zero bind arguments. It is returned with release in the finally
    // once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FailedResults>>() {
      @Override
      public List<FailedResults> call() throws Exception {
        // The cursor is opened inside the Callable, on Room's executor rather than the caller's
        // thread, and is always closed in the finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once by name before the loop. getColumnIndexOrThrow
          // throws if a name is missing from the result, so renaming a column without updating
          // these strings makes every call fail.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfGymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
          final int _cursorIndexOfParametersValues = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters_values");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfPain = CursorUtil.getColumnIndexOrThrow(_cursor, "pain");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfPrimaryAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_angle");
          final int _cursorIndexOfSecondaryAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_angle");
          final int _cursorIndexOfPrimaryCompensation = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_compensation");
          final int _cursorIndexOfMaxRegisteredAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_registered_angle");
          final int _cursorIndexOfRepetitionsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitions_done");
          final int _cursorIndexOfRepetitionsTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitions_todo");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfTypologyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typology_code");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // The list is presized to the cursor's row count. A table with no unsent rows gives an
          // empty list, never null.
          final List<FailedResults> _result = new ArrayList<FailedResults>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FailedResults _item;
            final int _tmpId;
            // The id is read with no isNull check because the entity keeps it as a primitive int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExercise_id;
            // isNull is checked before getInt, because getInt alone cannot tell a stored NULL from
            // a stored 0. Every nullable column below repeats this guard.
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExercise_id = null;
            } else {
              _tmpExercise_id = _cursor.getInt(_cursorIndexOfExerciseId);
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
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Integer _tmpWeb_id;
            if (_cursor.isNull(_cursorIndexOfWebId)) {
              _tmpWeb_id = null;
            } else {
              _tmpWeb_id = _cursor.getInt(_cursorIndexOfWebId);
            }
            final String _tmpExecution_date;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpParameters;
            if (_cursor.isNull(_cursorIndexOfParameters)) {
              _tmpParameters = null;
            } else {
              _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
            }
            final List<ParameterValues> _tmpParameters_values;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParametersValues)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParametersValues);
            }
            // The converter is called even when the column is NULL, receiving null in that case.
            // What it returns for null decides what the entity holds.
            _tmpParameters_values = __converters.stringToListofParameterValues(_tmp);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final Integer _tmpPain;
            if (_cursor.isNull(_cursorIndexOfPain)) {
              _tmpPain = null;
            } else {
              _tmpPain = _cursor.getInt(_cursorIndexOfPain);
            }
            final Integer _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getInt(_cursorIndexOfRom);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpPrimary_angle;
            if (_cursor.isNull(_cursorIndexOfPrimaryAngle)) {
              _tmpPrimary_angle = null;
            } else {
              _tmpPrimary_angle = _cursor.getString(_cursorIndexOfPrimaryAngle);
            }
            final String _tmpSecondary_angle;
            if (_cursor.isNull(_cursorIndexOfSecondaryAngle)) {
              _tmpSecondary_angle = null;
            } else {
              _tmpSecondary_angle = _cursor.getString(_cursorIndexOfSecondaryAngle);
            }
            final String _tmpPrimary_compensation;
            if (_cursor.isNull(_cursorIndexOfPrimaryCompensation)) {
              _tmpPrimary_compensation = null;
            } else {
              _tmpPrimary_compensation = _cursor.getString(_cursorIndexOfPrimaryCompensation);
            }
            final Integer _tmpMax_registered_angle;
            if (_cursor.isNull(_cursorIndexOfMaxRegisteredAngle)) {
              _tmpMax_registered_angle = null;
            } else {
              _tmpMax_registered_angle = _cursor.getInt(_cursorIndexOfMaxRegisteredAngle);
            }
            final Integer _tmpRepetitions_done;
            if (_cursor.isNull(_cursorIndexOfRepetitionsDone)) {
              _tmpRepetitions_done = null;
            } else {
              _tmpRepetitions_done = _cursor.getInt(_cursorIndexOfRepetitionsDone);
            }
            final Integer _tmpRepetitions_todo;
            if (_cursor.isNull(_cursorIndexOfRepetitionsTodo)) {
              _tmpRepetitions_todo = null;
            } else {
              _tmpRepetitions_todo = _cursor.getInt(_cursorIndexOfRepetitionsTodo);
            }
            final Float _tmpTime_forth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTime_forth = null;
            } else {
              // A time value stored through bindDouble is narrowed back to float here. For
              // example, 1.5f is written as 1.5 and read back as 1.5f.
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
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final String _tmpTypology_code;
            if (_cursor.isNull(_cursorIndexOfTypologyCode)) {
              _tmpTypology_code = null;
            } else {
              _tmpTypology_code = _cursor.getString(_cursorIndexOfTypologyCode);
            }
            // An integer flag becomes a Boolean: 0 gives false, any nonzero value (1, or even 2)
            // gives true, and NULL gives null. The same rule applies to skipped and has_been_sent.
            final Boolean _tmpCompleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            }
            if (_tmp_1 == null) {
              _tmpCompleted = null;
            } else {
              _tmpCompleted = _tmp_1 != 0;
            }
            final Boolean _tmpSkipped;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSkipped)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSkipped);
            }
            if (_tmp_2 == null) {
              _tmpSkipped = null;
            } else {
              _tmpSkipped = _tmp_2 != 0;
            }
            final Boolean _tmpHas_been_sent;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            }
            if (_tmp_3 == null) {
              _tmpHas_been_sent = null;
            } else {
              _tmpHas_been_sent = _tmp_3 != 0;
            }
            // The 32 values are passed in the same order as the insert's column list. Any change
            // to the FailedResults constructor order must be matched here and in the by-patient
            // query.
            _item = new FailedResults(_tmpId,_tmpExercise_id,_tmpGym_saved_sequence_exercise_id,_tmpGym_saved_sequence_id,_tmpPatient_id,_tmpSession_id,_tmpWeb_id,_tmpExecution_date,_tmpNotes,_tmpParameters,_tmpParameters_values,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimary_angle,_tmpSecondary_angle,_tmpPrimary_compensation,_tmpMax_registered_angle,_tmpRepetitions_done,_tmpRepetitions_todo,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpSide,_tmpTypology_code,_tmpCompleted,_tmpSkipped,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in the finally frees both even if
          // building an entity throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Works like getAllFailedResultsDao but also requires patient_id to equal the given id. Rows
   * with a NULL patient_id never match.
   */
  @Override
  public Object getAllFailedResultsByPatientIdDao(final int patientID,
      final Continuation<? super List<FailedResults>> continuation) {
    final String _sql = "SELECT * FROM `failed results` WHERE patient_id=? AND has_been_sent=0";
    // Takes a query object with one bind slot. It is filled right away, so the patient id is fixed
    // when the method is called, not when the Callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int patient id is widened to long to fill the single placeholder.
    _statement.bindLong(_argIndex, patientID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FailedResults>>() {
      @Override
      public List<FailedResults> call() throws Exception {
        // From here to the end of the method, the column lookup, null checks and entity
        // construction are the same as in getAllFailedResultsDao. A change to the mapping must be
        // made in both places.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfGymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
          final int _cursorIndexOfParametersValues = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters_values");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfPain = CursorUtil.getColumnIndexOrThrow(_cursor, "pain");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfPrimaryAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_angle");
          final int _cursorIndexOfSecondaryAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_angle");
          final int _cursorIndexOfPrimaryCompensation = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_compensation");
          final int _cursorIndexOfMaxRegisteredAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "max_registered_angle");
          final int _cursorIndexOfRepetitionsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitions_done");
          final int _cursorIndexOfRepetitionsTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitions_todo");
          final int _cursorIndexOfTimeForth = CursorUtil.getColumnIndexOrThrow(_cursor, "time_forth");
          final int _cursorIndexOfTimeBack = CursorUtil.getColumnIndexOrThrow(_cursor, "time_back");
          final int _cursorIndexOfTimeRest = CursorUtil.getColumnIndexOrThrow(_cursor, "time_rest");
          final int _cursorIndexOfTimeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "time_work");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfTypologyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typology_code");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfHasBeenSent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_sent");
          // Presized to the number of matching rows. A patient with no unsent rows gets an empty
          // list.
          final List<FailedResults> _result = new ArrayList<FailedResults>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FailedResults _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExercise_id;
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExercise_id = null;
            } else {
              _tmpExercise_id = _cursor.getInt(_cursorIndexOfExerciseId);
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
            final Integer _tmpPatient_id;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatient_id = null;
            } else {
              _tmpPatient_id = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final String _tmpSession_id;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSession_id = null;
            } else {
              _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Integer _tmpWeb_id;
            if (_cursor.isNull(_cursorIndexOfWebId)) {
              _tmpWeb_id = null;
            } else {
              _tmpWeb_id = _cursor.getInt(_cursorIndexOfWebId);
            }
            final String _tmpExecution_date;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecution_date = null;
            } else {
              _tmpExecution_date = _cursor.getString(_cursorIndexOfExecutionDate);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpParameters;
            if (_cursor.isNull(_cursorIndexOfParameters)) {
              _tmpParameters = null;
            } else {
              _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
            }
            final List<ParameterValues> _tmpParameters_values;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParametersValues)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParametersValues);
            }
            // The converter is handed the raw text, or null when the column is NULL, exactly as in
            // the other query.
            _tmpParameters_values = __converters.stringToListofParameterValues(_tmp);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final Integer _tmpPain;
            if (_cursor.isNull(_cursorIndexOfPain)) {
              _tmpPain = null;
            } else {
              _tmpPain = _cursor.getInt(_cursorIndexOfPain);
            }
            final Integer _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getInt(_cursorIndexOfRom);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpPrimary_angle;
            if (_cursor.isNull(_cursorIndexOfPrimaryAngle)) {
              _tmpPrimary_angle = null;
            } else {
              _tmpPrimary_angle = _cursor.getString(_cursorIndexOfPrimaryAngle);
            }
            final String _tmpSecondary_angle;
            if (_cursor.isNull(_cursorIndexOfSecondaryAngle)) {
              _tmpSecondary_angle = null;
            } else {
              _tmpSecondary_angle = _cursor.getString(_cursorIndexOfSecondaryAngle);
            }
            final String _tmpPrimary_compensation;
            if (_cursor.isNull(_cursorIndexOfPrimaryCompensation)) {
              _tmpPrimary_compensation = null;
            } else {
              _tmpPrimary_compensation = _cursor.getString(_cursorIndexOfPrimaryCompensation);
            }
            final Integer _tmpMax_registered_angle;
            if (_cursor.isNull(_cursorIndexOfMaxRegisteredAngle)) {
              _tmpMax_registered_angle = null;
            } else {
              _tmpMax_registered_angle = _cursor.getInt(_cursorIndexOfMaxRegisteredAngle);
            }
            final Integer _tmpRepetitions_done;
            if (_cursor.isNull(_cursorIndexOfRepetitionsDone)) {
              _tmpRepetitions_done = null;
            } else {
              _tmpRepetitions_done = _cursor.getInt(_cursorIndexOfRepetitionsDone);
            }
            final Integer _tmpRepetitions_todo;
            if (_cursor.isNull(_cursorIndexOfRepetitionsTodo)) {
              _tmpRepetitions_todo = null;
            } else {
              _tmpRepetitions_todo = _cursor.getInt(_cursorIndexOfRepetitionsTodo);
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
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final String _tmpTypology_code;
            if (_cursor.isNull(_cursorIndexOfTypologyCode)) {
              _tmpTypology_code = null;
            } else {
              _tmpTypology_code = _cursor.getString(_cursorIndexOfTypologyCode);
            }
            // Same 1, 0 and NULL decoding as in getAllFailedResultsDao. A nonzero value gives true
            // and NULL gives null.
            final Boolean _tmpCompleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            }
            if (_tmp_1 == null) {
              _tmpCompleted = null;
            } else {
              _tmpCompleted = _tmp_1 != 0;
            }
            final Boolean _tmpSkipped;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSkipped)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSkipped);
            }
            if (_tmp_2 == null) {
              _tmpSkipped = null;
            } else {
              _tmpSkipped = _tmp_2 != 0;
            }
            final Boolean _tmpHas_been_sent;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            }
            if (_tmp_3 == null) {
              _tmpHas_been_sent = null;
            } else {
              _tmpHas_been_sent = _tmp_3 != 0;
            }
            // Built with the same 32-argument order as in the other query, so both readers yield
            // identical entities for the same row.
            _item = new FailedResults(_tmpId,_tmpExercise_id,_tmpGym_saved_sequence_exercise_id,_tmpGym_saved_sequence_id,_tmpPatient_id,_tmpSession_id,_tmpWeb_id,_tmpExecution_date,_tmpNotes,_tmpParameters,_tmpParameters_values,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimary_angle,_tmpSecondary_angle,_tmpPrimary_compensation,_tmpMax_registered_angle,_tmpRepetitions_done,_tmpRepetitions_todo,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpSide,_tmpTypology_code,_tmpCompleted,_tmpSkipped,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even if reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because no converter has to be supplied from outside. The only
   * Converters instance is created by this class itself with new.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
