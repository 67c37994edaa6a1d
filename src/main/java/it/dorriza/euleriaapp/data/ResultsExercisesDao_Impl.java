/*
 * Streams one patient's exercise history as a Flow, joining each stored result with the name, code
 * and movement of its exercise. The SQL aliases every selected column to the name the mapping code
 * looks up, so the aliases and the lookups must change together. The query is compiled and bound
 * once when readUserRelatedData is called. After that, Room re-runs the callable whenever the
 * results or exercises table is written, and each run emits a complete new list. The stored
 * parameters text is turned into a list of ParameterValues by the Converters instance held in a
 * field.
 */
package it.dorriza.euleriaapp.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access to a patient's exercise history: each stored result of the patient with the name, code and
 * movement of its exercise, oldest first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResultsExercisesDao_Impl implements ResultsExercisesDao {
  // Database that the flow queries and observes for table changes.
  private final RoomDatabase __db;

  // Created directly here and used on every emission to decode the stored parameters text.
  private final Converters __converters = new Converters();

  public ResultsExercisesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // The patient id is fixed for the life of the returned flow; a different patient needs a new
  // call.
  @Override
  public Flow<List<ResultsExercises>> readUserRelatedData(final int idUtente) {
    // The LEFT JOIN keeps results whose exercise_id matches no exercises.exId, and those rows give
    // null nomeEsercizio, exCode and movimento. results.id is selected twice, as idSessione and as
    // id, so both fields hold the same value. For example, a patient with results from two dates
    // yields two items, ordered by comparing the stored execution_date values.
    final String _sql = "SELECT results.id AS idSessione, exercises.name AS nomeEsercizio, results.repetitions_todo AS ripetizioni, results.execution_date AS dataSessione, results.score AS score, results.pain AS dolore, results.rom AS rom, results.duration AS durataEsercizio, results.primary_angle AS angolo, results.secondary_angle AS angoloY, results.notes AS note, results.max_registered_angle AS angoloMaxRegistrato, results.repetitions_done AS ripetizioniFatte, results.side AS lato, results.parameters_values AS valoriParametri, exercises.exCode AS exCode, exercises.movement AS movimento, results.id AS id FROM results LEFT JOIN exercises ON exercises.exId = results.exercise_id WHERE results.patient_id = ? ORDER BY results.execution_date";
    // One placeholder, for results.patient_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, and the same bound statement is reused on every re-run of the flow.
    _statement.bindLong(_argIndex, idUtente);
    // Room watches the two tables named here, so any write to results or exercises re-runs the
    // query and emits the whole list again. This includes writes that touch other patients' rows.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"results", "exercises"}, new Callable<List<ResultsExercises>>() {
      @Override
      public List<ResultsExercises> call() throws Exception {
        // Runs once on first collection and again after each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by its alias from the SQL, not by the underlying column name.
          final int _cursorIndexOfNomeEsercizio = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeEsercizio");
          final int _cursorIndexOfRipetizioni = CursorUtil.getColumnIndexOrThrow(_cursor, "ripetizioni");
          final int _cursorIndexOfDataSessione = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSessione");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfDolore = CursorUtil.getColumnIndexOrThrow(_cursor, "dolore");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfDurataEsercizio = CursorUtil.getColumnIndexOrThrow(_cursor, "durataEsercizio");
          final int _cursorIndexOfAngolo = CursorUtil.getColumnIndexOrThrow(_cursor, "angolo");
          final int _cursorIndexOfAngoloY = CursorUtil.getColumnIndexOrThrow(_cursor, "angoloY");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfAngoloMaxRegistrato = CursorUtil.getColumnIndexOrThrow(_cursor, "angoloMaxRegistrato");
          final int _cursorIndexOfRipetizioniFatte = CursorUtil.getColumnIndexOrThrow(_cursor, "ripetizioniFatte");
          final int _cursorIndexOfLato = CursorUtil.getColumnIndexOrThrow(_cursor, "lato");
          final int _cursorIndexOfValoriParametri = CursorUtil.getColumnIndexOrThrow(_cursor, "valoriParametri");
          final int _cursorIndexOfMovimento = CursorUtil.getColumnIndexOrThrow(_cursor, "movimento");
          final int _cursorIndexOfIdSessione = CursorUtil.getColumnIndexOrThrow(_cursor, "idSessione");
          final int _cursorIndexOfExCode = CursorUtil.getColumnIndexOrThrow(_cursor, "exCode");
          // The same source column as idSessione, but it is read into a non-null int, while
          // idSessione stays nullable.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // A patient with no results gets an empty list rather than null.
          final List<ResultsExercises> _result = new ArrayList<ResultsExercises>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ResultsExercises _item;
            final String _tmpNomeEsercizio;
            if (_cursor.isNull(_cursorIndexOfNomeEsercizio)) {
              _tmpNomeEsercizio = null;
            } else {
              _tmpNomeEsercizio = _cursor.getString(_cursorIndexOfNomeEsercizio);
            }
            final Integer _tmpRipetizioni;
            if (_cursor.isNull(_cursorIndexOfRipetizioni)) {
              _tmpRipetizioni = null;
            } else {
              _tmpRipetizioni = _cursor.getInt(_cursorIndexOfRipetizioni);
            }
            final String _tmpDataSessione;
            if (_cursor.isNull(_cursorIndexOfDataSessione)) {
              _tmpDataSessione = null;
            } else {
              _tmpDataSessione = _cursor.getString(_cursorIndexOfDataSessione);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final Integer _tmpDolore;
            if (_cursor.isNull(_cursorIndexOfDolore)) {
              _tmpDolore = null;
            } else {
              _tmpDolore = _cursor.getInt(_cursorIndexOfDolore);
            }
            final Integer _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getInt(_cursorIndexOfRom);
            }
            final Integer _tmpDurataEsercizio;
            if (_cursor.isNull(_cursorIndexOfDurataEsercizio)) {
              _tmpDurataEsercizio = null;
            } else {
              _tmpDurataEsercizio = _cursor.getInt(_cursorIndexOfDurataEsercizio);
            }
            final String _tmpAngolo;
            if (_cursor.isNull(_cursorIndexOfAngolo)) {
              _tmpAngolo = null;
            } else {
              _tmpAngolo = _cursor.getString(_cursorIndexOfAngolo);
            }
            final String _tmpAngoloY;
            if (_cursor.isNull(_cursorIndexOfAngoloY)) {
              _tmpAngoloY = null;
            } else {
              _tmpAngoloY = _cursor.getString(_cursorIndexOfAngoloY);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Integer _tmpAngoloMaxRegistrato;
            if (_cursor.isNull(_cursorIndexOfAngoloMaxRegistrato)) {
              _tmpAngoloMaxRegistrato = null;
            } else {
              _tmpAngoloMaxRegistrato = _cursor.getInt(_cursorIndexOfAngoloMaxRegistrato);
            }
            final Integer _tmpRipetizioniFatte;
            if (_cursor.isNull(_cursorIndexOfRipetizioniFatte)) {
              _tmpRipetizioniFatte = null;
            } else {
              _tmpRipetizioniFatte = _cursor.getInt(_cursorIndexOfRipetizioniFatte);
            }
            final String _tmpLato;
            if (_cursor.isNull(_cursorIndexOfLato)) {
              _tmpLato = null;
            } else {
              _tmpLato = _cursor.getString(_cursorIndexOfLato);
            }
            // The raw text is handed to the converter as read, whether it is null or not.
            final List<ParameterValues> _tmpValoriParametri;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfValoriParametri)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfValoriParametri);
            }
            _tmpValoriParametri = __converters.stringToListofParameterValues(_tmp);
            final String _tmpMovimento;
            if (_cursor.isNull(_cursorIndexOfMovimento)) {
              _tmpMovimento = null;
            } else {
              _tmpMovimento = _cursor.getString(_cursorIndexOfMovimento);
            }
            final Integer _tmpIdSessione;
            if (_cursor.isNull(_cursorIndexOfIdSessione)) {
              _tmpIdSessione = null;
            } else {
              _tmpIdSessione = _cursor.getInt(_cursorIndexOfIdSessione);
            }
            final String _tmpExCode;
            if (_cursor.isNull(_cursorIndexOfExCode)) {
              _tmpExCode = null;
            } else {
              _tmpExCode = _cursor.getString(_cursorIndexOfExCode);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The argument order must match ResultsExercises' constructor, which differs from the
            // SELECT order.
            _item = new ResultsExercises(_tmpNomeEsercizio,_tmpRipetizioni,_tmpDataSessione,_tmpScore,_tmpDolore,_tmpRom,_tmpDurataEsercizio,_tmpAngolo,_tmpAngoloY,_tmpNote,_tmpAngoloMaxRegistrato,_tmpRipetizioniFatte,_tmpLato,_tmpValoriParametri,_tmpMovimento,_tmpIdSessione,_tmpExCode,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is kept for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only once the callable is collected, because every
        // invalidation reuses it.
        _statement.release();
      }
    });
  }

  // No converter has to be supplied through the database builder; Converters is instantiated by
  // this class itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
