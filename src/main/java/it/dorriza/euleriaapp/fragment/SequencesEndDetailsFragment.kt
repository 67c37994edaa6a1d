/*
 * Returns the inflated layout as this fragment's view, unattached, because the FragmentManager
 * inserts it into the container. Nothing is bound, observed or stored, so recreation just repeats
 * the inflation.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import it.dorriza.euleriaapp.R

/**
 * Screen shown when a program's last exercise ends (destinations sequencesEndDetailsFragment and
 * sequencesEndDetailsFragment2): the layout fragment_sequences_end_details.
 */
class SequencesEndDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sequences_end_details, container, false)
}
