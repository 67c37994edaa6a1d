/*
 * Wraps one ResultsExercises as a list entry with type code 1, the same code
 * PatientHomeListAdapter assigns to this class.
 */
package it.dorriza.euleriaapp.adapter

import it.dorriza.euleriaapp.data.ResultsExercises

class ListItemPatientHome(resultsExercises: ResultsExercises): ListItem() {

    private var resultExercise: ResultsExercises = resultsExercises

    override val type: Int
        get() = 1

    fun getResult() : ResultsExercises {
        return resultExercise
    }
    
}
