/*
 * Defines the app's Room database, which is stored in an SQLCipher-encrypted file, together with
 * the DAO accessors Room implements and the chain of schema migrations from version 1 to 37.
 * Callers get the database through getDatabase. It builds the database once under a lock and
 * returns that same instance on every later call. When the file is opened, Room compares its
 * stored version with 37 and runs each needed migration in turn. For example, a file at version 30
 * goes through 30→31, 31→32 and so on up to 36→37. Room then checks the resulting tables against
 * the entity classes. The early steps add tables and columns. Several later steps rebuild whole
 * tables so they can rename or drop columns.
 */
package it.dorriza.euleriaapp.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import it.dorriza.euleriaapp.utils.Utils
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * The version here must equal the end version of the last migration below, which is 37. If it is
 * raised without a matching Migration passed to addMigrations, Room throws when it opens an older
 * file, because no destructive fallback is configured. Each listed entity must match, column by
 * column and by type affinity, the table the migrations leave behind. Otherwise Room's validation
 * after migration fails. With exportSchema set, Room writes each version's schema to JSON when a
 * schema location is configured for the build.
 */
@Database(entities = [Users::class, Results::class, Exercises::class, Version::class, ExercisesList::class, LoginSession::class, Profesional::class, Sequences::class, Settings::class, ProductSensor::class, FailedResults::class, FailedSequences::class, Evaluations::class, EvalBodyParts::class, EvalMovements::class, EvaluationsEvalMovements::class, Sides::class, EvaluationsResults::class, EvaluationResultsValues::class, EvaluationsQueue::class, GymProductMap::class, SavedSequenceTable::class, SequenceExercisesTable::class, PersonalSequenceTable::class, PersonalSequenceExerciseTable::class, ProductDynamometer::class, StrengthEvaluationMovementTable::class, StrengthEvaluationBodyPartTable::class, StrengthEvaluationTestTable::class, ForceModulePreferences::class, ForceSession::class, ForceSessionMuscle::class, ForceSessionMuscleRepetition::class, EvaluationMovementsPreferencesTable::class, BalanceEvaluationsTable::class, BalanceEvaluationsPreferencesTable::class, BalanceEvaluationQueue::class, BalanceEvaluationsResultsTable::class], version = 37, exportSchema = true)

abstract class UserDatabase: RoomDatabase() {

    /**
     * Room generates the bodies of these abstract accessors at compile time. Each returned DAO
     * runs its queries against this database, so every DAO shares the one encrypted file and
     * connection pool.
     */
    abstract fun userDao(): UserDao

    abstract fun evaluationMovementPreferencesDao(): EvaluationMovementsPreferencesDao

    abstract fun forceSessionDao(): ForceSessionDao

    abstract fun forceSessionMuscleDao(): ForceSessionMuscleDao

    abstract fun forceSessionMuscleRepetitionDao(): ForceSessionMuscleRepetitionDao

    abstract fun strengthEvalMovementDao(): StrengthEvaluationMovementTableDao

    abstract fun strengthEvalBodyPartDao(): StrengthEvaluationBodyPartTableDao

    abstract fun strengthEvalTestDao(): StrengthEvaluationTestTableDao

    abstract fun professionaDao(): ProfesionalDao

    abstract fun setttingsDao(): SettingsDao

    abstract fun gymProductMapDao(): GymProductMapDao

    abstract fun versionDao(): VersionDao

    abstract fun loginSessionDao(): LoginSessionDao

    abstract fun failedSequencesDao(): FailedSequencesDao

    abstract fun sequencesDao(): SequencesDao

    abstract fun resultsDao(): ResultsDao

    abstract fun resultsExercisesDao(): ResultsExercisesDao

    abstract fun failedResultsDao(): FailedResultsDao

    abstract fun sidesDao(): SidesDao

    abstract fun exercisesListDao(): ExercisesListDao

    abstract fun productSensorDao(): ProductSensorDao

    abstract fun esJoinDao(): ExercisesJoinDao

    abstract fun savedSequenceDao(): SavedSequenceDao

    abstract fun sequenceExercisesDao(): SequenceExercisesDao

    abstract fun personalSequenceDao(): PersonalSequenceDao

    abstract fun personalSequenceExercisesDao(): PersonalSequenceExerciseDao

    abstract fun productDynamometerDao(): ProductDynamometerDao

    abstract fun forceModulePreferencesDao(): ForceModulePreferencesDao

    abstract fun balanceEvaluationsDao(): BalanceEvaluationsDao

    abstract fun balanceEvaluationsPreferencesDao():BalanceEvaluationsPreferencesDao

    abstract fun balanceEvaluationQueueDao():BalanceEvaluationQueueDao

    abstract fun balanceEvaluationResultDao():BalanceEvaluationsResultsDao

    abstract fun exercisesDao(): ExercisesDao

    abstract fun evalMovementsDao(): EvalMovementsDao

    abstract fun evalBodyPartsDao(): EvalBodyPartsDao

    abstract fun evaluationsQueueDao(): EvaluationsQueueDao

    abstract fun evaluationsDao(): EvaluationsDao

    abstract fun evaluationsEvalMovementsDao(): EvaluationsEvalMovementsDao

    abstract fun evaluationsResultsDao(): EvaluationsResultsDao

    abstract fun evaluationResultsValuesDao(): EvaluationResultsValuesDao



    /**
     * Holds the state shared by all callers: the file name, the Migration objects registered in
     * buildDatabase, and the lazily built single instance.
     */
    companion object {

        private var dbName1 = "gymNotEncrypted" //fixed name

        /**
         * This is the file name handed to Room in buildDatabase. If it changes, Room opens or
         * creates a different, empty file instead of migrating the existing one.
         */
        private var dbName2 = "encrypted_gym.db" //fixed name



        /**
         * Creates the product map table. IF NOT EXISTS lets this step pass if the table already
         * exists. MIGRATION_27_28 later copies its rows into gym_product_map and drops this table,
         * so it no longer exists at version 37.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS xclinic_product_map (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , serial TEXT NOT NULL, version TEXT, xclinic_tool TEXT)")
            }
        }


        /**
         * migration executed when the table saved_sequence_table is created
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // id_saved_sequence is the only NOT NULL column besides the key, so any insert
                // into this table must supply it. exercises_count and the other columns may stay
                // NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS saved_sequence_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , id_saved_sequence TEXT NOT NULL, name TEXT, created_at TEXT, duration TEXT,tools TEXT,exercises_count INTEGER)")
            }
        }


        /**
         * migration executed when the table sequence_exercises_table is created
         */
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The time columns declared DOUBLE get REAL affinity in SQLite. MIGRATION_28_29
                // declares them REAL outright when it rebuilds this table. That step also renames
                // the column that MIGRATION_11_12 adds here.
                database.execSQL("CREATE TABLE IF NOT EXISTS sequence_exercises_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,exId INTEGER,ex_code TEXT,seq_order INTEGER,repetition_todo INTEGER,saved_sequence_id INTEGER,side TEXT,time_back DOUBLE,time_forth DOUBLE,time_rest DOUBLE,time_work DOUBLE,tool TEXT,type TEXT)")
            }
        }


        /**
         * migration executed when the xclinic_saved_sequence_id of exercisesList is added
         */
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No default is given, so every existing exercisesList row reads NULL in the new
                // column until it is written. MIGRATION_30_31 later copies this column into
                // gym_saved_sequence_id.
                database.execSQL("ALTER TABLE exercisesList ADD COLUMN xclinic_saved_sequence_id INTEGER")
            }
        }

        /**
         * migration executed when the es_type of exercisesList is added
         */
        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Like the step before, this leaves NULL in existing rows. es_type is carried
                // unchanged through the exercisesList rebuilds in MIGRATION_30_31 and
                // MIGRATION_36_37.
                database.execSQL("ALTER TABLE exercisesList ADD COLUMN es_type TEXT")

            }
        }

        /**
         * migration executed when the new columns are added in results
         */
        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            // SQLite's ALTER TABLE adds one column per statement, which is why there are seven
            // statements. Each existing results row gets NULL in every new column. The FLOAT
            // columns take REAL affinity, matching the REAL declarations used when MIGRATION_25_26
            // rebuilds the table. xclinic_saved_sequence_id is copied into gym_saved_sequence_id
            // during that rebuild.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE results ADD COLUMN xclinic_saved_sequence_id INTEGER")
                database.execSQL("ALTER TABLE results ADD COLUMN time_forth FLOAT")
                database.execSQL("ALTER TABLE results ADD COLUMN time_back FLOAT")
                database.execSQL("ALTER TABLE results ADD COLUMN time_rest FLOAT")
                database.execSQL("ALTER TABLE results ADD COLUMN time_work FLOAT")
                database.execSQL("ALTER TABLE results ADD COLUMN typology_code TEXT")
                database.execSQL("ALTER TABLE results ADD COLUMN skipped INTEGER")
            }
        }


        /**
         * migration executed when the new columns are added in failedResults
         */
        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            // The table name contains a space, so it must be quoted, and SQLite accepts backticks
            // for that. These are the same seven columns MIGRATION_6_7 added to results. Keeping
            // them here matters because MIGRATION_31_32 selects each of them from this table, and
            // it would fail if any were missing.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `failed results`  ADD COLUMN xclinic_saved_sequence_id INTEGER")
                database.execSQL("ALTER TABLE `failed results`  ADD COLUMN time_forth FLOAT")
                database.execSQL("ALTER TABLE `failed results`  ADD COLUMN time_back FLOAT")
                database.execSQL("ALTER TABLE `failed results`  ADD COLUMN time_rest FLOAT")
                database.execSQL("ALTER TABLE `failed results`  ADD COLUMN time_work FLOAT")
                database.execSQL("ALTER TABLE `failed results`  ADD COLUMN typology_code TEXT")
                database.execSQL("ALTER TABLE `failed results`  ADD COLUMN skipped INTEGER")
            }
        }


        /**
         * migration executed when the xclinic_saved_sequence_id of sequences is added
         */
        val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            // Existing sequences rows get NULL here. MIGRATION_26_27 selects this column by name
            // when it rebuilds sequences, so that step depends on this one having run.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE sequences ADD COLUMN xclinic_saved_sequence_id INTEGER")
            }
        }

        /**
         * migration executed when the xclinic_saved_sequence_id of failedSequences is added
         */
        val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This mirrors MIGRATION_8_9 for failedSequences. MIGRATION_32_33 selects this
                // column when it copies rows into the rebuilt table.
                database.execSQL("ALTER TABLE failedSequences ADD COLUMN xclinic_saved_sequence_id INTEGER")
            }
        }


        /**
         * migration executed when the tool of exercisesList is added
         */
        val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows read NULL for tool. The column is kept through both later
                // exercisesList rebuilds and stays the last column in each.
                database.execSQL("ALTER TABLE exercisesList ADD COLUMN tool TEXT")

            }
        }


        /**
         * migration executed when the xclinic_saved_sequence_exercise_id of sequence_exercises_table is added
         */
        val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get NULL. MIGRATION_28_29 copies this column into
                // gym_saved_sequence_exercise_id when it rebuilds sequence_exercises_table.
                database.execSQL("ALTER TABLE sequence_exercises_table ADD COLUMN xclinic_saved_sequence_exercise_id INTEGER")
            }
        }

        /**
         * migration executed when the xclinic_saved_sequence_exercise_id of exercisesList is added
         */
        val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get NULL. MIGRATION_30_31 selects this column into
                // gym_saved_sequence_exercise_id, so the rebuild fails if this step has not run.
                database.execSQL("ALTER TABLE exercisesList ADD COLUMN xclinic_saved_sequence_exercise_id INTEGER")
            }
        }


        /**
         * migration executed when the xclinic_saved_sequence_exercise_id of results is added
         */
        val MIGRATION_13_14: Migration = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get NULL. MIGRATION_25_26 maps this column to
                // gym_saved_sequence_exercise_id in the rebuilt results table.
                database.execSQL("ALTER TABLE results ADD COLUMN xclinic_saved_sequence_exercise_id INTEGER")
            }
        }


        /**
         * migration executed when the xclinic_saved_sequence_exercise_id of failed results is added
         */
        val MIGRATION_14_15: Migration = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The table name is quoted with backticks because of the space. MIGRATION_31_32
                // maps this column to gym_saved_sequence_exercise_id.
                database.execSQL("ALTER TABLE `failed results` ADD COLUMN xclinic_saved_sequence_exercise_id INTEGER")
            }
        }


        /**
         * migration executed when the personal_sequence_table is added
         */
        val MIGRATION_15_16: Migration = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No later migration touches personal_sequence_table. Its entity at version 37
                // must therefore still match exactly this layout, including id_saved_sequence as
                // INTEGER and all non-key columns nullable.
                database.execSQL("CREATE TABLE IF NOT EXISTS personal_sequence_table( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,id_saved_sequence INTEGER,name TEXT,score INTEGER,session_id TEXT,started_at TEXT)")
            }
        }



        /**
         * migration executed when the personal_sequence_exercise_table is added
         */
        val MIGRATION_16_17: Migration = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new table starts with the saved-sequence exercise column under its old name.
                // MIGRATION_29_30 rebuilds the table to rename it and to turn the DOUBLE time
                // columns into REAL.
                database.execSQL("CREATE TABLE IF NOT EXISTS personal_sequence_exercise_table( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,exId INTEGER,ex_code TEXT,seq_order INTEGER,repetition_todo INTEGER,xclinic_saved_sequence_exercise_id INTEGER,saved_sequence_id INTEGER,score INTEGER,side TEXT,state TEXT,time_back DOUBLE,time_forth DOUBLE,time_rest DOUBLE,time_work DOUBLE,tool TEXT,type TEXT,pain INTEGER)")
            }
        }



        /**
         * migration executed when the product_dynamometer table is added
         */
        val MIGRATION_17_18: Migration = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The key is named product_dynamometer_id, not id, and uses AUTOINCREMENT. No
                // later migration changes this table, so its entity must keep this layout.
                // dyna_set is a nullable INTEGER.
                database.execSQL("CREATE TABLE IF NOT EXISTS product_dynamometer( product_dynamometer_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,bt_address TEXT,id_device TEXT,label TEXT,sensor_kit TEXT,sensor_type TEXT,dyna_set INTEGER)")
            }
        }



        /**
         * migration executed when the strength_evaluation_movement table is added
         * strength_evaluation_body_part table is added
         */
        val MIGRATION_18_19: Migration = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both tables key on id without AUTOINCREMENT, so a row's id is whatever value is
                // inserted, or the next rowid when none is given. strength_evaluation_test_table,
                // added next, holds INTEGER columns named after these ids. No foreign-key
                // constraint links them.
                database.execSQL("CREATE TABLE IF NOT EXISTS strength_evaluation_movement_table( id INTEGER PRIMARY KEY NOT NULL ,code TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS strength_evaluation_body_part_table( id INTEGER PRIMARY KEY NOT NULL ,code TEXT NOT NULL)")
            }
        }

        /**
         * migration executed when the strength_evaluation_test table is added
         */
        val MIGRATION_19_20: Migration = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every column is NOT NULL with no default. That causes no problem at creation
                // because the table is new and empty, but each insert must supply all five values.
                database.execSQL("CREATE TABLE IF NOT EXISTS strength_evaluation_test_table( strength_evaluation_test_id INTEGER PRIMARY KEY NOT NULL ,graph_limit INTEGER NOT NULL,strength_evaluation_body_part_id INTEGER NOT NULL,strength_evaluation_movement_id INTEGER NOT NULL,is_preferred INTEGER NOT NULL)")

            }
        }

        /**
         * migration executed when the force_module_preferences table is added
         */
        val MIGRATION_20_21: Migration = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only professional_id may be NULL. side_code and the three counts must be given
                // on every insert, because they are NOT NULL without a default.
                database.execSQL("CREATE TABLE IF NOT EXISTS force_module_preferences( preference_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,side_code TEXT NOT NULL,repetition_number INTEGER NOT NULL,work_time INTEGER NOT NULL,rest_time INTEGER NOT NULL,professional_id INTEGER)")

            }
        }

        /**
         * migration executed when the strength_evaluation_movement table is added has_side field
         * && accessories field
         */
        val MIGRATION_21_22: Migration = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given.
                // DEFAULT 0 is what lets this statement run on a table that already has rows, and
                // each existing row then reads has_side as 0. accessories stays nullable and reads
                // NULL.
                database.execSQL("ALTER TABLE strength_evaluation_movement_table ADD COLUMN has_side INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE strength_evaluation_movement_table ADD COLUMN accessories TEXT")

            }
        }

        /**
         * migration executed when the force table are added
         */
        val MIGRATION_22_23: Migration = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each of the three force tables carries has_been_sent as NOT NULL DEFAULT 0, so a
                // row inserted without that column starts at 0. The tables share session_hash,
                // patient_id and muscle id columns by name only, with no foreign keys. Rows are
                // tied together by matching those values, not by any constraint.
                database.execSQL("CREATE TABLE IF NOT EXISTS force_session( idForceSession INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,execution_date TEXT,patient_id INTEGER,repetition_number INTEGER,session_hash TEXT,strength_evaluation_body_part_id INTEGER,time_rest INTEGER,time_work INTEGER,has_been_sent INTEGER NOT NULL DEFAULT 0)")
                database.execSQL("CREATE TABLE IF NOT EXISTS force_session_muscle( idForceSessionMuscle INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,avg_strength_left DOUBLE,avg_strength_right DOUBLE,patient_id INTEGER,session_hash TEXT,strength_evaluation_muscle_id INTEGER,has_side INTEGER,has_been_sent INTEGER NOT NULL DEFAULT 0)")
                database.execSQL("CREATE TABLE IF NOT EXISTS force_session_muscle_repetition( idForceSessionMuscleRepetition INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,max_value DOUBLE,patient_id INTEGER,repetition INTEGER,repetition_samples TEXT,session_hash TEXT,side_id INTEGER,strength_evaluation_muscle_id INTEGER,has_been_sent INTEGER NOT NULL DEFAULT 0)")
            }
        }

        val MIGRATION_23_24: Migration = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing settings rows take 'newton' for measuringUnit, and so does any later
                // insert that leaves the column out. The column stays nullable, so an explicit
                // NULL is still stored as NULL.
                database.execSQL("ALTER TABLE settings ADD COLUMN measuringUnit TEXT DEFAULT 'newton'")
            }
        }

        val MIGRATION_24_25: Migration = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This table has the same column layout as force_module_preferences from
                // MIGRATION_20_21, but it is a separate table with its own rows and its own
                // autoincrement sequence.
                database.execSQL("CREATE TABLE IF NOT EXISTS evaluation_movements_preferences( preference_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,side_code TEXT NOT NULL,repetition_number INTEGER NOT NULL,work_time INTEGER NOT NULL,rest_time INTEGER NOT NULL,professional_id INTEGER)")
            }
        }

        /**
         * migration executed to rebuild the results table, renaming the xclinic columns to gym ones
         */
        val MIGRATION_25_26: Migration = object : Migration(25, 26) {
            // SQLite cannot rename these columns in place on every supported version, so this step
            // rebuilds results: it creates a temporary table, copies rows by explicit column list,
            // drops the old table and renames the new one. Ids are copied as they are, so other
            // rows that store a result id still match. The two saved-sequence columns move to
            // their gym_ names. COALESCE turns a NULL has_been_sent into 0, so a row with NULL
            // there arrives with 0. Because parameters_values is NOT NULL in the new table, the
            // copy stops with a constraint error if any old row holds NULL there.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Create the new table
                database.execSQL("""
            CREATE TABLE results_temp (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                exercise_id INTEGER,
                gym_saved_sequence_exercise_id INTEGER,
                gym_saved_sequence_id INTEGER,
                patient_id INTEGER,
                session_id TEXT,
                web_id INTEGER,
                execution_date TEXT,
                notes TEXT,
                parameters TEXT,
                parameters_values TEXT NOT NULL,
                score INTEGER,
                pain INTEGER,
                rom INTEGER,
                duration INTEGER,
                file TEXT,
                fileName TEXT,
                primary_angle TEXT,
                secondary_angle TEXT,
                primary_compensation TEXT,
                max_registered_angle INTEGER,
                repetitions_done INTEGER,
                repetitions_todo INTEGER,
                time_forth REAL,
                time_back REAL,
                time_rest REAL,
                time_work REAL,
                side TEXT,
                typology_code TEXT,
                completed INTEGER,
                skipped INTEGER,
                has_been_sent INTEGER -- Allow NULL, no default
            )
        """)

                // 2. Copy data from old table to new table
                database.execSQL("""
            INSERT INTO results_temp (
                id, exercise_id, gym_saved_sequence_exercise_id, gym_saved_sequence_id, 
                patient_id, session_id, web_id, execution_date, notes, parameters, 
                parameters_values, score, pain, rom, duration, file, fileName, 
                primary_angle, secondary_angle, primary_compensation, max_registered_angle, 
                repetitions_done, repetitions_todo, time_forth, time_back, 
                time_rest, time_work, side, typology_code, completed, skipped, 
                has_been_sent
            )
            SELECT 
                id, exercise_id, xclinic_saved_sequence_exercise_id, xclinic_saved_sequence_id, 
                patient_id, session_id, web_id, execution_date, notes, parameters, 
                parameters_values, score, pain, rom, duration, file, fileName, 
                primary_angle, secondary_angle, primary_compensation, max_registered_angle, 
                repetitions_done, repetitions_todo, time_forth, time_back, 
                time_rest, time_work, side, typology_code, completed, skipped, 
                COALESCE(has_been_sent, 0) -- Handle NULL values by converting to 0 (false)
            FROM results
        """)

                // 3. Drop the old table
                database.execSQL("DROP TABLE results")

                // 4. Rename the new table to the old name
                database.execSQL("ALTER TABLE results_temp RENAME TO results")
            }
        }




        val MIGRATION_26_27: Migration = object : Migration(26, 27) {
            // Same rebuild pattern, for sequences. The SELECT names total_Score and has_Pain while
            // the new table declares total_score and has_pain. This works because SQLite matches
            // column names without regard to case. Any column of the old table that is not listed
            // is not carried over. The renamed table has no has_been_sent column.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Create the new table with the desired structure
                database.execSQL("""
            CREATE TABLE sequences_temp (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                patient_id INTEGER,
                gym_saved_sequence_id INTEGER,
                execution_date TEXT,
                session_id TEXT,
                duration INTEGER,
                total_score REAL,
                has_pain INTEGER
            )
        """)

                // 2. Copy data from the old table to the new table with column renaming
                database.execSQL("""
            INSERT INTO sequences_temp (
                id, patient_id, gym_saved_sequence_id, execution_date, session_id, duration, total_score, has_pain
            )
            SELECT 
                id, patient_id, xclinic_saved_sequence_id, execution_date, session_id, duration, total_Score, has_Pain
            FROM sequences
        """)

                // 3. Drop the old table
                database.execSQL("DROP TABLE sequences")

                // 4. Rename the new table to the original name
                database.execSQL("ALTER TABLE sequences_temp RENAME TO sequences")
            }
        }


        val MIGRATION_27_28: Migration = object : Migration(27, 28) {
            // Here the new table is created under its final name, gym_product_map. The names
            // differ, so no rename step is needed. The old tool column is copied into gym_tool
            // with ids kept. Dropping the old table afterwards leaves gym_product_map as the only
            // product map that matches the GymProductMap entity.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Create the new table with the desired structure
                database.execSQL("""
            CREATE TABLE gym_product_map (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                serial TEXT NOT NULL,
                version TEXT,
                gym_tool TEXT
            )
        """)

                // 2. Copy data from the old table to the new table
                database.execSQL("""
            INSERT INTO gym_product_map (
                id, serial, version, gym_tool
            )
            SELECT 
                id, serial, version, xclinic_tool
            FROM xclinic_product_map
        """)

                // 3. Drop the old table
                database.execSQL("DROP TABLE xclinic_product_map")
            }
        }

        val MIGRATION_28_29: Migration = object : Migration(28, 29) {
            // This rebuilds sequence_exercises_table to rename the saved-sequence exercise column
            // to its gym_ name, and declares the time columns REAL instead of DOUBLE. All other
            // columns, and every row id, are copied unchanged, in the order the explicit column
            // lists give.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Create the new table with updated schema
                database.execSQL("""
            CREATE TABLE sequence_exercises_table_temp (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                exId INTEGER,
                gym_saved_sequence_exercise_id INTEGER, -- Renamed column
                ex_code TEXT,
                seq_order INTEGER,
                repetition_todo INTEGER,
                saved_sequence_id INTEGER,
                side TEXT,
                time_back REAL,
                time_forth REAL,
                time_rest REAL,
                time_work REAL,
                tool TEXT,
                type TEXT
            )
        """)

                // 2. Copy data from the old table to the new table
                database.execSQL("""
            INSERT INTO sequence_exercises_table_temp (
                id, exId, gym_saved_sequence_exercise_id, ex_code, seq_order, repetition_todo, saved_sequence_id, 
                side, time_back, time_forth, time_rest, time_work, tool, type
            )
            SELECT 
                id, exId, xclinic_saved_sequence_exercise_id, ex_code, seq_order, repetition_todo, saved_sequence_id, 
                side, time_back, time_forth, time_rest, time_work, tool, type
            FROM sequence_exercises_table
        """)

                // 3. Drop the old table
                database.execSQL("DROP TABLE sequence_exercises_table")

                // 4. Rename the new table to the original table name
                database.execSQL("ALTER TABLE sequence_exercises_table_temp RENAME TO sequence_exercises_table")
            }
        }


        val MIGRATION_29_30: Migration = object : Migration(29, 30) {
            // This applies the same rename to personal_sequence_exercise_table, whose layout came
            // from MIGRATION_16_17. pain, state and score are carried as they are, and the DOUBLE
            // time columns are redeclared as REAL.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Create the new table with updated schema
                database.execSQL("""
            CREATE TABLE personal_sequence_exercise_table_temp (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                exId INTEGER,
                ex_code TEXT,
                seq_order INTEGER,
                repetition_todo INTEGER,
                gym_saved_sequence_exercise_id INTEGER, -- Renamed column
                saved_sequence_id INTEGER,
                score INTEGER,
                side TEXT,
                state TEXT,
                time_back REAL,
                time_forth REAL,
                time_rest REAL,
                time_work REAL,
                tool TEXT,
                type TEXT,
                pain INTEGER
            )
        """)

                // 2. Copy data from the old table to the new table
                database.execSQL("""
            INSERT INTO personal_sequence_exercise_table_temp (
                id, exId, ex_code, seq_order, repetition_todo, gym_saved_sequence_exercise_id, saved_sequence_id, 
                score, side, state, time_back, time_forth, time_rest, time_work, tool, type, pain
            )
            SELECT 
                id, exId, ex_code, seq_order, repetition_todo, xclinic_saved_sequence_exercise_id, saved_sequence_id, 
                score, side, state, time_back, time_forth, time_rest, time_work, tool, type, pain
            FROM personal_sequence_exercise_table
        """)

                // 3. Drop the old table
                database.execSQL("DROP TABLE personal_sequence_exercise_table")

                // 4. Rename the new table to the original table name
                database.execSQL("ALTER TABLE personal_sequence_exercise_table_temp RENAME TO personal_sequence_exercise_table")
            }
        }


        val MIGRATION_30_31: Migration = object : Migration(30, 31) {
            // This rebuilds exercisesList to rename both saved-sequence columns, the one added in
            // MIGRATION_4_5 and the one added in MIGRATION_12_13, to gym_ names. Every other
            // column keeps its name and type, including posSensosrs spelled as it stands.
            // MIGRATION_36_37 later changes this layout again.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Create the new table with updated schema
                database.execSQL("""
            CREATE TABLE exercisesList_temp (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                title TEXT,
                posSensosrs TEXT,
                exId INTEGER,
                gym_saved_sequence_exercise_id INTEGER, -- Renamed from xclinic_saved_sequence_exercise_id
                gym_saved_sequence_id INTEGER, -- Renamed from xclinic_saved_sequence_id
                exCode TEXT,
                image TEXT,
                rest_image TEXT,
                work_image TEXT,
                image_position_calibration TEXT,
                number_sensors INTEGER,
                instruments TEXT,
                position_calibration TEXT,
                number_of_repetitions INTEGER,
                time_forward REAL,
                time_return REAL,
                time_holding REAL,
                time_rest REAL,
                angle_max REAL,
                compensation_1_sx INTEGER,
                compensation_1_sensor INTEGER,
                compensation_1_axis INTEGER,
                compensation_1_min INTEGER,
                compensation_1_max INTEGER,
                compensation_message_1 TEXT,
                compensation_message_2 TEXT,
                movement TEXT,
                es_type TEXT,
                isBilateral INTEGER,
                only_bilateral INTEGER,
                work_description TEXT,
                body_sensor_image1 TEXT,
                body_sensor_image2 TEXT,
                section_body_sensor1 TEXT,
                section_body_sensor2 TEXT,
                label_time_forth TEXT,
                label_time_back TEXT,
                label_time_rest TEXT,
                label_time_work TEXT,
                tool TEXT
            )
        """)

                // 2. Copy data from the old table to the new table
                database.execSQL("""
            INSERT INTO exercisesList_temp (
                id, title, posSensosrs, exId, gym_saved_sequence_exercise_id, gym_saved_sequence_id, exCode, image, 
                rest_image, work_image, image_position_calibration, number_sensors, instruments, position_calibration, 
                number_of_repetitions, time_forward, time_return, time_holding, time_rest, angle_max, compensation_1_sx, 
                compensation_1_sensor, compensation_1_axis, compensation_1_min, compensation_1_max, compensation_message_1, 
                compensation_message_2, movement, es_type, isBilateral, only_bilateral, work_description, body_sensor_image1, 
                body_sensor_image2, section_body_sensor1, section_body_sensor2, label_time_forth, label_time_back, label_time_rest, 
                label_time_work, tool
            )
            SELECT 
                id, title, posSensosrs, exId, xclinic_saved_sequence_exercise_id, xclinic_saved_sequence_id, exCode, image, 
                rest_image, work_image, image_position_calibration, number_sensors, instruments, position_calibration, 
                number_of_repetitions, time_forward, time_return, time_holding, time_rest, angle_max, compensation_1_sx, 
                compensation_1_sensor, compensation_1_axis, compensation_1_min, compensation_1_max, compensation_message_1, 
                compensation_message_2, movement, es_type, isBilateral, only_bilateral, work_description, body_sensor_image1, 
                body_sensor_image2, section_body_sensor1, section_body_sensor2, label_time_forth, label_time_back, label_time_rest, 
                label_time_work, tool
            FROM exercisesList
        """)

                // 3. Drop the old table
                database.execSQL("DROP TABLE exercisesList")

                // 4. Rename the new table to the original table name
                database.execSQL("ALTER TABLE exercisesList_temp RENAME TO exercisesList")
            }
        }



        val MIGRATION_31_32: Migration = object : Migration(31, 32) {
            // The table name contains a space, so the SQL quotes it with double quotes. Inside the
            // ordinary Kotlin strings used for DROP and RENAME, those quotes are escaped as \",
            // while the raw strings above take them directly. The copy is the same as the results
            // rebuild in MIGRATION_25_26, except that has_been_sent is copied as it stands, NULLs
            // included.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Create the new table with updated schema
                database.execSQL("""
            CREATE TABLE "failed results_temp" (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                exercise_id INTEGER,
                gym_saved_sequence_exercise_id INTEGER,
                gym_saved_sequence_id INTEGER,
                patient_id INTEGER,
                session_id TEXT,
                web_id INTEGER,
                execution_date TEXT,
                notes TEXT,
                parameters TEXT,
                parameters_values TEXT NOT NULL,
                score INTEGER,
                pain INTEGER,
                rom INTEGER,
                duration INTEGER,
                file TEXT,
                fileName TEXT,
                primary_angle TEXT,
                secondary_angle TEXT,
                primary_compensation TEXT,
                max_registered_angle INTEGER,
                repetitions_done INTEGER,
                repetitions_todo INTEGER,
                time_forth REAL,
                time_back REAL,
                time_rest REAL,
                time_work REAL,
                side TEXT,
                typology_code TEXT,
                completed INTEGER,
                skipped INTEGER,
                has_been_sent INTEGER
            )
        """)

                // 2. Copy data from the old table to the new table
                database.execSQL("""
            INSERT INTO "failed results_temp" (
                id, exercise_id, gym_saved_sequence_exercise_id, gym_saved_sequence_id, patient_id, session_id, web_id, 
                execution_date, notes, parameters, parameters_values, score, pain, rom, duration, file, fileName, 
                primary_angle, secondary_angle, primary_compensation, max_registered_angle, repetitions_done, repetitions_todo, 
                time_forth, time_back, time_rest, time_work, side, typology_code, completed, skipped, has_been_sent
            )
            SELECT 
                id, exercise_id, xclinic_saved_sequence_exercise_id, xclinic_saved_sequence_id, patient_id, session_id, web_id, 
                execution_date, notes, parameters, parameters_values, score, pain, rom, duration, file, fileName, 
                primary_angle, secondary_angle, primary_compensation, max_registered_angle, repetitions_done, repetitions_todo, 
                time_forth, time_back, time_rest, time_work, side, typology_code, completed, skipped, has_been_sent
            FROM "failed results"
        """)

                // 3. Drop the old table
                database.execSQL("DROP TABLE \"failed results\"")

                // 4. Rename the new table to the original table name
                database.execSQL("ALTER TABLE \"failed results_temp\" RENAME TO \"failed results\"")
            }
        }



        val MIGRATION_32_33: Migration = object : Migration(32, 33) {
            // This rebuilds failedSequences to rename its saved-sequence column. Unlike the
            // rebuilt sequences table, total_Score and has_Pain keep their capital letters here,
            // and has_been_sent is kept. Either spelling matches in SQL, but Room's validation
            // compares the names with those of the FailedSequences entity.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Create the new table with updated schema
                database.execSQL("""
            CREATE TABLE failedSequences_temp (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                gym_saved_sequence_id INTEGER, -- Renamed column
                patient_id INTEGER,
                execution_date TEXT,
                session_id TEXT,
                duration INTEGER,
                total_Score REAL,
                has_Pain INTEGER, -- Boolean stored as INTEGER
                has_been_sent INTEGER 
            )
        """)

                // 2. Copy data from the old table to the new table
                database.execSQL("""
            INSERT INTO failedSequences_temp (
                id, gym_saved_sequence_id, patient_id, execution_date, session_id, duration, 
                total_Score, has_Pain, has_been_sent
            )
            SELECT 
                id, xclinic_saved_sequence_id, patient_id, execution_date, session_id, duration, 
                total_Score, has_Pain, has_been_sent
            FROM failedSequences
        """)

                // 3. Drop the old table
                database.execSQL("DROP TABLE failedSequences")

                // 4. Rename the new table to the original table name
                database.execSQL("ALTER TABLE failedSequences_temp RENAME TO failedSequences")
            }
        }

        val MIGRATION_33_34: Migration = object : Migration(33, 34) {
            // This creates two new tables. Room stores a Kotlin Boolean as INTEGER 0 or 1, which
            // is why the flag columns are INTEGER NOT NULL. balance_evaluations has no
            // AUTOINCREMENT, so its ids are the inserted values. The preferences table
            // autoincrements and keeps professional_id nullable.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the balance_evaluations table
                database.execSQL("""
            CREATE TABLE IF NOT EXISTS balance_evaluations (
                balance_evaluation_id INTEGER PRIMARY KEY NOT NULL,
                balance_evaluation_code TEXT,
                limit_angle INTEGER NOT NULL,
                has_video_calibration INTEGER NOT NULL,  -- Boolean stored as INTEGER
                has_side INTEGER NOT NULL                -- Boolean stored as INTEGER
            )
        """)

                // Create the balance_evaluations_preferences table
                database.execSQL("""
            CREATE TABLE IF NOT EXISTS balance_evaluations_preferences (
                preference_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                side_code TEXT NOT NULL,
                duration_time INTEGER NOT NULL,
                has_eyes_open INTEGER NOT NULL,          -- Boolean stored as INTEGER
                has_instability INTEGER NOT NULL,        -- Boolean stored as INTEGER
                has_biofeedback INTEGER NOT NULL,        -- Boolean stored as INTEGER
                professional_id INTEGER
            )
        """)
            }
        }


        val MIGRATION_34_35: Migration = object : Migration(34, 35) {
            // The queue table copies each evaluation's settings into its own row, so a queued
            // entry does not depend on the balance_evaluations or preferences rows it came from.
            // Every column except the autoincrement key is NOT NULL and must be supplied on
            // insert.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
            CREATE TABLE IF NOT EXISTS balance_evaluation_queue (
                id_eval_queue INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                balance_evaluation_id INTEGER NOT NULL,
                balance_evaluation_code TEXT NOT NULL,
                balance_side_code TEXT NOT NULL,
                balance_side_text TEXT NOT NULL,
                balance_duration INTEGER NOT NULL,
                balance_limit INTEGER NOT NULL,
                balance_has_video_calib INTEGER NOT NULL,
                balance_has_eyes INTEGER NOT NULL,
                balance_has_instability INTEGER NOT NULL,
                balance_has_biofeedback INTEGER NOT NULL
            )
        """)
            }
        }

        val MIGRATION_35_36: Migration = object : Migration(35, 36) {
            // Every column is NOT NULL with no default, so each insert must supply all of them,
            // including the four percentage columns and both sample columns. The samples are
            // stored as TEXT. The sent flag here is named hasBeenSent, unlike the has_been_sent
            // columns in other tables, and the entity's column name must match it exactly.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the balance_evaluations_results table
                database.execSQL("""
            CREATE TABLE IF NOT EXISTS balance_evaluations_results (
                balance_result_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                session_id TEXT NOT NULL,
                euleriagym_balance_evaluation_id INTEGER NOT NULL,
                euleriagym_balance_evaluation_code TEXT NOT NULL,
                side_id INTEGER NOT NULL,
                execution_order INTEGER NOT NULL,
                patient_id INTEGER NOT NULL,
                eyes_open INTEGER NOT NULL,
                instability INTEGER NOT NULL,
                biofeedback INTEGER NOT NULL,
                samples_x TEXT NOT NULL,
                samples_y TEXT NOT NULL,
                max_x REAL NOT NULL,
                min_x REAL NOT NULL,
                max_y REAL NOT NULL,
                min_y REAL NOT NULL,
                execution_datetime TEXT NOT NULL,
                percentage_q1 INTEGER NOT NULL,
                percentage_q2 INTEGER NOT NULL,
                percentage_q3 INTEGER NOT NULL,
                percentage_q4 INTEGER NOT NULL,
                rms REAL NOT NULL,
                sway REAL NOT NULL,
                duration INTEGER NOT NULL,
                height_of_sensor TEXT NOT NULL,
                hasBeenSent INTEGER NOT NULL
            )
        """)
            }
        }


        val MIGRATION_36_37: Migration = object : Migration(36, 37) {
            // This rebuilds two tables. For exercisesList, position_calibration, compensation_1_sx
            // and isBilateral are not copied, and the new compensation_1_movement column is filled
            // with NULL for every row. For example, a row that had compensation_1_sx = 1 arrives
            // with compensation_1_movement NULL and that old value gone. The exercises table gets
            // the same new column, filled with NULL. Any of its columns not named in the copy are
            // dropped. The SELECT from exercises needs every listed column to exist in the old
            // table.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. Create the new exercisesList table without the removed fields
                database.execSQL("""
            CREATE TABLE exercisesList_temp (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                title TEXT,
                posSensosrs TEXT,
                exId INTEGER,
                gym_saved_sequence_exercise_id INTEGER,
                gym_saved_sequence_id INTEGER,
                exCode TEXT,
                image TEXT,
                rest_image TEXT,
                work_image TEXT,
                image_position_calibration TEXT,
                number_sensors INTEGER,
                instruments TEXT,
                number_of_repetitions INTEGER,
                time_forward REAL,
                time_return REAL,
                time_holding REAL,
                time_rest REAL,
                angle_max REAL,
                compensation_1_movement TEXT,
                compensation_1_sensor INTEGER,
                compensation_1_axis INTEGER,
                compensation_1_min INTEGER,
                compensation_1_max INTEGER,
                compensation_message_1 TEXT,
                compensation_message_2 TEXT,
                movement TEXT,
                es_type TEXT,
                only_bilateral INTEGER,
                work_description TEXT,
                body_sensor_image1 TEXT,
                body_sensor_image2 TEXT,
                section_body_sensor1 TEXT,
                section_body_sensor2 TEXT,
                label_time_forth TEXT,
                label_time_back TEXT,
                label_time_rest TEXT,
                label_time_work TEXT,
                tool TEXT
            )
        """)

                // 2. Copy data from the old table to the new table with necessary mapping
                database.execSQL("""
            INSERT INTO exercisesList_temp (
    id, title, posSensosrs, exId, gym_saved_sequence_exercise_id, gym_saved_sequence_id,
    exCode, image, rest_image, work_image, image_position_calibration, number_sensors,
    instruments, number_of_repetitions, time_forward, time_return, time_holding, time_rest,
    angle_max, compensation_1_movement, compensation_1_sensor, compensation_1_axis,
    compensation_1_min, compensation_1_max, compensation_message_1, compensation_message_2,
    movement, es_type, only_bilateral, work_description, body_sensor_image1, body_sensor_image2,
    section_body_sensor1, section_body_sensor2, label_time_forth, label_time_back,
    label_time_rest, label_time_work, tool
)
SELECT 
    id, title, posSensosrs, exId, gym_saved_sequence_exercise_id, gym_saved_sequence_id,
    exCode, image, rest_image, work_image, image_position_calibration, number_sensors,
    instruments, number_of_repetitions, time_forward, time_return, time_holding, time_rest,
    angle_max, NULL, compensation_1_sensor, compensation_1_axis,
    compensation_1_min, compensation_1_max, compensation_message_1, compensation_message_2,
    movement, es_type, only_bilateral, work_description, body_sensor_image1, body_sensor_image2,
    section_body_sensor1, section_body_sensor2, label_time_forth, label_time_back,
    label_time_rest, label_time_work, tool
FROM exercisesList
        """)

                // 3. Drop the old exercisesList table
                database.execSQL("DROP TABLE exercisesList")

                // 4. Rename the new table to the original table name
                database.execSQL("ALTER TABLE exercisesList_temp RENAME TO exercisesList")

                // 5. Create the new exercises table
                database.execSQL("""
            CREATE TABLE exercises_temp (
                exId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                exCode TEXT,
                name TEXT,
                sensor_number INTEGER,
                sensor_1_position TEXT,
                sensor_2_position TEXT,
                tool TEXT,
                calibration_image TEXT,
                movement TEXT,
                repetition_number INTEGER,
                time_forth REAL,
                time_back REAL,
                time_rest REAL,
                time_work REAL,
                max_angle REAL,
                compensation_1_movement TEXT,
                compensation_1_sensor INTEGER,
                compenso_1_axis INTEGER,
                compensation_1_min INTEGER,
                compensation_1_max INTEGER,
                compensation_message_1 TEXT,
                compensation_message_2 TEXT,
                work_description TEXT,
                only_bilateral INTEGER,
                label_time_forth TEXT,
                label_time_back TEXT,
                label_time_rest TEXT,
                label_time_work TEXT
            )
        """)

                // 6. Copy data from the old exercises table to the new table with necessary mapping
                database.execSQL("""
            INSERT INTO exercises_temp (
    exId, exCode, name, sensor_number, sensor_1_position, sensor_2_position,
    tool, calibration_image, movement, repetition_number, time_forth, time_back,
    time_rest, time_work, max_angle, compensation_1_movement, compensation_1_sensor,
    compenso_1_axis, compensation_1_min, compensation_1_max, compensation_message_1,
    compensation_message_2, work_description, only_bilateral, label_time_forth,
    label_time_back, label_time_rest, label_time_work
)
SELECT 
    exId, exCode, name, sensor_number, sensor_1_position, sensor_2_position,
    tool, calibration_image, movement, repetition_number, time_forth, time_back,
    time_rest, time_work, max_angle, NULL, compensation_1_sensor,
    compenso_1_axis, compensation_1_min, compensation_1_max, compensation_message_1,
    compensation_message_2, work_description, only_bilateral, label_time_forth,
    label_time_back, label_time_rest, label_time_work
FROM exercises
        """)

                // 7. Drop the old exercises table
                database.execSQL("DROP TABLE exercises")

                // 8. Rename the new table to the original table name
                database.execSQL("ALTER TABLE exercises_temp RENAME TO exercises")
            }
        }



        /**
         * SQLiteDatabase.loadLibs loads SQLCipher's native code and must run before any encrypted
         * database is opened. The key is then turned into a SupportFactory that Room uses in place
         * of its default open helper. The same key must be supplied on every open, because
         * SQLCipher cannot read a file that was created with a different key.
         */
        private fun buildDatabase(context: Context): UserDatabase {

                    // boring boilerplate, but must be called
                    SQLiteDatabase.loadLibs(context);
                    // The key comes from Utils.getTheKey. If it changes between runs, the existing
                    // dbName2 file can no longer be opened.
                    val theKey = Utils.getTheKey();
                    val encryptionKey = theKey.toCharArray()
                    // SQLiteDatabase.getBytes converts the character key into the byte passphrase
                    // that SupportFactory accepts.
                    val factory = SupportFactory(SQLiteDatabase.getBytes(encryptionKey))

                    // Using applicationContext keeps the singleton from holding on to an Activity
                    // or another short-lived context. Room picks which migrations to run by their
                    // start and end versions, not by the order in addMigrations. It therefore
                    // needs an unbroken chain from any stored version up to 37, or opening fails.
                    return Room.databaseBuilder(context.applicationContext, UserDatabase::class.java, dbName2)
                        .addCallback(object : RoomDatabase.Callback() {
                            // Room calls onCreate only when the file is first created, after it
                            // has made the tables. Here it does nothing beyond the superclass
                            // call, so a new file starts empty.
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                            }
                        })
                        .addMigrations(
                            MIGRATION_1_2,
                            MIGRATION_2_3,
                            MIGRATION_3_4,
                            MIGRATION_4_5,
                            MIGRATION_5_6,
                            MIGRATION_6_7,
                            MIGRATION_7_8,
                            MIGRATION_8_9,
                            MIGRATION_9_10,
                            MIGRATION_10_11,
                            MIGRATION_11_12,
                            MIGRATION_12_13,
                            MIGRATION_13_14,
                            MIGRATION_14_15,
                            MIGRATION_15_16,
                            MIGRATION_16_17,
                            MIGRATION_17_18,
                            MIGRATION_18_19,
                            MIGRATION_19_20,
                            MIGRATION_20_21,
                            MIGRATION_21_22,
                            MIGRATION_22_23,
                            MIGRATION_23_24,
                            MIGRATION_24_25,
                            MIGRATION_25_26,
                            MIGRATION_26_27,
                            MIGRATION_27_28,
                            MIGRATION_28_29,
                            MIGRATION_29_30,
                            MIGRATION_30_31,
                            MIGRATION_31_32,
                            MIGRATION_32_33,
                            MIGRATION_33_34,
                            MIGRATION_34_35,
                            MIGRATION_35_36,
                            MIGRATION_36_37
                        )
                        // encrypted storage through SQLCipher
                        .openHelperFactory(factory)
                        .build()
        }

        @Volatile
        private var INSTANCE: UserDatabase? = null
        /**
         * The first call's context is the one used to build the database, and later calls ignore
         * their argument. No shown code resets INSTANCE, so once built it stays non-null. If
         * buildDatabase throws, the exception propagates and INSTANCE stays null for the next
         * attempt.
         */
        fun getDatabase(context: Context): UserDatabase? {

            // build the single instance under lock
            if (INSTANCE == null) {
                // The lock is the companion object, so only one thread at a time can reach
                // buildDatabase.
                synchronized(this) {
                    // This is a second check inside the lock. A thread that waited while another
                    // built the database finds INSTANCE set and skips building a second one.
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(context)
                    }
                }
            }
            // Returns the shared instance. The return type is nullable, so callers must still
            // handle null, even though the shown paths reach this line only after INSTANCE has
            // been set.
            return INSTANCE
        }
    }
}
