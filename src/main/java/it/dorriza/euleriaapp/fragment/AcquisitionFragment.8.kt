package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import java.util.HashMap

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface, DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    private val TAG = "ACQFRAGMENT"
    private lateinit var myDialog: SensorProblemCustomDialog
    internal var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    internal var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    internal var fragmentBinding: FragmentAcquisitionBinding? = null

    private var is100 = false
    private var is0 = false
    private var repetition: Int = 0
    private var current_repetition: Int = 0
    private var cycle: Boolean = false
    private var isFirstRound = true
    private var isHolding = false
    private var isResting = false
    private var isFinished = false

    companion object {
        private val measurementMode = PayloadTypes.CMD_SET_MODE_PAYLOAD_COMPLETE_QUATERNION
    }

    /**
     * Only index 1 is compared, as an absolute difference, so the sign of the offset is lost.
     * Example: calib[1] = 10.0 and value[1] = 32.47 give 22.47, so 224.7 rounds to 225 and the
     * result is 22.5.
     */
    fun computeAngle(calib: DoubleArray, value: DoubleArray): Double {
        val angle = Math.abs(value[1] - calib[1])
        // rounded to one decimal place
        return (Math.round(10.0 * angle) / 10.0)
    }

    /**
     * The acquisition status and mFromAcq are set before measurement is switched on.
     */
    fun startStreaming() {
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.ACQUISITION
        mDeviceInformationViewModel?.mFromAcq = true
        mSensorViewModel?.rootDevice = false
        mSensorViewModel?.measurementMode = measurementMode
        mSensorViewModel?.measurement = true
        Log.i(TAG, "start streaming")
    }

    fun stopStreaming() {
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
        mSensorViewModel?.measurement = false
        mSensorViewModel?.updateStreamingStatus(false)
        // This fragment is passed as the DotSyncCallback, so any further sync events come back to
        // the log-only callbacks below.
        DotSyncManager.getInstance(this).stopSyncing()
        Log.i(TAG, "stop streaming")
    }

    override fun on100() {
        // Edge-triggered: repeated calls at 100 are ignored until on0 clears is100. The flags
        // toggle even after isFinished, so the other end still re-arms.
        if (!is100) {
            is100 = true
            is0 = false
            if (isFinished) return
            // The !! calls throw if the view model, its list or time_holding is null. mCounter
            // must be a valid index.
            if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_holding!! > 0) {
                fragmentBinding?.followCircle?.valueAnimation?.pause()
                isHolding = true
                startTheHoldingCronometer()
            } else {
                setNewBackGroudAndStartAnimationON100()
            }
            // Marks that 100 was reached, so the next on0 counts one repetition.
            cycle = true

        }
    }

    private fun setNewBackGroudAndStartAnimationON100(){
        fragmentBinding?.followCircle?.startAnimation(0, mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_return!!)

        fragmentBinding?.backgroundView?.alpha = 0.25f
        // Cross-fade in steps at 200 ms and 300 ms. Posts are never cancelled, and the null-safe
        // calls make them no-ops once fragmentBinding is null.
        Handler().postDelayed({
            fragmentBinding?.backgroundViewWork?.alpha = 0.5f
            fragmentBinding?.backgroundView?.alpha = 0.75f
            Handler().postDelayed({
                fragmentBinding?.backgroundViewWork?.alpha = 0f
                fragmentBinding?.backgroundView?.alpha = 1f
            },100)
        }, 200)
    }

    private fun setNewBackGroudAndStartAnimationON0(){
        fragmentBinding?.followCircle?.startAnimation(100, mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_forward!!)

        fragmentBinding?.backgroundViewWork?.alpha = 0.25f
        // Faster cross-fade than the 100 side, with steps at 100 ms and 150 ms.
        Handler().postDelayed({
            fragmentBinding?.backgroundView?.alpha = 0.5f
            fragmentBinding?.backgroundViewWork?.alpha = 0.75f
            Handler().postDelayed({
                fragmentBinding?.backgroundView?.alpha = 0f
                fragmentBinding?.backgroundViewWork?.alpha = 1f
            },50)
        },100)
    }

    override fun on0() {
        if (!is0) {
            is0 = true
            is100 = false
            if (isFinished) return
            // A 0 reached without a prior 100, as on the first call, counts no repetition.
            if (cycle) {
                isFirstRound = false
                fragmentBinding?.blurCircle?.visibility = View.VISIBLE
                current_repetition++
                cycle = false
            }
            // Once the repetitions are done, rest always starts, even when time_rest is 0.
            if (current_repetition >= repetition) {
                fragmentBinding?.followCircle?.valueAnimation?.pause()
                isResting = true
                startTheRestCronometer()
            } else {
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest!! > 0){
                    fragmentBinding?.followCircle?.valueAnimation?.pause()
                    isResting = true
                    startTheRestCronometer()
                } else {
                    setNewBackGroudAndStartAnimationON0()
                }

            }

        }
    }

    override fun onSyncingStarted(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG, "onSyncingStarted() - address = $address")
    }

    override fun onSyncingProgress(progress: Int, requestCode: Int) {
        Log.i(TAG, "onSyncingProgress() - progress = $progress")
    }

    override fun onSyncingResult(address: String, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG, "onSyncingResult() - address = $address")
    }

    override fun onSyncingDone(syncingResultMap: HashMap<String, Boolean>?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG, "onSyncingDone()")
    }

    override fun onSyncingStopped(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG, "onSyncingStopped() - address = $address")
    }


    override fun onSetting() {
        // myDialog is lateinit, so this throws if the dialog was never assigned.
        myDialog.dismiss()
        activity?.onBackPressed()
    }

    override fun onContinue() {
        Log.i(TAG, "onContinue()")
    }

}
