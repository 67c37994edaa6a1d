/*
 * Shows the exercise catalogue in a two-column grid and narrows it by typed name, by calibration
 * position and by instrument. Every filter change swaps the LiveData query the list observes. The
 * old source held in exercisesSource loses its observers before the new one is observed, so only
 * one query feeds the adapter at a time. The filter state lives in the search/name string pairs
 * and useBothFilters, and the controlBefore… methods read it to choose which query to run. When
 * the product code maps to a tool, looked up in onCreate, the instrument filter is locked to that
 * tool. Tapping an exercise copies its record into the activity-scoped ExerciseDetailViewModel.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.ExercisesListAdapter
import it.dorriza.euleriaapp.data.ExerciseViewModel
import it.dorriza.euleriaapp.data.ExerciseViewModelFactory
import it.dorriza.euleriaapp.data.GymProductMapViewModel
import it.dorriza.euleriaapp.data.GymProductMapViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentExerciseBinding
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch

class ExerciseFragment : Fragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _fragmentBinding: FragmentExerciseBinding? = null
    /**
     * Throws a NullPointerException outside that window. The user-name observer therefore reads
     * _fragmentBinding with safe calls instead.
     */
    private val binding get() = _fragmentBinding!!

    /**
     * Activity-scoped, so every fragment of the same activity shares one instance. The factory
     * lambda runs on first access and takes the exercises DAO from the GymApplication database.
     */
    private val viewModel: ExerciseViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        ExerciseViewModelFactory(
            application.database
                .exercisesDao()
        )
    }

    /**
     * Activity-scoped connectivity view model. onViewCreated observes isConnectionOn to show or
     * hide the offline layout.
     */
    private val ntVW: NetworkViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        NetworkViewModelProvider(
            application,
            NetworkRepository()
        )
    }

    private val TAG = ExerciseFragment::class.java.simpleName

    /**
     * Cleared in onDestroyView. Every submitList call uses a safe call, so an emission that
     * arrives after that is dropped.
     */
    private var exercisesListAdapter: ExercisesListAdapter? = null

    /** the query whose results are currently shown in the list */
    private var exercisesSource: LiveData<*>? = null

    /**
     * Mirrors whether filterOptionsLayout is visible. Each filter choice hides the panel and
     * resets this to false, so the next menu tap opens it again.
     */
    private var isFilterMenuOpen = false

    /** the selected exercise's details and the user's name are shared through these */
    private var mExerciseInformation: ExerciseDetailViewModel? = null
    /**
     * Observed in onViewCreated to fill the name text and pick the title.
     */
    private var mUserInformation: UserDetailListViewModel?=null

    /**
     * Maps a product code to a tool key. getTool is called from a coroutine in onCreate.
     */
    private val gymProductMapVM: GymProductMapViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        GymProductMapViewModelFactory(application.database.gymProductMapDao())
    }

    /** these variable are used to remember which filter was chosen by the user*/
    // mirror, bed, stairs, espalier, parallel bars, free body
    private var myAssociatedTool: String? = null
    /**
     * Position value passed to the queries: "standing", "sitting" or "laying", with empty meaning
     * no position filter. calibrationFilterName holds the label shown in the position tag.
     */
    private var calibrationFilterSearch: String = ""
    private var calibrationFilterName: String = ""
    /**
     * Instrument key, such as "bed", which the queries wrap in % wildcards. Empty means no
     * instrument filter. instrumentFilterName holds the localized label.
     */
    private var instrumentFilterSearch: String = ""
    private var instrumentFilterName: String = ""
    /**
     * Set to true by any position or instrument choice and to false when either tag is deleted.
     * The controlBefore… methods run the combined query only while it is true and the other filter
     * is non-empty.
     */
    private var useBothFilters = false

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    private var filterCreationHandler = Handler()

    /** the filters are created after a short delay */
    private val timeoutFilterCreation = Runnable {

        // Reads the value written by the coroutine from onCreate. If that has not completed yet,
        // the value is still null and the unfiltered branch runs.
        if (myAssociatedTool == null) {
            getAllEs()
        } else {
            // With a tool, the list starts out already filtered by that tool.
            searchDBOnInstrument(myAssociatedTool!!)
            binding.instrumentChosenLayout.visibility = View.VISIBLE
            // Uses the tool key as a string resource name, so "mirror" resolves to the id of
            // R.string.mirror, whose text becomes the tag label.
            val idTool = resources.getIdentifier(
                myAssociatedTool,
                "string",
                context?.packageName
            )
            // Stored so that a later position choice combines with the tool through
            // controlBeforeSearchOnCalibrationPosition.
            instrumentFilterSearch = myAssociatedTool!!
            instrumentFilterName = resources.getString(idTool)
            binding.instrumentChosen.text = resources.getString(idTool)
            // Hides the delete control, because the tool filter cannot be removed.
            binding.deleteInstrumentChosen.visibility = View.GONE
        }
        // Runs only after myAssociatedTool has been read, because filterCreation branches on it to
        // wire or disable the instrument buttons.
        filterCreation()
        researchExercises()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // lifecycleScope cancels this lookup if the fragment is destroyed first.
            myAssociatedTool = gymProductMapVM.getTool(Constants.PRODUCT_CODE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _fragmentBinding = FragmentExerciseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData bound in the layout follow the view's lifecycle. Setting exercise to this
        // exposes the fragment to layout expressions.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.exercise = this

        // Both are taken from the activity's store, so what is written here is visible to other
        // fragments of that activity.
        mExerciseInformation =
            ViewModelProvider(requireActivity()).get(ExerciseDetailViewModel::class.java)
        mUserInformation =
            ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        // Selection callback. It copies each field of the tapped exercise into
        // mExerciseInformation, translating codes into labels where a string resource exists.
        val adapter = ExercisesListAdapter { exercise, esHolder, adap ->
            KotlinLogger.logInfo(TAG + " an exercise was selected " + exercise.ex_code)

            try {
                // getIdentifier returns 0 when no string resource carries this name. getString(0)
                // then throws Resources.NotFoundException, which the catch turns into "no info".
                val stringId = resources.getIdentifier(
                    exercise.ex_code,
                    "string",
                    context?.packageName
                )
                mExerciseInformation?.setName(resources.getString(stringId))

            } catch (e: Exception) {
                mExerciseInformation?.setName("no info")
            }
            mExerciseInformation?.setExCode(exercise.ex_code)
            // Image names are derived from the code. For code "abc", the rest image is "abc_0" and
            // the work image is "abc_1".
            mExerciseInformation?.setImage(exercise.ex_code)
            mExerciseInformation?.setImageRest(exercise.ex_code + "_0")
            mExerciseInformation?.setImageWork(exercise.ex_code + "_1")

            try {
                // Each sensor position gets its own try, so a missing label for one sensor does
                // not replace the other sensor's label.
                val boadyString1Id = resources.getIdentifier(
                    exercise.sensor_1_position,
                    "string",
                    context?.packageName
                )
                mExerciseInformation?.setBodySection1(resources.getString(boadyString1Id))
            } catch (e: Exception) {
                mExerciseInformation?.setBodySection1("no info")
            }
            try {
                val boadyString2Id = resources.getIdentifier(
                    exercise.sensor_2_position,
                    "string",
                    context?.packageName
                )
                mExerciseInformation?.setBodySection2(resources.getString(boadyString2Id))
            } catch (e: Exception) {
                mExerciseInformation?.setBodySection2("no info")
            }
            // The raw position keys go in as image names, unlike the translated labels set above.
            mExerciseInformation?.setImageBodySection1(exercise.sensor_1_position)
            mExerciseInformation?.setImageBodySection2(exercise.sensor_2_position)
            mExerciseInformation?.setImageCalibrationPosition(exercise.calibration_image)
            mExerciseInformation?.setId(exercise.exId)
            mExerciseInformation?.setNumberOfDevices(exercise.sensor_number)
            mExerciseInformation?.setTool(exercise.tool)
            mExerciseInformation?.setOnlyBilateral(exercise.only_bilateral)
            mExerciseInformation?.setWorkDescription(exercise.work_description)
            mExerciseInformation?.setNumberOfRepetitions(exercise.repetition_number)

            mExerciseInformation?.setTimeForward(exercise.time_forth)
            mExerciseInformation?.setTimeReturn(exercise.time_back)
            mExerciseInformation?.setTimeHolding(exercise.time_work)
            mExerciseInformation?.setTimeRest(exercise.time_rest)
            mExerciseInformation?.setAngleMax(exercise.max_angle)

            mExerciseInformation?.setCompensation1Movement(exercise.compensation_1_movement)
            mExerciseInformation?.setCompensation1Sensor(exercise.compensation_1_sensor)
            mExerciseInformation?.setCompensation1Axis(exercise.compensation_1_axis)
            mExerciseInformation?.setMinCompensation1(exercise.compensation_1_min)
            mExerciseInformation?.setMaxCompensation1(exercise.compensation_1_max)
            mExerciseInformation?.setMsgCompensation1LV1(exercise.compensation_message_1)
            mExerciseInformation?.setMsgCompensation1LV2(exercise.compensation_message_2)
            mExerciseInformation?.setMovement(exercise.movement)

            mExerciseInformation?.setTimeForthLabel(exercise.label_time_forth)
            mExerciseInformation?.setTimeRestLabel(exercise.label_time_rest)
            mExerciseInformation?.setTimeWorkLabel(exercise.label_time_work)
            mExerciseInformation?.setTimeBackLAbel(exercise.label_time_back)

            // The selection flag is written after every field above has been set.
            mExerciseInformation?.setWasSelected(true)

        }

        // Toggles the filter panel and keeps isFilterMenuOpen in step with its visibility.
        binding.fictionalMenuButton.setOnClickListener {
            if (!isFilterMenuOpen) {
                KotlinLogger.logInfo(TAG + " the button to show the menu was pressed, the menu wasn't on screen now it is")
                binding.filterOptionsLayout.visibility = View.VISIBLE
                isFilterMenuOpen = true
            } else {
                KotlinLogger.logInfo(TAG + " the button to show the menu was pressed, the menu was on screen now it isn't")
                binding.filterOptionsLayout.visibility = View.GONE
                isFilterMenuOpen = false
            }
        }
        // Two columns.
        val recyclerLayoutManager = GridLayoutManager(context, 2)
        exercisesListAdapter = adapter
        binding.recyclerView.layoutManager = recyclerLayoutManager
        binding.recyclerView.adapter = exercisesListAdapter
        // The offline layout is visible whenever the connection LiveData reports false.
        ntVW.isConnectionOn().observe(viewLifecycleOwner) { connected ->
            if (connected) {
                binding.offlineCostraint.visibility = View.GONE
            } else {
                binding.offlineCostraint.visibility = View.VISIBLE
            }
        }
        // Until timeoutFilterCreation runs, no query is observed and the grid stays empty.
        // onDestroyView removes this callback.
        filterCreationHandler.postDelayed(timeoutFilterCreation, 250)
        // This observer lives as long as viewLifecycleOwner. A non-empty name selects titleTWEF,
        // and an empty one selects titleTWEF2.
        mUserInformation?.mUserNameAndSurname?.observe(viewLifecycleOwner) { nameAndsurnam ->
            _fragmentBinding?.nameTextView?.text = nameAndsurnam
            if (!nameAndsurnam.equals("")) {
                _fragmentBinding?.tittleTextView?.text =
                    resources.getString(R.string.titleTWEF)
            } else {
                _fragmentBinding?.tittleTextView?.text =
                    resources.getString(R.string.titleTWEF2)
            }
        }
        // Only inflates the menu. No item listener is attached here.
        binding.exercisesToolbar.inflateMenu(R.menu.exercises_search_menu)
    }

    /**
     * Wires the position radio buttons and the delete-position tag. When no tool is associated it
     * also wires the instrument buttons; otherwise it disables them and checks the tool's button.
     */
    private fun filterCreation() {
        // Clears the position filter, then falls back to the instrument-only query if an
        // instrument is set, or to the full list.
        binding.noFiltersRadioButton.setOnClickListener {
            KotlinLogger.logInfo(TAG + " radio button for no filters in calibration was chosen")
            binding.filterOptionsLayout.visibility = View.GONE
            isFilterMenuOpen = false
            calibrationFilterSearch = ""
            calibrationFilterName = ""
            binding.positionChosenLayout.visibility = View.GONE
            binding.positionRadioGroup.clearCheck()
            if (instrumentFilterSearch != "") {
                controlBeforeSearchOnInstrument()
            } else {
                getAllEs()
            }
        }
        // Each position button sets useBothFilters before searching, so an instrument already
        // chosen is combined with the new position.
        binding.standingRadioButton.setOnClickListener {
            KotlinLogger.logInfo(TAG + " radio button standing calibration was chosen")
            useBothFilters = true
            calibrationFilterName = resources.getString(R.string.standingQuery)
            calibrationFilterSearch = "standing"
            controlBeforeSearchOnCalibrationPosition()
            binding.filterOptionsLayout.visibility = View.GONE
            isFilterMenuOpen = false
        }
        binding.sittingRadioButton.setOnClickListener {
            KotlinLogger.logInfo(TAG + " radio button sitting calibration was chosen")
            useBothFilters = true
            // The sitting label comes from R.string.standing_newQuery, the same resource
            // checkCalibrationFiltername shows for "sitting".
            calibrationFilterName = resources.getString(R.string.standing_newQuery)
            calibrationFilterSearch = "sitting"
            controlBeforeSearchOnCalibrationPosition()
            binding.filterOptionsLayout.visibility = View.GONE
            isFilterMenuOpen = false
        }
        binding.layingRadioButton.setOnClickListener {
            KotlinLogger.logInfo(TAG + " radio button laying calibration was chosen")
            useBothFilters = true
            calibrationFilterName = resources.getString(R.string.layingQuery)
            calibrationFilterSearch = "laying"
            controlBeforeSearchOnCalibrationPosition()
            binding.filterOptionsLayout.visibility = View.GONE
            isFilterMenuOpen = false
        }
        // The delete-position tag is wired in both branches. The instrument buttons and the
        // delete-instrument tag are wired only when no tool is associated.
        binding.deletePositionChosen.setOnClickListener(this)
        if (myAssociatedTool == null) {
            // All of these route to onClick, which dispatches on the view id.
            binding.espalierRadioButton.setOnClickListener(this)
            binding.bedRradioButton.setOnClickListener(this)
            binding.mirrorRadioButton.setOnClickListener(this)
            binding.stairsRadioButton.setOnClickListener(this)
            binding.instrumentsNoFilter.setOnClickListener(this)
            binding.freeBodyRadioButton.setOnClickListener(this)
            binding.parallelsRadioButton.setOnClickListener(this)
            binding.deleteInstrumentChosen.setOnClickListener(this)
        } else {
            // with an associated tool the instrument filter is fixed:
            // every instrument choice is disabled and the tool's one is checked
            binding.espalierRadioButton.isEnabled = false
            // Each disabled button also gets the disabled tint list, themed through the context.
            binding.espalierRadioButton.buttonTintList =
                resources.getColorStateList(
                    R.color.radio_button_disable_color_list,
                    context?.theme
                )

            binding.bedRradioButton.isEnabled = false
            binding.bedRradioButton.buttonTintList =
                resources.getColorStateList(
                    R.color.radio_button_disable_color_list,
                    context?.theme
                )

            binding.mirrorRadioButton.isEnabled = false
            binding.mirrorRadioButton.buttonTintList =
                resources.getColorStateList(
                    R.color.radio_button_disable_color_list,
                    context?.theme
                )

            binding.stairsRadioButton.isEnabled = false
            binding.stairsRadioButton.buttonTintList =
                resources.getColorStateList(
                    R.color.radio_button_disable_color_list,
                    context?.theme
                )

            binding.instrumentsNoFilter.isEnabled = false
            binding.instrumentsNoFilter.buttonTintList =
                resources.getColorStateList(
                    R.color.radio_button_disable_color_list,
                    context?.theme
                )

            binding.freeBodyRadioButton.isEnabled = false
            binding.freeBodyRadioButton.buttonTintList =
                resources.getColorStateList(
                    R.color.radio_button_disable_color_list,
                    context?.theme
                )

            binding.parallelsRadioButton.isEnabled = false
            binding.parallelsRadioButton.buttonTintList =
                resources.getColorStateList(
                    R.color.radio_button_disable_color_list,
                    context?.theme
                )

            // Only these five keys check a button. Any other key, such as "free_body", leaves
            // every instrument button unchecked.
            when (myAssociatedTool) {
                "mirror" -> binding.mirrorRadioButton.isChecked = true
                "stairs" -> binding.stairsRadioButton.isChecked = true
                "bed" -> binding.bedRradioButton.isChecked = true
                "parallel_bars" -> binding.parallelsRadioButton.isChecked = true
                "wall_bars" -> binding.espalierRadioButton.isChecked = true
                else -> {
                }
            }
        }
    }

    /**
     * Wires the search view: live name search on each text change, plus widening on open and
     * shrinking on close.
     */
    private fun researchExercises() {
        binding.searchViewExercise.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Reruns the query on every text change and returns true to mark the change as
            // handled.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    KotlinLogger.logInfo(TAG + " setOnQueryTextListener, the user started searching for the name of an exercise")
                    // The name search applies the associated tool but ignores any chosen position
                    // or instrument filter. It also replaces whatever query those filters were
                    // showing.
                    searchDB(newText)
                }
                return true
            }
        })

        binding.searchViewExercise.setOnSearchClickListener {
            KotlinLogger.logInfo(TAG + " setOnSearchClickListener,the search view was opened")
            binding.searchViewExercise.background =
                resources.getDrawable(
                    R.drawable.backgournd_for_login_input,
                    requireContext().theme
                )
            // The hint is coloured through an HTML font tag parsed in legacy mode.
            binding.searchViewExercise.queryHint = Html.fromHtml(
                "<font color = #A2ABE0>" +
                        resources.getString(R.string.searchViewUsersHint),
                Html.FROM_HTML_MODE_LEGACY
            )
            // the search view is widened while it is open
            val params = binding.searchViewExercise.layoutParams
            val r = requireContext()
            // The 570 dp width is converted to pixels by Utils.changeDPinPX before it is assigned.
            params.width = Utils.changeDPinPX(570, r)
        }
        binding.searchViewExercise.setOnCloseListener {
            KotlinLogger.logInfo(TAG + " setOnCloseListener,the search view was closed")
            // This width is assigned as given, with no dp conversion.
            binding.searchViewExercise.layoutParams.width = 80
            binding.searchViewExercise.background =
                resources.getDrawable(
                    R.drawable.backgournd_for_login_input,
                    requireContext().theme
                )
            // Returning false lets SearchView run its own close handling as well.
            false
        }
    }

    /**
     * Shows every exercise by switching the observed source to readAllData.
     */
    private fun getAllEs() {

        // Without this, the previous query would keep calling submitList alongside the new one,
        // and whichever emitted last would win.
        exercisesSource?.removeObservers(viewLifecycleOwner)
        // also records the new source before it is observed, so the next switch can detach it.
        viewModel.readAllData.also { exercisesSource = it }.observe(viewLifecycleOwner) { user ->
            exercisesListAdapter?.submitList(user)
        }
    }

    /**
     * Name search, with or without the associated tool. The text is wrapped in % wildcards, so
     * "arm" becomes "%arm%".
     */
    private fun searchDB(query: String) {
        val searchQuery = "%$query%"
        exercisesSource?.removeObservers(viewLifecycleOwner)
        if (myAssociatedTool == null) {
            viewModel.getExerciseByName(searchQuery).also { exercisesSource = it }.observe(this.viewLifecycleOwner) { list ->
                exercisesListAdapter?.submitList(list)
            }
        } else {
            viewModel.getExerciseByNameWithAssociatedTool(searchQuery, myAssociatedTool!!).also { exercisesSource = it }.observe(this.viewLifecycleOwner) { list ->
                exercisesListAdapter?.submitList(list)
            }
        }
    }

    /**
     * Runs the combined query and shows both tags when a position is set and useBothFilters is
     * true. Otherwise it runs the instrument-only query when an instrument is set. With neither
     * set it does nothing and leaves the current list.
     */
    private fun controlBeforeSearchOnInstrument() {
        if (useBothFilters && calibrationFilterSearch != "") {
            searchDBOnCalibrationPositionAndInstrument(
                calibrationFilterSearch,
                instrumentFilterSearch
            )
            checkCalibrationFiltername()
            binding.positionChosenLayout.visibility = View.VISIBLE
            binding.instrumentChosenLayout.visibility = View.VISIBLE
            binding.instrumentChosen.text = instrumentFilterName
        } else if (instrumentFilterSearch != "") {
            searchDBOnInstrument(instrumentFilterSearch)
            binding.instrumentChosenLayout.visibility = View.VISIBLE
            binding.instrumentChosen.text = instrumentFilterName
        }
    }

    /**
     * Counterpart of controlBeforeSearchOnInstrument with the roles swapped. Unlike that method,
     * it does not rewrite the instrument tag's text. With no position set, it changes nothing.
     */
    private fun controlBeforeSearchOnCalibrationPosition() {
        if (useBothFilters && instrumentFilterSearch != "") {
            searchDBOnCalibrationPositionAndInstrument(
                calibrationFilterSearch,
                instrumentFilterSearch
            )
            checkCalibrationFiltername()
            binding.positionChosenLayout.visibility = View.VISIBLE
            binding.instrumentChosenLayout.visibility = View.VISIBLE
        } else if (calibrationFilterSearch != "") {
            binding.positionChosenLayout.visibility = View.VISIBLE
            searchDBOnCalibrationPosition(calibrationFilterSearch)
            checkCalibrationFiltername()
        }
    }

    /**
     * Picks the position tag text. "sitting" reads the resource directly; any other value shows
     * the stored calibrationFilterName.
     */
    private fun checkCalibrationFiltername() {
        if (calibrationFilterSearch == "sitting") {
            binding.positionChosen.text = resources.getString(R.string.standing_newQuery)
        } else {
            binding.positionChosen.text = calibrationFilterName
        }
    }

    /**
     * The instrument key is wrapped in % wildcards, so "bed" becomes "%bed%".
     */
    private fun searchDBOnInstrument(instrument: String) {
        val searchQuery = "%$instrument%"
        exercisesSource?.removeObservers(viewLifecycleOwner)
        viewModel.getExerciseByInstrument(searchQuery).also { exercisesSource = it }.observe(this.viewLifecycleOwner) { list ->
            exercisesListAdapter?.submitList(list)
        }
    }

    /**
     * The position value is passed unchanged, with no wildcards, unlike the instrument key.
     */
    private fun searchDBOnCalibrationPosition(calibrationPosition: String) {
        exercisesSource?.removeObservers(viewLifecycleOwner)
        viewModel.getExercisesByCalibrationPosition(calibrationPosition).also { exercisesSource = it }.observe(
            this.viewLifecycleOwner
        ) { list ->
            exercisesListAdapter?.submitList(list)
        }
    }

    /**
     * Combined filter: the position is passed as is and the instrument wrapped in % wildcards,
     * e.g. ("laying", "%bed%").
     */
    private fun searchDBOnCalibrationPositionAndInstrument(
        calibrationPosition: String,
        instrument: String
    ) {
        val searchQuery = "%$instrument%"
        exercisesSource?.removeObservers(viewLifecycleOwner)
        viewModel.getExercisesByCalibrationPositionAndInstrument(calibrationPosition, searchQuery)
            .also { exercisesSource = it }
            .observe(
                this.viewLifecycleOwner
            ) { list ->
                exercisesListAdapter?.submitList(list)
            }
    }

    override fun onDestroyView() {
        // the delayed filter creation must not run once the view is gone
        filterCreationHandler.removeCallbacks(timeoutFilterCreation)
        // The binding is still non-null on the next lines because _fragmentBinding is cleared only
        // afterwards.
        super.onDestroyView()
        binding.positionChosenLayout.visibility = View.GONE
        binding.instrumentChosenLayout.visibility = View.GONE
        _fragmentBinding = null
        // Only this fragment's references are dropped. The view models themselves stay in the
        // activity's store.
        mExerciseInformation = null
        mUserInformation = null
        exercisesListAdapter = null
    }

    /**
     * Handles the instrument radio buttons and the two delete tags, which are wired in
     * filterCreation. A null view or any other id does nothing.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            // Every instrument branch follows the same steps: set useBothFilters, store the label
            // and key, rerun through controlBeforeSearchOnInstrument, then close the panel.
            R.id.espalierRadioButton -> {
                useBothFilters = true
                KotlinLogger.logInfo(TAG + " radio wall_bars in instruments was chosen")
                instrumentFilterName = resources.getString(R.string.wall_bars)
                instrumentFilterSearch = "wall_bars"
                controlBeforeSearchOnInstrument()
                binding.filterOptionsLayout.visibility = View.GONE
                isFilterMenuOpen = false
            }

            R.id.bedRradioButton -> {
                KotlinLogger.logInfo(TAG + " radio button bed in instruments was chosen")
                useBothFilters = true
                instrumentFilterName = resources.getString(R.string.bed)
                instrumentFilterSearch = "bed"
                controlBeforeSearchOnInstrument()
                binding.filterOptionsLayout.visibility = View.GONE
                isFilterMenuOpen = false
            }
            R.id.stairsRadioButton -> {
                KotlinLogger.logInfo(TAG + " radio button stairs in instruments was chosen")
                useBothFilters = true
                instrumentFilterName = resources.getString(R.string.stairs)
                instrumentFilterSearch = "stairs"
                controlBeforeSearchOnInstrument()
                binding.filterOptionsLayout.visibility = View.GONE
                isFilterMenuOpen = false
            }
            R.id.mirrorRadioButton -> {
                KotlinLogger.logInfo(TAG + " radio button mirror in instruments was chosen")
                useBothFilters = true
                instrumentFilterName = resources.getString(R.string.mirror)
                instrumentFilterSearch = "mirror"
                controlBeforeSearchOnInstrument()
                binding.filterOptionsLayout.visibility = View.GONE
                isFilterMenuOpen = false
            }
            R.id.parallelsRadioButton -> {
                KotlinLogger.logInfo(TAG + " radio button parallel_bars in instruments was chosen")
                useBothFilters = true
                instrumentFilterName = resources.getString(R.string.parallel_bars)
                instrumentFilterSearch = "parallel_bars"
                controlBeforeSearchOnInstrument()
                binding.filterOptionsLayout.visibility = View.GONE
                isFilterMenuOpen = false
            }
            R.id.freeBodyRadioButton -> {
                KotlinLogger.logInfo(TAG + " radio button free body in instruments was chosen")
                useBothFilters = true
                instrumentFilterName = resources.getString(R.string.free_body)
                instrumentFilterSearch = "free_body"
                controlBeforeSearchOnInstrument()
                binding.filterOptionsLayout.visibility = View.GONE
                isFilterMenuOpen = false
            }
            // Clears the instrument filter, then falls back to the position-only query if a
            // position label is set, or to the full list.
            R.id.instrumentsNoFilter -> {
                KotlinLogger.logInfo(TAG + " radio button for no filters in instruments was chosen")
                binding.filterOptionsLayout.visibility = View.GONE
                isFilterMenuOpen = false
                instrumentFilterName = ""
                instrumentFilterSearch = ""
                binding.instrumentChosenLayout.visibility = View.GONE
                binding.instrumentsRadioButtonGroup.clearCheck()
                if (calibrationFilterName != "") {
                    controlBeforeSearchOnCalibrationPosition()
                } else {
                    getAllEs()
                }
            }
            // Removing the position also resets useBothFilters. Trace with "standing" plus "bed":
            // the position is cleared and the instrument-only "%bed%" query runs. Picking a
            // position later sets the flag again and combines the two.
            R.id.deletePositionChosen -> {
                KotlinLogger.logInfo(TAG + " the position tag was removed")
                calibrationFilterSearch = ""
                calibrationFilterName = ""
                binding.positionChosenLayout.visibility = View.GONE
                binding.positionRadioGroup.clearCheck()
                useBothFilters = false
                if (instrumentFilterSearch != "") {
                    controlBeforeSearchOnInstrument()
                } else {
                    getAllEs()
                }
            }
            // Mirror of deletePositionChosen: clears the instrument and useBothFilters, then shows
            // the position-only list or all exercises.
            R.id.deleteInstrumentChosen -> {
                KotlinLogger.logInfo(TAG + " the instument tag was removed")
                instrumentFilterName = ""
                instrumentFilterSearch = ""
                useBothFilters = false
                binding.instrumentChosenLayout.visibility = View.GONE
                binding.instrumentsRadioButtonGroup.clearCheck()
                if (calibrationFilterSearch != "") {
                    controlBeforeSearchOnCalibrationPosition()
                } else {
                    getAllEs()
                }
            }
        }
    }
}
