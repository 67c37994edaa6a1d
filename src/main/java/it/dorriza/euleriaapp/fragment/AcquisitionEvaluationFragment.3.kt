/*
 * Sets up an evaluation screen that shows one queued movement evaluation, reacts to sensor
 * connection changes and switches between rest and work illustrations as the measured angle
 * changes. bindViewModels pulls activity-scoped view models and reads the queue entry at the
 * current counter. From that entry it derives the rest timer, graph limit, side, working angle,
 * sensor suffix and description key. Observers registered there tie LiveData to the view: a
 * connection drop or a completed exercise leads to navigation back to the import screen, and each
 * new angle value picks the image to show. The binding must be populated before bindViewModels
 * runs, because every UI write goes through it with safe calls and is skipped when it is null.
 */
package it.dorriza.euleriaapp.fragment

import android.util.Log
import android.view.TextureView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

/**
 * The data-change role is wired in bindViewModels, which hands this instance to the sensor view
 * model as its callback.
 */
class AcquisitionEvaluationFragment  : Fragment(),
    TextureView.SurfaceTextureListener, //For recorded video
    DotSyncCallback, //For sensor connection
    DataChangeInterface, View.OnClickListener //For watching the callback data
    {

    // Public; holds the evaluation queue, the current index cont, the angle stream and the
    // mData/mTime timestamps written at the end of bindViewModels.
    var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    private  var mBluetoothViewModel: BluetoothViewModel? = null


    //For recording the exercise
    private var angleMaxRegisteredDuringRepetition: MutableLiveData<Int> = MutableLiveData() //Used to choose the Image to Display during timer
    // Both flags are set, to true, only at the end of bindViewModels.
    private var evaluationStarted = false
    private var isRunning: Boolean = false


    // Index into evaluationsInQueue copied from the view model's cont; every lookup in
    // bindViewModels uses it, so it must be within the queue bounds or indexing throws.
    private var currentQueueCounter = 0

    // Rest time in milliseconds; timeLeft starts equal to it.
    private var timeAtStart = 0L
    private var timeLeft = 0L

    private var fragmentBinding: FragmentAcquisitionEvaluationBinding? = null

    // A left side yields "_sx" and a right side "_dx"; otherwise only neck flexion and extension
    // set it.
    private var posSensors: String? = null //To know if to add _sx,_dx,_r (left right central)
    // Short angle key derived from the movement code; stays null for movement codes the switch
    // does not list.
    private var workingAngle: String? = null //To know wich angle to work on
    private var workDescription: String? = null

    // Copied from graph_limit of the current queue entry.
    private var graphLimit = 0
    // side_code of the current entry; "left" and "right" select their own layouts, and any other
    // value selects the side-less layout.
    private var currentEsSide: String? = null








    // Must run after the view exists, because the observers use viewLifecycleOwner.
    private fun bindViewModels(){
        // The ViewModelProvider instances are scoped to the activity, so they are shared with
        // other fragments of that activity; the Bluetooth and sensor view models come from their
        // own getInstance factories.
        mDataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)

        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())

        mSensorViewModel = SensorViewModel.getInstance(requireActivity())

        mUserInformation =
            ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        mEvaluationDetailVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        mDeviceInformationViewModel = ViewModelProvider(requireActivity()).get(DeviceInformationViewModel::class.java)

        // The !! throws if the view model or cont is null, aborting setup before any observer is
        // registered.
        currentQueueCounter = mEvaluationDetailVM?.cont!!
        // rest_time is in seconds, so a value of 5 gives 5000 ms.
        timeAtStart = (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].rest_time * 1000).toLong()
        timeLeft = timeAtStart //rest time from seconds to milliseconds

        graphLimit = mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].graph_limit
        currentEsSide = mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].side_code


        //Connection between Sensor DataChange and Fragment callback
        mSensorViewModel?.setDataChangeCallback(this)


        // connectionStatus itself is ignored; each change refreshes the connection and re-reads
        // all three sensors.
        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { connectionStatus ->
            // Update UI
            try {
                mSensorViewModel!!.refreshConnectionBluetooth()
                val leftDot = mSensorViewModel!!.leftSensor.value
                val rightDot = mSensorViewModel!!.rightSensor.value
                val centralDot = mSensorViewModel!!.centralSensor.value

                // The check runs only when all three sensors are present; if any is missing,
                // kitConnectionProblem is left unchanged.
                if (leftDot != null && rightDot != null && centralDot != null) {
                    // The chain evaluates isAnyInList on the left sensor with the right and
                    // central ones; a true result flags a kit problem, and any other result does
                    // nothing.
                    if (Objects.requireNonNull(mSensorViewModel!!.leftSensor.value)
                            ?.let { Objects.requireNonNull(mSensorViewModel!!.rightSensor.value)?.let { it1 ->
                                Objects.requireNonNull(mSensorViewModel!!.centralSensor.value)?.let { it2 ->
                                    it.isAnyInList(it1, it2)
                                } } } == true)
                    {
                        Log.d("FragSensorConnection" , "Sensor one or more connections down!")
                        // postValue can be called from any thread; the kitConnectionProblem
                        // observer below reacts to it.
                        mUserInformation?.kitConnectionProblem?.postValue(true)
                    }
                }
            } catch (e: Exception) {
                // Any exception during the refresh or the check is logged and swallowed, so the
                // observer stays registered.
                Log.d("Sensor1", "Error")
            }

        }

        //SequentializeProtocol Evaluation Test goes back at the importFragment Page
        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner, Observer{
            // A true value triggers navigation to the import screen; false is ignored.
            if (it) {
                NavigationDirections.finalActionGlobal(Screen.ImportFragment)

            }
        })


        //SequentializeProtocol Whenever the exercise is completed we come back to importFragment Page
        mUserInformation?.saveTheExerciseAndExercise?.observe(viewLifecycleOwner, Observer {
            // Compared with == true, so a null value does not navigate.
            if(it==true){
                NavigationDirections.finalActionGlobal(Screen.ImportFragment)
            }
        })


        // Manage video and image

        try { //Set title exercise name
            // getIdentifier returns 0 when no string resource matches the movement code, and
            // getString(0) then throws, which the catch turns into the fallback text; a null
            // movement code throws at !! with the same result.
            val movementID = resources.getIdentifier(mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.eval_movement_code!!,"string",context?.packageName)
            fragmentBinding?.movementTextView?.text =
                resources.getString(movementID)
        } catch (e: Exception) {
            fragmentBinding?.movementTextView?.text = resources.getString(R.string.noInfoAvailable)
        }


        try { //Set rest image
            // The name is body part, underscore, movement, then "_rest"; for example,
            // "e_b_shoulder" and "e_m_flexion" give "e_b_shoulder_e_m_flexion_rest".
            val imgRestName = mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code.toString()+'_'+mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.eval_movement_code+"_rest"
            val imgRestId =  resources.getIdentifier(imgRestName, "drawable", context?.packageName)
            // A missing drawable yields id 0, whose lookup throws and selects the fallback image.
            fragmentBinding?.imgRestEval?.setImageDrawable(resources.getDrawable(imgRestId,context?.theme))
        } catch (e: Exception) { //In case of error use the fallback image
            fragmentBinding?.imgRestEval?.setImageDrawable(resources.getDrawable(R.drawable.backgroud_pause_menu,context?.theme))

        }


        try { //Set work image
            // Built the same way as the rest image name, with the suffix "_work".
            val imgWorkName = mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code.toString()+'_'+mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.eval_movement_code+"_work"
            val imgWorkId =  resources.getIdentifier(imgWorkName, "drawable", context?.packageName)
            fragmentBinding?.imgWorkEval?.setImageDrawable(resources.getDrawable(imgWorkId,context?.theme))
        } catch (e: Exception) { //In case of error use the fallback image
            fragmentBinding?.imgWorkEval?.setImageDrawable(resources.getDrawable(R.drawable.backgroud_pause_menu,context?.theme))
        }



        // Prep data for dataManagement of the eval
        when (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.eval_movement_code) {
            "e_m_adduction" -> workingAngle = "add"
            "e_m_abduction" -> if(mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code == "e_b_shoulder") workingAngle = "abd_eval" else workingAngle = "abd"
            "e_m_flexion" -> {
                // Flexion maps to "flex" for every body part; only neck flexion also sets a sensor
                // suffix.
                when (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code) {
                    "e_b_shoulder" -> workingAngle = "flex"
                    "e_b_neck" -> {
                        workingAngle = "flex"
                        // This neck suffix is overwritten below when the side is left or right.
                        posSensors = "_dx"
                    }
                    else -> workingAngle = "flex"
                }
            }
            "e_m_extension" -> {
                when (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code) {
                    "e_b_shoulder" -> workingAngle = "ext"
                    "e_b_neck" -> {
                        workingAngle = "ext"
                        // This neck suffix is overwritten below when the side is left or right.
                        posSensors = "_sx"
                    }
                    else ->workingAngle = "ext"
                }
            }
            "e_m_intrarot" -> workingAngle = "intra"
            "e_m_rotation" -> workingAngle = "rotation"
            "e_m_inversion" -> workingAngle = "intra"
            "e_m_eversion" -> workingAngle = "extra"
            "e_m_lateral_flex" -> workingAngle = "lateral_flex"
            "e_m_extrarot" -> workingAngle = "extra"
            "e_m_flexion_p" -> workingAngle = "flex"
            "e_m_extension_d" -> workingAngle = "ext"

        }

        // Set exercise description for the dataIndicator
        when (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code) {
            "e_b_shoulder" -> workDescription = "angle_shoulder"
            "e_b_knee" -> workDescription = "angle_knee"
            "e_b_hip" -> workDescription = "angle_hip"
            "e_b_ankle" -> workDescription = "angle_ankle"
            "e_b_neck" -> workDescription = "angle_neck"
        }

        // Must run after workingAngle is set, because the mirroring depends on it. Any exception,
        // including a null side_code at !!, is swallowed and leaves the remaining layout changes
        // unapplied.
        try { //Set text information side and adjust video accordingly
            // An unknown side code gives id 0, so getString(sideID) throws inside the left or
            // right branch after that branch's earlier visibility changes have already been
            // applied.
            val sideID = resources.getIdentifier(mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.side_code!!,"string",context?.packageName)
            Log.d("esSide", currentEsSide)
            when (currentEsSide) {
                "left" -> {
                    fragmentBinding?.containerLeftRegistration?.visibility =  View.VISIBLE
                    fragmentBinding?.containerRightRegistration?.visibility = View.GONE
                    fragmentBinding?.containerNoSideRegistration?.visibility =  View.GONE
                    if (workingAngle != "lateral_flex" && workingAngle != "rotation") {
                        // The left side mirrors only the video, and only for movements other than
                        // lateral_flex and rotation.
                        fragmentBinding?.movementVideo?.scaleX = -1f
                    }
                    // Replaces any suffix set by the neck cases above.
                    posSensors = "_sx"
                    fragmentBinding?.constrintSideLeft?.visibility =  View.VISIBLE
                    fragmentBinding?.constrintSideRight?.visibility =  View.GONE
                    fragmentBinding?.sideTextViewLeft?.text = resources.getString(R.string.side)+": "+resources.getString(sideID)
                    fragmentBinding?.sideTextViewLeft?.visibility = View.VISIBLE
                }
                "right" -> {
                    fragmentBinding?.containerRightRegistration?.visibility = View.VISIBLE
                    fragmentBinding?.containerLeftRegistration?.visibility =  View.GONE
                    fragmentBinding?.constrintSideLeft?.visibility =  View.GONE
                    if (workingAngle != "lateral_flex" && workingAngle != "rotation") {
                        // The right side mirrors both images in every case; the video is mirrored
                        // only for lateral_flex and rotation, the reverse of the left case.
                        fragmentBinding?.imgRestEval?.scaleX = -1f
                        fragmentBinding?.imgWorkEval?.scaleX = -1f
                    }else{
                        fragmentBinding?.movementVideo?.scaleX = -1f
                        fragmentBinding?.imgRestEval?.scaleX = -1f
                        fragmentBinding?.imgWorkEval?.scaleX = -1f
                    }
                    // Replaces any suffix set by the neck cases above.
                    posSensors = "_dx"
                    fragmentBinding?.constrintSideRight?.visibility =  View.VISIBLE
                    fragmentBinding?.sideTextViewRight?.setText(resources.getString(R.string.side) + ": " + resources.getString(sideID))
                    fragmentBinding?.sideTextViewRight?.visibility = View.VISIBLE
                }
                else -> {
                    // The side-less layout hides both side containers and labels; posSensors keeps
                    // whatever the movement switch set.
                    fragmentBinding?.containerNoSideRegistration?.visibility = View.VISIBLE
                    fragmentBinding?.containerRightRegistration?.visibility = View.GONE
                    fragmentBinding?.containerLeftRegistration?.visibility =  View.GONE
                    fragmentBinding?.constrintSideLeft?.visibility =  View.GONE
                    fragmentBinding?.constrintSideRight?.visibility =  View.GONE
                    fragmentBinding?.sideTextViewRight?.visibility =  View.GONE
                    fragmentBinding?.sideTextViewLeft?.visibility =  View.GONE
                }
            }
        }catch (e:Exception){}
        //Observe for angle
        angleMaxRegisteredDuringRepetition.observe(viewLifecycleOwner) { maxAngle ->


            if (maxAngle <= 30) { //Set image to be rest
                // The threshold is inclusive: 30 shows the rest image, and 31 shows the work
                // image.
                fragmentBinding?.imgRestEval?.visibility = View.VISIBLE
                fragmentBinding?.imgWorkEval?.visibility = View.GONE
            } else { //Set image to be work
                fragmentBinding?.imgRestEval?.visibility = View.GONE
                fragmentBinding?.imgWorkEval?.visibility = View.VISIBLE
            }

        }

        //Observe for angle
        mEvaluationDetailVM?.angleEval?.observe(viewLifecycleOwner, Observer<Int> { temp ->
            angleMaxRegisteredDuringRepetition.value = temp
        })
        // Reached only if no uncaught exception was thrown above; a failure at the unguarded !!
        // lookups leaves both flags false.
        evaluationStarted = true
        isRunning = true
        if (mEvaluationDetailVM != null) { //Set eval info for dateAndTime data
            val timeStampFromMillis: String
                // The pattern gives local date and time with milliseconds and a numeric zone
                // offset, using the default locale and time zone.
                timeStampFromMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
            mEvaluationDetailVM!!.mData = timeStampFromMillis
        }
        if (mEvaluationDetailVM != null) { //Set eval info for dateAndTime data
            val timeStampTimeFormat: String
            // Hours and minutes only, on a 24-hour clock, for example "14:05".
            timeStampTimeFormat = SimpleDateFormat("HH:mm").format(Date())
            mEvaluationDetailVM!!.mTime = timeStampTimeFormat
        }
    }
}
