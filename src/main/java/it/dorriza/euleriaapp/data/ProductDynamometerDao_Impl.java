/*
 * Maps ProductDynamometer objects to and from the product_dynamometer table, giving suspendable
 * operations that insert a batch of rows, delete every row, and read all rows ordered by dyna_set.
 * Each operation wraps its blocking database work in a Callable and hands it to
 * CoroutinesRoom.execute together with the caller's Continuation, so the interface methods return
 * Object as Kotlin suspend functions do. All three share the one RoomDatabase passed to the
 * constructor, plus an insertion adapter and a reusable delete statement that are built once and
 * reused on every call.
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
public final class ProductDynamometerDao_Impl implements ProductDynamometerDao {
  // The single database handle that every operation opens transactions and cursors on; the adapter
  // and shared statement below are tied to it as well.
  private final RoomDatabase __db;

  // Compiles the INSERT statement below once and binds each ProductDynamometer in a list to it,
  // one execution per element.
  private final EntityInsertionAdapter<ProductDynamometer> __insertionAdapterOfProductDynamometer;

  private final SharedSQLiteStatement __preparedStmtOfClearProductDynamometerTable;

  public ProductDynamometerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductDynamometer = new EntityInsertionAdapter<ProductDynamometer>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which for an integer primary key lets SQLite
        // assign a fresh key, so new objects can carry 0. OR REPLACE makes a row whose key already
        // exists be deleted and rewritten rather than raising a constraint error.
        return "INSERT OR REPLACE INTO `product_dynamometer` (`product_dynamometer_id`,`bt_address`,`id_device`,`label`,`sensor_kit`,`sensor_type`,`dyna_set`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductDynamometer value) {
        // Placeholder numbers 1 to 7 follow the column order in the INSERT text, so adding or
        // reordering a column means changing both together. The id is a primitive and is always
        // bound; every other field binds SQL NULL when absent.
        stmt.bindLong(1, value.getProduct_dynamometer_id());
        if (value.getBt_address() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBt_address());
        }
        if (value.getId_device() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId_device());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getSensor_kit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSensor_kit());
        }
        if (value.getSensor_type() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSensor_type());
        }
        if (value.getDyna_set() == null) {
          stmt.bindNull(7);
        } else {
          // dyna_set is a nullable Integer here, so it goes through bindLong, while the other
          // optional fields are strings.
          stmt.bindLong(7, value.getDyna_set());
        }
      }
    };
    this.__preparedStmtOfClearProductDynamometerTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM product_dynamometer";
        return _query;
      }
    };
  }

  @Override
  public Object insertProductSensorsDao(final List<ProductDynamometer> dynamometerList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Running the whole batch in one transaction means either every row is written or, if any
        // insert throws before setTransactionSuccessful, endTransaction rolls all of them back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductDynamometer.insert(dynamometerList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearProductDynamometerTable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction opens and released in the
        // finally block only after endTransaction, so it returns to reuse even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProductDynamometerTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearProductDynamometerTable.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAlDynaProductSensors(
      final Continuation<? super List<ProductDynamometer>> continuation) {
    // Ascending order in SQLite puts rows with a NULL dyna_set before every numbered set.
    final String _sql = "SELECT * FROM product_dynamometer order by dyna_set ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // When the calling coroutine is cancelled, this signal lets the running query be cancelled as
    // well.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductDynamometer>>() {
      @Override
      public List<ProductDynamometer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the cursor lacks the column, so a table whose columns do not match these
          // names fails at once instead of reading wrong data.
          final int _cursorIndexOfProductDynamometerId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_dynamometer_id");
          final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address");
          final int _cursorIndexOfIdDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "id_device");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfSensorKit = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_kit");
          final int _cursorIndexOfSensorType = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_type");
          final int _cursorIndexOfDynaSet = CursorUtil.getColumnIndexOrThrow(_cursor, "dyna_set");
          // Presized to the row count; an empty table yields an empty list rather than null.
          final List<ProductDynamometer> _result = new ArrayList<ProductDynamometer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductDynamometer _item;
            final int _tmpProduct_dynamometer_id;
            // Read as int, so a NULL id would come back as 0.
            _tmpProduct_dynamometer_id = _cursor.getInt(_cursorIndexOfProductDynamometerId);
            final String _tmpBt_address;
            if (_cursor.isNull(_cursorIndexOfBtAddress)) {
              _tmpBt_address = null;
            } else {
              _tmpBt_address = _cursor.getString(_cursorIndexOfBtAddress);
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
            final String _tmpSensor_kit;
            if (_cursor.isNull(_cursorIndexOfSensorKit)) {
              _tmpSensor_kit = null;
            } else {
              _tmpSensor_kit = _cursor.getString(_cursorIndexOfSensorKit);
            }
            final String _tmpSensor_type;
            if (_cursor.isNull(_cursorIndexOfSensorType)) {
              _tmpSensor_type = null;
            } else {
              _tmpSensor_type = _cursor.getString(_cursorIndexOfSensorType);
            }
            final Integer _tmpDyna_set;
            if (_cursor.isNull(_cursorIndexOfDynaSet)) {
              _tmpDyna_set = null;
            } else {
              _tmpDyna_set = _cursor.getInt(_cursorIndexOfDynaSet);
            }
            _item = new ProductDynamometer(_tmpProduct_dynamometer_id,_tmpBt_address,_tmpId_device,_tmpLabel,_tmpSensor_kit,_tmpSensor_type,_tmpDyna_set);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if building an item throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps directly to a String, int or Integer field
  // without any type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
