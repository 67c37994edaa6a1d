/*
 * Reads and writes the strength-evaluation preference rows through one RoomDatabase, and each call
 * suspends inside a coroutine. The constructor builds one insertion adapter and two shared update
 * statements, and the methods reuse them instead of compiling SQL again on every call. Each write
 * wraps its statement in begin, successful and end, so a thrown exception rolls the change back.
 * The read turns every row into a ForceModulePreferences. The two update methods differ only in
 * whether side_code is overwritten.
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
 * Room access to the force_module_preferences table: side, repetitions, work and rest time of the strength
 * evaluation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ForceModulePreferencesDao_Impl implements ForceModulePreferencesDao {
  // The database that every statement and query in this class runs against; each write opens its
  // own transaction on it.
  private final RoomDatabase __db;

  // Compiles the insert once, then binds a ForceModulePreferences into its six placeholders on
  // each use.
  private final EntityInsertionAdapter<ForceModulePreferences> __insertionAdapterOfForceModulePreferences;

  // Acquired at the start of each update call and released in that call's finally block, so the
  // next call can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGeneralPreferences;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGeneralPreferencesWithOutSide;

  public ForceModulePreferencesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForceModulePreferences = new EntityInsertionAdapter<ForceModulePreferences>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a preference_id of 0 into NULL, so a new object built with id 0 gets
        // a key chosen by the database. Any other id is kept: inserting id 5 when row 5 exists
        // makes OR REPLACE overwrite all six columns of that row.
        return "INSERT OR REPLACE INTO `force_module_preferences` (`preference_id`,`side_code`,`repetition_number`,`work_time`,`rest_time`,`professional_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForceModulePreferences value) {
        // The id is bound with no null check, while side_code and professional_id may be null and
        // are stored as SQL NULL.
        stmt.bindLong(1, value.getPreference_id());
        if (value.getSide_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSide_code());
        }
        stmt.bindLong(3, value.getRepetition_number());
        stmt.bindLong(4, value.getWork_time());
        stmt.bindLong(5, value.getRest_time());
        // professional_id is a nullable Integer. A null here becomes a NULL column, and
        // getAllThePreferences reads it back as null.
        if (value.getProfessional_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getProfessional_id());
        }
      }
    };
    this.__preparedStmtOfUpdateGeneralPreferences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound by position in this order: code, repetitions, workTime, restTime,
        // prefId.
        final String _query = "UPDATE force_module_preferences SET side_code = ?, repetition_number = ?, work_time = ?, rest_time = ? WHERE preference_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGeneralPreferencesWithOutSide = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // side_code is left out, so this update keeps whatever side is already stored in the row.
        final String _query = "UPDATE force_module_preferences SET repetition_number = ?, work_time = ?, rest_time = ? WHERE preference_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertPreference(final ForceModulePreferences preference,
      final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable on its transaction dispatcher. The explicit begin
    // and end below are what make the insert all-or-nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfForceModulePreferences.insert(preference);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllThePreferences(final Continuation<? super List<ForceModulePreferences>> continuation) {
    final String _sql = "SELECT * from force_module_preferences";
    // The query has no bind arguments. It comes from Room's statement pool and is returned in the
    // finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForceModulePreferences>>() {
      @Override
      public List<ForceModulePreferences> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if the table lacks any of the six columns.
          final int _cursorIndexOfPreferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "preference_id");
          final int _cursorIndexOfSideCode = CursorUtil.getColumnIndexOrThrow(_cursor, "side_code");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rest_time");
          final int _cursorIndexOfProfessionalId = CursorUtil.getColumnIndexOrThrow(_cursor, "professional_id");
          // The list is pre-sized from the row count. An empty table gives an empty list, never
          // null.
          final List<ForceModulePreferences> _result = new ArrayList<ForceModulePreferences>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForceModulePreferences _item;
            final int _tmpPreference_id;
            _tmpPreference_id = _cursor.getInt(_cursorIndexOfPreferenceId);
            final String _tmpSide_code;
            // A NULL side_code is checked before getString is called, so it stays null in the
            // entity.
            if (_cursor.isNull(_cursorIndexOfSideCode)) {
              _tmpSide_code = null;
            } else {
              _tmpSide_code = _cursor.getString(_cursorIndexOfSideCode);
            }
            final int _tmpRepetition_number;
            _tmpRepetition_number = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final int _tmpWork_time;
            _tmpWork_time = _cursor.getInt(_cursorIndexOfWorkTime);
            final int _tmpRest_time;
            _tmpRest_time = _cursor.getInt(_cursorIndexOfRestTime);
            final Integer _tmpProfessional_id;
            if (_cursor.isNull(_cursorIndexOfProfessionalId)) {
              _tmpProfessional_id = null;
            } else {
              _tmpProfessional_id = _cursor.getInt(_cursorIndexOfProfessionalId);
            }
            _item = new ForceModulePreferences(_tmpPreference_id,_tmpSide_code,_tmpRepetition_number,_tmpWork_time,_tmpRest_time,_tmpProfessional_id);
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

  @Override
  public Object updateGeneralPreferences(final String code, final int repetitions, final int workTime, final int restTime, final int prefId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before the transaction opens. A null code binds NULL:
        // updateGeneralPreferences(null, 10, 30, 60, 4) sets row 4's side_code to NULL,
        // repetitions to 10, work to 30 and rest to 60.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGeneralPreferences.acquire();
        int _argIndex = 1;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, code);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, repetitions);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, workTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, restTime);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, prefId);
        __db.beginTransaction();
        try {
          // The affected-row count is discarded. If prefId matches no row, the call still
          // completes normally and nothing changes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing inside finally, after endTransaction, hands the shared statement back even
          // when the update fails.
          __preparedStmtOfUpdateGeneralPreferences.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateGeneralPreferencesWithOutSide(final int repetitions, final int workTime, final int restTime, final int prefId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same flow as updateGeneralPreferences, with four placeholders and no side argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGeneralPreferencesWithOutSide.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, repetitions);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, workTime);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, restTime);
        _argIndex = 4;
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

  // No type converters are needed, because every column maps straight to an int, Integer or
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
