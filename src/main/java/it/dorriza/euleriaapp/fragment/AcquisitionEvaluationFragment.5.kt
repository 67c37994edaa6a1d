/*
 * Runs a rest countdown between exercise repetitions and switches sensor streaming on and off
 * through the two view models. While the countdown runs, each tick stores the remaining time and
 * shows whole seconds on the pause panel for the current side. When it finishes, it restores the
 * angle display, resets the angle and rotation, resumes the video from videoAt, scrolls the
 * results list and schedules timeoutNextInProgressRunnable. Pausing copies the last remaining time
 * into timeLeft, so the next start resumes from there. A normal finish resets timeLeft to the full
 * length in timeAtStart.
 */
package it.dorriza.euleriaapp.fragment

import android.media.MediaPlayer
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.view.TextureView
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel

class AcquisitionEvaluationFragment : Fragment(), DotSyncCallback, DataChangeInterface,
    TextureView.SurfaceTextureListener, View.OnClickListener {
    private var fragmentBinding: FragmentAcquisitionEvaluationBinding? = null
    /**
     * Lateinit, like timeoutNextInProgressRunnable: both must be assigned before a countdown
     * finishes, because onFinish posts the runnable on this handler.
     */
    private lateinit var timeoutNextInProgress: Handler
    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private lateinit var timeoutNextInProgressRunnable: Runnable
    private var currentMaxRotation: Float = 0.0F
    /**
     * The only values with their own panels are "left" and "right". Any other value, null
     * included, uses the no-side panel.
     */
    private var currentEsSide: String? = null
    private var systemRepetition = 0
    private var currentSystemRepetition = 0

    /**
     * When this is false, finishing a rest restarts the no-movement timer.
     */
    private var wasTheNoMovementPanelOnScreen = false

    var maxAngle = 0
    var angleFirst = 0
    var tempAngle = 0

    /**
     * The full rest length in milliseconds. It is copied back into timeLeft after each finished
     * rest.
     */
    private var timeAtStart: Long = 0
    /**
     * The duration the next countdown runs. It holds either the full length or the remainder saved
     * by a pause.
     */
    private var timeLeft: Long = 0
    /**
     * The remaining milliseconds from the latest tick, kept so a pause can resume from that point.
     */
    private var timeToSave: Long = 0
    private var isResting = false
    private var restTimeCrono: CountDownTimer? = null

    private var mediaPlayer: MediaPlayer? = null
    /**
     * The video position in milliseconds that playback seeks to when a rest ends.
     */
    private var videoAt = 0

    private fun startThePauseCronometer() {
        // The 1 ms interval makes onTick fire as often as the platform delivers ticks, so
        // timeToSave stays close to the real remaining time.
        restTimeCrono = object : CountDownTimer(timeLeft, 1) {
            override fun onTick(millisUntilFinished: Long) {
                timeToSave = millisUntilFinished

                when (currentEsSide) {
                    "left" -> {
                        fragmentBinding?.leftAnglePauseLabel?.visibility = View.VISIBLE
                        fragmentBinding?.leftAnglePauseTime?.visibility = View.VISIBLE
                        // The shown seconds are millis / 1000 + 1, using integer division. For
                        // example, 2500 ms shows 3, 999 ms shows 1, and 2000 ms shows 3.
                        fragmentBinding?.leftAnglePauseTime?.text =
                            ((millisUntilFinished + 1000) / 1000).toString()

                        fragmentBinding?.leftAngleRegistration?.visibility = View.GONE
                        fragmentBinding?.leftAngleLabel?.visibility = View.GONE
                    }

                    "right" -> {
                        fragmentBinding?.rightAnglePause?.visibility = View.VISIBLE
                        fragmentBinding?.rightAnglePauseLabel?.visibility = View.VISIBLE
                        fragmentBinding?.rightLabelAngle?.visibility = View.GONE
                        fragmentBinding?.rightAngleRegistration?.visibility = View.GONE

                        fragmentBinding?.rightAnglePause?.text =
                            ((millisUntilFinished + 1000) / 1000).toString()
                    }

                    else -> {
                        fragmentBinding?.noSidePauseTime?.visibility = View.VISIBLE
                        fragmentBinding?.noSidePauseLabel?.visibility = View.VISIBLE
                        fragmentBinding?.noSideAngleLabel?.visibility = View.GONE
                        fragmentBinding?.noSideRegistration?.visibility = View.GONE

                        fragmentBinding?.noSidePauseTime?.text =
                            ((millisUntilFinished + 1000) / 1000).toString()
                    }
                }

            }

            override fun onFinish() {
                isResting = false

                // Cancels the timer stored in restTimeCrono, which is this countdown.
                stopThePauseCronometer()

                // show back the no movement warning
                if (!wasTheNoMovementPanelOnScreen)
                    startNoMovementTimer()

                // Starts the next repetition from zero, then applies the zero rotation to the
                // graphic of the current side.
                maxAngle = 0
                currentMaxRotation = 0F
                // Reset the rotation of the graphics.
                when (currentEsSide) {
                    "left" -> {
                        fragmentBinding?.rotationConstraintLeft?.rotation = currentMaxRotation
                    }

                    "right" -> {
                        fragmentBinding?.rotationConstraintRight?.rotation = currentMaxRotation
                    }

                    else -> {
                        fragmentBinding?.rotationConstraintNoSide?.rotation = currentMaxRotation
                    }
                }

                // The seekTo overload that takes a long and SEEK_CLOSEST exists from API 26 and
                // goes to the nearest frame. Older versions fall back to the int overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer!!.seekTo(videoAt.toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer!!.seekTo(videoAt)
                }
                mediaPlayer?.start()

                // scroll down the recycler
                if (systemRepetition > 3 && currentSystemRepetition >= 3 && currentSystemRepetition < systemRepetition) {
                    // The scroll is posted 50 ms later on the list's own queue rather than run
                    // inline.
                    fragmentBinding?.recyclerEvalValues?.postDelayed({
                        fragmentBinding?.recyclerEvalValues?.scrollToPosition(
                            currentSystemRepetition
                        )
                    }, 50)
                }

                // schedule the next-in-progress timeout
                timeoutNextInProgress.postDelayed(timeoutNextInProgressRunnable, 100)

                // A finished rest leaves no remainder, so the next rest runs for the full length.
                timeLeft = timeAtStart

                // go back visible
                when (currentEsSide) {
                    "left" -> {
                        fragmentBinding?.leftAnglePauseLabel?.visibility = View.GONE
                        fragmentBinding?.leftAnglePauseTime?.visibility = View.GONE

                        fragmentBinding?.leftAngleRegistration?.visibility = View.VISIBLE
                        fragmentBinding?.leftAngleLabel?.visibility = View.VISIBLE
                    }

                    "right" -> {
                        fragmentBinding?.rightAnglePause?.visibility = View.GONE
                        fragmentBinding?.rightAnglePauseLabel?.visibility = View.GONE
                        fragmentBinding?.rightLabelAngle?.visibility = View.VISIBLE

                        fragmentBinding?.rightAngleRegistration?.visibility = View.VISIBLE
                    }

                    else -> {
                        fragmentBinding?.noSidePauseTime?.visibility = View.GONE
                        fragmentBinding?.noSidePauseLabel?.visibility = View.GONE

                        fragmentBinding?.noSideAngleLabel?.visibility = View.VISIBLE
                        fragmentBinding?.noSideRegistration?.visibility = View.VISIBLE
                    }
                }
            }
        }

        restTimeCrono?.start()
    }

    // Just stops the crono without taking their value.
    private fun stopThePauseCronometer() {
        restTimeCrono?.cancel()
    }

    // Stops the crono keeping the remaining time for the next start.
    private fun pauseThePauseCronometer() {
        // The remaining time must be saved before cancelling, so that a later
        // startThePauseCronometer resumes from this point.
        timeLeft = timeToSave
        stopThePauseCronometer()
    }

    // Switch to acquisition mode and activate the streaming from sensors
    private fun startStreaming() {
        // Sets the status to ACQUISITION and marks the start as coming from acquisition. It then
        // configures root device and measurement mode before turning measurement on.
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.ACQUISITION
        mDeviceInformationViewModel?.mFromAcq = true
        mSensorViewModel?.rootDevice = false
        mSensorViewModel?.measurementMode = 3

        mSensorViewModel?.measurement = true
    }

    private fun stopStreaming() {
        // Reverses startStreaming: the status goes to IDLE and measurement is switched off. The
        // view model is then told that streaming has stopped.
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
        mSensorViewModel?.measurement = false

        mSensorViewModel?.updateStreamingStatus(false)

        // The sync manager is obtained with this fragment as its callback before syncing is
        // stopped.
        DotSyncManager.getInstance(this).stopSyncing()
    }

    override fun onSyncingStarted(p0: String?, p1: Boolean, p2: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingProgress(p0: Int, p1: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingResult(p0: String?, p1: Boolean, p2: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingDone(p0: HashMap<String, Boolean>?, p1: Boolean, p2: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingStopped(p0: String?, p1: Boolean, p2: Int) {
        TODO("Not yet implemented")
    }
}
