package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch

class AcquisitionBalance  constructor() : Fragment(), DataChangeInterface,  View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener, DotSyncCallback,
    ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface

{
    private var  mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private val TAG = "+-+-+-+ Acquisition_BALANCE"
    private var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
        private var mDataViewModel: DataViewModel? = null
        private var mUserInformation: UserDetailListViewModel? = null
        // `lateinit`: calling `dismiss()` before assignment throws
        // `UninitializedPropertyAccessException`.
        private lateinit var nextToolDialog: NextToolDialog
        private lateinit var nextToolNoAssociationDialog: NextToolNoAssociation
    private var isRunning = false

    private fun goToTheTheNextToolLambda31() {
        stopStreaming()
        nextToolDialog.dismiss()
        mExerciseDetailViewModel?.mRegisterAgain = false
        // This variant marks the end of the sequence, while `goToTheTheNextToolLambda32` instead
        // sets `shouldDoLogOutOnPatient`. Both stop streaming and clear plot data before going
        // back.
        mExerciseDetailViewModel?.endOfSequence = true
            getNtVW().sendSessionFlag = true
            mDataViewModel?.listCoordinates?.value?.clear()
            mDataViewModel?.dataToPlot?.value?.clear()
        activity?.onBackPressed()
    }
    private fun goToTheTheNextToolLambda32() {
        stopStreaming()
        nextToolDialog.dismiss()
        mExerciseDetailViewModel?.mRegisterAgain = false
        mExerciseDetailViewModel?.shouldDoLogOutOnPatient = true
        getNtVW().sendSessionFlag = true
        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.dataToPlot?.value?.clear()
        activity?.onBackPressed()
    }

    override fun existTheCurrentSequence() {
        KotlinLogger.logInfo("${TAG}existTheCurrentSequence was chosen ")
        Utils.playSfxSound(
            requireContext(),
            R.raw.button_tuch,
            0.3f,
            0.3f
        )
        // `isRunning` is cleared before saving; `endingTheProgramBeforeFinishManagement` clears it
        // again.
        isRunning = false
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        endingTheProgramBeforeFinishManagement()
        // The `!!` throws if `mUserInformation` or its `isLoggedAsProfessional` is null. The
        // professional branch also resets `endOfSequence` to false; the other branch leaves it
        // unchanged.
        if (mUserInformation?.isLoggedAsProfessional!!) {
                stopStreaming()
                // Teardown runs 1500 ms later on the calling thread's looper, and
                // `stopStreaming()` is called both before and inside the delay. Plot buffers are
                // cleared and `sendSessionFlag` is set before `onBackPressed`.
                Handler().postDelayed({
                    stopStreaming()
                    nextToolDialog.dismiss()
                    mDataViewModel?.listCoordinates?.value?.clear()
                    mDataViewModel?.dataToPlot?.value?.clear()
                    mExerciseDetailViewModel?.mRegisterAgain = false
                    mExerciseDetailViewModel?.mCounter = 0
                    getNtVW().sendSessionFlag = true
                    mExerciseDetailViewModel?.endOfSequence = false
                    activity?.onBackPressed()
                }, 1500)
            } else{
                stopStreaming()
                Handler().postDelayed({
                    stopStreaming()
                    nextToolDialog.dismiss()
                    mDataViewModel?.listCoordinates?.value?.clear()
                    mDataViewModel?.dataToPlot?.value?.clear()
                    mExerciseDetailViewModel?.mRegisterAgain = false
                    mExerciseDetailViewModel?.mCounter = 0
                    getNtVW().sendSessionFlag = true
                    activity?.onBackPressed()
                }, 1500)
            }
    }
    override fun continueHereOnFreeTablet() {
        KotlinLogger.logInfo("$TAG continueHereOnFreeTablet was chosen ")
        Utils.playSfxSound(
            requireContext(),
            R.raw.button_tuch,
            0.3f,
            0.3f
        )
        isRunning = false
        // Results are saved before `saveAndGoToNext()`, and the dialog is dismissed last.
        saveResultBalance(fragmentBinding?.inputNote?.text.toString())
        saveAndGoToNext()
        nextToolDialog.dismiss()
    }

    private fun endingTheProgramBeforeFinishManagement(){
        isRunning = false
        // If the binding is null, `text.toString()` yields the string "null" rather than throwing.
        saveResultBalance(fragmentBinding?.inputNote?.text.toString())
        // An empty list is passed, so the coroutine gets no remaining exercises. Being in
        // `lifecycleScope`, it is cancelled if this fragment is destroyed first.
        val remainingEs = ArrayList<JudgAngleDataInterface>()
        lifecycleScope.launch {
            endingTheProgramBeforeFinishCoroutine(remainingEs,  this@AcquisitionBalance)
        }
    }
    override fun goToNextNotAssociatedTool() {
        KotlinLogger.logInfo("$TAG goToNextNotAssociatedTool was chosen ")
        Utils.playSfxSound(
            requireContext(),
            R.raw.button_tuch,
            0.3f,
            0.3f
        )
        isRunning = false
        // Unlike the other save calls, this `!!` throws when the binding or the note field is
        // null.
        saveResultBalance(fragmentBinding?.inputNote?.text?.toString()!!)
        nextToolNoAssociationDialog.dismiss()
        saveAndGoToNext()
    }


        override fun finishTheCurrentSequence() {
        KotlinLogger.logInfo("$TAG finishTheCurrentSequence was chosen ")
        Utils.playSfxSound(
            requireContext(),
            R.raw.button_tuch,
            0.3f,
            0.3f
        )
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        isRunning = false
        endingTheProgramBeforeFinishManagement()
            if (mUserInformation?.isLoggedAsProfessional!!) {
                stopStreaming()
                Handler().postDelayed({
                    stopStreaming()
                    // This path dismisses `nextToolNoAssociationDialog`, whereas
                    // `existTheCurrentSequence` dismisses `nextToolDialog`. Both dialogs are
                    // `lateinit`, so using one before it is assigned throws.
                    nextToolNoAssociationDialog.dismiss()
                    mDataViewModel?.listCoordinates?.value?.clear()
                    mDataViewModel?.dataToPlot?.value?.clear()
                    mExerciseDetailViewModel?.mRegisterAgain = false
                    mExerciseDetailViewModel?.mCounter = 0
                    getNtVW().sendSessionFlag = true
                    mExerciseDetailViewModel?.endOfSequence = false
                    activity?.onBackPressed()
                }, 1500)
            } else{
                stopStreaming()
                Handler().postDelayed({
                    stopStreaming()
                    nextToolNoAssociationDialog.dismiss()
                    mDataViewModel?.listCoordinates?.value?.clear()
                    mDataViewModel?.dataToPlot?.value?.clear()
                    mExerciseDetailViewModel?.mRegisterAgain = false
                    mExerciseDetailViewModel?.mCounter = 0
                    getNtVW().sendSessionFlag = true
                    activity?.onBackPressed()
                }, 1500)
            }

    }

}
