package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedSequenceDao {

    /**
     * With id left at 0 Room generates a new key, so REPLACE never merges rows sharing
     * id_saved_sequence.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addNewSavedSequence(sequence: SavedSequenceTable)

    // flusso osservabile di tutte le sequenze salvate
    @Query("SELECT * FROM table_saved_sequences")
    fun getAllTheSavedSequencesFlow(): Flow<List<SavedSequenceTable>>

    // qui servirebbero tutte quante
    @Query("SELECT * FROM table_saved_sequences")
    suspend fun getAllTheSavedSequences(): List<SavedSequenceTable>

    // svuota la tabella delle sequenze salvate
    @Query("DELETE FROM table_saved_sequences")
    suspend fun clearAllDataFromSavedSequenceTable()



}
