package it.dorriza.euleriaapp.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.ListItem
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.adapter.PersonalQueueListDecorator
import it.dorriza.euleriaapp.adapter.PersonalQueueListHeader
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem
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

class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback,
    ExFeedback.ExFeedbackInterface,
    ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {


    /**
     * Declaration of the view model for dot device information
     */
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    /**
     * Declaration of the data view model
     */
    var mDataViewModel: DataViewModel? = null

    /**
     * Declaration of the Exercise Detail view model
     */
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    /**
     * Declaration of the user information view model
     */
    var mUserInformation: UserDetailListViewModel? = null

    //per sequenze
    private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable> = ArrayList()
    private lateinit var items: ArrayList<ListItem>
    private var personalEsAdapter: PersonalQueueListAdapter? = null
    private val TAG = ""
    private var wasOnPause: Boolean = false
    private var hasShownThereIsAProblemWithKits = false
    var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    private var hasCompletedExercise: Boolean? = null
    private var isRunning = false
    private var isMusicPlaying = false
    private var hasSensor1Entered = false
    private var hasSensor2Entered = false


    /**
     * These helpers take the fragment explicitly and can still reach its private fields and
     * methods, because a companion object shares the class's private access.
     */
    companion object{
        private fun handleKitConnection(instance: AcquisitionBalance, isKitConnected: Boolean){
            if(!isKitConnected){
                instance.mUserInformation?.kitConnectionProblem?.value = true
                // Resetting this flag lets the kit-problem notice be shown again on the next
                // failure.
                instance.hasShownThereIsAProblemWithKits = false

                if(instance.isMusicPlaying){
                    // The music action runs only while music is marked as playing. Throws if the
                    // view model or musicVolume is null.
                    Utils.backgroundMusicAction(4, instance.mDeviceInformationViewModel?.musicVolume!!, instance.mDeviceInformationViewModel?.musicVolume!!)
                }

                // Streaming, timers and the sensor-entry flags restart only when the fragment was
                // not paused. Both sensors must report again after the restart.
                if(!instance.wasOnPause){
                    instance.startStreaming()
                    instance.isRunning = true
                    instance.hasSensor1Entered = false
                    instance.hasSensor2Entered = false
                    instance.startNoDataTimer()
                    instance.startTheCountDownCronometer()
                }
            }
        }

        private fun handleSequenceCompletion(instance: AcquisitionBalance, isSequenceCompleted: Boolean){
            if(isSequenceCompleted){
                instance.mUserInformation?.saveTheExerciseAndExercise?.value = false
                instance.hasCompletedExercise = false
                instance.isRunning = false
                // Streaming and the countdown are stopped before any delayed navigation, so no new
                // samples arrive while the lists are cleared.
                instance.stopStreaming()
                instance.stopTheCountDownCronometer()

                instance.hasCompletedExercise = false
                // Throws unless exerciseList is non-null and non-empty. A non-null
                // gym_saved_sequence_id on the first exercise selects the program-ending path;
                // otherwise the balance result is saved directly.
                if(instance.mExerciseDetailViewModel?.exerciseList!![0].gym_saved_sequence_id != null) {
                    instance.mExerciseDetailViewModel?.patientIsDoingProgram = false
                    instance.mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
                    instance.endingTheProgramBeforeFinishManagement()
                    // Throws if isLoggedAsProfessional is null. The only differences between the
                    // two delayed blocks are that this branch calls stopStreaming again before
                    // leaving.
                    if (instance.mUserInformation?.isLoggedAsProfessional!!) {
                        val handler = Handler()
                        // Handler() binds to the calling thread's Looper. The block runs 1500 ms
                        // later even if the fragment has been detached, so activity may be null by
                        // then.
                        handler.postDelayed({
                            instance.stopStreaming()
                            instance.mDataViewModel?.listCoordinates?.value?.clear()
                            instance.mDataViewModel?.dataToPlot?.value?.clear()
                            // mRegisterAgain is cleared only on the program paths; the non-program
                            // path below leaves it unchanged.
                            instance.mExerciseDetailViewModel?.mRegisterAgain = false
                            instance.mExerciseDetailViewModel?.mCounter = 0
                            instance.getNtVW().sendSessionFlag = true
                            instance.activity?.onBackPressed()
                        }, 1500)
                    } else {
                        val handler = Handler()
                        handler.postDelayed({
                            instance.mDataViewModel?.listCoordinates?.value?.clear()
                            instance.mDataViewModel?.dataToPlot?.value?.clear()
                            instance.mExerciseDetailViewModel?.mRegisterAgain = false
                            instance.mExerciseDetailViewModel?.mCounter = 0
                            instance.getNtVW().sendSessionFlag = true
                            instance.activity?.onBackPressed()
                        }, 1500)
                    }
                } else{
                    instance.saveResultBalance("")

                    val handler = Handler()
                    // This path waits 500 ms rather than 1500 ms before clearing the plotted data
                    // and going back.
                    handler.postDelayed({
                        instance.stopStreaming()
                        instance.mDataViewModel?.listCoordinates?.value?.clear()
                        instance.mDataViewModel?.dataToPlot?.value?.clear()
                        instance.mExerciseDetailViewModel?.mCounter = 0

                        instance.getNtVW().sendSessionFlag = true
                        instance.activity?.onBackPressed()
                    }, 500)
                }
            }
        }

        private fun toggleMusic(instance: AcquisitionBalance, musicButton: View?){
            if(instance.isMusicPlaying){
                KotlinLogger.logInfo("${instance.TAG} music button function setOnClickListener, the music was playing now has stopped")
                instance.isMusicPlaying = false

                // The new state is stored through the settings view model before the sound is
                // changed and the icon swapped.
                instance.getSettingsVM().updateBackgroundMusicStatus(1, instance.isMusicPlaying)

                Utils.backgroundMusicAction(1, instance.mDeviceInformationViewModel?.musicVolume!!, instance.mDeviceInformationViewModel?.musicVolume!!)
                instance.getBinding().musicButton.setImageDrawable(instance.resources.getDrawable(R.drawable.ic_music_note_off, instance.context?.theme))
            }else{
                KotlinLogger.logInfo("${instance.TAG} music button function setOnClickListener, the music wasn't playing now has started")
                instance.isMusicPlaying = true

                instance.getSettingsVM().updateBackgroundMusicStatus(1, instance.isMusicPlaying)
                Utils.backgroundMusicAction(0, instance.mDeviceInformationViewModel?.musicVolume!!, instance.mDeviceInformationViewModel?.musicVolume!!)
                instance.getBinding().musicButton.setImageDrawable(instance.resources.getDrawable(R.drawable.ic_music_note_on, instance.context?.theme))
            }
        }

        @SuppressLint("SetTextI18n")
        private fun showPersonalSequenceList(instance: AcquisitionBalance, personalSequenceExercises: List<PersonalSequenceExerciseTable>){
            val listOfProgressions: ArrayList<Boolean> = ArrayList()
            val mListOfTools: ArrayList<String> = ArrayList()
            instance.items.clear()
            instance.listOfPersonalEsUpdated.clear()
            instance.listOfPersonalEsUpdated.addAll(personalSequenceExercises)
            instance.personalEsAdapter?.setInProgressSelectionList(listOfProgressions)
            val itemsGroupedByTool = instance.toMap(personalSequenceExercises)
            mListOfTools.addAll(itemsGroupedByTool.keys)
            // Each kit contributes one lowercased header, its exercises, then a decorator. For
            // example, two kits with 3 and 2 exercises give 3 + 2 + 2 × 2 = 9 rows.
            itemsGroupedByTool.keys.forEach { kit ->
                instance.items.add(PersonalQueueListHeader(kit.lowercase()))
                itemsGroupedByTool[kit]!!.forEach { e ->
                    instance.items.add(PersonalQueueListItem(e))
                }
                instance.items.add(PersonalQueueListDecorator())
            }

            //add a false boolean value to the list paired to each element
            for (i in 0 until instance.items.size) {
                // There is one false flag per row, headers and decorators included, so the 9-row
                // example gets 9 flags.
                listOfProgressions.add(false)
            }
            instance.personalEsAdapter?.updateList(instance.items)

            //count the done and the still to do activities
            var countDone = 0
            var countStillToDo = 0
            personalSequenceExercises.forEach{
                // "next" and null count as still to do, and "completed" and "skipped" count as
                // done. Any other state counts in neither tally but is still included in the
                // total.
                if(it.state == "next" || it.state == null){
                    countStillToDo++
                }else if(it.state == "completed" || it.state == "skipped"){
                    countDone++
                }
            }
            // For example, 2 completed, 1 skipped and 2 next out of 5 show "3/5".
            instance.fragmentBinding?.numberOfDoneActiviteisBalance?.text = "$countDone/${personalSequenceExercises.size}"
            // Exit and continue are offered while anything remains; when nothing is left, only
            // finish is shown.
            if (countStillToDo > 0){ //hide the finish button compared to the exit and continue ones
                instance.fragmentBinding?.exitTheSequenceBalance?.visibility = View.VISIBLE
                instance.fragmentBinding?.contineTheSequenceBalance?.visibility = View.VISIBLE
                instance.fragmentBinding?.finishTheSequenceBalance?.visibility = View.GONE
            } else{ //here only the finish button is visible
                instance.fragmentBinding?.finishTheSequenceBalance?.visibility = View.VISIBLE
                instance.fragmentBinding?.exitTheSequenceBalance?.visibility = View.GONE
                instance.fragmentBinding?.contineTheSequenceBalance?.visibility = View.GONE
            }
        }
    }
}
