/*
 * Persists the app's settings rows in the settings table through Room, and exposes each option
 * both as a one-shot read and as an observable value. The constructor compiles one insertion
 * adapter and five single-column UPDATE statements. insertSettingField writes a whole Settings
 * row, and each update method rewrites one column of the row whose idSetting matches. An update
 * changes nothing when no such row exists, so a row has to be inserted before its fields can be
 * changed. The Flow getters re-run their SELECT whenever the settings table changes, so updates
 * made here reach observers with no further calls. Booleans are stored as 1 or 0, and NULL stays
 * NULL in both directions.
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
 * Room access to the settings table: music, biofeedback sounds, compensation alerts, volume and
 * measuring unit of the app, one row per settings id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDao_Impl implements SettingsDao {
  // Shared by the adapter, the prepared updates and every query. Its table invalidation tracking
  // is what makes the Flow getters re-emit.
  private final RoomDatabase __db;

  // Compiled once and rebound for each insertSettingField call.
  private final EntityInsertionAdapter<Settings> __insertionAdapterOfSettings;

  // Each prepared update is one compiled UPDATE reused across calls. acquire hands it out and
  // release returns it, so every acquire must reach a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBackgroundMusicStatus;

  // Writes a string, or NULL, into measuringUnit for one idSetting.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMeasuringUnit;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBiofeedbackSoundsStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompensationStatus;

  // Writes a float volume, or NULL, into musicVolume for one idSetting.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMusicVolume;

  public SettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettings = new EntityInsertionAdapter<Settings>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an idSetting of 0 as NULL, so SQLite assigns the key for an integer
        // primary key. OR REPLACE overwrites an existing row with the same key. Example: inserting
        // id 1 twice leaves a single row holding the second set of values.
        return "INSERT OR REPLACE INTO `settings` (`idSetting`,`isBackgroundMusicON`,`areBiofeedbackSoundsON`,`areCompensationsON`,`musicVolume`,`measuringUnit`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Settings value) {
        stmt.bindLong(1, value.getIdSetting());
        // Nullable Booleans are bound as 1, 0 or NULL. true binds 1, false binds 0, and a missing
        // value binds NULL rather than defaulting to false.
        final Integer _tmp;
        if (value.isBackgroundMusicON() == null) {
          _tmp = null;
        } else {
          _tmp = value.isBackgroundMusicON() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1;
        if (value.getAreBiofeedbackSoundsON() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getAreBiofeedbackSoundsON() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getAreCompensationsON() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getAreCompensationsON() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        // Volume is a Float but is bound with bindDouble, which widens it. It reads back with
        // getFloat, so for example 0.5f round-trips exactly.
        if (value.getMusicVolume() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getMusicVolume());
        }
        // A null unit is stored as NULL, and getMeasuringUnit later emits that as null.
        if (value.getMeasuringUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMeasuringUnit());
        }
      }
    };
    // Every UPDATE binds the new value first and the id second. The WHERE clause limits the change
    // to the row or rows with that idSetting.
    this.__preparedStmtOfUpdateBackgroundMusicStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings SET isBackgroundMusicON = ? WHERE idSetting = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMeasuringUnit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings SET measuringUnit = ? WHERE idSetting = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBiofeedbackSoundsStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings SET areBiofeedbackSoundsON = ? WHERE idSetting = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompensationStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings SET areCompensationsON = ? WHERE idSetting = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMusicVolume = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings SET musicVolume = ? WHERE idSetting = ?";
        return _query;
      }
    };
  }

  @Override
  public Object getAllSettings(final Continuation<? super List<Settings>> continuation) {
    final String _sql = "SELECT * FROM settings";
    // The query has no placeholders, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag makes this a plain read outside a transaction. The caller suspends until the
    // whole list has been built.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Settings>>() {
      @Override
      public List<Settings> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * does not fix their order.
          // getColumnIndexOrThrow throws if the table lacks one instead of reading a wrong column.
          final int _cursorIndexOfIdSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "idSetting");
          final int _cursorIndexOfIsBackgroundMusicON = CursorUtil.getColumnIndexOrThrow(_cursor, "isBackgroundMusicON");
          final int _cursorIndexOfAreBiofeedbackSoundsON = CursorUtil.getColumnIndexOrThrow(_cursor, "areBiofeedbackSoundsON");
          final int _cursorIndexOfAreCompensationsON = CursorUtil.getColumnIndexOrThrow(_cursor, "areCompensationsON");
          final int _cursorIndexOfMusicVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "musicVolume");
          final int _cursorIndexOfMeasuringUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "measuringUnit");
          // An empty table yields an empty list rather than null.
          final List<Settings> _result = new ArrayList<Settings>(_cursor.getCount());
          // Each row becomes one Settings object. Every nullable column is checked with isNull
          // first, so NULL maps to null instead of 0 or 0.0.
          while(_cursor.moveToNext()) {
            final Settings _item;
            final int _tmpIdSetting;
            // idSetting is primitive and is read without an isNull check.
            _tmpIdSetting = _cursor.getInt(_cursorIndexOfIdSetting);
            final Boolean _tmpIsBackgroundMusicON;
            // A flag is decoded in two steps: the column is read as a nullable Integer, then
            // turned into a Boolean where any nonzero value counts as true. Example: 1 gives true,
            // 0 gives false, 2 also gives true, and NULL stays null.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsBackgroundMusicON)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsBackgroundMusicON);
            }
            if (_tmp == null) {
              _tmpIsBackgroundMusicON = null;
            } else {
              _tmpIsBackgroundMusicON = _tmp != 0;
            }
            final Boolean _tmpAreBiofeedbackSoundsON;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAreBiofeedbackSoundsON)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAreBiofeedbackSoundsON);
            }
            if (_tmp_1 == null) {
              _tmpAreBiofeedbackSoundsON = null;
            } else {
              _tmpAreBiofeedbackSoundsON = _tmp_1 != 0;
            }
            final Boolean _tmpAreCompensationsON;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAreCompensationsON)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAreCompensationsON);
            }
            if (_tmp_2 == null) {
              _tmpAreCompensationsON = null;
            } else {
              _tmpAreCompensationsON = _tmp_2 != 0;
            }
            final Float _tmpMusicVolume;
            if (_cursor.isNull(_cursorIndexOfMusicVolume)) {
              _tmpMusicVolume = null;
            } else {
              // getFloat narrows whatever REAL value bindDouble stored, back to the Float the
              // Settings field expects.
              _tmpMusicVolume = _cursor.getFloat(_cursorIndexOfMusicVolume);
            }
            final String _tmpMeasuringUnit;
            if (_cursor.isNull(_cursorIndexOfMeasuringUnit)) {
              _tmpMeasuringUnit = null;
            } else {
              _tmpMeasuringUnit = _cursor.getString(_cursorIndexOfMeasuringUnit);
            }
            // The arguments are positional and follow the Settings constructor order, the same
            // order bind uses.
            _item = new Settings(_tmpIdSetting,_tmpIsBackgroundMusicON,_tmpAreBiofeedbackSoundsON,_tmpAreCompensationsON,_tmpMusicVolume,_tmpMeasuringUnit);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this one-shot query never runs again. The Flow getters instead
          // release their statement in finalize.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSettingField(final Settings setting,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert has its own transaction. setTransactionSuccessful runs only if insert
        // returns, and endTransaction in finally then commits or rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSettings.insert(setting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateBackgroundMusicStatus(final int settingID, final boolean backgroundMusicStatus, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared UPDATE is bound before the transaction opens. Parameter 1 is the new value
        // and parameter 2 is the idSetting used in the WHERE clause.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackgroundMusicStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // The parameter is a primitive boolean, so there is no NULL case. true becomes 1 and false
        // becomes 0, matching what bind writes and what the Flow getters decode.
        _tmp = backgroundMusicStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, settingID);
        __db.beginTransaction();
        try {
          // Touches only rows with that idSetting. If none exist, the update does nothing and no
          // row is created.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returned after the transaction ends, on success and on failure alike, so the next call
          // can reuse the statement.
          __preparedStmtOfUpdateBackgroundMusicStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateMeasuringUnit(final int settingID, final String unit, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMeasuringUnit.acquire();
        int _argIndex = 1;
        // Unlike the boolean updates, this one accepts null, which clears the stored unit to NULL.
        if (unit == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, unit);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, settingID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMeasuringUnit.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateBiofeedbackSoundsStatus(final int settingID, final boolean biofeedbackSoundsStatus, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBiofeedbackSoundsStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Uses the same 1/0 encoding as the background music flag.
        _tmp = biofeedbackSoundsStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, settingID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateBiofeedbackSoundsStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateCompensationStatus(final int settingID, final boolean compensationStatus, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompensationStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // false is stored as 0, not NULL, so getCompensationsStatus emits false rather than null
        // afterwards.
        _tmp = compensationStatus ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, settingID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCompensationStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateMusicVolume(final int settingID, final Float volume, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMusicVolume.acquire();
        int _argIndex = 1;
        // A null volume clears the column. A value such as 0.8f is widened to a double when bound,
        // and getMusicVolume reads it back as a float.
        if (volume == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, volume);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, settingID);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMusicVolume.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Float> getMusicVolume(final int settingID) {
    // Selects one column for one id. Room watches the settings table as a whole, so a change to
    // any settings row re-runs this query.
    final String _sql = "SELECT musicVolume FROM settings WHERE idSetting = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, settingID);
    // The statement is bound once here and reused every time the Flow re-runs the query, which is
    // why call does not release it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"settings"}, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Float _result;
          // Only the first row is read. A missing row and a NULL column both emit null, so
          // observers cannot tell the two cases apart.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getFloat(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is finalized, because every
      // emission of the Flow reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Boolean> getBackgroundMusicStatus(final int settingID) {
    // Follows the same pattern as getMusicVolume, but the stored integer is decoded to a Boolean.
    final String _sql = "SELECT isBackgroundMusicON FROM settings WHERE idSetting = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, settingID);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"settings"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // moveToFirst returns false when no row has that idSetting, which yields null rather
          // than an exception.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // NULL stays null and any nonzero integer is true. Example: a stored 1 emits true and
            // a stored 0 emits false.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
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

  @Override
  public Flow<Boolean> getBiofeedbackSoundsStatus(final int settingID) {
    // Observes areBiofeedbackSoundsON with the same 1/0 decoding. It emits null while no row with
    // this idSetting exists.
    final String _sql = "SELECT areBiofeedbackSoundsON FROM settings WHERE idSetting = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, settingID);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"settings"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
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

  @Override
  public Flow<Boolean> getCompensationsStatus(final int settingID) {
    // Observes areCompensationsON with the same decoding. Any write to the settings table triggers
    // a new emission, even if this column did not change.
    final String _sql = "SELECT areCompensationsON FROM settings WHERE idSetting = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, settingID);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"settings"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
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

  @Override
  public Flow<String> getMeasuringUnit(final int settingID) {
    // Strings need no conversion. A NULL column and a missing row both emit null.
    final String _sql = "SELECT measuringUnit FROM settings WHERE idSetting = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, settingID);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"settings"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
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

  // Empty because the Boolean, Float and String fields are converted inline above without any
  // TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
