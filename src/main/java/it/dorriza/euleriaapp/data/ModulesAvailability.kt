/*
 * Holds one on/off flag for each of four modules as an immutable value.
 */
package it.dorriza.euleriaapp.data

data class ModulesAvailability(val exercises: Boolean, val rom_evaluation: Boolean,
    val strength_evaluation: Boolean, val balance_evaluation: Boolean)
