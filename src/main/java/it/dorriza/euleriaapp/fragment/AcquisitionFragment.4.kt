package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.adapter.ListItem
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.adapter.PersonalQueueListDecorator
import it.dorriza.euleriaapp.adapter.PersonalQueueListHeader
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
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
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.Locale

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener, CustomCircumference.MyInterface, DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    var fragmentBinding: FragmentAcquisitionBinding? = null
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null
    var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var personalEsAdapter: PersonalQueueListAdapter? = null
    private var isRunning: Boolean = false
    private var isFinished: Boolean = false
    private var timeLeft: Long = 0L
    private var timeAtStart: Long = 0L
    private var holdingAnimationTimeLeft: Long = 0L
    private var holdingAnimationTimeAtStart: Long = 0L
    private var restAnimationTimeLeft: Long = 0L
    private var restAnimationTimeAtStart: Long = 0L
    private var isResting: Boolean = false
    private var isHolding: Boolean = false
    private var hasSensor1Entered: Boolean = false
    private var hasSensor2Entered: Boolean = false
    private var hasCompletedExercise: Boolean? = null
    private var hasShownThereIsAProblemWithKits: Boolean = false
    private var wasOnPause: Boolean = false
    private var items = ArrayList<ListItem>()
    private var isMusicPlaying : Boolean = false
    private var listOfPersonalEsUpdated = ArrayList<PersonalSequenceExerciseTable>()



    /**
     * Acts only when the kit reports false; resetting the shown flag lets the kit problem be
     * reported again on the next drop.
     */
    private val onKitStatusChanged: (status: Boolean) -> Unit =
        { status ->
            if (!status) {
                mUserInformation?.kitConnectionProblem?.value = true
                hasShownThereIsAProblemWithKits = false
                if (isMusicPlaying) {
                    Utils.backgroundMusicAction(
                        4,
                        mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                    )
                }
                // Restart the acquisition only if it was not paused by the user
                if (!wasOnPause) {
                    startStreaming()
                    // Cleared after streaming restarts so the no-data timer waits for both sensors
                    // to send again.
                    hasSensor1Entered = false
                    hasSensor2Entered = false
                    startNoDataTimer()
                    startTheCountDownCronometer()
                    // The rest and holding timers restart only if that phase has a positive time
                    // and was running when the kit dropped; mCounter must index exerciseList and
                    // time_rest and time_holding must be non-null, or this throws.
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest!! > 0f && isResting) {
                        startTheRestCronometer()
                    }
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_holding!! > 0f && isHolding) {
                        startTheHoldingCronometer()
                    }
                    // In neither phase the follow circle animation resumes where it stopped.
                    if (!isResting && !isHolding) {
                        fragmentBinding?.followCircle?.valueAnimation?.resume()
                    }
                }
            }
        }

    /**
     * Runs once the exercise is done: streaming stops and the score is calculated before
     * isFinished is set.
     */
    private val hasCompleteExercise: (isDone: Boolean) -> Unit =
        { isDone ->
            if (isDone) {
                mUserInformation?.saveTheExerciseAndExercise?.value = false

                isRunning = false
                stopStreaming()
                calculateScore()
                isFinished = true
                hasCompletedExercise = false
                stopTheCountDownCronometer()
                stopTheAnimationOnTheReadCircle()

                // The first exercise decides the path: a gym_saved_sequence_id means a sequence,
                // so the program flags are cleared before leaving.
                if (mExerciseDetailViewModel?.exerciseList!![0].gym_saved_sequence_id != null) {
                    mExerciseDetailViewModel?.patientIsDoingProgram = false
                    mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
                    endingTheProgramBeforeFinishManagement()

                    if (mUserInformation?.isLoggedAsProfessional!!){
                        // After 1500 ms the data is cleared, mCounter goes back to 0 and the
                        // session flag is set before navigating back.
                        Handler().postDelayed({
                            stopStreaming()
                            clearTheData()
                            mExerciseDetailViewModel?.mRegisterAgain = false
                            mExerciseDetailViewModel?.mCounter = 0
                            getNtVW().sendSessionFlag = true

                            activity?.onBackPressed()
                        }, 1500)
                    }else{
                        Handler().postDelayed({
                            clearTheData()
                            stopStreaming()
                            mExerciseDetailViewModel?.mRegisterAgain = false
                            mExerciseDetailViewModel?.mCounter = 0
                            getNtVW().sendSessionFlag = true

                            activity?.onBackPressed()
                        }, 1500)
                    }
                } else {
                    // A single exercise saves its result at once and leaves after a shorter 500 ms
                    // delay.
                    saveResult(" ")
                    Handler().postDelayed({
                        stopStreaming()
                        mExerciseDetailViewModel?.mCounter = 0
                        getNtVW().sendSessionFlag = true
                        clearTheData()

                        activity?.onBackPressed()
                    }, 500)
                }
            }
        }

    private val onMusicClick: (view: View) -> Unit =
        {
            musicActions()
        }

    /**
     * The adapter holds aux itself, not a copy, so filling it after the assignment below still
     * leaves one false flag for every row in items.
     */
    private val theListOfPersonalEs: (listOfPersonalEs: List<PersonalSequenceExerciseTable>) -> Unit =
        { listOfPersonalEs ->
            val aux = ArrayList<Boolean>()
            items.clear()
            listOfPersonalEsUpdated.clear()
            listOfPersonalEsUpdated.addAll(listOfPersonalEs)
            personalEsAdapter?.inProgressSelectionList = aux

            val groupedByTool = toMap(listOfPersonalEs)!!

            val toolsTitle = ArrayList<String>()
            toolsTitle.addAll(groupedByTool.keys)

            // One header per tool, followed by its exercises and a closing decorator
            for (ilIndex in groupedByTool.keys) {
                // Locale.ROOT keeps the lowercase title the same whatever the device language.
                val parent = PersonalQueueListHeader(ilIndex.lowercase(Locale.ROOT))

                items.add(parent)
                Log.d("ilIndex", ilIndex.toString())

                for (ilIntIndex in groupedByTool[ilIndex]!!) {
                    val item = PersonalQueueListItem(ilIntIndex)
                    items.add(item)
                    Log.d("ilIndex", ilIntIndex.toString())
                }
                items.add(PersonalQueueListDecorator())

            }
            val s = items.size
            if (s > 0) {
                // One flag per row, headers and decorators included, e.g. two tools with 3 and 2
                // exercises make 2 + 5 + 2 = 9 rows.
                for (i in 0 until s) {
                    aux.add(false)
                }
            }

            personalEsAdapter?.updateList(items)

            Log.d("laGrandeLista", listOfPersonalEs.toString())
            var numberOfStillUndoneEs =  0
            var numberOfDone = 0
            for (element in listOfPersonalEs) {
                // A null state or "next" counts as still undone, and only "completed" or "skipped"
                // counts as done; any other state counts as neither, so done/total can stay below
                // full with nothing left undone.
                if (
                    (element.state == null) ||
                    (element.state == "next")
                ) {
                    numberOfStillUndoneEs++
                } else {
                    if (
                        (element.state == "completed") ||
                        (element.state == "skipped")
                    ){
                        numberOfDone++
                    }
                }
            }

            fragmentBinding?.numberOfDoneActiviteis?.text = "$numberOfDone/${listOfPersonalEs.size}"
            if (numberOfStillUndoneEs > 0){
                // While any exercise is undone the user can exit or continue; otherwise only the
                // finish button is shown.
                fragmentBinding?.exitTheSequence?.visibility = View.VISIBLE
                fragmentBinding?.contineTheSequence?.visibility = View.VISIBLE
                fragmentBinding?.finishTheSequence?.visibility = View.GONE
            }else {
                fragmentBinding?.finishTheSequence?.visibility = View.VISIBLE
                fragmentBinding?.exitTheSequence?.visibility = View.GONE
                fragmentBinding?.contineTheSequence?.visibility = View.GONE
            }




        }

    /**
     * Every timing field and number_of_repetitions of the current exercise must be non-null, or
     * this throws.
     */
    private fun inizializeTime() {
        val timeForward = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_forward!!
        val timeReturn = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_return!!
        val timeHolding = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_holding!!
        val timeResting = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest!!
        val rep = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].number_of_repetitions!!
        // Total duration in milliseconds is rep × (forward + return + holding + rest) × 1000, e.g.
        // 10 reps with 2 s forward, 2 s return, 1 s holding and 0 s rest give 50000 ms;
        // timeAtStart keeps that same total.
        timeLeft =
            ((rep * timeForward + rep * timeReturn + rep * timeHolding + rep * timeResting) * 1000f).toLong()
        timeAtStart =
            ((rep * timeForward + rep * timeReturn + rep * timeHolding + rep * timeResting) * 1000f).toLong()

        // The holding and rest animations last one repetition, in milliseconds.
        holdingAnimationTimeLeft = ((timeHolding * 1000f).toLong())
        holdingAnimationTimeAtStart = ((timeHolding * 1000f).toLong())

        restAnimationTimeLeft = ((timeResting * 1000f).toLong())
        restAnimationTimeAtStart = ((timeResting * 1000f).toLong())
    }
}
