/*
 * Implements ResultsDao for the results table: it inserts Results rows, runs targeted updates and
 * deletes, and reads rows back as Results lists. Reads come in two forms: one-shot suspend calls
 * that take a Continuation, and Flows that run again whenever the table changes. Every write goes
 * through CoroutinesRoom.execute and runs its single statement inside its own transaction, using a
 * statement prepared once in the constructor and acquired and released per call. Every list read
 * maps the same 32 columns by name onto the Results constructor. Along the way, 0/1 columns become
 * Booleans and the parameters_values text becomes a list through Converters. Upload state lives in
 * has_been_sent, web_id and the placeholder patient_id -1: the pending queries select on these,
 * the note and sending-status updates change them, and the deletes only remove rows already marked
 * sent.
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

public final class ResultsDao_Impl implements ResultsDao {
  /**
   * Turns the List<ParameterValues> of a Results into the single text value kept in
   * parameters_values, and turns that text back into a list. The insert binder calls
   * fromListOFParameterValues and every list query calls stringToListofParameterValues. A change
   * to the stored text layout therefore has to be made in both directions at once, or rows written
   * before the change stop reading back as the same list.
   */
  private final Converters __converters = new Converters();

  /**
   * Database that owns the connection for every statement, transaction, cursor and Flow in this
   * class. The insert adapter and the six shared statements are all tied to this same instance in
   * the constructor, and it is never replaced afterwards.
   */
  private final RoomDatabase __db;

  /**
   * Writes one Results per bind using INSERT OR REPLACE, so an insert never fails on a key clash
   * but overwrites the clashing row instead. addResult hands it a single entity and
   * insertAllResults a whole list; both wrap the call in their own transaction, so the adapter
   * itself never commits.
   */
  private final EntityInsertionAdapter<Results> __insertionAdapterOfResults;

  /**
   * Shared UPDATE that moves rows stored under the placeholder patient_id -1 to a real patient. It
   * is used only by updatePatientID, which acquires it, binds the new id and releases it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePatientID;

  /**
   * Shared UPDATE that rewrites the notes of one row, picked by id, and clears that row's sent
   * flag in the same statement; used only by updateResultNotes.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateResultNotes;

  /**
   * Shared UPDATE that stamps every row of one session with a sent flag and a web id in a single
   * statement; used only by updateSendingStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSendingStatus;

  /**
   * Shared UPDATE that changes only the sent flag of one row, chosen by both session and id, and
   * leaves web_id as it was; used only by updateSendingStatusWhenFailure.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSendingStatusWhenFailure;

  /**
   * Shared DELETE for one patient's rows that are already marked sent; used only by deleteResult,
   * which binds the patient id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteResult;

  /**
   * Shared DELETE for every row marked sent, whatever its patient; it has no placeholders and is
   * used only by clearResultsTable.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearResultsTable;

  /**
   * Prepares the insert adapter and the six shared statements against the given database. Nothing
   * is compiled or executed here: each anonymous class only supplies its SQL text through
   * createQuery. The base classes ask for that text when a statement is first acquired, so
   * building this DAO does no database work and cannot fail on bad SQL until the matching method
   * is first called.
   */
  public ResultsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous EntityInsertionAdapter needs only two overrides: createQuery gives the SQL
    // text and bind fills one row. The base class compiles the statement on first use and keeps
    // reusing it, which is why bind must set every placeholder on every call instead of relying on
    // earlier values.
    this.__insertionAdapterOfResults = new EntityInsertionAdapter<Results>(__db) {
      @Override
      public String createQuery() {
        // Columns and placeholders are positional: the Nth column takes the Nth value set in bind,
        // so adding, removing or reordering a column means renumbering every bind index. nullif(?,
        // 0) turns an id of 0 into NULL before it reaches the id column. For an integer primary
        // key, that lets SQLite assign the next free key, while a nonzero id that matches a stored
        // row makes OR REPLACE delete that row and insert this one in its place.
        return "INSERT OR REPLACE INTO `results` (`id`,`exercise_id`,`gym_saved_sequence_exercise_id`,`gym_saved_sequence_id`,`patient_id`,`session_id`,`web_id`,`execution_date`,`notes`,`parameters`,`parameters_values`,`score`,`pain`,`rom`,`duration`,`file`,`fileName`,`primary_angle`,`secondary_angle`,`primary_compensation`,`max_registered_angle`,`repetitions_done`,`repetitions_todo`,`time_forth`,`time_back`,`time_rest`,`time_work`,`side`,`typology_code`,`completed`,`skipped`,`has_been_sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Results into placeholders 1 to 32. Each nullable property is tested before
      // binding, and an absent value is bound as SQL NULL rather than as a default. A null score
      // therefore stays distinct from a score of 0 when read back, because every query below
      // checks isNull before reading a value.
      @Override
      public void bind(SupportSQLiteStatement stmt, Results value) {
        // id is the only property bound without a null check, because it is a primitive int. It
        // passes through nullif(?, 0), so an id of 0 is stored as a new row, while an id of 7, for
        // example, replaces whatever row already has id 7.
        stmt.bindLong(1, value.getId());
        // exercise_id is nullable; a row stored with NULL here never matches exercise_id = ? in
        // getAllResultsByUserAndExrciseID or wasExercisesAlreadyDone, whatever id is asked for.
        if (value.getExercise_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExercise_id());
        }
        // The two gym_saved_sequence ids are optional Integers written to columns 3 and 4. Nothing
        // else in this class filters on them, so they are only carried through to the readers.
        if (value.getEuleriagym_saved_sequence_exercise_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEuleriagym_saved_sequence_exercise_id());
        }
        if (value.getEuleriagym_saved_sequence_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEuleriagym_saved_sequence_id());
        }
        // patient_id may be null. A row inserted without a patient stores NULL, which neither
        // equals -1 nor any real id, so updatePatientID, deleteResult and every per-patient query
        // skip it.
        if (value.getPatient_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPatient_id());
        }
        // session_id is text bound with bindString. The session queries and updates below compare
        // it with =, so under SQLite's default comparison it must be stored byte for byte as later
        // passed in.
        if (value.getSession_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSession_id());
        }
        // web_id stays NULL until a value is set, for example by updateSendingStatus.
        // getAllPendingResults and getAllPendingResultsForUpdate split the unsent rows on exactly
        // this NULL test.
        if (value.getWeb_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getWeb_id());
        }
        // execution_date is stored as text, and every ORDER BY execution_date in this class sorts
        // it as text, character by character. That matches time order only when all values share
        // one fixed-width layout with the most significant part first; for example, a value
        // beginning with 9 sorts after one beginning with 10.
        if (value.getExecution_date() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExecution_date());
        }
        // notes can be set here at insert time and changed later only through updateResultNotes,
        // which also resets the sent flag.
        if (value.getNotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNotes());
        }
        // parameters is kept as plain text exactly as given, unlike parameters_values, which goes
        // through the converter first.
        if (value.getParameters() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParameters());
        }
        // parameters_values is the one column that needs conversion: the list becomes a single
        // string through __converters before binding, and a null result from the converter is
        // bound as NULL.
        final String _tmp = __converters.fromListOFParameterValues(value.getParameters_values());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // Numeric Integer properties are unboxed and widened to long for bindLong. SQLite stores
        // them as INTEGER, and the readers bring them back with getInt.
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
        // primary_angle, secondary_angle and primary_compensation are written as text, while
        // max_registered_angle below is an Integer; the readers use getString and getInt to match.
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
        // The repetition counts are plain Integers. Nothing here checks that repetitions_done
        // stays within repetitions_todo; both are stored as given, including NULL.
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
        // The four time values are Floats bound through bindDouble, which widens them exactly. The
        // readers narrow them back with getFloat, so a value round-trips unchanged: for example,
        // 0.1f is stored as 0.10000000149011612 and read back as 0.1f.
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
        // side and typology_code are free text with no check in this class; they are stored as
        // given and read back with getString.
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
        // completed, skipped and has_been_sent are nullable Booleans kept as 1, 0 or NULL. true
        // becomes 1, false becomes 0 and null stays NULL, so all three states survive the round
        // trip; the readers map any nonzero value back to true.
        final Integer _tmp_1;
        _tmp_1 = value.getCompleted() == null ? null : (value.getCompleted() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getSkipped() == null ? null : (value.getSkipped() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_2);
        }
        final Integer _tmp_3;
        // has_been_sent is written exactly as the entity holds it. The pending queries match only
        // has_been_sent = 0 and the deletes only = 1. A row inserted with a null flag is stored as
        // NULL, matches neither test, and is left out of both the pending lists and the two
        // deletes.
        _tmp_3 = value.getHas_been_sent() == null ? null : (value.getHas_been_sent() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_3);
        }
      }
    };
    // Each shared statement is an anonymous SharedSQLiteStatement that only supplies its SQL;
    // acquire and release in the methods below manage the single compiled instance each one keeps.
    this.__preparedStmtOfUpdatePatientID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // patient_id -1 is the placeholder value in this class: getAllPendingResults excludes rows
        // holding it. This statement moves every such row to the id bound as its only parameter,
        // all in one statement.
        final String _query = "UPDATE results SET patient_id=? WHERE patient_id=-1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateResultNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Editing notes also sets has_been_sent to 0, so a row already sent becomes pending again.
        // If it kept its web_id, it then appears in getAllPendingResultsForUpdate rather than in
        // getAllPendingResults, whose filter needs web_id IS NULL.
        final String _query = "UPDATE results SET notes=?, has_been_sent=0 WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSendingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The session is the only filter, so one call changes every row of that session. The bind
        // order is flag, then web_id, then session_id, following the placeholders left to right.
        final String _query = "UPDATE results SET has_been_sent=?, web_id=? WHERE session_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSendingStatusWhenFailure = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the session-wide update, this one needs both session_id and id to match and
        // leaves web_id untouched. A single row can therefore be flagged again without losing the
        // web id it already has.
        final String _query = "UPDATE results SET has_been_sent=? WHERE session_id =? and id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with has_been_sent = 1 are removed. Rows of the same patient still at 0 or
        // NULL stay, so this statement never deletes a result that has not been marked sent.
        final String _query = "DELETE FROM results WHERE patient_id=? and has_been_sent = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearResultsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rule as the per-patient delete but across all patients: sent rows go and unsent
        // rows stay, so the table is not necessarily empty afterwards.
        final String _query = "DELETE FROM results WHERE has_been_sent = 1";
        return _query;
      }
    };
  }

  /**
   * Stores one Results through the insert adapter, replacing any row it clashes with on a key.
   * When it returns, the row is committed, and any Flow from this class that watches results
   * re-queries and emits the new list.
   */
  @Override
  public Object addResult(final Results results, final Continuation<? super Unit> continuation) {
    // The Object return and the trailing Continuation are how a Kotlin suspend function looks from
    // Java: CoroutinesRoom.execute suspends the caller and resumes it with Unit once the Callable
    // has run. The true flag runs the Callable on Room's transaction executor, or directly if the
    // calling thread is already inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert is wrapped in its own transaction. setTransactionSuccessful runs only after
        // insert returns, so if binding or the insert throws, endTransaction in the finally block
        // rolls the write back and the exception reaches the caller's coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfResults.insert(results);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Stores the whole list in one transaction, so either every row is written or, if any insert
   * throws, none is; an empty list commits an empty transaction. Because the adapter uses OR
   * REPLACE, entries sharing a nonzero id leave only the last one. Entries with id 0 each get a
   * NULL id and, with an integer primary key, a key of their own.
   */
  @Override
  public Object insertAllResults(final ArrayList<Results> results,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert walks the list with one compiled statement, rebinding all 32 placeholders for
          // each element before executing it, rather than preparing a statement per row.
          __insertionAdapterOfResults.insert(results);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Reassigns every row whose patient_id is the placeholder -1 to demoID. For example, with three
   * rows at -1 and demoID 12, all three end up at 12 and other patients' rows are untouched;
   * running it again changes nothing, since no -1 rows are left. Afterwards those rows can appear
   * in getAllPendingResults, which skips -1.
   */
  @Override
  public Object updatePatientID(final int demoID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. Binding needs
        // no transaction, and the acquired handle belongs to this call until it is released below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePatientID.acquire();
        int _argIndex = 1;
        // demoID is a primitive int, so no null branch is needed. Passing -1 would set the
        // placeholder rows to -1 again, which changes nothing.
        _stmt.bindLong(_argIndex, demoID);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows changed; the count is dropped, so a call
          // that matches no rows completes just like one that matches many.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release runs in the finally block after endTransaction, so the statement goes back to
          // its shared slot even when the update fails. If it were skipped, later acquire calls
          // would find the slot busy and compile a fresh statement each time.
          __preparedStmtOfUpdatePatientID.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Replaces the notes of the row with id idResult and clears its sent flag in one statement. A
   * null note stores NULL. An id that matches no row changes nothing and raises no error, because
   * the affected-row count from executeUpdateDelete is ignored.
   */
  @Override
  public Object updateResultNotes(final int idResult, final String note,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResultNotes.acquire();
        int _argIndex = 1;
        // note is the only nullable argument here, so it gets the bindNull branch; idResult is a
        // primitive int and is bound directly to the second placeholder.
        if (note == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, note);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, idResult);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateResultNotes.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Marks every row of session_id with the given flag and web id. For example, a session with four
   * rows and the call (s1, 88, true) leaves all four with has_been_sent 1 and web_id 88, which
   * takes them out of both pending lists and makes them removable by the two deletes. A null
   * web_id stores NULL. A null session_id matches no row, because = NULL is never true in SQL.
   */
  @Override
  public Object updateSendingStatus(final String session_id, final Integer web_id,
      final boolean has_been_sent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSendingStatus.acquire();
        int _argIndex = 1;
        // The boolean is stored as 1 or 0, the same encoding the insert binder uses and the
        // Boolean readers expect.
        final int _tmp = has_been_sent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // web_id is a nullable Integer, so passing null clears the web id of the whole session. A
        // later false flag would then send those rows to getAllPendingResults rather than to the
        // update list.
        if (web_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, web_id);
        }
        _argIndex = 3;
        if (session_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, session_id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSendingStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets the sent flag of exactly one row, chosen by both session_id and id, without touching
   * web_id. Passing false, as in (s1, 3, false), puts row 3 back to 0 so it is pending again. It
   * then reappears in getAllPendingResults if its web_id is NULL, or in
   * getAllPendingResultsForUpdate if it has one. A row with that id under another session is not
   * changed.
   */
  @Override
  public Object updateSendingStatusWhenFailure(final String session_id, final int id,
      final boolean has_been_sent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSendingStatusWhenFailure.acquire();
        int _argIndex = 1;
        // The flag is encoded as 1 or 0 before binding, so true here makes the row eligible for
        // deleteResult and clearResultsTable.
        final int _tmp = has_been_sent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (session_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, session_id);
        }
        _argIndex = 3;
        // id is bound last because the WHERE clause names session_id before id; the order of the
        // placeholders, not of the method arguments, decides the indexes.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSendingStatusWhenFailure.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the sent rows of one patient in a single transaction. It can remove many rows at once,
   * while rows still pending for that patient are kept. A patientID with no sent rows deletes
   * nothing and raises no error.
   */
  @Override
  public Object deleteResult(final int patientID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResult.acquire();
        int _argIndex = 1;
        // patientID is compared with =, so -1 removes the sent placeholder rows, and rows with a
        // NULL patient_id are never matched.
        _stmt.bindLong(_argIndex, patientID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteResult.release(_stmt);
        }
      }
    }, continuation);
  }

    /**
     * Deletes every row already marked sent, across all patients, in one statement inside a
     * transaction. Pending rows survive it. When rows are actually removed, every Flow here that
     * observes results re-queries after the commit.
     */
    @Override
    public Object clearResultsTable(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement has no placeholders, so nothing is bound between acquire and
                // execute. It is still acquired and released like the others so the one compiled
                // instance is reused.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearResultsTable.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearResultsTable.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Streams all rows, oldest execution_date first. CoroutinesRoom.createFlow runs the Callable
     * when collection starts and again each time Room reports the results table as changed, so
     * every write in this class leads to a fresh full list. The false flag runs the query outside
     * a transaction.
     */
    @Override
    public Flow<List<Results>> readAllData() {
        final String _sql = "SELECT * FROM results ORDER BY execution_date ASC";
        // The query object is acquired once when the Flow is built, not inside call, because call
        // runs again for every emission and needs the same statement each time. It is therefore
        // returned to Room's pool from finalize below rather than after a run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array is what Room watches: only changes to results trigger a re-query,
        // and each re-query reads the whole table again rather than applying a change to the
        // previous list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"results"}, new Callable<List<Results>>() {
            @Override
            public List<Results> call() throws Exception {
                // maybeCopy is false, so the cursor is read directly rather than copied into
                // memory first. No cancellation signal is given, so a run that has started reads
                // every row before returning.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, not once per row.
                    // SELECT * returns whatever columns the table has, so getColumnIndexOrThrow
                    // turns a missing column into an IllegalArgumentException here instead of a
                    // wrong read later.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
                    final int _cursorIndexOfEuleriagymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
                    final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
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
                    // The list is sized to the cursor's row count up front. With no rows the loop
                    // never runs, and the Flow emits an empty list, not null.
                    final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Results _item;
                        final int _tmpId;
                        // id is read with getInt and no null check, being the only primitive in
                        // Results. Every other column goes through isNull first, so NULL stays
                        // null instead of turning into a default such as 0.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final Integer _tmpExerciseId;
                        if (_cursor.isNull(_cursorIndexOfExerciseId)) {
                            _tmpExerciseId = null;
                        } else {
                            _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
                        }
                        final Integer _tmpEuleriagymSavedSequenceExerciseId;
                        if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceExerciseId)) {
                            _tmpEuleriagymSavedSequenceExerciseId = null;
                        } else {
                            _tmpEuleriagymSavedSequenceExerciseId = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceExerciseId);
                        }
                        final Integer _tmpEuleriagymSavedSequenceId;
                        if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
                            _tmpEuleriagymSavedSequenceId = null;
                        } else {
                            _tmpEuleriagymSavedSequenceId = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
                        }
                        final Integer _tmpPatientId;
                        if (_cursor.isNull(_cursorIndexOfPatientId)) {
                            _tmpPatientId = null;
                        } else {
                            _tmpPatientId = _cursor.getInt(_cursorIndexOfPatientId);
                        }
                        // Text columns such as session_id also get the isNull check; their locals
                        // are plain Strings and stay null when the column is NULL.
                        final String _tmpSessionId;
                        if (_cursor.isNull(_cursorIndexOfSessionId)) {
                            _tmpSessionId = null;
                        } else {
                            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                        }
                        final Integer _tmpWebId;
                        if (_cursor.isNull(_cursorIndexOfWebId)) {
                            _tmpWebId = null;
                        } else {
                            _tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
                        }
                        final String _tmpExecutionDate;
                        if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
                            _tmpExecutionDate = null;
                        } else {
                            _tmpExecutionDate = _cursor.getString(_cursorIndexOfExecutionDate);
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
                        // parameters_values is read as text and only then converted. A NULL column
                        // is passed on as null to stringToListofParameterValues, and the
                        // converter's handling of null decides what the Results receives.
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfParametersValues)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfParametersValues);
                        }
                        final List<ParameterValues> _tmpParametersValues;
                        _tmpParametersValues = __converters.stringToListofParameterValues(_tmp);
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
                        final String _tmpPrimaryAngle;
                        if (_cursor.isNull(_cursorIndexOfPrimaryAngle)) {
                            _tmpPrimaryAngle = null;
                        } else {
                            _tmpPrimaryAngle = _cursor.getString(_cursorIndexOfPrimaryAngle);
                        }
                        final String _tmpSecondaryAngle;
                        if (_cursor.isNull(_cursorIndexOfSecondaryAngle)) {
                            _tmpSecondaryAngle = null;
                        } else {
                            _tmpSecondaryAngle = _cursor.getString(_cursorIndexOfSecondaryAngle);
                        }
                        final String _tmpPrimaryCompensation;
                        if (_cursor.isNull(_cursorIndexOfPrimaryCompensation)) {
                            _tmpPrimaryCompensation = null;
                        } else {
                            _tmpPrimaryCompensation = _cursor.getString(_cursorIndexOfPrimaryCompensation);
                        }
                        final Integer _tmpMaxRegisteredAngle;
                        if (_cursor.isNull(_cursorIndexOfMaxRegisteredAngle)) {
                            _tmpMaxRegisteredAngle = null;
                        } else {
                            _tmpMaxRegisteredAngle = _cursor.getInt(_cursorIndexOfMaxRegisteredAngle);
                        }
                        final Integer _tmpRepetitionsDone;
                        if (_cursor.isNull(_cursorIndexOfRepetitionsDone)) {
                            _tmpRepetitionsDone = null;
                        } else {
                            _tmpRepetitionsDone = _cursor.getInt(_cursorIndexOfRepetitionsDone);
                        }
                        final Integer _tmpRepetitionsTodo;
                        if (_cursor.isNull(_cursorIndexOfRepetitionsTodo)) {
                            _tmpRepetitionsTodo = null;
                        } else {
                            _tmpRepetitionsTodo = _cursor.getInt(_cursorIndexOfRepetitionsTodo);
                        }
                        // Time columns are read with getFloat, matching the Float properties that
                        // the insert binder widened to double with bindDouble.
                        final Float _tmpTimeForth;
                        if (_cursor.isNull(_cursorIndexOfTimeForth)) {
                            _tmpTimeForth = null;
                        } else {
                            _tmpTimeForth = _cursor.getFloat(_cursorIndexOfTimeForth);
                        }
                        final Float _tmpTimeBack;
                        if (_cursor.isNull(_cursorIndexOfTimeBack)) {
                            _tmpTimeBack = null;
                        } else {
                            _tmpTimeBack = _cursor.getFloat(_cursorIndexOfTimeBack);
                        }
                        final Float _tmpTimeRest;
                        if (_cursor.isNull(_cursorIndexOfTimeRest)) {
                            _tmpTimeRest = null;
                        } else {
                            _tmpTimeRest = _cursor.getFloat(_cursorIndexOfTimeRest);
                        }
                        final Float _tmpTimeWork;
                        if (_cursor.isNull(_cursorIndexOfTimeWork)) {
                            _tmpTimeWork = null;
                        } else {
                            _tmpTimeWork = _cursor.getFloat(_cursorIndexOfTimeWork);
                        }
                        final String _tmpSide;
                        if (_cursor.isNull(_cursorIndexOfSide)) {
                            _tmpSide = null;
                        } else {
                            _tmpSide = _cursor.getString(_cursorIndexOfSide);
                        }
                        final String _tmpTypologyCode;
                        if (_cursor.isNull(_cursorIndexOfTypologyCode)) {
                            _tmpTypologyCode = null;
                        } else {
                            _tmpTypologyCode = _cursor.getString(_cursorIndexOfTypologyCode);
                        }
                        // SQLite has no boolean type, so completed is read as an Integer first and
                        // then mapped: NULL gives null, 0 gives false, and any other value, such
                        // as 1 or 2, gives true.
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
                        final Boolean _tmpHasBeenSent;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
                        }
                        if (_tmp_3 == null) {
                            _tmpHasBeenSent = null;
                        } else {
                            _tmpHasBeenSent = _tmp_3 != 0;
                        }
                        // Results is built positionally from all 32 values in table column order.
                        // Neighbouring arguments of the same type, such as the three Boolean flags
                        // or the four Float times, could be swapped without a compile error, so
                        // this argument list must follow the constructor exactly.
                        _item = new Results(_tmpId,_tmpExerciseId,_tmpEuleriagymSavedSequenceExerciseId,_tmpEuleriagymSavedSequenceId,_tmpPatientId,_tmpSessionId,_tmpWebId,_tmpExecutionDate,_tmpNotes,_tmpParameters,_tmpParametersValues,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimaryAngle,_tmpSecondaryAngle,_tmpPrimaryCompensation,_tmpMaxRegisteredAngle,_tmpRepetitionsDone,_tmpRepetitionsTodo,_tmpTimeForth,_tmpTimeBack,_tmpTimeRest,_tmpTimeWork,_tmpSide,_tmpTypologyCode,_tmpCompleted,_tmpSkipped,_tmpHasBeenSent);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run; the statement stays acquired for
                    // the next emission of the Flow.
                    _cursor.close();
                }
            }

            // Returns the query object to Room's pool once this Callable is garbage-collected,
            // after the Flow and its collectors no longer reference it. Until then, each re-query
            // reuses the same statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

  /**
   * Loads rows that have no web id yet, are flagged unsent and belong to a real patient. For
   * example, a row with web_id NULL, has_been_sent 0 and patient_id 12 is returned; the same row
   * with patient_id -1 is not, until updatePatientID moves it; and a row with web_id 88 goes to
   * getAllPendingResultsForUpdate instead. A NULL patient_id also fails patient_id != -1, since
   * comparing NULL gives NULL, not true.
   */
  @Override
  public Object getAllPendingResults(final Continuation<? super List<Results>> continuation) {
    final String _sql = "SELECT * FROM results WHERE web_id  IS NULL  and has_been_sent = 0 and patient_id !=-1 ORDER BY execution_date ASC";
    // No arguments are bound, so the same SQL text is used on every call; a fresh query object is
    // taken from Room's pool for each call and released when the read finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled while the
    // read is pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read on Room's query executor outside a transaction. As a one-shot suspend
    // read, it returns one list and does not watch the table for later changes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Results>>() {
      @Override
      public List<Results> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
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
          // An empty result gives an empty list, so callers can loop over the returned pending
          // rows without a null check.
          final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Results _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExercise_id;
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExercise_id = null;
            } else {
              _tmpExercise_id = _cursor.getInt(_cursorIndexOfExerciseId);
            }
            final Integer _tmpEuleriagym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceExerciseId)) {
              _tmpEuleriagym_saved_sequence_exercise_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceExerciseId);
            }
            final Integer _tmpEuleriagym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
              _tmpEuleriagym_saved_sequence_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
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
            // The upload-related values a caller needs, web_id, session_id and the has_been_sent
            // flag, are passed through unchanged along with the measurements, so the returned
            // objects carry what updateSendingStatus needs next.
            _item = new Results(_tmpId,_tmpExercise_id,_tmpEuleriagym_saved_sequence_exercise_id,_tmpEuleriagym_saved_sequence_id,_tmpPatient_id,_tmpSession_id,_tmpWeb_id,_tmpExecution_date,_tmpNotes,_tmpParameters,_tmpParameters_values,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimary_angle,_tmpSecondary_angle,_tmpPrimary_compensation,_tmpMax_registered_angle,_tmpRepetitions_done,_tmpRepetitions_todo,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpSide,_tmpTypology_code,_tmpCompleted,_tmpSkipped,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow readers, this one-shot query releases its statement in the finally
          // block right after closing the cursor, since the Callable never runs a second time. The
          // release happens even if mapping a row throws.
          _statement.release();
        }
      }
    }, continuation);
  }


  // Loads the results that have a web id but have not been sent yet, oldest execution date
  // first, and maps each row to a Results object.
  @Override
  public Object getAllPendingResultsForUpdate(final Continuation<? super List<Results>> continuation) {
    // Complements getAllPendingResults: a row qualifies here once it has a web id but its flag is
    // back at 0, for example after updateResultNotes or a false updateSendingStatusWhenFailure.
    // There is no patient_id filter, so rows still at -1 that carry a web id are included.
    final String _sql = "SELECT * FROM results WHERE web_id IS NOT NULL and has_been_sent = 0 ORDER BY execution_date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Results>>() {
      @Override
      public List<Results> call() throws Exception {
        // The query runs with maybeCopy false and no cancellation signal of its own, like the
        // other readers; all matching rows are mapped before the list is returned.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          // The two gym_saved_sequence columns are read into locals with shorter names than in the
          // other readers, but they still go into the third and fourth constructor arguments.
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
          final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Results _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExerciseId;
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExerciseId = null;
            } else {
              _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
            }
            final Integer _tmpGymSavedSequenceExerciseId;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGymSavedSequenceExerciseId = null;
            } else {
              _tmpGymSavedSequenceExerciseId = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            final Integer _tmpGymSavedSequenceId;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceId)) {
              _tmpGymSavedSequenceId = null;
            } else {
              _tmpGymSavedSequenceId = _cursor.getInt(_cursorIndexOfGymSavedSequenceId);
            }
            final Integer _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            // Every row returned here has a non-null web_id because of the WHERE clause, yet it is
            // still read through the isNull check like in every other reader.
            final Integer _tmpWebId;
            if (_cursor.isNull(_cursorIndexOfWebId)) {
              _tmpWebId = null;
            } else {
              _tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
            }
            final String _tmpExecutionDate;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecutionDate = null;
            } else {
              _tmpExecutionDate = _cursor.getString(_cursorIndexOfExecutionDate);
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
            final List<ParameterValues> _tmpParametersValues;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParametersValues)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParametersValues);
            }
            // The same converter call as elsewhere restores the parameter list, so objects from
            // this update list carry the same parameters as when they were first inserted.
            _tmpParametersValues = __converters.stringToListofParameterValues(_tmp);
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
            final String _tmpPrimaryAngle;
            if (_cursor.isNull(_cursorIndexOfPrimaryAngle)) {
              _tmpPrimaryAngle = null;
            } else {
              _tmpPrimaryAngle = _cursor.getString(_cursorIndexOfPrimaryAngle);
            }
            final String _tmpSecondaryAngle;
            if (_cursor.isNull(_cursorIndexOfSecondaryAngle)) {
              _tmpSecondaryAngle = null;
            } else {
              _tmpSecondaryAngle = _cursor.getString(_cursorIndexOfSecondaryAngle);
            }
            final String _tmpPrimaryCompensation;
            if (_cursor.isNull(_cursorIndexOfPrimaryCompensation)) {
              _tmpPrimaryCompensation = null;
            } else {
              _tmpPrimaryCompensation = _cursor.getString(_cursorIndexOfPrimaryCompensation);
            }
            final Integer _tmpMaxRegisteredAngle;
            if (_cursor.isNull(_cursorIndexOfMaxRegisteredAngle)) {
              _tmpMaxRegisteredAngle = null;
            } else {
              _tmpMaxRegisteredAngle = _cursor.getInt(_cursorIndexOfMaxRegisteredAngle);
            }
            final Integer _tmpRepetitionsDone;
            if (_cursor.isNull(_cursorIndexOfRepetitionsDone)) {
              _tmpRepetitionsDone = null;
            } else {
              _tmpRepetitionsDone = _cursor.getInt(_cursorIndexOfRepetitionsDone);
            }
            final Integer _tmpRepetitionsTodo;
            if (_cursor.isNull(_cursorIndexOfRepetitionsTodo)) {
              _tmpRepetitionsTodo = null;
            } else {
              _tmpRepetitionsTodo = _cursor.getInt(_cursorIndexOfRepetitionsTodo);
            }
            final Float _tmpTimeForth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTimeForth = null;
            } else {
              _tmpTimeForth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTimeBack;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTimeBack = null;
            } else {
              _tmpTimeBack = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTimeRest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTimeRest = null;
            } else {
              _tmpTimeRest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTimeWork;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTimeWork = null;
            } else {
              _tmpTimeWork = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final String _tmpTypologyCode;
            if (_cursor.isNull(_cursorIndexOfTypologyCode)) {
              _tmpTypologyCode = null;
            } else {
              _tmpTypologyCode = _cursor.getString(_cursorIndexOfTypologyCode);
            }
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
            final Boolean _tmpHasBeenSent;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
            }
            if (_tmp_3 == null) {
              _tmpHasBeenSent = null;
            } else {
              _tmpHasBeenSent = _tmp_3 != 0;
            }
            // The assembled Results keep the web_id and has_been_sent 0 they were selected for, so
            // after a successful resend a caller marks them through updateSendingStatus.
            _item = new Results(_tmpId,_tmpExerciseId,_tmpGymSavedSequenceExerciseId,_tmpGymSavedSequenceId,_tmpPatientId,_tmpSessionId,_tmpWebId,_tmpExecutionDate,_tmpNotes,_tmpParameters,_tmpParametersValues,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimaryAngle,_tmpSecondaryAngle,_tmpPrimaryCompensation,_tmpMaxRegisteredAngle,_tmpRepetitionsDone,_tmpRepetitionsTodo,_tmpTimeForth,_tmpTimeBack,_tmpTimeRest,_tmpTimeWork,_tmpSide,_tmpTypologyCode,_tmpCompleted,_tmpSkipped,_tmpHasBeenSent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released right after the cursor is closed, in the same finally block,
          // so a failure while mapping rows still returns it to the pool.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads the results of the given session that have not been sent yet, oldest execution first.
   */
  @Override
  public Object getAllPendingResultsBySessionID(final String session_id,
      final Continuation<? super List<Results>> continuation) {
    // Filters on has_been_sent = 0 and on session_id equal to the argument. Rows of that session
    // already sent, or with a NULL flag, are left out, and whether a row has a web id does not
    // matter here.
    final String _sql = "SELECT * FROM results WHERE has_been_sent = 0 AND session_id=?  ORDER BY execution_date ASC";
    // acquire is told there is one argument slot; the bind below must fill index 1 before the
    // Callable runs the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null session_id is bound as NULL. Since session_id = NULL is never true, the call then
    // returns an empty list rather than rows that have no session.
    if (session_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, session_id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Results>>() {
      @Override
      public List<Results> call() throws Exception {
        // The session argument was bound before CoroutinesRoom.execute handed the Callable to the
        // query executor, so the value is fixed for this call whatever the caller does afterwards.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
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
          final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Results _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExerciseId;
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExerciseId = null;
            } else {
              _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
            }
            final Integer _tmpEuleriagymSavedSequenceExerciseId;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceExerciseId)) {
              _tmpEuleriagymSavedSequenceExerciseId = null;
            } else {
              _tmpEuleriagymSavedSequenceExerciseId = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceExerciseId);
            }
            final Integer _tmpEuleriagymSavedSequenceId;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
              _tmpEuleriagymSavedSequenceId = null;
            } else {
              _tmpEuleriagymSavedSequenceId = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
            }
            final Integer _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Integer _tmpWebId;
            if (_cursor.isNull(_cursorIndexOfWebId)) {
              _tmpWebId = null;
            } else {
              _tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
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
            // The local for the fileName column is named differently here but still fills the
            // seventeenth constructor argument, right after file.
            final String _tmpFile_name;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFile_name = null;
            } else {
              _tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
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
            // Rows come out in ascending execution_date text order, so a caller that uploads them
            // one by one sends the session's earliest entries first.
            _item = new Results(_tmpId,_tmpExerciseId,_tmpEuleriagymSavedSequenceExerciseId,_tmpEuleriagymSavedSequenceId,_tmpPatientId,_tmpSessionId,_tmpWebId,_tmpExecution_date,_tmpNotes,_tmpParameters,_tmpParameters_values,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFile_name,_tmpPrimary_angle,_tmpSecondary_angle,_tmpPrimary_compensation,_tmpMax_registered_angle,_tmpRepetitions_done,_tmpRepetitions_todo,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpSide,_tmpTypology_code,_tmpCompleted,_tmpSkipped,_tmpHas_been_sent);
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
	 * Loads one patient's unsent rows, oldest first, whatever their web id, so it covers both
	 * groups that getAllPendingResults and getAllPendingResultsForUpdate split between them. For
	 * example, with userID 12, a row with web_id NULL and one with web_id 88, both at
	 * has_been_sent 0, are both returned. Passing -1 returns the placeholder rows that
	 * getAllPendingResults excludes.
	 */
	@Override
	public Object getAllPendingResultsByUserID(final int userID,
			final Continuation<? super List<Results>> $completion) {
		final String _sql = "SELECT * FROM results WHERE has_been_sent = 0 AND patient_id=?  ORDER BY execution_date ASC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// userID is a primitive int, so there is no null branch; it is bound as the patient_id to
		// match.
		_statement.bindLong(_argIndex, userID);
		// The signal is passed to CoroutinesRoom.execute below, the same way as in the other
		// one-shot reads.
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Results>>() {
			@Override
			public List<Results> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
					final int _cursorIndexOfEuleriagymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
					final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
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
					// Allocated with the cursor's row count, so a patient with no unsent rows gets
					// an empty list back.
					final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final int _tmpId;
						_tmpId = _cursor.getInt(_cursorIndexOfId);
						final Integer _tmpExerciseId;
						if (_cursor.isNull(_cursorIndexOfExerciseId)) {
							_tmpExerciseId = null;
						} else {
							_tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
						}
						final Integer _tmpEuleriagymSavedSequenceExerciseId;
						if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceExerciseId)) {
							_tmpEuleriagymSavedSequenceExerciseId = null;
						} else {
							_tmpEuleriagymSavedSequenceExerciseId = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceExerciseId);
						}
						final Integer _tmpEuleriagymSavedSequenceId;
						if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
							_tmpEuleriagymSavedSequenceId = null;
						} else {
							_tmpEuleriagymSavedSequenceId = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
						}
						final Integer _tmpPatientId;
						if (_cursor.isNull(_cursorIndexOfPatientId)) {
							_tmpPatientId = null;
						} else {
							_tmpPatientId = _cursor.getInt(_cursorIndexOfPatientId);
						}
						final String _tmpSessionId;
						if (_cursor.isNull(_cursorIndexOfSessionId)) {
							_tmpSessionId = null;
						} else {
							_tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
						}
						final Integer _tmpWebId;
						if (_cursor.isNull(_cursorIndexOfWebId)) {
							_tmpWebId = null;
						} else {
							_tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
						}
						final String _tmpExecutionDate;
						if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
							_tmpExecutionDate = null;
						} else {
							_tmpExecutionDate = _cursor.getString(_cursorIndexOfExecutionDate);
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
						final List<ParameterValues> _tmpParametersValues;
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfParametersValues)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfParametersValues);
						}
						// The parameters_values text is converted for each row just as in the
						// other readers; an empty or NULL column goes through the same converter
						// call.
						_tmpParametersValues = __converters.stringToListofParameterValues(_tmp);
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
						final String _tmpPrimaryAngle;
						if (_cursor.isNull(_cursorIndexOfPrimaryAngle)) {
							_tmpPrimaryAngle = null;
						} else {
							_tmpPrimaryAngle = _cursor.getString(_cursorIndexOfPrimaryAngle);
						}
						final String _tmpSecondaryAngle;
						if (_cursor.isNull(_cursorIndexOfSecondaryAngle)) {
							_tmpSecondaryAngle = null;
						} else {
							_tmpSecondaryAngle = _cursor.getString(_cursorIndexOfSecondaryAngle);
						}
						final String _tmpPrimaryCompensation;
						if (_cursor.isNull(_cursorIndexOfPrimaryCompensation)) {
							_tmpPrimaryCompensation = null;
						} else {
							_tmpPrimaryCompensation = _cursor.getString(_cursorIndexOfPrimaryCompensation);
						}
						final Integer _tmpMaxRegisteredAngle;
						if (_cursor.isNull(_cursorIndexOfMaxRegisteredAngle)) {
							_tmpMaxRegisteredAngle = null;
						} else {
							_tmpMaxRegisteredAngle = _cursor.getInt(_cursorIndexOfMaxRegisteredAngle);
						}
						final Integer _tmpRepetitionsDone;
						if (_cursor.isNull(_cursorIndexOfRepetitionsDone)) {
							_tmpRepetitionsDone = null;
						} else {
							_tmpRepetitionsDone = _cursor.getInt(_cursorIndexOfRepetitionsDone);
						}
						final Integer _tmpRepetitionsTodo;
						if (_cursor.isNull(_cursorIndexOfRepetitionsTodo)) {
							_tmpRepetitionsTodo = null;
						} else {
							_tmpRepetitionsTodo = _cursor.getInt(_cursorIndexOfRepetitionsTodo);
						}
						final Float _tmpTimeForth;
						if (_cursor.isNull(_cursorIndexOfTimeForth)) {
							_tmpTimeForth = null;
						} else {
							_tmpTimeForth = _cursor.getFloat(_cursorIndexOfTimeForth);
						}
						final Float _tmpTimeBack;
						if (_cursor.isNull(_cursorIndexOfTimeBack)) {
							_tmpTimeBack = null;
						} else {
							_tmpTimeBack = _cursor.getFloat(_cursorIndexOfTimeBack);
						}
						final Float _tmpTimeRest;
						if (_cursor.isNull(_cursorIndexOfTimeRest)) {
							_tmpTimeRest = null;
						} else {
							_tmpTimeRest = _cursor.getFloat(_cursorIndexOfTimeRest);
						}
						final Float _tmpTimeWork;
						if (_cursor.isNull(_cursorIndexOfTimeWork)) {
							_tmpTimeWork = null;
						} else {
							_tmpTimeWork = _cursor.getFloat(_cursorIndexOfTimeWork);
						}
						final String _tmpSide;
						if (_cursor.isNull(_cursorIndexOfSide)) {
							_tmpSide = null;
						} else {
							_tmpSide = _cursor.getString(_cursorIndexOfSide);
						}
						final String _tmpTypologyCode;
						if (_cursor.isNull(_cursorIndexOfTypologyCode)) {
							_tmpTypologyCode = null;
						} else {
							_tmpTypologyCode = _cursor.getString(_cursorIndexOfTypologyCode);
						}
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
						final Boolean _tmpHasBeenSent;
						final Integer _tmp_3;
						if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getInt(_cursorIndexOfHasBeenSent);
						}
						if (_tmp_3 == null) {
							_tmpHasBeenSent = null;
						} else {
							_tmpHasBeenSent = _tmp_3 != 0;
						}
						// Each Results is declared at the point where it is built rather than at
						// the top of the loop; the values and their order are the same as in the
						// other readers.
						final Results _item = new Results(_tmpId,_tmpExerciseId,_tmpEuleriagymSavedSequenceExerciseId,_tmpEuleriagymSavedSequenceId,_tmpPatientId,_tmpSessionId,_tmpWebId,_tmpExecutionDate,_tmpNotes,_tmpParameters,_tmpParametersValues,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimaryAngle,_tmpSecondaryAngle,_tmpPrimaryCompensation,_tmpMaxRegisteredAngle,_tmpRepetitionsDone,_tmpRepetitionsTodo,_tmpTimeForth,_tmpTimeBack,_tmpTimeRest,_tmpTimeWork,_tmpSide,_tmpTypologyCode,_tmpCompleted,_tmpSkipped,_tmpHasBeenSent);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
					// Released in finally after the cursor, because this suspend read runs only
					// once.
					_statement.release();
				}
			}
		}, $completion);
	}

  /**
   * Streams every row, newest execution_date first, with no filter on patient, session or sent
   * flag. Because execution_date is text, DESC is reverse character order, which matches reverse
   * time order only for values written in one fixed-width layout. Like readAllData, it emits the
   * full list again after each committed change to results.
   */
  @Override
  public Flow<List<Results>> getAllResultsDesc() {
    final String _sql = "SELECT * FROM results ORDER BY execution_date DESC";
    // Acquired with zero argument slots because the SQL has no placeholders, and released in
    // finalize below rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"results"}, new Callable<List<Results>>() {
      @Override
      public List<Results> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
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
          // With an empty table the list stays empty and is still emitted, so collectors always
          // receive a value after each change.
          final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Results _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExercise_id;
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExercise_id = null;
            } else {
              _tmpExercise_id = _cursor.getInt(_cursorIndexOfExerciseId);
            }
            final Integer _tmpEuleriagym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceExerciseId)) {
              _tmpEuleriagym_saved_sequence_exercise_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceExerciseId);
            }
            final Integer _tmpEuleriagym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
              _tmpEuleriagym_saved_sequence_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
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
            // The converter runs again for every row on every emission; a table change therefore
            // rebuilds all parameter lists, not only the ones that changed.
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
            _item = new Results(_tmpId,_tmpExercise_id,_tmpEuleriagym_saved_sequence_exercise_id,_tmpEuleriagym_saved_sequence_id,_tmpPatient_id,_tmpSession_id,_tmpWeb_id,_tmpExecution_date,_tmpNotes,_tmpParameters,_tmpParameters_values,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimary_angle,_tmpSecondary_angle,_tmpPrimary_compensation,_tmpMax_registered_angle,_tmpRepetitions_done,_tmpRepetitions_todo,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpSide,_tmpTypology_code,_tmpCompleted,_tmpSkipped,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor here frees it after each run; the bound-free statement stays with
          // the Flow until finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /**
   * Streams all rows of one session, sent or not, oldest first. The session is bound once when the
   * Flow is created, so every re-emission reports the same session, and watching another session
   * needs a new call. A null sessionID binds NULL, and because = NULL never matches, that Flow
   * keeps emitting empty lists.
   */
  @Override
  public Flow<List<Results>> getAllResultsBySessionID(final String sessionID) {
    final String _sql = "SELECT * FROM results WHERE session_id=? ORDER BY execution_date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens outside the Callable, before createFlow, so every re-query of this Flow sees
    // exactly this sessionID.
    if (sessionID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionID);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"results"}, new Callable<List<Results>>() {
      @Override
      public List<Results> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfGymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfGymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
          final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
          // This reader calls the session index _cursorIndexOfSessionID, but it points at the same
          // session_id column the other readers use.
          final int _cursorIndexOfSessionID = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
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
          // Since sent rows are included, the list size here can differ from the session's pending
          // list returned by getAllPendingResultsBySessionID.
          final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Results _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExerciseId;
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExerciseId = null;
            } else {
              _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
            }
            final Integer _tmpGymSavedSequenceExerciseId;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceExerciseId)) {
              _tmpGymSavedSequenceExerciseId = null;
            } else {
              _tmpGymSavedSequenceExerciseId = _cursor.getInt(_cursorIndexOfGymSavedSequenceExerciseId);
            }
            final Integer _tmpGymSavedSequenceId;
            if (_cursor.isNull(_cursorIndexOfGymSavedSequenceId)) {
              _tmpGymSavedSequenceId = null;
            } else {
              _tmpGymSavedSequenceId = _cursor.getInt(_cursorIndexOfGymSavedSequenceId);
            }
            final Integer _tmpPatientId;
            if (_cursor.isNull(_cursorIndexOfPatientId)) {
              _tmpPatientId = null;
            } else {
              _tmpPatientId = _cursor.getInt(_cursorIndexOfPatientId);
            }
            final String _tmpSessionID;
            if (_cursor.isNull(_cursorIndexOfSessionID)) {
              _tmpSessionID = null;
            } else {
              _tmpSessionID = _cursor.getString(_cursorIndexOfSessionID);
            }
            final Integer _tmpWebId;
            if (_cursor.isNull(_cursorIndexOfWebId)) {
              _tmpWebId = null;
            } else {
              _tmpWebId = _cursor.getInt(_cursorIndexOfWebId);
            }
            final String _tmpExecutionDate;
            if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
              _tmpExecutionDate = null;
            } else {
              _tmpExecutionDate = _cursor.getString(_cursorIndexOfExecutionDate);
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
            final List<ParameterValues> _tmpParametersValues;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParametersValues)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParametersValues);
            }
            _tmpParametersValues = __converters.stringToListofParameterValues(_tmp);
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
            final String _tmpPrimaryAngle;
            if (_cursor.isNull(_cursorIndexOfPrimaryAngle)) {
              _tmpPrimaryAngle = null;
            } else {
              _tmpPrimaryAngle = _cursor.getString(_cursorIndexOfPrimaryAngle);
            }
            final String _tmpSecondaryAngle;
            if (_cursor.isNull(_cursorIndexOfSecondaryAngle)) {
              _tmpSecondaryAngle = null;
            } else {
              _tmpSecondaryAngle = _cursor.getString(_cursorIndexOfSecondaryAngle);
            }
            final String _tmpPrimaryCompensation;
            if (_cursor.isNull(_cursorIndexOfPrimaryCompensation)) {
              _tmpPrimaryCompensation = null;
            } else {
              _tmpPrimaryCompensation = _cursor.getString(_cursorIndexOfPrimaryCompensation);
            }
            final Integer _tmpMaxRegisteredAngle;
            if (_cursor.isNull(_cursorIndexOfMaxRegisteredAngle)) {
              _tmpMaxRegisteredAngle = null;
            } else {
              _tmpMaxRegisteredAngle = _cursor.getInt(_cursorIndexOfMaxRegisteredAngle);
            }
            final Integer _tmpRepetitionsDone;
            if (_cursor.isNull(_cursorIndexOfRepetitionsDone)) {
              _tmpRepetitionsDone = null;
            } else {
              _tmpRepetitionsDone = _cursor.getInt(_cursorIndexOfRepetitionsDone);
            }
            final Integer _tmpRepetitionsTodo;
            if (_cursor.isNull(_cursorIndexOfRepetitionsTodo)) {
              _tmpRepetitionsTodo = null;
            } else {
              _tmpRepetitionsTodo = _cursor.getInt(_cursorIndexOfRepetitionsTodo);
            }
            final Float _tmpTimeForth;
            if (_cursor.isNull(_cursorIndexOfTimeForth)) {
              _tmpTimeForth = null;
            } else {
              _tmpTimeForth = _cursor.getFloat(_cursorIndexOfTimeForth);
            }
            final Float _tmpTimeBack;
            if (_cursor.isNull(_cursorIndexOfTimeBack)) {
              _tmpTimeBack = null;
            } else {
              _tmpTimeBack = _cursor.getFloat(_cursorIndexOfTimeBack);
            }
            final Float _tmpTimeRest;
            if (_cursor.isNull(_cursorIndexOfTimeRest)) {
              _tmpTimeRest = null;
            } else {
              _tmpTimeRest = _cursor.getFloat(_cursorIndexOfTimeRest);
            }
            final Float _tmpTimeWork;
            if (_cursor.isNull(_cursorIndexOfTimeWork)) {
              _tmpTimeWork = null;
            } else {
              _tmpTimeWork = _cursor.getFloat(_cursorIndexOfTimeWork);
            }
            final String _tmpSide;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmpSide = null;
            } else {
              _tmpSide = _cursor.getString(_cursorIndexOfSide);
            }
            final String _tmpTypologyCode;
            if (_cursor.isNull(_cursorIndexOfTypologyCode)) {
              _tmpTypologyCode = null;
            } else {
              _tmpTypologyCode = _cursor.getString(_cursorIndexOfTypologyCode);
            }
            // The three flags are first read into Integer locals and then converted into separate
            // Boolean locals with a _1 suffix. Those Booleans go to the constructor, giving the
            // same null, false or true mapping as the other readers.
            final Integer _tmpCompleted;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmpCompleted = null;
            } else {
              _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            }
            final Boolean _tmpCompleted_1;
            if (_tmpCompleted == null) {
              _tmpCompleted_1 = null;
            } else {
              _tmpCompleted_1 = _tmpCompleted != 0;
            }
            final Integer _tmpSkipped;
            if (_cursor.isNull(_cursorIndexOfSkipped)) {
              _tmpSkipped = null;
            } else {
              _tmpSkipped = _cursor.getInt(_cursorIndexOfSkipped);
            }
            final Boolean _tmpSkipped_1;
            if (_tmpSkipped == null) {
              _tmpSkipped_1 = null;
            } else {
              _tmpSkipped_1 = _tmpSkipped != 0;
            }
            final Integer _tmpHasBeenSent;
            if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
              _tmpHasBeenSent = null;
            } else {
              _tmpHasBeenSent = _cursor.getInt(_cursorIndexOfHasBeenSent);
            }
            final Boolean _tmpHasBeenSent_1;
            if (_tmpHasBeenSent == null) {
              _tmpHasBeenSent_1 = null;
            } else {
              _tmpHasBeenSent_1 = _tmpHasBeenSent != 0;
            }
            // The constructor receives the _1 Boolean locals, not the Integer ones, in the last
            // three positions.
            _item = new Results(_tmpId,_tmpExerciseId,_tmpGymSavedSequenceExerciseId,_tmpGymSavedSequenceId,_tmpPatientId,_tmpSessionID,_tmpWebId,_tmpExecutionDate,_tmpNotes,_tmpParameters,_tmpParametersValues,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimaryAngle,_tmpSecondaryAngle,_tmpPrimaryCompensation,_tmpMaxRegisteredAngle,_tmpRepetitionsDone,_tmpRepetitionsTodo,_tmpTimeForth,_tmpTimeBack,_tmpTimeRest,_tmpTimeWork,_tmpSide,_tmpTypologyCode,_tmpCompleted_1,_tmpSkipped_1,_tmpHasBeenSent_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the other Flows, the bound session statement is returned to the pool only when
      // this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads the results of a session that have not been sent yet, oldest first.
  @Override
  public Object getAllResultsBySessionIDSuspend(final String sessionId,
      final Continuation<? super List<Results>> continuation) {
    // Selects the same rows as getAllPendingResultsBySessionID, with the two WHERE terms in the
    // other order: the session's unsent rows, oldest first, as a one-shot list.
    final String _sql = "SELECT * FROM results WHERE session_id=? and has_been_sent = 0 ORDER BY execution_date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sessionId binds NULL and yields an empty list, exactly as in the other session
    // readers.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Results>>() {
      @Override
      public List<Results> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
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
          final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Results _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExercise_id;
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExercise_id = null;
            } else {
              _tmpExercise_id = _cursor.getInt(_cursorIndexOfExerciseId);
            }
            // The two sequence-id locals below carry different names from the other readers but
            // fill the same third and fourth constructor arguments.
            final Integer _tmpDORRIZAGymSavedSequenceExercise_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceExerciseId)) {
              _tmpDORRIZAGymSavedSequenceExercise_id = null;
            } else {
              _tmpDORRIZAGymSavedSequenceExercise_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceExerciseId);
            }
            final Integer _tmpDORRIZAGymSavedSequence_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
              _tmpDORRIZAGymSavedSequence_id = null;
            } else {
              _tmpDORRIZAGymSavedSequence_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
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
            // The stored parameters_values text goes through the same converter as in every
            // reader, so these objects match what the Flow readers show for the same rows.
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
            _item = new Results(_tmpId,_tmpExercise_id,_tmpDORRIZAGymSavedSequenceExercise_id,_tmpDORRIZAGymSavedSequence_id,_tmpPatient_id,_tmpSession_id,_tmpWeb_id,_tmpExecution_date,_tmpNotes,_tmpParameters,_tmpParameters_values,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimary_angle,_tmpSecondary_angle,_tmpPrimary_compensation,_tmpMax_registered_angle,_tmpRepetitions_done,_tmpRepetitions_todo,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpSide,_tmpTypology_code,_tmpCompleted,_tmpSkipped,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released together with the cursor because this Callable runs once and
          // nothing reuses it afterwards.
          _statement.release();
        }
      }
    }, continuation);
  }


  /*
   * Streams a patient's results for one exercise, newest first, mapping each
   * row from the cursor into a Results object.
   */
  @Override
  public Flow<List<Results>> getAllResultsByUserAndExrciseID(final int userID, final int idEs) {
    final String _sql = "SELECT * FROM results WHERE patient_id =? AND exercise_id=? ORDER BY execution_date DESC";
    // Two placeholders are bound in SQL order: userID goes to patient_id at index 1 and idEs to
    // exercise_id at index 2. wasExercisesAlreadyDone takes the same two ids in the opposite
    // parameter order, so callers moving between the two must swap their arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idEs);
    // The Flow watches the whole results table, so a write for another patient or exercise also
    // triggers a re-query; the emitted list may then be the same as before.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"results"}, new Callable<List<Results>>() {
      @Override
      public List<Results> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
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
          final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Results _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExercise_id;
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExercise_id = null;
            } else {
              _tmpExercise_id = _cursor.getInt(_cursorIndexOfExerciseId);
            }
            final Integer _tmpEuleriagym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceExerciseId)) {
              _tmpEuleriagym_saved_sequence_exercise_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceExerciseId);
            }
            final Integer _tmpEuleriagym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
              _tmpEuleriagym_saved_sequence_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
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
            // The raw parameters_values text gets its own named local before conversion; the
            // converted list is what the constructor receives.
            final String _tmpParametersValuesString;
            if (_cursor.isNull(_cursorIndexOfParametersValues)) {
              _tmpParametersValuesString = null;
            } else {
              _tmpParametersValuesString = _cursor.getString(_cursorIndexOfParametersValues);
            }
            final List<ParameterValues> _tmpParameters_values;
            _tmpParameters_values = __converters.stringToListofParameterValues(_tmpParametersValuesString);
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
            // The flags go through Int-suffixed locals first; the mapping rule, NULL to null and
            // nonzero to true, is unchanged.
            final Integer _tmpCompletedInt;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmpCompletedInt = null;
            } else {
              _tmpCompletedInt = _cursor.getInt(_cursorIndexOfCompleted);
            }
            final Boolean _tmpCompleted;
            if (_tmpCompletedInt == null) {
              _tmpCompleted = null;
            } else {
              _tmpCompleted = _tmpCompletedInt != 0;
            }
            final Integer _tmpSkippedInt;
            if (_cursor.isNull(_cursorIndexOfSkipped)) {
              _tmpSkippedInt = null;
            } else {
              _tmpSkippedInt = _cursor.getInt(_cursorIndexOfSkipped);
            }
            final Boolean _tmpSkipped;
            if (_tmpSkippedInt == null) {
              _tmpSkipped = null;
            } else {
              _tmpSkipped = _tmpSkippedInt != 0;
            }
            final Integer _tmpHasBeenSentInt;
            if (_cursor.isNull(_cursorIndexOfHasBeenSent)) {
              _tmpHasBeenSentInt = null;
            } else {
              _tmpHasBeenSentInt = _cursor.getInt(_cursorIndexOfHasBeenSent);
            }
            final Boolean _tmpHas_been_sent;
            if (_tmpHasBeenSentInt == null) {
              _tmpHas_been_sent = null;
            } else {
              _tmpHas_been_sent = _tmpHasBeenSentInt != 0;
            }
            // Arguments follow the table's column order, the same sequence the insert binder uses
            // for its placeholder indexes.
            _item = new Results(_tmpId,_tmpExercise_id,_tmpEuleriagym_saved_sequence_exercise_id,_tmpEuleriagym_saved_sequence_id,_tmpPatient_id,_tmpSession_id,_tmpWeb_id,_tmpExecution_date,_tmpNotes,_tmpParameters,_tmpParameters_values,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimary_angle,_tmpSecondary_angle,_tmpPrimary_compensation,_tmpMax_registered_angle,_tmpRepetitions_done,_tmpRepetitions_todo,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpSide,_tmpTypology_code,_tmpCompleted,_tmpSkipped,_tmpHas_been_sent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement holding both bound ids when this Callable is garbage-collected,
      // which ends its reuse across emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /**
   * Streams every row of one patient, newest first, sent and unsent alike. Passing -1 watches the
   * placeholder rows. After updatePatientID moves them, the Flow for -1 re-emits an empty list and
   * the Flow for the new id gains those rows.
   */
  @Override
  public Flow<List<Results>> getAllResultBasedOnUserID(final int userID) {
    final String _sql = "SELECT * FROM results WHERE patient_id =?  ORDER BY execution_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userID is bound once at creation, so the Flow keeps following that patient for its whole
    // life.
    _statement.bindLong(_argIndex, userID);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"results"}, new Callable<List<Results>>() {
      @Override
      public List<Results> call() throws java.lang.Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_exercise_id");
          final int _cursorIndexOfEuleriagymSavedSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_saved_sequence_id");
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
          // A patient with no rows produces an empty list on each emission rather than no emission
          // at all.
          final List<Results> _result = new ArrayList<Results>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Results _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExercise_id;
            if (_cursor.isNull(_cursorIndexOfExerciseId)) {
              _tmpExercise_id = null;
            } else {
              _tmpExercise_id = _cursor.getInt(_cursorIndexOfExerciseId);
            }
            final Integer _tmpEuleriagym_saved_sequence_exercise_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceExerciseId)) {
              _tmpEuleriagym_saved_sequence_exercise_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_exercise_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceExerciseId);
            }
            final Integer _tmpEuleriagym_saved_sequence_id;
            if (_cursor.isNull(_cursorIndexOfEuleriagymSavedSequenceId)) {
              _tmpEuleriagym_saved_sequence_id = null;
            } else {
              _tmpEuleriagym_saved_sequence_id = _cursor.getInt(_cursorIndexOfEuleriagymSavedSequenceId);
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
            // parameters_values is converted here like in every other reader, so changes to the
            // converter affect all of them together.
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
            // All 32 values, including the three Boolean flags and the four Float times, are
            // passed positionally in table order, as in the other readers.
            _item = new Results(_tmpId,_tmpExercise_id,_tmpEuleriagym_saved_sequence_exercise_id,_tmpEuleriagym_saved_sequence_id,_tmpPatient_id,_tmpSession_id,_tmpWeb_id,_tmpExecution_date,_tmpNotes,_tmpParameters,_tmpParameters_values,_tmpScore,_tmpPain,_tmpRom,_tmpDuration,_tmpFile,_tmpFileName,_tmpPrimary_angle,_tmpSecondary_angle,_tmpPrimary_compensation,_tmpMax_registered_angle,_tmpRepetitions_done,_tmpRepetitions_todo,_tmpTime_forth,_tmpTime_back,_tmpTime_rest,_tmpTime_work,_tmpSide,_tmpTypology_code,_tmpCompleted,_tmpSkipped,_tmpHas_been_sent);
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

  /**
   * Streams 1 while at least one row exists for this exercise and patient, and 0 otherwise,
   * checking again after every change to results. For example, after addResult stores a row with
   * exercise_id 5 and patient_id 12, a Flow for (5, 12) moves from 0 to 1. It moves back to 0 only
   * once that row is removed, which through this class happens after it is marked sent and
   * deleted.
   */
  @Override
  public Flow<Integer> wasExercisesAlreadyDone(final int idEs, final int userID) {
    // EXISTS stops at the first matching row, and the outer SELECT CASE always yields exactly one
    // row. CAST to BIT gets numeric affinity in SQLite, so the column holds the integer 1 or 0.
    final String _sql = "SELECT CASE WHEN EXISTS (SELECT * FROM results WHERE exercise_id = ? AND patient_id =?) THEN CAST(1 AS BIT) ELSE CAST(0 AS BIT) END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are filled in SQL order: idEs first for exercise_id, then userID for
    // patient_id.
    _statement.bindLong(_argIndex, idEs);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userID);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"results"}, new Callable<Integer>() {
      @Override
      public Integer call() throws java.lang.Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The value is taken from column 0 of the first row. With no row, or a NULL in that
          // column, the emitted Integer is null; otherwise it is the 1 or 0 computed by the query.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each check; the statement keeps its two bound ids for
          // the next re-query.
          _cursor.close();
        }
      }

      // The statement and its bound ids stay in use for the life of the Flow and go back to the
      // pool only when this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports that this DAO needs no converter instances supplied by the database. The conversion of
   * parameters_values uses the __converters field created together with the DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
