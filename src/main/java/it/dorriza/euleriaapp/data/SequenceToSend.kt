/*
 * Wraps a single Sequences entity in a container whose one field is named sequence.
 */
package it.dorriza.euleriaapp.data

data class SequenceToSend(
    val sequence: Sequences
)
