package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotPayload
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch
import kotlin.math.pow

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface, DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * Result is 100 * (angleMax * (movementPerformedFull * currMaxCircularResultPerc -
     * maxCircularResultFull * currMovementPerformedPerc) + currMovementPerformedPerc² *
     * maxCircularResultFull - currMaxCircularResultPerc² * movementPerformedFull) /
     * (currMovementPerformedPerc * currMaxCircularResultPerc * (currMovementPerformedPerc -
     * currMaxCircularResultPerc)). With angleMax 0, inputs 10, 2, 20, 1 give 100 * 70 / 2 = 3500.
     * If either percentage is zero or they are equal, Double division yields Infinity or NaN
     * instead of throwing.
     */
    fun percOfAcceptanceOccupation(movementPerformedFull: Double, currMovementPerformedPerc: Double, maxCircularResultFull: Double, currMaxCircularResultPerc: Double): Double {
        // Reads the angleMax field, so this term is zero until angleMax is set.
        val jomoParam = (movementPerformedFull*currMaxCircularResultPerc - maxCircularResultFull * currMovementPerformedPerc)*angleMax
        val result = 100*(jomoParam + (currMovementPerformedPerc.pow(2)*maxCircularResultFull - currMaxCircularResultPerc.pow(2)*movementPerformedFull) )  / (currMovementPerformedPerc * currMaxCircularResultPerc * (currMovementPerformedPerc - currMaxCircularResultPerc))
        return result
    }

    private var fragmentBinding: FragmentAcquisitionBinding? = null
    private var mUserInformation: UserDetailListViewModel? = null
    private var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private lateinit var nextToolDialog: NextToolDialog
    private lateinit var exitTheSequenceDialog: ExitTheSequenceDialog
    private lateinit var nextToolNoAssociationDialog: NextToolNoAssociation
    private var isRunning = false
    /**
     * Used as the multiplier in percOfAcceptanceOccupation; stays 0.0 until assigned.
     */
    private var angleMax: Double = 0.0
    private val TAG: String = ""

    override fun finishTheCurrentSequence() {

        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)

        KotlinLogger.logInfo("${TAG} finishTheCurrentSequence was chosen ")
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        mExerciseDetailViewModel?.setPatientIsDoingProgram(false)
        mExerciseDetailViewModel?.setHasAnAlreadyStartedSequence(false)

        //Ending the program before the end of the program
        endingTheProgramBeforeFinishManagement()

        // mUserInformation must be set before this runs, because !! throws on null.
        if (mUserInformation?.isLoggedAsProfessional()!!){
            stopStreaming()
            // Handler() posts to the calling thread's Looper. The send-session flag is set before
            // onBackPressed so the screen being returned to sees it.
            Handler().postDelayed({
                stopStreaming()
                nextToolNoAssociationDialog.dismiss()
                clearTheData()
                mExerciseDetailViewModel?.setMRegisterAgain(false)
                mExerciseDetailViewModel?.setMCounter(0)
                getNtVW().setSendSessionFlag(true)
                activity?.onBackPressed()
            },1500L)
        } else {
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
                nextToolNoAssociationDialog.dismiss()
                clearTheData()
                mExerciseDetailViewModel?.setMRegisterAgain(false)
                mExerciseDetailViewModel?.setMCounter(0)
                getNtVW().setSendSessionFlag(true)
                activity?.onBackPressed()
            },1500)
        }
    }

    override fun goToNextNotAssociatedTool() {

        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)

        KotlinLogger.logInfo("${TAG} goToNextNotAssociatedTool was chosen ")
        isRunning = false
        saveResult(fragmentBinding?.inputNoteSeq?.text.toString())
        nextToolNoAssociationDialog.dismiss()
        saveAndGoToNext()
    }

    /**
     * Stops the run and saves the note text. If the binding is gone, the safe call gives null and
     * toString() passes the string "null".
     */
    private fun endingTheProgramBeforeFinishManagement() {
        isRunning = false
        saveResult(fragmentBinding?.inputNoteSeq?.text.toString())


        val remainingEs = ArrayList<Any>()
        // Tied to the fragment lifecycle, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            getNtVW().apply {}
        }
    }

    override fun continueHereOnFreeTablet() {
        KotlinLogger.logInfo("${TAG} continueHereOnFreeTablet was chosen ")
        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)

        isRunning = false
        saveResult(fragmentBinding?.inputNoteSeq?.text.toString())
        // The dialog is dismissed only after saving and moving on.
        saveAndGoToNext()
        nextToolDialog.dismiss()
    }

    override fun existTheCurrentSequence() {
        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
        KotlinLogger.logInfo("${TAG}existTheCurrentSequence was chosen ")
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        isRunning = false
        mExerciseDetailViewModel?.setPatientIsDoingProgram(false)
        mExerciseDetailViewModel?.setHasAnAlreadyStartedSequence(false)

        //Ending the program before the end of the program
        endingTheProgramBeforeFinishManagement()

        // mUserInformation must be set before this runs, because !! throws on null.
        if (mUserInformation?.isLoggedAsProfessional()!!){
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
                nextToolDialog.dismiss()
                clearTheData()
                mExerciseDetailViewModel?.setMRegisterAgain(false)
                mExerciseDetailViewModel?.setMCounter(0)
                getNtVW().setSendSessionFlag(true)
                activity?.onBackPressed()
            },1500L)
        } else {
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
                nextToolDialog.dismiss()
                clearTheData()
                mExerciseDetailViewModel?.setMRegisterAgain(false)
                mExerciseDetailViewModel?.setMCounter(0)
                getNtVW().setSendSessionFlag(true)
                activity?.onBackPressed()
            },1500)
        }
    }

    override fun goToTheTheNextTool() {
        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
        KotlinLogger.logInfo("${TAG} goToTheTheNextTool was chosen ")
        // The note is saved before isRunning is cleared.
        saveResult(fragmentBinding?.inputNoteSeq?.text.toString())
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        isRunning = false

        if (mUserInformation?.isLoggedAsProfessional()!!){
            stopStreaming()
            // The delay is 500 ms here, not 1500. A professional gets end-of-sequence, while a
            // patient gets logged out.
            Handler().postDelayed({
                stopStreaming()
                nextToolDialog.dismiss()
                mExerciseDetailViewModel?.setMRegisterAgain(false)
                mExerciseDetailViewModel?.setEndOfSequence(true)
                getNtVW().setSendSessionFlag(true)
                clearTheData()
                activity?.onBackPressed()
            },500)
        } else {
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
                nextToolDialog.dismiss()
                mExerciseDetailViewModel?.setMRegisterAgain(false)
                mExerciseDetailViewModel?.setShouldDoLogOutOnPatient(true)
                getNtVW().setSendSessionFlag(true)
                clearTheData()
                activity?.onBackPressed()
            },500)
        }
    }

    companion object {
        /**
         * Shared by all instances. It selects the complete-Euler payload type of the DOT SDK.
         */
        val measurementMode = DotPayload.PAYLOAD_TYPE_COMPLETE_EULER

    }
}
