/*
 * Stores and reads balance-evaluation preference rows in the balance_evaluations_preferences table
 * through Room. Each method hands its database work to CoroutinesRoom and suspends the caller
 * until that work finishes. The constructor builds one insert adapter and two reusable UPDATE
 * statements. The write methods bind their arguments, run inside a transaction and release any
 * shared statement afterwards, while the read method maps each cursor row back into a
 * BalanceEvaluationsPreferencesTable. The three boolean flags are stored as 1 and 0, and nullable
 * side_code and professional_id pass through as SQL NULL in both directions.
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

public final class BalanceEvaluationsPreferencesDao_Impl implements BalanceEvaluationsPreferencesDao {
  /**
   * Every adapter, shared statement and query in this class is bound to this one database.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the whole-row insert statement, reused by each insertPreference call.
   */
  private final EntityInsertionAdapter<BalanceEvaluationsPreferencesTable> __insertionAdapterOfBalanceEvaluationsPreferencesTable;

  /**
   * Compiled once and reused through acquire and release; it sets side_code together with the
   * duration and the three flags.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGeneralPreferences;

  /**
   * Same update without side_code, so the stored side stays as it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGeneralPreferencesWithOutSide;

  public BalanceEvaluationsPreferencesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceEvaluationsPreferencesTable = new EntityInsertionAdapter<BalanceEvaluationsPreferencesTable>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a preference_id of 0 into NULL, so the row goes in without an id of its
        // own. Any other id, such as 5, is kept, and OR REPLACE overwrites a row already holding
        // that id when the column is unique.
        return "INSERT OR REPLACE INTO `balance_evaluations_preferences` (`preference_id`,`side_code`,`duration_time`,`has_eyes_open`,`has_instability`,`has_biofeedback`,`professional_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceEvaluationsPreferencesTable value) {
        // Parameter order must match the column list above: id, side, duration, three flags,
        // professional id.
        stmt.bindLong(1, value.getPreference_id());
        if (value.getSide_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSide_code());
        }
        stmt.bindLong(3, value.getDuration_time());
        final int _tmp;
        // true is written as 1 and false as 0; getAllThePreferences turns these back with != 0.
        _tmp = value.getHas_eyes_open() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHas_instability() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getHas_biofeedback() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // A null professional id is stored as SQL NULL, not 0, and read back as null.
        if (value.getProfessional_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getProfessional_id());
        }
      }
    };
    this.__preparedStmtOfUpdateGeneralPreferences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE balance_evaluations_preferences SET side_code=?,duration_time=?,has_eyes_open=?,has_instability=?,has_biofeedback=? WHERE preference_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGeneralPreferencesWithOutSide = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE balance_evaluations_preferences SET duration_time=?,has_eyes_open=?,has_instability=?,has_biofeedback=? WHERE preference_id=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertPreference(final BalanceEvaluationsPreferencesTable preference,
      final Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run the callable as a transactional write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBalanceEvaluationsPreferencesTable.insert(preference);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateGeneralPreferences(final String code, final int duration_time,
      final boolean has_eyes_open, final boolean has_instability, final boolean has_biofeedback,
      final int prefId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before the transaction starts; indexes 1 to 6 follow the
        // placeholders, with prefId last for the WHERE clause.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGeneralPreferences.acquire();
        int _argIndex = 1;
        // A null code clears side_code to NULL instead of leaving it unchanged;
        // updateGeneralPreferencesWithOutSide keeps the current side.
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, code);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, duration_time);
        _argIndex = 3;
        final int _tmp;
        _tmp = has_eyes_open ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        final int _tmp_1;
        _tmp_1 = has_instability ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 5;
        final int _tmp_2;
        _tmp_2 = has_biofeedback ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, prefId);
        __db.beginTransaction();
        try {
          // The affected-row count is ignored, so a prefId that matches no row finishes without
          // error and changes nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returned in finally after the transaction ends, so the shared statement is handed back
          // even when the update throws.
          __preparedStmtOfUpdateGeneralPreferences.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateGeneralPreferencesWithOutSide(final int duration_time,
      final boolean has_eyes_open, final boolean has_instability, final boolean has_biofeedback,
      final int prefId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same flow as updateGeneralPreferences, shifted down one index because side_code has no
        // placeholder: duration 1, flags 2 to 4, prefId 5.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGeneralPreferencesWithOutSide.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, duration_time);
        _argIndex = 2;
        final int _tmp;
        _tmp = has_eyes_open ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        final int _tmp_1;
        _tmp_1 = has_instability ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 4;
        final int _tmp_2;
        _tmp_2 = has_biofeedback ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, prefId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateGeneralPreferencesWithOutSide.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllThePreferences(
      final Continuation<? super List<BalanceEvaluationsPreferencesTable>> continuation) {
    final String _sql = "SELECT * FROM balance_evaluations_preferences";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false opens no transaction for this read; the cancellation signal lets the query stop when
    // the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BalanceEvaluationsPreferencesTable>>() {
      @Override
      public List<BalanceEvaluationsPreferencesTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, and a missing column
          // throws rather than reading the wrong field.
          final int _cursorIndexOfPreferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "preference_id");
          final int _cursorIndexOfSideCode = CursorUtil.getColumnIndexOrThrow(_cursor, "side_code");
          final int _cursorIndexOfDurationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_time");
          final int _cursorIndexOfHasEyesOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "has_eyes_open");
          final int _cursorIndexOfHasInstability = CursorUtil.getColumnIndexOrThrow(_cursor, "has_instability");
          final int _cursorIndexOfHasBiofeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "has_biofeedback");
          final int _cursorIndexOfProfessionalId = CursorUtil.getColumnIndexOrThrow(_cursor, "professional_id");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<BalanceEvaluationsPreferencesTable> _result = new ArrayList<BalanceEvaluationsPreferencesTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BalanceEvaluationsPreferencesTable _item;
            final int _tmpPreference_id;
            _tmpPreference_id = _cursor.getInt(_cursorIndexOfPreferenceId);
            final String _tmpSide_code;
            if (_cursor.isNull(_cursorIndexOfSideCode)) {
              _tmpSide_code = null;
            } else {
              _tmpSide_code = _cursor.getString(_cursorIndexOfSideCode);
            }
            final int _tmpDuration_time;
            _tmpDuration_time = _cursor.getInt(_cursorIndexOfDurationTime);
            final boolean _tmpHas_eyes_open;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasEyesOpen);
            // Any non-zero value counts as true, so 1 or 2 give true and only 0 gives false.
            _tmpHas_eyes_open = _tmp != 0;
            final boolean _tmpHas_instability;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasInstability);
            _tmpHas_instability = _tmp_1 != 0;
            final boolean _tmpHas_biofeedback;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasBiofeedback);
            _tmpHas_biofeedback = _tmp_2 != 0;
            final Integer _tmpProfessional_id;
            if (_cursor.isNull(_cursorIndexOfProfessionalId)) {
              _tmpProfessional_id = null;
            } else {
              _tmpProfessional_id = _cursor.getInt(_cursorIndexOfProfessionalId);
            }
            _item = new BalanceEvaluationsPreferencesTable(_tmpPreference_id,_tmpSide_code,_tmpDuration_time,_tmpHas_eyes_open,_tmpHas_instability,_tmpHas_biofeedback,_tmpProfessional_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query still happen if mapping a row
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty because every column maps to an int, boolean, String or Integer, none of which needs a
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
