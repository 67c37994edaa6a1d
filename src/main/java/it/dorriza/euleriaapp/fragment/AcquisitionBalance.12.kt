package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener, DotSyncCallback, ExFeedback.ExFeedbackInterface,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    internal var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    internal var mDataViewModel: DataViewModel? = null
    internal var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    internal var mUserInformation: UserDetailListViewModel? = null
    private var isRunning: Boolean = true

    private var wasOnPause: Boolean = false
    private var painFelt: Int = 0
    private var isExitFromEndOfEs : Boolean = false
    private var hasSkipped : Boolean = false


    private var personalEsAdapter: PersonalQueueListAdapter? = null
    private var hasCompletedExercise : Boolean? = null


    private lateinit var exitTheSequenceDialog : ExitTheSequenceDialog
    private val TAG = ""
    private var lato : String? = null



   private fun moveToNextExercise() {
       mExerciseDetailViewModel?.mRegisterAgain = false
       // The counter moves on before navigating, so the intermediate screen reads the next
       // exercise's index. The `!!` requires mCounter and isLoggedAsProfessional to be non-null.
       mExerciseDetailViewModel?.mCounter = mExerciseDetailViewModel?.mCounter!!.plus(1)
       // Professional and patient sessions use separate navigation destinations for the same
       // screen.
       if (mUserInformation?.isLoggedAsProfessional!!){
           requireView().findNavController().navigate(R.id.exercisesIntermediateFragment)
       } else {
           requireView().findNavController().navigate(R.id.exercisesIntermediateFragment2)
       }
    }

    /**
     * mCounter is left unchanged, so navigating back to this destination runs the same exercise
     * again.
     */
    private fun repeatExercise() {
        if (mUserInformation?.isLoggedAsProfessional!!){
            requireView().findNavController().navigate(R.id.acquisitionBalance)
        } else {
            requireView().findNavController().navigate(R.id.acquisitionBalance2)
        }
    }

    override fun onDestroyView() {
        Utils.backgroundMusicAction(2,mDeviceInformationViewModel?.musicVolume!!,mDeviceInformationViewModel?.musicVolume!!)
        // The view models outlive this view, so the shared lists are emptied here. The next
        // acquisition then starts with no old coordinates or plot data.
        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.mDataList?.clear()
        mDataViewModel?.dataToPlot?.value?.clear()
        super.onDestroyView()
        // This flag is reset only after super.onDestroyView() has run. After that every reference
        // is dropped.
        mDataViewModel?.wasLiveGraphFragementOpen = false
        fragmentBinding = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDeviceInformationViewModel = null
        mExerciseDetailViewModel = null
        mUserInformation = null
        mDataViewModel = null
        personalEsAdapter = null
    }

    private fun showSequenceUi(){
        fragmentBinding?.maskOfEs?.visibility = View.VISIBLE
        // The progress bar and the percentage label both take the value from getExercisesScore().
        fragmentBinding?.progressBarEndOfExBalance?.progress = getExercisesScore()
        fragmentBinding?.exercisesPercentageEndOfExBalance?.text = getExercisesScore().toString()
    }

    override fun cancelExitSequence() {
        KotlinLogger.logInfo("$TAG cancelExitSequence was chosen ")
        Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)
        // Cancelling restores whichever screen was shown before: the paused controls, or the
        // end-of-sequence mask with the score.
        if (wasOnPause){
            setVisibilityOfComponents(View.VISIBLE)
            setClickableValue(true)
        } else {
            showSequenceUi()
        }
        exitTheSequenceDialog.dismiss()
    }

    override fun confirmExitSequence() {
        KotlinLogger.logInfo("$TAG confirmExitSequence was chosen ")
        Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)
        isRunning = false
        if (!isExitFromEndOfEs){
            hasSkipped = true
            // Leaving before the end screen records the exercise as "skipped"; from the end screen
            // it records "completed". Both look up the current exercise by mCounter, so mCounter
            // must still point at it here. It is reset to 0 only inside the delayed block.
            getPersonalExercisesVm().updateStatePainAndScoreVM("skipped",painFelt > 0,getExercisesScore(),mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)?.gym_saved_sequence_id!!, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)?.exId!!, lato)
        } else {
            hasCompletedExercise = true
            getPersonalExercisesVm().updateStatePainAndScoreVM("completed",painFelt > 0,getExercisesScore(),mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)?.gym_saved_sequence_id!!, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)?.exId!!, lato)
        }
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        endingTheProgramBeforeFinishManagement()

        if (mUserInformation?.isLoggedAsProfessional!!){
            stopStreaming()
            // Streaming is stopped now and again after 1500 ms. Only then is the dialog dismissed,
            // mCounter reset to 0, sendSessionFlag set and the back navigation run.
            Handler().postDelayed( {
                stopStreaming()
                exitTheSequenceDialog.dismiss()
                // Only the professional branch clears endOfSequence.
                mExerciseDetailViewModel?.endOfSequence = false
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                getNtVW().sendSessionFlag = true
                activity?.onBackPressed()
            }, 1500)
        } else {
            stopStreaming()
            Handler().postDelayed( {
                stopStreaming()
                exitTheSequenceDialog.dismiss()
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                getNtVW().sendSessionFlag = true
                activity?.onBackPressed()
            }, 1500)
        }
    }


    override fun goToTheTheNextTool() {
        KotlinLogger.logInfo("$TAG goToTheTheNextTool was chosen ")
        isRunning = false
        Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        // The note is saved with the result before streaming stops and before the 500 ms delayed
        // navigation.
        saveResultBalance(fragmentBinding?.inputNote?.text.toString())

        // Professionals and patients go to the next tool by different routes. Both stop streaming
        // first and wait 500 ms.
        if (mUserInformation?.isLoggedAsProfessional!!){
            stopStreaming()
            Handler().postDelayed({ goToTheNextToolAsProfessional() }, 500)
        } else {
            stopStreaming()
            Handler().postDelayed({ goToTheNextToolAsPatient() }, 500)
        }
    }
}
