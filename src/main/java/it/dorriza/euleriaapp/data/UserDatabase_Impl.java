/*
 * Implements UserDatabase on Room: it declares the SQLite schema, checks an existing file against
 * it, and hands out one cached DAO object per DAO type. createOpenHelper wraps a
 * RoomOpenHelper.Delegate whose createAllTables, dropAllTables and onValidateSchema must describe
 * the same tables and columns, and createInvalidationTracker and clearAllTables must list those
 * same table names. When the file opens, onOpen stores the connection in mDatabase and starts the
 * invalidation tracker before registered callbacks run. The DAO getters use volatile fields and
 * lock on the database object, so each DAO is built once and then shared by all threads.
 */
package it.dorriza.euleriaapp.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declared final, so the schema callbacks and DAO getters below cannot be overridden; all mutable
 * state here is the set of cached DAO fields.
 */
public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Cached UserDao, null until userDao() first builds it. volatile so that a thread reading it
   * outside the lock sees either null or a fully constructed object, never a partly built one.
   */
  private volatile UserDao _userDao;

  /**
   * Read without locking by resultsDao() and written only inside that getter's synchronized block;
   * no code in this class sets it back to null.
   */
  private volatile ResultsDao _resultsDao;

  private volatile ExercisesDao _exercisesDao;

  /**
   * Backs resultsExercisesDao(), whose DAO has no table of the same name in createAllTables; it is
   * still constructed with this database object and listed in getRequiredTypeConverters.
   */
  private volatile ResultsExercisesDao _resultsExercisesDao;

  private volatile VersionDao _versionDao;

  private volatile ExercisesListDao _exercisesListDao;

  private volatile LoginSessionDao _loginSessionDao;

  /**
   * Filled by professionaDao(); the getter's spelling differs from this field's, so a rename has
   * to find both spellings.
   */
  private volatile ProfesionalDao _profesionalDao;

  private volatile SequencesDao _sequencesDao;

  /**
   * Filled by setttingsDao(), whose three-t spelling is fixed by the abstract method it overrides
   * in UserDatabase.
   */
  private volatile SettingsDao _settingsDao;

  private volatile ProductSensorDao _productSensorDao;

  private volatile FailedResultsDao _failedResultsDao;

  private volatile FailedSequencesDao _failedSequencesDao;

  private volatile EvaluationsDao _evaluationsDao;

  private volatile EvalBodyPartsDao _evalBodyPartsDao;

  private volatile EvalMovementsDao _evalMovementsDao;

  private volatile EvaluationsEvalMovementsDao _evaluationsEvalMovementsDao;

  private volatile SidesDao _sidesDao;

  private volatile EvaluationsQueueDao _evaluationsQueueDao;

  private volatile EvaluationsResultsDao _evaluationsResultsDao;

  private volatile EvaluationResultsValuesDao _evaluationResultsValuesDao;

  private volatile GymProductMapDao _gymProductMapDao;

  private volatile SavedSequenceDao _savedSequenceDao;

  private volatile SequenceExercisesDao _sequenceExercisesDao;

  /**
   * Filled by esJoinDao(); like _resultsExercisesDao it has no table with a matching name in the
   * schema lists.
   */
  private volatile ExercisesJoinDao _exercisesJoinDao;

  private volatile PersonalSequenceDao _personalSequenceDao;

  private volatile PersonalSequenceExerciseDao _personalSequenceExerciseDao;

  private volatile ProductDynamometerDao _productDynamometerDao;

  /**
   * This field and the next two are filled by strengthEvalMovementDao(), strengthEvalBodyPartDao()
   * and strengthEvalTestDao(); the getters appear in a different order from the fields, which has
   * no effect because each getter touches only its own field.
   */
  private volatile StrengthEvaluationMovementTableDao _strengthEvaluationMovementTableDao;

  private volatile StrengthEvaluationBodyPartTableDao _strengthEvaluationBodyPartTableDao;

  private volatile StrengthEvaluationTestTableDao _strengthEvaluationTestTableDao;

  private volatile ForceModulePreferencesDao _forceModulePreferencesDao;

  private volatile ForceSessionDao _forceSessionDao;

  private volatile ForceSessionMuscleDao _forceSessionMuscleDao;

  private volatile ForceSessionMuscleRepetitionDao _forceSessionMuscleRepetitionDao;

  private volatile EvaluationMovementsPreferencesDao _evaluationMovementsPreferencesDao;

  private volatile BalanceEvaluationsDao _balanceEvaluationsDao;

  private volatile BalanceEvaluationsPreferencesDao _balanceEvaluationsPreferencesDao;

  private volatile BalanceEvaluationQueueDao _balanceEvaluationQueueDao;

  /**
   * Last cached DAO field; each field here is written by exactly one getter at the end of the
   * class.
   */
  private volatile BalanceEvaluationsResultsDao _balanceEvaluationsResultsDao;

  /**
   * Room calls this while initialising the database, passing the builder's configuration. It only
   * assembles the helper and its callback; the schema work in the delegate runs later, when the
   * underlying file is first opened for reading or writing.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 37 given to the Delegate is the schema version: RoomOpenHelper compares it with the
    // version stored in the file to choose between creating, migrating, or dropping and
    // recreating. The first hash string after the delegate is the identity hash also written into
    // room_master_table by createAllTables; the second is a separate legacy hash. Raising the
    // version without a migration or a destructive fallback makes the open fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(37) {
      // Runs on a new file, and again after dropAllTables during a destructive migration. Every
      // statement uses IF NOT EXISTS, so a table already present keeps its old layout, which is
      // why onValidateSchema still checks each column. Names are backtick-quoted because some
      // contain a space, a hyphen or an SQL keyword.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Thirteen columns, and only the userId key is NOT NULL. AUTOINCREMENT makes SQLite record
        // the highest issued id in sqlite_sequence, so ids of deleted users are not issued again.
        // birth_date and last_execution_date are TEXT, so any ordering on them is string ordering,
        // and the flag-named columns are INTEGER because SQLite has no boolean storage class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `surname` TEXT, `birth_date` TEXT, `gender` TEXT, `weight` INTEGER, `height` INTEGER, `condition` TEXT, `notes` TEXT, `login_code` TEXT, `last_execution_date` TEXT, `showPreference` INTEGER, `isVisible` INTEGER)");
        // Thirty-two columns. Besides the key, parameters_values is the only NOT NULL column, so
        // an insert that leaves it null fails with a constraint error while every other field may
        // be null. Timing columns are REAL and counters INTEGER; the same column list, in the same
        // order, is repeated for `failed results`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exercise_id` INTEGER, `gym_saved_sequence_exercise_id` INTEGER, `gym_saved_sequence_id` INTEGER, `patient_id` INTEGER, `session_id` TEXT, `web_id` INTEGER, `execution_date` TEXT, `notes` TEXT, `parameters` TEXT, `parameters_values` TEXT NOT NULL, `score` INTEGER, `pain` INTEGER, `rom` INTEGER, `duration` INTEGER, `file` TEXT, `fileName` TEXT, `primary_angle` TEXT, `secondary_angle` TEXT, `primary_compensation` TEXT, `max_registered_angle` INTEGER, `repetitions_done` INTEGER, `repetitions_todo` INTEGER, `time_forth` REAL, `time_back` REAL, `time_rest` REAL, `time_work` REAL, `side` TEXT, `typology_code` TEXT, `completed` INTEGER, `skipped` INTEGER, `has_been_sent` INTEGER)");
        // Keyed on exId rather than id. Column names such as compenso_1_axis must be spelled
        // identically here, in the validation map and in the entity; any difference makes
        // onValidateSchema report a mismatch for this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercises` (`exId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exCode` TEXT, `name` TEXT, `sensor_number` INTEGER, `sensor_1_position` TEXT, `sensor_2_position` TEXT, `tool` TEXT, `calibration_image` TEXT, `movement` TEXT, `repetition_number` INTEGER, `time_forth` REAL, `time_back` REAL, `time_rest` REAL, `time_work` REAL, `max_angle` REAL, `compensation_1_movement` TEXT, `compensation_1_sensor` INTEGER, `compenso_1_axis` INTEGER, `compensation_1_min` INTEGER, `compensation_1_max` INTEGER, `compensation_message_1` TEXT, `compensation_message_2` TEXT, `work_description` TEXT, `only_bilateral` INTEGER, `label_time_forth` TEXT, `label_time_back` TEXT, `label_time_rest` TEXT, `label_time_work` TEXT)");
        // versionID is an INTEGER primary key without NOT NULL or AUTOINCREMENT, so it aliases the
        // SQLite rowid: inserting null lets SQLite choose the next rowid, and that choice can
        // reuse the id of a deleted highest row. The validation entry for versionID accordingly
        // expects notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `version` (`versionID` INTEGER, `versione` TEXT, PRIMARY KEY(`versionID`))");
        // The widest table, at thirty-nine columns. It carries exId and exCode like exercises but
        // under its own AUTOINCREMENT id, and with no unique constraint or foreign key nothing
        // stops the same exId from appearing in several rows or pointing at no exercises row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercisesList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `posSensosrs` TEXT, `exId` INTEGER, `gym_saved_sequence_exercise_id` INTEGER, `gym_saved_sequence_id` INTEGER, `exCode` TEXT, `image` TEXT, `rest_image` TEXT, `work_image` TEXT, `image_position_calibration` TEXT, `number_sensors` INTEGER, `instruments` TEXT, `number_of_repetitions` INTEGER, `time_forward` REAL, `time_return` REAL, `time_holding` REAL, `time_rest` REAL, `angle_max` REAL, `compensation_1_movement` TEXT, `compensation_1_sensor` INTEGER, `compensation_1_axis` INTEGER, `compensation_1_min` INTEGER, `compensation_1_max` INTEGER, `compensation_message_1` TEXT, `compensation_message_2` TEXT, `movement` TEXT, `es_type` TEXT, `only_bilateral` INTEGER, `work_description` TEXT, `body_sensor_image1` TEXT, `body_sensor_image2` TEXT, `section_body_sensor1` TEXT, `section_body_sensor2` TEXT, `label_time_forth` TEXT, `label_time_back` TEXT, `label_time_rest` TEXT, `label_time_work` TEXT, `tool` TEXT)");
        // Keyed on idProfesional with no AUTOINCREMENT, so a plain INSERT of an idProfesional
        // already present fails with a constraint error. The column names access-token and
        // token-type contain hyphens, which is why they are backtick-quoted, and any hand-written
        // query must quote them the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LoginSession` (`idProfesional` INTEGER NOT NULL, `access-token` TEXT, `client` TEXT, `expiry` TEXT, `uid` TEXT, `token-type` TEXT, `isProfessional` INTEGER, PRIMARY KEY(`idProfesional`))");
        // Uses the same idProfesional key name as LoginSession, but no foreign key ties the two
        // tables, so deleting a row in one leaves the matching row in the other. The validation
        // message pairs this table with an entity class named Profesional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Professional` (`idProfesional` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `avatar` TEXT, `email` TEXT, `password` TEXT, PRIMARY KEY(`idProfesional`))");
        // Eight columns, all nullable apart from the key; total_score is REAL and has_pain
        // INTEGER. failedSequences spells these total_Score and has_Pain, and validation compares
        // names as exact strings, so each table must keep its own spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sequences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `patient_id` INTEGER, `gym_saved_sequence_id` INTEGER, `execution_date` TEXT, `session_id` TEXT, `duration` INTEGER, `total_score` REAL, `has_pain` INTEGER)");
        // AUTOINCREMENT key idSetting with nothing limiting the table to one row; musicVolume is
        // REAL, measuringUnit TEXT, and the ON flags INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`idSetting` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isBackgroundMusicON` INTEGER, `areBiofeedbackSoundsON` INTEGER, `areCompensationsON` INTEGER, `musicVolume` REAL, `measuringUnit` TEXT)");
        // Two bt_address columns per row. The column named set is backtick-quoted because SET is
        // an SQL keyword, and hand-written queries must quote it the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_sensors` (`product_sensor_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bt_address_1` TEXT, `bt_address_2` TEXT, `id_device` TEXT, `label` TEXT, `set` TEXT)");
        // The same thirty-two columns, types and NOT NULL rule as results, including
        // parameters_values. The table name contains a space, so the DROP, the DELETE in
        // clearAllTables, the validation lookup and the tracker list all repeat it character for
        // character.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `failed results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exercise_id` INTEGER, `gym_saved_sequence_exercise_id` INTEGER, `gym_saved_sequence_id` INTEGER, `patient_id` INTEGER, `session_id` TEXT, `web_id` INTEGER, `execution_date` TEXT, `notes` TEXT, `parameters` TEXT, `parameters_values` TEXT NOT NULL, `score` INTEGER, `pain` INTEGER, `rom` INTEGER, `duration` INTEGER, `file` TEXT, `fileName` TEXT, `primary_angle` TEXT, `secondary_angle` TEXT, `primary_compensation` TEXT, `max_registered_angle` INTEGER, `repetitions_done` INTEGER, `repetitions_todo` INTEGER, `time_forth` REAL, `time_back` REAL, `time_rest` REAL, `time_work` REAL, `side` TEXT, `typology_code` TEXT, `completed` INTEGER, `skipped` INTEGER, `has_been_sent` INTEGER)");
        // Nine columns: the eight fields of sequences, with patient_id and gym_saved_sequence_id
        // in swapped order and total_Score and has_Pain capitalised, plus has_been_sent. As in
        // sequences, only the AUTOINCREMENT id is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `failedSequences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gym_saved_sequence_id` INTEGER, `patient_id` INTEGER, `execution_date` TEXT, `session_id` TEXT, `duration` INTEGER, `total_Score` REAL, `has_Pain` INTEGER, `has_been_sent` INTEGER)");
        // Every column is NOT NULL and the key has no AUTOINCREMENT, so each insert must give
        // non-null values for the four non-key columns. eval_bodypart_id and side_id are plain
        // integers with no foreign key to eval_body_parts or sides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `evaluations` (`evaluations_id` INTEGER NOT NULL, `eval_bodypart_id` INTEGER NOT NULL, `side_id` INTEGER NOT NULL, `repetition_number` INTEGER NOT NULL, `rest_time` INTEGER NOT NULL, PRIMARY KEY(`evaluations_id`))");
        // Two-column lookup from body_part_id to body_part_code, where the code may be null;
        // eval_movements and sides repeat the same layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eval_body_parts` (`body_part_id` INTEGER NOT NULL, `body_part_code` TEXT, PRIMARY KEY(`body_part_id`))");
        // Lookup keyed by movement_id; the eval_movement_id columns in other tables are not tied
        // to it by any declared foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eval_movements` (`movement_id` INTEGER NOT NULL, `movement_code` TEXT, PRIMARY KEY(`movement_id`))");
        // Own key plus evaluation_id and eval_movement_id, all NOT NULL. Nothing declares the pair
        // unique, so the same pairing can be stored twice with different keys; is_preferred is an
        // INTEGER flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `evaluations_eval_movements` (`evaluation_eval_movement_id` INTEGER NOT NULL, `evaluation_id` INTEGER NOT NULL, `eval_movement_id` INTEGER NOT NULL, `eval_movement_graph_limit` INTEGER NOT NULL, `is_preferred` INTEGER NOT NULL, PRIMARY KEY(`evaluation_eval_movement_id`))");
        // Pairs an integer side_id with a text side_code. Other tables hold sides in either form,
        // as side_id integers or as side and side_code text, with no foreign key to this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sides` (`side_id` INTEGER NOT NULL, `side_code` TEXT, PRIMARY KEY(`side_id`))");
        // All ten columns are NOT NULL, including session_id, side and execution_date_time, so
        // callers must supply every value. The sent-status column here is called sent, while other
        // result tables use has_been_sent or hasBeenSent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `evaluations_results` (`eval_result_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `evaluation_id` INTEGER NOT NULL, `body_part_id` INTEGER NOT NULL, `patient_id` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `side` TEXT NOT NULL, `number_repetitions` INTEGER NOT NULL, `rest_time` INTEGER NOT NULL, `execution_date_time` TEXT NOT NULL, `sent` INTEGER NOT NULL)");
        // values is an SQL keyword, so it must stay backtick-quoted in any hand-written query. All
        // eight columns are NOT NULL, and values is TEXT, so any list of samples is stored as a
        // single string per row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `evaluations_results_values` (`eval_result_value_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `evaluation_id` INTEGER NOT NULL, `evaluation_movement_id` INTEGER NOT NULL, `side` TEXT NOT NULL, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `result_avg` INTEGER NOT NULL, `values` TEXT NOT NULL)");
        // Twelve NOT NULL columns that hold both ids and their text codes, so a queue row can be
        // read on its own without looking up the lookup tables; both_sides is an INTEGER flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `evaluations_queue` (`id_eval_queue` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `evaluation_id` INTEGER NOT NULL, `body_part_id` INTEGER NOT NULL, `body_part_code` TEXT NOT NULL, `eval_movement_id` INTEGER NOT NULL, `eval_movement_code` TEXT NOT NULL, `side_code` TEXT NOT NULL, `side` TEXT NOT NULL, `number_repetitions` INTEGER NOT NULL, `rest_time` INTEGER NOT NULL, `graph_limit` INTEGER NOT NULL, `both_sides` INTEGER NOT NULL)");
        // serial is the only NOT NULL column besides the key, yet no unique constraint covers it,
        // so the same serial can be inserted more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gym_product_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial` TEXT NOT NULL, `version` TEXT, `gym_tool` TEXT)");
        // id_saved_sequence is TEXT NOT NULL here, while personal_sequence_table declares the
        // same-named column as nullable INTEGER; duration is TEXT here but INTEGER in sequences.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_sequence_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_saved_sequence` TEXT NOT NULL, `name` TEXT, `created_at` TEXT, `duration` TEXT, `tools` TEXT, `exercises_count` INTEGER)");
        // Fourteen columns, all nullable apart from the key. No index is declared, so SQLite scans
        // the whole table for a lookup by saved_sequence_id or seq_order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sequence_exercises_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exId` INTEGER, `gym_saved_sequence_exercise_id` INTEGER, `ex_code` TEXT, `seq_order` INTEGER, `repetition_todo` INTEGER, `saved_sequence_id` INTEGER, `side` TEXT, `time_back` REAL, `time_forth` REAL, `time_rest` REAL, `time_work` REAL, `tool` TEXT, `type` TEXT)");
        // Six columns, all nullable apart from the AUTOINCREMENT key; started_at is TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personal_sequence_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_saved_sequence` INTEGER, `name` TEXT, `score` INTEGER, `session_id` TEXT, `started_at` TEXT)");
        // Seventeen columns: the fourteen of sequence_exercises_table, partly reordered, plus
        // score, state and pain.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personal_sequence_exercise_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exId` INTEGER, `ex_code` TEXT, `seq_order` INTEGER, `repetition_todo` INTEGER, `gym_saved_sequence_exercise_id` INTEGER, `saved_sequence_id` INTEGER, `score` INTEGER, `side` TEXT, `state` TEXT, `time_back` REAL, `time_forth` REAL, `time_rest` REAL, `time_work` REAL, `tool` TEXT, `type` TEXT, `pain` INTEGER)");
        // One bt_address per row, against two in product_sensors; dyna_set is INTEGER, whereas
        // product_sensors stores set as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_dynamometer` (`product_dynamometer_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bt_address` TEXT, `id_device` TEXT, `label` TEXT, `sensor_kit` TEXT, `sensor_type` TEXT, `dyna_set` INTEGER)");
        // Key id without AUTOINCREMENT; code and has_side are NOT NULL and accessories is optional
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `strength_evaluation_movement_table` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `has_side` INTEGER NOT NULL, `accessories` TEXT, PRIMARY KEY(`id`))");
        // Two-column lookup in which both id and code are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `strength_evaluation_body_part_table` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Five NOT NULL columns that pair a body part id with a movement id, plus graph_limit and
        // is_preferred; no foreign keys to the other two strength tables are declared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `strength_evaluation_test_table` (`strength_evaluation_test_id` INTEGER NOT NULL, `graph_limit` INTEGER NOT NULL, `strength_evaluation_body_part_id` INTEGER NOT NULL, `strength_evaluation_movement_id` INTEGER NOT NULL, `is_preferred` INTEGER NOT NULL, PRIMARY KEY(`strength_evaluation_test_id`))");
        // side_code, repetition_number, work_time and rest_time are NOT NULL, while
        // professional_id is nullable and not unique, so several preference rows can exist for one
        // professional or for none.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `force_module_preferences` (`preference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `side_code` TEXT NOT NULL, `repetition_number` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `rest_time` INTEGER NOT NULL, `professional_id` INTEGER)");
        // has_been_sent is NOT NULL while the other non-key columns are nullable, so an insert
        // must always state the sent status. session_hash is TEXT, as in the two
        // force_session_muscle tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `force_session` (`idForceSession` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `execution_date` TEXT, `patient_id` INTEGER, `repetition_number` INTEGER, `session_hash` TEXT, `strength_evaluation_body_part_id` INTEGER, `time_rest` INTEGER, `time_work` INTEGER, `has_been_sent` INTEGER NOT NULL)");
        // avg_strength_left and avg_strength_right are nullable REAL columns; has_been_sent is
        // again the one NOT NULL non-key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `force_session_muscle` (`idForceSessionMuscle` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `avg_strength_left` REAL, `avg_strength_right` REAL, `patient_id` INTEGER, `session_hash` TEXT, `strength_evaluation_muscle_id` INTEGER, `has_side` INTEGER, `has_been_sent` INTEGER NOT NULL)");
        // repetition_samples is TEXT, so the samples of a repetition are stored as one string per
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `force_session_muscle_repetition` (`idForceSessionMuscleRepetition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `max_value` REAL, `patient_id` INTEGER, `repetition` INTEGER, `repetition_samples` TEXT, `session_hash` TEXT, `side_id` INTEGER, `strength_evaluation_muscle_id` INTEGER, `has_been_sent` INTEGER NOT NULL)");
        // The same six columns, types and constraints as force_module_preferences, in a separate
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `evaluation_movements_preferences` (`preference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `side_code` TEXT NOT NULL, `repetition_number` INTEGER NOT NULL, `work_time` INTEGER NOT NULL, `rest_time` INTEGER NOT NULL, `professional_id` INTEGER)");
        // Key without AUTOINCREMENT; limit_angle and the two has_ flags are NOT NULL, while
        // balance_evaluation_code may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `balance_evaluations` (`balance_evaluation_id` INTEGER NOT NULL, `balance_evaluation_code` TEXT, `limit_angle` INTEGER NOT NULL, `has_video_calibration` INTEGER NOT NULL, `has_side` INTEGER NOT NULL, PRIMARY KEY(`balance_evaluation_id`))");
        // Seven columns; every non-key column except professional_id is NOT NULL, including the
        // three has_ flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `balance_evaluations_preferences` (`preference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `side_code` TEXT NOT NULL, `duration_time` INTEGER NOT NULL, `has_eyes_open` INTEGER NOT NULL, `has_instability` INTEGER NOT NULL, `has_biofeedback` INTEGER NOT NULL, `professional_id` INTEGER)");
        // Eleven NOT NULL columns that carry the evaluation's code, side code and text, duration,
        // limit and flags on each queue row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `balance_evaluation_queue` (`id_eval_queue` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `balance_evaluation_id` INTEGER NOT NULL, `balance_evaluation_code` TEXT NOT NULL, `balance_side_code` TEXT NOT NULL, `balance_side_text` TEXT NOT NULL, `balance_duration` INTEGER NOT NULL, `balance_limit` INTEGER NOT NULL, `balance_has_video_calib` INTEGER NOT NULL, `balance_has_eyes` INTEGER NOT NULL, `balance_has_instability` INTEGER NOT NULL, `balance_has_biofeedback` INTEGER NOT NULL)");
        // Twenty-six columns, all NOT NULL, so every measurement, including both sample strings
        // and the four percentage_q values, must be present at insert. Limits, rms and sway are
        // REAL; the sent flag here is the camel-case hasBeenSent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `balance_evaluations_results` (`balance_result_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `euleriagym_balance_evaluation_id` INTEGER NOT NULL, `euleriagym_balance_evaluation_code` TEXT NOT NULL, `side_id` INTEGER NOT NULL, `execution_order` INTEGER NOT NULL, `patient_id` INTEGER NOT NULL, `eyes_open` INTEGER NOT NULL, `instability` INTEGER NOT NULL, `biofeedback` INTEGER NOT NULL, `samples_x` TEXT NOT NULL, `samples_y` TEXT NOT NULL, `max_x` REAL NOT NULL, `min_x` REAL NOT NULL, `max_y` REAL NOT NULL, `min_y` REAL NOT NULL, `execution_datetime` TEXT NOT NULL, `percentage_q1` INTEGER NOT NULL, `percentage_q2` INTEGER NOT NULL, `percentage_q3` INTEGER NOT NULL, `percentage_q4` INTEGER NOT NULL, `rms` REAL NOT NULL, `sway` REAL NOT NULL, `duration` INTEGER NOT NULL, `height_of_sensor` TEXT NOT NULL, `hasBeenSent` INTEGER NOT NULL)");
        // Room's own bookkeeping table, outside the entity list. dropAllTables does not drop it,
        // so it survives a destructive migration and its row is rewritten by the next statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in row 42; OR REPLACE overwrites an existing row 42
        // instead of failing. The literal must equal the first hash string passed to
        // RoomOpenHelper, which compares it with this stored value when the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed39f897f77e526306e11d1e8b073f5c')");
      }

      // Room runs this for a destructive migration, before createAllTables rebuilds the schema;
      // every row in every listed table is lost. IF EXISTS stops it from failing when a table was
      // never created, and a table left off this list would survive with its old layout.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `results`");
        _db.execSQL("DROP TABLE IF EXISTS `exercises`");
        _db.execSQL("DROP TABLE IF EXISTS `version`");
        _db.execSQL("DROP TABLE IF EXISTS `exercisesList`");
        _db.execSQL("DROP TABLE IF EXISTS `LoginSession`");
        _db.execSQL("DROP TABLE IF EXISTS `Professional`");
        _db.execSQL("DROP TABLE IF EXISTS `sequences`");
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
        _db.execSQL("DROP TABLE IF EXISTS `product_sensors`");
        _db.execSQL("DROP TABLE IF EXISTS `failed results`");
        _db.execSQL("DROP TABLE IF EXISTS `failedSequences`");
        _db.execSQL("DROP TABLE IF EXISTS `evaluations`");
        _db.execSQL("DROP TABLE IF EXISTS `eval_body_parts`");
        _db.execSQL("DROP TABLE IF EXISTS `eval_movements`");
        _db.execSQL("DROP TABLE IF EXISTS `evaluations_eval_movements`");
        _db.execSQL("DROP TABLE IF EXISTS `sides`");
        _db.execSQL("DROP TABLE IF EXISTS `evaluations_results`");
        _db.execSQL("DROP TABLE IF EXISTS `evaluations_results_values`");
        _db.execSQL("DROP TABLE IF EXISTS `evaluations_queue`");
        _db.execSQL("DROP TABLE IF EXISTS `gym_product_map`");
        _db.execSQL("DROP TABLE IF EXISTS `saved_sequence_table`");
        _db.execSQL("DROP TABLE IF EXISTS `sequence_exercises_table`");
        _db.execSQL("DROP TABLE IF EXISTS `personal_sequence_table`");
        _db.execSQL("DROP TABLE IF EXISTS `personal_sequence_exercise_table`");
        _db.execSQL("DROP TABLE IF EXISTS `product_dynamometer`");
        _db.execSQL("DROP TABLE IF EXISTS `strength_evaluation_movement_table`");
        _db.execSQL("DROP TABLE IF EXISTS `strength_evaluation_body_part_table`");
        _db.execSQL("DROP TABLE IF EXISTS `strength_evaluation_test_table`");
        _db.execSQL("DROP TABLE IF EXISTS `force_module_preferences`");
        _db.execSQL("DROP TABLE IF EXISTS `force_session`");
        _db.execSQL("DROP TABLE IF EXISTS `force_session_muscle`");
        _db.execSQL("DROP TABLE IF EXISTS `force_session_muscle_repetition`");
        _db.execSQL("DROP TABLE IF EXISTS `evaluation_movements_preferences`");
        _db.execSQL("DROP TABLE IF EXISTS `balance_evaluations`");
        _db.execSQL("DROP TABLE IF EXISTS `balance_evaluations_preferences`");
        _db.execSQL("DROP TABLE IF EXISTS `balance_evaluation_queue`");
        _db.execSQL("DROP TABLE IF EXISTS `balance_evaluations_results`");
        // Registered callbacks hear of the destruction only after every drop has run; the null
        // check covers a database with no callback list.
        if (mCallbacks != null) {
          // The size is read once, so a callback added while the loop runs is not called in this
          // pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the registered callbacks, so
      // any rows a callback inserts here go into tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before tracker setup and before the callbacks, so code triggered
        // from either sees the open connection.
        mDatabase = _db;
        // Sets up on this connection what the invalidation tracker needs, so writes to the tables
        // named in createInvalidationTracker can reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // User callbacks run last, after the tracker is ready.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step; DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync
      // triggers so they do not fire while migrations change tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty, so nothing runs once a migration has finished.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema with the expected one table by table and returns at the first
      // difference, so the failure message names only one table even when several differ. Each
      // block builds the expected TableInfo from Column entries giving name, declared type, NOT
      // NULL flag, primary-key position, default (null in every entry here) and origin, then reads
      // the real table with TableInfo.read.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 13 matches the thirteen columns put below. A column added to the CREATE
        // statement but not here would read back as one extra column and fail the comparison.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(13);
        // Here notNull is true and primary-key position is 1, meaning the first and only key
        // column; non-key columns use position 0.
        _columnsUsers.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("birth_date", new TableInfo.Column("birth_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("condition", new TableInfo.Column("condition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("login_code", new TableInfo.Column("login_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("last_execution_date", new TableInfo.Column("last_execution_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("showPreference", new TableInfo.Column("showPreference", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices;
        // adding one to the entity requires a matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // Reads the table as it exists in the file, so a CREATE IF NOT EXISTS that kept an older
        // layout is caught here.
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        // The comparison covers the table name, its columns and foreign keys, and indices when
        // both sides have them; the columns map is keyed by name, so the order of the put calls
        // does not matter.
        if (! _infoUsers.equals(_existingUsers)) {
          // A false result carries both descriptions; RoomOpenHelper turns it into an error that
          // stops the open, with this text as the detail.
          return new RoomOpenHelper.ValidationResult(false, "users(it.dorriza.euleriaapp.data.Users).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Thirty-two entries mirror the results CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsResults = new HashMap<String, TableInfo.Column>(32);
        _columnsResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("exercise_id", new TableInfo.Column("exercise_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("gym_saved_sequence_exercise_id", new TableInfo.Column("gym_saved_sequence_exercise_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("gym_saved_sequence_id", new TableInfo.Column("gym_saved_sequence_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("web_id", new TableInfo.Column("web_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("execution_date", new TableInfo.Column("execution_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // parameters_values is the one non-key entry with notNull true, matching its NOT NULL in
        // the CREATE statement; changing only one of the two makes this block fail.
        _columnsResults.put("parameters_values", new TableInfo.Column("parameters_values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("pain", new TableInfo.Column("pain", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("rom", new TableInfo.Column("rom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("primary_angle", new TableInfo.Column("primary_angle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("secondary_angle", new TableInfo.Column("secondary_angle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("primary_compensation", new TableInfo.Column("primary_compensation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("max_registered_angle", new TableInfo.Column("max_registered_angle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("repetitions_done", new TableInfo.Column("repetitions_done", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("repetitions_todo", new TableInfo.Column("repetitions_todo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("time_forth", new TableInfo.Column("time_forth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("time_back", new TableInfo.Column("time_back", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("time_rest", new TableInfo.Column("time_rest", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("time_work", new TableInfo.Column("time_work", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("side", new TableInfo.Column("side", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("typology_code", new TableInfo.Column("typology_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("completed", new TableInfo.Column("completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("skipped", new TableInfo.Column("skipped", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResults.put("has_been_sent", new TableInfo.Column("has_been_sent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResults = new TableInfo("results", _columnsResults, _foreignKeysResults, _indicesResults);
        final TableInfo _existingResults = TableInfo.read(_db, "results");
        if (! _infoResults.equals(_existingResults)) {
          return new RoomOpenHelper.ValidationResult(false, "results(it.dorriza.euleriaapp.data.Results).\n"
                  + " Expected:\n" + _infoResults + "\n"
                  + " Found:\n" + _existingResults);
        }
        // Twenty-eight entries, keyed on exId at primary-key position 1, with the spellings used
        // in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsExercises = new HashMap<String, TableInfo.Column>(28);
        _columnsExercises.put("exId", new TableInfo.Column("exId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("exCode", new TableInfo.Column("exCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("sensor_number", new TableInfo.Column("sensor_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("sensor_1_position", new TableInfo.Column("sensor_1_position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("sensor_2_position", new TableInfo.Column("sensor_2_position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("tool", new TableInfo.Column("tool", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("calibration_image", new TableInfo.Column("calibration_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("movement", new TableInfo.Column("movement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("repetition_number", new TableInfo.Column("repetition_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("time_forth", new TableInfo.Column("time_forth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("time_back", new TableInfo.Column("time_back", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("time_rest", new TableInfo.Column("time_rest", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("time_work", new TableInfo.Column("time_work", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("max_angle", new TableInfo.Column("max_angle", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("compensation_1_movement", new TableInfo.Column("compensation_1_movement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("compensation_1_sensor", new TableInfo.Column("compensation_1_sensor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("compenso_1_axis", new TableInfo.Column("compenso_1_axis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("compensation_1_min", new TableInfo.Column("compensation_1_min", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("compensation_1_max", new TableInfo.Column("compensation_1_max", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("compensation_message_1", new TableInfo.Column("compensation_message_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("compensation_message_2", new TableInfo.Column("compensation_message_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("work_description", new TableInfo.Column("work_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("only_bilateral", new TableInfo.Column("only_bilateral", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("label_time_forth", new TableInfo.Column("label_time_forth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("label_time_back", new TableInfo.Column("label_time_back", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("label_time_rest", new TableInfo.Column("label_time_rest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("label_time_work", new TableInfo.Column("label_time_work", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExercises = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExercises = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExercises = new TableInfo("exercises", _columnsExercises, _foreignKeysExercises, _indicesExercises);
        final TableInfo _existingExercises = TableInfo.read(_db, "exercises");
        if (! _infoExercises.equals(_existingExercises)) {
          return new RoomOpenHelper.ValidationResult(false, "exercises(it.dorriza.euleriaapp.data.Exercises).\n"
                  + " Expected:\n" + _infoExercises + "\n"
                  + " Found:\n" + _existingExercises);
        }
        // versionID has primary-key position 1 but notNull false, matching its declaration without
        // NOT NULL; adding NOT NULL on only one side would break the comparison.
        final HashMap<String, TableInfo.Column> _columnsVersion = new HashMap<String, TableInfo.Column>(2);
        _columnsVersion.put("versionID", new TableInfo.Column("versionID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersion.put("versione", new TableInfo.Column("versione", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersion = new TableInfo("version", _columnsVersion, _foreignKeysVersion, _indicesVersion);
        final TableInfo _existingVersion = TableInfo.read(_db, "version");
        if (! _infoVersion.equals(_existingVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "version(it.dorriza.euleriaapp.data.Version).\n"
                  + " Expected:\n" + _infoVersion + "\n"
                  + " Found:\n" + _existingVersion);
        }
        // Capacity 39 matches the thirty-nine columns of exercisesList, the largest block in this
        // method.
        final HashMap<String, TableInfo.Column> _columnsExercisesList = new HashMap<String, TableInfo.Column>(39);
        _columnsExercisesList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("posSensosrs", new TableInfo.Column("posSensosrs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("exId", new TableInfo.Column("exId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("gym_saved_sequence_exercise_id", new TableInfo.Column("gym_saved_sequence_exercise_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("gym_saved_sequence_id", new TableInfo.Column("gym_saved_sequence_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("exCode", new TableInfo.Column("exCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("rest_image", new TableInfo.Column("rest_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("work_image", new TableInfo.Column("work_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("image_position_calibration", new TableInfo.Column("image_position_calibration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("number_sensors", new TableInfo.Column("number_sensors", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("instruments", new TableInfo.Column("instruments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("number_of_repetitions", new TableInfo.Column("number_of_repetitions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("time_forward", new TableInfo.Column("time_forward", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("time_return", new TableInfo.Column("time_return", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("time_holding", new TableInfo.Column("time_holding", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("time_rest", new TableInfo.Column("time_rest", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("angle_max", new TableInfo.Column("angle_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("compensation_1_movement", new TableInfo.Column("compensation_1_movement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("compensation_1_sensor", new TableInfo.Column("compensation_1_sensor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("compensation_1_axis", new TableInfo.Column("compensation_1_axis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("compensation_1_min", new TableInfo.Column("compensation_1_min", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("compensation_1_max", new TableInfo.Column("compensation_1_max", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("compensation_message_1", new TableInfo.Column("compensation_message_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("compensation_message_2", new TableInfo.Column("compensation_message_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("movement", new TableInfo.Column("movement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("es_type", new TableInfo.Column("es_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("only_bilateral", new TableInfo.Column("only_bilateral", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("work_description", new TableInfo.Column("work_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("body_sensor_image1", new TableInfo.Column("body_sensor_image1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("body_sensor_image2", new TableInfo.Column("body_sensor_image2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("section_body_sensor1", new TableInfo.Column("section_body_sensor1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("section_body_sensor2", new TableInfo.Column("section_body_sensor2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("label_time_forth", new TableInfo.Column("label_time_forth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("label_time_back", new TableInfo.Column("label_time_back", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("label_time_rest", new TableInfo.Column("label_time_rest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("label_time_work", new TableInfo.Column("label_time_work", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercisesList.put("tool", new TableInfo.Column("tool", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExercisesList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExercisesList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExercisesList = new TableInfo("exercisesList", _columnsExercisesList, _foreignKeysExercisesList, _indicesExercisesList);
        final TableInfo _existingExercisesList = TableInfo.read(_db, "exercisesList");
        if (! _infoExercisesList.equals(_existingExercisesList)) {
          return new RoomOpenHelper.ValidationResult(false, "exercisesList(it.dorriza.euleriaapp.data.ExercisesList).\n"
                  + " Expected:\n" + _infoExercisesList + "\n"
                  + " Found:\n" + _existingExercisesList);
        }
        // The keys access-token and token-type include their hyphens exactly as in the CREATE
        // statement, since entries are matched by name.
        final HashMap<String, TableInfo.Column> _columnsLoginSession = new HashMap<String, TableInfo.Column>(7);
        _columnsLoginSession.put("idProfesional", new TableInfo.Column("idProfesional", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginSession.put("access-token", new TableInfo.Column("access-token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginSession.put("client", new TableInfo.Column("client", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginSession.put("expiry", new TableInfo.Column("expiry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginSession.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginSession.put("token-type", new TableInfo.Column("token-type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginSession.put("isProfessional", new TableInfo.Column("isProfessional", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginSession = new TableInfo("LoginSession", _columnsLoginSession, _foreignKeysLoginSession, _indicesLoginSession);
        final TableInfo _existingLoginSession = TableInfo.read(_db, "LoginSession");
        if (! _infoLoginSession.equals(_existingLoginSession)) {
          return new RoomOpenHelper.ValidationResult(false, "LoginSession(it.dorriza.euleriaapp.data.LoginSession).\n"
                  + " Expected:\n" + _infoLoginSession + "\n"
                  + " Found:\n" + _existingLoginSession);
        }
        // The table is Professional while the message names the entity class Profesional;
        // TableInfo.read looks up the table name, not the class name.
        final HashMap<String, TableInfo.Column> _columnsProfessional = new HashMap<String, TableInfo.Column>(6);
        _columnsProfessional.put("idProfesional", new TableInfo.Column("idProfesional", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfessional.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfessional.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfessional.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfessional.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfessional.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfessional = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfessional = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfessional = new TableInfo("Professional", _columnsProfessional, _foreignKeysProfessional, _indicesProfessional);
        final TableInfo _existingProfessional = TableInfo.read(_db, "Professional");
        if (! _infoProfessional.equals(_existingProfessional)) {
          return new RoomOpenHelper.ValidationResult(false, "Professional(it.dorriza.euleriaapp.data.Profesional).\n"
                  + " Expected:\n" + _infoProfessional + "\n"
                  + " Found:\n" + _existingProfessional);
        }
        // Eight entries; only the id key has notNull true.
        final HashMap<String, TableInfo.Column> _columnsSequences = new HashMap<String, TableInfo.Column>(8);
        _columnsSequences.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequences.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequences.put("gym_saved_sequence_id", new TableInfo.Column("gym_saved_sequence_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequences.put("execution_date", new TableInfo.Column("execution_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequences.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequences.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequences.put("total_score", new TableInfo.Column("total_score", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequences.put("has_pain", new TableInfo.Column("has_pain", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSequences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSequences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSequences = new TableInfo("sequences", _columnsSequences, _foreignKeysSequences, _indicesSequences);
        final TableInfo _existingSequences = TableInfo.read(_db, "sequences");
        if (! _infoSequences.equals(_existingSequences)) {
          return new RoomOpenHelper.ValidationResult(false, "sequences(it.dorriza.euleriaapp.data.Sequences).\n"
                  + " Expected:\n" + _infoSequences + "\n"
                  + " Found:\n" + _existingSequences);
        }
        // Six entries, all nullable except idSetting.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(6);
        _columnsSettings.put("idSetting", new TableInfo.Column("idSetting", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("isBackgroundMusicON", new TableInfo.Column("isBackgroundMusicON", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("areBiofeedbackSoundsON", new TableInfo.Column("areBiofeedbackSoundsON", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("areCompensationsON", new TableInfo.Column("areCompensationsON", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("musicVolume", new TableInfo.Column("musicVolume", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("measuringUnit", new TableInfo.Column("measuringUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(_db, "settings");
        if (! _infoSettings.equals(_existingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "settings(it.dorriza.euleriaapp.data.Settings).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // The set entry is keyed by its plain name; the backticks belong only to the SQL text.
        final HashMap<String, TableInfo.Column> _columnsProductSensors = new HashMap<String, TableInfo.Column>(6);
        _columnsProductSensors.put("product_sensor_id", new TableInfo.Column("product_sensor_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSensors.put("bt_address_1", new TableInfo.Column("bt_address_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSensors.put("bt_address_2", new TableInfo.Column("bt_address_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSensors.put("id_device", new TableInfo.Column("id_device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSensors.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductSensors.put("set", new TableInfo.Column("set", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductSensors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductSensors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductSensors = new TableInfo("product_sensors", _columnsProductSensors, _foreignKeysProductSensors, _indicesProductSensors);
        final TableInfo _existingProductSensors = TableInfo.read(_db, "product_sensors");
        if (! _infoProductSensors.equals(_existingProductSensors)) {
          return new RoomOpenHelper.ValidationResult(false, "product_sensors(it.dorriza.euleriaapp.data.ProductSensor).\n"
                  + " Expected:\n" + _infoProductSensors + "\n"
                  + " Found:\n" + _existingProductSensors);
        }
        // The same entries as the results block, under the table name with a space; that spaced
        // name is passed unchanged to both TableInfo and TableInfo.read.
        final HashMap<String, TableInfo.Column> _columnsFailedResults = new HashMap<String, TableInfo.Column>(32);
        _columnsFailedResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("exercise_id", new TableInfo.Column("exercise_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("gym_saved_sequence_exercise_id", new TableInfo.Column("gym_saved_sequence_exercise_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("gym_saved_sequence_id", new TableInfo.Column("gym_saved_sequence_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("web_id", new TableInfo.Column("web_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("execution_date", new TableInfo.Column("execution_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("parameters_values", new TableInfo.Column("parameters_values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("pain", new TableInfo.Column("pain", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("rom", new TableInfo.Column("rom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("primary_angle", new TableInfo.Column("primary_angle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("secondary_angle", new TableInfo.Column("secondary_angle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("primary_compensation", new TableInfo.Column("primary_compensation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("max_registered_angle", new TableInfo.Column("max_registered_angle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("repetitions_done", new TableInfo.Column("repetitions_done", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("repetitions_todo", new TableInfo.Column("repetitions_todo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("time_forth", new TableInfo.Column("time_forth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("time_back", new TableInfo.Column("time_back", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("time_rest", new TableInfo.Column("time_rest", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("time_work", new TableInfo.Column("time_work", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("side", new TableInfo.Column("side", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("typology_code", new TableInfo.Column("typology_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("completed", new TableInfo.Column("completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("skipped", new TableInfo.Column("skipped", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedResults.put("has_been_sent", new TableInfo.Column("has_been_sent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFailedResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFailedResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFailedResults = new TableInfo("failed results", _columnsFailedResults, _foreignKeysFailedResults, _indicesFailedResults);
        final TableInfo _existingFailedResults = TableInfo.read(_db, "failed results");
        if (! _infoFailedResults.equals(_existingFailedResults)) {
          return new RoomOpenHelper.ValidationResult(false, "failed results(it.dorriza.euleriaapp.data.FailedResults).\n"
                  + " Expected:\n" + _infoFailedResults + "\n"
                  + " Found:\n" + _existingFailedResults);
        }
        // Keys use total_Score and has_Pain with the capitalisation of the failedSequences CREATE
        // statement, not the lowercase names in sequences.
        final HashMap<String, TableInfo.Column> _columnsFailedSequences = new HashMap<String, TableInfo.Column>(9);
        _columnsFailedSequences.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedSequences.put("gym_saved_sequence_id", new TableInfo.Column("gym_saved_sequence_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedSequences.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedSequences.put("execution_date", new TableInfo.Column("execution_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedSequences.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedSequences.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedSequences.put("total_Score", new TableInfo.Column("total_Score", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedSequences.put("has_Pain", new TableInfo.Column("has_Pain", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFailedSequences.put("has_been_sent", new TableInfo.Column("has_been_sent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFailedSequences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFailedSequences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFailedSequences = new TableInfo("failedSequences", _columnsFailedSequences, _foreignKeysFailedSequences, _indicesFailedSequences);
        final TableInfo _existingFailedSequences = TableInfo.read(_db, "failedSequences");
        if (! _infoFailedSequences.equals(_existingFailedSequences)) {
          return new RoomOpenHelper.ValidationResult(false, "failedSequences(it.dorriza.euleriaapp.data.FailedSequences).\n"
                  + " Expected:\n" + _infoFailedSequences + "\n"
                  + " Found:\n" + _existingFailedSequences);
        }
        // First block where every entry has notNull true, matching the NOT NULL on all five
        // columns of evaluations.
        final HashMap<String, TableInfo.Column> _columnsEvaluations = new HashMap<String, TableInfo.Column>(5);
        _columnsEvaluations.put("evaluations_id", new TableInfo.Column("evaluations_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluations.put("eval_bodypart_id", new TableInfo.Column("eval_bodypart_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluations.put("side_id", new TableInfo.Column("side_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluations.put("repetition_number", new TableInfo.Column("repetition_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluations.put("rest_time", new TableInfo.Column("rest_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluations = new TableInfo("evaluations", _columnsEvaluations, _foreignKeysEvaluations, _indicesEvaluations);
        final TableInfo _existingEvaluations = TableInfo.read(_db, "evaluations");
        if (! _infoEvaluations.equals(_existingEvaluations)) {
          return new RoomOpenHelper.ValidationResult(false, "evaluations(it.dorriza.euleriaapp.data.Evaluations).\n"
                  + " Expected:\n" + _infoEvaluations + "\n"
                  + " Found:\n" + _existingEvaluations);
        }
        // Two entries; body_part_code is nullable, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEvalBodyParts = new HashMap<String, TableInfo.Column>(2);
        _columnsEvalBodyParts.put("body_part_id", new TableInfo.Column("body_part_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvalBodyParts.put("body_part_code", new TableInfo.Column("body_part_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvalBodyParts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvalBodyParts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvalBodyParts = new TableInfo("eval_body_parts", _columnsEvalBodyParts, _foreignKeysEvalBodyParts, _indicesEvalBodyParts);
        final TableInfo _existingEvalBodyParts = TableInfo.read(_db, "eval_body_parts");
        if (! _infoEvalBodyParts.equals(_existingEvalBodyParts)) {
          return new RoomOpenHelper.ValidationResult(false, "eval_body_parts(it.dorriza.euleriaapp.data.EvalBodyParts).\n"
                  + " Expected:\n" + _infoEvalBodyParts + "\n"
                  + " Found:\n" + _existingEvalBodyParts);
        }
        // Two entries with the same shape as eval_body_parts.
        final HashMap<String, TableInfo.Column> _columnsEvalMovements = new HashMap<String, TableInfo.Column>(2);
        _columnsEvalMovements.put("movement_id", new TableInfo.Column("movement_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvalMovements.put("movement_code", new TableInfo.Column("movement_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvalMovements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvalMovements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvalMovements = new TableInfo("eval_movements", _columnsEvalMovements, _foreignKeysEvalMovements, _indicesEvalMovements);
        final TableInfo _existingEvalMovements = TableInfo.read(_db, "eval_movements");
        if (! _infoEvalMovements.equals(_existingEvalMovements)) {
          return new RoomOpenHelper.ValidationResult(false, "eval_movements(it.dorriza.euleriaapp.data.EvalMovements).\n"
                  + " Expected:\n" + _infoEvalMovements + "\n"
                  + " Found:\n" + _existingEvalMovements);
        }
        // Five entries, all notNull true; no foreign keys are expected even though evaluation_id
        // and eval_movement_id name other tables' keys.
        final HashMap<String, TableInfo.Column> _columnsEvaluationsEvalMovements = new HashMap<String, TableInfo.Column>(5);
        _columnsEvaluationsEvalMovements.put("evaluation_eval_movement_id", new TableInfo.Column("evaluation_eval_movement_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsEvalMovements.put("evaluation_id", new TableInfo.Column("evaluation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsEvalMovements.put("eval_movement_id", new TableInfo.Column("eval_movement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsEvalMovements.put("eval_movement_graph_limit", new TableInfo.Column("eval_movement_graph_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsEvalMovements.put("is_preferred", new TableInfo.Column("is_preferred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluationsEvalMovements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluationsEvalMovements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluationsEvalMovements = new TableInfo("evaluations_eval_movements", _columnsEvaluationsEvalMovements, _foreignKeysEvaluationsEvalMovements, _indicesEvaluationsEvalMovements);
        final TableInfo _existingEvaluationsEvalMovements = TableInfo.read(_db, "evaluations_eval_movements");
        if (! _infoEvaluationsEvalMovements.equals(_existingEvaluationsEvalMovements)) {
          return new RoomOpenHelper.ValidationResult(false, "evaluations_eval_movements(it.dorriza.euleriaapp.data.EvaluationsEvalMovements).\n"
                  + " Expected:\n" + _infoEvaluationsEvalMovements + "\n"
                  + " Found:\n" + _existingEvaluationsEvalMovements);
        }
        // Two entries; side_code may be null.
        final HashMap<String, TableInfo.Column> _columnsSides = new HashMap<String, TableInfo.Column>(2);
        _columnsSides.put("side_id", new TableInfo.Column("side_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSides.put("side_code", new TableInfo.Column("side_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSides = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSides = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSides = new TableInfo("sides", _columnsSides, _foreignKeysSides, _indicesSides);
        final TableInfo _existingSides = TableInfo.read(_db, "sides");
        if (! _infoSides.equals(_existingSides)) {
          return new RoomOpenHelper.ValidationResult(false, "sides(it.dorriza.euleriaapp.data.Sides).\n"
                  + " Expected:\n" + _infoSides + "\n"
                  + " Found:\n" + _existingSides);
        }
        // Ten entries, all notNull true, including the TEXT columns session_id, side and
        // execution_date_time.
        final HashMap<String, TableInfo.Column> _columnsEvaluationsResults = new HashMap<String, TableInfo.Column>(10);
        _columnsEvaluationsResults.put("eval_result_id", new TableInfo.Column("eval_result_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResults.put("evaluation_id", new TableInfo.Column("evaluation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResults.put("body_part_id", new TableInfo.Column("body_part_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResults.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResults.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResults.put("side", new TableInfo.Column("side", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResults.put("number_repetitions", new TableInfo.Column("number_repetitions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResults.put("rest_time", new TableInfo.Column("rest_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResults.put("execution_date_time", new TableInfo.Column("execution_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResults.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluationsResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluationsResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluationsResults = new TableInfo("evaluations_results", _columnsEvaluationsResults, _foreignKeysEvaluationsResults, _indicesEvaluationsResults);
        final TableInfo _existingEvaluationsResults = TableInfo.read(_db, "evaluations_results");
        if (! _infoEvaluationsResults.equals(_existingEvaluationsResults)) {
          return new RoomOpenHelper.ValidationResult(false, "evaluations_results(it.dorriza.euleriaapp.data.EvaluationsResults).\n"
                  + " Expected:\n" + _infoEvaluationsResults + "\n"
                  + " Found:\n" + _existingEvaluationsResults);
        }
        // Eight entries, all notNull true; values is a plain map key here, with no quoting needed.
        final HashMap<String, TableInfo.Column> _columnsEvaluationsResultsValues = new HashMap<String, TableInfo.Column>(8);
        _columnsEvaluationsResultsValues.put("eval_result_value_id", new TableInfo.Column("eval_result_value_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResultsValues.put("evaluation_id", new TableInfo.Column("evaluation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResultsValues.put("evaluation_movement_id", new TableInfo.Column("evaluation_movement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResultsValues.put("side", new TableInfo.Column("side", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResultsValues.put("min", new TableInfo.Column("min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResultsValues.put("max", new TableInfo.Column("max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResultsValues.put("result_avg", new TableInfo.Column("result_avg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsResultsValues.put("values", new TableInfo.Column("values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluationsResultsValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluationsResultsValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluationsResultsValues = new TableInfo("evaluations_results_values", _columnsEvaluationsResultsValues, _foreignKeysEvaluationsResultsValues, _indicesEvaluationsResultsValues);
        final TableInfo _existingEvaluationsResultsValues = TableInfo.read(_db, "evaluations_results_values");
        if (! _infoEvaluationsResultsValues.equals(_existingEvaluationsResultsValues)) {
          return new RoomOpenHelper.ValidationResult(false, "evaluations_results_values(it.dorriza.euleriaapp.data.EvaluationResultsValues).\n"
                  + " Expected:\n" + _infoEvaluationsResultsValues + "\n"
                  + " Found:\n" + _existingEvaluationsResultsValues);
        }
        // Twelve entries, all notNull true, matching the queue's CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEvaluationsQueue = new HashMap<String, TableInfo.Column>(12);
        _columnsEvaluationsQueue.put("id_eval_queue", new TableInfo.Column("id_eval_queue", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsQueue.put("evaluation_id", new TableInfo.Column("evaluation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsQueue.put("body_part_id", new TableInfo.Column("body_part_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsQueue.put("body_part_code", new TableInfo.Column("body_part_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsQueue.put("eval_movement_id", new TableInfo.Column("eval_movement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsQueue.put("eval_movement_code", new TableInfo.Column("eval_movement_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsQueue.put("side_code", new TableInfo.Column("side_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsQueue.put("side", new TableInfo.Column("side", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsQueue.put("number_repetitions", new TableInfo.Column("number_repetitions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsQueue.put("rest_time", new TableInfo.Column("rest_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsQueue.put("graph_limit", new TableInfo.Column("graph_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationsQueue.put("both_sides", new TableInfo.Column("both_sides", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluationsQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluationsQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluationsQueue = new TableInfo("evaluations_queue", _columnsEvaluationsQueue, _foreignKeysEvaluationsQueue, _indicesEvaluationsQueue);
        final TableInfo _existingEvaluationsQueue = TableInfo.read(_db, "evaluations_queue");
        if (! _infoEvaluationsQueue.equals(_existingEvaluationsQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "evaluations_queue(it.dorriza.euleriaapp.data.EvaluationsQueue).\n"
                  + " Expected:\n" + _infoEvaluationsQueue + "\n"
                  + " Found:\n" + _existingEvaluationsQueue);
        }
        // serial has notNull true, and version and gym_tool are nullable; there are no indices, so
        // uniqueness of serial is not part of what is checked.
        final HashMap<String, TableInfo.Column> _columnsGymProductMap = new HashMap<String, TableInfo.Column>(4);
        _columnsGymProductMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGymProductMap.put("serial", new TableInfo.Column("serial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGymProductMap.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGymProductMap.put("gym_tool", new TableInfo.Column("gym_tool", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGymProductMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGymProductMap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGymProductMap = new TableInfo("gym_product_map", _columnsGymProductMap, _foreignKeysGymProductMap, _indicesGymProductMap);
        final TableInfo _existingGymProductMap = TableInfo.read(_db, "gym_product_map");
        if (! _infoGymProductMap.equals(_existingGymProductMap)) {
          return new RoomOpenHelper.ValidationResult(false, "gym_product_map(it.dorriza.euleriaapp.data.GymProductMap).\n"
                  + " Expected:\n" + _infoGymProductMap + "\n"
                  + " Found:\n" + _existingGymProductMap);
        }
        // id_saved_sequence is expected as TEXT with notNull true; a table where it was stored as
        // INTEGER would fail on the type.
        final HashMap<String, TableInfo.Column> _columnsSavedSequenceTable = new HashMap<String, TableInfo.Column>(7);
        _columnsSavedSequenceTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSequenceTable.put("id_saved_sequence", new TableInfo.Column("id_saved_sequence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSequenceTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSequenceTable.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSequenceTable.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSequenceTable.put("tools", new TableInfo.Column("tools", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedSequenceTable.put("exercises_count", new TableInfo.Column("exercises_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSequenceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedSequenceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedSequenceTable = new TableInfo("saved_sequence_table", _columnsSavedSequenceTable, _foreignKeysSavedSequenceTable, _indicesSavedSequenceTable);
        final TableInfo _existingSavedSequenceTable = TableInfo.read(_db, "saved_sequence_table");
        if (! _infoSavedSequenceTable.equals(_existingSavedSequenceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "saved_sequence_table(it.dorriza.euleriaapp.data.SavedSequenceTable).\n"
                  + " Expected:\n" + _infoSavedSequenceTable + "\n"
                  + " Found:\n" + _existingSavedSequenceTable);
        }
        // Fourteen entries, all nullable apart from the key.
        final HashMap<String, TableInfo.Column> _columnsSequenceExercisesTable = new HashMap<String, TableInfo.Column>(14);
        _columnsSequenceExercisesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("exId", new TableInfo.Column("exId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("gym_saved_sequence_exercise_id", new TableInfo.Column("gym_saved_sequence_exercise_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("ex_code", new TableInfo.Column("ex_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("seq_order", new TableInfo.Column("seq_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("repetition_todo", new TableInfo.Column("repetition_todo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("saved_sequence_id", new TableInfo.Column("saved_sequence_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("side", new TableInfo.Column("side", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("time_back", new TableInfo.Column("time_back", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("time_forth", new TableInfo.Column("time_forth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("time_rest", new TableInfo.Column("time_rest", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("time_work", new TableInfo.Column("time_work", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("tool", new TableInfo.Column("tool", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSequenceExercisesTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSequenceExercisesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSequenceExercisesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSequenceExercisesTable = new TableInfo("sequence_exercises_table", _columnsSequenceExercisesTable, _foreignKeysSequenceExercisesTable, _indicesSequenceExercisesTable);
        final TableInfo _existingSequenceExercisesTable = TableInfo.read(_db, "sequence_exercises_table");
        if (! _infoSequenceExercisesTable.equals(_existingSequenceExercisesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sequence_exercises_table(it.dorriza.euleriaapp.data.SequenceExercisesTable).\n"
                  + " Expected:\n" + _infoSequenceExercisesTable + "\n"
                  + " Found:\n" + _existingSequenceExercisesTable);
        }
        // id_saved_sequence is expected as nullable INTEGER here, unlike saved_sequence_table.
        final HashMap<String, TableInfo.Column> _columnsPersonalSequenceTable = new HashMap<String, TableInfo.Column>(6);
        _columnsPersonalSequenceTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceTable.put("id_saved_sequence", new TableInfo.Column("id_saved_sequence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceTable.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceTable.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceTable.put("started_at", new TableInfo.Column("started_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalSequenceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalSequenceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalSequenceTable = new TableInfo("personal_sequence_table", _columnsPersonalSequenceTable, _foreignKeysPersonalSequenceTable, _indicesPersonalSequenceTable);
        final TableInfo _existingPersonalSequenceTable = TableInfo.read(_db, "personal_sequence_table");
        if (! _infoPersonalSequenceTable.equals(_existingPersonalSequenceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "personal_sequence_table(it.dorriza.euleriaapp.data.PersonalSequenceTable).\n"
                  + " Expected:\n" + _infoPersonalSequenceTable + "\n"
                  + " Found:\n" + _existingPersonalSequenceTable);
        }
        // Seventeen entries, including score, state and pain beyond those of
        // sequence_exercises_table.
        final HashMap<String, TableInfo.Column> _columnsPersonalSequenceExerciseTable = new HashMap<String, TableInfo.Column>(17);
        _columnsPersonalSequenceExerciseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("exId", new TableInfo.Column("exId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("ex_code", new TableInfo.Column("ex_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("seq_order", new TableInfo.Column("seq_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("repetition_todo", new TableInfo.Column("repetition_todo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("gym_saved_sequence_exercise_id", new TableInfo.Column("gym_saved_sequence_exercise_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("saved_sequence_id", new TableInfo.Column("saved_sequence_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("side", new TableInfo.Column("side", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("time_back", new TableInfo.Column("time_back", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("time_forth", new TableInfo.Column("time_forth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("time_rest", new TableInfo.Column("time_rest", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("time_work", new TableInfo.Column("time_work", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("tool", new TableInfo.Column("tool", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalSequenceExerciseTable.put("pain", new TableInfo.Column("pain", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalSequenceExerciseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalSequenceExerciseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalSequenceExerciseTable = new TableInfo("personal_sequence_exercise_table", _columnsPersonalSequenceExerciseTable, _foreignKeysPersonalSequenceExerciseTable, _indicesPersonalSequenceExerciseTable);
        final TableInfo _existingPersonalSequenceExerciseTable = TableInfo.read(_db, "personal_sequence_exercise_table");
        if (! _infoPersonalSequenceExerciseTable.equals(_existingPersonalSequenceExerciseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "personal_sequence_exercise_table(it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable).\n"
                  + " Expected:\n" + _infoPersonalSequenceExerciseTable + "\n"
                  + " Found:\n" + _existingPersonalSequenceExerciseTable);
        }
        // Seven entries; dyna_set is expected as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsProductDynamometer = new HashMap<String, TableInfo.Column>(7);
        _columnsProductDynamometer.put("product_dynamometer_id", new TableInfo.Column("product_dynamometer_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDynamometer.put("bt_address", new TableInfo.Column("bt_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDynamometer.put("id_device", new TableInfo.Column("id_device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDynamometer.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDynamometer.put("sensor_kit", new TableInfo.Column("sensor_kit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDynamometer.put("sensor_type", new TableInfo.Column("sensor_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDynamometer.put("dyna_set", new TableInfo.Column("dyna_set", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductDynamometer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductDynamometer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductDynamometer = new TableInfo("product_dynamometer", _columnsProductDynamometer, _foreignKeysProductDynamometer, _indicesProductDynamometer);
        final TableInfo _existingProductDynamometer = TableInfo.read(_db, "product_dynamometer");
        if (! _infoProductDynamometer.equals(_existingProductDynamometer)) {
          return new RoomOpenHelper.ValidationResult(false, "product_dynamometer(it.dorriza.euleriaapp.data.ProductDynamometer).\n"
                  + " Expected:\n" + _infoProductDynamometer + "\n"
                  + " Found:\n" + _existingProductDynamometer);
        }
        // code and has_side have notNull true, and accessories is nullable.
        final HashMap<String, TableInfo.Column> _columnsStrengthEvaluationMovementTable = new HashMap<String, TableInfo.Column>(4);
        _columnsStrengthEvaluationMovementTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrengthEvaluationMovementTable.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrengthEvaluationMovementTable.put("has_side", new TableInfo.Column("has_side", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrengthEvaluationMovementTable.put("accessories", new TableInfo.Column("accessories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStrengthEvaluationMovementTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStrengthEvaluationMovementTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStrengthEvaluationMovementTable = new TableInfo("strength_evaluation_movement_table", _columnsStrengthEvaluationMovementTable, _foreignKeysStrengthEvaluationMovementTable, _indicesStrengthEvaluationMovementTable);
        final TableInfo _existingStrengthEvaluationMovementTable = TableInfo.read(_db, "strength_evaluation_movement_table");
        if (! _infoStrengthEvaluationMovementTable.equals(_existingStrengthEvaluationMovementTable)) {
          return new RoomOpenHelper.ValidationResult(false, "strength_evaluation_movement_table(it.dorriza.euleriaapp.data.StrengthEvaluationMovementTable).\n"
                  + " Expected:\n" + _infoStrengthEvaluationMovementTable + "\n"
                  + " Found:\n" + _existingStrengthEvaluationMovementTable);
        }
        // Two entries, both notNull true.
        final HashMap<String, TableInfo.Column> _columnsStrengthEvaluationBodyPartTable = new HashMap<String, TableInfo.Column>(2);
        _columnsStrengthEvaluationBodyPartTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrengthEvaluationBodyPartTable.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStrengthEvaluationBodyPartTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStrengthEvaluationBodyPartTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStrengthEvaluationBodyPartTable = new TableInfo("strength_evaluation_body_part_table", _columnsStrengthEvaluationBodyPartTable, _foreignKeysStrengthEvaluationBodyPartTable, _indicesStrengthEvaluationBodyPartTable);
        final TableInfo _existingStrengthEvaluationBodyPartTable = TableInfo.read(_db, "strength_evaluation_body_part_table");
        if (! _infoStrengthEvaluationBodyPartTable.equals(_existingStrengthEvaluationBodyPartTable)) {
          return new RoomOpenHelper.ValidationResult(false, "strength_evaluation_body_part_table(it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTable).\n"
                  + " Expected:\n" + _infoStrengthEvaluationBodyPartTable + "\n"
                  + " Found:\n" + _existingStrengthEvaluationBodyPartTable);
        }
        // Five entries, all notNull true, keyed on strength_evaluation_test_id.
        final HashMap<String, TableInfo.Column> _columnsStrengthEvaluationTestTable = new HashMap<String, TableInfo.Column>(5);
        _columnsStrengthEvaluationTestTable.put("strength_evaluation_test_id", new TableInfo.Column("strength_evaluation_test_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrengthEvaluationTestTable.put("graph_limit", new TableInfo.Column("graph_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrengthEvaluationTestTable.put("strength_evaluation_body_part_id", new TableInfo.Column("strength_evaluation_body_part_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrengthEvaluationTestTable.put("strength_evaluation_movement_id", new TableInfo.Column("strength_evaluation_movement_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrengthEvaluationTestTable.put("is_preferred", new TableInfo.Column("is_preferred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStrengthEvaluationTestTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStrengthEvaluationTestTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStrengthEvaluationTestTable = new TableInfo("strength_evaluation_test_table", _columnsStrengthEvaluationTestTable, _foreignKeysStrengthEvaluationTestTable, _indicesStrengthEvaluationTestTable);
        final TableInfo _existingStrengthEvaluationTestTable = TableInfo.read(_db, "strength_evaluation_test_table");
        if (! _infoStrengthEvaluationTestTable.equals(_existingStrengthEvaluationTestTable)) {
          return new RoomOpenHelper.ValidationResult(false, "strength_evaluation_test_table(it.dorriza.euleriaapp.data.StrengthEvaluationTestTable).\n"
                  + " Expected:\n" + _infoStrengthEvaluationTestTable + "\n"
                  + " Found:\n" + _existingStrengthEvaluationTestTable);
        }
        // professional_id is the only nullable entry; the four settings columns have notNull true.
        final HashMap<String, TableInfo.Column> _columnsForceModulePreferences = new HashMap<String, TableInfo.Column>(6);
        _columnsForceModulePreferences.put("preference_id", new TableInfo.Column("preference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceModulePreferences.put("side_code", new TableInfo.Column("side_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceModulePreferences.put("repetition_number", new TableInfo.Column("repetition_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceModulePreferences.put("work_time", new TableInfo.Column("work_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceModulePreferences.put("rest_time", new TableInfo.Column("rest_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceModulePreferences.put("professional_id", new TableInfo.Column("professional_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForceModulePreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForceModulePreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForceModulePreferences = new TableInfo("force_module_preferences", _columnsForceModulePreferences, _foreignKeysForceModulePreferences, _indicesForceModulePreferences);
        final TableInfo _existingForceModulePreferences = TableInfo.read(_db, "force_module_preferences");
        if (! _infoForceModulePreferences.equals(_existingForceModulePreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "force_module_preferences(it.dorriza.euleriaapp.data.ForceModulePreferences).\n"
                  + " Expected:\n" + _infoForceModulePreferences + "\n"
                  + " Found:\n" + _existingForceModulePreferences);
        }
        // has_been_sent is the only non-key entry with notNull true.
        final HashMap<String, TableInfo.Column> _columnsForceSession = new HashMap<String, TableInfo.Column>(9);
        _columnsForceSession.put("idForceSession", new TableInfo.Column("idForceSession", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSession.put("execution_date", new TableInfo.Column("execution_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSession.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSession.put("repetition_number", new TableInfo.Column("repetition_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSession.put("session_hash", new TableInfo.Column("session_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSession.put("strength_evaluation_body_part_id", new TableInfo.Column("strength_evaluation_body_part_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSession.put("time_rest", new TableInfo.Column("time_rest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSession.put("time_work", new TableInfo.Column("time_work", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSession.put("has_been_sent", new TableInfo.Column("has_been_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForceSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForceSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForceSession = new TableInfo("force_session", _columnsForceSession, _foreignKeysForceSession, _indicesForceSession);
        final TableInfo _existingForceSession = TableInfo.read(_db, "force_session");
        if (! _infoForceSession.equals(_existingForceSession)) {
          return new RoomOpenHelper.ValidationResult(false, "force_session(it.dorriza.euleriaapp.data.ForceSession).\n"
                  + " Expected:\n" + _infoForceSession + "\n"
                  + " Found:\n" + _existingForceSession);
        }
        // has_been_sent again carries the only non-key notNull true; avg_strength_left and
        // avg_strength_right are REAL.
        final HashMap<String, TableInfo.Column> _columnsForceSessionMuscle = new HashMap<String, TableInfo.Column>(8);
        _columnsForceSessionMuscle.put("idForceSessionMuscle", new TableInfo.Column("idForceSessionMuscle", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscle.put("avg_strength_left", new TableInfo.Column("avg_strength_left", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscle.put("avg_strength_right", new TableInfo.Column("avg_strength_right", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscle.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscle.put("session_hash", new TableInfo.Column("session_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscle.put("strength_evaluation_muscle_id", new TableInfo.Column("strength_evaluation_muscle_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscle.put("has_side", new TableInfo.Column("has_side", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscle.put("has_been_sent", new TableInfo.Column("has_been_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForceSessionMuscle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForceSessionMuscle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForceSessionMuscle = new TableInfo("force_session_muscle", _columnsForceSessionMuscle, _foreignKeysForceSessionMuscle, _indicesForceSessionMuscle);
        final TableInfo _existingForceSessionMuscle = TableInfo.read(_db, "force_session_muscle");
        if (! _infoForceSessionMuscle.equals(_existingForceSessionMuscle)) {
          return new RoomOpenHelper.ValidationResult(false, "force_session_muscle(it.dorriza.euleriaapp.data.ForceSessionMuscle).\n"
                  + " Expected:\n" + _infoForceSessionMuscle + "\n"
                  + " Found:\n" + _existingForceSessionMuscle);
        }
        // Nine entries; repetition_samples is expected as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsForceSessionMuscleRepetition = new HashMap<String, TableInfo.Column>(9);
        _columnsForceSessionMuscleRepetition.put("idForceSessionMuscleRepetition", new TableInfo.Column("idForceSessionMuscleRepetition", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscleRepetition.put("max_value", new TableInfo.Column("max_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscleRepetition.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscleRepetition.put("repetition", new TableInfo.Column("repetition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscleRepetition.put("repetition_samples", new TableInfo.Column("repetition_samples", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscleRepetition.put("session_hash", new TableInfo.Column("session_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscleRepetition.put("side_id", new TableInfo.Column("side_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscleRepetition.put("strength_evaluation_muscle_id", new TableInfo.Column("strength_evaluation_muscle_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForceSessionMuscleRepetition.put("has_been_sent", new TableInfo.Column("has_been_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForceSessionMuscleRepetition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForceSessionMuscleRepetition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForceSessionMuscleRepetition = new TableInfo("force_session_muscle_repetition", _columnsForceSessionMuscleRepetition, _foreignKeysForceSessionMuscleRepetition, _indicesForceSessionMuscleRepetition);
        final TableInfo _existingForceSessionMuscleRepetition = TableInfo.read(_db, "force_session_muscle_repetition");
        if (! _infoForceSessionMuscleRepetition.equals(_existingForceSessionMuscleRepetition)) {
          return new RoomOpenHelper.ValidationResult(false, "force_session_muscle_repetition(it.dorriza.euleriaapp.data.ForceSessionMuscleRepetition).\n"
                  + " Expected:\n" + _infoForceSessionMuscleRepetition + "\n"
                  + " Found:\n" + _existingForceSessionMuscleRepetition);
        }
        // Same entries as the force_module_preferences block; the message names the class
        // EvaluationMovementsPreferencesTable.
        final HashMap<String, TableInfo.Column> _columnsEvaluationMovementsPreferences = new HashMap<String, TableInfo.Column>(6);
        _columnsEvaluationMovementsPreferences.put("preference_id", new TableInfo.Column("preference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationMovementsPreferences.put("side_code", new TableInfo.Column("side_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationMovementsPreferences.put("repetition_number", new TableInfo.Column("repetition_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationMovementsPreferences.put("work_time", new TableInfo.Column("work_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationMovementsPreferences.put("rest_time", new TableInfo.Column("rest_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationMovementsPreferences.put("professional_id", new TableInfo.Column("professional_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluationMovementsPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluationMovementsPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluationMovementsPreferences = new TableInfo("evaluation_movements_preferences", _columnsEvaluationMovementsPreferences, _foreignKeysEvaluationMovementsPreferences, _indicesEvaluationMovementsPreferences);
        final TableInfo _existingEvaluationMovementsPreferences = TableInfo.read(_db, "evaluation_movements_preferences");
        if (! _infoEvaluationMovementsPreferences.equals(_existingEvaluationMovementsPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "evaluation_movements_preferences(it.dorriza.euleriaapp.data.EvaluationMovementsPreferencesTable).\n"
                  + " Expected:\n" + _infoEvaluationMovementsPreferences + "\n"
                  + " Found:\n" + _existingEvaluationMovementsPreferences);
        }
        // balance_evaluation_code is nullable while limit_angle and the two has_ flags have
        // notNull true.
        final HashMap<String, TableInfo.Column> _columnsBalanceEvaluations = new HashMap<String, TableInfo.Column>(5);
        _columnsBalanceEvaluations.put("balance_evaluation_id", new TableInfo.Column("balance_evaluation_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluations.put("balance_evaluation_code", new TableInfo.Column("balance_evaluation_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluations.put("limit_angle", new TableInfo.Column("limit_angle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluations.put("has_video_calibration", new TableInfo.Column("has_video_calibration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluations.put("has_side", new TableInfo.Column("has_side", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceEvaluations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBalanceEvaluations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalanceEvaluations = new TableInfo("balance_evaluations", _columnsBalanceEvaluations, _foreignKeysBalanceEvaluations, _indicesBalanceEvaluations);
        final TableInfo _existingBalanceEvaluations = TableInfo.read(_db, "balance_evaluations");
        if (! _infoBalanceEvaluations.equals(_existingBalanceEvaluations)) {
          return new RoomOpenHelper.ValidationResult(false, "balance_evaluations(it.dorriza.euleriaapp.data.BalanceEvaluationsTable).\n"
                  + " Expected:\n" + _infoBalanceEvaluations + "\n"
                  + " Found:\n" + _existingBalanceEvaluations);
        }
        // Seven entries; only professional_id is nullable besides none of the others.
        final HashMap<String, TableInfo.Column> _columnsBalanceEvaluationsPreferences = new HashMap<String, TableInfo.Column>(7);
        _columnsBalanceEvaluationsPreferences.put("preference_id", new TableInfo.Column("preference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsPreferences.put("side_code", new TableInfo.Column("side_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsPreferences.put("duration_time", new TableInfo.Column("duration_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsPreferences.put("has_eyes_open", new TableInfo.Column("has_eyes_open", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsPreferences.put("has_instability", new TableInfo.Column("has_instability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsPreferences.put("has_biofeedback", new TableInfo.Column("has_biofeedback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsPreferences.put("professional_id", new TableInfo.Column("professional_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceEvaluationsPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBalanceEvaluationsPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalanceEvaluationsPreferences = new TableInfo("balance_evaluations_preferences", _columnsBalanceEvaluationsPreferences, _foreignKeysBalanceEvaluationsPreferences, _indicesBalanceEvaluationsPreferences);
        final TableInfo _existingBalanceEvaluationsPreferences = TableInfo.read(_db, "balance_evaluations_preferences");
        if (! _infoBalanceEvaluationsPreferences.equals(_existingBalanceEvaluationsPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "balance_evaluations_preferences(it.dorriza.euleriaapp.data.BalanceEvaluationsPreferencesTable).\n"
                  + " Expected:\n" + _infoBalanceEvaluationsPreferences + "\n"
                  + " Found:\n" + _existingBalanceEvaluationsPreferences);
        }
        // Eleven entries, all notNull true.
        final HashMap<String, TableInfo.Column> _columnsBalanceEvaluationQueue = new HashMap<String, TableInfo.Column>(11);
        _columnsBalanceEvaluationQueue.put("id_eval_queue", new TableInfo.Column("id_eval_queue", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationQueue.put("balance_evaluation_id", new TableInfo.Column("balance_evaluation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationQueue.put("balance_evaluation_code", new TableInfo.Column("balance_evaluation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationQueue.put("balance_side_code", new TableInfo.Column("balance_side_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationQueue.put("balance_side_text", new TableInfo.Column("balance_side_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationQueue.put("balance_duration", new TableInfo.Column("balance_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationQueue.put("balance_limit", new TableInfo.Column("balance_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationQueue.put("balance_has_video_calib", new TableInfo.Column("balance_has_video_calib", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationQueue.put("balance_has_eyes", new TableInfo.Column("balance_has_eyes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationQueue.put("balance_has_instability", new TableInfo.Column("balance_has_instability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationQueue.put("balance_has_biofeedback", new TableInfo.Column("balance_has_biofeedback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceEvaluationQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBalanceEvaluationQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalanceEvaluationQueue = new TableInfo("balance_evaluation_queue", _columnsBalanceEvaluationQueue, _foreignKeysBalanceEvaluationQueue, _indicesBalanceEvaluationQueue);
        final TableInfo _existingBalanceEvaluationQueue = TableInfo.read(_db, "balance_evaluation_queue");
        if (! _infoBalanceEvaluationQueue.equals(_existingBalanceEvaluationQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "balance_evaluation_queue(it.dorriza.euleriaapp.data.BalanceEvaluationQueue).\n"
                  + " Expected:\n" + _infoBalanceEvaluationQueue + "\n"
                  + " Found:\n" + _existingBalanceEvaluationQueue);
        }
        // Twenty-six entries, all notNull true; this is the last table checked, so a mismatch here
        // means every earlier table matched.
        final HashMap<String, TableInfo.Column> _columnsBalanceEvaluationsResults = new HashMap<String, TableInfo.Column>(26);
        _columnsBalanceEvaluationsResults.put("balance_result_id", new TableInfo.Column("balance_result_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("euleriagym_balance_evaluation_id", new TableInfo.Column("euleriagym_balance_evaluation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("euleriagym_balance_evaluation_code", new TableInfo.Column("euleriagym_balance_evaluation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("side_id", new TableInfo.Column("side_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("execution_order", new TableInfo.Column("execution_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("eyes_open", new TableInfo.Column("eyes_open", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("instability", new TableInfo.Column("instability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("biofeedback", new TableInfo.Column("biofeedback", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("samples_x", new TableInfo.Column("samples_x", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("samples_y", new TableInfo.Column("samples_y", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("max_x", new TableInfo.Column("max_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("min_x", new TableInfo.Column("min_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("max_y", new TableInfo.Column("max_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("min_y", new TableInfo.Column("min_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("execution_datetime", new TableInfo.Column("execution_datetime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("percentage_q1", new TableInfo.Column("percentage_q1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("percentage_q2", new TableInfo.Column("percentage_q2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("percentage_q3", new TableInfo.Column("percentage_q3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("percentage_q4", new TableInfo.Column("percentage_q4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("rms", new TableInfo.Column("rms", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("sway", new TableInfo.Column("sway", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("height_of_sensor", new TableInfo.Column("height_of_sensor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceEvaluationsResults.put("hasBeenSent", new TableInfo.Column("hasBeenSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceEvaluationsResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBalanceEvaluationsResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalanceEvaluationsResults = new TableInfo("balance_evaluations_results", _columnsBalanceEvaluationsResults, _foreignKeysBalanceEvaluationsResults, _indicesBalanceEvaluationsResults);
        final TableInfo _existingBalanceEvaluationsResults = TableInfo.read(_db, "balance_evaluations_results");
        if (! _infoBalanceEvaluationsResults.equals(_existingBalanceEvaluationsResults)) {
          return new RoomOpenHelper.ValidationResult(false, "balance_evaluations_results(it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable).\n"
                  + " Expected:\n" + _infoBalanceEvaluationsResults + "\n"
                  + " Found:\n" + _existingBalanceEvaluationsResults);
        }
        // Reached only when every table compared equal; the message is null because nothing needs
        // reporting on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ed39f897f77e526306e11d1e8b073f5c", "b13a0cbd2d5e3a315d4ae344f0e94e25");
    // Pairs the builder's context and file name with the callback; in the SupportSQLite API a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration. The helper opens the file lazily on the
    // first getWritableDatabase or getReadableDatabase call, which is when the callback above
    // runs.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The table names are those whose changes observers can watch; each must match a CREATE
   * statement name exactly, including the space in failed results. Both maps are empty because the
   * schema declares no FTS shadow tables and no views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","results","exercises","version","exercisesList","LoginSession","Professional","sequences","settings","product_sensors","failed results","failedSequences","evaluations","eval_body_parts","eval_movements","evaluations_eval_movements","sides","evaluations_results","evaluations_results_values","evaluations_queue","gym_product_map","saved_sequence_table","sequence_exercises_table","personal_sequence_table","personal_sequence_exercise_table","product_dynamometer","strength_evaluation_movement_table","strength_evaluation_body_part_table","strength_evaluation_test_table","force_module_preferences","force_session","force_session_muscle","force_session_muscle_repetition","evaluation_movements_preferences","balance_evaluations","balance_evaluations_preferences","balance_evaluation_queue","balance_evaluations_results");
  }

  /**
   * Empties every entity table in one transaction but keeps the schema and room_master_table.
   * assertNotMainThread throws when called on the main thread unless the builder allowed
   * main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Uses the writable connection directly; if this is the first access it opens the file and
    // runs the open callback.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Started through RoomDatabase rather than on _db, so observers of these tables are notified
      // once the transaction ends.
      super.beginTransaction();
      // No foreign keys are declared, so the order of these deletes does not matter. DELETE leaves
      // sqlite_sequence alone, so AUTOINCREMENT tables continue from their old highest id: if
      // users last issued id 7, the next user inserted after clearing gets 8.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `results`");
      _db.execSQL("DELETE FROM `exercises`");
      _db.execSQL("DELETE FROM `version`");
      _db.execSQL("DELETE FROM `exercisesList`");
      _db.execSQL("DELETE FROM `LoginSession`");
      _db.execSQL("DELETE FROM `Professional`");
      _db.execSQL("DELETE FROM `sequences`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `product_sensors`");
      _db.execSQL("DELETE FROM `failed results`");
      _db.execSQL("DELETE FROM `failedSequences`");
      _db.execSQL("DELETE FROM `evaluations`");
      _db.execSQL("DELETE FROM `eval_body_parts`");
      _db.execSQL("DELETE FROM `eval_movements`");
      _db.execSQL("DELETE FROM `evaluations_eval_movements`");
      _db.execSQL("DELETE FROM `sides`");
      _db.execSQL("DELETE FROM `evaluations_results`");
      _db.execSQL("DELETE FROM `evaluations_results_values`");
      _db.execSQL("DELETE FROM `evaluations_queue`");
      _db.execSQL("DELETE FROM `gym_product_map`");
      _db.execSQL("DELETE FROM `saved_sequence_table`");
      _db.execSQL("DELETE FROM `sequence_exercises_table`");
      _db.execSQL("DELETE FROM `personal_sequence_table`");
      _db.execSQL("DELETE FROM `personal_sequence_exercise_table`");
      _db.execSQL("DELETE FROM `product_dynamometer`");
      _db.execSQL("DELETE FROM `strength_evaluation_movement_table`");
      _db.execSQL("DELETE FROM `strength_evaluation_body_part_table`");
      _db.execSQL("DELETE FROM `strength_evaluation_test_table`");
      _db.execSQL("DELETE FROM `force_module_preferences`");
      _db.execSQL("DELETE FROM `force_session`");
      _db.execSQL("DELETE FROM `force_session_muscle`");
      _db.execSQL("DELETE FROM `force_session_muscle_repetition`");
      _db.execSQL("DELETE FROM `evaluation_movements_preferences`");
      _db.execSQL("DELETE FROM `balance_evaluations`");
      _db.execSQL("DELETE FROM `balance_evaluations_preferences`");
      _db.execSQL("DELETE FROM `balance_evaluation_queue`");
      _db.execSQL("DELETE FROM `balance_evaluations_results`");
      // Marked successful only after all deletes; an exception from any execSQL skips this line,
      // and endTransaction then rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; if the caller had an outer transaction open,
      // endTransaction closed only the inner level and VACUUM is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so pages freed by the deletes are given back to the filesystem.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports; RoomDatabase
   * checks them against the converters supplied to the builder during initialisation. The entries
   * are in a different order from the fields, which makes no difference in a HashMap.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from a static method on the matching _Impl class, so adding a DAO means
    // adding a line here as well as a field and a getter.
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResultsDao.class, ResultsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExercisesDao.class, ExercisesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResultsExercisesDao.class, ResultsExercisesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VersionDao.class, VersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExercisesListDao.class, ExercisesListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoginSessionDao.class, LoginSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfesionalDao.class, ProfesionalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SequencesDao.class, SequencesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductSensorDao.class, ProductSensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FailedResultsDao.class, FailedResultsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FailedSequencesDao.class, FailedSequencesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvalBodyPartsDao.class, EvalBodyPartsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvaluationsDao.class, EvaluationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvalMovementsDao.class, EvalMovementsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvaluationsEvalMovementsDao.class, EvaluationsEvalMovementsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SidesDao.class, SidesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvaluationsQueueDao.class, EvaluationsQueueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvaluationsResultsDao.class, EvaluationsResultsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvaluationResultsValuesDao.class, EvaluationResultsValuesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GymProductMapDao.class, GymProductMapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SavedSequenceDao.class, SavedSequenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SequenceExercisesDao.class, SequenceExercisesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExercisesJoinDao.class, ExercisesJoinDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PersonalSequenceDao.class, PersonalSequenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PersonalSequenceExerciseDao.class, PersonalSequenceExerciseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDynamometerDao.class, ProductDynamometerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StrengthEvaluationBodyPartTableDao.class, StrengthEvaluationBodyPartTableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StrengthEvaluationTestTableDao.class, StrengthEvaluationTestTableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BalanceEvaluationsDao.class, BalanceEvaluationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StrengthEvaluationMovementTableDao.class, StrengthEvaluationMovementTableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ForceModulePreferencesDao.class, ForceModulePreferencesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvaluationMovementsPreferencesDao.class, EvaluationMovementsPreferencesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ForceSessionDao.class, ForceSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ForceSessionMuscleDao.class, ForceSessionMuscleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ForceSessionMuscleRepetitionDao.class, ForceSessionMuscleRepetitionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BalanceEvaluationsPreferencesDao.class, BalanceEvaluationsPreferencesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BalanceEvaluationQueueDao.class, BalanceEvaluationQueueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BalanceEvaluationsResultsDao.class, BalanceEvaluationsResultsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Lazily builds the DAO with double-checked locking: the unlocked read serves every call after
   * the first, and the lock is taken only while the field is still null.
   */
  @Override
  public UserDao userDao() {
    // Lock-free fast path; because the field is volatile, a non-null value read here refers to a
    // fully constructed object.
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locks on the database object itself, the same monitor every other getter uses, so no two
      // DAOs are ever being constructed at the same moment.
      synchronized(this) {
        // Re-check under the lock: another thread may have created the DAO between the unlocked
        // read and entering the block, and without this a second instance would replace the first.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        // Returned while still holding the lock, whether it was just created or found already set.
        return _userDao;
      }
    }
  }

  /**
   * Two threads racing on the first call both receive the single ResultsDao_Impl created under the
   * lock.
   */
  @Override
  public ResultsDao resultsDao() {
    if (_resultsDao != null) {
      return _resultsDao;
    } else {
      synchronized(this) {
        if(_resultsDao == null) {
          _resultsDao = new ResultsDao_Impl(this);
        }
        return _resultsDao;
      }
    }
  }

  /**
   * After the first call this returns without entering the synchronized block, so later calls cost
   * one volatile read.
   */
  @Override
  public ExercisesDao exercisesDao() {
    if (_exercisesDao != null) {
      return _exercisesDao;
    } else {
      synchronized(this) {
        if(_exercisesDao == null) {
          _exercisesDao = new ExercisesDao_Impl(this);
        }
        return _exercisesDao;
      }
    }
  }

  /**
   * Serves a DAO that has no table named after it; its instance is still constructed with this
   * database object.
   */
  @Override
  public ResultsExercisesDao resultsExercisesDao() {
    if (_resultsExercisesDao != null) {
      return _resultsExercisesDao;
    } else {
      synchronized(this) {
        if(_resultsExercisesDao == null) {
          _resultsExercisesDao = new ResultsExercisesDao_Impl(this);
        }
        return _resultsExercisesDao;
      }
    }
  }

  /**
   * No code in this class clears the field, so the VersionDao_Impl built here is kept for as long
   * as this database object exists.
   */
  @Override
  public VersionDao versionDao() {
    if (_versionDao != null) {
      return _versionDao;
    } else {
      synchronized(this) {
        if(_versionDao == null) {
          _versionDao = new VersionDao_Impl(this);
        }
        return _versionDao;
      }
    }
  }

  /**
   * Builds ExercisesListDao_Impl on first use, with the same locking as the other getters.
   */
  @Override
  public ExercisesListDao exercisesListDao() {
    if (_exercisesListDao != null) {
      return _exercisesListDao;
    } else {
      synchronized(this) {
        if(_exercisesListDao == null) {
          _exercisesListDao = new ExercisesListDao_Impl(this);
        }
        return _exercisesListDao;
      }
    }
  }

  /**
   * The cached LoginSessionDao is shared by all callers, so it must tolerate use from several
   * threads at once.
   */
  @Override
  public LoginSessionDao loginSessionDao() {
    if (_loginSessionDao != null) {
      return _loginSessionDao;
    } else {
      synchronized(this) {
        if(_loginSessionDao == null) {
          _loginSessionDao = new LoginSessionDao_Impl(this);
        }
        return _loginSessionDao;
      }
    }
  }

  @Override
  public ProfesionalDao professionaDao() {
    if (_profesionalDao != null) {
      return _profesionalDao;
    } else {
      synchronized(this) {
        if(_profesionalDao == null) {
          _profesionalDao = new ProfesionalDao_Impl(this);
        }
        return _profesionalDao;
      }
    }
  }

  /**
   * Creates SequencesDao_Impl under the shared lock, then serves it from the volatile field.
   */
  @Override
  public SequencesDao sequencesDao() {
    if (_sequencesDao != null) {
      return _sequencesDao;
    } else {
      synchronized(this) {
        if(_sequencesDao == null) {
          _sequencesDao = new SequencesDao_Impl(this);
        }
        return _sequencesDao;
      }
    }
  }

  /**
   * The three-t spelling is set by the abstract method in UserDatabase; the instance is cached in
   * _settingsDao.
   */
  @Override
  public SettingsDao setttingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }

  /**
   * Same lazy pattern; the first caller pays for construction and later callers skip the lock.
   */
  @Override
  public ProductSensorDao productSensorDao() {
    if (_productSensorDao != null) {
      return _productSensorDao;
    } else {
      synchronized(this) {
        if(_productSensorDao == null) {
          _productSensorDao = new ProductSensorDao_Impl(this);
        }
        return _productSensorDao;
      }
    }
  }

  /**
   * Creates FailedResultsDao_Impl once; a null check both outside and inside the lock prevents a
   * second instance.
   */
  @Override
  public FailedResultsDao failedResultsDao() {
    if (_failedResultsDao != null) {
      return _failedResultsDao;
    } else {
      synchronized(this) {
        if(_failedResultsDao == null) {
          _failedResultsDao = new FailedResultsDao_Impl(this);
        }
        return _failedResultsDao;
      }
    }
  }

  /**
   * Creates FailedSequencesDao_Impl once and serves it from _failedSequencesDao afterwards.
   */
  @Override
  public FailedSequencesDao failedSequencesDao() {
    if (_failedSequencesDao != null) {
      return _failedSequencesDao;
    } else {
      synchronized(this) {
        if(_failedSequencesDao == null) {
          _failedSequencesDao = new FailedSequencesDao_Impl(this);
        }
        return _failedSequencesDao;
      }
    }
  }

  /**
   * Appears before evaluationsDao() although its field is declared after _evaluationsDao; the
   * order has no effect because each getter reads only its own field.
   */
  @Override
  public EvalBodyPartsDao evalBodyPartsDao() {
    if (_evalBodyPartsDao != null) {
      return _evalBodyPartsDao;
    } else {
      synchronized(this) {
        if(_evalBodyPartsDao == null) {
          _evalBodyPartsDao = new EvalBodyPartsDao_Impl(this);
        }
        return _evalBodyPartsDao;
      }
    }
  }

  /**
   * Builds EvaluationsDao_Impl on first use under the shared lock.
   */
  @Override
  public EvaluationsDao evaluationsDao() {
    if (_evaluationsDao != null) {
      return _evaluationsDao;
    } else {
      synchronized(this) {
        if(_evaluationsDao == null) {
          _evaluationsDao = new EvaluationsDao_Impl(this);
        }
        return _evaluationsDao;
      }
    }
  }

  /**
   * Same lazy, lock-once pattern for EvalMovementsDao.
   */
  @Override
  public EvalMovementsDao evalMovementsDao() {
    if (_evalMovementsDao != null) {
      return _evalMovementsDao;
    } else {
      synchronized(this) {
        if(_evalMovementsDao == null) {
          _evalMovementsDao = new EvalMovementsDao_Impl(this);
        }
        return _evalMovementsDao;
      }
    }
  }

  /**
   * Returns one EvaluationsEvalMovementsDao_Impl per database object, created on the first call.
   */
  @Override
  public EvaluationsEvalMovementsDao evaluationsEvalMovementsDao() {
    if (_evaluationsEvalMovementsDao != null) {
      return _evaluationsEvalMovementsDao;
    } else {
      synchronized(this) {
        if(_evaluationsEvalMovementsDao == null) {
          _evaluationsEvalMovementsDao = new EvaluationsEvalMovementsDao_Impl(this);
        }
        return _evaluationsEvalMovementsDao;
      }
    }
  }

  /**
   * Lazily creates SidesDao_Impl; calls after that read the volatile field without locking.
   */
  @Override
  public SidesDao sidesDao() {
    if (_sidesDao != null) {
      return _sidesDao;
    } else {
      synchronized(this) {
        if(_sidesDao == null) {
          _sidesDao = new SidesDao_Impl(this);
        }
        return _sidesDao;
      }
    }
  }

  /**
   * Same pattern for EvaluationsQueueDao; the monitor is shared with every other getter.
   */
  @Override
  public EvaluationsQueueDao evaluationsQueueDao() {
    if (_evaluationsQueueDao != null) {
      return _evaluationsQueueDao;
    } else {
      synchronized(this) {
        if(_evaluationsQueueDao == null) {
          _evaluationsQueueDao = new EvaluationsQueueDao_Impl(this);
        }
        return _evaluationsQueueDao;
      }
    }
  }

  /**
   * Creates EvaluationsResultsDao_Impl on first call and keeps it in _evaluationsResultsDao.
   */
  @Override
  public EvaluationsResultsDao evaluationsResultsDao() {
    if (_evaluationsResultsDao != null) {
      return _evaluationsResultsDao;
    } else {
      synchronized(this) {
        if(_evaluationsResultsDao == null) {
          _evaluationsResultsDao = new EvaluationsResultsDao_Impl(this);
        }
        return _evaluationsResultsDao;
      }
    }
  }

  /**
   * The method name begins evaluationResults while its field is _evaluationResultsValuesDao; both
   * hold the same EvaluationResultsValuesDao instance.
   */
  @Override
  public EvaluationResultsValuesDao evaluationResultsValuesDao() {
    if (_evaluationResultsValuesDao != null) {
      return _evaluationResultsValuesDao;
    } else {
      synchronized(this) {
        if(_evaluationResultsValuesDao == null) {
          _evaluationResultsValuesDao = new EvaluationResultsValuesDao_Impl(this);
        }
        return _evaluationResultsValuesDao;
      }
    }
  }

  /**
   * Lazily builds GymProductMapDao_Impl with the double-checked pattern.
   */
  @Override
  public GymProductMapDao gymProductMapDao() {
    if (_gymProductMapDao != null) {
      return _gymProductMapDao;
    } else {
      synchronized(this) {
        if(_gymProductMapDao == null) {
          _gymProductMapDao = new GymProductMapDao_Impl(this);
        }
        return _gymProductMapDao;
      }
    }
  }

  /**
   * Creates SavedSequenceDao_Impl once and shares it across threads.
   */
  @Override
  public SavedSequenceDao savedSequenceDao() {
    if (_savedSequenceDao != null) {
      return _savedSequenceDao;
    } else {
      synchronized(this) {
        if(_savedSequenceDao == null) {
          _savedSequenceDao = new SavedSequenceDao_Impl(this);
        }
        return _savedSequenceDao;
      }
    }
  }

  /**
   * Same pattern for SequenceExercisesDao.
   */
  @Override
  public SequenceExercisesDao sequenceExercisesDao() {
    if (_sequenceExercisesDao != null) {
      return _sequenceExercisesDao;
    } else {
      synchronized(this) {
        if(_sequenceExercisesDao == null) {
          _sequenceExercisesDao = new SequenceExercisesDao_Impl(this);
        }
        return _sequenceExercisesDao;
      }
    }
  }

  /**
   * Returns ExercisesJoinDao under the shorter name esJoinDao required by UserDatabase; the
   * instance lives in _exercisesJoinDao.
   */
  @Override
  public ExercisesJoinDao esJoinDao() {
    if (_exercisesJoinDao != null) {
      return _exercisesJoinDao;
    } else {
      synchronized(this) {
        if(_exercisesJoinDao == null) {
          _exercisesJoinDao = new ExercisesJoinDao_Impl(this);
        }
        return _exercisesJoinDao;
      }
    }
  }

  /**
   * Lazily creates PersonalSequenceDao_Impl under the shared lock.
   */
  @Override
  public PersonalSequenceDao personalSequenceDao() {
    if (_personalSequenceDao != null) {
      return _personalSequenceDao;
    } else {
      synchronized(this) {
        if(_personalSequenceDao == null) {
          _personalSequenceDao = new PersonalSequenceDao_Impl(this);
        }
        return _personalSequenceDao;
      }
    }
  }

  /**
   * The method name ends in ExercisesDao, plural, but it returns the PersonalSequenceExerciseDao
   * held in _personalSequenceExerciseDao.
   */
  @Override
  public PersonalSequenceExerciseDao personalSequenceExercisesDao() {
    if (_personalSequenceExerciseDao != null) {
      return _personalSequenceExerciseDao;
    } else {
      synchronized(this) {
        if(_personalSequenceExerciseDao == null) {
          _personalSequenceExerciseDao = new PersonalSequenceExerciseDao_Impl(this);
        }
        return _personalSequenceExerciseDao;
      }
    }
  }

  /**
   * Creates ProductDynamometerDao_Impl on first use.
   */
  @Override
  public ProductDynamometerDao productDynamometerDao() {
    if (_productDynamometerDao != null) {
      return _productDynamometerDao;
    } else {
      synchronized(this) {
        if(_productDynamometerDao == null) {
          _productDynamometerDao = new ProductDynamometerDao_Impl(this);
        }
        return _productDynamometerDao;
      }
    }
  }

  /**
   * Returns the StrengthEvaluationBodyPartTableDao under the shorter name strengthEvalBodyPartDao.
   */
  @Override
  public StrengthEvaluationBodyPartTableDao strengthEvalBodyPartDao() {
    if (_strengthEvaluationBodyPartTableDao != null) {
      return _strengthEvaluationBodyPartTableDao;
    } else {
      synchronized(this) {
        if(_strengthEvaluationBodyPartTableDao == null) {
          _strengthEvaluationBodyPartTableDao = new StrengthEvaluationBodyPartTableDao_Impl(this);
        }
        return _strengthEvaluationBodyPartTableDao;
      }
    }
  }

  /**
   * Returns the StrengthEvaluationTestTableDao under the name strengthEvalTestDao, created once.
   */
  @Override
  public StrengthEvaluationTestTableDao strengthEvalTestDao() {
    if (_strengthEvaluationTestTableDao != null) {
      return _strengthEvaluationTestTableDao;
    } else {
      synchronized(this) {
        if(_strengthEvaluationTestTableDao == null) {
          _strengthEvaluationTestTableDao = new StrengthEvaluationTestTableDao_Impl(this);
        }
        return _strengthEvaluationTestTableDao;
      }
    }
  }

  /**
   * Builds BalanceEvaluationsDao_Impl on first use; it sits between two strength getters, which
   * has no effect on behaviour.
   */
  @Override
  public BalanceEvaluationsDao balanceEvaluationsDao() {
    if (_balanceEvaluationsDao != null) {
      return _balanceEvaluationsDao;
    } else {
      synchronized(this) {
        if(_balanceEvaluationsDao == null) {
          _balanceEvaluationsDao = new BalanceEvaluationsDao_Impl(this);
        }
        return _balanceEvaluationsDao;
      }
    }
  }

  /**
   * Returns the StrengthEvaluationMovementTableDao under the name strengthEvalMovementDao.
   */
  @Override
  public StrengthEvaluationMovementTableDao strengthEvalMovementDao() {
    if (_strengthEvaluationMovementTableDao != null) {
      return _strengthEvaluationMovementTableDao;
    } else {
      synchronized(this) {
        if(_strengthEvaluationMovementTableDao == null) {
          _strengthEvaluationMovementTableDao = new StrengthEvaluationMovementTableDao_Impl(this);
        }
        return _strengthEvaluationMovementTableDao;
      }
    }
  }

  /**
   * Same lazy pattern for ForceModulePreferencesDao.
   */
  @Override
  public ForceModulePreferencesDao forceModulePreferencesDao() {
    if (_forceModulePreferencesDao != null) {
      return _forceModulePreferencesDao;
    } else {
      synchronized(this) {
        if(_forceModulePreferencesDao == null) {
          _forceModulePreferencesDao = new ForceModulePreferencesDao_Impl(this);
        }
        return _forceModulePreferencesDao;
      }
    }
  }

  /**
   * The method name uses the singular Movement while its type and field use Movements; all refer
   * to the same cached instance.
   */
  @Override
  public EvaluationMovementsPreferencesDao evaluationMovementPreferencesDao() {
    if (_evaluationMovementsPreferencesDao != null) {
      return _evaluationMovementsPreferencesDao;
    } else {
      synchronized(this) {
        if(_evaluationMovementsPreferencesDao == null) {
          _evaluationMovementsPreferencesDao = new EvaluationMovementsPreferencesDao_Impl(this);
        }
        return _evaluationMovementsPreferencesDao;
      }
    }
  }

  /**
   * Creates ForceSessionDao_Impl once and then serves it without locking.
   */
  @Override
  public ForceSessionDao forceSessionDao() {
    if (_forceSessionDao != null) {
      return _forceSessionDao;
    } else {
      synchronized(this) {
        if(_forceSessionDao == null) {
          _forceSessionDao = new ForceSessionDao_Impl(this);
        }
        return _forceSessionDao;
      }
    }
  }

  /**
   * Same pattern for ForceSessionMuscleDao.
   */
  @Override
  public ForceSessionMuscleDao forceSessionMuscleDao() {
    if (_forceSessionMuscleDao != null) {
      return _forceSessionMuscleDao;
    } else {
      synchronized(this) {
        if(_forceSessionMuscleDao == null) {
          _forceSessionMuscleDao = new ForceSessionMuscleDao_Impl(this);
        }
        return _forceSessionMuscleDao;
      }
    }
  }

  /**
   * Lazily creates ForceSessionMuscleRepetitionDao_Impl under the shared lock.
   */
  @Override
  public ForceSessionMuscleRepetitionDao forceSessionMuscleRepetitionDao() {
    if (_forceSessionMuscleRepetitionDao != null) {
      return _forceSessionMuscleRepetitionDao;
    } else {
      synchronized(this) {
        if(_forceSessionMuscleRepetitionDao == null) {
          _forceSessionMuscleRepetitionDao = new ForceSessionMuscleRepetitionDao_Impl(this);
        }
        return _forceSessionMuscleRepetitionDao;
      }
    }
  }

  /**
   * Builds BalanceEvaluationsPreferencesDao_Impl on first use.
   */
  @Override
  public BalanceEvaluationsPreferencesDao balanceEvaluationsPreferencesDao() {
    if (_balanceEvaluationsPreferencesDao != null) {
      return _balanceEvaluationsPreferencesDao;
    } else {
      synchronized(this) {
        if(_balanceEvaluationsPreferencesDao == null) {
          _balanceEvaluationsPreferencesDao = new BalanceEvaluationsPreferencesDao_Impl(this);
        }
        return _balanceEvaluationsPreferencesDao;
      }
    }
  }

  /**
   * Creates BalanceEvaluationQueueDao_Impl once and keeps it in its volatile field.
   */
  @Override
  public BalanceEvaluationQueueDao balanceEvaluationQueueDao() {
    if (_balanceEvaluationQueueDao != null) {
      return _balanceEvaluationQueueDao;
    } else {
      synchronized(this) {
        if(_balanceEvaluationQueueDao == null) {
          _balanceEvaluationQueueDao = new BalanceEvaluationQueueDao_Impl(this);
        }
        return _balanceEvaluationQueueDao;
      }
    }
  }

  /**
   * The singular method name balanceEvaluationResultDao returns the BalanceEvaluationsResultsDao
   * cached in _balanceEvaluationsResultsDao, following the same double-checked pattern as every
   * getter above.
   */
  @Override
  public BalanceEvaluationsResultsDao balanceEvaluationResultDao() {
    if (_balanceEvaluationsResultsDao != null) {
      return _balanceEvaluationsResultsDao;
    } else {
      synchronized(this) {
        if(_balanceEvaluationsResultsDao == null) {
          _balanceEvaluationsResultsDao = new BalanceEvaluationsResultsDao_Impl(this);
        }
        return _balanceEvaluationsResultsDao;
      }
    }
  }
}
