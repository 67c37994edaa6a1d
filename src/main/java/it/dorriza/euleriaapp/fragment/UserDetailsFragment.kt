/*
 * Inflates one layout per view creation and hands it to the FragmentManager, which attaches it.
 * There are no fields, listeners or view models, so nothing needs clearing when the view is
 * destroyed.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import it.dorriza.euleriaapp.R

/**
 * Detail pane of the Users section before a patient is picked (destination userDetails): shows
 * the no-patient placeholder of fragment_user_details.
 */
class UserDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_user_details, container, false)
}
