/*
 * Wraps the single action from the new-user screen to user details as NavDirections that carry no
 * arguments.
 */
package it.dorriza.euleriaapp.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import it.dorriza.euleriaapp.R

class NewUserFragmentDirections private constructor() {
  companion object {
    fun actionNuovoUtenteFragmentToUserDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nuovoUtenteFragment_to_userDetails)
  }
}
