/*
 * Shifts the buttons container sideways whenever the view model reports that the acquisition chart
 * opens or closes, and records that the live graph was shown. Its many listener interfaces route
 * SDK sync and dialog callbacks to it. bindViewModel can run only once the view model is set and
 * the view exists.
 */
package it.dorriza.euleriaapp.fragment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import kotlin.random.Random

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface, DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    private var fragmentBinding: FragmentAcquisitionBinding? = null

    //View Model for data
    private var mDataViewModel: DataViewModel? = null

    // Moves the buttons aside while the live graph is open
    private fun bindViewModel() {
        // Tied to the view's lifecycle, so updates stop when the view is destroyed. Calling this
        // before the view exists throws.
        mDataViewModel!!.isAcquisitionChartOpen.observe(viewLifecycleOwner) { status ->
            if (status) {
                // Set only on the true branch and never cleared here, so it stays true once the
                // chart has opened.
                mDataViewModel?.setWasLiveGraphFragementOpen(true)
                // The binding and its layout params must be non-null here, or the non-null cast
                // fails.
                val params: ViewGroup.MarginLayoutParams =
                    fragmentBinding?.buttons?.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    0,
                    0,
                    Utils.changeDPinPX(500, requireContext()),
                    Utils.changeDPinPX(60, requireContext())
                )
                // Reassigning the params is what applies the new margins to the layout.
                fragmentBinding?.buttons?.layoutParams = params

            } else {
                val params: ViewGroup.MarginLayoutParams =
                    fragmentBinding?.buttons?.layoutParams as ViewGroup.MarginLayoutParams
                // Closing the chart shrinks the right margin from 500dp back to 60dp.
                params.setMargins(
                    0, 0,
                    Utils.changeDPinPX(60, requireContext()),
                    Utils.changeDPinPX(60, requireContext())
                )
                fragmentBinding?.buttons?.layoutParams = params
            }
        }
    }

    companion object {

        /**
         * Fixed at 1 and shared by all instances through the companion object.
         */
        val measurementMode: Int = 1
    }

}
