/*
 * Wraps a fragment as a producer that always returns that same fragment.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(
        private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
