/*
 * Shows the muscles selected for a force evaluation in a two-column grid and lets the user choose
 * side, repetitions, work time and rest time from dropdowns, each prefilled from the first entry
 * of listOfForcePreferences in the activity-scoped EvaluationsDetailsViewModel. A dropdown pick is
 * held in a nullable field and switches the screen into an unsaved-changes state. The save button
 * writes the values through ForceModulePreferencesViewModel, and the start button copies them into
 * EvaluationsDetailsViewModel before raising the connect flag. Any field the user left untouched
 * falls back to the stored preference.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PreferredMusclesListAdapter
import it.dorriza.euleriaapp.data.ForceModulePreferencesViewModel
import it.dorriza.euleriaapp.data.ForceModulePreferencesViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentEvaluationStrengthMusclesPreferencesBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.DynamometerViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel

class EvaluationStrengthMusclesPreferencesFragment : Fragment(), View.OnClickListener{

    private var fragmentBinding: FragmentEvaluationStrengthMusclesPreferencesBinding? = null
    /**
     * Non-null access is valid only between onCreateView and onDestroyView; reading it outside
     * that window throws.
     */
    private val binding get() = fragmentBinding!!
    private val TAG = EvaluationStrengthMusclesPreferencesFragment::class.java.simpleName

    private var preferredMusclesListAdapter: PreferredMusclesListAdapter? = null
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    /**
     * 1-based position of the picked side entry; null until the user picks a side.
     */
    private var sideChosen: Int? = null
    /**
     * This field and the two below stay null until the user picks a value, and readers then fall
     * back to listOfForcePreferences[0].
     */
    private var numberOfRepetition: Int? = null
    private var workTime: Int? = null
    private var restTime: Int? = null
    /**
     * Starts true, so the save button does nothing until showPreferencesChangedLayout clears it
     * after a change.
     */
    private var hasSavedPreference: Boolean = true
    private var hasPreferenceSavedMessageAppeared = false
    private var hasPreferenceChangedMessageAppeared=false
    var sideText : String =""
    /**
     * Set in onViewCreated to the stored side_code, then replaced by "left", "right" or "both" on
     * a pick.
     */
    var sideCodeChosen : String=""

    /**
     * Scoped to the activity, so the instance is shared with other fragments; the factory casts
     * the application to GymApplication to reach the preferences DAO.
     */
    private val forcePreferencesVM : ForceModulePreferencesViewModel by activityViewModels {
        val dbFragment = this.activity?.application as GymApplication
        ForceModulePreferencesViewModelFactory(dbFragment.database.forceModulePreferencesDao())
    }

    private val dynamometerVm: DynamometerViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager attaches the returned root itself.
        fragmentBinding = FragmentEvaluationStrengthMusclesPreferencesBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties data-binding observation to the view lifecycle, so bound values stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.musclesPreferences = this

        // Activity scope gives this fragment the same instance as the screens that filled
        // selectedMuscles and listOfForcePreferences.
        mEvaluationDetailVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)

        // shouldShowSide must be non-null here, or the !! throws.
        if(mEvaluationDetailVM?.shouldShowSide!!){
            fragmentBinding?.textInputLayoutSide?.visibility = View.VISIBLE
            fragmentBinding?.noSide?.visibility = View.GONE
        }else{
            fragmentBinding?.textInputLayoutSide?.visibility = View.GONE
            fragmentBinding?.noSide?.visibility = View.VISIBLE
        }

        preferredMusclesListAdapter = PreferredMusclesListAdapter()
        preferredMusclesListAdapter!!.setList(mEvaluationDetailVM?.selectedMuscles!!)

        val layoutManager = GridLayoutManager(context, 2)

        fragmentBinding?.listOfSelectedMovements?.layoutManager = layoutManager
        fragmentBinding?.listOfSelectedMovements?.adapter = preferredMusclesListAdapter

        // Precondition: listOfForcePreferences holds at least one entry; every fallback in this
        // class reads index 0.
        sideCodeChosen = mEvaluationDetailVM?.listOfForcePreferences!![0].side_code

         val sidesArrayAdapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.dropdown_time_values_exercises,
            resources.getStringArray(R.array.sideArray)
        )

        // The stored side code is used as a string resource name to get the localized label, so it
        // must match a string resource in this package.
        val side = mEvaluationDetailVM?.listOfForcePreferences!![0].side_code
        val sideId= resources.getIdentifier(side,"string",context?.packageName)
        val side2 = resources.getString(sideId,context?.theme)
        // Passing false as the filter argument keeps the dropdown from narrowing its list to the
        // prefilled text.
        fragmentBinding?.sideSelectionInput?.setText(side2,false)
        fragmentBinding?.sideSelectionInput?.setAdapter(sidesArrayAdapter)

        fragmentBinding?.sideSelectionInput?.setOnItemClickListener { adapterView, view, i, l ->
            KotlinLogger.logInfo("$TAG a new side was selected $i")

            showPreferencesChangedLayout()

           // Maps the list position to a code: position 0 gives sideChosen 1 and "left", 1 gives
           // "right", 2 gives "both"; any other position leaves sideCodeChosen unchanged.
           sideText = sidesArrayAdapter.getItem(i) ?: "" ;
            sideChosen = i+1

            if(sideChosen==1){
                sideCodeChosen ="left"
            }else if(sideChosen==2){
                sideCodeChosen = "right"
            }else if (sideChosen==3){
                sideCodeChosen = "both"
            }
        }

        // Clears focus when the dropdown closes, so the field leaves its focused state.
        fragmentBinding?.sideSelectionInput?.setOnDismissListener{
            fragmentBinding?.textInputLayoutSide?.clearFocus()
        }

        val repetitionArrayAdapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.dropdown_time_values_exercises,
            resources.getStringArray(R.array.muscles_number_of_repetitions)
        )

        fragmentBinding?.repetitionSelectionInput?.setText(
            mEvaluationDetailVM?.listOfForcePreferences!![0].repetition_number.toString(),false)
        fragmentBinding?.repetitionSelectionInput?.setAdapter(repetitionArrayAdapter)

        fragmentBinding?.repetitionSelectionInput?.setOnItemClickListener { adapterView, view, i, l ->

            showPreferencesChangedLayout()

            KotlinLogger.logInfo("$TAG a new number of repetitions were selected ${repetitionArrayAdapter.getItem(i)}")
            // The array entry is parsed as an integer, so an entry that is not integer text throws
            // NumberFormatException.
            numberOfRepetition = repetitionArrayAdapter.getItem(i)!!.toInt()

        }

        fragmentBinding?.repetitionSelectionInput?.setOnDismissListener {
            fragmentBinding?.textInputLayoutRepetitions?.clearFocus()
        }

        val workTimesArrayAdapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.dropdown_time_values_exercises,
            resources.getStringArray(R.array.muscles_work_time)
        )

        fragmentBinding?.workTimeSelectionInput?.setText(
            mEvaluationDetailVM?.listOfForcePreferences!![0].work_time.toString(),)
        fragmentBinding?.workTimeSelectionInput?.setAdapter(workTimesArrayAdapter)

        fragmentBinding?.workTimeSelectionInput?.setOnItemClickListener { adapterView, view, i, l ->

            showPreferencesChangedLayout()
            KotlinLogger.logInfo("$TAG a new number of repetitions were selected ${workTimesArrayAdapter.getItem(i)}")
            // Parsed the same way as the repetitions value.
            workTime = workTimesArrayAdapter.getItem(i)!!.toInt()

        }

        fragmentBinding?.workTimeSelectionInput?.setOnDismissListener {
            fragmentBinding?.textInputLayoutWorkTime?.clearFocus()
        }

        Log.d("dimenListe","${mEvaluationDetailVM?.listOfSelectedTest?.size} ${mEvaluationDetailVM?.listOfSelectedMovements?.size}")

        val restTimeArrayAdapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.dropdown_time_values_exercises,
            resources.getStringArray(R.array.muscles_rest_time)
        )

        fragmentBinding?.restTimeMusclesSelectionInput?.setText(
            mEvaluationDetailVM?.listOfForcePreferences!![0].rest_time.toString(),)
        fragmentBinding?.restTimeMusclesSelectionInput?.setAdapter(restTimeArrayAdapter)


        fragmentBinding?.restTimeMusclesSelectionInput?.setOnItemClickListener { adapterView, view, i, l ->

            showPreferencesChangedLayout()

            KotlinLogger.logInfo("$TAG a new number of repetitions were selected ${restTimeArrayAdapter.getItem(i)}")
            // Parsed the same way as the repetitions value.
            restTime = restTimeArrayAdapter.getItem(i)!!.toInt()

        }

        fragmentBinding?.restTimeMusclesSelectionInput?.setOnDismissListener {
            fragmentBinding?.textInputLayoutRestTimeMuscles?.clearFocus()
        }



        // All three buttons share onClick, which dispatches on the view id.
        fragmentBinding?.goBackButtonMovementsPreferences?.setOnClickListener(this@EvaluationStrengthMusclesPreferencesFragment)
        fragmentBinding?.addToPreferencesButton?.setOnClickListener(this@EvaluationStrengthMusclesPreferencesFragment)
        fragmentBinding?.startEvaluationButtonDyna?.setOnClickListener(this@EvaluationStrengthMusclesPreferencesFragment)

        // A measuringUnit outside the three known values leaves the unit label unchanged.
        when(mEvaluationDetailVM?.measuringUnit){
            "newton" -> fragmentBinding?.unitOfMessurment?.setText(resources.getString(R.string.newton))
            "pounds" -> fragmentBinding?.unitOfMessurment?.setText(resources.getString(R.string.pounds))
            "kilos" -> fragmentBinding?.unitOfMessurment?.setText(resources.getString(R.string.kilos))
        }


    }

    /**
     * Runs its body once per change cycle. It clears hasSavedPreference so the next save is
     * accepted, and it resets the saved-message flag so that save shows its message again. It also
     * switches the save icon to inactive.
     */
    private fun showPreferencesChangedLayout(){
        if(!hasPreferenceChangedMessageAppeared){

            hasPreferenceChangedMessageAppeared = true
            hasSavedPreference =false
            hasPreferenceSavedMessageAppeared =false
            fragmentBinding?.layoutMessagePreferencesChanged?.visibility = View.VISIBLE

            // The no-argument Handler uses the current thread's looper. The delayed hide goes
            // through fragmentBinding?, so it does nothing if the view was destroyed within the
            // 1400 ms.
            val handler = Handler()
            handler.postDelayed({
                fragmentBinding?.layoutMessagePreferencesChanged?.visibility = View.GONE
            }, 1400)

            fragmentBinding?.addToPreferencesButton?.setImageDrawable(resources.getDrawable(R.drawable.preferences_inactive, context?.theme))

        }

    }

    /**
     * Mirror of showPreferencesChangedLayout: it re-arms the changed message for the next edit and
     * switches the save icon to active.
     */
    private fun showPreferencesSavedLayout(){
        if(!hasPreferenceSavedMessageAppeared){

            hasPreferenceChangedMessageAppeared = false
            hasPreferenceSavedMessageAppeared =true
            fragmentBinding?.layoutMessagePreferencesSaved?.visibility = View.VISIBLE

            val handler = Handler()
            handler.postDelayed({
                fragmentBinding?.layoutMessagePreferencesSaved?.visibility = View.GONE
            }, 1400)

            fragmentBinding?.addToPreferencesButton?.setImageDrawable(resources.getDrawable(R.drawable.preferences_active, context?.theme))

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases view references held after the view is gone.
        fragmentBinding = null
        preferredMusclesListAdapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mEvaluationDetailVM = null
    }


    /**
     * The view id selects the action; a null view or an unknown id does nothing.
     */
    override fun onClick(p0: View?) {

        when(p0?.id){
            R.id.goBackButtonMovementsPreferences -> {

                KotlinLogger.logInfo("$TAG button to go back to the muscles selection was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)
                val handler = Handler()
                // Navigation runs 150 ms after the click sound starts. It goes through the
                // grandparent fragment's child manager to the detailNavFragment host, and a null
                // link anywhere skips it.
                handler.postDelayed({

                    parentFragment?.parentFragment?.childFragmentManager?.
                    findFragmentById(R.id.detailNavFragment)
                        ?.findNavController()?.navigate(R.id.evaluationStrengthMusclesFragment)

                },150)
            }
            R.id.startEvaluationButtonDyna ->{
                //leggo valori dai campi e li scrivo nel viewmodell per poter lanciare avviare la configurazione della connessione alla dyna

                KotlinLogger.logInfo("$TAG button start the dyna session")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)

                // The side is written only when the side field is shown; otherwise
                // muscleSideChosen keeps its previous value.
                if(mEvaluationDetailVM?.shouldShowSide!!) {
                    mEvaluationDetailVM?.muscleSideChosen = sideCodeChosen
                }
                // Example: if the user changed only the work time, to 10, then the work time is 10
                // and repetitions and rest come from listOfForcePreferences[0].
                mEvaluationDetailVM?.numberOfRepsForce = numberOfRepetition ?: mEvaluationDetailVM?.listOfForcePreferences!![0].repetition_number
                mEvaluationDetailVM?.workForce = workTime ?: mEvaluationDetailVM?.listOfForcePreferences!![0].work_time
                mEvaluationDetailVM?.restForce = restTime ?: mEvaluationDetailVM?.listOfForcePreferences!![0].rest_time
                // The values are written before the flag is raised, so they are already in the
                // view model when it changes.
                mEvaluationDetailVM?.setConnectDyna(true)

            }
            R.id.addToPreferencesButton -> {

                KotlinLogger.logInfo("$TAG  the button to save the new preferences was pressed")
                // Accepts only the first tap after a change; repeated taps do nothing until
                // another dropdown pick.
                if (!hasSavedPreference) {
                    hasSavedPreference = true
                    showPreferencesSavedLayout()
                    // Falls back to the stored side code if no side has been set.
                    if (sideCodeChosen == "") {
                        sideCodeChosen = mEvaluationDetailVM?.listOfForcePreferences!![0].side_code
                    }
                    // Both update calls receive the same fallback values and the same trailing
                    // argument 1; only the with-side call passes the side code.
                    if(mEvaluationDetailVM?.shouldShowSide!!){
                    forcePreferencesVM.updatePreference(sideCodeChosen,
                        numberOfRepetition ?: mEvaluationDetailVM?.listOfForcePreferences!![0].repetition_number,
                        workTime ?: mEvaluationDetailVM?.listOfForcePreferences!![0].work_time,
                        restTime ?: mEvaluationDetailVM?.listOfForcePreferences!![0].rest_time, 1
                    )
                    }else{
                        forcePreferencesVM.updatePreferenceWithoutSide(numberOfRepetition ?: mEvaluationDetailVM?.listOfForcePreferences!![0].repetition_number,
                            workTime ?: mEvaluationDetailVM?.listOfForcePreferences!![0].work_time,
                            restTime ?: mEvaluationDetailVM?.listOfForcePreferences!![0].rest_time, 1)
                    }
                }

            }
        }

    }
}
