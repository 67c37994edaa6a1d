package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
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
import kotlin.math.abs
import kotlin.math.roundToInt

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface, DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    private val TAG = javaClass.simpleName
    private var mSensorViewModel: SensorViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    internal var mUserInformation: UserDetailListViewModel? = null
    internal var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var personalEsAdapter: PersonalQueueListAdapter? = null
    private lateinit var exitTheSequenceDialog: ExitTheSequenceDialog
    internal var fragmentBinding: FragmentAcquisitionBinding? = null
    internal var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var mDataViewModel: DataViewModel? = null

    private var userRep = 0
    private var repetition = 0
    private var minThresh: Int = 0
    private var maxThresh: Int = 0
    private var angle: Double = 0.0
    private var angleMax: Double = 0.0
    private var state: String = "looking_for_max"
    private var acceptanceState: String = "waiting_for_max_acceptance"
    private var isRunning = false
    private var isExitFromEndOfEs = false
    private var hasCompletedExercise: Boolean? = null
    private var lato: String = ""
    private var lastRef: ArrayList<Float> = ArrayList()
    private var hasSkipped = false
    private var isFinished: Boolean = false
    private var wasOnPause = false
    private var painFelt = 0
    private var scoreExercise: Int = 0

    internal fun repetitionCount() {
        // radius expressed as a percentage of the 60..340 range
        val ref =
            ((fragmentBinding?.followCircle!!.radius - 60F) / (340F - 60F)) * 100
        // lastRef must already hold at least three values, since index 2 is read. It keeps the
        // last three distinct percentages: the oldest is dropped only when the newest one changes.
        if (ref != lastRef[2]) {
            lastRef.removeFirst()
            lastRef.add(ref)
        }
        fragmentBinding?.followCircle?.valueAnimation
        val radius = fragmentBinding?.followCircle!!.radious
        var plot = false
        // The raw radious value is compared with maxThresh directly, not converted to a
        // percentage.
        if (radius >= maxThresh) {
            plot = true
        }
        Log.d("state", "${abs(angleMax) * (minThresh / 100.0)} ${minThresh / 100.0} $angleMax")
        // The states cycle looking_for_max → keeping_max → looking_for_min → keeping_min →
        // looking_for_max. A repetition is counted only in keeping_min, and only if the radius
        // reached maxThresh while in keeping_max.
        when (state) {
            "looking_for_max" -> {
                // minThresh is a percent tolerance around angleMax. With angleMax 90 and minThresh
                // 10, the accepted band is 81..99.
                if (abs(angle) >= abs(angleMax) - abs(angleMax) * (minThresh / 100.0) &&
                    abs(angle) <= abs(angleMax) + abs(angleMax) * (minThresh / 100.0)
                ) {
                    Utils.playSfxSound(
                        requireContext(),
                        R.raw.max_angle_reached,
                        1F,
                        1F
                    )
                    state = "keeping_max"
                    Log.d("newRep", "looking_for_max")
                }
            }
            "looking_for_min" -> {
                // maxThresh is read as a percent below angleMax. With angleMax 90 and maxThresh
                // 30, the minimum counts once the angle is at or below 63.
                if (abs(angle) <= abs(angleMax) - abs(angleMax) * (maxThresh / 100.0)) {
                    state = "keeping_min"
                    Log.d("newRep", "looking_for_min")
                }
            }
            "keeping_max" -> {
                if (plot) {
                    acceptanceState = "waiting_for_min_acceptance"
                    Log.d("newRep", "keeping_max is max")
                }
                if (abs(angle) < abs(angleMax) - abs(angleMax) * (minThresh / 100.0)) {
                    state = "looking_for_min"
                    Log.d("newRep", "keeping_max is under threshold")
                }
            }
            "keeping_min" -> {
                if (acceptanceState == "waiting_for_min_acceptance") {
                    userRep++
                    if(userRep<0)
                        fragmentBinding?.textRepetition?.text = "0/${repetition}"
                    else
                        fragmentBinding?.textRepetition?.text = "$userRep/${repetition}"
                    // Resetting the acceptance state here means staying in keeping_min over
                    // several calls counts the repetition only once.
                    acceptanceState = "waiting_for_max_acceptance"
                    Log.d("newRep", "keeping_min $userRep")
                }
                if (abs(angle) >= abs(angleMax) - abs(angleMax) * (maxThresh / 100.0)) {
                    state = "looking_for_max"
                    Log.d("newRep", "keeping_min looking_for_max")
                }
            }
        }
    }

    private fun calculateScore() {
        val angleList: List<Int?> = mDataViewModel?.dataPercAngle?.value!!
        // Null samples are ignored. If no samples are left, scoreExercise keeps its previous
        // value.
        val n = angleList.filterNotNull()
        if (n.isNotEmpty()) {
            // perc is not capped at 1, so extra repetitions raise the score above the average. For
            // example, an average of 80 with 8 of 10 repetitions gives 64. If repetition is 0, the
            // float division gives Infinity or NaN, and roundToInt throws on NaN.
            val perc = userRep.toFloat() / repetition
            scoreExercise = (n.average() * perc).roundToInt()
        }
    }

    override fun onDestroyView() {
        // This has to run while mDataViewModel is still set, because it is nulled further down.
        clearTheData()
        super.onDestroyView()
        // musicVolume is read here, before mDeviceInformationViewModel is cleared.
        Utils.backgroundMusicAction(2,mDeviceInformationViewModel?.musicVolume!!,mDeviceInformationViewModel?.musicVolume!!)
        mDataViewModel?.wasLiveGraphFragementOpen = false
        fragmentBinding = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDeviceInformationViewModel = null
        mExerciseDetailViewModel = null
        mUserInformation = null
        mDataViewModel = null
        personalEsAdapter = null
    }

    private fun showSequenceUi() {
        fragmentBinding?.maskOfEs?.visibility = View.VISIBLE
        fragmentBinding?.progressBarEndOfExSeq?.progress = scoreExercise
        fragmentBinding?.exercisesPercentageEndOfExSeq?.text = scoreExercise.toString()

    }

    override fun cancelExitSequence() {
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3F, 0.3F)
        KotlinLogger.logInfo("$TAG cancelExitSequence was chosen ")
        // After a pause, the controls are restored. Otherwise the end-of-exercise score mask is
        // shown again.
        if (wasOnPause) {
            setVisibilityOfComponents(View.VISIBLE)
            setClickableValue(true)
            isFinished = false
        }else{
            showSequenceUi()
        }
        exitTheSequenceDialog.dismiss()
    }

    override fun confirmExitSequence() {
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3F, 0.3F)
        KotlinLogger.logInfo("$TAG confirmExitSequence was chosen ")
        isRunning = false
        val score = scoreExercise
        // isExitFromEndOfEs decides whether the exercise is stored as skipped or completed. Both
        // use the current scoreExercise.
        if (!isExitFromEndOfEs) {
            hasSkipped = true
            getPersonalExercisesVm().updateStatePainAndScoreVM(
                "skipped",
                painFelt > 0,
                score,
                mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,
                mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!,
                lato
            )
        } else {
            hasCompletedExercise = true

            getPersonalExercisesVm().updateStatePainAndScoreVM(
                "completed" ,
                painFelt > 0,
                score,
                mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,
                mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!,
                lato
            )
        }
        stopStreaming()
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        endingTheProgramBeforeFinishManagement()
        // Both branches wait 1500 ms and reset mCounter to 0. Only the professional branch also
        // clears data, sets sendSessionFlag and navigates back.
        if (mUserInformation?.isLoggedAsProfessional!!) {
            Handler().postDelayed({
                stopStreaming()
                exitTheSequenceDialog.dismiss()

                clearTheData()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                getNtVW().sendSessionFlag = true
                activity?.onBackPressed()
            }, 1500)
        } else {
            Handler().postDelayed({

                stopStreaming()
                mExerciseDetailViewModel?.mCounter = 0
                exitTheSequenceDialog.dismiss()
            }, 1500)
        }
    }

    private fun clearTheData() {
        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.dataPercAngle?.value?.clear()
        // Unlike the other lists, a null dataToPlot value throws here.
        mDataViewModel?.dataToPlot?.value!!.clear()
        mDataViewModel?.dataCompensationAngle?.value?.clear()
    }

    private fun moveToNextExercise() {
        // The counter is advanced before navigating, so the intermediate screen reads the next
        // exercise.
        mExerciseDetailViewModel?.mCounter = mExerciseDetailViewModel?.mCounter?.plus(1)!!
        mExerciseDetailViewModel?.mRegisterAgain = false
        if (mUserInformation?.isLoggedAsProfessional!!)
            requireView().findNavController().navigate(R.id.exercisesIntermediateFragment)
        else
            requireView().findNavController().navigate(R.id.exercisesIntermediateFragment2)
    }


}
