package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import kotlin.jvm.internal.Ref

class AcquisitionFragment : Fragment(),
    DataChangeInterface,
    View.OnClickListener,
    CustomCircumference.MyInterface,
    DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {


    private var mDataViewModel: DataViewModel? = null

    //exercise information
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    private lateinit var listOfResults: List<Results>

    private lateinit var countDownTimer: CountDownTimer

    private var holdingAnimationTimer: CountDownTimer? = null

    private var isRunning = false
    private var isHolding = false

    private var timeLeft: Long = 0

    private var timeToSave: Long = 0

    private var holdingAnimationTimeLeft: Long = 0
    private var holdingAnimationTimeToSave: Long = 0
    private var holdingAnimationTimeAtStart: Long = 0


    //counter for the duration of each exercise
    private var duration : Int = 0


    //TRUE at the beginning of each exercise
    private var isFirstRound = false

    var fragmentBinding: FragmentAcquisitionBinding?= null

    private fun updateSequenceFromResults(
        fragment: AcquisitionFragment,
        dur: Ref.IntRef,
        total: Ref.FloatRef,
        painCount: Ref.IntRef
    ) {
        // The loop adds onto whatever the refs already hold. A null duration, score or pain in any
        // result throws here.
        for (i in fragment.listOfResults.indices) {
            dur.element += fragment.listOfResults[i].duration!!
            total.element = total.element + fragment.listOfResults[i].score!!
            painCount.element = painCount.element + fragment.listOfResults[i].pain!!
        }
        val doIHavePain = painCount.element > 0
        // An empty listOfResults gives a Float divided by zero, so the average is NaN rather than
        // an exception.
        val exMedia = (total.element / fragment.listOfResults.size)
        fragment.getSequencesVM().updateSequence(
            fragment.mExerciseDetailViewModel?.idSesssione!!,
            dur.element,
            exMedia,
            doIHavePain
        )
    }



    //gets called when the exercise starts
    fun startExercise(){
        fragmentBinding?.followCircle?.setListener(this)
        // The circle's radius is reset to zero before the animation starts, so it grows from the
        // centre.
        fragmentBinding?.followCircle?.radius = 0
        fragmentBinding?.followCircle?.invalidate()
        fragmentBinding?.followCircle?.startAnimation(
            100,
            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_forward!!,
            false
        );
        fragmentBinding?.blurCircle?.radius = 0
        fragmentBinding?.blurCircle?.invalidate()
        fragmentBinding?.blurCircle?.visibility = View.VISIBLE
        isFirstRound = true
        startTheCountDownCronometer()
        fragmentBinding?.showDetailButton?.setOnClickListener(this)
        isRunning = true

        startNoDataTimer()
    }


    //GESTIONE ESERCIZIO

    //shows the 5-second countdown, then starts the exercise
    private fun startTheTimerTutorial(){

        fragmentBinding?.followCircle?.radius = 90
        fragmentBinding?.followCircle?.invalidate()
        mDataViewModel!!.percAngle?.postValue(70.0)

        fragmentBinding?.blurCircle?.invalidate()
        fragmentBinding?.countdownCircle?.visibility = View.VISIBLE

        //fai partire il timer di 5s
        object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shifting by one second makes the display read 5 down to 1 instead of 4 down to
                // 0, because integer division truncates. For example, a tick at 4998 ms shows 5
                // and a tick at 998 ms shows 1.
                fragmentBinding?.textCountDown?.text = ((millisUntilFinished + 1000) / 1000).toString()
            }

            override fun onFinish() {
                fragmentBinding?.countdownCircle?.visibility = View.GONE
                fragmentBinding?.buttonFinishEx?.visibility = View.VISIBLE

                // This waits 500 ms, starts the exercise, then cross-fades from backgroundView to
                // backgroundViewWork in two more steps of 100 ms and 50 ms.
                Handler().postDelayed({
                    startExercise()
                    fragmentBinding?.backgroundViewWork?.alpha = 0.25f
                    Handler().postDelayed({

                        fragmentBinding?.backgroundView?.alpha = 0.50f
                        fragmentBinding?.backgroundViewWork?.alpha = 0.75f
                        Handler().postDelayed({
                            fragmentBinding?.backgroundView?.alpha = 0.0f
                            fragmentBinding?.backgroundViewWork?.alpha = 1.0f
                        }, 50)
                    }, 100)
                }, 500)
            }
        }.start()
    }

    override fun onClickCallback() {
    }
    //HELPER TIMER
    //STOP WATCH TO KEEP THE TIMER FOR THE DURATION OF THE EXERCISE

     private fun startTheCountDownCronometer() {
        // The 1 ms interval keeps timeToSave close to the true remaining time for pausing.
        // onFinish does nothing.
        countDownTimer = object : CountDownTimer(timeLeft, 1) {
            override fun onTick(millisUntilFinished: Long) {

                // For example, 125000 ms gives 2 minutes and 5 seconds, shown as "02:05".
                val minutes = (millisUntilFinished / 1000) / 60
                val seconds = (millisUntilFinished / 1000) % 60


                timeToSave = millisUntilFinished

                val timeLeftFormatted = String.format(
                    "%02d:%02d",
                    minutes,
                    seconds
                )

                fragmentBinding?.simpleChronometer2?.text = timeLeftFormatted
            }

            override fun onFinish() {
            }
        }.start()

    }


    private fun stopTheCountDownCronometer() {
        // countDownTimer is lateinit, so calling this before the first start throws.
        countDownTimer.cancel()
    }

    private fun pauseTheCountDownCronometer() {
        // The remaining time must be copied before cancelling so that a later start resumes from
        // where it stopped.
        timeLeft = timeToSave
        stopTheCountDownCronometer()
    }


    private fun startTheHoldingCronometer() {
        holdingAnimationTimer = object : CountDownTimer(holdingAnimationTimeLeft, 1) {
            override fun onTick(millisUntilFinished: Long) {

                holdingAnimationTimeToSave = millisUntilFinished

            }

            // When the hold ends, the follow circle's paused animation resumes.
            override fun onFinish() {
                isHolding = false
                fragmentBinding?.followCircle?.valueAnimation?.resume()

                // Restoring the start value makes the next hold run its full length instead of the
                // leftover from a pause.
                holdingAnimationTimeLeft = holdingAnimationTimeAtStart
                setNewBackGroudAndStartAnimationON100()
            }
        }.start()
    }

    private fun stopTheHoldingCronometer() {
        holdingAnimationTimer?.cancel()
    }

    private fun pauseTheHoldingCronometer() {
        // Like the countdown, the remaining hold time is saved before cancelling so it can resume.
        holdingAnimationTimeLeft = holdingAnimationTimeToSave
        stopTheHoldingCronometer()
    }

}
