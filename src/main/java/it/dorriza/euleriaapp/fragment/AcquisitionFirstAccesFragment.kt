/*
 * Records the patient's range for one exercise before the guided run. Quaternion pairs streamed
 * from SensorViewModel arrive in onDataChanged, which turns them into an angle with
 * Algo.computeAngle2. It then posts the angle, the extreme and a percentage to the shared
 * DataViewModel, where observers bound to the view lifecycle render them. Start must come first:
 * it resets the extreme, sets isRunning and switches the sensors to measuring, and without it
 * every sample is dropped. Finishing copies the extreme into ExerciseDetailViewModel and navigates
 * to the acquisition destination that matches the user's role.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.events.DotData
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.algo.Algo
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionFirstAccesBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * First access to an exercise (no earlier result of the patient, or a new registration asked from the calibration
 * screen): the patient moves as far as they can and the largest angle reached becomes the exercise's target angle
 * (ExerciseDetailViewModel.mExerciseAngleMax), with which the guided run of AcquisitionFragment follows and is saved.
 */
class AcquisitionFirstAccesFragment : Fragment(), DataChangeInterface, View.OnClickListener {

    private var mSensorViewModel: SensorViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    var fragmentBinding: FragmentAcquisitionFirstAccesBinding? = null
    private val TAG = AcquisitionFirstAccesFragment::class.java.simpleName
    private var isRunning = false
    // the target the callers set (catalogue angle_max): its sign gives the direction of the movement
    private var maxExAngle: Double = 90.0
    /**
     * The extreme reached in the target's direction since the last start or reset. 0.0 doubles as
     * "nothing recorded", which finishing treats as no result.
     */
    private var angleMax: Double = 0.0
    // the latest quaternion of each sensor, a pair processed once both have sent
    private val temp_data = HashMap<String, DoubleArray>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentBinding = FragmentAcquisitionFirstAccesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Throws if read outside the span from onCreateView to onDestroyView. Posted updates use
     * fragmentBinding?. instead, so a late update after the view is gone does nothing.
     */
    internal val binding get() = fragmentBinding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so these instances, and the values posted here, are shared with
        // the other screens of the same activity.
        mExerciseDetailViewModel = ViewModelProvider(requireActivity())[ExerciseDetailViewModel::class.java]
        mUserInformation = ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]
        mDeviceInformationViewModel = ViewModelProvider(requireActivity())[DeviceInformationViewModel::class.java]
        mDataViewModel = ViewModelProvider(requireActivity())[DataViewModel::class.java]
        mSensorViewModel = SensorViewModel.getInstance(requireActivity())
        // Makes this fragment the receiver of streamed samples. onDestroyView removes it only
        // while it is still the registered one.
        mSensorViewModel?.setDataChangeCallback(this)

        val exercise = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter]
        // A target already stored in mExerciseAngleMax wins over the catalogue angle_max. For
        // example, a stored -75f gives -75.0, so the run tracks the smallest angle.
        maxExAngle = mExerciseDetailViewModel?.mExerciseAngleMax?.value?.toDouble() ?: exercise.angle_max!!.toDouble()

        binding.cadInfoTextView.text = exercise.title
        // the tool's and the angle's names as the content strings give them (e.g. "free_body", "angle_knee")
        val named = { code: String? -> resources.getIdentifier(code ?: "", "string", context?.packageName).let { if (it != 0) getString(it) else code } }
        // When no string resource has that name, getIdentifier returns 0 and the raw code is
        // shown.
        binding.toolTv.text = named(exercise.tool)
        binding.textView9.text = named(exercise.work_description)
        binding.textView12.text = getString(R.string.maxLabel)
        // A null rest_image fails at !! and falls back to posizione_riposo.
        try {
            binding.backgroundView.setBackgroundResource(
                resources.getIdentifier(exercise.rest_image!!, "drawable", context?.packageName))
        } catch (e: Exception) {
            binding.backgroundView.setBackgroundResource(R.drawable.posizione_riposo)
        }
        showMax()
        // The finish button stays hidden until start is pressed.
        binding.buttonFinishEx.visibility = View.INVISIBLE

        // abs and roundToInt turn, for example, -47.6 into 48°, so both directions show as
        // positive degrees.
        mDataViewModel!!.angle.observe(viewLifecycleOwner) { angle ->
            fragmentBinding?.textAngle?.text = "${abs(angle).roundToInt()}" + "°"
        }
        mDataViewModel!!.maxReadAngle.observe(viewLifecycleOwner) { showMax() }
        // The percentage of the target sets the circle's radius: 45 of a 90 target gives 50. NaN
        // and values above 120 leave the radius unchanged.
        mDataViewModel!!.percAngle.observe(viewLifecycleOwner) { perc ->
            if (!perc.isNaN() && perc.roundToInt() <= 120) fragmentBinding?.blurCircle?.setRadius(perc.roundToInt())
        }

        // All six buttons share onClick, which dispatches on the view id.
        listOf(binding.startButton, binding.resetAngle, binding.buttonFinishEx, binding.buttonSkipEx,
            binding.ricalibrationButtonAngleRegistration, binding.showDetailButton).forEach { it.setOnClickListener(this) }
    }

    private fun showMax() {
        fragmentBinding?.textAngleMax?.text = "${abs(angleMax).roundToInt()}" + "°"
    }

    /** Same pair handling and angle as AcquisitionFragment.onDataChanged; the maximum follows the target's sign. */
    override fun onDataChanged(address: String?, data: DotData?) {
        if (!isRunning || address == null || data == null) return
        // Keeps the sample's four quaternion components as doubles under its sensor address. A
        // newer sample from the same sensor overwrites the older one.
        temp_data[address] = DoubleArray(4) { data.quat[it].toDouble() }
        // Returns until both sensors have a sample, then clears the map so the next angle uses a
        // fresh pair.
        val q1 = temp_data[mSensorViewModel?.btAddress1] ?: return
        val q2 = temp_data[mSensorViewModel?.btAddress2] ?: return
        temp_data.clear()
        val exercise = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter]
        // The angle is computed against the reference quaternions quatMed1 and quatMed2 held in
        // DataViewModel, and only the first element of the returned pair is used.
        val angle = Algo.computeAngle2(
            mDataViewModel?.quatMed1!!, mDataViewModel?.quatMed2!!, q1, q2, exercise.movement!!,
            exercise.compensation_1_sensor, exercise.compensation_1_movement, exercise.work_description, exercise.posSensosrs!!
        ).first
        if (angle.isNaN()) return
        // A positive target keeps the largest angle, and a zero or negative one keeps the
        // smallest. For example, with target -90, angleMax 0.0 and angle -12, the value -12 is
        // stored.
        if ((maxExAngle > 0.0 && angle > angleMax) || (maxExAngle <= 0.0 && angle < angleMax)) {
            angleMax = angle
            // Uses postValue rather than setValue, so the call works from any thread.
            mDataViewModel?.maxReadAngle?.postValue(angleMax)
        }
        // Rounded to one decimal: 47.26 gives 472.6, which rounds to 473, so 47.3.
        mDataViewModel?.angle?.postValue(Math.round(angle * 10) / 10.0)
        mDataViewModel?.percAngle?.postValue(angle / maxExAngle * 100.0)
    }

    fun startStreaming() {
        // Marks the device as acquiring and switches measurement on in AcquisitionFragment's mode.
        // isRunning must already be true for samples to count.
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.ACQUISITION
        mDeviceInformationViewModel?.mFromAcq = true
        mSensorViewModel?.rootDevice = false
        mSensorViewModel?.measurementMode = AcquisitionFragment.measurementMode
        mSensorViewModel?.measurement = true
    }

    fun stopStreaming() {
        // isRunning goes false first, so samples still arriving are dropped.
        isRunning = false
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
        mSensorViewModel?.measurement = false
        mSensorViewModel?.updateStreamingStatus(false)
    }

    override fun onClick(v: View?) {
        // The click sound plays for every click, before the id is checked.
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
        when (v?.id) {
            R.id.startButton -> {
                KotlinLogger.logInfo("$TAG on click, the registration of the max angle starts")
                // Clears the old extreme and any half-formed pair before isRunning lets samples
                // in.
                angleMax = 0.0
                showMax()
                temp_data.clear()
                isRunning = true
                startStreaming()
                binding.startButton.visibility = View.GONE
                binding.buttonFinishEx.visibility = View.VISIBLE
            }
            R.id.resetAngle -> {
                angleMax = 0.0
                showMax()
            }
            // the reached maximum becomes the exercise's target; with none reached the callers' target stays
            R.id.button_finish_ex -> {
                KotlinLogger.logInfo("$TAG on click, max angle registered: $angleMax")
                if (angleMax != 0.0) mExerciseDetailViewModel?.mExerciseAngleMax?.value = angleMax.toFloat()
                goToTheAcquisitionFragment()
            }
            // Leaves mExerciseAngleMax unchanged and does not stop streaming.
            R.id.button_skip_ex -> goToTheAcquisitionFragment()
            R.id.ricalibration_button_angle_registration -> {
                // Streaming stops before going back to calibration. The destinations without a 2
                // are for professionals, and the ones with a 2 are for patients.
                stopStreaming()
                if (mUserInformation?.isLoggedAsProfessional!!) requireView().findNavController().navigate(R.id.acqCalibrationFragment)
                else requireView().findNavController().navigate(R.id.acqCalibrationFragment2)
            }
            R.id.show_detail_button -> {
                // Requires this fragment to sit two levels below MainActivityStartFragment for
                // professionals, or below PatientMainActivityFragment for patients; otherwise the
                // cast throws.
                if (mUserInformation?.isLoggedAsProfessional!!) (parentFragment?.parentFragment as MainActivityStartFragment).showExerciseDetails()
                else (parentFragment?.parentFragment as PatientMainActivityFragment).showExerciseDetails()
            }
        }
    }

    private fun goToTheAcquisitionFragment() {
        // Stops handling samples only; measurement stays as startStreaming left it.
        isRunning = false
        if (mUserInformation?.isLoggedAsProfessional!!) requireView().findNavController().navigate(R.id.acquisitionFragment)
        else requireView().findNavController().navigate(R.id.acquisitionFragment2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isRunning = false
        // Identity check: if another screen has already registered its callback, that callback is
        // kept.
        if (mSensorViewModel?.dataChangeCallback === this) mSensorViewModel?.setDataChangeCallback(null)
        // Drops the binding and view-model references held for this view.
        fragmentBinding = null
        mSensorViewModel = null
        mDataViewModel = null
        mExerciseDetailViewModel = null
        mUserInformation = null
        mDeviceInformationViewModel = null
    }
}
