/*
 * Sends locally stored pending sequences and results to the server one at a time, and moves the
 * patient screens when menu buttons are pressed. The check method picks one of two paths. With
 * isPendingSequence set, it sends the pending sequence at the current counter after starting a
 * load of that sequence's results. Otherwise it loads the user's pending results and sends the one
 * at the current counter; if none are pending, it asks for the exercise history once. Loads run in
 * lifecycleScope coroutines and write into fields that later calls read. The menu handlers move
 * two NavControllers in step.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.SequenceToSend
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import kotlinx.coroutines.launch

/**
 * Sends pending results and sequences to the server, loads them from the view models,
 * and handles the menu buttons that navigate between the patient screens.
 */
class PatientMainActivityFragment: Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface{

    private val TAG = PatientMainActivityFragment::class.java.simpleName

    /**
     * Drives the detail pane; it and patientMenuController must be assigned before any menu
     * handler runs, since reading an unset lateinit throws.
     */
    private lateinit var patientDetailController:NavController
    private lateinit var patientMenuController:NavController

    private lateinit var logoutDialog:LogoutDialog
    lateinit var internetConnectionDialog:InternetConnectionDialog

    /**
     * Stays null until a load coroutine completes, and is read with !!, so the send paths rely on
     * a completed load.
     */
    var listOfPendingResultsToSend:List<Results>? = null
    private var listOfResultsToSendForNonPendingSequence:List<Results>? = null

    private lateinit var sequenceToSend:Sequences

    /**
     * Index of the next result to send in listOfPendingResultsToSend; it is set back to 0 whenever
     * a fresh list is loaded.
     */
    var contListOfPendingResut = 0
    var pendingSequencesToSend:List<Sequences>? = null
    /**
     * Index into pendingSequencesToSend; once it reaches the list size, the sequence path ends and
     * the result path runs.
     */
    var contListOfPendingSequences = 0
    var isPendingSequence = false

    /**
     * Gains one ParameterValues of five empty strings each time the history request is made.
     */
    var emptylist = ArrayList<ParameterValues>()
    /**
     * Cleared on the first empty pass, so the history request goes out at most once per fragment
     * instance.
     */
    var isThisTheFirstTimeGettingTheExerciseHystory = true


    /**
     * With isPendingSequence set, pendingSequencesToSend must be non-null, or the !! throws. For
     * example, with two pending sequences and a counter of 1, it loads the results for sequence
     * 1's session and posts the send of sequence 1. With a counter of 2, it resets both counters
     * and runs the result path.
     */
    private fun checkIfThereAreStillPendingResultsOrSequencesAndSendThem() {
        if(isPendingSequence){
            if(contListOfPendingSequences<pendingSequencesToSend!!.size){
                contListOfPendingResut=0
                // The selected sequence must have a non-null session_id, or the !! throws.
                getPendingResultsToSendBySessionID(pendingSequencesToSend!![contListOfPendingSequences].session_id!!)
                // the delay gives the coroutine time to load the pending results
                Handler().postDelayed({
                    // Both the null checks and contListOfPendingSequences are evaluated when the
                    // runnable runs, 50 ms later, not when it is posted.
                    if(pendingSequencesToSend!=null && lsVM.logSession!=null){
                        ntVW.sendSequence2(lsVM.logSession!!,SequenceToSend(pendingSequencesToSend!![contListOfPendingSequences]))
                    }
                }, 50)

            }else{
                contListOfPendingSequences=0
                contListOfPendingResut=0
                lifecycleScope.launch {
                    // This reads the list assigned by the load just above, once it has finished.
                    listOfPendingResultsToSend =resultVM.getAllPendingResultsByUserID(ntVW.idClient)
                    // Only the result at index contListOfPendingResut, which was just reset to 0,
                    // is sent here; nothing in this method advances the index.
                    if(listOfPendingResultsToSend!!.size>0
                        && contListOfPendingResut<listOfPendingResultsToSend!!.size){
                        lsVM.logSession?.let { ntVW.sendResult2(it,ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])) }
                    }else{
                        // Reached with an empty pending list; a later call with results still
                        // pending takes the send branch instead.
                        if(isThisTheFirstTimeGettingTheExerciseHystory){
                            isThisTheFirstTimeGettingTheExerciseHystory=false
                            if(lsVM.logSession!=null){
                                emptylist.add(ParameterValues("","","","",""))
                                ntVW.getUserExercisesHytory2(lsVM.logSession!!,ntVW.idClient)
                            }else{
                                // Without a log session, the history cannot be requested, so the
                                // dialog is shown; internetConnectionDialog must already be
                                // assigned.
                                internetConnectionDialog.show()
                            }
                        }
                    }
                }
            }
        }else{
            // Follows the same steps as the post-sequence branch above.
            contListOfPendingSequences = 0
            contListOfPendingResut=0
            lifecycleScope.launch {
                listOfPendingResultsToSend =resultVM.getAllPendingResultsByUserID(ntVW.idClient)
                if(listOfPendingResultsToSend!!.size>0
                    && contListOfPendingResut<listOfPendingResultsToSend!!.size){
                    lsVM.logSession?.let { ntVW.sendResult2(it,ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])) }
                }else{
                    if(isThisTheFirstTimeGettingTheExerciseHystory){
                        isThisTheFirstTimeGettingTheExerciseHystory=false
                        if(lsVM.logSession!=null){
                            emptylist.add(ParameterValues("","","","",""))
                            ntVW.getUserExercisesHytory2(lsVM.logSession!!,ntVW.idClient)
                        }else{
                            internetConnectionDialog.show()
                        }
                    }
                }
            }
        }
    }


    /**
     * Puts the user's name into the logout dialog's text before showing it.
     */
    fun onExistPressed(){
        KotlinLogger.logInfo("$TAG the menu button to log out was pressed")
        logoutDialog.text = ntVW.nameAndSurname
        logoutDialog.show()
    }

    /**
     * Each menu handler moves the menu pane, updates the button state, then moves the detail pane.
     * launchSingleTop stops a repeated press from stacking a second copy of the same destination.
     */
    fun onExercisesButtonPressed(){
        KotlinLogger.logInfo("$TAG the menu button to log out was pressed")
        patientMenuController.navigate(R.id.exerciseFragment2,null, navOptions { launchSingleTop = true })
        manageButtonMenu(R.id.pateints_exercise_button)
        patientDetailController
            .navigate(R.id.exerciseQueueFragment2,null, navOptions { launchSingleTop = true })
    }

    fun onSequencesButtonPressed(){
        KotlinLogger.logInfo("$TAG sequences_button button was selected")
        patientMenuController.navigate(R.id.sequencesFragment2,null, navOptions { launchSingleTop = true })
        manageButtonMenu(R.id.sequences_button)
        patientDetailController.navigate(R.id.sequenceQueueFragment2,null, navOptions { launchSingleTop = true })
    }

    fun onHomeButtonPressed(){
        KotlinLogger.logInfo("$TAG the menu button to go the home page was pressed")
        patientMenuController.navigate(R.id.patientHomeFragemnt,null, navOptions { launchSingleTop = true })

        manageButtonMenu(R.id.homeButton)
        patientDetailController
            .navigate(R.id.baseExerciseQueueFragment,null, navOptions { launchSingleTop = true })
    }

    /**
     * Returns before the list is assigned; callers can only see the result once the coroutine
     * finishes.
     */
    private fun getAllPendingResultsWithOutSequence(){
        lifecycleScope.launch {
            listOfPendingResultsToSend =resultVM.getAllPendingResultsByUserID(ntVW.idClient)
        }
    }

    /**
     * Until this coroutine completes, sequenceToSend is unset, and reading it throws.
     */
    private fun getSequenceToSend(session_id:String){
        lifecycleScope.launch {
            sequenceToSend =sequencesVM.getSequenceBasedOnSessionId(session_id)
        }
    }

    /**
     * Writes to a separate field from the pending list, so it does not disturb the pending send
     * paths.
     */
    private fun getResultsToSendBySessionID(session_id:String){
        lifecycleScope.launch {
            listOfResultsToSendForNonPendingSequence = resultVM.getAllResultsBySessionID2(session_id)
        }
    }

    /**
     * Replaces listOfPendingResultsToSend with the pending results of one session; the check
     * method starts this just before posting the sequence send.
     */
    private fun getPendingResultsToSendBySessionID(session_id:String){
        lifecycleScope.launch {
            listOfPendingResultsToSend = resultVM.getAllPendingResultsBySessionID(session_id)
        }
    }

}
