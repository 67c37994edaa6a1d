/*
 * Maps ProductSensor objects to and from the product_sensors table, giving suspendable operations
 * that insert a batch, delete every row, read the rows for one set value ordered by label, and
 * read all rows ordered by set. Each operation wraps its blocking database work in a Callable run
 * through CoroutinesRoom.execute with the caller's Continuation, so the methods return Object as
 * Kotlin suspend functions do. Writes run in explicit transactions, and reads build a pooled
 * RoomSQLiteQuery, walk the cursor into a list, and release the query afterwards. The insertion
 * adapter and the delete statement are created once in the constructor and shared by all calls.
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
public final class ProductSensorDao_Impl implements ProductSensorDao {
  private final RoomDatabase __db;

  // Compiles the INSERT below once and binds each ProductSensor in a list to it, one execution per
  // element.
  private final EntityInsertionAdapter<ProductSensor> __insertionAdapterOfProductSensor;

  // Reusable DELETE statement; callers must pair every acquire with a release so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfClearProductSensorsTableDao;

  public ProductSensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductSensor = new EntityInsertionAdapter<ProductSensor>(__db) {
      @Override
      public String createQuery() {
        // set is quoted because SET is an SQL keyword. nullif(?, 0) stores an id of 0 as NULL,
        // which for an integer primary key makes SQLite assign a new key; OR REPLACE makes an
        // existing key be deleted and rewritten instead of failing.
        return "INSERT OR REPLACE INTO `product_sensors` (`product_sensor_id`,`bt_address_1`,`bt_address_2`,`id_device`,`label`,`set`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductSensor value) {
        // Placeholders 1 to 6 follow the column order in the INSERT text. The id is a primitive
        // and always bound; each nullable field binds SQL NULL when absent.
        stmt.bindLong(1, value.getProduct_sensor_id());
        if (value.getBt_address_1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBt_address_1());
        }
        if (value.getBt_address_2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBt_address_2());
        }
        if (value.getId_device() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId_device());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel());
        }
        if (value.getSet() == null) {
          stmt.bindNull(6);
        } else {
          // Unlike dyna_set in the dynamometer table, set is held and bound as a string.
          stmt.bindString(6, value.getSet());
        }
      }
    };
    this.__preparedStmtOfClearProductSensorsTableDao = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so the whole table is emptied.
        final String _query = "DELETE FROM product_sensors";
        return _query;
      }
    };
  }

  @Override
  public Object insertProductSensorsDao(final List<ProductSensor> productSensors,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction for the batch: if any row throws before setTransactionSuccessful,
        // endTransaction rolls back every row already inserted by this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductSensor.insert(productSensors);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearProductSensorsTableDao(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in finally only
        // after endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProductSensorsTableDao.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearProductSensorsTableDao.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getProductSensorsBtAddressSetDao(final String productSet,
      final Continuation<? super List<ProductSensor>> continuation) {
    // Comparing with = never matches NULL in SQL, so a null productSet binds NULL and returns an
    // empty list, never the rows whose set is NULL. Matches come back sorted by label.
    final String _sql = "SELECT * FROM product_sensors WHERE `set`=?  ORDER BY label ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound on the caller's thread before the Callable runs, so the query is
    // complete by the time it executes.
    int _argIndex = 1;
    if (productSet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productSet);
    }
    // When the calling coroutine is cancelled, this signal lets the running query be cancelled
    // too.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductSensor>>() {
      @Override
      public List<ProductSensor> call() throws Exception {
        // Index lookups throw if a column is missing, so the read fails at once if the table no
        // longer matches these names.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductSensorId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_sensor_id");
          final int _cursorIndexOfBtAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address_1");
          final int _cursorIndexOfBtAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address_2");
          final int _cursorIndexOfIdDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "id_device");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
          // Presized to the row count; no match gives an empty list, not null.
          final List<ProductSensor> _result = new ArrayList<ProductSensor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductSensor _item;
            final int _tmpProduct_sensor_id;
            _tmpProduct_sensor_id = _cursor.getInt(_cursorIndexOfProductSensorId);
            final String _tmpBt_address_1;
            if (_cursor.isNull(_cursorIndexOfBtAddress1)) {
              _tmpBt_address_1 = null;
            } else {
              _tmpBt_address_1 = _cursor.getString(_cursorIndexOfBtAddress1);
            }
            final String _tmpBt_address_2;
            if (_cursor.isNull(_cursorIndexOfBtAddress2)) {
              _tmpBt_address_2 = null;
            } else {
              _tmpBt_address_2 = _cursor.getString(_cursorIndexOfBtAddress2);
            }
            final String _tmpId_device;
            if (_cursor.isNull(_cursorIndexOfIdDevice)) {
              _tmpId_device = null;
            } else {
              _tmpId_device = _cursor.getString(_cursorIndexOfIdDevice);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpSet;
            if (_cursor.isNull(_cursorIndexOfSet)) {
              _tmpSet = null;
            } else {
              _tmpSet = _cursor.getString(_cursorIndexOfSet);
            }
            // Constructor arguments follow the table's column order; a NULL id column would have
            // been read as 0 by getInt.
            _item = new ProductSensor(_tmpProduct_sensor_id,_tmpBt_address_1,_tmpBt_address_2,_tmpId_device,_tmpLabel,_tmpSet);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally keeps both from leaking
          // when row mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllProductSensorsBtAddressDao(
      final Continuation<? super List<ProductSensor>> continuation) {
    // Returns every row; ascending order in SQLite places rows with a NULL set before all others.
    final String _sql = "SELECT * FROM product_sensors ORDER BY `set` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductSensor>>() {
      @Override
      public List<ProductSensor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductSensorId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_sensor_id");
          final int _cursorIndexOfBtAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address_1");
          final int _cursorIndexOfBtAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address_2");
          final int _cursorIndexOfIdDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "id_device");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfSet = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
          // An empty table yields an empty list.
          final List<ProductSensor> _result = new ArrayList<ProductSensor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductSensor _item;
            final int _tmpProduct_sensor_id;
            _tmpProduct_sensor_id = _cursor.getInt(_cursorIndexOfProductSensorId);
            final String _tmpBt_address_1;
            if (_cursor.isNull(_cursorIndexOfBtAddress1)) {
              _tmpBt_address_1 = null;
            } else {
              _tmpBt_address_1 = _cursor.getString(_cursorIndexOfBtAddress1);
            }
            final String _tmpBt_address_2;
            if (_cursor.isNull(_cursorIndexOfBtAddress2)) {
              _tmpBt_address_2 = null;
            } else {
              _tmpBt_address_2 = _cursor.getString(_cursorIndexOfBtAddress2);
            }
            final String _tmpId_device;
            if (_cursor.isNull(_cursorIndexOfIdDevice)) {
              _tmpId_device = null;
            } else {
              _tmpId_device = _cursor.getString(_cursorIndexOfIdDevice);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpSet;
            if (_cursor.isNull(_cursorIndexOfSet)) {
              _tmpSet = null;
            } else {
              _tmpSet = _cursor.getString(_cursorIndexOfSet);
            }
            // Row mapping here is the same as in the single-set query above, so a column change
            // must be made in both loops.
            _item = new ProductSensor(_tmpProduct_sensor_id,_tmpBt_address_1,_tmpBt_address_2,_tmpId_device,_tmpLabel,_tmpSet);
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

  // Returns an empty list because every column maps straight onto a String or int field without
  // any type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
