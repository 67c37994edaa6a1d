package it.dorriza.euleriaapp.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class PatientMainActivityFragment :
    Fragment(),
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

    private var fragmentBinding: FragmentPatientMainActivityBinding? = null
    private var hasKitProblemComeFromExercise = false
    var mExerciseInformation: ExerciseDetailViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null

    private lateinit var toolAssociatedDialog: ToolAssociatedDialog
    private lateinit var toolAssociatedNotPresent: ToolAssociatedNotInSequenceDialog

    var myAssociatedTool: String? = null
    var listOfPersonalEs: ArrayList<PersonalSequenceExerciseTable> = ArrayList()
    var listOfTablets: ArrayList<String> = ArrayList()

    // Nasconde la mascherina e decide se avviare il prossimo esercizio della sequenza o mostrare il dialog del tool
    private fun timeoutPopUp() {
        // Every view change and dialog below runs on the UI thread. If the fragment has no
        // activity, nothing runs at all.
        activity?.runOnUiThread {
            fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
            fragmentBinding?.layoutKitSelectionPatient?.visibility = View.GONE
            fragmentBinding?.layoutRecyclerContainerPatient?.visibility = View.GONE
            // The kit-problem flag is consumed once here, so the problem banner is hidden only
            // after a kit issue raised during an exercise.
            if (hasKitProblemComeFromExercise) {
                hasKitProblemComeFromExercise = false
                fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.GONE
                mUserInformation?.kitConnectionProblem?.value = false
            }

            if (mExerciseInformation?.hasAnAlreadyStartedSequence == true && !mExerciseInformation?.patientIsDoingProgram!!) {
                // The next step is the first exercise with no state, skipping "free_body"
                // exercises. Every tool comparison below uses the lowercased name, so
                // listOfTablets and myAssociatedTool only match if they hold lowercase values.
                val firstEWithoutAState =
                    listOfPersonalEs.find { it.state == null && it.tool?.lowercase() != "free_body" }
                var setOfExerciseNextToDo: MutableSet<String> = mutableSetOf()
                listOfPersonalEs.forEach { elementIv -> setOfExerciseNextToDo.add(elementIv.tool!!) }

                if (firstEWithoutAState != null) {
                    // Se il prossimo tool è nella lista dei tablet e io ne ho uno associato uguale all'esercizio successivo da fare alla sequenza, allora devo far partire l'esercizio
                    if (firstEWithoutAState.tool!!.lowercase() in listOfTablets && myAssociatedTool != null && firstEWithoutAState.tool?.lowercase() == myAssociatedTool) {
                        mExerciseInformation?.patientIsDoingProgram = true
                        runExercise()
                        return@runOnUiThread
                    }

                    // Se il prossimo tool è nella lista dei tablet e io ne ho uno associato, ma è diverso da quello dell'esercizio successivo da fare alla sequenza,
                    // allora chiedo lo scambio con il tablet che mi serve
                    else if (firstEWithoutAState.tool!!.lowercase() in listOfTablets && myAssociatedTool != null && firstEWithoutAState.tool?.lowercase() != myAssociatedTool) {
                        // controllo se il tablet mi serve ancora in sequenza
                        if (listOfPersonalEs.find { it.tool?.lowercase() == myAssociatedTool } != null) {
                            toolAssociatedDialog.setMyNextTool(
                                first = firstEWithoutAState.tool!!.lowercase(),
                                second = myAssociatedTool!!,
                                needIntervention = true
                            )
                            toolAssociatedDialog.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                            toolAssociatedDialog.show()
                            return@runOnUiThread
                        }
                    }

                    // Se il prossimo tool è nella lista dei tablet e non ne ho uno associato, chiedo di associarlo
                    else if (firstEWithoutAState.tool!!.lowercase() in listOfTablets && myAssociatedTool == null) {
                        toolAssociatedDialog.setMyNextTool(
                            first = firstEWithoutAState.tool!!.lowercase(),
                            second = " ",
                            needIntervention = true
                        )
                        toolAssociatedDialog.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                        toolAssociatedDialog.show()
                        return@runOnUiThread
                    }
                    // Se il prossimo tool non è nella lista dei tablet e io ne ho uno associato, devo chiedere di spostare il mio tablet su un altro tool necessario
                    else if (firstEWithoutAState.tool!!.lowercase() !in listOfTablets && myAssociatedTool != null) {
                        // controllo se il tablet mi serve ancora in sequenza
                        if (listOfPersonalEs.find { it.tool?.lowercase() == myAssociatedTool } != null) {
                            toolAssociatedDialog.setMyNextTool(
                                first = firstEWithoutAState.tool!!.lowercase(),
                                second = " ",
                                needIntervention = true
                            )
                            toolAssociatedDialog.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                            toolAssociatedDialog.show()
                            return@runOnUiThread
                        }
                    } else if (firstEWithoutAState.tool!!.lowercase() !in listOfTablets && myAssociatedTool == null) {
                        // Lancia l'esercizio
                        mExerciseInformation?.patientIsDoingProgram = true
                        runExercise()
                        return@runOnUiThread
                    }

                    // This is reached only when no branch above returned. The associated tool then
                    // shows the "not in sequence" dialog only if no exercise in the list uses it.
                    if (myAssociatedTool != null) { // caso in cui il tool associato non è più presente nella sequenza
                        val currentTool = listOfPersonalEs.find { it.tool?.lowercase() == myAssociatedTool }
                        if (currentTool == null) {
                            // This uses the same predicate as firstEWithoutAState, which is
                            // non-null here, so the index is never -1.
                            val indexOfCurrentPE = listOfPersonalEs.indexOfFirst { it.state == null && it.tool?.lowercase() != "free_body" }

                            toolAssociatedNotPresent.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                            toolAssociatedNotPresent.setMyNextTool(listOfPersonalEs[indexOfCurrentPE].tool!!.lowercase(), true)
                            toolAssociatedNotPresent.show()
                        }
                    }
                }
            }
        }
    }
}
