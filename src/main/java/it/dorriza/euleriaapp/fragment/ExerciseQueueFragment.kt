/*
 * Builds a queue of exercises that the user picks elsewhere and then starts it. Each non-null
 * value of the shared ExerciseDetailViewModel's wasSelected copies that view model's current
 * exercise fields into an ExersciseQueue item and appends it to the adapter. A null value clears
 * the list. Pressing the start button deletes the stored ExercisesList rows and, 100 ms later,
 * inserts the adapter items again as numbered ExercisesList rows. At 200 ms it asks the
 * grandparent fragment to run the exercise, and that fragment is chosen by the user's professional
 * flag.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.ExerciseQueListAdapter
import it.dorriza.euleriaapp.data.ExercisesList
import it.dorriza.euleriaapp.data.ExercisesListViewModel
import it.dorriza.euleriaapp.data.ExercisesListViewModelFactory
import it.dorriza.euleriaapp.data.ExersciseQueue
import it.dorriza.euleriaapp.databinding.FragmentExerciseQueueBinding
import it.dorriza.euleriaapp.interfaces.ExQueueInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.Locale

/**
 * Controls the exercise queue creation fragment. The layout shows the exercises added
 * by the user
 */
class ExerciseQueueFragment : Fragment(), View.OnClickListener,
    ExQueueInterface {
    private var _fragmentBinding: FragmentExerciseQueueBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null,
     * so observers and click paths use _fragmentBinding?. instead.
     */
    private val binding get() = _fragmentBinding!!
    private var mExerciseInformation: ExerciseDetailViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null
    private val TAG = this::class.java.simpleName
    /**
     * Cleared and rebuilt on each successful start press, then handed whole to insertList.
     */
    var queue: MutableList<ExercisesList> = mutableListOf()

    private var esAdapter: ExerciseQueListAdapter? = null
    /**
     * Scoped to the activity and created lazily on first access. The factory takes its DAO from
     * the application's database, so the application must be a GymApplication or the cast throws.
     */
    private val mListaEsViewModel: ExercisesListViewModel by activityViewModels {
        ExercisesListViewModelFactory(
            (activity?.application as GymApplication).database
                .exercisesListDao()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _fragmentBinding = FragmentExerciseQueueBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Lets the data-bound layout follow the view lifecycle and refer to this fragment
            // through its exerciseQue variable.
            lifecycleOwner = viewLifecycleOwner
            exerciseQue = this@ExerciseQueueFragment
        }

        // Requesting from the activity returns the same instance to every fragment of that
        // activity that asks for it, so fields set there are read here.
        mExerciseInformation =
            ViewModelProvider(
                requireActivity()
            ).get(ExerciseDetailViewModel::class.java)

        mUserInformation =
            ViewModelProvider(
                requireActivity()
            ).get(UserDetailListViewModel::class.java)

        // Starts empty and takes this fragment as its ExQueueInterface, so delete clicks come back
        // through onItemDeleteClick.
        esAdapter = ExerciseQueListAdapter(
            mutableListOf<ExersciseQueue>(),
            this
                )

        // Both sequence flags are reset every time the view is created.
        mExerciseInformation?.isASequence = false
        mExerciseInformation?.isEndOfSequence = false

        val recyclerView = binding.recyclerView
        recyclerView.adapter = esAdapter
        val exerciseQueueManager = LinearLayoutManager(context)
        recyclerView.layoutManager = exerciseQueueManager

        // All clicks go through onClick, which dispatches on the view id.
        binding.iniziaEsQueue.setOnClickListener(this)

        // onClick disables the start button after a valid press, and a false kitConnectionProblem
        // is the only case here that makes it clickable again.
        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner, {
            if (!it){ _fragmentBinding?.iniziaEsQueue?.isClickable = true }} )

        // Any non-null emission adds an item, whatever the emitted value is. Only the view model's
        // other fields are read.
        mExerciseInformation?.wasSelected?.observe(viewLifecycleOwner, {
            it?.let {
                // Each field is read at the moment of emission. A LiveData that was never set
                // gives null, and that null passes straight into the queue item.
                val exName = mExerciseInformation?.mExerciseName?.value
                val esButton = mExerciseInformation?.buttonSelected?.value
                val exId = mExerciseInformation?.mIdExercise?.value
                val exCode = mExerciseInformation?.mExCode?.value
                val esImage = mExerciseInformation?.mExerciseImage?.value
                val restImage = mExerciseInformation?.mExerciseImageRest?.value
                val workImage = mExerciseInformation?.mExerciseImageWork?.value
                val calibImage = mExerciseInformation?.mExerciseImageCalibrationPosition?.value
                val numberOfSensors = mExerciseInformation?.mExerciseNumberOfDevices?.value
                val instruments = mExerciseInformation?.mExerciseTools?.value
                val nRepetition = mExerciseInformation?.mExerciseNumberOfRepetition?.value
                val timeForward = mExerciseInformation?.mExerciseTimeForward?.value
                val timeReturn = mExerciseInformation?.mExerciseTimeReturn?.value
                val timeHolding = mExerciseInformation?.mExerciseTimeHolding?.value
                val timeRest = mExerciseInformation?.mExerciseTimeRest?.value
                val angleMax = mExerciseInformation?.mExerciseAngleMax?.value
                val compensation1Movement = mExerciseInformation?.mCompensation1Movement?.value
                val compensation1Sensor = mExerciseInformation?.mCompensation1Sensor?.value
                val compensation1Axis = mExerciseInformation?.mCompensation1Axis?.value
                val minC1 = mExerciseInformation?.mMinCompensation1?.value
                val maxC1 = mExerciseInformation?.mMaxCompensation1?.value
                val compensationMessage1 = mExerciseInformation?.mSgCompensation1Lvl1?.value
                val compensationMessage2 = mExerciseInformation?.mSgCompensation1Lvl2?.value
                val movement = mExerciseInformation?.mExerciseMovement?.value
                val onlyBilateral = mExerciseInformation?.mExerciseOnlyBilateral?.value
                val workDescription = mExerciseInformation?.mWorkDescription?.value
                val mSensorImage1 = mExerciseInformation?.mExerciseImgBodySection1?.value
                val mSensorImage2 = mExerciseInformation?.mExerciseImgBodySection2?.value
                val mSectionBodySensor1 = mExerciseInformation?.mExerciseBodySection1?.value
                val mSectionBodySensor2 = mExerciseInformation?.mExerciseBodySection2?.value
                val mLabelTimeForth = mExerciseInformation?.mLabelTimeForth?.value
                val mLabelTimeBack = mExerciseInformation?.mLabelTimeBack?.value
                val mLabelTimeRest = mExerciseInformation?.mLabelTimeRest?.value
                val mLabelTimeWork = mExerciseInformation?.mLabelTimeWork?.value
                // Reads the same mExerciseTools as instruments, so the instruments and mTools
                // arguments always hold equal values.
                val mTools = mExerciseInformation?.mExerciseTools?.value

                // Arguments are positional and must follow the ExersciseQueue constructor order.
                // The literal "rep" and the final false are the same for every item added here.
                val fillList = ExersciseQueue(
                    exName,
                    esButton,
                    exId,
                    exCode,
                    esImage,
                    restImage,
                    workImage,
                    calibImage,
                    numberOfSensors,
                    instruments,
                    nRepetition,
                    timeForward,
                    timeReturn,
                    timeHolding,
                    timeRest,
                    angleMax,
                    compensation1Movement,
                    compensation1Sensor,
                    compensation1Axis,
                    minC1,
                    maxC1,
                    compensationMessage1,
                    compensationMessage2,
                    movement,
                    "rep",
                    onlyBilateral,
                    workDescription,
                    mSensorImage1,
                    mSensorImage2,
                    mSectionBodySensor1,
                    mSectionBodySensor2,
                    mLabelTimeForth,
                    mLabelTimeBack,
                    mLabelTimeRest,
                    mLabelTimeWork,
                    mTools,
                    false
                )
                // The scroll is posted 50 ms later so it runs after the append has reached the
                // list. It targets the last index, for example position 3 when there are four
                // items.
                esAdapter?.addExercise(fillList)
                        binding.recyclerView.postDelayed(
                        {binding.recyclerView.scrollToPosition(
                            esAdapter?.itemCount!! - 1
                        )
                        },50)
            }
            // A null value empties the adapter. onDestroyView sets this null value, so the
            // observer of a recreated view clears instead of re-adding the last exercise.
            if (it == null){
                esAdapter?.clearAll()
                view.invalidate()
                view.refreshDrawableState()
            }
            // Runs after either branch, so the label shows the count in parentheses, such as
            // "(4)", or "(0)" after a clear.
            _fragmentBinding?.numberOfExercises?.text = "(${esAdapter?.itemCount})"
        })
    }
    /**
     * LiveData hands its latest value to a new observer. Resetting wasSelected to null here stops
     * the next view's observer from adding the previous selection again. Fields are then nulled so
     * nothing keeps the destroyed view alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        esAdapter?.clearAll()
        mExerciseInformation?.wasSelected?.value = null
        _fragmentBinding = null
        mExerciseInformation = null
        esAdapter = null
        mUserInformation = null
    }
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.iniziaEsQueue -> {
                // Plays the button sound
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch, 0.3f, 0.3f)

                KotlinLogger.logInfo("$TAG the start que button was pressed")
                // The count is read at press time. Zero takes the warning branch below.
                val exNumber = esAdapter?.itemCount!!

                if (exNumber > 0) {

                    // Blocks repeat presses while the two delayed tasks are pending.
                    _fragmentBinding?.iniziaEsQueue?.isClickable = false
                    KotlinLogger.logInfo("$TAG there was at least an exercise")
                    // Deletes all the ExercisesTiles instance before populating them
                    mListaEsViewModel.deleteAllEs()
                    // Size of the list of exercises in input
                    val excList = esAdapter?.exList!!

                    // numeroEs is fixed at press time, while excList is the adapter's own list,
                    // which the delayed lambda reads by index.
                    val numeroEs = excList.size

                    // A Handler built with no arguments posts to the current thread's looper, here
                    // the main thread.
                    Handler().postDelayed({
                        // numeroEs is the number of exercises that the queue is made of
                        queue.clear()
                        // The guard is needed because a do-while runs its body once even when
                        // numeroEs is 0, which would index an empty list.
                        if (numeroEs > 0) {
                            // i cycles through number of exercises
                            var i = 0
                            do {
                                // Positions are 1-based: with three exercises, the rows get 1, 2
                                // and 3. Two fixed null arguments sit after exId, and movement is
                                // lowercased with Locale.ROOT so the result does not depend on the
                                // device language.
                                queue.add(
                                    ExercisesList(
                                        i + 1,
                                        excList[i].title,
                                        excList[i].posSensosrs,
                                        excList[i].exId,
                                        null,
                                        null,
                                        excList[i].exCode,
                                        excList[i].image,
                                        excList[i].rest_image,
                                        excList[i].work_image,
                                        excList[i].image_position_calibration,
                                        excList[i].number_sensors,
                                        excList[i].instruments,
                                        excList[i].number_of_repetitions,
                                        excList[i].time_forward,
                                        excList[i].time_return,
                                        excList[i].time_holding,
                                        excList[i].time_rest,
                                        excList[i].angle_max,
                                        excList[i].compensation_1_movement,
                                        excList[i].compensation_1_sensor,
                                        excList[i].compensation_1_axis,
                                        excList[i].compensation_1_min,
                                        excList[i].compensation_1_max,
                                        excList[i].compensation_message_1,
                                        excList[i].compensation_message_2,
                                        excList[i].movement?.lowercase(Locale.ROOT),
                                        excList[i].exerciseType,
                                        excList[i].only_bilateral,
                                        excList[i].work_description,
                                        excList[i].body_sensor_image1,
                                        excList[i].body_sensor_image2,
                                        excList[i].section_body_sensor1,
                                        excList[i].section_body_sensor2,
                                        excList[i].label_time_forth,
                                        excList[i].label_time_back,
                                        excList[i].label_time_rest,
                                        excList[i].label_time_work,
                                        excList[i].tool
                                    )
                                )
                                i++
                            } while (i < numeroEs)
                        }
                        //End While
                        mListaEsViewModel.insertList(queue)
                    }, 100)

                    // Runs 200 ms after the press, 100 ms after the insert task. A true
                    // isLoggedAsProfessional needs a MainActivityStartFragment grandparent, and
                    // otherwise a PatientMainActivityFragment grandparent. A different type makes
                    // the cast throw.
                    Handler().postDelayed({
                        // Starts the exercise fragment
                        if (mUserInformation?.isLoggedAsProfessional!!){
                            KotlinLogger.logInfo("$TAG queue has started from professional")
                            (parentFragment?.parentFragment
                                    as MainActivityStartFragment).runExercise()
                        }else{
                            KotlinLogger.logInfo("$TAG queue has started from patient")
                            (parentFragment?.parentFragment
                                    as PatientMainActivityFragment).runExercise()
                        }
                    }, 200)
                } else {
                    KotlinLogger.logInfo("$TAG there was no exercise")
                    // The button is not disabled on this path, so the user can add exercises and
                    // press again.
                    Toast.makeText(
                        context, getString(R.string.exerciseQueueWarning),
                        3
                    ).show()
                }
            }
        }
    }
    /**
     * Called through ExQueueInterface. It reports the removal at position, sets the adapter again
     * so the RecyclerView rebinds its rows, and refreshes the count label.
     */
    override fun onItemDeleteClick(position: Int) {
        esAdapter?.notifyItemRemoved(position)
        _fragmentBinding?.recyclerView?.adapter = esAdapter
        _fragmentBinding?.numberOfExercises?.text = "(${esAdapter?.itemCount})"
    }
}
