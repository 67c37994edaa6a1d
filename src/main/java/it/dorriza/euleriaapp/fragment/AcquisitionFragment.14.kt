package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem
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
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface, DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    var fragmentBinding: FragmentAcquisitionBinding? = null
    private val TAG = AcquisitionFragment::class.java.simpleName
    private var lato = "none"

    private var mDataViewModel: DataViewModel? = null
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null

    private lateinit var exDialog: ExFeedback
    private var personalEsAdapter: PersonalQueueListAdapter? = null
    private var hasCompletedExercise: Boolean? = false
    private var temp = 0

    private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable?> = ArrayList()

    private var repetition = 0
    private var current_repetition = 0

    // Count the score for the personal sequences
    private var painFelt = 0
    private var scoreExercise = 0

    // TIMERS Managers
    // Countdown cronometer to complete the rest animation
    private var restAnimationTimer: CountDownTimer? = null

    /**
     * The full rest duration, used to reset restAnimationTimeLeft between repetitions.
     */
    private var restAnimationTimeAtStart = 0L
    private var restAnimationTimeLeft = 0L
    private var restAnimationTimeToSave = 0L

    /**
     * Counts no-data restarts for logging; it is never reset here.
     */
    private var counterNumberOfRestarts = 0  //in case of no data
    private var timeBeforeNoDataRetarts = 1000L
    private var noDataTimer: CountDownTimer? = null
    private var timeNoDataLeft = 0L

    // Whether the exercise has been finished
    private var isFinished = false

    private var isRunning = false
    private var isResting = false

    // Whether data has arrived from each of the two sensors
    private var hasSensor1Entered = false
    private var hasSensor2Entered = false


    // START TIMERS MANAGER

    // Countdown cronometer
    private fun startTheRestCronometer() {

        // The 1 ms tick interval keeps restAnimationTimeToSave close to the real remaining time,
        // so a pause can resume the rest from where it stopped instead of restarting it.
        restAnimationTimer = object : CountDownTimer(restAnimationTimeLeft, 1L) {
            override fun onTick(millisUntilFinished: Long) {
               restAnimationTimeToSave = millisUntilFinished
            }

            override fun onFinish() {
                isResting = false

                // More repetitions remain only while current_repetition is below repetition;
                // otherwise this rest ends the exercise.
                if (current_repetition < repetition){
                    // Resume the animation and start the next repetition
                    fragmentBinding?.followCircle?.valueAnimation?.resume()

                    // Restore the full rest length for the next repetition, because a pause may
                    // have left restAnimationTimeLeft shorter.
                    restAnimationTimeLeft = restAnimationTimeAtStart
                    setNewBackGroudAndStartAnimationON0()

                } else {
                    isRunning = false
                    isFinished = true

                    // Stop the animation
                    stopTheAnimationOnTheReadCircle()

                    mDataViewModel!!.percAngle.postValue(70.0)
                    fragmentBinding?.blurCircle?.invalidate()
                    fragmentBinding?.buttons?.visibility = View.VISIBLE

                    getBinding().angleCompensationLayout.visibility = View.GONE

                    // stop the cronometer
                    stopTheCountDownCronometer()
                    //5. count the number of repetition
                    repetitionCount()
                    fragmentBinding?.simpleChronometer?.invalidate()

                    // Check if this is the last exercise
                    if (mExerciseDetailViewModel?.mCounter?.plus(1)!! == mExerciseDetailViewModel?.exerciseList?.size!!) {
                        // set the text of the button on the bottom to "exit"
                        exDialog.setText(resources.getString(R.string.patient_menu_exit))
                    }

                     hideEsDetails()

                    hasCompletedExercise = true

                    // Call for the calculation of the final score
                    calculateScore()

                    // Update exercise state, pain felt and score obtained
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null){
                        // Pain is stored as a flag: any painFelt above zero counts as pain felt.
                        getPersonalExercisesVm().updateStatePainAndScoreVM("completed",painFelt > 0,
                            scoreExercise, mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!.toInt(),
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!.toInt(),
                            lato)
                    }

                    //Show the dialog
                    exDialog.setIsBalance(false)



                    // The end-of-exercise UI runs 800 ms after the rest timer finishes. Sequence
                    // exercises update the queue, and other exercises show the rating dialog.
                    Handler().postDelayed({

                        if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null){

                            val nextOrder = mExerciseDetailViewModel!!.mCounter + 1
                            val listEs = mExerciseDetailViewModel?.exerciseList

                            // True when another exercise follows the current one in exerciseList.
                            val isCounterLess =  if  (mExerciseDetailViewModel!!.mCounter + 1 < mExerciseDetailViewModel?.exerciseList?.size!!) {
                                true
                            } else {
                                false
                            }

                            Log.d("isCounterLess", isCounterLess.toString())

                            if (!isCounterLess) {
                                // With no following exercise, the first personal exercise that has
                                // no state yet becomes the "next" one. If every exercise has a
                                // state, nothing is marked.
                                val exListt = listOfPersonalEsUpdated.find { it?.state == null }

                                if (exListt != null) {
                                    getPersonalExercisesVm().updateStatePainAndScoreVM("next", null, null,
                                        exListt.saved_sequence_id!!.toInt(), exListt.exId!!.toInt(),
                                        exListt.side!!)
                                }
                            }

                            else {
                                // A single-space sensor position maps to "none", the
                                // right-position string to "right", and any other value to "left".
                                val theside: String =  if (!listEs!![nextOrder].posSensosrs.equals(" "))  if (listEs[nextOrder].posSensosrs.equals(resources.getString(R.string.rightPosition)))  "right" else  "left" else "none"

                                getPersonalExercisesVm().updateStatePainAndScoreVM("next", null, null, listEs[nextOrder]?.gym_saved_sequence_id!!.toInt(),
                                    listEs[nextOrder]?.exId!!.toInt(), theside)
                            }

                            showSequenceUi()

                            Handler().postDelayed({
                                // get the position to scroll to
                                val adapterList = personalEsAdapter?.list

                                val nextEs = listOfPersonalEsUpdated.find { it?.state == "next" }
                                // Stays 0 if no queue item matches the "next" exercise. If several
                                // items match, the last one wins.
                                var posToGo = 0

                                // Find the queue item of the next exercise
                                adapterList!!.forEachIndexed { index, element ->
                                    if (element is PersonalQueueListItem) {
                                        val es = element.theExerciseCode

                                        if (nextEs?.order == es?.order) {
                                            posToGo = index
                                        }
                                    }
                                }

                                Handler().postDelayed({
                                    getBinding().personalSequenceQueueRecycler.scrollToPosition(posToGo)

                                }, 50)

                            }, 250)


                        } else {

                            exDialog.setExerciseRating(scoreExercise)
                            exDialog.show()

                        }

                        getBinding().angleCompensationLayout.visibility = View.GONE

                        temp = 0

                    }, 800)

                }
            }
        }.start()
    }


    /**
     * If the timer expires before both sensors have sent data, streaming is stopped and restarted,
     * and the timer re-arms itself. Restarts have no limit; counterNumberOfRestarts is only
     * logged.
     */
    private fun startNoDataTimer(){
        noDataTimer = object : CountDownTimer(timeBeforeNoDataRetarts, 1){
            override fun onTick(p0: Long) {
                timeNoDataLeft = p0
            }

            override fun onFinish() {
                counterNumberOfRestarts++
                KotlinLogger.logInfo("$TAG number of restarts: $counterNumberOfRestarts")
                stopStreaming()
                // The sensor flags are cleared only after the 150 ms gap between stop and start,
                // so both sensors must report again after the restart.
                Handler().postDelayed({
                    hasSensor1Entered = false
                    hasSensor2Entered = false

                    startStreaming()
                    startNoDataTimer()
                }, 150)
            }
        }.start()
    }


    /**
     * The timer is cancelled only once data has come from both addresses. It also restores the
     * full 1000 ms window for the next start.
     */
    private fun stopNoDataTimer(sensorAddr:String){
        if (sensorAddr == mSensorViewModel?.btAddress1){
            hasSensor1Entered = true
        }
        if (sensorAddr == mSensorViewModel?.btAddress2){
            hasSensor2Entered = true
        }

        if (hasSensor1Entered && hasSensor2Entered){
            noDataTimer?.cancel()
            timeBeforeNoDataRetarts = 1000L
            timeNoDataLeft = 0L
        }
    }

    /**
     * Keep the remaining time so the next startNoDataTimer continues the current window instead of
     * granting a fresh one.
     */
    private fun pauseNoDataTimer(){
        timeBeforeNoDataRetarts = timeNoDataLeft
        noDataTimer?.cancel()
    }


    /**
     * Stop the animation on binding followCircle and reset its radius.
     */
    private fun stopTheAnimationOnTheReadCircle() {
        //Stop the animation
        fragmentBinding?.followCircle?.stopAnimation()

        // Set the radius to set-up the color bar at the end exercise.
        fragmentBinding?.followCircle?.radius = 70

        fragmentBinding?.followCircle?.invalidate()
    }

    /**
     * Stop the rest animation timer.
     */
    private fun stopTheRestCronometer() {
        restAnimationTimer?.cancel()
    }

    /**
     * Save the time left and stop the rest cronometer.
     * */
    private fun pauseTheRestCronometer(){
        // get the time left
       restAnimationTimeLeft = restAnimationTimeToSave

        // stop the timer
        stopTheRestCronometer()
    }


    /**
     * Repeat the exercise.
     **/

    private fun repeatExercise() {
        clearTheData()
        // The flag is set before navigating so the destination can tell that this is a repeat.
        mExerciseDetailViewModel?.mRepeatExercise = true
        // Professionals and other users go to different destinations. The !! throws if
        // mUserInformation or its flag is null.
        if (mUserInformation?.isLoggedAsProfessional!!){
            requireView().findNavController().navigate(R.id.acquisitionFirstAccesFragment)
        } else {
            requireView().findNavController().navigate(R.id.acquisitionFirstAccesFragment2)
        }
    }

}
