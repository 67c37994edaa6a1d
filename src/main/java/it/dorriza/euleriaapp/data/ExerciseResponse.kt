/*
 * Wraps a list of Exercises in a single response data class.
 */
package it.dorriza.euleriaapp.data

data class ExerciseResponse(
    val exercises: List<Exercises>
)
