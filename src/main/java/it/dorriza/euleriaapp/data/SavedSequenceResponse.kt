/*
 * Wraps the saved sequences in one list held under the saved_sequences field.
 */
package it.dorriza.euleriaapp.data

data class SavedSequenceResponse(
    val saved_sequences: List<SavedSequence>
)
