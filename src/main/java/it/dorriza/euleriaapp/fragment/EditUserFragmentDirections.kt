/*
 * Wraps one navigation action id in an ActionOnlyNavDirections, which carries no arguments, for a
 * NavController to navigate with.
 */
package it.dorriza.euleriaapp.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import it.dorriza.euleriaapp.R

/**
 * The private constructor blocks instances, so callers use the companion function instead.
 */
class EditUserFragmentDirections private constructor() {
  companion object {
    fun actionEditUserFragmentToUserDetailsListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editUserFragment_to_userDetailsListFragment)
  }
}
