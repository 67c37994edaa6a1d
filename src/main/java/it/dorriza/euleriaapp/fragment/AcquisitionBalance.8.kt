package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View

import androidx.fragment.app.Fragment

import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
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
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.ArrayList

/**
 * Fragment for a balance exercise. onClick dispatches on view id to the pause menu, pain
 * signaling, repeat, recalibrate, terminate and sequence-navigation actions.
 */
class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener, DotSyncCallback, ExFeedback.ExFeedbackInterface,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {
    private val TAG: String
    internal var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    internal var mDataViewModel: DataViewModel? = null
    internal var mUserInformation: UserDetailListViewModel? = null
    internal var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var isStartExerise = false
    private var painFelt: Int = 0
    /**
     * Stays null until the exercise is terminated or skipped. This code only ever sets it to
     * false.
     */
    private var hasCompletedExercise: Boolean? = null
    private var hasSkipped: Boolean = false
    private var lato: String? = null


    private var listOfTablets: ArrayList<String>

    private var myAssociatedTool: String? = null
    private var wasOnPause = false
    private var hasSensor1Entered: Boolean = false
    private var hasSensor2Entered: Boolean = false
    private var isRunning = false
    private var isMusicPlaying = false
    private lateinit var exitTheSequenceDialog: ExitTheSequenceDialog
    private lateinit var nextToolDialog: NextToolDialog
    private lateinit var nextToolNoAssociationDialog: NextToolNoAssociation
    private var isExitFromEndOfEs = false
    private var isPainSignalingFromDialog: Boolean = false
    private lateinit var exDialog: ExFeedback
    private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable?>

    override fun onClick(v: View?) {
        when (v?.id) {
            //case that i press on the pause button
            R.id.button_finish_ex_balance -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                hideEsDetails()
                fragmentBinding?.pauseExName?.text =
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].title
                KotlinLogger.logInfo("$TAG on click, the pause button was pressed in balance")
                binding.buttonFinishExBalance.visibility = View.GONE
                if (isMusicPlaying) {
                    Utils.backgroundMusicAction(
                        3,
                        mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                    )
                }
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
                    // For a standalone list, mCounter + 1 == size means this is the last exercise.
                    // Example: with 4 exercises, mCounter 3 hides the next button.
                    if (mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList?.size!!) {
                        fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
                    }
                } else {
                    // In a saved sequence, entries whose state is null or "next" count as not
                    // done. If only one is left, it is the current exercise, so there is no next
                    // one to skip to. Example: states [completed, next, null] give notDone 2, and
                    // the next button stays visible.
                    var notDone = 0
                    var done = 0
                    for (i in listOfPersonalEsUpdated) {
                        if (i?.state != "next" && i?.state != null ) {
                           if(i.state == "completed" || i.state == "skipped") done++
                        }else notDone++
                    }
                    if ( notDone == 1) {
                        fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
                    }
                }
                wasOnPause = true
                fragmentBinding?.musicButton?.visibility = View.GONE
                isStartExerise = false
                fragmentBinding?.showDetailButton?.isClickable = false
                isRunning = false

                fragmentBinding?.pauseMenuBalance?.visibility = View.VISIBLE
                // The countdown is paused after the pause menu becomes visible and isRunning is
                // false.
                pauseTheCountDownCronometer()

            }
            //case that i close the pause and return to the exercise:
            R.id.close_menu_balance -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                // If the live graph was open before the pause, the details are reopened on the
                // grandparent fragment. The cast depends on isLoggedAsProfessional and fails if
                // the grandparent is of another type.
                val pa = mDataViewModel?.wasLiveGraphFragementOpen!!
                if (pa) {
                    if(mUserInformation?.isLoggedAsProfessional!!){
                        (parentFragment?.parentFragment as MainActivityStartFragment).showExerciseDetails()
                    }else{
                        (parentFragment?.parentFragment as PatientMainActivityFragment).showExerciseDetails()
                    }
                }
                wasOnPause = false
                KotlinLogger.logInfo("$TAG on click, the button to close the menu was pressed in balance")
                if (isMusicPlaying) {

                    Utils.backgroundMusicAction(
                        4,
                        mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                    )
                }
                //back to the menu standard
                fragmentBinding?.showDetailButton?.isClickable = true
                fragmentBinding?.musicButton?.visibility = View.VISIBLE

                fragmentBinding?.buttons?.visibility = View.VISIBLE
                Handler().postDelayed( { onClickLambda15(this) },230)

                isRunning = true
                // The sensor flags are cleared before the no-data timer and countdown restart, so
                // readings from before the pause are not carried over.
                hasSensor1Entered = false
                hasSensor2Entered = false
                startNoDataTimer()
                startTheCountDownCronometer()
                fragmentBinding?.pauseMenuBalance?.visibility = View.GONE

            }
            //case that i press on the button to signal the pain
            R.id.signal_pain_button_menu_balance -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the button to signal pain was pressed in balance")
                if (fragmentBinding?.signalPainLayoutBalance != null) fragmentBinding?.signalPainLayoutBalance?.visibility =
                    View.VISIBLE
                setVisibilityOfComponents(View.GONE)
            }
            //case that the pain signaling is opened from the dialog at the end of the exercise
            R.id.painSignalingBalance -> {
                KotlinLogger.logInfo("$TAG on click,painSignalingSeq was pressed")
                fragmentBinding?.maskOfEs?.visibility = View.GONE
                fragmentBinding?.pauseMenuBalance?.visibility = View.VISIBLE
                fragmentBinding?.signalPainLayoutBalance?.visibility = View.VISIBLE
                // This flag makes cancel and confirm close the pause menu and go back to the
                // end-of-exercise flow, instead of restoring the exercise controls.
                isPainSignalingFromDialog = true
                setVisibilityOfComponents(View.GONE)
            }
            //case of the button to cancel the signaling of the pain
            R.id.cancel_balance_pain_signaling_button -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the button to confirm the signaling of the pain was pressed in balance")
                fragmentBinding?.signalPainLayoutBalance?.visibility = View.GONE
                if (!isPainSignalingFromDialog) {
                   setVisibilityOfComponents(View.VISIBLE)
                } else {
                    fragmentBinding?.pauseMenuBalance?.visibility = View.GONE
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel?.mCounter!!]?.gym_saved_sequence_id != null) {
                            showSequenceUi()
                    }else {
                        exDialog.show()
                    }
                }
            }
            //case of the button to confirm the signaling of the pain
            R.id.confirm_balance_pain_signaling_button -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the button to confirm the signaling of the pain was pressed in balance" )
                // The slider value is kept in painFelt. The view model only receives painFelt > 0,
                // so 0 means no pain and any higher value records pain.
                painFelt = fragmentBinding?.painSliderBalance2?.progress!!
                fragmentBinding?.signalPainLayoutBalance?.visibility = View.GONE
                if (!isPainSignalingFromDialog) {
                    setVisibilityOfComponents(View.VISIBLE)
                } else {
                    fragmentBinding?.pauseMenuBalance?.visibility = View.GONE
                    // The pain state is written to the view model only for saved sequences. A
                    // standalone exercise keeps painFelt in the field and reopens exDialog.
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel?.mCounter!!]?.gym_saved_sequence_id != null) {
                        showSequenceUi()
                        getPersonalExercisesVm().updatePainStateVM(
                            painFelt > 0,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!,
                            lato
                        )
                    }else {
                        exDialog.show()
                    }
                }

            }
            //case that i press reapeat in the pause menu and it completely repeat the execrise from zero
            R.id.repeat_button_menu_balance -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the menu button to repeat the exercise was pressed in balance" )
                // The plotted data is cleared in place before repeating. If either value is null,
                // that clear does nothing.
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                repeatExercise()
            }
            //case that i press on the button to recalibrate the sensors
            R.id.recalibrate_button_menu_balance -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                // These view model flags are set before streaming stops and before the step
                // delayed by 500 ms runs.
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mIsBalance = true
                mExerciseDetailViewModel?.shouldRecalibrate = true
                isRunning = false
                stopStreaming()
                hideEsDetails()
                setClickableValue(false)
                Handler().postDelayed( { onClickLambda18(this) },500)
            }
            //case that i press on the button to abort the exercise and it returns back to main
            R.id.terminate_exercise_balance -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the menu button to exit the exercise was pressed in balance" )
                hasCompletedExercise = false
                isRunning = false
                stopStreaming()
                setClickableValue(false)
                hideEsDetails()
                fragmentBinding?.buttons?.visibility = View.GONE

                // Here the countdown is stopped, while the pause button only pauses it.
                stopTheCountDownCronometer()

                // A standalone exercise clears the program flags and saves with an empty note
                // before the 800 ms delayed step. A sequence exercise asks through
                // exitTheSequenceDialog instead.
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
                    mExerciseDetailViewModel?.patientIsDoingProgram = false
                    mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
                    saveResultBalance("")
                    Handler().postDelayed({ onClickLambda19(this)},800)

                } else {
                    setVisibilityOfComponents(View.GONE)
                    exitTheSequenceDialog.show()
                }
            }

            //case i the want to exit the hole sequence
            R.id.exit_the_sequenceBalance -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                // Marks that the exit dialog was opened from the end-of-exercise screen rather
                // than from the terminate button.
                isExitFromEndOfEs = true
                isRunning = false
                exitTheSequenceDialog.show()

            }
            //case that i press the button to countineo the sequence
            R.id.contineTheSequenceBalance -> {
                KotlinLogger.logInfo("$TAG on click, contineTheSequenceBalance was pressed")
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.maskOfEs?.visibility = View.GONE
                isRunning = false
                // nextIndex is checked against exerciseList size, so the previous-tool lookup at
                // nextIndex - 1 is always the current exercise.
                val nextIndex = mExerciseDetailViewModel!!.mCounter + 1
                if( nextIndex < mExerciseDetailViewModel?.exerciseList?.size!!){
                    val listEs = mExerciseDetailViewModel?.exerciseList
                    // With no associated tool, a change to a tool that is neither "free_body" nor
                    // in listOfTablets opens the no-association dialog. The method returns before
                    // saving, so the sequence does not advance.
                    if (myAssociatedTool == null) {
                        if (listEs!![nextIndex].tool != "free_body"
                            && !listOfTablets.contains(listEs[nextIndex].tool)
                            && listEs[nextIndex - 1].tool != listEs[nextIndex].tool
                        ) {
                            nextToolNoAssociationDialog.myNextNotAssociatedTool =
                                listEs[nextIndex]?.tool!!
                            nextToolNoAssociationDialog.show()
                            return
                        }
                    }
                    // A change to a tool that is in listOfTablets opens nextToolDialog with
                    // amINotAssociated set. The sequence also stays on the current exercise.
                    if (myAssociatedTool == null) {
                        if ( listOfTablets.contains(listEs!![nextIndex].tool)
                            && listEs[nextIndex - 1].tool != listEs[nextIndex].tool
                        ) {
                            nextToolDialog.myNextTool = listEs[nextIndex].tool!!
                            nextToolDialog.theSecondMessage = false
                            nextToolDialog.patientLoginCode = mUserInformation?.patientLoginCode!!
                            nextToolDialog.amINotAssociated = true
                            nextToolDialog.show()
                            return
                        }
                    }
                    // Reached only when the next exercise keeps the same tool, or uses one these
                    // checks let through. The note is saved before moving on.
                    saveResultBalance(fragmentBinding?.inputNote?.text.toString())
                    saveAndGoToNext()

                }else {
                    // The end of the exercise list has been reached. Look in
                    // listOfPersonalEsUpdated for the first entry that is not "free_body" and
                    // whose state is null or "next". If there is none, index stays -1 and no
                    // dialog is shown.
                    var index = -1

                    for ((counter,i) in listOfPersonalEsUpdated.withIndex()){
                        if (i?.tool == "free_body" || (i?.state != "next" && i?.state !=null)) {
                        }else {
                            index = counter

                            break }
                    }
                    if (index != -1){
                        // A listed tool gets the dialog with theSecondMessage false. Any other
                        // tool reaches the block below and gets theSecondMessage true. Both return
                        // without saving.
                        if(listOfTablets.contains(listOfPersonalEsUpdated[index]?.tool)){
                            nextToolDialog.myNextTool = listOfPersonalEsUpdated[index]?.tool!!
                            nextToolDialog.theSecondMessage = false
                            nextToolDialog.patientLoginCode = mUserInformation?.patientLoginCode!!
                            nextToolDialog.show()
                            return
                        }
                    }

                    if (index != -1){
                        nextToolDialog.myNextTool = listOfPersonalEsUpdated[index]?.tool!!
                        nextToolDialog.theSecondMessage = true
                        nextToolDialog.patientLoginCode = mUserInformation?.patientLoginCode!!
                        nextToolDialog.show()
                    }
                }
            }
            //case that in the dialog i want to finish as it other abort the exercise
            R.id.finishTheSequenceBalance -> {
                KotlinLogger.logInfo("$TAG on click, finishTheSequence was pressed")
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                // The note is saved before streaming stops. The delayed step runs 500 ms later.
                saveResultBalance(fragmentBinding?.inputNote?.text.toString())
                isRunning = false
                stopStreaming()

                Handler().postDelayed({ onClickLambda23(this)},500)
            }
            //case i i want to skip the current exercise
            R.id.next_button_menu_balance -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the menu button to go to the next exercise was pressed in balance" )
                hasCompletedExercise = false
                hasSkipped = true
                isRunning = false
                // Skipping in a sequence records "skipped" together with the pain flag and current
                // score, before the delayed step runs 100 ms later. A standalone exercise instead
                // saves an empty note and advances at once.
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null) {
                    fragmentBinding?.maskOfEs?.visibility = View.GONE
                    getPersonalExercisesVm().updateStatePainAndScoreVM(
                        "skipped",
                        painFelt > 0,
                        getExercisesScore(),
                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,
                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!,
                        lato
                    )
                    Handler().postDelayed( { onClickLambda21(this)},100)
                } else {
                    saveResultBalance("")
                    saveAndGoToNext()
                }
            }

            R.id.show_detail_button -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                // The parent type that receives showExerciseDetails depends on the login role.
                if (mUserInformation?.isLoggedAsProfessional!!){
                    KotlinLogger.logInfo("$TAG on click, the  button show detail was pressed by  in balance" )
                    (parentFragment?.parentFragment as MainActivityStartFragment).showExerciseDetails()
                }else{
                    KotlinLogger.logInfo("$TAG on click, the  button show detail was pressed by client in balance" )
                    (parentFragment?.parentFragment as PatientMainActivityFragment).showExerciseDetails()
                }
            }

            R.id.repeat_button_sequenceBalance -> {
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the repeat_button_sequence button to repeat the exercise was pressed" )
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                // Repeating inside a sequence resets the current entry's state, pain and score to
                // null. The first entry marked "next" is reset the same way, using its own side
                // instead of lato.
                getPersonalExercisesVm().updateStatePainAndScoreVM(
                    null,
                    null,
                    null,
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!, lato
                )
                // find returns only the first "next" entry. When there is none, only the current
                // entry is reset.
                val es = listOfPersonalEsUpdated.find { it?.state == "next" }
                if (es != null) {
                    getPersonalExercisesVm().updateStatePainAndScoreVM(
                        null,
                        null,
                        null,
                        es.saved_sequence_id!!,
                        es.exId!!, es.side!!
                    )
                }
                Handler().postDelayed( { onClickLambda17(this)},500)
            }


        }
    }


}
