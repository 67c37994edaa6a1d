/*
 * Shows the exercise queue of a saved sequence and decides, when the start button is tapped,
 * whether this tablet starts the program or shows one of three dialogs instead. onCreate reads
 * this tablet's tool and the set of tools in the gym product map, and onViewCreated watches the
 * selected saved sequence and resets the lists. onClick compares the ordered tool list of the
 * sequence with the tablet's tool and the "free_body" tool, then fills esList from the join view
 * model. startTheSeq records a personal sequence with its exercises, stores the converted exercise
 * list, and asks the enclosing fragment to run. The dialog callbacks at the end re-enable the
 * button, rebuild the screen, log out, or start from here.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.PatientMainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.ListItem
import it.dorriza.euleriaapp.adapter.SequenceQueueListAdapter
import it.dorriza.euleriaapp.data.ExercisesJoin
import it.dorriza.euleriaapp.data.ExercisesJoinViewModel
import it.dorriza.euleriaapp.data.ExercisesJoinViewModelFactory
import it.dorriza.euleriaapp.data.ExercisesList
import it.dorriza.euleriaapp.data.ExercisesListViewModel
import it.dorriza.euleriaapp.data.ExercisesListViewModelFactory
import it.dorriza.euleriaapp.data.GymProductMapViewModel
import it.dorriza.euleriaapp.data.GymProductMapViewModelFactory
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModelFactory
import it.dorriza.euleriaapp.data.PersonalSequenceTable
import it.dorriza.euleriaapp.data.PersonalSequenceViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceViewModelFactory
import it.dorriza.euleriaapp.data.SavedSequenceTable
import it.dorriza.euleriaapp.data.SequenceExercisesTable
import it.dorriza.euleriaapp.data.SequenceExercisesViewModel
import it.dorriza.euleriaapp.data.SequenceExercisesViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentSequenceQueueBinding
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.NoToolAsociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Acts as the listener for all three dialogs, which are built in the sequence observer with this
 * fragment as their callback, so their button presses arrive in the override methods at the
 * bottom.
 */
class SequenceQueueFragment : Fragment(), View.OnClickListener, NoToolAsociatedDialog.NoToolAsociatedInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface{

    private val TAG = SequenceQueueFragment::class.java.simpleName
    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null binding getter below
     * throws if it is read outside that window; the rest of the class mostly goes through this
     * nullable field instead.
     */
    internal var fragmentBinding: FragmentSequenceQueueBinding? = null
    private val binding get() = fragmentBinding!!

    /**
     * Both detail view models are activity-scoped, fetched in onViewCreated and set back to null
     * in onDestroyView, so dialog callbacks that use them with !! need the view to exist.
     */
    private var mUserInformation: UserDetailListViewModel? = null
    private var mExerciseInformation: ExerciseDetailViewModel? = null
    internal var seqQueueAdapter: SequenceQueueListAdapter? = null

    /**
     * Cleared on view creation and on each new sequence; it is internal, so other code in the
     * module can read it.
     */
    internal val items: ArrayList<ListItem> = ArrayList()

    /**
     * These three dialogs are assigned only when a non-null saved sequence is observed, so any
     * click path that uses them needs a sequence to have been selected first.
     */
    private lateinit var toolAssociatedNotPresent: ToolAssociatedNotInSequenceDialog
    private lateinit var toolAssociatedDialog: ToolAssociatedDialog
    private lateinit var noToolAssociated: NoToolAsociatedDialog

    /**
     * Supplies the id and name written into the personal sequence record by createThePersonal.
     */
    private var selectedSequence: SavedSequenceTable? = null

    /**
     * Each database-backed view model is scoped to the activity, so other fragments of the same
     * activity share its instance; every factory casts the application to GymApplication to reach
     * the DAO.
     */
    internal val sequenceExercisesVm: SequenceExercisesViewModel by activityViewModels {
        SequenceExercisesViewModelFactory(
            (activity?.application as GymApplication).database
                .sequenceExercisesDao()
        )
    }

    private val esJoinVM: ExercisesJoinViewModel by activityViewModels {
        ExercisesJoinViewModelFactory(
            (activity?.application as GymApplication).database
                .esJoinDao()
        )
    }

    private val gymProductMapVM: GymProductMapViewModel by activityViewModels {
        GymProductMapViewModelFactory(
            (activity?.application as GymApplication).database
                .gymProductMapDao()
        )
    }

    private val mListaEsViewModel: ExercisesListViewModel by activityViewModels{
        ExercisesListViewModelFactory(
            (activity?.application as GymApplication).database
                .exercisesListDao()
        )
    }

    private val personalSequenceVM: PersonalSequenceViewModel by activityViewModels{
        PersonalSequenceViewModelFactory(
            (activity?.application as GymApplication).database
                .personalSequenceDao()
        )
    }

    private val personalExercisesVm: PersonalSequenceExercisesViewModel by activityViewModels{
        PersonalSequenceExercisesViewModelFactory(
            (activity?.application as GymApplication).database
                .personalSequenceExercisesDao()
        )
    }

    /**
     * The exercises that will actually run; each onClick branch clears and refills it before
     * startTheSeq converts it into the exercise list.
     */
    private val esList : MutableList<ExercisesJoin> = mutableListOf()
    /**
     * Tool tied to this tablet's product code, or null when the tablet has none; it is filled
     * asynchronously in onCreate, so a click before that query returns sees null.
     */
    private var myAssociatedTool : String?=null
    /**
     * Saved exercises of the selected sequence; createThePersonal copies every entry, not only
     * those in esList, into the personal tables.
     */
    internal val listOfSavedEs: ArrayList<SequenceExercisesTable> = ArrayList()
    /**
     * Tools of the selected sequence in order; onClick treats index 0 as the tool the program
     * starts on and index 1 as the next one.
     */
    internal val listOfTools: ArrayList<String> = ArrayList()
    /**
     * Tools that appear in the gym product map; being a set, repeated tools are kept once.
     */
    private val listOfTablets : MutableSet<String?> = mutableSetOf()
    /**
     * Stays -1 until a sequence is selected and is the key for every exercise query in onClick.
     */
    private var savedSeqId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs asynchronously, so myAssociatedTool and listOfTablets may still be empty when the
        // view first appears.
        lifecycleScope.launch {
            myAssociatedTool = gymProductMapVM.getTool(Constants.PRODUCT_CODE)
            gymProductMapVM.getMap().forEach{
                listOfTablets.add(it.gym_tool)  }
        }

        // Empties the personal sequence and personal exercise tables before createThePersonal
        // records a new run.
        personalExercisesVm.clearAllData()
        personalSequenceVM.clearAllData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentSequenceQueueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this.viewLifecycleOwner

        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)

        mExerciseInformation =
            ViewModelProvider(requireActivity()).get(ExerciseDetailViewModel::class.java)

        // Only re-enables the start button when the kit reports no connection problem; nothing
        // here disables it on a problem.
        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner) {
            if (!it) {
                fragmentBinding?.startTheSequence?.isClickable = true
            }
        }

        // Clears the exercise list table that startTheSeq refills with insertList.
        mListaEsViewModel.deleteAllEs()


        seqQueueAdapter = SequenceQueueListAdapter()

        // Resets the shared lists so a recreated view does not keep entries from a previous
        // sequence.
        items.clear()
        items.clear()
        listOfTools.clear()
        listOfSavedEs.clear()
        esList.clear()

        // Runs on every new selection while the view exists; a null value leaves the current state
        // untouched.
        mExerciseInformation?.selectedSavedSequence?.observe(viewLifecycleOwner){

            if(it != null){
                // Dialogs are rebuilt per selection with the current context and this fragment as
                // their listener.
                noToolAssociated = NoToolAsociatedDialog(requireContext(), this)
                toolAssociatedNotPresent =
                    ToolAssociatedNotInSequenceDialog(requireContext(), this)
                toolAssociatedDialog = ToolAssociatedDialog(requireContext(), this)
                selectedSequence = it
                Log.d("theSavedOne", it.toString())
                items.clear()
                listOfTools.clear()
                listOfSavedEs.clear()
                esList.clear()
                // The saved-sequence id is converted to Int because every join query takes an Int
                // key.
                savedSeqId = it.id_saved_sequence.toInt()
                // Loading suspends, so it runs in the fragment's lifecycle scope instead of the
                // observer itself.
                lifecycleScope.launch{
                    loadSavedSequence(it)
            }
        }

        }

        fragmentBinding?.startTheSequence?.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(context)

        fragmentBinding?.sequenceQueueRecycler?.layoutManager = layoutManager
        fragmentBinding?.sequenceQueueRecycler?.adapter = seqQueueAdapter
    }

    /**
     * Groups saved exercises by tool while keeping the order in which tools first appear, thanks
     * to the LinkedHashMap; for tools a, free_body, a it gives a → [1st, 3rd] and free_body →
     * [2nd]. A null tool throws at the !! operator.
     */
    internal fun toMap(list: List<SequenceExercisesTable>): Map<String, List<SequenceExercisesTable>> {
        val map = LinkedHashMap<String, MutableList<SequenceExercisesTable>>()
        for (event in list) {
            map
                .getOrPut(event.tool!!) { mutableListOf() }
                .add(event)
        }
        return map
    }

    override fun onDestroyView() {
        // Detaches the sequence observer while the view owner is still reachable, before the
        // view-bound fields are set to null.
        mExerciseInformation?.selectedSavedSequence?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        mUserInformation = null
        fragmentBinding = null
        seqQueueAdapter = null
        mExerciseInformation = null
    }

    /**
     * Branches are checked in order and the first match wins, so each later branch implicitly
     * assumes the earlier conditions were false.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.startTheSequence ->{

                // Disabled first so a second tap cannot launch another query while one is running;
                // each path re-enables it on an empty result, a dialog exit, or a connection
                // update.
                fragmentBinding?.startTheSequence?.isClickable = false

                /*****************
                 * Se free body è l'unico tablet---------------------------------------------------
                 * *****************/
                if (listOfTools.size == 1 && listOfTools[0] == "free_body") {
                    // With listOfTools equal to ["free_body"], only the free_body exercises of the
                    // sequence are loaded and run.
                    this.lifecycleScope.launch {

                        esList.clear()
                        esList.addAll(esJoinVM.getAllTheEsBasedOnSeqIdAndTool(savedSeqId, "free_body"))
                        Log.d("laMiaSequenza", esList.toString())

                        // An empty result shows the queue warning and gives the button back
                        // instead of starting an empty program.
                        if(esList.size > 0) {
                            startTheSeq()
                        }else{
                            fragmentBinding?.startTheSequence?.isClickable = true
                            Toast.makeText(
                                context, getString(R.string.exerciseQueueWarning),
                                3
                            ).show()
                        }
                    }
                } else

                /*****************
                 * Se free body è il primo di più tablet--------------------------------------------------
                 * *****************/ if (listOfTools.size > 1 && listOfTools[0] == "free_body") {
                    // With free_body first and more tools after it, a tablet with a tool runs
                    // free_body exercises then those of its own tool (whatever that tool is),
                    // while a tablet without one loads every exercise of the sequence.
                    this.lifecycleScope.launch {

                        esList.clear()
                        if(myAssociatedTool != null){
                            esList.addAll(esJoinVM.getAllTheEsBasedOnSeqIdAndTool(savedSeqId, "free_body"))
                            esList.addAll(esJoinVM.getAllTheEsBasedOnSeqIdAndTool(savedSeqId, myAssociatedTool!!))
                        }else{
                            esList.addAll(esJoinVM.getAllTheEsBasedOnSeqId(savedSeqId))
                        }
                        Log.d("laMiaSequenza", "da "+ esList)

                        if(esList.size > 0) {
                            startTheSeq()
                        }else{
                            fragmentBinding?.startTheSequence?.isClickable = true
                            Toast.makeText(
                                context, getString(R.string.exerciseQueueWarning),
                                3
                            ).show()
                        }
                    }
                } else
                /******************
                 * Se a questo tablet non è associato nessuno strumento ------------------------------------------------------
                 * *****************/
                if (myAssociatedTool == null) {
                        // Reached only when the tablet has no tool and free_body does not lead the
                        // sequence; this picks the first saved exercise on any other tool, before
                        // the coroutine starts.
                        var es = listOfSavedEs.find { it.tool != "free_body" }

                    this.lifecycleScope.launch {

                        esList.clear()
                        esList.addAll( esJoinVM.getAllTheEsBasedOnSeqId(savedSeqId))

                        // When that tool has a tablet in the product map, the user is told to use
                        // that tool; otherwise the no-tool dialog offers to start here with all
                        // exercises.
                        if (es != null && listOfTablets.contains(es.tool)) {
                            // Throws if the patient login code is null.
                            toolAssociatedDialog.setPatientLoginCode(mUserInformation?.patientLoginCode!!)

                            // Passes a single space where the later branch passes this tablet's
                            // tool, and lowercases the suggested tool.
                            toolAssociatedDialog.setMyNextTool(es.tool!!.lowercase(), " ", false)
                            fragmentBinding?.startTheSequence?.isClickable = true

                            toolAssociatedDialog.show()
                        } else {

                            if (listOfTools.size > 1 && listOfTools[0] == "free_body") {
                                noToolAssociated.setMyNextTool(listOfTools[1])
                                Log.d("theSavedOne", listOfTools[1])
                            } else {
                                // The next tool is named only when exercises were found, and the
                                // same check decides between the dialog and the warning toast.
                                if (esList.size > 0) {
                                    noToolAssociated.setMyNextTool(listOfTools[0])
                                    Log.d("theSavedOne", listOfTools[0])
                                }
                            }

                            if (esList.size > 0) {
                                noToolAssociated.show()
                            } else {
                                fragmentBinding?.startTheSequence?.isClickable = true
                                Toast.makeText(
                                    context, getString(R.string.exerciseQueueWarning),
                                    3
                                ).show()
                            }
                        }
                    }

                } else

                /***************
                 * Se il mio tablet è il primo------------------------------------------------------------
                 * *****************/
                if (listOfTools.size > 0 && listOfTools[0] == myAssociatedTool) {
                    // When this tablet's tool comes first, its exercises run here, followed by
                    // free_body only if free_body is second; for tools bike, free_body, row with
                    // tool bike, esList holds bike then free_body exercises.
                    this.lifecycleScope.launch {

                        esList.clear()
                        esList.addAll(esJoinVM.getAllTheEsBasedOnSeqIdAndTool(savedSeqId, myAssociatedTool!!))

                        if (listOfTools.size > 1 && listOfTools[1] == "free_body") {
                            esList.addAll(esJoinVM.getAllTheEsBasedOnSeqIdAndTool(savedSeqId, "free_body"))
                        }

                        if(esList.size > 0) {
                            startTheSeq()
                        }else{
                            fragmentBinding?.startTheSequence?.isClickable = true
                            Toast.makeText(
                                context, getString(R.string.exerciseQueueWarning),
                                3
                            ).show()
                        }
                    }

                } else
                /******************
                 * Se sono collegato ad un tablet non valido per iniziare ma è coerente---------------
                 * *****************/

                if (listOfTools.contains(myAssociatedTool)) {
                    // When this tablet's tool appears later in the sequence, its exercises are
                    // prepared but the dialog is shown instead of starting, so
                    // stayAndStartProgramFromHere can run esList as it stands.
                    this.lifecycleScope.launch {

                        esList.clear()
                        esList.addAll(
                            esJoinVM.getAllTheEsBasedOnSeqIdAndTool(
                                savedSeqId,
                                myAssociatedTool!!
                            )
                        )

                        // indexOf returns the first position of the tool; for tools row, bike,
                        // free_body with tool bike, i is 1 and free_body at index 2 is added.
                        var i = listOfTools.toList().indexOf(myAssociatedTool)
                        toolAssociatedDialog.setPatientLoginCode(mUserInformation?.patientLoginCode!!)

                        // The bound check keeps i + 1 inside the list when the tablet's tool is
                        // last.
                        if (i + 1 < listOfTools.size && listOfTools[i + 1] == "free_body") {
                            esList.addAll(esJoinVM.getAllTheEsBasedOnSeqIdAndTool(savedSeqId, "free_body"))
                        }

                        if (listOfTools.size > 1 && listOfTools[0] == "free_body") {
                                toolAssociatedDialog.setMyNextTool(
                                    listOfTools[1],myAssociatedTool ?: " ", false)
                        } else
                            if (listOfTools.size > 1) {
                                toolAssociatedDialog.setMyNextTool(
                                    listOfTools[0],myAssociatedTool ?: " ", false)
                        }

                        // The button is re-enabled before showing the dialog, so the user can tap
                        // start again after closing it.
                        fragmentBinding?.startTheSequence?.isClickable = true
                        toolAssociatedDialog.show()
                    }


                } else
                /*************
                 * Altrimenti il tablet da cui devo partire è diverso
                 * *****************/

                    if (listOfTools.size > 0){

                            // With free_body first, every exercise of the sequence is loaded and
                            // started; an empty result does nothing further here, and the button
                            // stays disabled.
                            if (listOfTools[0] == "free_body") {
                                this.lifecycleScope.launch {

                                    esList.clear()
                                    esList.addAll(esJoinVM.getAllTheEsBasedOnSeqId(savedSeqId))

                                    if(esList.size > 0) { startTheSeq() }
                                }

                            } else {
                                // Here this tablet's tool is not part of the sequence, so the
                                // dialog names the tool the program should start on and offers to
                                // log out or stay. If listOfTools is empty and the tablet has a
                                // tool, none of the branches runs and the button stays disabled.
                                toolAssociatedNotPresent.setPatientLoginCode(mUserInformation?.patientLoginCode!!)

                                if (listOfTools.size > 1 && listOfTools[0] == "free_body") {
                                    toolAssociatedNotPresent.setMyNextTool(listOfTools[1], false)
                                } else {
                                    toolAssociatedNotPresent.setMyNextTool(listOfTools[0], false)
                                }

                                toolAssociatedNotPresent.show()
                            }

                    }
                }
            else -> {}
        }
    }

    /**
     * Records a new personal run: a fresh session id is stored on the exercise view model before
     * the sequence record is inserted, so both carry the same id.
     */
    private fun createThePersonal(){

        val date = Date()
        // Pattern gives local time with milliseconds and a numeric zone offset such as +0100,
        // using the device's default locale and time zone.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val startData = format.format(date)
        mExerciseInformation?.idSesssione = Utils.createSessionID()

        personalSequenceVM.insertSavedSequence(
            PersonalSequenceTable(
                0,
                selectedSequence?.id_saved_sequence?.toInt(),
                selectedSequence?.name,
                0,
                mExerciseInformation?.idSesssione,
                startData,
            )
        )

        // One personal exercise row per saved exercise, with exercise code and tool lowercased and
        // the unset fields left null.
        listOfSavedEs.forEach { exercise ->

            personalExercisesVm.insertExercise(
                PersonalSequenceExerciseTable(
                    0,
                    exercise.exId,
                    exercise.ex_code?.lowercase(),
                    exercise.seq_order,
                    exercise.repetition_todo,
                    exercise.gym_saved_sequence_exercise_id,
                    exercise.saved_sequence_id,
                    null,
                    exercise.side,
                    null,
                    exercise.time_back,
                    exercise.time_forth,
                    exercise.time_rest,
                    exercise.time_work,
                    exercise.tool?.lowercase(),
                    exercise.type,
                    null
                )
            )
        }
    }

    /**
     * Turns each joined exercise row into an ExercisesList entry for the runner, resolving display
     * strings from resources by name and deriving image names from the exercise code.
     */
    private fun createTheListOfExercises(listOfEsInSeq: MutableList<ExercisesJoin>): MutableList<ExercisesList> {
        val listOfEs: MutableList<ExercisesList> = mutableListOf()
        listOfEsInSeq.forEach { es ->
            val sensorString1 = es.sens_1_pos
            // getIdentifier returns 0 when no string resource has that name.
            val resID1 = resources.getIdentifier(sensorString1, "string", context?.packageName)

            val sensorString2 = es.sens_2_pos
            val resID2 = resources.getIdentifier(sensorString2, "string", context?.packageName)

            var correctExName = ""

            // A missing resource makes getString throw, which falls back to the stored exercise
            // name.
            try {
                val nome = es.exerciseCode
                val resourceId = resources.getIdentifier(nome, "string", context?.packageName)
                correctExName = resources.getString(resourceId)
            } catch (e: Exception) {
                correctExName = es.exerciseName.toString()
            }

            var side = ""

            // Maps side to a suffix: "none" gives a space, "right" gives "_dx", "left" gives
            // "_sx", and any other value leaves it empty.
            when (es.side) {
                "none" -> {
                    side = " "
                }
                "right" -> {
                    side = "_dx"
                }
                "left" -> {
                    side = "_sx"
                }
            }

            // Rest and work images append "_0" and "_1" to the code, so code "squat" gives
            // "squat_0" and "squat_1"; times are converted to Float, and a null time stays null.
            listOfEs.add(
                ExercisesList(
                    0,
                    title =
                    correctExName,
                    posSensosrs =
                    side,
                    exId = es.exerciseID,
                    gym_saved_sequence_exercise_id = es.gym_saved_sequence_exercise_id,
                    gym_saved_sequence_id = es.saved_sequence_id,
                    exCode = es.exerciseCode,
                    image = es.exerciseCode,
                    rest_image = es.exerciseCode + "_0",
                    work_image = es.exerciseCode + "_1",
                    image_position_calibration = es.calibration_img,
                    number_sensors = es.num_sensors,
                    instruments = es.tool,
                    number_of_repetitions = es.repetitions,
                    time_forward = es.time_forth?.toFloat(),
                    time_return = es.time_back?.toFloat(),
                    time_holding = es.time_work?.toFloat(),
                    time_rest = es.time_rest?.toFloat(),
                    angle_max = es.max_angle,
                    compensation_1_movement = es.compensation_1_movement,
                    compensation_1_sensor = es.compensation_1_sens,
                    compensation_1_axis = es.compensation_1_axis,
                    compensation_1_min = es.compensation_1_min,
                    compensation_1_max = es.compensation_1_max,
                    compensation_message_1 = es.comp_1_msg,
                    compensation_message_2 = es.comp_2_msg,
                    movement = es.movement,
                    es_type = es.es_type,
                    only_bilateral = es.only_bilateral,
                    work_description = es.work_desc,
                    body_sensor_image1 = es.sens_1_pos,
                    body_sensor_image2 = es.sens_2_pos,
                    section_body_sensor1 = resources.getString(resID1),
                    section_body_sensor2 = resources.getString(resID2),
                    label_time_forth = es.label_time_forth,
                    label_time_back = es.label_time_back,
                    label_time_rest = es.label_time_rest,
                    label_time_work = es.label_time_work,
                    tool = es.tool
                )
            )
        }
        return listOfEs
    }

    /**
     * Called by the no-tool dialog's exit button: frees the start button, clears the stored
     * exercise list and navigates by role.
     */
    override fun exitNoToolDialog() {
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
        KotlinLogger.logInfo("$TAG closed the No tool dialog")
        fragmentBinding?.startTheSequence?.isClickable = true
        noToolAssociated.dismiss()
        mListaEsViewModel.deleteAllEs()
        // Navigates to this same destination (its id in the professional or the patient graph) so
        // the queue screen is rebuilt from scratch.
        this.requireView().findNavController().navigate(
            if (mUserInformation?.isLoggedAsProfessional()!!) R.id.sequenceQueueFragment else R.id.sequenceQueueFragment2)
    }

    /**
     * Starts with the esList that the no-tool branch filled with every exercise of the sequence.
     */
    override fun goToFirstToolOfNoToolAssociated() {
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
        noToolAssociated.dismiss()
        KotlinLogger.logInfo("$TAG started the sequence from the not associated tablet")
        startTheSeq()
    }

    /**
     * Order matters: the flags are set and the personal records and exercise list are written
     * before the run is requested.
     */
    private fun startTheSeq(){
        mExerciseInformation?.isASequence = true
        mExerciseInformation?.isEndOfSequence = false
        mExerciseInformation?.patientIsDoingProgram = true
        createThePersonal()
        mListaEsViewModel.insertList(createTheListOfExercises(esList))

        // Runs on the creating thread's looper 300 ms later; it assumes this fragment sits two
        // levels below MainActivityStartFragment for a professional or PatientMainActivityFragment
        // for a patient, otherwise the cast fails.
        Handler().postDelayed({
            //Navigating
            if (mUserInformation?.isLoggedAsProfessional()!!) {
                KotlinLogger.logInfo("$TAG queue has started from professional")
                (this.parentFragment?.parentFragment as MainActivityStartFragment).runExercise()
            } else {
                KotlinLogger.logInfo("$TAG queue has started from patient")
                (this.parentFragment?.parentFragment as PatientMainActivityFragment).runExercise()
            }
        }, 300)
    }





    /**
     * The user keeps this tablet: only the dialog closes and the button is freed, with nothing
     * loaded.
     */
    override fun stayOnThisToolWithTablet() {

        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
        toolAssociatedNotPresent.dismiss()
        fragmentBinding?.startTheSequence?.isClickable = true
        KotlinLogger.logInfo("$TAG closed the associated tool not present in sequence")
    }

    /**
     * Leaves the program unstarted: closes the tool dialog and frees the start button.
     */
    override fun exitTheSequence() {
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
        KotlinLogger.logInfo("$TAG exited the sequence from the tool associated dialog")
        toolAssociatedDialog.dismiss()
        fragmentBinding?.startTheSequence?.isClickable = true
    }

    /**
     * After 200 ms the dialog closes, sensors are disconnected through the grandparent fragment
     * and the user is logged out through the activity, each chosen by role; both casts need the
     * matching activity and fragment nesting.
     */
    override fun goToTheCorrectTablet() {
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
        KotlinLogger.logInfo("${TAG}log out from the wrong tablet to go to the correct one for the sequence")
        Handler().postDelayed({
            toolAssociatedNotPresent.dismiss()
            if (mUserInformation?.isLoggedAsProfessional()!!) {
                KotlinLogger.logInfo("$TAG log out from professional")
                (this.parentFragment?.parentFragment as MainActivityStartFragment).disconnectAllSensors()
                (this.activity as MainActivity).logOut()
            } else {
                (this.parentFragment?.parentFragment as PatientMainActivityFragment).disconnectAllSensorsOnLogout()
                KotlinLogger.logInfo("$TAG log out from patient")
                (this.activity as PatientMainActivity).logout()
            }
        }, 200)
    }

    /**
     * Same logout path as goToTheCorrectTablet, but it closes the tool-associated dialog
     * immediately and also dismisses the other dialog inside the delay.
     */
    override fun goToTheFirstToolOfProgram() {
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
        KotlinLogger.logInfo("${TAG}log out from the wrong tablet to go To The First Tool Of Program for the sequence")
        toolAssociatedDialog.dismiss()
        Handler().postDelayed({
            toolAssociatedNotPresent.dismiss()
            if (mUserInformation?.isLoggedAsProfessional()!!) {
                KotlinLogger.logInfo("$TAG log out from professional")
                (this.parentFragment?.parentFragment as MainActivityStartFragment).disconnectAllSensors()
                (this.activity as MainActivity).logOut()
            } else {
                (this.parentFragment?.parentFragment as PatientMainActivityFragment).disconnectAllSensorsOnLogout()
                KotlinLogger.logInfo("$TAG log out from patient")
                (this.activity as PatientMainActivity).logout()
            }
        }, 200)
    }

    /**
     * Starts with the esList prepared by the branch that showed this dialog, such as this tablet's
     * tool plus a following free_body.
     */
    override fun stayAndStartProgramFromHere() {
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
        KotlinLogger.logInfo("${TAG}stay and start program from here")
        toolAssociatedDialog.dismiss()
        startTheSeq()
    }
}
