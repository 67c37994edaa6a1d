package it.dorriza.euleriaapp.fragment

import android.bluetooth.BluetoothProfile
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
import it.dorriza.euleriaapp.R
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
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val BACKGROUND_MUSIC_NUMBER = 1
const val ACCEPTANCE_THRESHOLD = 12.0
const val ANGLE_PERSENTAGE = 100
const val MAX_TRESHOLD_OCCUPATION = 20.0
const val MIN_TRESHOLD_OCCUPATION = 165.0
const val MAX_TRESHOLD_OCCUPATION_DEFAULT = 180.0

private const val SOUND_ON = 0
private const val SOUND_OFF = 1
private const val SOUND_STOP = 3



class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface, DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    companion object {
        val measurementMode = 0
    }

    private val TAG: String = ""

    private var dot1: DotDevice? = null

    private var dot2: DotDevice? = null

    private var hasShownThereIsAProblemWithKits: Boolean = false

    var fragmentBinding: FragmentAcquisitionBinding? = null

    private var isHolding = false

    private var isMusicPlaying = false

    private var isResting = false

    private var isRunning = false

    private var mBluetoothViewModel: BluetoothViewModel? = null

    private var mDataViewModel: DataViewModel? = null

    var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    private var mSensorViewModel: SensorViewModel? = null

    var mUserInformation: UserDetailListViewModel? = null

    private var maxThresh = 0

    private var minThresh = 0

    private var startedAt: String? = null

    /**
     *  Method to handle the music notes button actions
     * music notes button to reproduce the music
     */
    private fun musicActions() {
        // Toggles the music. The new state is saved to settings before playback changes and the
        // icon is swapped last. A null view model or volume throws.
        if (isMusicPlaying) {
            KotlinLogger.logInfo("$TAG music button function setOnClickListener, the music was playing now has stopped")
            isMusicPlaying = false
            getSettingsVM().updateBackgroundMusicStatus(
                BACKGROUND_MUSIC_NUMBER,
                isMusicPlaying
            )
            Utils.backgroundMusicAction(
                SOUND_OFF,
                mDeviceInformationViewModel?.musicVolume!!,
                mDeviceInformationViewModel?.musicVolume!!
            )
            binding.musicButton.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_music_note_off,
                    context?.theme
                )
            )
        } else {
            KotlinLogger.logInfo("$TAG music button function setOnClickListener, the music wasn't playing now has started")
            isMusicPlaying = true
            getSettingsVM().updateBackgroundMusicStatus(
                BACKGROUND_MUSIC_NUMBER,
                isMusicPlaying
            )
            Utils.backgroundMusicAction(
                SOUND_ON,
                mDeviceInformationViewModel?.musicVolume!!,
                mDeviceInformationViewModel?.musicVolume!!
            )
            binding.musicButton.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_music_note_on,
                    context?.theme
                )
            )
        }
    }

    /**
     * Method used to handle binding and respond
     * to changes in the view model of both the
     * sensor and exercise.
     */
    private fun bindViewModel() {
        // Activity-scoped view models, so this fragment shares their state with the other
        // fragments of the same activity.
        mBluetoothViewModel =
            BluetoothViewModel.getInstance(requireActivity() as ViewModelStoreOwner)
        mSensorViewModel = SensorViewModel.getInstance(requireActivity() as ViewModelStoreOwner)

        // set callback
        mSensorViewModel?.setDataChangeCallback(this)

        /*
         * Get the data handling view model associated with this fragment/activity
         */mDataViewModel =
            ViewModelProvider(requireActivity() as ViewModelStoreOwner)[DataViewModel::class.java]

        /*
         * Get the two sensors by their addresses
         */dot1 = mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1)
        dot2 = mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2)
        /*
         * Handles things in case of sensor connection/disconnection
         */
        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { device: DotDevice ->
            val address = device.address
            val stateDev = device.connectionState
            KotlinLogger.logInfo("$TAG onConnectionStateChange address: $address state: $stateDev")
            // Only a disconnection of one of the two known sensor addresses is acted on; other
            // addresses and states are ignored.
            if (address == mSensorViewModel?.btAddress1 && stateDev == BluetoothProfile.STATE_DISCONNECTED) {
                // Playback is stopped with SOUND_STOP while isMusicPlaying is left unchanged, so
                // the saved music status is not altered by a disconnection.
                if (isMusicPlaying) {
                    Utils.backgroundMusicAction(
                        SOUND_STOP,
                        mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                    )
                }
                //Show kit connection problem warning if it's already not shown
                if (!hasShownThereIsAProblemWithKits) {
                    // The flag is set before the warning is shown, so when both sensors drop only
                    // one warning is raised.
                    hasShownThereIsAProblemWithKits = true
                    // The grandparent fragment must match the login type,
                    // MainActivityStartFragment for professionals and PatientMainActivityFragment
                    // otherwise, or the cast throws.
                    if (mUserInformation?.isLoggedAsProfessional!!) (parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(
                        true
                    ) else (parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(
                        true
                    )
                }
                //pause the current exercise
                val time_rest =
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest
                // mCounter must be a valid index into exerciseList, and a null time_rest or
                // time_holding throws here.
                if (time_rest!! > 0 && isResting) pauseTheRestCronometer()
                val time_holding =
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_holding
                if (time_holding!! > 0 && isHolding) pauseTheHoldingCronometer()
                // The follow circle animates only outside the holding and resting phases, so it is
                // paused only then.
                if (!isHolding && !isResting) fragmentBinding?.followCircle?.valueAnimation?.pause()
                // The exercise is frozen in this order: countdown paused, run flag cleared, then
                // streaming stopped.
                pauseTheCountDownCronometer()
                isRunning = false
                stopStreaming()
            }
            // The second sensor gets the same handling, except that the warning is raised before
            // the music is stopped.
            if (address == mSensorViewModel?.btAddress2 && stateDev == BluetoothProfile.STATE_DISCONNECTED) {
                //Show kit connection problem warning if it's already not shown
                if (!hasShownThereIsAProblemWithKits) {
                    hasShownThereIsAProblemWithKits = true
                    if (mUserInformation?.isLoggedAsProfessional!!) (parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(
                        true
                    ) else (parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(
                        true
                    )
                }
                if (isMusicPlaying) {
                    Utils.backgroundMusicAction(
                        SOUND_STOP,
                        mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                    )
                }
                //pause the current exercise
                val time_rest =
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest
                if (time_rest!! > 0 && isResting) pauseTheRestCronometer()
                val time_holding =
                    mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)
                        ?.time_holding
                if (time_holding!! > 0 && isHolding) pauseTheHoldingCronometer()
                if (!isHolding && !isResting) {
                    fragmentBinding?.followCircle?.valueAnimation?.pause()
                }
                pauseTheCountDownCronometer()
                isRunning = false
                stopStreaming()
            }
        }

        /*
         * Update UI when angle measure changes
         */
        mDataViewModel!!.angle.observe(
            viewLifecycleOwner,
            { angle -> fragmentBinding?.textAngle?.text = "${angle.roundToInt()}" + "°" })

        /*
         * Observer to handle with the heading value of the circular graphic
         */
        mDataViewModel!!.percAngle.observe(viewLifecycleOwner) { angle ->
            if (!angle.isNaN() && angle.roundToInt() <= 120)
                // Only angles that are not NaN and round to at most 120 reach the circle; any
                // other value leaves the last drawn angle in place. The coroutine is not tied to
                // the view lifecycle, so a null binding by then just skips the update.
                GlobalScope.launch {
                    // UI updates must run on the main thread
                    withContext(Dispatchers.Main) {
                        fragmentBinding?.followCircle?.setAngle(angle)
                    }
                }
        }

        /*
         * Elapsed time of the plotted data in minutes and seconds
         */
        @Suppress("UNCHECKED_CAST")
        mDataViewModel!!.dataChanged.observe(
            viewLifecycleOwner
        ) {
            val value: Int = (mDataViewModel!!.dataToPlot.value!! as ArrayList<List<Double>>).size
            // The sample count is turned into time at 30 samples per second with integer division,
            // so 1950 samples give 65 seconds, that is 1 minute and 5 seconds.
            val mins: Int = (value / 30) / 60
            val secs: Int = (value / 30) % 60
        }

        // Update UI when the Sliding Panel is closed
        mDataViewModel?.run {
            // If isDetailPanelOpen() returns null, no observer is registered.
            isDetailPanelOpen()?.observe(
                viewLifecycleOwner
            ) { status: Boolean ->
                // Check if sliding panel did close.
                if (!status) {
                    // Only a closing panel acts here; pause is enabled again and the panel content
                    // is cleared.
                    fragmentBinding?.pauseStopButtons?.pause?.isEnabled = true
                    fragmentBinding?.slidePanel?.removeAllViews()
                    fragmentBinding?.slidePanel?.visibility = View.GONE
                }
            }
        }

        /*
         * Initialization for angle's Thresholds
         */
        val percAcceptanceThreshold = percOfAcceptanceOccupation(
            ACCEPTANCE_THRESHOLD,
            MAX_TRESHOLD_OCCUPATION,
            MIN_TRESHOLD_OCCUPATION,
            MAX_TRESHOLD_OCCUPATION_DEFAULT
        )
        // The two thresholds mirror each other around ANGLE_PERSENTAGE; for example, a percentage
        // that rounds to 8 gives minThresh 92 and maxThresh 8.
        minThresh = ANGLE_PERSENTAGE.minus(percAcceptanceThreshold.roundToInt())
        maxThresh = percAcceptanceThreshold.roundToInt()

        /*
         * When I load the fragment I set the current date with format yyyy-MM-dd'T'HH:mm:ss.SSSZ and current time with format HH:mm
         */
        mExerciseDetailViewModel?.mData =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
        // startedAt keeps the same timestamp string as mData; the pattern uses the default locale
        // and time zone, with Z written as a numeric offset.
        startedAt = mExerciseDetailViewModel?.mData!!
        // This reads the clock a second time, so the minute can differ from mData when the call
        // crosses a minute boundary.
        mExerciseDetailViewModel?.mTime = SimpleDateFormat("HH:mm").format(Date())
    }



}
