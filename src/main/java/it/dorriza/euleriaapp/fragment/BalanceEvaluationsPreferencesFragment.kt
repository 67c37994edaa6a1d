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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.BalanaceEvaluationsPrefrencesViewModel
import it.dorriza.euleriaapp.data.BalanaceEvaluationsPrefrencesViewModelFactory
import it.dorriza.euleriaapp.data.BalanceEvaluationQueue
import it.dorriza.euleriaapp.data.BalanceEvaluationQueueViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationQueueViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentBalanceEvaluationsPreferencesBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Edits the preferences of one balance evaluation, saves them on request, and starts the
 * evaluation. Starting fills the balance evaluation queue with one entry per side to run.
 */
class BalanceEvaluationsPreferencesFragment : Fragment(), View.OnClickListener {
    private val TAG = BalanceEvaluationsPreferencesFragment::class.java.simpleName

    private var _fragmentBinding: FragmentBalanceEvaluationsPreferencesBinding? = null
    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null
    private var duration: Int = 0
    private var sideCode: String = ""
    private var sideChosen = -1


    /**
     * Valid only between onCreateView and onDestroyView. Callbacks that may run later use
     * _fragmentBinding with ?. instead.
     */
    private val binding get() = _fragmentBinding!!
    private var hasPreferenceChangedMessageAppeared = false

    /*
    when this flag is set to true it means that the new set of preferences for the balance evaluation are the one to be used
    during the next evaluation
     */
    private var hasSavedPreference = true
    private var hasPreferenceSavedMessageAppeared = false
    private var mUserInformation: UserDetailListViewModel? = null

    /**
     * Shared with the activity, so other fragments of the same activity see the same instance. The
     * factory requires the application to be a GymApplication.
     */
    private val balanaceEvaluationsPrefrencesVM : BalanaceEvaluationsPrefrencesViewModel by activityViewModels {
        BalanaceEvaluationsPrefrencesViewModelFactory(
            (activity?.application as GymApplication).database.balanceEvaluationsPreferencesDao()
        )
    }

    private val balanaceEvaluationQueueVM : BalanceEvaluationQueueViewModel by activityViewModels {
        BalanceEvaluationQueueViewModelFactory(
            (activity?.application as GymApplication).database.balanceEvaluationQueueDao()
        )
    }


    /**
     * The queue is emptied each time this fragment is created, so entries from an earlier start
     * never mix with the ones inserted by the start button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*
        ensuring that the queue table is clear before starting the evaluation
         */
        balanaceEvaluationQueueVM?.clearTable()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _fragmentBinding = FragmentBalanceEvaluationsPreferencesBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        binding.balanceEvaluationsPreferences = this

        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)

        /*
        the view model that holds the exercise and its relative information for the evaluation
         */
        evaluationsDetailsVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)

        /*
        creating the array adapters used to populate the input fields for side and duration
         */
        val sidesArrayAdapter =
            ArrayAdapter(
                requireContext(),
                R.layout.dropdown_time_values_exercises,
                (resources.getStringArray(R.array.sideArray)))

        val timeValuesBalance = resources.getStringArray(R.array.timeValuesBalanceEval)
        val durationValuesArrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.drop_down_esercizi,
            timeValuesBalance
        )

        /*
        show the side selection only if the balance test has a side
         */
        if(evaluationsDetailsVM?.balanceEvaluation?.has_side!!){
            _fragmentBinding?.textInputLayoutSide?.visibility = View.VISIBLE
            _fragmentBinding?.noSide?.visibility = View.GONE
        }
        else{
            _fragmentBinding?.textInputLayoutSide?.visibility = View.GONE
            _fragmentBinding?.noSide?.visibility = View.VISIBLE
        }


        /*
        initialazing the input fields with the encoded preferences of the evaluation
         */

        sideCode = evaluationsDetailsVM?.listOfBalanceEvalPreferences!![0].side_code
        // The stored side_code is used as the name of a string resource. getIdentifier returns 0
        // when no resource has that name, and getString then throws Resources.NotFoundException.
        // This also needs at least one stored preference, since [0] throws on an empty list.
        val side = resources.getString(
            resources.getIdentifier(
                evaluationsDetailsVM?.listOfBalanceEvalPreferences!![0].side_code,
                "string",context?.packageName), context?.theme)
        // Passing false turns off filtering, so setting the text does not narrow the dropdown to
        // matching entries.
        _fragmentBinding?.sideSelectionInput?.setText(side,false)
        _fragmentBinding?.sideSelectionInput?.setAdapter(sidesArrayAdapter)
        _fragmentBinding?.durationSelectionInput?.setText(
            evaluationsDetailsVM?.listOfBalanceEvalPreferences!![0].duration_time.toString())
        // Starts from the stored value, so saving without touching the duration keeps the stored
        // duration.
        duration = evaluationsDetailsVM?.listOfBalanceEvalPreferences!![0].duration_time
        _fragmentBinding?.durationSelectionInput?.setAdapter(durationValuesArrayAdapter)



        /*
        setting up preferences for openEyes on/off
         */
        _fragmentBinding?.switchEyes?.let {
            // The switches are set before their checked-change listeners are attached, so this
            // does not log. The icons are set by hand below.
            it.isChecked = evaluationsDetailsVM?.listOfBalanceEvalPreferences!![0].has_eyes_open}

        if(evaluationsDetailsVM?.listOfBalanceEvalPreferences!![0].has_eyes_open){
            _fragmentBinding?.closedEye?.visibility = View.GONE
            _fragmentBinding?.openEye?.visibility = View.VISIBLE
        }
        else{
            _fragmentBinding?.closedEye?.visibility = View.VISIBLE
            _fragmentBinding?.openEye?.visibility = View.GONE
        }



        /*
        setting up preferences for instability on/off
         */
        _fragmentBinding?.switchInstability?.let {
            it.isChecked = evaluationsDetailsVM?.listOfBalanceEvalPreferences!![0].has_instability}

        if(evaluationsDetailsVM?.listOfBalanceEvalPreferences!![0].has_instability){
            _fragmentBinding?.sideOffInstability?.visibility = View.GONE
            _fragmentBinding?.sideOnInstability?.visibility = View.VISIBLE
        }
        else{
            _fragmentBinding?.sideOffInstability?.visibility = View.VISIBLE
            _fragmentBinding?.sideOnInstability?.visibility = View.GONE
        }

        /*
        setting up preferences for biofeedback on/off
         */
        _fragmentBinding?.switchBiofeedback?.let {
            it.isChecked = evaluationsDetailsVM?.listOfBalanceEvalPreferences!![0].has_biofeedback}

        if(evaluationsDetailsVM?.listOfBalanceEvalPreferences!![0].has_biofeedback){
            _fragmentBinding?.sideOffBiofeedback?.visibility = View.GONE
            _fragmentBinding?.sideOnBiofeedback?.visibility = View.VISIBLE
        }
        else{
            _fragmentBinding?.sideOffBiofeedback?.visibility = View.VISIBLE
            _fragmentBinding?.sideOnBiofeedback?.visibility = View.GONE
        }


        //listener that listens to the selection of a new side for the evaluation
        _fragmentBinding?.sideSelectionInput?.setOnItemClickListener { parent, _, position, p3 ->
            KotlinLogger.logInfo("$TAG a new side was selected $position")

            this@BalanceEvaluationsPreferencesFragment.showPreferencesChangedLayout()

            /*
            set the encoding for the side selected in string
             */
            sideChosen = 1 + position

            // Position 0, 1, 2 of R.array.sideArray gives sideChosen 1, 2, 3. Position 2, for
            // example, becomes "both". The mapping relies on the array order left, right, both.
            // Any other position leaves sideCode unchanged.
            when(sideChosen){
                1 -> sideCode = "left"
                2 -> sideCode = "right"
                3 -> sideCode = "both"
            }
        }


        _fragmentBinding?.sideSelectionInput?.setOnDismissListener {
            _fragmentBinding?.textInputLayoutSide?.clearFocus()
        }

        //listener that listens to the selection of a new duration for the evaluation
        _fragmentBinding?.durationSelectionInput?.setOnItemClickListener{parent,_,position, p3 ->
            KotlinLogger.logInfo("${TAG} input duration for a balance exercise was clicked")

            this@BalanceEvaluationsPreferencesFragment.showPreferencesChangedLayout()

            // The selected label is parsed as the duration, so every entry of
            // timeValuesBalanceEval must be an integer string. An entry "30" gives 30, while a
            // non-numeric entry throws NumberFormatException.
            duration = (durationValuesArrayAdapter.getItem(position)!!).toInt()

        }


        _fragmentBinding?.durationSelectionInput?.setOnDismissListener {
            _fragmentBinding?.textInputLayoutDuration?.clearFocus()
        }

        // a click on the switch for openEyes shows the preferences changed message
        _fragmentBinding?.switchEyes?.setOnClickListener {
            this@BalanceEvaluationsPreferencesFragment.showPreferencesChangedLayout()
        }


        // setting up the listener that listens for changes in the switchOpenEyes
        _fragmentBinding?.switchEyes?.setOnCheckedChangeListener {
                switch, isChecked ->
            if (switch.isChecked) {
                KotlinLogger.logInfo("${TAG} eyes were set On")
                _fragmentBinding?.closedEye?.visibility = View.GONE
                _fragmentBinding?.openEye?.visibility = View.VISIBLE
            } else {
                KotlinLogger.logInfo("${TAG}  eyes were set Off")
                _fragmentBinding?.closedEye?.visibility = View.VISIBLE
                _fragmentBinding?.openEye?.visibility = View.GONE
            }
        }

        // a click on the switch for instability shows the preferences changed message
        _fragmentBinding?.switchInstability?.setOnClickListener {
            this@BalanceEvaluationsPreferencesFragment.showPreferencesChangedLayout()
        }


        // setting up the listener that listens for changes in the switchInstability
        _fragmentBinding?.switchInstability?.setOnCheckedChangeListener {
                switch, isChecked ->
            if (switch.isChecked) {
                KotlinLogger.logInfo("${TAG} Instability was set On")
                _fragmentBinding?.sideOffInstability?.visibility = View.GONE
                _fragmentBinding?.sideOnInstability?.visibility = View.VISIBLE
            } else {
                KotlinLogger.logInfo("${TAG}  Instability was set Off")
                _fragmentBinding?.sideOffInstability?.visibility = View.VISIBLE
                _fragmentBinding?.sideOnInstability?.visibility = View.GONE
            }
        }

        // a click on the switch for biofeedback shows the preferences changed message
        _fragmentBinding?.switchBiofeedback?.setOnClickListener {
            this@BalanceEvaluationsPreferencesFragment.showPreferencesChangedLayout()
        }


        // setting up the listener that listens for changes in the switchBiofeedback
        _fragmentBinding?.switchBiofeedback?.setOnCheckedChangeListener {
                switch, isChecked ->
            if (switch.isChecked) {
                KotlinLogger.logInfo("${TAG} Biofeedback was set On")
                _fragmentBinding?.sideOffBiofeedback?.visibility = View.GONE
                _fragmentBinding?.sideOnBiofeedback?.visibility = View.VISIBLE
            } else {
                KotlinLogger.logInfo("${TAG}  Biofeedback was set Off")
                _fragmentBinding?.sideOffBiofeedback?.visibility = View.VISIBLE
                _fragmentBinding?.sideOnBiofeedback?.visibility = View.GONE
            }
        }

        // The flag is put back to false once handled, so each reconnection re-enables the start
        // button only once. The start button disables itself when pressed.
        mUserInformation?.sensorReconnected?.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) {
                mUserInformation?.sensorReconnected?.setValue(false)
                _fragmentBinding?.startEvaluationButtonBalance?.isClickable = true
            }
        })


        // Both buttons are handled by onClick through their ids.
        _fragmentBinding?.addToPreferencesButton?.setOnClickListener(this)
        _fragmentBinding?.startEvaluationButtonBalance?.setOnClickListener(this)


    }

    /*
    as soon as a setting for th balance test is changed this message should appear to alert that the
    new preferences have not been saved yet
    the method needs to be called from all locations where a listener has been setup for the changed
    input fields in the layout
     */

    private fun showPreferencesChangedLayout(){

        /*
        if a change in the setting of the input fields happens make sure that a flag has been setup to
        indicate that a new set of preferences were set, also make sure that the saved flag has been turned
        to false
         */
        if(!hasPreferenceChangedMessageAppeared) {
            // The message appears only once per round of edits. Clearing hasSavedPreference lets
            // the next save go through. Clearing hasPreferenceSavedMessageAppeared lets its
            // confirmation appear again.
            hasPreferenceChangedMessageAppeared = true
            hasSavedPreference = false
            hasPreferenceSavedMessageAppeared = false
            _fragmentBinding?.layoutMessagePreferencesChanged?.visibility =
                View.VISIBLE
            // Hides the message after 1400 ms on the thread that created the Handler. By then the
            // view may be gone, hence _fragmentBinding?. in the callback.
            Handler().postDelayed({
                _fragmentBinding?.layoutMessagePreferencesChanged?.visibility =
                    View.GONE
            }, 1400)

            _fragmentBinding?.addToPreferencesButton?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.preferences_inactive,
                    context?.theme
                )
            )
        }
    }

    /*
    once that the button to save the new preferences has been pressed this view should appear to confirm
    that a change in the preferences was set and they will be the one to be used during the next evaluation
     */

    private fun showPreferencesSavedLayout(){
        if(!hasPreferenceSavedMessageAppeared) {
            // Clearing this flag lets the next edit show the changed message again.
            hasPreferenceChangedMessageAppeared = false
            hasPreferenceSavedMessageAppeared = true
            _fragmentBinding?.layoutMessagePreferencesSaved?.visibility =
                View.VISIBLE
            Handler().postDelayed({
                _fragmentBinding?.layoutMessagePreferencesSaved?.visibility =
                    View.GONE
            }, 1400)


            _fragmentBinding?.addToPreferencesButton?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.preferences_active,
                    context?.theme
                )
            )
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            /*
            when this button is pressed it is recorded as the preferences for the next balance test
             */
            R.id.addToPreferencesButton -> {
                KotlinLogger.logInfo("${TAG}  the button to save the new preferences was pressed")
                // Saving only happens when something changed since the last save.
                // hasSavedPreference starts as true, so pressing save before any edit does
                // nothing.
                if (!hasSavedPreference) {
                    hasSavedPreference = true
                    showPreferencesSavedLayout()

                    // Evaluations without a side keep their stored side code, so sideCode is not
                    // written.
                    if (evaluationsDetailsVM?.balanceEvaluation?.has_side!!) {
                        balanaceEvaluationsPrefrencesVM.updatePreference(
                            sideCode,
                            duration,
                            _fragmentBinding?.switchEyes?.isChecked!!,
                            _fragmentBinding?.switchInstability?.isChecked!!,
                            _fragmentBinding?.switchBiofeedback?.isChecked!!,
                                1

                        )
                    } else {
                        balanaceEvaluationsPrefrencesVM.updatePreferenceWithoutSide(
                            duration,
                            _fragmentBinding?.switchEyes?.isChecked!!,
                            _fragmentBinding?.switchInstability?.isChecked!!,
                            _fragmentBinding?.switchBiofeedback?.isChecked!!,
                                1
                        )
                    }

                }
            }
            /*
            when this button is pressed the encoded settings of the preferences for the balance
            evaluation are encoded in the viewModel used to share variables across fragments
            and the evaluation is initialized
             */
            R.id.startEvaluationButtonBalance -> {
                KotlinLogger.logInfo("${TAG}  button startEvaluationButtonBalance  was pressed ")

               Utils.playSfxSound(requireContext(),R.raw.button_tuch,
                   0.3f,0.3f)

               // Disabled against a second start. Only the sensorReconnected observer above makes
               // it clickable again.
               _fragmentBinding?.startEvaluationButtonBalance?.isClickable = false


                /*
                 Once the button is pressed the session ID for this balance evaluation is generated and saved as a property
                 for the evaluation view model that holds its information
                 */
                evaluationsDetailsVM?.balanceEvaluationID = Utils.createSessionID()

                // Timestamp with milliseconds and a numeric zone offset such as +0100, formatted
                // in the default locale.
                evaluationsDetailsVM?.mData = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())

                /*
                setting the counter for the evaluations executed during the balance test to zero
                 */
                evaluationsDetailsVM?.balanceEvaluationOrder =0

                /*
                setting up the equivalent counter for the evaluations contained in the balance evaluation queue
                 */
                evaluationsDetailsVM?.balanaceEvaluationQueueCont =0

                /*
                resetting the flag that records a problem during the balance evaluation
                 */
                evaluationsDetailsVM?.isProblemFomBalanceEval = false


                /*
                resetting the counter of the results appended during the evaluation
                 */
                evaluationsDetailsVM?.numberOfCurrentResultsInBalanceEval = 0

                /*
                resetting the flag that marks a repeated exercise of the balance test
                 */
                evaluationsDetailsVM?.hasRepeatedTheBalanceEvaluation = false

                /*
                resetting the flag that asks for a recalibration of the sensors
                 */
                evaluationsDetailsVM?.shouldRecalibrateBalanceEval = false

                /*
                the localized side names used as texts of the queue entries
                 */
                val sides = resources.getStringArray(R.array.sideArray)
            // sideCode holds the stored side or the last one picked, even if not saved. A value
            // other than "left", "right" or "both" inserts nothing into the queue.
            if(evaluationsDetailsVM?.balanceEvaluation?.has_side!!) {
                    when (sideCode) {
                        /*
                    the balance evaluation contains both sides, one queue entry is inserted for each side
                     */
                        ("both") -> {
                            evaluationsDetailsVM?.hasBothSidesInBalance = true

                            // Left is always queued before right. sides[0] and sides[1] must be
                            // the left and right labels of R.array.sideArray.
                            insertInToQueue("left",sides[0])
                            insertInToQueue("right",sides[1])

                        }
                        /*
                     The balance analysis is done only for the left side. Notice that the evaluation is saved with
                     the information for the left side.
                     */
                        ("left") -> {
                            evaluationsDetailsVM?.hasBothSidesInBalance = false
                            insertInToQueue("left",sides[0])
                        }
                        /*
                    The balance analysis is done only for the right side. Notice that the evaluation is saved with
                    the information for the right side
                     */
                        ("right") -> {
                            evaluationsDetailsVM?.hasBothSidesInBalance = false
                            insertInToQueue("right",sides[1])
                        }

                    }
                }
                else{
                    evaluationsDetailsVM?.hasBothSidesInBalance = false
                    // A single entry with side "none" and no label stands for an evaluation
                    // without a side.
                    insertInToQueue("none","")
                }


                // Runs 350 ms later on the Handler's thread. The grandparent must be a
                // MainActivityStartFragment: the cast throws if it is another type or if either
                // parent is missing.
                Handler().postDelayed({
                    /*
                   the grandparent fragment hosts the balance fragments and runs the evaluation
                    */

                    val parentFragmentB =
                        this@BalanceEvaluationsPreferencesFragment.parentFragment?.parentFragment as MainActivityStartFragment
                    parentFragmentB.runBalanceEvaluation()
                },350)

            }

        }
    }

    /**
     * Dropping the binding here means delayed callbacks that run after the view is gone only touch
     * null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _fragmentBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        evaluationsDetailsVM  = null
        mUserInformation = null
    }

    /**
     * Inserts one queue entry for the current evaluation. It uses the duration and switch states
     * shown now, which may differ from the saved preferences if they were not saved.
     * balanceEvaluation and its id, code, limit_angle and has_video_calibration must be non-null,
     * or the !! throws.
     */
    private fun insertInToQueue(side:String,sideText:String){
        Log.d("balanceEval",side)
        balanaceEvaluationQueueVM!!.insertIntoTable(
            BalanceEvaluationQueue(
                0,
                evaluationsDetailsVM?.balanceEvaluation?.balance_evaluation_id!!,
                evaluationsDetailsVM?.balanceEvaluation?.balance_evaluation_code!!,
                side,sideText,
                duration,
                evaluationsDetailsVM?.balanceEvaluation?.limit_angle!!,
                evaluationsDetailsVM?.balanceEvaluation?.has_video_calibration!!,
                _fragmentBinding?.switchEyes?.isChecked!!,
                _fragmentBinding?.switchInstability?.isChecked!!,
                _fragmentBinding?.switchBiofeedback?.isChecked!!
            )
        )

    }

}
