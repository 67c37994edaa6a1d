/*
 * Declares the Room queries behind the test table, and every method suspends. The preference
 * updates write the same is_preferred column that the count reads, so a completed update shows in
 * later counts.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StrengthEvaluationTestTableDao {
    /**
     * REPLACE overwrites a row whose test id already exists, so re-inserting a list refreshes it
     * rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllStrengthEvaluationTests(sides: List<StrengthEvaluationTestTable>)

    @Query("SELECT * FROM StrengthEvaluationTestTable")
    suspend fun getAllStrengthEvaluationTests(): List<StrengthEvaluationTestTable>?

    @Query("UPDATE StrengthEvaluationTestTable SET is_preferred = :preferenceValue WHERE strength_evaluation_test_id = :testID")
    suspend fun updateSingleTestPreference(preferenceValue: Boolean, testID: Int)

    /**
     * Sets the flag only for body parts 2 and 3, whatever the caller wants; rows for other body
     * parts are untouched.
     */
    @Query("UPDATE StrengthEvaluationTestTable SET is_preferred = :preferenceValue WHERE strength_evaluation_body_part_id == 2 OR strength_evaluation_body_part_id == 3")
    suspend fun updateAllTestPreferenceBasedOnBodyPart(preferenceValue: Boolean)

    @Query("SELECT * FROM StrengthEvaluationTestTable WHERE strength_evaluation_body_part_id == :bodyPartID")
    suspend fun getAllTestBasedOnBodyPart(bodyPartID: Int) : List<StrengthEvaluationTestTable>?

    @Query("SELECT COUNT(*) FROM StrengthEvaluationTestTable WHERE is_preferred == 1 AND strength_evaluation_body_part_id == :bodyPartID")
    suspend fun getNumberOfPreferredMuscles(bodyPartID: Int) : Int

    @Query("DELETE FROM StrengthEvaluationTestTable")
    suspend fun clearAllFromTable()
}
