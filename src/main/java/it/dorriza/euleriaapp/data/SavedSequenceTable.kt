package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Local key is generated; the sequence's own id is kept separately as text.
 */
@Entity(tableName = "table_saved_sequences")
data class SavedSequenceTable(

    // chiave primaria
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    // identificativo sequenza salvata
    val id_saved_sequence: String,

    // nome della sequenza salvata

    val name: String?,

    // data di creazione della sequenza
    val created_at: String?,

    // durata della sequenza
    val duration: String?,

    // strumenti necessari per la sequenza
    val tools: String?,

    // numero di esercizi da completare nella sequenza
    val exercises_count: Int?
)
