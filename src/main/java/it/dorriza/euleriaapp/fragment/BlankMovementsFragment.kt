/*
 * Inflates a fixed layout without attaching it to the container, since the FragmentManager adds
 * the returned view itself. It keeps no state, binding or view model, so recreating it only
 * inflates again.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import it.dorriza.euleriaapp.R

/**
 * Detail pane of the Evaluation section before an evaluation is picked (destination
 * blankMovementsFragment): shows fragment_blank_movements.
 */
class BlankMovementsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_blank_movements, container, false)
}
