/*
 * Builds the ordered exercise list for the patient's associated tool and maps sensor battery
 * levels to icons for two sensors. esSequenceCreation reads the shared fields listOfPersonalEs,
 * myAssociatedTool and sequenceId, appends the matching exercises to esList, and finally hands the
 * converted list to a view model for insertion. The lateinit fields must be assigned before that
 * call. The battery setters choose a drawable by percentage band and write it into the nullable
 * view binding.
 */
package it.dorriza.euleriaapp.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ExercisesJoin
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import kotlinx.coroutines.launch

class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback, LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {

    /**
     * Nullable binding; every access uses safe calls, so the battery setters do nothing while it
     * is null.
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null
    private var isToolPresent: Boolean = false
    /**
     * Must be assigned before esSequenceCreation runs, or reading it throws
     * UninitializedPropertyAccessException inside the coroutine.
     */
    lateinit var myAssociatedTool: String
    /**
     * Defaults to 0 and is passed unchanged to every exercise query.
     */
    var sequenceId = 0
    /**
     * esSequenceCreation only appends here and never clears it, so a second call adds the same
     * exercises again.
     */
    lateinit var esList: MutableList<ExercisesJoin>
    lateinit var listOfPersonalEs: ArrayList<PersonalSequenceExerciseTable>


    /**
     * Runs in lifecycleScope, so the work is cancelled with the fragment's lifecycle. Order
     * example with myAssociatedTool "A": for [A, A, free_body(pending)], myLastIndex is 1 and slot
     * 2 is pending free_body, so A's exercises go first. For [free_body(pending), A], slot
     * myLastIndex+1 is out of range and index is 1, so free_body goes first.
     */
    fun esSequenceCreation() {
        lifecycleScope.launch {
            // Set as soon as the coroutine starts, before any query returns.
            isToolPresent = true
            /* there is at least one free body exercise */
            if (listOfPersonalEs.any { it.tool == "free_body" && it.state == null }) {
                /* index corresponds to the first occurrence of the current tool */
                val index = listOfPersonalEs.indexOfFirst { it.tool == myAssociatedTool }

                /* myLastIndex corresponds to the last occurrence of the current tool */
                val myLastIndex = listOfPersonalEs.indexOfLast { it.tool == myAssociatedTool }

                /* free body exercises right after the last exercise of the current tool */
                if (myLastIndex + 1 < listOfPersonalEs.size && myLastIndex != -1 // -1: current tool es not there
                    && listOfPersonalEs[myLastIndex + 1].tool == "free_body"
                    && listOfPersonalEs[myLastIndex + 1].state == null) {

                    // Tool block followed by free_body: the tool's exercises are added first so
                    // the appended order matches the sequence.
                    esList.addAll(getEsJoinVM().getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, myAssociatedTool))
                    esList.addAll(getEsJoinVM().getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, "free_body"))

                    /* free body exercises right before the first exercise of the current tool */
                } else if (index != -1 && index - 1 >= 0 // -1: current tool es not there
                    && listOfPersonalEs[index - 1].tool == "free_body"
                    && listOfPersonalEs[index - 1].state == null) {
                    // Free_body block precedes the tool: reversed order, free_body exercises
                    // first.
                    esList.addAll(getEsJoinVM().getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, "free_body"))
                    esList.addAll(getEsJoinVM().getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, myAssociatedTool))
                } else {
                    esList.addAll(getEsJoinVM().getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, myAssociatedTool))
                }
                /* the tool is present in the assigned sequence and it doesn't have the free_body exercises */
            } else {
                // If free_body exercises are pending but neither neighbour of the tool's block is
                // one, the inner else above adds only the tool's exercises.
                esList.addAll(getEsJoinVM().getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, myAssociatedTool))
            }
            // Converted and inserted once, after every query has finished; the insertion order
            // follows esList.
            getMListaEsViewModel().insertList(createTheListOfExercises(esList))
        }
    }

    /**
     * Percentage bands: 90 and up is full, 70–89 is 75, 45–69 is 50, 20–44 is 25, and anything
     * below 20, including negatives, is 0. For example, 89 shows the 75 icon and 20 shows the 25
     * icon.
     */
    private fun setTheBatteryForSensor1(batteryValue: Int) {
        when {
            batteryValue >= 90 -> {
                fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_100_black))
            }

            batteryValue >= 70 -> {
                fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_75_black))
            }

            batteryValue >= 45 -> {
                fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_50_black))
            }

            batteryValue >= 20 -> {
                fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_25_black))
            }

            else -> {
                fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_0_black))
            }
        }
    }

    /**
     * Uses the same bands as setTheBatteryForSensor1; change both together so the two sensors read
     * alike.
     */
    private fun setTheBatteryForSensor2(batteryValue: Int) {
        when {
            batteryValue >= 90 -> {
                fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_100_black))
            }

            batteryValue >= 70 -> {
                fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_75_black))
            }

            batteryValue >= 45 -> {
                fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_50_black))
            }

            batteryValue >= 20 -> {
                fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_25_black))
            }

            else -> {
                fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_0_black))
            }
        }
    }
}
