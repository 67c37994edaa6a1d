/*
 * Holds one repetition's maximum value, repetition number and side id, each nullable.
 */
package it.dorriza.euleriaapp.data

data class StrengthMuscleRepetitionResult(
    val max_value: Double?,
    val repetition: Int?,
    val side_id: Int?
)
