/*
 * Provides NavDirections without arguments for the two actions that lead from the professional
 * login to a client login destination.
 */
package it.dorriza.euleriaapp.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import it.dorriza.euleriaapp.R

class ProfessionalLoginDirections private constructor() {
  companion object {
    /**
     * Uses a different action id from the method below, so each method can lead to its own
     * destination.
     */
    fun actionProfessionalLoginToClientLogin2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_professionalLogin_to_clientLogin2)

    fun actionProfessionalLoginToClientLogin(): NavDirections =
        ActionOnlyNavDirections(R.id.action_professionalLogin_to_clientLogin)
  }
}
