/*
 * Provides argument-free NavDirections for the two navigation actions that leave
 * MainActivityStartFragment.
 */
package it.dorriza.euleriaapp.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import it.dorriza.euleriaapp.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class MainActivityStartFragmentDirections private constructor() {
  companion object {
    fun actionMainActivityStartFragmentToSecondGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainActivityStartFragment_to_second_graph)

    fun xml(): NavDirections = ActionOnlyNavDirections(R.id.xml)
  }
}
