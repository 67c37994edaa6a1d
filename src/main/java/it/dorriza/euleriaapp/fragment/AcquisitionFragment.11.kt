package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener, CustomCircumference.MyInterface, DotSyncCallback,
	SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,
	ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface
{
	private val TAG = javaClass.name
	private lateinit var exDialog: ExFeedback
	private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable?>? = null
	
	private var isRunning = false              // flag that indicates if the exercise is correctly in progress, if it is not this will be false (example when the dialog for the pause is open)
	private var isFinished = false            // flag that indicates if the sequence is finished
	private var isPainSignalingFromDialog = false
	
	// ExerciseDetailViewModel holding the exercise list and the current exercise counter
	var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
	
	// Access to the data binding of the fragment
	var fragmentBinding: FragmentAcquisitionBinding? = null
	
	private fun setClickableValue(value: Boolean) {
		// the button for the next exercise is hidden when there is no next exercise
		if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
			// Example: with 5 exercises and mCounter 4, 4 + 1 == 5, so this is the last one and
			// the next button is hidden for good. The value passed in is not applied to it.
			if (mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList!!.size)
				fragmentBinding?.nextButtonMenuRepetition?.visibility = GONE
			else
				fragmentBinding?.nextButtonMenuRepetition?.isClickable = value
		} else {
			// Saved sequences are judged by state instead of position. A null or "next" state
			// counts as still undone, and this includes the exercise in progress.
			var numberOfStillUndoneEs = 0
			var numberOfDone = 0
			// Requires listOfPersonalEsUpdated to be set whenever the current exercise has a
			// gym_saved_sequence_id, otherwise this throws.
			listOfPersonalEsUpdated!!.forEach { personalEs ->
				if (personalEs?.state == null || personalEs.state == "next")
					numberOfStillUndoneEs++
				else if (personalEs.state == "completed" || personalEs.state == "skipped")
					numberOfDone++
			}
			// Only the current exercise is left undone, so there is nothing to move to.
			if (numberOfStillUndoneEs == 1)
				fragmentBinding?.nextButtonMenuRepetition?.visibility = GONE
			else
				fragmentBinding?.nextButtonMenuRepetition?.isClickable = value
		}
		fragmentBinding?.repeatButtonMenuRepetition?.isClickable = value
		fragmentBinding?.recalibrateButtonMenuRepetition?.isClickable = value
		fragmentBinding?.signalPainButtonMenuRepetition?.isClickable = value
		fragmentBinding?.closeMenuRepetition?.isClickable = value
		fragmentBinding?.terminateExercise?.isClickable = value
		fragmentBinding?.showDetailButton?.isClickable = value
	}
	
	private fun setVisibilityOfComponents(value: Int) {
		// the button for the next exercise is hidden when there is no next exercise
		if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
			// Same rule as in setClickableValue, so visibility and clickability of the next button
			// stay consistent.
			if (mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList!!.size)
				fragmentBinding?.nextButtonMenuRepetition?.visibility = GONE
			else
				fragmentBinding?.nextButtonMenuRepetition?.visibility = value
		} else {
			var numberOfStillUndoneEs = 0
			var numberOfDone = 0
			listOfPersonalEsUpdated!!.forEach { personalEs ->
				if (personalEs?.state == null || personalEs.state == "next")
					numberOfStillUndoneEs++
				else if (personalEs.state == "completed" || personalEs.state == "skipped")
					numberOfDone++
			}

			if (numberOfStillUndoneEs == 1)
				fragmentBinding?.nextButtonMenuRepetition?.visibility = GONE
			else
				fragmentBinding?.nextButtonMenuRepetition?.visibility = value
		}
		fragmentBinding?.pauseTitleRepetition?.visibility = value
		fragmentBinding?.repeatButtonMenuRepetition?.visibility = value
		fragmentBinding?.recalibrateButtonMenuRepetition?.visibility = value
		fragmentBinding?.signalPainButtonMenuRepetition?.visibility = value
		fragmentBinding?.closeMenuRepetition?.visibility = value
		fragmentBinding?.terminateExercise?.visibility = value
	}
	
	override fun onSave(note: String) {
		// call the function to save all the data
		saveResult(note)
		
		KotlinLogger.logInfo(TAG + " function onSave, the button for the next exercise was pressed and the es will be saved")
		isRunning = false
		
		// The saved result is written first, then the move happens 350 ms later, on the main
		// looper.
		Handler().postDelayed({
			// Last exercise: reset the counter to 0 and flag the session to be sent before leaving
			// the screen.
			if (mExerciseDetailViewModel!!.mCounter + 1 == mExerciseDetailViewModel?.exerciseList?.size!!) {
				stopStreaming()
				
				mExerciseDetailViewModel?.mCounter = 0
				mExerciseDetailViewModel?.mRegisterAgain = false
				getNtVW().sendSessionFlag = true
				activity?.onBackPressed()
			}
			else {
				moveToNextExercise()
			}
			// Runs after either branch, so the data is cleared whether the sequence ends or
			// continues.
			clearTheData() }, 350L)
	}
	
	override fun onCancel(note: String) {
		// Marks the sequence as finished before saving, so saveResult sees the final state.
		isFinished = true
		isRunning = false
		
		// call the function to save all the data
		saveResult(note)
		
		KotlinLogger.logInfo(TAG + " function onCancel, the button to finish the sequence and not go on was pressed and the es will be saved")
		
		exDialog.dismiss()
		stopStreaming()
		Handler().postDelayed({
			// Streaming is stopped again after the delay, as well as immediately above.
			stopStreaming()
			mExerciseDetailViewModel?.mRegisterAgain = false
			getNtVW().sendSessionFlag = true
			activity?.onBackPressed()
			// The counter is reset only after the back navigation is requested.
			mExerciseDetailViewModel?.mCounter = 0
			clearTheData()
		}, 350L)
	}
	
	override fun onRepeatExercise() {
		isRunning = false
		KotlinLogger.logInfo(TAG + " function onRepeatExercise, the button to repeat the exercise when it just finished was pressed")
		
		// Dismiss the dialog for the feedback
		exDialog.dismiss()
		repeatExercise()
	}
	
	override fun signalPain() {
		KotlinLogger.logInfo(TAG + " the user pressed to signal pain from ExFeedback")
		
		// Records that pain was signalled from the feedback dialog rather than from the pause
		// menu.
		isPainSignalingFromDialog = true
		
		fragmentBinding?.pauseMenuRepetition?.visibility = VISIBLE
		fragmentBinding?.signalPainLayout?.visibility = VISIBLE
		setVisibilityOfComponents(GONE)
		
		// Dismiss the dialog for the feedback
		exDialog.dismiss()
	}
	
}
