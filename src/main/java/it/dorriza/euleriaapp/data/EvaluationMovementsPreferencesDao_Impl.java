/*
 * Stores and reads rows of evaluation_movements_preferences through Room. The constructor builds
 * one insert adapter and two reusable UPDATE statements, and every call shares them. The insert
 * and both updates run as suspending writes, each inside its own transaction, and the shared
 * statement is returned in a finally block. The single read turns every row into an
 * EvaluationMovementsPreferencesTable. The two update paths differ only in whether side_code is
 * written, and neither one touches work_time or professional_id.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationMovementsPreferencesDao_Impl implements EvaluationMovementsPreferencesDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<EvaluationMovementsPreferencesTable> __insertionAdapterOfEvaluationMovementsPreferencesTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGeneralPreferences;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGeneralPreferencesWithOutSide;

  public EvaluationMovementsPreferencesDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfEvaluationMovementsPreferencesTable = new EntityInsertionAdapter<EvaluationMovementsPreferencesTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0. A preference built with id 0 therefore
        // gets NULL in preference_id, while id 7 is written as 7 and, through OR REPLACE, replaces
        // a row that clashes with it.
        return "INSERT OR REPLACE INTO `evaluation_movements_preferences` (`preference_id`,`side_code`,`repetition_number`,`work_time`,`rest_time`,`professional_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          EvaluationMovementsPreferencesTable value) {
        // The id is bound as a plain long, and the nullif in the SQL decides what a 0 becomes.
        stmt.bindLong(1, value.getPreference_id());
        if (value.getSide_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSide_code());
        }
        stmt.bindLong(3, value.getRepetition_number());
        stmt.bindLong(4, value.getWork_time());
        stmt.bindLong(5, value.getRest_time());
        // professional_id is a nullable Integer. Passing it straight to bindLong would unbox null
        // and throw, so an absent professional is stored as SQL NULL.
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
        // Rewrites the side, repetitions and rest time of one row, leaving work_time as it was.
        final String _query = "UPDATE evaluation_movements_preferences SET side_code=?,repetition_number=?,rest_time=? WHERE preference_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGeneralPreferencesWithOutSide = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the other update except that side_code keeps its current value.
        final String _query = "UPDATE evaluation_movements_preferences SET repetition_number=?,rest_time=? WHERE preference_id=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertPreference(final EvaluationMovementsPreferencesTable preference,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The single row is inserted inside a transaction, so a failure rolls the insert back.
          __insertionAdapterOfEvaluationMovementsPreferencesTable.insert(preference);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateGeneralPreferences(final String code, final int repetitions,
      final int restTime, final int prefId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGeneralPreferences.acquire();
        int _argIndex = 1;
        // A null code sets side_code to NULL. Callers that want to keep the current side must use
        // updateGeneralPreferencesWithOutSide.
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, code);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, repetitions);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, restTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, prefId);
        // All parameters are bound before the transaction opens. If prefId matches no row, nothing
        // changes and no error is raised, because the affected-row count from executeUpdateDelete
        // is ignored.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // The shared statement goes back only after endTransaction, and it goes back even when
          // the update throws.
          __preparedStmtOfUpdateGeneralPreferences.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateGeneralPreferencesWithOutSide(final int repetitions, final int restTime,
      final int prefId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGeneralPreferencesWithOutSide.acquire();
        int _argIndex = 1;
        // Indices 1 to 3 follow the ? order in the SQL: repetitions, rest time, then the id in the
        // WHERE clause.
        _stmt.bindLong(_argIndex, repetitions);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, restTime);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, prefId);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateGeneralPreferencesWithOutSide.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllThePreferences(
      final Continuation<? super List<EvaluationMovementsPreferencesTable>> continuation) {
    final String _sql = "SELECT * FROM evaluation_movements_preferences";
    // The pooled query object is released in the finally block below, so each call acquires a
    // fresh one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<EvaluationMovementsPreferencesTable>>() {
      @Override
      public List<EvaluationMovementsPreferencesTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfPreferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "preference_id");
          final int _cursorIndexOfSideCode = CursorUtil.getColumnIndexOrThrow(_cursor, "side_code");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_number");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "work_time");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rest_time");
          final int _cursorIndexOfProfessionalId = CursorUtil.getColumnIndexOrThrow(_cursor, "professional_id");
          // An empty table gives an empty list rather than null.
          final List<EvaluationMovementsPreferencesTable> _result = new ArrayList<EvaluationMovementsPreferencesTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvaluationMovementsPreferencesTable _item;
            final int _tmpPreference_id;
            _tmpPreference_id = _cursor.getInt(_cursorIndexOfPreferenceId);
            final String _tmpSide_code;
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
            // professional_id is the only column read as a nullable Integer, checked with isNull.
            // The other numeric columns go straight through getInt.
            final Integer _tmpProfessional_id;
            if (_cursor.isNull(_cursorIndexOfProfessionalId)) {
              _tmpProfessional_id = null;
            } else {
              _tmpProfessional_id = _cursor.getInt(_cursorIndexOfProfessionalId);
            }
            // The arguments follow the constructor's order: id, side, repetitions, work time, rest
            // time, professional.
            _item = new EvaluationMovementsPreferencesTable(_tmpPreference_id,_tmpSide_code,_tmpRepetition_number,_tmpWork_time,_tmpRest_time,_tmpProfessional_id);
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

  // The empty list tells Room that this entity needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
