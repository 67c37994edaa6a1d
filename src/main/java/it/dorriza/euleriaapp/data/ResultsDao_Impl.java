package it.dorriza.euleriaapp.data;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every write in this class runs in its own transaction and commits only if its statement finishes
 * without throwing.
 */
public final class ResultsDao_Impl implements ResultsDao {
  private final Converters __converters = new Converters();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Results> __insertionAdapterOfResults;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePatientID;

  private final SharedSQLiteStatement __preparedStmtOfUpdateResultNotes;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSendingStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSendingStatusWhenFailure;

  private final SharedSQLiteStatement __preparedStmtOfDeleteResult;

  private final SharedSQLiteStatement __preparedStmtOfClearResultsTable;

  public ResultsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Both addResult and insertAllResults use this adapter, so both follow the same id and REPLACE
    // rules.
    this.__insertionAdapterOfResults = new EntityInsertionAdapter<Results>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite assigns a fresh row id. Any other id
        // replaces the existing row with that id, because conflicts resolve by REPLACE.
        return "INSERT OR REPLACE INTO `results` (`id`,`exercise_id`,`gym_saved_sequence_exercise_id`,`gym_saved_sequence_id`,`patient_id`,`session_id`,`web_id`,`execution_date`,`notes`,`parameters`,`parameters_values`,`score`,`pain`,`rom`,`duration`,`file`,`fileName`,`primary_angle`,`secondary_angle`,`primary_compensation`,`max_registered_angle`,`repetitions_done`,`repetitions_todo`,`time_forth`,`time_back`,`time_rest`,`time_work`,`side`,`typology_code`,`completed`,`skipped`,`has_been_sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Results value) {
        // Indices 1 to 32 must follow the column order in the INSERT above. Adding or moving a
        // column means shifting every later index.
        stmt.bindLong(1, value.getId());
        if (value.getExercise_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExercise_id());
        }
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
        if (value.getPatient_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPatient_id());
        }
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
        // Parameter values are stored as the single string the converter returns, and a null
        // result is stored as NULL.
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
        // Booleans are stored as 1 or 0. A null Boolean stays NULL rather than becoming false, and
        // the same holds for skipped and has_been_sent below.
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
        _tmp_3 = value.getHas_been_sent() == null ? null : (value.getHas_been_sent() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfUpdatePatientID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still carrying patient_id -1 are reassigned. Rows that already have another
        // patient id are left as they are.
        final String _query = "UPDATE results SET patient_id=? WHERE patient_id=-1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateResultNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changing a note also clears has_been_sent, so the edited result counts as unsent again.
        final String _query = "UPDATE results SET notes=?, has_been_sent=0 WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSendingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row of the session gets the same status and web id. A null session_id binds NULL,
        // and because "= NULL" never matches in SQL, no row is updated.
        final String _query = "UPDATE results SET has_been_sent=?, web_id=? WHERE session_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSendingStatusWhenFailure = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This update is narrower than the session-wide one. Only the row with this id inside the
        // session changes, and web_id is left untouched.
        final String _query = "UPDATE results SET has_been_sent=? WHERE session_id =? and id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only results already marked as sent for this patient are removed. Unsent ones stay so
        // they can still be sent.
        final String _query = "DELETE FROM results WHERE patient_id=? and has_been_sent = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearResultsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every sent result for all patients, keeping only unsent rows.
        final String _query = "DELETE FROM results WHERE has_been_sent = 1";
        return _query;
      }
    };
  }

  @Override
  public Object addResult(final Results results, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only when insert returns. If insert throws,
        // endTransaction in finally rolls the write back.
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

  @Override
  public Object insertAllResults(final ArrayList<Results> results,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction, so a failure on any row leaves none of them
        // written. An empty list commits with no change.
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

  @Override
  public Object updatePatientID(final int demoID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePatientID.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, demoID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // This runs after endTransaction on every path, including exceptions, so the shared
          // statement is always handed back for reuse.
          __preparedStmtOfUpdatePatientID.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateResultNotes(final int idResult, final String note,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResultNotes.acquire();
        int _argIndex = 1;
        if (note == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, note);
        }
        _argIndex = 2;
        // If no row has idResult, the update changes nothing and raises no error.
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

  @Override
  public Object updateSendingStatus(final String session_id, final Integer web_id,
      final boolean has_been_sent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSendingStatus.acquire();
        int _argIndex = 1;
        // The flag is stored as 1 or 0, which matches the has_been_sent = 1 checks in the delete
        // queries.
        final int _tmp = has_been_sent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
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

  @Override
  public Object updateSendingStatusWhenFailure(final String session_id, final int id,
      final boolean has_been_sent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSendingStatusWhenFailure.acquire();
        int _argIndex = 1;
        // The flag is stored as 1 or 0. Passing false marks just this row as unsent while other
        // rows of the session keep their status.
        final int _tmp = has_been_sent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (session_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, session_id);
        }
        _argIndex = 3;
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

  @Override
  public Object deleteResult(final int patientID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResult.acquire();
        int _argIndex = 1;
        // Rows of this patient with has_been_sent 0 or NULL are never deleted here.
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

}
