package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.StrengthEvaluationListAdapter
import it.dorriza.euleriaapp.data.ForceSession
import it.dorriza.euleriaapp.data.ForceSessionMuscle
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetition
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionViewModel
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionMuscleViewModel
import it.dorriza.euleriaapp.data.ForceSessionMuscleViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionViewModel
import it.dorriza.euleriaapp.data.ForceSessionViewModelFactory
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.data.UserViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionStrenghtBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.DynamometerViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * One onClick handles every button registered in setObservers, dispatching on the view id.
 */
class AcquisitionStrengthFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; most code reaches views through ?. so late
     * callbacks after the view is gone write to nothing.
     */
    private var fragmentBinding: FragmentAcquisitionStrenghtBinding? = null
    /**
     * Throws NullPointerException whenever fragmentBinding is null, so read it only after onCreateView
     * has inflated the layout.
     */
    private val binding get() = fragmentBinding!!

    /**
     * Holds the per-repetition rows shown in the recycler; its getListAVGDouble is the source of
     * every muscle average saved or displayed.
     */
    private var forceEvaluationAdapter: StrengthEvaluationListAdapter? = null

    /**
     * Reset to 0.0 when a rest ends and on reset; the execution timer's onFinish hands it on as
     * the repetition's result.
     */
    private var maxForce: Double = 0.0 //Tracks the max force detected

    /**
     * True from startExecutionTimer until that timer's onFinish; pause and disconnect use it to
     * decide which timer to stop and resume.
     */
    private var isWorking: Boolean = false
    /**
     * True from the end of an execution until the rest ends; while true, onForceSample ignores
     * every sample.
     */
    private var isResting: Boolean = false
    /**
     * Set by the pause button and cleared by closing the menu or confirming a reset; while true,
     * samples are ignored.
     */
    private var isInPause: Boolean = false

    /**
     * Activity-scoped, so it carries the test queue, the queue index and the session ID across
     * screens; nulled in onDestroyView.
     */
    internal var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null

    /**
     * Last millisUntilFinished seen by the execution timer; pauseExecutionTimer copies it into
     * timeLeft so a restart resumes from there.
     */
    private var timeToSave: Long = 0
    /**
     * Same role as timeToSave for the rest timer, copied into timeRestLeft on pause.
     */
    private var timeRestToSave: Long = 0
    /**
     * Number of repetitions for this entry, from repetition_number; sizes forceMaxValues and
     * inProgressList and bounds currentSystemRepetition.
     */
    private var systemRepetition = 0

    /**
     * Supplies mUserId, whose value is forced with !! as the patient ID in every insert and in the
     * last-execution update.
     */
    private var mUserInformation: UserDetailListViewModel? = null

    /**
     * One flag per repetition, with only the first set true after setup, marking the row currently
     * being measured.
     */
    private var inProgressList =
        ArrayList<Boolean>()
    /**
     * Latest sample, read by repetitionCount to decide whether a repetition starts.
     */
    private var force: Double = 0.0
    /**
     * One slot per repetition, 0.0 until onValueRegistered replaces it with that repetition's
     * maximum.
     */
    private var forceMaxValues = ArrayList<Double>()

    /**
     * Samples rounded to one decimal; cleared at every execution start, reset and reconnection, so
     * it only ever holds the current attempt.
     */
    private var forceValues = ArrayList<BigDecimal>()

    /**
     * Execution length in milliseconds, e.g. a work_time of 5 gives 5000.
     */
    private var timeAtStart: Long = 0
    /**
     * Rest length in milliseconds, e.g. a rest_time of 30 gives 30000.
     */
    private var timeRestAtStart: Long = 0
    /**
     * Remaining execution time used when the execution timer is created; lowered by a pause and
     * set back to timeAtStart when a repetition ends.
     */
    private var timeLeft: Long = 0
    /**
     * Remaining rest time used when the rest timer is created; lowered by a pause and restored
     * when the rest ends.
     */
    private var timeRestLeft: Long = 0

    /**
     * Applied as the starting rotation of all three gauge needles.
     */
    private var currentMaxRotation = 0F
    /**
     * Copy of the entry's eval_side; onForceSample updates the left gauge for "left", the right
     * gauge for "right" and the no-side gauge only for null.
     */
    private var currentEsSide: String? = null
    /**
     * Zero-based index of the repetition in progress; onValueRegistered increments it, so after
     * the last repetition it equals systemRepetition.
     */
    private var currentSystemRepetition = 0

    /**
     * Kept so pause, disconnect and onDestroyView can cancel it.
     */
    private var executionTimer: CountDownTimer? = null
    private var restTimer: CountDownTimer? = null

    /**
     * Takes only "looking_for_max" (waiting for a sample above the threshold) and "keeping_max"
     * (execution running); repetitionCount acts only in the first.
     */
    private var state = "looking_for_max" //LOOKING FOR MAX

    private var graphLimit: Int = 0

    /**
     * Local channel from the execution timer to onValueRegistered; setting its value on the main
     * thread delivers it synchronously to the active observer.
     */
    private var maxForceRegisteredDuringRepetition: MutableLiveData<Double> = MutableLiveData()

    /**
     * Activity-scoped source of force samples and connection state, shared with the screens that
     * connect the device.
     */
    private val dynamometerVm: DynamometerViewModel by activityViewModels()
    /**
     * graph_limit divided by 0.75, e.g. a limit of 300 gives 400, so a reading at the limit fills
     * the bars to 75% while the needle reaches 270 degrees.
     */
    private var progressMax: Int = 0

    /**
     * Factory lambdas run on first access and need the activity's application to be a
     * GymApplication; the cast throws otherwise.
     */
    internal val forceSessionVM: ForceSessionViewModel by activityViewModels {
        ForceSessionViewModelFactory(
            (activity?.application as GymApplication).database
                .forceSessionDao()
        )
    }
    /**
     * Writes the per-muscle average rows saved by saveMuscleLeft and saveMuscleRight and updated
     * by updateMuscle.
     */
    internal val forceSessionMuscleVM: ForceSessionMuscleViewModel by activityViewModels {
        ForceSessionMuscleViewModelFactory(
            (activity?.application as GymApplication).database
                .forceSessionMuscleDao()
        )
    }
    /**
     * Writes one row per finished repetition and clears them on reset.
     */
    private val forceSessionMuscleRepetitionVM: ForceSessionMuscleRepetitionViewModel by activityViewModels {
        ForceSessionMuscleRepetitionViewModelFactory(
            (activity?.application as GymApplication).database
                .forceSessionMuscleRepetitionDao()
        )
    }

    /**
     * Used only to stamp the user's last execution date when the session is created.
     */
    private val mUserviewModel: UserViewModel by activityViewModels {
        UserViewModelFactory(
            (activity?.application as GymApplication).database
                .userDao()
        )
    }


    /**
     * Set when a repetition of the current entry finishes and cleared by a reset; gates saving the
     * muscle average on exit and deleting repetitions on reset.
     */
    private var hasAtLeastOneRepOfThisMuscleMovementBeenDone =
        false //indica che almeno una ripetizione di questo movimento è stata fatta

    /**
     * Prefix for the KotlinLogger messages in onClick.
     */
    private val TAG = AcquisitionStrengthFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentAcquisitionStrenghtBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Every read of the entry below needs queueStrengthTest and forceQueueCont non-null and the
     * index inside the queue, or the !! and indexing throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider on the activity returns the same instance the previous screens filled,
        // which is where the queue and index come from.
        evaluationsDetailsVM = ViewModelProvider(requireActivity()).get(
            EvaluationsDetailsViewModel::class.java
        )

        mUserInformation = ViewModelProvider(requireActivity()).get(
            UserDetailListViewModel::class.java
        )

        graphLimit = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].graph_limit
        systemRepetition = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].repetition_number
        // The timer fields are loaded before any observer is attached, because the first sample
        // can start the execution timer.
        timeAtStart = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].work_time * 1000L
        timeLeft = timeAtStart
        timeRestAtStart = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].rest_time * 1000L
        timeRestLeft = timeRestAtStart


        forceEvaluationAdapter = StrengthEvaluationListAdapter()

        //set data on the list
        if (systemRepetition > 0) {
            // Builds one zero slot and one false flag per repetition; with no repetitions both
            // lists stay empty.
            for (i in 0 until systemRepetition) {
                forceMaxValues.add(0.0)
                inProgressList.add(false)
            }
        }
        // Marks the first repetition as in progress; this needs at least one repetition, since
        // removeAt(0) on an empty list throws.
        inProgressList.removeAt(0)
        inProgressList.add(0,true)

        forceEvaluationAdapter?.setInProgressSelectionList(inProgressList)

        forceEvaluationAdapter?.setList(forceMaxValues)

        // measuringUnit is forced with !!, so it must be set before this screen opens.
        forceEvaluationAdapter?.setMeasuringUnit( evaluationsDetailsVM?.measuringUnit!!)

        val linearLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context)

        fragmentBinding?.repetitionStrengthRecycler?.adapter = forceEvaluationAdapter
        fragmentBinding?.repetitionStrengthRecycler?.layoutManager = linearLayoutManager

        //autoscroll function
        binding.repetitionStrengthRecycler?.postDelayed({
            binding.repetitionStrengthRecycler?.smoothScrollToPosition(
                forceEvaluationAdapter!!.itemCount
            )
        }, 50)


        // AVG force lateral menu
        if( forceEvaluationAdapter!!.getListAVG() > 0 ){
            fragmentBinding?.avgValueTextView?.text = Utils.displayValuesBasedOnMeasuringUnit(forceEvaluationAdapter?.getListAVGDouble()!!.toDouble(),evaluationsDetailsVM?.measuringUnit).toString()
        }else{
            fragmentBinding?.avgValueTextView?.text = "-"
        }

        // Retrieve the value of the string resource with the generated key
        try {
            // getIdentifier returns 0 when no string is named after the muscle code plus
            // "_movement"; getString(0) then throws and the label shows "No info".
            val movementID = resources.getIdentifier(evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_code +  "_movement", "string", context?.packageName)
            fragmentBinding?.muscleMovement?.text = resources.getString(movementID)
        }catch (e: Exception) {
            fragmentBinding?.muscleMovement?.text = "No info"
        }

        // Retrieve the value of the string resource named by the muscle code
        try {

            // Same lookup with the bare muscle code as the string name.
            val muscleID = resources.getIdentifier(evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_code, "string", context?.packageName)
            fragmentBinding?.muscle?.text = resources.getString(muscleID)
        }catch (e: Exception) {
            fragmentBinding?.muscle?.text = "No info"
        }

        // movement image
        try {
            // On a missing drawable the pause-menu background image is shown instead.
            val movementImgID = resources.getIdentifier(evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_code + "_movement" , "drawable", context?.packageName)
            fragmentBinding?.movementImg?.setImageDrawable(resources.getDrawable(movementImgID,  context?.theme))
        }catch (e: Exception) {
            fragmentBinding?.movementImg?.setImageDrawable(resources.getDrawable(R.drawable.backgroud_pause_menu,  context?.theme))
        }

        // hide left / right component if not necessary
        if(evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side )
        {
            // hide component noside
            fragmentBinding?.containerNoSideRegistration?.visibility = View.GONE

            // A left entry mirrors the movement image horizontally and shows only the left gauge
            // and timer.
            if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                // EXERCISE MUSCLE IMAGE
                fragmentBinding?.movementImg?.setScaleX(-1f)

                //show left side component
                fragmentBinding?.containerLeftRegistration?.visibility = View.VISIBLE
                fragmentBinding?.constrintSideLeft?.visibility = View.VISIBLE
                fragmentBinding?.containerTimerLeft?.visibility = View.VISIBLE

                //hide right side component
                fragmentBinding?.containerRightRegistration?.visibility = View.GONE
                fragmentBinding?.constrintSideRight?.visibility = View.GONE
                fragmentBinding?.containerTimerRight?.visibility = View.GONE

                fragmentBinding?.sideTextViewLeft?.text = getResources().getString(R.string.side) + ": " + getResources().getString(R.string.left)
            } else {
                //hide left side component
                fragmentBinding?.containerLeftRegistration?.visibility = View.GONE
                fragmentBinding?.constrintSideLeft?.visibility = View.GONE
                fragmentBinding?.containerTimerLeft?.visibility = View.GONE

                //show right side component
                fragmentBinding?.containerRightRegistration?.visibility = View.VISIBLE
                fragmentBinding?.constrintSideRight?.visibility = View.VISIBLE
                fragmentBinding?.containerTimerRight?.visibility = View.VISIBLE

                fragmentBinding?.sideTextViewRight?.text = getResources().getString(R.string.side) + ": " + getResources().getString(R.string.right)
            }
        }
        else{
            // hide component left and right
            fragmentBinding?.containerNoSideRegistration?.visibility = View.VISIBLE

            fragmentBinding?.containerTimerNoSide?.visibility = View.VISIBLE

            fragmentBinding?.containerLeftRegistration?.visibility = View.GONE
            fragmentBinding?.containerRightRegistration?.visibility = View.GONE

            fragmentBinding?.containerTimerLeft?.visibility = View.GONE

            fragmentBinding?.constrintSideLeft?.visibility = View.GONE
            fragmentBinding?.constrintSideRight?.visibility = View.GONE
        }
        // Copied once here; onForceSample reads this copy instead of the queue to choose which
        // gauge a sample drives.
        currentEsSide = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side

        dynamometerVm.sendDeviceCommand(1)
        // Shared by the three pairs of progress bars; see progressMax for the scale.
        progressMax = (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].graph_limit / 0.75).roundToInt()

        fragmentBinding?.progressBarLeftRegistration?.max = progressMax
        fragmentBinding?.progressBarRightRegistration?.max = progressMax
        fragmentBinding?.progressBarLeftRegistrationFollow?.max = progressMax
        fragmentBinding?.progressBarRightRegistrationFollow?.max = progressMax
        fragmentBinding?.progressBarNoSideRegistrationFollow?.max = progressMax
        fragmentBinding?.progressBarNoSideRegistration?.max = progressMax

        fragmentBinding?.rotationConstraintLeft?.rotation = currentMaxRotation
        fragmentBinding?.rotationConstraintRight?.rotation = currentMaxRotation
        fragmentBinding?.rotationConstraintNoSide?.rotation = currentMaxRotation

        fragmentBinding?.mesuringUnit?.setText(getResources().getString(R.string.mesuringUinitSpecificationMsg))
        // The string resource holds markup, rendered with the legacy HTML mode.
        fragmentBinding?.dynoConnectionMessage3?.text = Html.fromHtml(getResources().getString(R.string.dynamometerLost), Html.FROM_HTML_MODE_LEGACY)
        fragmentBinding?.researchingDyna?.setText(getResources().getString(R.string.kitSearching) + "...")



        // Observers are attached only after every view is configured, since a sample can arrive at
        // once and write into them.
        setObservers()


        // Units other than the three listed leave the label unchanged.
        when (evaluationsDetailsVM?.measuringUnit){
            "newton" -> fragmentBinding?.mesuringUnitValue?.text = getResources().getString(R.string.newton)
            "pounds" -> fragmentBinding?.mesuringUnitValue?.text = getResources().getString(R.string.pounds)
            "kilos" -> fragmentBinding?.mesuringUnitValue?.text = getResources().getString(R.string.kilos)
        }


    }

    /**
     * All three observers are tied to viewLifecycleOwner and stop when the view is destroyed; the
     * twelve buttons below all route to onClick.
     */
    private fun setObservers() {
        // THIS HANDLERS TAKES CARE OF DEVICE DISCONNECTION AND RECONNECTION.

        dynamometerVm.deviceDisconnected.observe(viewLifecycleOwner) { isDisconnected ->
            if (isDisconnected) {
                // A disconnection makes both reconnection buttons clickable again, since either
                // button turns both off when pressed.
                fragmentBinding?.saveAndExitFromDynaReConnection?.isClickable = true
                fragmentBinding?.continueWithDynoActiveForce?.isClickable = true

                // Rest is checked before work; a pause only hides its menu, which the continue
                // button shows again.
                when {
                    isResting -> pauseRestTimer()
                    isWorking -> pauseExecutionTimer()
                    isInPause ->
                        fragmentBinding?.pauseMenuEvalForce?.visibility = View.GONE
                }

                fragmentBinding?.researchingDyna?.visibility = View.VISIBLE
                fragmentBinding?.opacityFilter?.visibility = View.VISIBLE
                fragmentBinding?.layoutDynoReConnection?.visibility = View.VISIBLE
                fragmentBinding?.continueWithDynoActiveForce?.visibility = View.GONE

                // Starts scanning with the application context; the !! throws if the fragment is
                // no longer attached.
                dynamometerVm.startScanForA5(activity?.applicationContext!!)

            } else {
                // On reconnection the panel stays up and offers the continue button, so the user
                // decides when to resume.
                fragmentBinding?.researchingDyna?.visibility = View.GONE
                fragmentBinding?.continueWithDynoActiveForce?.visibility = View.VISIBLE
            }
        }

        // Samples are dropped in onForceSample while resting or paused.
        dynamometerVm.isometricValue.observe(viewLifecycleOwner) { temp ->
            onForceSample(this, temp)
        }

        // Fired by the execution timer's onFinish; see onValueRegistered for how the slot and
        // index change.
        maxForceRegisteredDuringRepetition.observe(viewLifecycleOwner) { valueRegistered ->
            onValueRegistered(this, valueRegistered)
        }

        fragmentBinding?.buttonPauseEvaluation?.setOnClickListener(this)
        fragmentBinding?.closeMenuRepetitionForce?.setOnClickListener(this)
        fragmentBinding?.nextSideEvalButtonForce?.setOnClickListener(this)
        fragmentBinding?.nextMovementEvalButtonForce?.setOnClickListener(this)
        fragmentBinding?.resetAndRepeatEvalForce?.setOnClickListener(this)
        fragmentBinding?.saveAndExitEvalForce?.setOnClickListener(this)
        fragmentBinding?.cancelResetEvalForce?.setOnClickListener(this)
        fragmentBinding?.cancelExitEvalForce?.setOnClickListener(this)
        fragmentBinding?.confirmSaveAndExitEval?.setOnClickListener(this)
        fragmentBinding?.confirmRepeatAndResetEvalForce?.setOnClickListener(this)
        fragmentBinding?.saveAndExitFromDynaReConnection?.setOnClickListener(this)
        fragmentBinding?.continueWithDynoActiveForce?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            // Opens the pause menu, hides the buttons that have no target, then stops whichever
            // timer is running and keeps its remaining time.
            R.id.button_pause_evaluation -> {
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG button_pause_evaluation was pressed ")

                fragmentBinding?.closeMenuRepetitionForce?.isClickable = true
                isInPause = true
                fragmentBinding?.evalMenuInnerPannelForce?.visibility= View.GONE
                fragmentBinding?.buttonPauseEvaluation?.isClickable =  false
                fragmentBinding?.buttonPauseEvaluation?.visibility =  View.GONE
                fragmentBinding?.pauseMenuEvalForce?.visibility = View.VISIBLE

                val tempStrengthQueue = evaluationsDetailsVM?.queueStrengthTest
                val muscleCode = tempStrengthQueue!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_id
                // Example: with muscle ids [A, A, B] and the index at 0, the last A is at 1 and 1
                // ≥ 2 fails, so the next-movement button stays; at index 2 it is hidden.
                val lastIndexMuscle = tempStrengthQueue.indexOfLast { it?.strength_evaluation_muscle_id == muscleCode }
                if(lastIndexMuscle >=  evaluationsDetailsVM?.queueStrengthTest!!.size - 1 ){
                    fragmentBinding?.nextMovementEvalButtonForce?.visibility = View.GONE
                }

                // Next-side stays visible only for a sided entry where both sides were chosen and
                // the left side is under test, meaning the right side follows.
                if(tempStrengthQueue!![evaluationsDetailsVM?.forceQueueCont!!].has_side){
                    if(tempStrengthQueue!![evaluationsDetailsVM?.forceQueueCont!!].has_chosen_both && tempStrengthQueue!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left" ){

                    }else{
                        fragmentBinding?.nextSideEvalButtonForce?.visibility= View.GONE
                    }
                }else{
                    fragmentBinding?.nextSideEvalButtonForce?.visibility= View.GONE
                }

                // Both checks run, but the two flags are not true at the same time in the shown
                // transitions.
                if(isResting )  pauseRestTimer()

                if(isWorking )  pauseExecutionTimer()

            }

            // Resumes from the time saved at pause, because pauseExecutionTimer and pauseRestTimer
            // lowered timeLeft and timeRestLeft.
            R.id.close_menu_repetition_force -> {
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG close_menu_repetition_force was pressed ")

                fragmentBinding?.closeMenuRepetitionForce?.isClickable = false
                isInPause = false

                // A resumed execution goes through startExecutionTimer, which also clears
                // forceValues and shows the execution counter again.
                if(isResting )  startRestTimer()

                if(isWorking )  startExecutionTimer()

                fragmentBinding?.buttonPauseEvaluation?.isClickable =  true
                fragmentBinding?.buttonPauseEvaluation?.visibility =  View.VISIBLE
                fragmentBinding?.pauseMenuEvalForce?.visibility = View.GONE
            }


            R.id.nextSideEvalButtonForce -> {
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG nextSideEvalButtonForce was pressed ")

                // The muscle average is saved before the index moves, because saveMuscleManagement
                // reads the current entry.
                if (hasAtLeastOneRepOfThisMuscleMovementBeenDone) saveMuscleManagement()

                fragmentBinding?.pauseMenuEvalForce?.visibility = View.GONE

                // The LiveData keeps its last value, so the next screen's new observer receives
                // 0.0, which is below the start threshold, rather than the last reading.
                dynamometerVm.isometricValue.postValue(0.0)

                // The next entry is taken to be the other side; mOnSetupSessionFinished decides
                // where to go after the 3 second delay.
                evaluationsDetailsVM?.forceQueueCont = evaluationsDetailsVM?.forceQueueCont!! + 1

                fragmentBinding?.opacityFilter?.visibility = View.VISIBLE
                fragmentBinding?.nextSideCircle?.visibility = View.VISIBLE
                Handler().postDelayed({ -> mOnSetupSessionFinished() }, 3000)

            }

            // Skips every remaining entry of the current muscle, saving its average first while
            // the index still points at it.
            R.id.nextMovementEvalButtonForce -> {
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG nextMovementEvalButtonForce was pressed ")
                if (hasAtLeastOneRepOfThisMuscleMovementBeenDone) saveMuscleManagement()

                val tempStrengthQueue = evaluationsDetailsVM?.queueStrengthTest
                val muscleCode = tempStrengthQueue!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_id
                val lastIndexMuscle = tempStrengthQueue.indexOfLast { it?.strength_evaluation_muscle_id == muscleCode }
                Log.d("FOrceIndex",lastIndexMuscle.toString())
                // Example: muscle A at indexes 0 and 1 and the index at 0 gives a new index of 2,
                // the first entry after A.
                evaluationsDetailsVM?.forceQueueCont =  lastIndexMuscle + 1
                Log.d("FOrceIndex",evaluationsDetailsVM?.forceQueueCont.toString())

                // Menu buttons are disabled during the 1.5 second wait so the queue index cannot
                // be moved twice.
                setMenuButtonsClickability(false)
                Handler().postDelayed({ mOnSetupSessionFinished() }, 1500)
            }

            // Only reveals the confirmation panel; nothing is saved until
            // confirm_save_and_exit_eval.
            R.id.saveAndExitEvalForce ->{

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG nextMovementEvalButtonForce was pressed ")

                setMenuButtonsClickability(false)

                fragmentBinding?.evalMenuInnerPannelForce?.visibility = View.VISIBLE
                fragmentBinding?.pauseTitleEvalForce?.visibility = View.GONE

                fragmentBinding?.confirmSaveAndExitEval?.visibility = View.VISIBLE
                fragmentBinding?.confirmRepeatAndResetEvalForce?.visibility = View.GONE

                fragmentBinding?.cancelExitEvalForce?.visibility = View.VISIBLE
                fragmentBinding?.cancelResetEvalForce?.visibility = View.GONE

                fragmentBinding?.innerPannelMsg1Force?.text = resources.getString(R.string.innerPannelPauseMenuMsg1)
                fragmentBinding?.innerPannelMsg2Force?.text = resources.getString(R.string.innerPannelPauseMenuMsg2)
            }

            // Hides the confirmation panel and restores the pause title and menu buttons.
            R.id.cancel_exit_eval_force ->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG cancel_exit_eval_force was pressed ")

                setMenuButtonsClickability(true)
                fragmentBinding?.evalMenuInnerPannelForce?.visibility = View.GONE
                fragmentBinding?.pauseTitleEvalForce?.visibility = View.VISIBLE
            }

            // Saves the current muscle's average if any repetition was done, then ends the session
            // after 1.5 seconds.
            R.id.confirm_save_and_exit_eval -> {

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG confirm_save_and_exit_eval was pressed ")

                Log.d("provaSave",hasAtLeastOneRepOfThisMuscleMovementBeenDone.toString() + " una ripetizione fatta 1")
                if(hasAtLeastOneRepOfThisMuscleMovementBeenDone){
                    Log.d("provaSave",hasAtLeastOneRepOfThisMuscleMovementBeenDone.toString() + " una ripetizione fatta")
                    saveMuscleManagement()

                }

                // Both panel buttons are disabled so a second tap cannot schedule mOnSessionEnd
                // twice.
                fragmentBinding?.cancelExitEvalForce?.isClickable =  false
                fragmentBinding?.confirmSaveAndExitEval?.isClickable =  false


                // forceSessionID is forced with !!, so this branch needs a session ID to be set.
                val tempSession = evaluationsDetailsVM?.forceSessionID!!
                Log.d("provaSave",tempSession + " sesssion nel confirm save")
                Log.d("provaSave" , evaluationsDetailsVM?.firstForceRepetitionDone.toString())
                Handler().postDelayed({ -> mOnSessionEnd() }, 1500)
            }

            // Only reveals the reset confirmation panel; the data stays until
            // confirm_repeat_and_reset_eval_force.
            R.id.resetAndRepeatEvalForce->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG resetAndRepeatEvalForce was pressed ")

                setMenuButtonsClickability(false)

                fragmentBinding?.evalMenuInnerPannelForce?.visibility = View.VISIBLE
                fragmentBinding?.pauseTitleEvalForce?.visibility = View.GONE

                fragmentBinding?.confirmSaveAndExitEval?.visibility = View.GONE
                fragmentBinding?.cancelExitEvalForce?.visibility = View.GONE

                fragmentBinding?.cancelResetEvalForce?.visibility = View.VISIBLE
                fragmentBinding?.confirmRepeatAndResetEvalForce?.visibility = View.VISIBLE
                fragmentBinding?.confirmRepeatAndResetEvalForce?.isClickable= true


                fragmentBinding?.innerPannelMsg1Force?.text = resources.getString(R.string.muscleRepetitionPopUpMsg1)
                fragmentBinding?.innerPannelMsg2Force?.text = resources.getString(R.string.muscleRepetitionPopUpMsg2)
            }

            // Hides the reset panel and restores the pause title and menu buttons.
            R.id.cancel_reset_eval_force ->{

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG cancel_reset_eval_force was pressed ")

                setMenuButtonsClickability(true)
                fragmentBinding?.evalMenuInnerPannelForce?.visibility = View.GONE
                fragmentBinding?.pauseTitleEvalForce?.visibility = View.VISIBLE
            }

            // Discards this entry's repetitions and restarts it from repetition zero with full
            // timers, waiting for a new sample above the threshold.
            R.id.confirm_repeat_and_reset_eval_force ->{

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG confirm_repeat_and_reset_eval_force was pressed ")


                setMenuButtonsClickability(true)

                fragmentBinding?.avgValueTextView?.text = "-"
                fragmentBinding?.confirmRepeatAndResetEvalForce?.isClickable= false

                //left 1, right 2, both 4 side
                val sideId:Int
                // Same side codes as saveRepetition: 1 left, 2 right, 4 for any other value,
                // including no side.
                if(evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "right" ){
                    sideId = 2
                }else if(evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left" ){
                    sideId = 1
                }else{
                    sideId = 4
                }

                // Stored repetitions are deleted only if one was saved; the delete is keyed by
                // session hash, muscle ID and side code.
                if (hasAtLeastOneRepOfThisMuscleMovementBeenDone) {
                    hasAtLeastOneRepOfThisMuscleMovementBeenDone = false
                    forceSessionMuscleRepetitionVM.clearSessionBasedOnSessionId(evaluationsDetailsVM?.forceSessionID!!,evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_id,sideId)
                }

                // Zeroes every repetition slot, so the list and the average start over.
                forceMaxValues.clear()
                if (systemRepetition > 0) for (x in 0 until systemRepetition) forceMaxValues.add(
                    0.0
                )
                forceEvaluationAdapter?.setList(forceMaxValues)
                // Marks the first row as in progress again.
                forceEvaluationAdapter?.updateInProgressSelectionList(0, true)
                fragmentBinding?.buttonPauseEvaluation?.isClickable =  true
                fragmentBinding?.buttonPauseEvaluation?.visibility =  View.VISIBLE
                fragmentBinding?.pauseMenuEvalForce?.visibility = View.GONE
                // Leaving pause and rest lets onForceSample process samples again.
                isInPause = false
                isResting = false
                maxForce = 0.0
                forceValues.clear()
                currentSystemRepetition = 0
                timeLeft = timeAtStart
                timeRestLeft = timeRestAtStart
                setVisibleExecutionTimerUI()
                // Clears the samples, sets timeLeft to the full time and redraws the execution
                // counter of the active side.
                afterReconnectionOnWorking()
                // Set again after the helper, so the next sample above the threshold starts a
                // fresh execution.
                state = "looking_for_max"
            }

            // Exits from the reconnection panel, saving the muscle average first if any repetition
            // was done.
            R.id.saveAndExitFromDynaReConnection -> {

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG saveAndExitFromDynaReConnection was pressed ")

                if(hasAtLeastOneRepOfThisMuscleMovementBeenDone) saveMuscleManagement()

                // Setting isResting makes onForceSample drop samples during the 1.5 second wait
                // before mOnSessionEnd.
                isResting = true
                state = "keeping_max"
                fragmentBinding?.opacityFilter?.visibility = View.GONE
                fragmentBinding?.layoutDynoReConnection?.visibility = View.GONE
                fragmentBinding?.saveAndExitFromDynaReConnection?.isClickable =  false
                fragmentBinding?.continueWithDynoActiveForce?.isClickable =  false
                Handler().postDelayed({ -> mOnSessionEnd() }, 1500)
            }

            // Closes the reconnection panel and resumes according to the state the disconnection
            // interrupted.
            R.id.continueWithDynoActiveForce ->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG continueWithDynoActiveForce was pressed ")

                fragmentBinding?.saveAndExitFromDynaReConnection?.isClickable =  false
                fragmentBinding?.continueWithDynoActiveForce?.isClickable =  false

                fragmentBinding?.opacityFilter?.visibility = View.GONE
                fragmentBinding?.layoutDynoReConnection?.visibility = View.GONE

                // Rest resumes from its saved time, but an interrupted execution is thrown away
                // and restarts on the next sample above the threshold.
                if (isResting && !isInPause) startRestTimer()
                else if (isWorking && !isInPause) afterReconnectionOnWorking()
                else if(isInPause){
                    // Restores the pause menu that the disconnect observer hid; the timers resume
                    // only when the menu is closed.
                    fragmentBinding?.pauseMenuEvalForce?.visibility = View.VISIBLE
                    if(isWorking) afterReconnectionOnWorking()
                }
            }
        }
    }

    /**
     * The queue position was already moved by the caller: the other side of the same test opens
     * this screen again, a new test opens its info screen, the end of the queue ends the session.
     */
    private fun mOnSetupSessionFinished() {
        // Callers increment forceQueueCont before this runs, so it is at least 1 and the previous
        // entry exists.
        if (evaluationsDetailsVM?.forceQueueCont!! < evaluationsDetailsVM?.queueStrengthTest?.size!!) {
            // Example: entries with test ids [7, 7, 9] and the index at 1 match, so this screen
            // reopens for the other side; at index 2 the info screen opens.
            if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!! - 1].test_id == evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].test_id) {
                requireView().findNavController().navigate(R.id.acquisitionStrengthFragment)
            } else {
                requireView().findNavController().navigate(R.id.evaluationStrenghtInfoFragment)
            }
        } else {
            mOnSessionEnd()
        }
    }

    /**
     * With at least one repetition done the session is handed over for sending and its results
     * are shown; otherwise the device is released and the screen is left.
     */
    private fun mOnSessionEnd() {
        // Forced with !!, so firstForceRepetitionDone must be set on the shared view model.
        if (evaluationsDetailsVM?.firstForceRepetitionDone!!) {
            evaluationsDetailsVM?.setShouldSentForceSession(evaluationsDetailsVM?.forceSessionID!!)
            requireView().findNavController().navigate(R.id.evaluationStrengthMuscleResultFragment)
        } else {
            dynamometerVm.disconnectTheDevice()
            evaluationsDetailsVM?.setShouldCloseDynaToast(true)
            // With no repetition recorded, nothing is queued for sending; the device is released
            // and the user goes back.
            activity?.onBackPressed()
        }
    }

    // Resets the running acquisition and shows the full execution time on the active side's counter
    private fun afterReconnectionOnWorking() {
        forceValues.clear()
        timeLeft = timeAtStart
        state = "looking_for_max"
        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
            if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                // Whole seconds of the full time, e.g. 5000 ms shows "5".
                fragmentBinding?.timeExecutionLeft?.text = "${timeAtStart.toInt() / 1000}"
            } else {
                fragmentBinding?.timeExecutionRight?.text = "${timeAtStart.toInt() / 1000}"
            }
        } else {
            fragmentBinding?.timeExecutionNoSide?.text = "${timeAtStart.toInt() / 1000}"
        }
    }

    /**
     * Covers the five pause-menu buttons; the confirm and cancel buttons of the panels are
     * switched separately.
     */
    private fun setMenuButtonsClickability(value: Boolean) {
        fragmentBinding?.closeMenuRepetitionForce?.isClickable = value
        fragmentBinding?.nextSideEvalButtonForce?.isClickable = value
        fragmentBinding?.nextMovementEvalButtonForce?.isClickable = value
        fragmentBinding?.resetAndRepeatEvalForce?.isClickable = value
        fragmentBinding?.saveAndExitEvalForce?.isClickable = value
    }

    /**
     * Creates a fresh CountDownTimer from timeLeft, so the same method serves both a new
     * repetition and a resume after pause.
     */
    private fun startExecutionTimer() {
        setVisibleExecutionTimerUI()
        isWorking = true
        forceValues.clear()
        // A 1 ms interval makes onTick run as often as the main thread allows, so timeToSave stays
        // close to the real remaining time.
        executionTimer = object : CountDownTimer(timeLeft, 1) {
            override fun onTick(millisUntilFinished: Long) {
                timeToSave = millisUntilFinished
                if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
                    if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                        // Adding 1000 before dividing rounds up, e.g. 4300 ms shows 5 and 999 ms
                        // shows 1; the counter never shows 0 while ticking.
                        fragmentBinding?.timeExecutionLeft?.text =
                            ((millisUntilFinished + 1000) / 1000).toString()
                    } else {
                        fragmentBinding?.timeExecutionRight?.text =
                            ((millisUntilFinished + 1000) / 1000).toString()
                    }
                } else {
                    fragmentBinding?.timeExecutionNoSide?.text =
                        ((millisUntilFinished + 1000) / 1000).toString()
                }
            }

            // Ends one repetition: records its maximum, then either starts the rest or, after the
            // last repetition, saves and leaves.
            override fun onFinish() {

                isResting = true
                isWorking = false
                // The observer runs inside this assignment, so currentSystemRepetition is already
                // incremented in every line below.
                maxForceRegisteredDuringRepetition.value = maxForce
                timeLeft = timeAtStart
                // The three needles are zeroed at the end of each repetition.
                fragmentBinding?.rotationConstraintLeft?.rotation = 0f
                fragmentBinding?.rotationConstraintRight?.rotation = 0f
                fragmentBinding?.rotationConstraintNoSide?.rotation = 0f

                Log.d("provaSave",evaluationsDetailsVM?.firstForceRepetitionDone.toString()+" una ripetizoone tmer")
                // The first repetition of the whole run creates the session, which sets
                // forceSessionID before saveRepetition needs it.
                if (!evaluationsDetailsVM?.firstForceRepetitionDone!!){
                    evaluationsDetailsVM?.firstForceRepetitionDone=true
                    Log.d("provaSave",evaluationsDetailsVM?.firstForceRepetitionDone.toString()+" epa")
                    saveSession()
                }
                // Example: with 3 repetitions, after the first one the index is 1 and 1 < 3 starts
                // a rest; after the third it is 3 and the else branch runs.
                if (currentSystemRepetition < systemRepetition) {
                    // Set before the saves so that later menu exits save the muscle average.
                    hasAtLeastOneRepOfThisMuscleMovementBeenDone = true
                    // Saved before the rest starts, with the repetition number already one-based.
                    saveRepetition()
                    // isResting is already true, so no samples are taken during the rest.
                    startRestTimer()
                    if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
                        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                            fragmentBinding?.labelTimerLeft?.visibility = View.GONE
                            fragmentBinding?.timeExecutionLeft?.visibility = View.GONE
                            fragmentBinding?.timeRestLeft?.visibility = View.VISIBLE
                            fragmentBinding?.labelRestLeft?.visibility = View.VISIBLE
                        } else {
                            fragmentBinding?.labelTimerRight?.visibility = View.GONE
                            fragmentBinding?.timeExecutionRight?.visibility = View.GONE
                            fragmentBinding?.timeRestRight?.visibility = View.VISIBLE
                            fragmentBinding?.labelRestRight?.visibility = View.VISIBLE
                        }
                    } else {
                        fragmentBinding?.labelTimerNoSide?.visibility = View.GONE
                        fragmentBinding?.timeExecutionNoSide?.visibility = View.GONE
                        fragmentBinding?.timeRestNoSide?.visibility = View.VISIBLE
                        fragmentBinding?.labelRestNoSide?.visibility = View.VISIBLE
                    }
                } else {
                    // After the last repetition, pausing is disabled and the active gauge is
                    // cleared.
                    fragmentBinding?.buttonPauseEvaluation?.isClickable = false
                    if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
                        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                            fragmentBinding?.leftAngleRegistration?.text = "-"
                            fragmentBinding?.timeExecutionLeft?.text = "0"
                            fragmentBinding?.rotationConstraintLeft?.rotation = 0f
                            fragmentBinding?.progressBarLeftRegistration?.progress = 0
                            fragmentBinding?.progressBarLeftRegistrationFollow?.progress = 0
                        } else {
                            fragmentBinding?.rightAngleRegistration?.text = "-"
                            fragmentBinding?.timeExecutionRight?.text = "0"
                            fragmentBinding?.rotationConstraintRight?.rotation = 0f
                            fragmentBinding?.progressBarRightRegistration?.progress = 0
                            fragmentBinding?.progressBarRightRegistrationFollow?.progress = 0
                        }
                    } else {
                        fragmentBinding?.noSideAngleRegistration?.text = "-"
                        fragmentBinding?.timeExecutionNoSide?.text = "0"
                        fragmentBinding?.rotationConstraintNoSide?.rotation = 0f
                        fragmentBinding?.progressBarNoSideRegistration?.progress = 0
                        fragmentBinding?.progressBarNoSideRegistrationFollow?.progress = 0
                    }



                    // The last repetition and the muscle average are saved before the index moves,
                    // because both read the current entry.
                    saveRepetition()
                    saveMuscleManagement()
                    // Zeroes the shared sample so the next screen does not start on the last
                    // reading.
                    dynamometerVm.isometricValue.postValue(0.0)

                    if (evaluationsDetailsVM != null) {
                        evaluationsDetailsVM!!.forceQueueCont =
                            evaluationsDetailsVM?.forceQueueCont!! + 1
                    }

                    // There is still a force test to do
                    if (evaluationsDetailsVM?.forceQueueCont!! < evaluationsDetailsVM?.queueStrengthTest?.size!!) {

                        // Same test as the previous one: only the other side is left
                        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!! - 1].test_id == evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].test_id) {
                            // The other side of the same test follows; this screen is reopened
                            // after 3 seconds behind the overlay.
                            fragmentBinding?.opacityFilter?.visibility = View.VISIBLE
                            fragmentBinding?.nextSideCircle?.visibility = View.VISIBLE
                            // If the view has been destroyed before the delay ends, view is null
                            // and no navigation happens.
                            Handler().postDelayed({
                                view?.findNavController()
                                    ?.navigate(R.id.acquisitionStrengthFragment)
                            }, 3000)

                        } else {
                            // A different test follows, so its info screen opens after 1.5
                            // seconds.
                            fragmentBinding?.buttonPauseEvaluation?.isClickable = false
                            Handler().postDelayed({
                                view?.findNavController()
                                    ?.navigate(R.id.evaluationStrenghtInfoFragment)
                            }, 1500)
                        }
                    } else { // The queue is finished, let's go to the muscle results
                        // No entry is left; the session is queued for sending and the results
                        // screen opens.
                        Handler().postDelayed({
                            evaluationsDetailsVM?.setShouldSentForceSession(evaluationsDetailsVM?.forceSessionID!!)
                            view?.findNavController()
                                ?.navigate(R.id.evaluationStrengthMuscleResultFragment)

                        }, 1500)
                    }
                }
            }
        }
        // The timer only runs from here; creating the object does not start it.
        executionTimer?.start()
    }

    /**
     * Keeps the remaining time from the last tick so startExecutionTimer resumes from it rather
     * than from the full time.
     */
    private fun pauseExecutionTimer() {
        timeLeft = timeToSave
        executionTimer?.cancel()
    }


    /**
     * Shows the execution counter and hides the rest counter for the active side, using the same
     * side rules as onViewCreated.
     */
    private fun setVisibleExecutionTimerUI() {
        if (evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).has_side){
            if (evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).eval_side == "left"){
                fragmentBinding?.labelTimerLeft?.setVisibility(View.VISIBLE)
                fragmentBinding?.timeExecutionLeft?.setVisibility(View.VISIBLE)
                fragmentBinding?.timeRestLeft?.setVisibility(View.GONE)
                fragmentBinding?.labelRestLeft?.setVisibility(View.GONE)

            }
            else {
                fragmentBinding?.labelTimerRight?.setVisibility(View.VISIBLE)
                fragmentBinding?.timeExecutionRight?.setVisibility(View.VISIBLE)
                fragmentBinding?.timeRestRight?.setVisibility(View.GONE)
                fragmentBinding?.labelRestRight?.setVisibility(View.GONE)

            }
        }
        else{
            fragmentBinding?.labelTimerNoSide?.setVisibility(View.VISIBLE)
            fragmentBinding?.timeExecutionNoSide?.setVisibility(View.VISIBLE)
            fragmentBinding?.timeRestNoSide?.setVisibility(View.GONE)
            fragmentBinding?.labelRestNoSide?.setVisibility(View.GONE)
        }
    }

    /**
     * Creates the session row once per run, using the entry current at the first finished
     * repetition for repetition count, body part and times.
     */
    private fun saveSession () {
        evaluationsDetailsVM?.forceSessionID = Utils.createSessionID()
        Log.d("provaSave", evaluationsDetailsVM?.forceSessionID!!)
        // Local time with milliseconds and a numeric zone offset such as +0100; the same string is
        // written to the user and to the session.
        val executionDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
            .toString()
        mUserviewModel.updateLastExecutionDate(mUserInformation?.mUserId?.value!!, executionDate)
        forceSessionVM.insertSession(ForceSession(execution_date = executionDate, patient_id =mUserInformation?.mUserId?.value!!, repetition_number = evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).repetition_number, session_hash = evaluationsDetailsVM?.forceSessionID, strength_evaluation_body_part_id = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_body_part_id , time_rest = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].rest_time, time_work = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].work_time))
    }

    /**
     * Inserts one row for the repetition that just ended, with maxForce as its value and the
     * one-based repetition number.
     */
    private fun saveRepetition () {
        // Side codes: 2 for "right", 1 for "left", 4 for anything else, matching the reset delete.
        val id_side: Int
        if (evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).eval_side == "right"){
            id_side = 2
        }
        else if(evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).eval_side == "left"){
            id_side = 1
        }
        else{
            id_side = 4
        }
        val forceV : String = " "
        Log.d("ilsessionId", evaluationsDetailsVM?.forceSessionID!!)
        // repetition_samples is always stored as a single space.
        forceSessionMuscleRepetitionVM.insertSession(ForceSessionMuscleRepetition(max_value=maxForce, patient_id = mUserInformation?.mUserId?.value!!, repetition =currentSystemRepetition, session_hash = evaluationsDetailsVM?.forceSessionID, side_id =id_side, strength_evaluation_muscle_id = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_id, repetition_samples = forceV ))
    }

    /**
     * Chooses how the muscle average is stored; nothing is done once the index is past the end of
     * the queue.
     */
    private fun saveMuscleManagement () {
        if(evaluationsDetailsVM?.forceQueueCont!! < evaluationsDetailsVM?.queueStrengthTest?.size!!){
            // Both sides chosen: the left pass inserts the row and the right pass updates that row
            // by session and muscle.
            if(evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.has_side!! && evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.has_chosen_both!!){
                if (evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.eval_side =="left"){
                    saveMuscleLeft()
                }
                else{
                    updateMuscle()
                }
            }
            else if (evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.has_side!! && !evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.has_chosen_both!!){
                if (evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.eval_side =="left"){
                    saveMuscleLeft()
                }
                else{
                    saveMuscleRight()
                }
            }
            else {
                // Entries without sides store their average through the left variant.
                saveMuscleLeft()
            }
        }
    }

    /**
     * The average is rounded to one decimal with half-even, e.g. 12.25 becomes 12.2 and 12.75
     * becomes 12.8.
     */
    private fun saveMuscleRight() {
        //avg
        val forceAvg =
            BigDecimal(forceEvaluationAdapter?.getListAVGDouble()!!).setScale(1, RoundingMode.HALF_EVEN).toDouble()
        // Puts the average in the third position and null in the second, the reverse of
        // saveMuscleLeft, and passes false as the last field.
        forceSessionMuscleVM.insertForceSessionMuscle(
            ForceSessionMuscle(
                0,
                null,
                forceAvg,
                mUserInformation?.getMUserId()?.value!!,
                evaluationsDetailsVM?.forceSessionID,
                evaluationsDetailsVM?.queueStrengthTest!!.get(
                    evaluationsDetailsVM?.forceQueueCont!!
                ).strength_evaluation_muscle_id,
                evaluationsDetailsVM?.queueStrengthTest!!.get(
                    evaluationsDetailsVM?.forceQueueCont!!
                ).has_side,
                false
            )
        )
    }

    /**
     * Same rounding as saveMuscleRight, with the average in the second position and null in the
     * third.
     */
    private fun saveMuscleLeft() {
        //avg
        val forceAvg =
            BigDecimal(forceEvaluationAdapter?.getListAVGDouble()!!).setScale(1, RoundingMode.HALF_EVEN).toDouble()
        forceSessionMuscleVM.insertForceSessionMuscle(
            ForceSessionMuscle(
                0,
                forceAvg,
                null,
                mUserInformation?.getMUserId()?.value!!,
                evaluationsDetailsVM?.forceSessionID,
                evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).strength_evaluation_muscle_id,
                evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).has_side,
                false
            )
        )
    }

    /**
     * Replaces the average of the row already stored for this session and muscle instead of
     * inserting a second row.
     */
    private fun updateMuscle() {
        //avg
        val forceAvg =
            BigDecimal(forceEvaluationAdapter?.getListAVGDouble()!!).setScale(1, RoundingMode.HALF_EVEN).toDouble()
        //update muscle
        forceSessionMuscleVM.updateForceSessionMuscleAvg(evaluationsDetailsVM?.forceSessionID!!,
            evaluationsDetailsVM?.queueStrengthTest!!.get(
                evaluationsDetailsVM?.forceQueueCont!!
            ).strength_evaluation_muscle_id,forceAvg
        )
    }

    /**
     * Switches the active side to the rest counter, clears its reading and bars, and starts a
     * countdown from timeRestLeft so a paused rest resumes.
     */
    private fun startRestTimer() {
        //Show rest display for the current side
        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
            if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                fragmentBinding?.labelTimerLeft?.visibility = View.GONE
                fragmentBinding?.timeExecutionLeft?.visibility = View.GONE
                fragmentBinding?.timeRestLeft?.visibility = View.VISIBLE
                fragmentBinding?.labelRestLeft?.visibility = View.VISIBLE
                fragmentBinding?.leftAngleRegistration?.text = "-"
                fragmentBinding?.progressBarLeftRegistration?.progress = 0
                fragmentBinding?.progressBarLeftRegistrationFollow?.progress = 0
            } else {
                fragmentBinding?.labelTimerRight?.visibility = View.GONE
                fragmentBinding?.timeExecutionRight?.visibility = View.GONE
                fragmentBinding?.timeRestRight?.visibility = View.VISIBLE
                fragmentBinding?.labelRestRight?.visibility = View.VISIBLE
                fragmentBinding?.rightAngleRegistration?.text = "-"
                fragmentBinding?.progressBarRightRegistration?.progress = 0
                fragmentBinding?.progressBarRightRegistrationFollow?.progress = 0
            }

        } else {
            fragmentBinding?.labelTimerNoSide?.visibility = View.GONE
            fragmentBinding?.timeExecutionNoSide?.visibility = View.GONE
            fragmentBinding?.timeRestNoSide?.visibility = View.VISIBLE
            fragmentBinding?.labelRestNoSide?.visibility = View.VISIBLE
            fragmentBinding?.noSideAngleRegistration?.text = "-"
            fragmentBinding?.progressBarNoSideRegistration?.progress = 0
            fragmentBinding?.progressBarNoSideRegistrationFollow?.progress = 0
        }

        // Uses the same 1 ms interval and rounding-up display as the execution timer.
        restTimer = object : CountDownTimer(timeRestLeft, 1) {
            override fun onTick(millisUntilFinished: Long) {
                //UPDATE REST COUNTDOWN IN SECONDS
                timeRestToSave = millisUntilFinished
                if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
                    if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                        fragmentBinding?.timeRestLeft?.text = ((millisUntilFinished + 1000) / 1000).toString()
                    } else {
                        fragmentBinding?.timeRestRight?.text = ((millisUntilFinished + 1000) / 1000).toString()
                    }
                } else {
                    fragmentBinding?.timeRestNoSide?.text = ((millisUntilFinished + 1000) / 1000).toString()
                }
            }

            // Ends the rest: the maximum is zeroed and, if repetitions remain, the next row is
            // marked and the trigger is rearmed.
            override fun onFinish() {
                // From here onForceSample processes samples again, and any of them may already
                // raise maxForce before the threshold triggers.
                isResting = false
                maxForce = 0.0
                // After the last repetition the state is left as it is, so no further execution
                // can start.
                if (currentSystemRepetition < systemRepetition) {
                    // currentSystemRepetition already points at the next repetition, so this marks
                    // the row about to be measured.
                    forceEvaluationAdapter?.updateInProgressSelectionList(currentSystemRepetition, true)
                    state = "looking_for_max"
                }

                //RESET TIME REST
                timeRestLeft = timeRestAtStart

                //RENEW TIMERS
                if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
                    if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                        fragmentBinding?.labelTimerLeft?.visibility = View.VISIBLE
                        fragmentBinding?.timeExecutionLeft?.visibility = View.VISIBLE
                        fragmentBinding?.timeRestLeft?.visibility = View.GONE
                        fragmentBinding?.labelRestLeft?.visibility = View.GONE
                        // Shows the full work time in seconds, e.g. 5, ready for the next
                        // execution.
                        fragmentBinding?.timeExecutionLeft?.text = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].work_time.toString()
                    } else {
                        fragmentBinding?.labelTimerRight?.visibility = View.VISIBLE
                        fragmentBinding?.timeExecutionRight?.visibility = View.VISIBLE
                        fragmentBinding?.timeRestRight?.visibility = View.GONE
                        fragmentBinding?.labelRestRight?.visibility = View.GONE
                        fragmentBinding?.timeExecutionRight?.text = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].work_time.toString()
                    }
                } else {
                    fragmentBinding?.labelTimerNoSide?.visibility = View.VISIBLE
                    fragmentBinding?.timeExecutionNoSide?.visibility = View.VISIBLE
                    fragmentBinding?.timeRestNoSide?.visibility = View.GONE
                    fragmentBinding?.labelRestNoSide?.visibility = View.GONE
                    fragmentBinding?.timeExecutionNoSide?.text = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].work_time.toString()
                }

            }
        }.start()
    }

    /**
     * Keeps the remaining rest time from the last tick so startRestTimer resumes from it.
     */
    private fun pauseRestTimer() {
        //SAVE TIME LEFT
        timeRestLeft = timeRestToSave

        //PAUSE TIMER COUNT DOWN
        restTimer?.cancel()
    }

    /**
     * Timers are cancelled so their ticks and onFinish do not run against a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        executionTimer?.cancel()
        restTimer?.cancel()
        fragmentBinding = null
        forceEvaluationAdapter = null
        evaluationsDetailsVM = null
        mUserInformation = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

        /**
         * Example: a reading of 10.0 does nothing, while 10.1 or -12 starts the execution;
         * "keeping_max" returns to "looking_for_max" only at rest end, reset or reconnection.
         */
        private fun repetitionCount() {
                if (state.equals("looking_for_max")) {
                        if (abs(force) > 10) {
                                state = "keeping_max";
                                startExecutionTimer();
                        }
                } else if (state.equals("keeping_max")) {
                        // nothing to do while the maximum is being held
                }
        }

        /**
         * Private helpers that take the fragment as a parameter; as the companion of the class
         * they can reach its private members.
         */
        companion object {
                /**
                 * Runs once per finished execution, from within the timer's onFinish, and is what
                 * advances the repetition index.
                 */
                private fun onValueRegistered(
                        fragment: AcquisitionStrengthFragment,
                        valueRegistered: Double,
                ) {
                        // Replaces the slot at the current index; an index at or past the list
                        // size throws.
                        fragment.forceMaxValues.removeAt(fragment.currentSystemRepetition);
                        fragment.forceMaxValues.add(
                                fragment.currentSystemRepetition,
                                valueRegistered
                        )
                        // Clears the in-progress mark of the finished row; the rest timer's
                        // onFinish marks the next one.
                        fragment.forceEvaluationAdapter?.updateInProgressSelectionList(
                                fragment.currentSystemRepetition,
                                false
                        )

                        fragment.forceEvaluationAdapter?.addElementToEvaluationList(
                                fragment.currentSystemRepetition,
                                valueRegistered
                        )

                        // The displayed average is rounded half-even to one decimal before the
                        // unit conversion.
                        fragment.fragmentBinding?.avgValueTextView?.text =
                                Utils.displayValuesBasedOnMeasuringUnit(BigDecimal(fragment.forceEvaluationAdapter?.getListAVGDouble()!!.toDouble())
                                        .setScale(1, RoundingMode.HALF_EVEN)
                                        .toDouble(), fragment.evaluationsDetailsVM?.measuringUnit)
                                        .toString();

                        // The increment happens before onFinish continues, so its count check and
                        // saveRepetition see the new value.
                        fragment.currentSystemRepetition += 1
                }

                /**
                 * Processes one sample only while neither resting nor paused: it records it, lets
                 * repetitionCount start a repetition, then updates the gauge and maximum.
                 */
                private fun onForceSample(
                        fragment: AcquisitionStrengthFragment,
                        temp: Double,
                ) {
                        if (fragment.isResting == false) {
                                if (fragment.isInPause == false) {
                                        // Stored before repetitionCount runs, so the sample that
                                        // crosses the threshold is the one that starts the
                                        // execution.
                                        fragment.force = temp
                                        fragment.forceValues.add(
                                                BigDecimal(temp).setScale(
                                                        1,
                                                        RoundingMode.HALF_EVEN
                                                )
                                        )
                                        fragment.repetitionCount()
                                        // Only the gauge matching currentEsSide is updated; an
                                        // eval_side other than "left", "right" or null updates no
                                        // gauge and no maximum.
                                        if (fragment.currentEsSide == "left") {
                                                fragment.fragmentBinding?.leftAngleRegistration?.text =
                                                        String.format(
                                                                "%s",
                                                                Utils.displayValuesBasedOnMeasuringUnit(
                                                                        temp,
                                                                        fragment.evaluationsDetailsVM?.measuringUnit
                                                                )
                                                        )
                                                // Example: a graph_limit of 200 and a reading of 100
                                                // give 135 degrees; at 200 the needle reaches 270.
                                                val rotationTemp: Float =
                                                        (temp / ((fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit)) * 270).toFloat()
                                                // Readings above graph_limit leave the needle and
                                                // bars where they were but still count toward
                                                // maxForce.
                                                if (temp <= fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit) {
                                                        fragment.fragmentBinding?.rotationConstraintLeft?.rotation = rotationTemp
                                                        fragment.fragmentBinding?.progressBarLeftRegistration?.progress =
                                                                temp.roundToInt()
                                                        fragment.fragmentBinding?.progressBarLeftRegistrationFollow?.progress =
                                                                temp.roundToInt();
                                                }
                                                // The maximum includes samples taken before the
                                                // threshold triggered, since it is updated whenever
                                                // samples are not blocked.
                                                if (temp > fragment.maxForce) {
                                                        fragment.maxForce = temp;
                                                }

                                                // The unit label is rewritten on each sample; an
                                                // unknown unit leaves it unchanged.
                                                when (fragment.evaluationsDetailsVM?.measuringUnit) {
                                                        "newton" -> {
                                                                fragment.fragmentBinding?.leftAngleLabel?.text = fragment.resources.getString(R.string.newton)
                                                        }
                                                        "pounds" -> {
                                                                fragment.fragmentBinding?.leftAngleLabel?.text = fragment.resources.getString(R.string.pounds)
                                                        }
                                                        "kilos" -> {
                                                                fragment.fragmentBinding?.leftAngleLabel?.text = fragment.resources.getString(R.string.kilos)
                                                        }
                                                }

                                        } else if (fragment.currentEsSide == "right") {
                                                // Right-side copy of the left branch: same scale,
                                                // limit check and maximum tracking on the right
                                                // gauge.
                                                fragment.fragmentBinding?.rightAngleRegistration?.text =
                                                        String.format(
                                                                "%s",
                                                                Utils.displayValuesBasedOnMeasuringUnit(
                                                                        temp,
                                                                        fragment.evaluationsDetailsVM?.measuringUnit
                                                                )
                                                        )
                                                val rotationTemp: Float =
                                                        (temp / ((fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit)) * 270).toFloat()
                                                if (temp <= fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit) {
                                                        fragment.fragmentBinding?.rotationConstraintRight?.rotation = rotationTemp
                                                        fragment.fragmentBinding?.progressBarRightRegistration?.progress =
                                                                temp.roundToInt()
                                                        fragment.fragmentBinding?.progressBarRightRegistrationFollow?.progress =
                                                                temp.roundToInt();
                                                }
                                                if (temp > fragment.maxForce) {
                                                        fragment.maxForce = temp;
                                                }

                                                when (fragment.evaluationsDetailsVM?.measuringUnit) {
                                                        "newton" -> {
                                                                fragment.fragmentBinding?.rightLabelAngle?.text = fragment.resources.getString(R.string.newton)
                                                        }
                                                        "pounds" -> {
                                                                fragment.fragmentBinding?.rightLabelAngle?.text = fragment.resources.getString(R.string.pounds)
                                                        }
                                                        "kilos" -> {
                                                                fragment.fragmentBinding?.rightLabelAngle?.text = fragment.resources.getString(R.string.kilos)
                                                        }
                                                }

                                        } else if (fragment.currentEsSide == null) {
                                                // No-side entries reach this branch only when
                                                // eval_side is null; it drives the no-side gauge
                                                // with the same rules.
                                                fragment.fragmentBinding?.noSideAngleRegistration?.text =
                                                        String.format(
                                                                "%s",
                                                                Utils.displayValuesBasedOnMeasuringUnit(
                                                                        temp,
                                                                        fragment.evaluationsDetailsVM?.measuringUnit
                                                                )
                                                        )
                                                val rotationTemp: Float =
                                                        (temp / ((fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit)) * 270).toFloat()
                                                if (temp <= fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit) {
                                                        fragment.fragmentBinding?.rotationConstraintNoSide?.rotation = rotationTemp
                                                        fragment.fragmentBinding?.progressBarNoSideRegistration?.progress =
                                                                temp.roundToInt()
                                                        fragment.fragmentBinding?.progressBarNoSideRegistrationFollow?.progress =
                                                                temp.roundToInt();
                                                }
                                                if (temp > fragment.maxForce) {
                                                        fragment.maxForce = temp;
                                                }

                                                when (fragment.evaluationsDetailsVM?.measuringUnit) {
                                                        "newton" -> {
                                                                fragment.fragmentBinding?.noSideAngleLabel?.text = fragment.resources.getString(R.string.newton)
                                                        }
                                                        "pounds" -> {
                                                                fragment.fragmentBinding?.noSideAngleLabel?.text = fragment.resources.getString(R.string.pounds)
                                                        }
                                                        "kilos" -> {
                                                                fragment.fragmentBinding?.noSideAngleLabel?.text = fragment.resources.getString(R.string.kilos)
                                                        }
                                                }

                                        }
                                }
                        }
                }
        }
}
