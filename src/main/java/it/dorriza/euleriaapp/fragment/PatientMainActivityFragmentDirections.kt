/*
 * Offers argument-free NavDirections for the two actions leaving the patient main screen: one
 * leads to the menu graph and the other to the patient details graph.
 */
package it.dorriza.euleriaapp.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import it.dorriza.euleriaapp.R

class PatientMainActivityFragmentDirections private constructor() {
  companion object {
    fun actionPatientMainActivityFragmentToMenuNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_patientMainActivityFragment_to_menu_nav_graph)

    fun actionPatientMainActivityFragmentToPatientDetailsNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_patientMainActivityFragment_to_patient_details_nav_graph)
  }
}
