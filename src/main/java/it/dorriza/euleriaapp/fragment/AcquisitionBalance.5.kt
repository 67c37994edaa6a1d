package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotSyncManager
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
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback, ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    var fragmentBinding: FragmentAcquisitionBalanceBinding? = null

    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    var mDataViewModel: DataViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null


    private var mBluetoothViewModel: BluetoothViewModel? = null

    private var isMusicPlaying = false

    private var timeAtStart: Long = 0

    private var isStartExerise = false

    private var timeLeft: Long = 0

    private var isRunning = false
    private val TAG = ""

    lateinit var dateOfExecution: String

    private var hasShownThereIsAProblemWithKits = false

    private var hasSensor1Entered = false

    private var hasSensor2Entered = false

    private fun bindViewModel() {

        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity.
        mDataViewModel = ViewModelProvider(requireActivity() as ViewModelStoreOwner).get(
            DataViewModel::class.java
        )

        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity() as ViewModelStoreOwner)

        this.mSensorViewModel =
            SensorViewModel.getInstance(requireActivity() as ViewModelStoreOwner)

        mSensorViewModel?.setDataChangeCallback(this)

        // A sensor dropping its connection stops the acquisition and reports the kit problem once
        mSensorViewModel!!.getConnectionChangedDevice().observe(viewLifecycleOwner) { device ->
            val address = device.address
            val state = device.connectionState

            KotlinLogger.logInfo("$TAG onConnectionStateChange address: $address state: $state")
            if (address == mSensorViewModel?.btAddress1 && state == 0) {
                if (isMusicPlaying)
                    Utils.backgroundMusicAction(3, mDeviceInformationViewModel?.getMusicVolume()!!, mDeviceInformationViewModel?.getMusicVolume()!!)
                // One flag covers both sensors, so the kit problem is reported at most once per
                // fragment instance, even if both sensors drop.
                if (hasShownThereIsAProblemWithKits == false) {
                    hasShownThereIsAProblemWithKits = true
                    // The grandparent fragment must match the login type:
                    // MainActivityStartFragment for professionals, PatientMainActivityFragment
                    // otherwise. Any other hierarchy throws ClassCastException.
                    if (mUserInformation?.isLoggedAsProfessional!!) {
                        (this.parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(true)
                    } else {
                        (this.parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(
                            true
                        )
                    }
                }
                isStartExerise = false
                isRunning = false
                stopStreaming()
                pauseTheCountDownCronometer()
                val handler = Handler()
                // stopStreaming runs once now and again 500 ms later. Handler() binds to the
                // calling thread's looper, which is the main thread for LiveData observers.
                handler.postDelayed({ stopStreaming() }, 500L)

            }
            if (address == mSensorViewModel?.btAddress2 && state == 0) {
                if (isMusicPlaying)
                    Utils.backgroundMusicAction(3, mDeviceInformationViewModel?.getMusicVolume()!!, mDeviceInformationViewModel?.getMusicVolume()!!)
                if (hasShownThereIsAProblemWithKits == false) {
                    hasShownThereIsAProblemWithKits = true
                    if (mUserInformation?.isLoggedAsProfessional!!) {
                       (this.parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(true)
                    }
                    else {
                        (this.parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(true)
                    }
                }
                isStartExerise = false
                isRunning = false
                stopStreaming()
                pauseTheCountDownCronometer()

                val handler = Handler()
                handler.postDelayed({ stopStreaming() }, 500L)
            }
        }

        this.mDataViewModel?.isDetailPanelOpen()?.observe(
            viewLifecycleOwner
        ) { status ->
            if (status) {
                mDataViewModel?.setWasLiveGraphFragementOpen(true)
                val params =
                    (fragmentBinding?.buttons?.getLayoutParams() as ViewGroup.MarginLayoutParams)
                // Margins are in pixels. The right margin widens to 750 while the detail panel is
                // open and returns to 60 when it closes.
                params.setMargins(
                    0,
                    0,
                    750,
                    60
                )
                fragmentBinding?.buttons?.setLayoutParams(params)
            } else {
                val params =
                    (fragmentBinding?.buttons?.layoutParams as ViewGroup.MarginLayoutParams)
                params.setMargins(
                    0,
                    0,
                    60,
                    60
                )
                fragmentBinding?.buttons?.setLayoutParams(params)
            }
        }

        // This uses the default locale and time zone and includes the numeric UTC offset.
        this.dateOfExecution = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
        this.mExerciseDetailViewModel?.mTime =
            SimpleDateFormat("HH:mm").format(Date())
    }

    private fun startStreaming() {

        // The execution date and start time are stamped only when an exercise is starting. Other
        // restarts keep the earlier values.
        if (isStartExerise) {
            this.mExerciseDetailViewModel?.mData = dateOfExecution
            this.mExerciseDetailViewModel?.mTime =
                SimpleDateFormat("HH:mm").format(Date())
        }

        mDeviceInformationViewModel?.setMDeviceStatus(DeviceInformationViewModel.ACQUISITION)

        mDeviceInformationViewModel?.isMFromAcq = true

        // Status, root flag and measurement mode are all set before setMeasurement(true), so
        // streaming starts with this configuration.
        mSensorViewModel?.setRootDevice(false)

        // Set the measurement mode
        mSensorViewModel?.setMeasurementMode(AcquisitionFragment.measurementMode)
        // Finally, we start streaming.
        mSensorViewModel?.setMeasurement(true)
    }


    private fun toMap(seqExercises: List<PersonalSequenceExerciseTable>): Map<String, List<PersonalSequenceExerciseTable>> {
        val map = LinkedHashMap<String, MutableList<PersonalSequenceExerciseTable>>()

        for (exercise in seqExercises) {
            // Groups exercises by tool and keeps the order in which each tool first appears. A
            // null tool throws.
            var group: MutableList<PersonalSequenceExerciseTable>? = map[exercise.tool!!]
            if (group == null) {
                group = ArrayList()
                map[exercise.tool!!] = group
            }
            group!!.add(exercise)
        }
        return map
    }

    private fun stopStreaming() {
        /** change the mDevice status*/
        mDeviceInformationViewModel?.setMDeviceStatus(DeviceInformationViewModel.IDLE)
        mSensorViewModel?.setMeasurement(false)


        mSensorViewModel?.updateStreamingStatus(false)

        // This fragment serves as the DotSyncCallback for the sync manager.
        val dotSyncManager = DotSyncManager.getInstance(this)
        dotSyncManager.stopSyncing()
    }

    private fun inizializeTime() {
        // time_forward holds whole seconds as text; "30" becomes 30000 ms. toInt throws on
        // non-integer text, and mCounter must index a valid exercise.
        var temp = mExerciseDetailViewModel?.exerciseList!![this.mExerciseDetailViewModel!!.mCounter].time_forward!!.toInt()
        temp *= 1000
        timeAtStart = temp.toLong()
        timeLeft = timeAtStart
    }

    private fun startTheTimerTutorial() {
        fragmentBinding?.countdownCircle?.visibility = View.VISIBLE

        // This is a 5 s lead-in that ticks once per second, and the exercise timer only starts in
        // onFinish.
        object : CountDownTimer(5000, 1000) {
            override fun onTick(milisUntilFinished: Long) {
                // Shows whole seconds rounded up, so 4995 ms left reads 5 and 995 ms reads 1, and
                // the circle counts 5 down to 1 rather than 4 down to 0.
                fragmentBinding?.textCountDown?.setText(((milisUntilFinished + 1000) / 1000).toString() + "")
            }

            override fun onFinish() {
                fragmentBinding?.countdownCircle?.visibility = View.GONE
                fragmentBinding?.buttonFinishExBalance?.visibility = View.VISIBLE
                fragmentBinding?.percentQ1?.visibility = View.VISIBLE
                fragmentBinding?.percentQ2?.visibility = View.VISIBLE
                fragmentBinding?.percentQ3?.visibility = View.VISIBLE
                fragmentBinding?.percentQ4?.visibility = View.VISIBLE

                // Centres the balance circle on the fragment view, so 1080x1920 gives 540, 960.
                // The view must still exist when the countdown ends.
                val rootWidth = view!!.measuredWidth / 2f
                val rootHeight = view!!.measuredHeight / 2f

                fragmentBinding?.circleBalance?.setXAndY(rootWidth, rootHeight)
                fragmentBinding?.circleBalance?.visibility = View.VISIBLE

                // The entry flags are reset before the no-data timer starts, so only entries from
                // this run count.
                isRunning = true
                hasSensor1Entered = false
                hasSensor2Entered = false

                startNoDataTimer()

                startTheCountDownCronometer()
            }
        }.start()
    }


}
