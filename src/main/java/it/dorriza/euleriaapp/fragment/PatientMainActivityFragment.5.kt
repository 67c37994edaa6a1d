/*
 * Handles sensor kit selection for a patient from two recycler lists, and resends failed sequences
 * one at a time. A row click marks that row selected and resets the other visible rows to the
 * normal UI. It then shows the active use-kit button and stores the kit and its adapter position.
 * Both row listeners do nothing while isConnectiongToKit is true. The buttons all report clicks to
 * this fragment as its View.OnClickListener. sendNextFailedSequence reads listOfFailedSequences
 * and lsVM.logSession, and passes one entry at the given index to ntVW.
 */
package it.dorriza.euleriaapp.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.SensorsListAdapter
import it.dorriza.euleriaapp.data.FailedSequences
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.SequenceToSend
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog

class PatientMainActivityFragment : Fragment(),
    DotScannerCallback,
    View.OnClickListener,
    SensorClickInterface,
    ScanClickInterface,
    BatteryChangedInterface,
    DotDeviceCallback,
    DotMeasurementCallback,
    LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {

    /* VARIABLES */
    private val TAG: String = this::class.java.simpleName
    /**
     * While true, both item click listeners skip their whole body, so the selection cannot change
     * during a connection attempt.
     */
    private var isConnectiongToKit = false
    /**
     * Every access goes through a safe call, so once this is null the UI updates here become
     * no-ops instead of throwing.
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null

    /**
     * Written by both list listeners, so it holds whichever kit was clicked last, from either
     * list.
     */
    private var selectedKit: ProductSensor? = null
    /**
     * Adapter index of the last clicked row; it stays 0 until a row is clicked.
     */
    private var selectedKitPositionInAdapter: Int = 0

    private var listOfFailedSequences: List<FailedSequences>? = null
    /**
     * Only ever reset to 0 here, either when the index passes the end of the list or when nothing
     * can be sent.
     */
    private var contListOfFailedSequences: Int = 0


    /**
     * Installs row click handlers on the selection adapter and the change adapter. Both handlers
     * share the same steps but differ in which views they notify and which buttons they show.
     */
    private fun setTheDifferentHardwareAdaptersClickListeners () {
        getHardwareAdapterForSelection().setItemClickListener { productSet, item, position ->
            if (!isConnectiongToKit) {
                KotlinLogger.logInfo(TAG + " a kit was selected")
                item.setSelectionUI()
                item.adapterReference.updateSelectionList(position, true)
                // reset the other visible sensors to the normal UI
                getHardwareAdapterForSelection().let {
                    val itemCount = it.itemCount
                    // findViewHolderForAdapterPosition returns null for rows that are not bound on
                    // screen, so only visible rows are reset. For example, with 10 items and 4 on
                    // screen, at most 3 other rows change.
                    for(i in 0 until itemCount){
                        val temp = fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForAdapterPosition(i) as SensorsListAdapter.SensorsViewHolder?
                        if (temp != null && i != item.adapterPosition) {
                            temp.setNormalUI()
                            temp.setTheUiToNormalFromConnection()
                            // In the selection list, each reset row is notified so it is rebound
                            // with the normal UI.
                            getHardwareAdapterForSelection().notifyItemChanged(i)
                        }
                    }
                }
                fragmentBinding?.useKitButtonActivePatient?.visibility = View.VISIBLE
                fragmentBinding?.useKitButtonPatient?.visibility = View.GONE
                selectedKit = productSet
                selectedKitPositionInAdapter = position
            }
        }

        getHardwareAdapterForChange().setItemClickListener { productSet, item, position ->
            if (!isConnectiongToKit) {
                KotlinLogger.logInfo(TAG + " a kit was selected")
                item.setSelectionUI()
                item.adapterReference.updateSelectionList(position, true)
                // reset the other visible sensors to the normal UI
                getHardwareAdapterForChange().let {
                    val itemCount = it.itemCount
                    for(i in 0 until itemCount){
                        val temp = fragmentBinding?.recyclerSensorChangeSelectionPatient?.findViewHolderForAdapterPosition(i) as SensorsListAdapter.SensorsViewHolder?
                        if (temp != null && i != item.adapterPosition) {
                            temp.setNormalUI()
                            temp.setTheUiToNormalFromConnection()
                        }
                    }
                }
                // Unlike the selection list, only the clicked row is notified here; the other rows
                // keep the UI that was set directly on their holders.
                getHardwareAdapterForChange().notifyItemChanged(position)
                fragmentBinding?.isConnectingButton?.visibility = View.GONE
                fragmentBinding?.useKitButtonActivePatient?.visibility = View.VISIBLE
                // The change flow also relabels the active button with the withKit string and
                // hides the connecting and confirm buttons.
                fragmentBinding?.useKitButtonActivePatient?.text = resources.getString(R.string.withKit)
                fragmentBinding?.useKitButtonPatient?.visibility = View.GONE
                fragmentBinding?.confirmKitButtonActivePatient?.visibility = View.GONE
                selectedKit = productSet
                selectedKitPositionInAdapter = position
            }
        }
    }

    /**
     * Points all twelve buttons at this fragment, so one onClick handler receives every one of
     * these clicks.
     */
    private fun setTHeButtonsClickListeners () {
        fragmentBinding?.useKitButtonActivePatient?.setOnClickListener(this)
        fragmentBinding?.confirmKitButtonActivePatient?.setOnClickListener(this)
        fragmentBinding?.cancelKitChangeButtonPatient?.setOnClickListener(this)
        fragmentBinding?.refreshButtonPatient?.setOnClickListener(this)
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.setOnClickListener(this)
        fragmentBinding?.changeKitButtonKitProblemActivePatient?.setOnClickListener(this)
        fragmentBinding?.changeKitButtonInExerciseActive?.setOnClickListener(this)
        fragmentBinding?.saveAndExitKitButton?.setOnClickListener(this)
        fragmentBinding?.buttonExitFromKit?.setOnClickListener(this)
        fragmentBinding?.changeKitButtonInCalibPatient?.setOnClickListener(this)
        fragmentBinding?.saveAndExitInCalibButtonPatient?.setOnClickListener(this)
        fragmentBinding?.retryRicalibActivePatient?.setOnClickListener(this)
    }


    /**
     * Sends the entry at the given index as a SequenceToSend whose Sequences has a null second
     * field. For example, with 3 failed sequences, index 1 sends the second entry. Index 3 sends
     * nothing and sets the counter back to 0.
     */
    private fun sendNextFailedSequence(indexOfFailedSequences: Int) {
        if (lsVM.logSession != null && listOfFailedSequences?.size!! > 0) {
            if (indexOfFailedSequences < listOfFailedSequences?.size!!) {
                ntVW.sendFailedSequence2(lsVM.logSession!!,
                    SequenceToSend(
                        Sequences(
                            listOfFailedSequences!![indexOfFailedSequences].id,
                            null,
                            listOfFailedSequences!![indexOfFailedSequences].patient_id,
                            listOfFailedSequences!![indexOfFailedSequences].execution_date,
                            listOfFailedSequences!![indexOfFailedSequences].session_id,
                            listOfFailedSequences!![indexOfFailedSequences].duration,
                            listOfFailedSequences!![indexOfFailedSequences].total_score,
                            listOfFailedSequences!![indexOfFailedSequences].has_pain
                        )
                    ))
            } else contListOfFailedSequences = 0
        } else contListOfFailedSequences = 0
    }

}
