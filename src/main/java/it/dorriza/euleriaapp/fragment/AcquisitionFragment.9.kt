package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModel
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
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * This fragment is the click listener and also the callback target for every dialog it shows, so
 * their results come back to this class.
 */
class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener, CustomCircumference.MyInterface,
    DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    var fragmentBinding: FragmentAcquisitionBinding? = null
    private val TAG = "AcquisitionFragment"

    var mExerciseDetailViewModel: ExerciseDetailViewModel? =null
    var mUserInformation: UserDetailListViewModel? = null
    private lateinit var exDialog: ExFeedback
    private var mDataViewModel: DataViewModel? = null
    private var painFelt = 0
    private var scoreExercise = 0
    private var hasCompletedExercise: Boolean? = null
    private var hasSensor1Entered = false
    private var hasSensor2Entered = false
    private var hasSkipped = false
    private var isExitFromEndOfEs = false
    private var isFinished = false
    private var isHolding = false
    private var isPainSignalingFromDialog = false
    private var isResting = false
    private var isRunning = false
    private var wasOnPause = false
    private var isStartExerise = false
    private var isMusicPlaying = false

    var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    private lateinit var nextToolDialog: NextToolDialog
    private lateinit var nextToolNoAssociationDialog: NextToolNoAssociation
    private var myAssociatedTool: String? = null
    private lateinit var exitTheSequenceDialog: ExitTheSequenceDialog
    private var listOfPersonalEsUpdated = ArrayList<PersonalSequenceExerciseTable?>()
    private var listOfTablets = ArrayList<String>()
    private var lato: String = ""


    /**
     * Click functions
     */
    override fun onClick(test: View?) {
        // A null view has no id and matches no branch, so the click is ignored.
        when (test?.id) {

            // ------------------------------------------------------------- BASE EXERCISE FRAGMENT ONCLICK LISTENER --------------------------------------------------------------------

            // On click function when the button that allows to pause the execrise is pressed
            R.id.button_finish_ex ->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)
                KotlinLogger.logInfo("$TAG on click, the pause button was pressed")


                // Setting the text to show in the pause menu
                val titleTextView = mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.title
                fragmentBinding?.pauseExName?.text = titleTextView

                // Variable to keep to be able to close the pause menu on the flag
                wasOnPause = true

                // The detail button stays non-clickable while paused, and resuming makes it
                // clickable again.
                fragmentBinding?.showDetailButton?.isClickable = false

                binding.buttonFinishEx.visibility = View.GONE

                // If the music is playing instad we simply pause it
                if (isMusicPlaying){
                    Utils.backgroundMusicAction(3, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                }




                //********************************************* TO MANAGE THE NEXT BUTTON FUNCTIONALITY ****************************************************

                if(mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.gym_saved_sequence_id == null){
                    // Outside a sequence, the last exercise is the one where mCounter + 1 equals
                    // the list size, e.g. mCounter 4 of 5.
                    if(mExerciseDetailViewModel?.mCounter?.plus(1)== mExerciseDetailViewModel?.exerciseList?.size){
                        fragmentBinding?.nextButtonMenuRepetition?.visibility = View.GONE
                    }
                    // So if we're in the last exercise we hide the next exercise button
                }else{
                    // Counter to count how many still have to be completed
                    var counterStayedUndone = 0
                    // Counter of the ones already done
                    var counterDone = 0

                    // iterating exercises to find out how many have yet to be completed
                    listOfPersonalEsUpdated.forEach {
                        if(it?.state == null || it?.state == "next"){
                            counterStayedUndone++
                        }else{
                            if(it?.state == "completed" || it?.state =="skipped"){
                                counterDone++
                            }
                        }
                    }


                    // Exercises with state null or "next" count as undone, so a count of 1 means
                    // only one exercise of the sequence is left and there is nothing to jump to.
                    if(counterStayedUndone == 1){
                        fragmentBinding?.nextButtonMenuRepetition?.visibility = View.GONE
                    }
                }
                //********************************************* ****************************************************

                // Hiding the music button
                fragmentBinding?.musicButton?.visibility = View.GONE

                // This boolean value is to manage the functionality of the fob when we go back from the pause menu to the acquisition fragment
                isStartExerise = false

                hideEsDetails()

                // If we're in the holding period of the exercise or we're in resting period, we pause the cronometer
                if (mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.time_rest!! > 0 && isResting)
                    pauseTheRestCronometer()

                if (mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.time_holding!! > 0 && isHolding)
                    pauseTheHoldingCronometer()


                // The follow circle animation is paused only outside holding and resting, which
                // have their own chronometers. Resuming uses the same test, so pause and resume
                // stay paired while isHolding and isResting are unchanged.
                if (!(isHolding || isResting)) {
                    if (fragmentBinding?.followCircle?.valueAnimation != null)
                        fragmentBinding?.followCircle?.valueAnimation?.pause()
                }

                // Only the countdown is paused here, so resuming can restart it, whereas
                // terminating the exercise stops it.
                pauseTheCountDownCronometer()

                //Setting the label of the isRunning flag to false
                isRunning = false

                // Since during the animation the buttons are clickable we set them as not clickable here
                fragmentBinding?.closeMenuRepetition?.isClickable = false

                fragmentBinding?.pauseMenuRepetition?.visibility = View.VISIBLE

                // The buttons become non-clickable 500 ms after the pause menu is shown. Handler()
                // binds to the looper of the calling thread, which here is the main thread.
                Handler().postDelayed( {

                    setClickableValue(false)

                },500)
            }


            // On click function when the button related to the information about the exercic ispressed
            R.id.show_detail_button ->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)

                // If logged as professional the details are shown by the professional main fragment, otherwise by the patient one
                if(mUserInformation?.isLoggedAsProfessional!!){
                    KotlinLogger.logInfo("$TAG on click, the  button show detail was pressed by professional")
                    (parentFragment?.parentFragment as MainActivityStartFragment).showExerciseDetails()
                }else{

                    KotlinLogger.logInfo("$TAG on click, the  button show detail was pressed by client")
                    (parentFragment?.parentFragment as PatientMainActivityFragment).showExerciseDetails()
                }

            }


            // On click function when the button to go back into the exercise is pressed, accessed from the pause menu
            R.id.close_menu_repetition ->{

                // CASE FROM LIVE GRAPH FRAGMENT
                if(mDataViewModel?.wasLiveGraphFragementOpen!!){
                    if(mUserInformation?.isLoggedAsProfessional!!){
                        (parentFragment?.parentFragment as MainActivityStartFragment).showExerciseDetails()
                    }else{
                        (parentFragment?.parentFragment as PatientMainActivityFragment).showExerciseDetails()
                    }
                }


                // Set wasOnPause to false since we're not pausing but resuming the scenario
                wasOnPause = false

                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)

                KotlinLogger.logInfo("$TAG on click, the button to close the menu was pressed")

                // If the music was playing we resume it
                if (isMusicPlaying){
                    Utils.backgroundMusicAction(4, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                }

                // Making clickable the information button
                fragmentBinding?.showDetailButton?.isClickable = true

                // Making visible the music button
                fragmentBinding?.musicButton?.visibility = View.VISIBLE

                isRunning = true

                // Both sensor flags are cleared before the no-data timer restarts, so the timer
                // begins with both of them false.
                hasSensor1Entered = false
                hasSensor2Entered = false

                startNoDataTimer()
                // The countdown paused by the pause button restarts here together with the no-data
                // timer.
                startTheCountDownCronometer()

                // If the exercise contains some resting time and we're in the resting period we resume the corresponding timer
                if (mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.time_rest!! > 0 && isResting) {
                    startTheRestCronometer()
                }

                // If the exercise contains some holding time and we're in the holding period we resume the corresponding timer
                if (mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.time_holding!! > 0 && isHolding) {
                    startTheHoldingCronometer()
                }

                if (!(isResting || isHolding)) { if (fragmentBinding?.followCircle?.valueAnimation != null) fragmentBinding?.followCircle?.valueAnimation?.resume() }

                fragmentBinding?.buttons?.visibility = View.VISIBLE
                fragmentBinding?.showDetailButton?.visibility = View.VISIBLE

                // Resuming re-enables clicks after 230 ms, and the pause menu is hidden right
                // after this is scheduled.
                Handler().postDelayed( {
                    setClickableValue(true)
                },230)

                fragmentBinding?.pauseMenuRepetition?.visibility = View.GONE

            }

            // On click function when the button to signal pain is pressed. Accessed from the pause menu
            R.id.signal_pain_button_menu_repetition ->{

                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)

                KotlinLogger.logInfo("$TAG on click, the button to signal pain was pressed")

                fragmentBinding?.signalPainLayout?.visibility = View.VISIBLE

                setVisibilityOfComponents(View.GONE)
            }

            // On click function when the button in the PAIN SIGNALING AT THE END OF THE EXERCISE MENU is pressed
            R.id.painSignalingSeq->{

                KotlinLogger.logInfo("$TAG on click,painSignalingSeq was pressed")

                // Hiding this just in case of the swipe
                fragmentBinding?.maskOfEs?.visibility = View.GONE

                // Accesing the menu of the pause menu
                fragmentBinding?.pauseMenuRepetition?.visibility = View.VISIBLE
                fragmentBinding?.signalPainLayout?.let { fragmentBinding?.signalPainLayout?.visibility = View.VISIBLE }

                // Flag set to true so i know that this is the flow i started
                isPainSignalingFromDialog = true

                setVisibilityOfComponents(View.GONE)
            }

            // On click function when the button to confirm the pain signaling is pressed
            R.id.confirm_repetition_pain_signaling_button ->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)


                    //CASE FROM THE PAIN BUTTON IN THE PAUSE MENU USING THE FLAG isPainSignalingFromDialog

                    KotlinLogger.logInfo("$TAG on click, the button to confirm the signaling of the pain was pressed")

                    painFelt = fragmentBinding?.painSlider2?.progress!!

                    fragmentBinding?.signalPainLayout?.visibility = View.GONE

                    // isPainSignalingFromDialog separates the two entry points. When false, the
                    // flow came from the pause menu and its components are shown again. When true,
                    // it came from the end-of-exercise menu and returns to the sequence screen or
                    // the feedback dialog. This method never resets it.
                    if (!isPainSignalingFromDialog) setVisibilityOfComponents(View.VISIBLE)
                    else{

                        // hiding the menu so would be set visible if user undo
                        fragmentBinding?.pauseMenuRepetition?.visibility = View.GONE


                        if(mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id != null){

                            showSequenceUi()

                            // Pain is stored as a boolean: a slider value of 0 gives false, and
                            // any positive value, such as 3, gives true.
                            getPersonalExercisesVm().updatePainStateVM(if(painFelt>0) true else false, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id!!, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.exId!!,lato)
                        }else exDialog.show()
                    }

            }

            // On click function when the button to cancel the pain signaling modal is pressed
            R.id.cancel_repetition_pain_signaling_button -> {
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)


                KotlinLogger.logInfo("$TAG on click, the button to cancel the signaling of the pain was pressed")

                // when backing we simple set this layout invisible
                fragmentBinding?.signalPainLayout?.visibility= View.GONE

                // Checking if the flag os set to false, so that from the pause menu i go to the previous menu
                if (!isPainSignalingFromDialog) setVisibilityOfComponents(View.VISIBLE)
                else{

                    // Cancelling from the end-of-exercise flow returns to the same screen as
                    // confirming but stores no pain state.
                    if(mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id != null) {
                        showSequenceUi()

                    }else exDialog.show()
                }
            }

            /**
             * This on click function is on the button to repeat the exercise, and uses the function repeat exercise
             * This function is accessed from the pause menu
             */
            R.id.repeat_button_menu_repetition->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)


                KotlinLogger.logInfo("$TAG on click, the menu button to repeat the exercise was pressed")

                // The plotted data is cleared so the repeated exercise starts with an empty graph.
                mDataViewModel?.dataToPlot?.value?.clear()

                hideEsDetails()

                // Then we call the repeatexercise which is the same which is called from the Interface
                repeatExercise()
            }


            /**
             * Functions that handles the click from the repeat_button_sequence button that is intended to repeat the exercise
             * **/
            R.id.repeat_button_sequence->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)


                KotlinLogger.logInfo("$TAG on click, the repeat_button_sequence button to repeat the exercise was pressed")

                // Clearing the data to plot
                mDataViewModel?.dataToPlot?.value?.clear()

                // getting the personalexercises ViewModel
                val myData:PersonalSequenceExercisesViewModel = getPersonalExercisesVm()

                // Resetting the state of the current exercise
                myData.updateStatePainAndScoreVM(null,null,null,mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id!!,mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.exId!!,lato)

                // find returns only the first exercise marked "next". Its state, pain and score
                // are reset as well, using its own side rather than lato, so no exercise keeps the
                // "next" mark during the repeat.
                val nextOne:PersonalSequenceExerciseTable?  = listOfPersonalEsUpdated.find { it?.state == "next" }

                nextOne?.let { myData.updateStatePainAndScoreVM(null,null,null,it.saved_sequence_id!!,it.exId!!,it.side!!) }


                // repeatExercise runs 500 ms after both reset calls have been issued.
                Handler().postDelayed( {
                    repeatExercise()

                }, 500)

            }


            // On click function when the button in the menu to recalibrate is pressed
            R.id.recalibrate_button_menu_repetition ->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)

                // Clearing the data and turning the flag to false
                clearTheData()

                // Recalibration clears mRegisterAgain and sets shouldRecalibrate before streaming
                // stops. The components reappear 500 ms later.
                mExerciseDetailViewModel?.mRegisterAgain= false

                // Putting the flag shouldReclalibrate to true
                mExerciseDetailViewModel?.shouldRecalibrate = true

                setClickableValue(false)

                hideEsDetails()

                isRunning = false

                stopStreaming()

                Handler().postDelayed( {
                        setVisibilityOfComponents(View.VISIBLE)

                }, 500)

            }

            // On click function when the button to finish the exercise is pressed. Accessed from the pause menu
            R.id.terminate_exercise ->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)


                KotlinLogger.logInfo("$TAG on click, the menu button to exit the exercise was pressed")

                hideEsDetails()

                // Ending early marks the exercise as finished and not completed before the score
                // is calculated.
                hasCompletedExercise = false

                isFinished = true

                calculateScore()

                setClickableValue(false)

                stopTheCountDownCronometer()

                //Setting the label of the isRunning flag to false
                isRunning = false

                stopStreaming()

                // The register again flas is set to false
                mExerciseDetailViewModel?.mRegisterAgain= false

                // Elements setting not visible
                fragmentBinding?.buttons?.visibility = View.GONE
                fragmentBinding?.showDetailButton?.visibility = View.GONE
                binding.angleCompensationLayout.visibility= View.GONE

                // Modifying the percentage angle
                mDataViewModel?.percAngle!!.postValue(70.0)

                // Redrawing the little circle of score
                fragmentBinding?.blurCircle?.invalidate()

                //**************** Handling if we're in pursuant or free training, in case we're in persuant we ask the user if user is sure to finish the Es ****************
                if(mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.gym_saved_sequence_id == null){
                    mExerciseDetailViewModel?.patientIsDoingProgram = false
                    mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
                    saveResult("")

                    // going back to the main screen
                    Handler().postDelayed( {
                        goBackToMain()
                    }, 800)
                }
                else{
                    // Hiding the buttons and everything of the background
                    setVisibilityOfComponents(View.GONE)
                    // Showing the exit sequence dialog
                    exitTheSequenceDialog.show()
                }
                //**************** ****************
            }

            // On click to show the next button, and so go to the next exercise, if it belongs to an Es this is different from the normal one
            R.id.next_button_menu_repetition ->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                KotlinLogger.logInfo("$TAG on click, the menu button to go to the next exercise was pressed")

                hideEsDetails()

                calculateScore()

                isFinished = true
                hasCompletedExercise = false
                // A skip also counts as finished and not completed. In a sequence the exercise is
                // stored as "skipped" with the current score and pain, and checkErrorAlert runs
                // 100 ms later.
                hasSkipped = true


                if(mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id != null){

                    getPersonalExercisesVm().updateStatePainAndScoreVM("skipped",if(painFelt>0) true else false, scoreExercise, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id!!, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.exId!!,lato)

                    Handler().postDelayed( {checkErrorAlert()

                    }, 100)

                }else{
                    saveResult("") // We just save the result of this exercise in the database

                    saveAndGoToNext()
                }


            }

            // This on click listener is on the button of the dialog that opens when the user is in a sequence and wants to surely finish it
            R.id.finishTheSequence ->{
                KotlinLogger.logInfo("$TAG on click, finishTheSequence was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)


                //Saving the result of the ep
                saveResult("${fragmentBinding?.inputNoteSeq?.text}")

                isRunning = false

                stopStreaming()

                Handler().postDelayed( {goBackToMain()
                }, 500)

            }
            // This on click listener is on the button of the dialog that opens when the user is in a sequence and wants to exit it
            R.id.exit_the_sequence ->{

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // This flag records that the exit dialog was opened from the end of the sequence.
                // terminate_exercise opens the same dialog without setting it.
                isExitFromEndOfEs = true

                // Setting the label of the isRunning flag to false
                isRunning = false

                // Showing the dialog
                exitTheSequenceDialog.show()
            }

            // This on click listener is on the button of the dialog that opens when the user is in a sequence and wants to continue it
            R.id.contineTheSequence ->{
                // isRunning is cleared before any dialog or navigation below.
                isRunning = false

                KotlinLogger.logInfo("$TAG on click, contineTheSequence was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)


                fragmentBinding?.maskOfEs?.visibility = View.GONE

                // The exercise could be the last one of the list, so that case is handled separately
                if ((mExerciseDetailViewModel?.mCounter!! + 1) < mExerciseDetailViewModel?.exerciseList?.size!!){


                    // If the next exercise needs a tool that is neither free body nor a tablet and differs from the current one, we show the dialog of the not associated tool
                    if (myAssociatedTool == null &&
                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool != "free_body"
                        && !listOfTablets.contains(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool)
                        && mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].tool != mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool) {
                        nextToolNoAssociationDialog.setMyNextNotAssociatedTool(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool!!)
                        nextToolNoAssociationDialog.show()
                    }else{




                        // If the next exercise uses a tablet different from the current tool, we show the dialog of the next tool
                        if (myAssociatedTool == null && listOfTablets.contains(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool)
                            && mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].tool != mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool
                        ) {
                            nextToolDialog.setMyNextTool(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool!!)
                            nextToolDialog.setTheSecondMessage(false)
                            nextToolDialog.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                            nextToolDialog.setAmINotAssociated(true)
                            nextToolDialog.show()
                        } else {

                            // Saving the result and going to the next exercise
                            saveResult("${fragmentBinding?.inputNoteSeq?.text}")
                            saveAndGoToNext()
                        }

                    }



                }else{

                    // Looking for the first exercise still to be done which is not free body
                    val ind:Int = listOfPersonalEsUpdated.indexOfFirst {
                        it?.tool != "free_body" && (it?.state == "next" || it?.state == null)
                    }

                    // If its tool is a tablet we show the dialog of the next tool, otherwise the same dialog with the second message
                    if (ind != -1 && listOfTablets.contains(listOfPersonalEsUpdated[ind]?.tool)) {
                        nextToolDialog.setMyNextTool(listOfPersonalEsUpdated[ind]?.tool!!)
                        nextToolDialog.setTheSecondMessage(false)
                        nextToolDialog.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                        nextToolDialog.show()
                    } else if (ind != -1) {
                        nextToolDialog.setMyNextTool(listOfPersonalEsUpdated[ind]?.tool!!)
                        nextToolDialog.setTheSecondMessage(true)
                        nextToolDialog.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                        nextToolDialog.show()
                    }

                }

            }

        }

    }

}
