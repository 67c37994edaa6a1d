/*
 * Supplies a static inflated view: attachToRoot is false because the FragmentManager places the
 * view in the container. The fragment holds no state, so a configuration change simply inflates
 * the layout again.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import it.dorriza.euleriaapp.R

/**
 * Detail pane shown instead of the new/edit patient form when the tablet is offline
 * (destination userDetailsListBlankFragment): the placeholder of fragment_user_details_list_blank.
 */
class UserDetailsListBlankFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_user_details_list_blank, container, false)
}
