package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import java.util.ArrayList
import java.util.HashMap

/**
 * This class shows the balance GUI
 * @property fragmentBinding reference to the views
 * @property mExerciseDetailViewModel DataViewModel with the functions and values concerning the exercises
 * @property mDataViewModel DataViewModel with the table of the session
 */
class AcquisitionBalance() : Fragment(), DataChangeInterface,
        View.OnClickListener, ErrorMessageDialog.OnDialogClickListener,
        DotSyncCallback, ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface,
        NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface{

    private var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    private var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    private var isRunning = false
    private val TAG = this::class.java.simpleName
    private var isPainSignalingFromDialog = false
    private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable> = ArrayList()
    /**
     * This must be assigned before any ExFeedback callback below runs, since each one dismisses
     * it.
     */
    private lateinit var exDialog : ExFeedback
    //Function to set the clickability of the views
    private fun setClickableValue(value: Boolean) {
        // The end of the list is detected in two ways. Without a saved sequence id, the position
        // in exerciseList decides. Otherwise the states in listOfPersonalEsUpdated decide.
        // exerciseList must be non-null and mCounter must be in range, or this line throws.
        if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
            // On the last exercise the next button is hidden instead of being made unclickable.
            // For example, with 5 exercises and mCounter 4, 4 + 1 == 5 gives GONE.
            if (mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList?.size!!)
                fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
            else
                fragmentBinding?.nextButtonMenuBalance?.isClickable = value
        }
        else
        {
            var stillToPerformEs = 0
            var performedEs = 0
            for(i in listOfPersonalEsUpdated)
            {
                // A null state counts the same as "next", so exercises never started still count
                // as remaining.
                if(i?.state == null || i?.state == "next")
                    stillToPerformEs++
                else if (i.state == "completed" || i.state == "skipped")
                    performedEs++
            }
            // Exactly one remaining exercise means the current one is the last, so next is hidden.
            // With zero remaining, for example an empty list, the button still follows value.
            if(stillToPerformEs == 1)
                fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
            else
                fragmentBinding?.nextButtonMenuBalance?.isClickable = value
        }
        fragmentBinding?.repeatButtonMenuBalance?.isClickable = value
        fragmentBinding?.recalibrateButtonMenuBalance?.isClickable = value
        fragmentBinding?.signalPainButtonMenuBalance?.isClickable = value
        fragmentBinding?.closeMenuBalance?.isClickable = value
        fragmentBinding?.terminateExerciseBalance?.isClickable = value
        fragmentBinding?.showDetailButton?.isClickable = value
    }

    //Function to set the visibility of the views
    private fun setVisibilityOfComponents(value: Int) {
        // This uses the same last-exercise test as setClickableValue, so the next button's
        // visibility and clickability stay in step.
        if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
            if (mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList?.size!!)
                fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
            else
                fragmentBinding?.nextButtonMenuBalance?.visibility = value
        }
        else
        {
            var stillToPerformEs = 0
            var performedEs = 0
            for(i in listOfPersonalEsUpdated)
            {
                if(i?.state == null || i?.state == "next")
                    stillToPerformEs++
                else if (i.state == "completed" || i.state == "skipped")
                    performedEs++
            }
            if(stillToPerformEs == 1)
                fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
            else
                fragmentBinding?.nextButtonMenuBalance?.visibility = value
        }
        fragmentBinding?.pauseTitleBalance?.visibility = value
        fragmentBinding?.repeatButtonMenuBalance?.visibility = value
        fragmentBinding?.recalibrateButtonMenuBalance?.visibility = value
        fragmentBinding?.signalPainButtonMenuBalance?.visibility = value
        fragmentBinding?.closeMenuBalance?.visibility = value
        fragmentBinding?.terminateExerciseBalance?.visibility = value
    }

    override fun onClickCallback() {

    }

    /**
     * The sync callbacks only log. No sync outcome changes this fragment's state.
     */
    override fun onSyncingStarted(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG,"onSyncingStarted() - address = ${address}")
    }

    override fun onSyncingProgress(progress: Int, requestCode: Int) {
        Log.i(TAG,"onSyncingProgress() - progress = ${progress}")
    }

    override fun onSyncingResult(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG,"onSyncingResult() - address = ${address}")
    }

    override fun onSyncingDone(syncingResultMap: HashMap<String, Boolean>?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG,"onSyncingDone()")
    }

    override fun onSyncingStopped(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG,"onSyncingStopped() - address = ${address}")
    }

    override fun onSave(note: String){
            KotlinLogger.logInfo("$TAG function onSave, the button for the next exercise was pressed and the es will be saved")
            /** Save result in the database */
            saveResultBalance(note)
            // The result is saved before the delay, so it is stored even if the fragment goes away
            // within the 350 ms.
            isRunning = false
            Handler().postDelayed({
                // After the last exercise the sequence closes. Streaming stops, mCounter goes back
                // to 0, the session is flagged to be sent, and the screen goes back. Otherwise the
                // next exercise is loaded.
                if(mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList?.size){
                    stopStreaming()
                    mExerciseDetailViewModel?.mCounter = 0
                    getNtVW().sendSessionFlag = true
                    activity?.onBackPressed()
                }
                else
                    moveToNextExercise()
                // The plot data is cleared in both branches, so whatever shows next starts with no
                // points.
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                exDialog.dismiss()
            }, 350)
    }

    /**
     * This ends the whole sequence whatever mCounter is, so the counter is always reset to 0 here.
     */
    override fun onCancel(note : String){
        saveResultBalance(note)
        KotlinLogger.logInfo("$TAG function onCancel, the button to finish the sequence and not go on was pressed and the es will be saved")
        isRunning = false
        stopStreaming()
        Handler().postDelayed({
            stopStreaming()
            getNtVW().sendSessionFlag = true
            exDialog.dismiss()
            mDataViewModel?.listCoordinates?.value?.clear()
            mDataViewModel?.dataToPlot?.value?.clear()
            mExerciseDetailViewModel?.mCounter = 0
            activity?.onBackPressed()
        }, 350)
    }

    /**
     * Unlike onSave and onCancel, repeating stores no result for this attempt.
     */
    override fun onRepeatExercise(){
        isRunning = false
        KotlinLogger.logInfo("$TAG function onRepeatExercise, the button to repeat the exercise when it just finished was pressed")
        exDialog.dismiss()
        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.dataToPlot?.value?.clear()
        repeatExercise()
    }

    /**
     * The pause menu is opened on the pain panel with the other menu buttons hidden, and the flag
     * records that the feedback dialog opened it.
     */
    override fun signalPain() {
        KotlinLogger.logInfo("$TAG the user pressed to signal pain from ExFeedback in balance")
        isPainSignalingFromDialog = true
        fragmentBinding?.pauseMenuBalance?.visibility = View.VISIBLE
        fragmentBinding?.signalPainLayoutBalance?.visibility = View.VISIBLE
        setVisibilityOfComponents(View.GONE)
        exDialog.dismiss()
    }

}
