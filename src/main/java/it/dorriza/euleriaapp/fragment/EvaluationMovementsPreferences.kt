/*
 * Lets the user review the movements picked for an evaluation and adjust side, repetitions and
 * rest time before it starts. The shared EvaluationsDetailsViewModel supplies the selected
 * movements and the defaults, which come from the first entry of its movement preference list.
 * Dropdown picks update local fields, and the save button writes them back through the movement
 * preferences view model. The start button fills the evaluations queue table, which onCreate
 * emptied, with one row per movement and side, then asks the grandparent fragment to run the
 * evaluation. The flow is: onCreate clears the table, onViewCreated seeds the fields, and onClick
 * reads them.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PreferredMovementsListAdapter
import it.dorriza.euleriaapp.data.EvaluationMovementsPreferencesViewModel
import it.dorriza.euleriaapp.data.EvaluationMovementsPreferencesViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsQueue
import it.dorriza.euleriaapp.data.EvaluationsQueueViewModel
import it.dorriza.euleriaapp.data.EvaluationsQueueViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentEvaluationMovementsPreferencesBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * Fragment used to modify the user preferences.
 * This fragment is the last one shown before the evaluation begins.
 * It's during this fragment that the user can decide to modify:
 * - the side of the person to evaluate;
 * - the number of repetitions to execute;
 * - the rest time to effectuate between one repetition and the next.
 */
class EvaluationMovementsPreferences : Fragment(), View.OnClickListener {
    private val TAG = EvaluationMovementsPreferences::class.java.simpleName
    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, so delayed callbacks use safe calls on it instead of the throwing getter.
     */
    private var _binding: FragmentEvaluationMovementsPreferencesBinding? = null
    private val binding get() = _binding!!
    /**
     * Both view models are fetched from the activity in onViewCreated and dropped in
     * onDestroyView, so they are null outside the view's lifetime.
     */
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null
    /**
     * 1-based position picked in the side dropdown (0 becomes 1). It starts from the current
     * evaluation's side_id.
     */
    private var sideChosen: Int? = null
    /**
     * Repetitions and rest time are seeded from the first preference entry and replaced by
     * dropdown picks. Saving and queue insertion force-unwrap them, so onViewCreated must have run
     * first.
     */
    private var numberOfRepetition: Int? = null
    private var restTime: Int? = null
    /**
     * Localized side name and side code used for queue rows. When the side picker is hidden, both
     * stay empty.
     */
    var sideText = ""
    var sideCodeChosen = ""
    /**
     * Lets the "changed" and "saved" banners show once per edit or save cycle, so repeated picks
     * don't restart them.
     */
    private var hasPreferenceChangedMessageAppeared: Boolean = false
    private var hasPreferenceSavedMessageAppeared: Boolean = false
    /**
     * Starts true, so the save button does nothing until a dropdown pick marks the preferences as
     * unsaved.
     */
    private var hasSavedPreference: Boolean = true
    /**
     * True when only side-less neck movements are selected. It makes saving skip the side code.
     */
    private var hasNoSide: Boolean = false
    private var preferredMovementsListAdapter: PreferredMovementsListAdapter? = null
    /**
     * Body-part code compared with evaluationBodyPart to detect neck evaluations.
     */
    private val neckEval = "e_b_neck"
    //================================= DATABASE =================================================
    private val movementPreferencesVM: EvaluationMovementsPreferencesViewModel by activityViewModels {
        EvaluationMovementsPreferencesViewModelFactory(
            (activity?.application as GymApplication).database
                .evaluationMovementPreferencesDao()
        )
    }

    private val evaluationsQueueViewModel: EvaluationsQueueViewModel by activityViewModels {
        EvaluationsQueueViewModelFactory(
            (activity?.application as GymApplication).database
                .evaluationsQueueDao()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Empties the queue on every fragment creation, so the start button always fills a fresh
        // table rather than appending to an old run.
        evaluationsQueueViewModel.clearTheTable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEvaluationMovementsPreferencesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout declares this fragment as a binding variable, and the binding observes
        // LiveData with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.evaluationMovementsPreferences = this

        // Activity-scoped, so it holds the movements and evaluation chosen in the earlier
        // fragments.
        mEvaluationDetailVM =
            ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)

        preferredMovementsListAdapter = PreferredMovementsListAdapter()
        // Throws if the abbreviation list was never set in the shared view model.
        preferredMovementsListAdapter?.setList(mEvaluationDetailVM?.selectedMovementsWithAbbreviation!!)

        // Shows the selected movements in three columns.
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding.listOfSelectedMovements.layoutManager = gridLayoutManager

        binding.listOfSelectedMovements.adapter = preferredMovementsListAdapter

        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)

        //MAKE THE DROPDOWN WITH ALL THE CHOICE FOR THE SIDE OF THE PERSON
        val sidesArrayAdapter: ArrayAdapter<String> = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_time_values_exercises,
            resources.getStringArray(R.array.sideArray)
        )

        // Hides the side picker only for neck evaluations whose selection is just flexion and/or
        // extension. For example, neck with [e_m_flexion, e_m_rotation] has size 2 but lacks
        // extension, so it falls to the else branch and the picker is shown.
        when {
            mEvaluationDetailVM?.selectedMovements?.size == 2  && mEvaluationDetailVM?.evaluationBodyPart!! == neckEval && mEvaluationDetailVM?.selectedMovements!!.contains("e_m_flexion") && mEvaluationDetailVM?.selectedMovements!!.contains("e_m_extension")-> {
                binding.noSide.visibility = View.VISIBLE
                binding.textInputLayoutSide.visibility = View.GONE
                hasNoSide = true
            }

            mEvaluationDetailVM?.selectedMovements?.size == 1 && mEvaluationDetailVM?.evaluationBodyPart!! == neckEval && (mEvaluationDetailVM?.selectedMovements!!.contains("e_m_flexion") || mEvaluationDetailVM?.selectedMovements!!.contains("e_m_extension")) -> {
                binding.noSide.visibility = View.VISIBLE
                binding.textInputLayoutSide.visibility = View.GONE
                hasNoSide = true
            }
            else -> {
                hasNoSide = false

                binding.noSide.visibility = View.GONE
                binding.textInputLayoutSide.visibility = View.VISIBLE

                // Looks up the string resource named after the saved side_code, e.g. "left", to
                // get its display text. A string resource with that name has to exist.
                val sideId = resources.getIdentifier(
                    mEvaluationDetailVM?.listOfMoevementPreference!![0].side_code,
                    "string", context?.packageName
                )
                sideText = resources.getString(sideId, context?.theme)

                //Set preferred side
                sideCodeChosen = mEvaluationDetailVM?.listOfMoevementPreference!![0].side_code

                sideChosen = mEvaluationDetailVM?.currentEvaluation?.side_id
                // Passing false shows the saved side without triggering the dropdown's filtering.
                binding.sideSelectionInput.setText(sideText, false)
                binding.sideSelectionInput.setAdapter(sidesArrayAdapter)
                // Maps dropdown positions 0, 1 and 2 to "left", "right" and "both", so the order
                // of R.array.sideArray must match. For example, picking position 2 sets sideChosen
                // to 3 and the code to "both". A position past 2 leaves the code unchanged.
                binding.sideSelectionInput.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                        KotlinLogger.logInfo("$TAG a new side was selected $i")
                        showPreferencesChangedLayout()
                        sideText = sidesArrayAdapter.getItem(i) ?: ""
                        sideChosen = i + 1
                        when (sideChosen) {
                            1 -> sideCodeChosen = "left"
                            2 -> sideCodeChosen = "right"
                            3 -> sideCodeChosen = "both"
                        }
                    }
                })
                // Clears focus when the popup closes. It uses the nullable binding because the
                // popup can close after the view is gone.
                binding.sideSelectionInput.setOnDismissListener {
                    _binding?.textInputLayoutSide?.clearFocus()
                }

            }
        }

        // All three buttons share onClick, which tells them apart by view id.
        binding.addToPreferencesButton.setOnClickListener(this)
        binding.goBackButtonMovementsPreferences.setOnClickListener(this)
        binding.startEvaluationButton.setOnClickListener(this)


        //MAKE THE DROPDOWN WITH ALL THE CHOICE FOR THE NUMBER OF REPETITIONS FOR EACH MOVEMENT
        numberOfRepetition =
            mEvaluationDetailVM?.listOfMoevementPreference!![0].repetition_number
        restTime = mEvaluationDetailVM?.listOfMoevementPreference!![0].rest_time

        //ACTIVATE THE EVALUATION BUTTON ONLY IF THERE IS NO KIT CONNECTION PROBLEM
        mUserInformation?.getKitConnectionProblem()?.observe(viewLifecycleOwner, { hasProblem ->
            if (hasProblem == false) {
                _binding?.startEvaluationButton?.isClickable = true
            }
        })

        // Entries are parsed with toInt, so every item in R.array.repetition_evaluation must be an
        // integer string.
        val repetitionArrayAdapter: ArrayAdapter<String> = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_time_values_exercises,
            resources.getStringArray(R.array.repetition_evaluation)
        )
        binding.repetitionSelectionInput.setText(
            mEvaluationDetailVM?.listOfMoevementPreference!![0].repetition_number
                .toString(), false
        )
        binding.repetitionSelectionInput.setAdapter(repetitionArrayAdapter)
        binding.repetitionSelectionInput.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                showPreferencesChangedLayout()
                KotlinLogger.logInfo("$TAG a new number of repetitions were selected ${repetitionArrayAdapter.getItem(p2)}")
                val repetitions: String = repetitionArrayAdapter.getItem(p2)!!
                // toInt throws NumberFormatException if the picked entry is not numeric.
                numberOfRepetition = repetitions.toInt()

            }
        })
        binding.repetitionSelectionInput.setOnDismissListener {
            _binding?.textInputLayoutRepetitions?.clearFocus()
        }


        //MAKE THE DROPDOWN WITH ALL THE CHOICE FOR THE REST TIME BETWEEN ONE REPETITION AND THE NEXT ONE
        val restArrayAdapter: ArrayAdapter<String> = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_time_values_exercises,
            resources.getStringArray(R.array.rest_time_evaluation)
        )
        binding.restSelectionInput.setText(
            mEvaluationDetailVM?.listOfMoevementPreference!![0].rest_time
                .toString(), false
        )
        binding.restSelectionInput.setAdapter(restArrayAdapter)
        binding.restSelectionInput.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                showPreferencesChangedLayout()
                val rest: String = restArrayAdapter.getItem(p2)!!

                // Same parsing rule as repetitions; R.array.rest_time_evaluation entries must be
                // integer strings.
                restTime = rest.toInt()
                KotlinLogger.logInfo("$TAG a new rest time was selected ${restArrayAdapter.getItem(p2)}")
            }
        })
        binding.restSelectionInput.setOnDismissListener {
            _binding?.textInputLayoutRest?.clearFocus()
        }

    }

    /**
     * Runs on every dropdown pick but acts only on the first pick after a save. It marks the
     * preferences unsaved so the save button works again, re-arms the "saved" banner and dims the
     * save icon.
     */
    private fun showPreferencesChangedLayout() {
        if (!hasPreferenceChangedMessageAppeared) {

            hasPreferenceChangedMessageAppeared = true
            hasSavedPreference = false
            hasPreferenceSavedMessageAppeared = false
            _binding?.layoutMessagePreferencesChanged?.visibility = View.VISIBLE
            // The no-argument Handler posts to the current thread's looper. The banner is hidden
            // after 1400 ms through the nullable binding, so it does nothing if the view is gone.
            Handler().postDelayed(
                {
                    _binding?.layoutMessagePreferencesChanged?.visibility = View.GONE
                },
                1400L
            )

            _binding?.addToPreferencesButton?.setImageDrawable(resources.getDrawable(R.drawable.preferences_inactive, context?.theme))
        }
    }

    /**
     * Counterpart of the changed banner. Resetting the changed flag lets the next pick show that
     * banner again.
     */
    private fun showPreferencesSavedLayout() {
        if (!hasPreferenceSavedMessageAppeared) {
            hasPreferenceChangedMessageAppeared = false
            hasPreferenceSavedMessageAppeared = true
            _binding?.layoutMessagePreferencesSaved?.visibility = View.VISIBLE
            Handler().postDelayed(
                {
                    _binding?.layoutMessagePreferencesSaved?.visibility = View.GONE
                },
                1400L
            )

            _binding?.addToPreferencesButton?.setImageDrawable(resources.getDrawable(R.drawable.preferences_active, context?.theme))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.addToPreferencesButton -> {
                KotlinLogger.logInfo("$TAG  the button to save the new preferences was pressed")

                // Saving happens only when there are unsaved picks. A second press is a no-op
                // until another pick.
                if (!hasSavedPreference) {
                    hasSavedPreference = true
                    showPreferencesSavedLayout()
                    // With no side picker, sideCodeChosen is empty, so the update that omits the
                    // side is used.
                    if (hasNoSide) {
                        movementPreferencesVM.updatePreferenceWithoutSide(
                            numberOfRepetition!!,
                            restTime!!,
                            1
                        )
                    } else {
                        movementPreferencesVM.updatePreference(
                            sideCodeChosen,
                            numberOfRepetition!!,
                            restTime!!,
                            1
                        )
                    }

                }
            }
            R.id.goBackButtonMovementsPreferences -> {
                KotlinLogger.logInfo("$TAG button to go back to the movements selection was pressed")
                // The click sound plays first, and navigation follows 150 ms later.
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                Handler().postDelayed(
                    {
                        // Finds the nav host with id detailNavFragment among the grandparent's
                        // children. If any link in that chain is null, nothing happens.
                        val fragment =
                            parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(
                                R.id.detailNavFragment
                            )

                        fragment?.let { it.findNavController().navigate(R.id.evaluationMovementsFragment) }
                    },
                    150L
                )
            }
            R.id.startEvaluationButton -> {
                // Blocks a second press from filling the queue twice.
                _binding?.startEvaluationButton?.isClickable = false
                // Resets the shared progress state before a new run.
                mEvaluationDetailVM?.movementExecutedFlag = false
                mEvaluationDetailVM?.cont = 0
                var size: Int
                var sideLeft: String
                var sideRight: String
                // For a single side, one row is inserted per selected movement. Neck flexion and
                // extension rows get side "none". For example, neck with [e_m_flexion,
                // e_m_rotation] and side left gives rows (flexion, none) and (rotation, left). The
                // same path handles the hidden-picker case with an empty code, because every
                // movement there becomes "none".
                if (sideCodeChosen != "both") {
                    size = mEvaluationDetailVM?.selectedMovements!!.size

                    if (size > 0 ) {
                        // Starting at -1 makes the do-while visit indices 0 to size-1. The size >
                        // 0 guard is needed because the loop body always runs at least once.
                        var cont = -1
                        do {
                            cont += 1
                            //IF THE EVALUATION IS NECK AND THE MOVEMENTS FLEXIONE OR EXTENSIONE HAVE BEEN SELECTED, THE EVALUATION
                            // MUST BE ENTERED WITH THE 'NO SIDE' OPTION
                            val movementTemp = mEvaluationDetailVM?.selectedMovements!![cont]
                            var sideToInsert = sideCodeChosen
                            var sideNameToInsert = sideText
                            if(mEvaluationDetailVM?.evaluationBodyPart!! == neckEval && (movementTemp == "e_m_flexion" || movementTemp == "e_m_extension"))
                            {
                                sideToInsert = "none"
                                // The noConnectedKit string is used as the display name for the
                                // "none" side.
                                sideNameToInsert = resources.getString(R.string.noConnectedKit)
                            }

                            insertEsInTableBasedOnSide(sideToInsert, sideNameToInsert, cont, false)
                        } while(cont < size - 1)

                    }

                } else {
                    // For both sides, neck flexion and extension are queued once with side "none"
                    // and removed from the lists, so they are not queued again for left and right.
                    size = mEvaluationDetailVM?.selectedMovements!!.size
                    Log.d("esName", "size of list $size")

                    //IF THE EVALUATION IS NECK AND THE MOVEMENTS FLEXIONE OR EXTENSIONE HAVE BEEN SELECTED, THE EVALUATION
                    // MUST BE ENTERED WITH THE 'NO SIDE' OPTION AND THOSE MOVEMENTS MUST BE REMOVED FROM THE ARRAY LIST

                    if(mEvaluationDetailVM?.evaluationBodyPart!! == neckEval){

                        if(mEvaluationDetailVM?.selectedMovements!!.contains("e_m_flexion")){
                            // Removal changes the shared view model lists, so later readers of the
                            // selected movements no longer see these entries.
                            val indexOEMFlexion = mEvaluationDetailVM?.selectedMovements!!.indexOf("e_m_flexion")
                            Log.d("indexOEMFlexion", "indexOEMFlexion $indexOEMFlexion")
                            if(indexOEMFlexion != -1){
                                val sideNameToInsert = resources.getString(R.string.noConnectedKit)
                                insertEsInTableBasedOnSide("none", sideNameToInsert, indexOEMFlexion, false)
                                removeElementsAtIndex(indexOEMFlexion)
                            }
                        }

                        // The index is looked up again because removing flexion may have shifted
                        // extension one place left.
                        if(mEvaluationDetailVM?.selectedMovements!!.contains("e_m_extension")){
                            val indexOEMExtension = mEvaluationDetailVM?.selectedMovements!!.indexOf("e_m_extension")
                            Log.d("indexOEMExtension", "indexOEMExtension $indexOEMExtension")
                            if(indexOEMExtension != -1){
                                val sideNameToInsert = resources.getString(R.string.noConnectedKit)
                                insertEsInTableBasedOnSide("none", sideNameToInsert, indexOEMExtension, false)
                                removeElementsAtIndex(indexOEMExtension)
                            }
                        }

                    }
                    // Size is recomputed after the removals, so the loops below cover only the
                    // remaining movements.
                    size = mEvaluationDetailVM?.selectedMovements!!.size
                    Log.d("esName", "size of list after if ${size}")

                    // Display names for left and right are resolved by resource name, the same way
                    // as the saved side.
                    val sideId1 = resources.getIdentifier("left", "string", context?.packageName)
                    sideLeft = resources.getString(sideId1, context?.theme)

                    val sideId2 = resources.getIdentifier("right", "string", context?.packageName)
                    sideRight = resources.getString(sideId2, context?.theme)

                    // The outer pass runs twice: pass 1 queues every movement on the left, pass 2
                    // on the right. For example, [a, b] gives a-left, b-left, a-right, b-right,
                    // each marked bothSides.
                    var temp = 0
                    do {
                        temp += 1
                        if (size > 0) {
                            var cont = 0
                            do {
                                cont += 1
                                if (temp == 1) {
                                    insertEsInTableBasedOnSide("left", sideLeft, cont - 1, true)
                                } else {
                                    insertEsInTableBasedOnSide("right", sideRight , cont - 1, true)
                                }

                            } while (cont < size)

                        }
                    } while (temp < 2)

                }
                // Resets the shared flag before the run starts.
                mEvaluationDetailVM?.hasPressedToGoToTheNextSide = false

                // After 350 ms, casts the grandparent to MainActivityStartFragment to start the
                // run. The cast throws if the fragment is hosted elsewhere.
                Handler().postDelayed(
                    {
                        (parentFragment?.parentFragment as MainActivityStartFragment).runEvaluation()
                    },
                    350L
                )


            }
        }
    }

    /**
     * Removes the same index from the three parallel lists so they stay aligned. Queue insertion
     * reads all three at one index.
     */
    private fun removeElementsAtIndex(index: Int){
        mEvaluationDetailVM?.selectedMovementsID?.removeAt(index)
        mEvaluationDetailVM?.selectedMovements?.removeAt(index)
        mEvaluationDetailVM?.selectedMovementsGraphLimit?.removeAt(index)
    }

    /**
     * Builds one queue row from the current evaluation's ids and body part, the movement id, code
     * and graph limit at index, and the current repetition and rest values. It throws if any of
     * these is null or the index is out of range.
     */
    private fun insertEsInTableBasedOnSide(sideCode: String, sideText: String, index: Int, bothSides: Boolean) {
        val idEvaluation = mEvaluationDetailVM?.currentEvaluation?.evaluations_id!!
        val idBodyPart = mEvaluationDetailVM?.currentEvaluation?.eval_bodypart_id!!
        val bodyPart = mEvaluationDetailVM?.evaluationBodyPart!!
        val movementId = mEvaluationDetailVM?.selectedMovementsID!!.get(index)
        val movementCode = mEvaluationDetailVM?.selectedMovements!!.get(index)
        val numberOfRepetitions = numberOfRepetition!!
        val restTimeValue = restTime!!
        val graphLimit = mEvaluationDetailVM?.selectedMovementsGraphLimit!!.get(index)
        evaluationsQueueViewModel.insertIntoTable(EvaluationsQueue(0, idEvaluation, idBodyPart, bodyPart, movementId,
            movementCode, sideCode, sideText, numberOfRepetitions, restTimeValue, graphLimit, bothSides))
    }

    /**
     * Drops the view model and adapter references. Nulling the binding turns late handler and
     * listener callbacks into no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mEvaluationDetailVM = null
        mUserInformation = null
        preferredMovementsListAdapter = null
        _binding = null
    }
}
