/*
 * Wraps one ModulesAvailability value, putting the four module flags inside a single enclosing
 * object.
 */
package it.dorriza.euleriaapp.data

data class ModulesResponseClass(val available_modules: ModulesAvailability)
