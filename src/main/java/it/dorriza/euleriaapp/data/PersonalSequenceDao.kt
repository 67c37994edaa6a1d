/*
 * Room access to personal_sequence_table, whose rows are inserted, read all at once, or wiped;
 * every call suspends.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PersonalSequenceDao {

    /**
     * A row whose primary key already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addNewPersonalSequence(sequence: PersonalSequenceTable)

    @Query("SELECT * FROM personal_sequence_table")
    suspend fun getAllThePersonalSequences(): List<PersonalSequenceTable>

    @Query("DELETE FROM personal_sequence_table")
    suspend fun clearAllDataFromPersonalSequenceTable()

}
