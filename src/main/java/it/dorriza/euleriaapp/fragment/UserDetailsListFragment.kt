/*
 * Shows one user's detail screen: name and state from a shared user model, the exercise sessions
 * read from the local database, and evaluation details loaded by a delayed call. Activity-scoped
 * view models built from the GymApplication database DAOs are shared with the activity's other
 * fragments. Clicks store the chosen item in one of those models, then navigate or ask the
 * grandparent MainActivityStartFragment to show a detail panel. Much of the work runs through
 * Handler posts with fixed delays, and onDestroyView cancels most of them before it clears the
 * binding. The Utils module flags decide which panels, tab headers and add buttons appear.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.EvaluationDetailAdapter
import it.dorriza.euleriaapp.adapter.ResultsExercisesListAdapter
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModel
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationDetail
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionViewModel
import it.dorriza.euleriaapp.data.ForceSessionViewModelFactory
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.ResultsExercises
import it.dorriza.euleriaapp.data.ResultsExercisesViewModel
import it.dorriza.euleriaapp.data.ResultsExercisesViewModelFactory
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.ResultsViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentUserDetailsListBinding
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.PdfUtils
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch

/**
 * The binding receives this instance as userDetail, so layout expressions can reach its public
 * members. The class is also the click listener for the two tab headers.
 */
class UserDetailsListFragment : Fragment(),View.OnClickListener {

    /**
     * Holds the tapped exercise result before navigating to its detail screen. It is assigned in
     * onViewCreated and cleared in onDestroyView.
     */
    private var mExerciseInformation: ExerciseDetailViewModel? = null
    /**
     * Comes from the activity's ViewModel store, so other fragments of the same activity get the
     * same instance. The factory casts the application to GymApplication and reads the DAO only
     * when the model is first created.
     */
    private val resultsExercisesViewModel: ResultsExercisesViewModel by activityViewModels {
        ResultsExercisesViewModelFactory((activity?.application as GymApplication).database.resultsExercisesDao())
    }
    /**
     * Shared user model. Its mUserId must hold a value before onViewCreated reads exercise results
     * while the exercises module is on.
     */
    var mUserInformation: UserDetailListViewModel? = null
    var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null
    private var activitiesAdapter: ResultsExercisesListAdapter? = null
    var evaluationDetailAdapter: EvaluationDetailAdapter? = null
    /**
     * Its isConnectionOn LiveData shows or hides the edit button and decides whether evaluation
     * details load at start.
     */
    internal val ntVW
            by activityViewModels<NetworkViewModel> {
                val application = (activity?.application as GymApplication)
                NetworkViewModelProvider(
                    application,
                    NetworkRepository()
                )
            }
    internal val resultsViewModel : ResultsViewModel by activityViewModels {
        ResultsViewModelFactory((activity?.application as GymApplication).database.resultsDao())
    }
    internal val evalBodyPartsVM: EvalBodyPartsViewModel by activityViewModels {
        EvalBodyPartsViewModelFactory((activity?.application as GymApplication).database.evalBodyPartsDao())
    }
    internal val strengthEvalBPVM: StrengthEvaluationBodyPartTableViewModel by activityViewModels {
        StrengthEvaluationBodyPartTableViewModelFactory((activity?.application as GymApplication).database.strengthEvalBodyPartDao())
    }
    internal val evaluationsResultsVm: EvaluationsResultsViewModel by activityViewModels{
        EvaluationsResultsViewModelFactory((activity?.application as GymApplication).database.evaluationsResultsDao())
    }
    internal val resultsBalanceVM: BalanceEvaluationsResultsViewModel by activityViewModels{
        BalanceEvaluationsResultsViewModelFactory((activity?.application as GymApplication).database.balanceEvaluationResultDao())
    }
    private val lsVM: LoginSessionViewModel by activityViewModels {
        LoginSessionViewModelFactory((activity?.application as GymApplication).database.loginSessionDao())
    }

    var listOfEvaluationDetail = ArrayList<EvaluationDetail>()
    private var _fragmentBinding: FragmentUserDetailsListBinding? = null
    private var emptylist = ArrayList<ParameterValues>()
    /**
     * Non-null access to the binding. checkNotNull throws IllegalStateException before
     * onCreateView or after onDestroyView, so late callbacks use _fragmentBinding with safe calls
     * instead.
     */
    private val binding get() = checkNotNull(_fragmentBinding)
    /**
     * Runs evaluationRunnable after a delay. Removing the callback before each new post collapses
     * repeated requests into a single load.
     */
    private var evaluationHandler = Handler()
    internal val forceSessionVM : ForceSessionViewModel by activityViewModels {
        ForceSessionViewModelFactory((activity?.application as GymApplication).database.forceSessionDao())
    }
    private val SIDES = listOf<String>("left","right","both","none")
    /**
     * Latest session list from the exercise observer. onGenerateReport does nothing while this is
     * still null.
     */
    private var allSession : List<ResultsExercises>? = null
    private var doneEvaluationMuscleHandler = Handler()
    /**
     * Each done-evaluation runnable casts the grandparent fragment to MainActivityStartFragment.
     * The cast throws if there is no grandparent or it has another type.
     */
    private var doneEvaluationMuscleRunnable = Runnable {
        (parentFragment?.parentFragment as MainActivityStartFragment).showEvaluationMuscleResultDetails()
    }

    private var doneEvaluationROMeHandler = Handler()
    private var doneEvaluationROMRunnable = Runnable {
        (parentFragment?.parentFragment as MainActivityStartFragment).showEvaluationResultDetails()
    }

    private var doneBalanceEvaluationHandler = Handler()
    private var doneBalanceEvaluationRunnable = Runnable {
        (parentFragment?.parentFragment as MainActivityStartFragment).showEvaluationBalanceResultDetails()
    }
    private var timeoutScan = Handler()

    /**
     * Launches loadEvaluationDetails in the fragment's lifecycleScope, so the coroutine is
     * cancelled when the fragment is destroyed.
     */
    private var evaluationRunnable = Runnable {
        lifecycleScope.launch{
            loadEvaluationDetails()
        }
    }
    private val TAG = UserDetailsListFragment::class.java.simpleName

    /**
     * Gives recyclerEvaluationsDetails its layout manager and adapter. It uses safe calls, so it
     * does nothing once the binding has been cleared.
     */
    private val timeoutScanRunnable = Runnable {
        _fragmentBinding?.recyclerEvaluationsDetails?.layoutManager = LinearLayoutManager(context)
        _fragmentBinding?.recyclerEvaluationsDetails?.adapter = evaluationDetailAdapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        // The binding is kept in the nullable field so that onDestroyView can release it.
        _fragmentBinding = FragmentUserDetailsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: it assigns mUserInformation and evaluationsDetailsVM, which the
        // observers and the readUserRelatedData call below read.
        bindViewModel()
        // Lets LiveData used in layout expressions update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.userDetail = this@UserDetailsListFragment
        // Shares same ViewModel across fragments
        mExerciseInformation = ViewModelProvider(requireActivity()).get(
            ExerciseDetailViewModel::class.java)

        // Created here but attached to its list only by timeoutScanRunnable, 2000 ms later.
        evaluationDetailAdapter = EvaluationDetailAdapter()
        ntVW.isConnectionOn().observe(viewLifecycleOwner){ status ->
            if (status){
                binding.edit.visibility = View.VISIBLE
            }else{
                binding.edit.visibility = View.GONE
            }

        }
        // Reads the current connection state right away, and `!!` throws if it is still null. When
        // offline, details load after 100 ms. When online, loading waits for shouldGetValues.
        val value = ntVW.isConnectionOn().value!!
        if (!value){
            evaluationHandler.postDelayed(evaluationRunnable,100)
        }
        // Each true emission cancels a pending load, including the 100 ms one, and posts a new one
        // 2000 ms out. For example, emissions at 0 ms and 1500 ms give a single load at 3500 ms.
        evaluationsDetailsVM?.shouldGetValues?.observe(viewLifecycleOwner){
            if (it){
                evaluationHandler.removeCallbacks(evaluationRunnable)
                evaluationHandler.postDelayed(evaluationRunnable,2000)
            }
        }
        // Stores the tapped result in the shared model, then navigates this fragment's own nav
        // controller to the exercise detail. The adapter's other two callback values are ignored.
        activitiesAdapter = ResultsExercisesListAdapter { selectedResult, _, _ ->
            mExerciseInformation?.setExerciseDetail(selectedResult)
            view.findNavController().navigate(R.id.exerciseDetailFragment)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = activitiesAdapter

        if (Utils.hasExercisesModule){
            // `!!` throws if mUserId holds no value. Each emission replaces the adapter's list and
            // sets the empty label: a size of 0 shows it, any larger size hides it.
            resultsExercisesViewModel.readUserRelatedData(mUserInformation?.mUserId?.value!!).observe(
                viewLifecycleOwner
            ){
                allSession = it
                activitiesAdapter?.submitList(it)
                if (it.size > 0) {
                    binding.labelNoExercise.visibility = View.GONE
                } else if (it.size == 0){
                    binding.labelNoExercise.visibility = View.VISIBLE
                }
            }
        }


        _fragmentBinding?.constraintEvaluation?.setOnClickListener(this)
        _fragmentBinding?.constraintActivities?.setOnClickListener(this)
        // Posted once per view. onDestroyView removes it if the 2000 ms have not yet passed.
        timeoutScan.postDelayed(timeoutScanRunnable,2000)
        // Marks the tapped position as selected and copies the adapter's whole selection list into
        // the shared model. It cancels every pending detail runnable, then stores the id for the
        // row's type and posts the matching runnable after 200 ms. Taps closer together than 200
        // ms therefore open only the last one. A type other than rom, force or balance only
        // updates the selection.
        evaluationDetailAdapter?.itemClickListener = { evaluationDetail, adapterViewHolder, adapterPos  ->
            KotlinLogger.logInfo("$TAG an evaluation was clicked to see it's details")
            adapterViewHolder.adapterReference.updateSelectionList(adapterPos, true)
            evaluationsDetailsVM?.doneEvaluationsSelectionList?.clear()
            evaluationsDetailsVM?.doneEvaluationsSelectionList?.addAll(adapterViewHolder.adapterReference.getSelectionList())
            doneEvaluationROMeHandler.removeCallbacks(doneEvaluationROMRunnable)
            doneEvaluationMuscleHandler.removeCallbacks(doneEvaluationMuscleRunnable)
            doneBalanceEvaluationHandler.removeCallbacks(doneBalanceEvaluationRunnable)
            when(evaluationDetail.type){
                "rom" -> {
                    evaluationsDetailsVM?.currentEvalResultID = evaluationDetail.evaluationResultID
                    doneEvaluationROMeHandler.postDelayed(doneEvaluationROMRunnable,200)
                }
                "force"-> {
                    // For force and balance rows sessionID must be non-null, or `!!` throws.
                    evaluationsDetailsVM?.doneForceSessionID = evaluationDetail.sessionID!!
                    doneEvaluationMuscleHandler.postDelayed(doneEvaluationMuscleRunnable,200)
                }
                "balance"-> {
                    evaluationsDetailsVM?.doneBalanceEvaluationID = evaluationDetail.sessionID!!
                    doneBalanceEvaluationHandler.postDelayed(doneBalanceEvaluationRunnable,200)
                }
            }
        }

        // Shows the "more items" hint once the end of a list with at least 20 entries is reached
        _fragmentBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager= recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findLastVisibleItemPosition()
                val numItems = activitiesAdapter?.itemCount
                // The hint needs both the last item visible and at least 20 items. With 25 items
                // it shows when position 24 is the last visible one. With 15 items it stays hidden
                // even at the end. Any scroll away from the end hides it again.
                if (position == numItems!! -1){
                    if (activitiesAdapter?.itemCount!! >= 20){
                        _fragmentBinding?.infoForMoreActivities?.visibility = View.VISIBLE

                    }else{
                        _fragmentBinding?.infoForMoreActivities?.visibility = View.GONE

                    }
                }else{
                    _fragmentBinding?.infoForMoreActivities?.visibility = View.GONE

                }
            }
        })

        // Same end-of-list check as the activities list, applied to the evaluations adapter and
        // its own hint.
        _fragmentBinding?.recyclerEvaluationsDetails?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager= recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findLastVisibleItemPosition()
                val numItems = evaluationDetailAdapter?.itemCount
                if (position == numItems!! -1){
                    if (evaluationDetailAdapter?.itemCount!! >= 20){
                        _fragmentBinding?.infoForMoreEvaluations?.visibility = View.VISIBLE

                    }else{
                        _fragmentBinding?.infoForMoreEvaluations?.visibility = View.GONE

                    }
                }else{
                    _fragmentBinding?.infoForMoreEvaluations?.visibility = View.GONE

                }
            }
        })

        // Only exercises: the activities panel shows without tab headers. Force or ROM without
        // exercises: the evaluations panel shows without tab headers. No module: the activities
        // panel shows with its list hidden and the empty label visible. When exercises and force
        // or ROM are both on, none of these branches runs and the layout's own visibility applies.
        // Every branch moves guideline15 to 0.19.
        if (Utils.hasExercisesModule && !Utils.hasForceModule && !Utils.hasRomModule){
            _fragmentBinding?.guideline15?.setGuidelinePercent(0.19F)
            _fragmentBinding?.layoutActivities?.visibility = View.VISIBLE
            _fragmentBinding?.layoutEvaluations?.visibility = View.GONE
            _fragmentBinding?.constraintActivities?.visibility = View.GONE
            _fragmentBinding?.constraintEvaluation?.visibility = View.GONE
        }else if (!Utils.hasExercisesModule && (Utils.hasForceModule || Utils.hasRomModule)){
            _fragmentBinding?.guideline15?.setGuidelinePercent(0.19F)
            _fragmentBinding?.layoutActivities?.visibility = View.GONE
            _fragmentBinding?.layoutEvaluations?.visibility = View.VISIBLE
            _fragmentBinding?.constraintActivities?.visibility = View.GONE
            _fragmentBinding?.constraintEvaluation?.visibility = View.GONE
        }else if (!Utils.hasExercisesModule && !Utils.hasForceModule && !Utils.hasRomModule){
            _fragmentBinding?.guideline15?.setGuidelinePercent(0.19F)
            _fragmentBinding?.constraintActivities?.visibility = View.GONE
            _fragmentBinding?.constraintEvaluation?.visibility = View.GONE
            _fragmentBinding?.layoutActivities?.visibility = View.VISIBLE
            _fragmentBinding?.recyclerView?.visibility = View.GONE
            _fragmentBinding?.labelNoExercise?.visibility = View.VISIBLE
        }



    }

    /**
     * Takes both models from the activity's default ViewModelProvider, so they are the same
     * instances other fragments of the activity use. Name and state are bound to text views for
     * the view's lifecycle.
     */
    private fun bindViewModel(
    ) {
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        evaluationsDetailsVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        mUserInformation?.let { _vm ->
            _vm.mUserNameAndSurname?.observe(viewLifecycleOwner) { nameAndsurname ->
                _fragmentBinding?.userName?.text = nameAndsurname
            }
        }

        mUserInformation?.let { _vm ->
            _vm.mUserState?.observe(viewLifecycleOwner) { state ->
                _fragmentBinding?.state?.text = state
            }
        }


    }


     /**
      * Plays the click sound at volume 0.3. After 300 ms it moves the grandparent's menu and
      * detail nav hosts to the exercise screens and updates its menu button. Safe calls skip
      * navigation when a host is not found, but the final cast needs a MainActivityStartFragment
      * grandparent.
      */
     fun onAddButtonClick(){
         KotlinLogger.logInfo("$TAG the button for adding a new exercise, for  this user, was pressed")
        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3F,0.3F)

         Handler().postDelayed({
             parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(
                 R.id.menuNavFragment
             )?.findNavController()?.navigate(R.id.exerciseFragment)
             parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(
                 R.id.detailNavFragment
             )?.findNavController()?.navigate(R.id.exerciseQueueFragment)
             (parentFragment?.parentFragment as MainActivityStartFragment).manageButtonMenu(R.id.exercise_button)
         },300)

     }
    /**
     * Same flow as onAddButtonClick, except that the two nav hosts go to the sequence screens and
     * the sequence menu button is updated.
     */
    fun onAddProgramButtonClick(){
        KotlinLogger.logInfo("$TAG the button for adding a new program, for  this user, was pressed")
        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3F,0.3F)
        Handler().postDelayed({
            parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(
                R.id.menuNavFragment
            )?.findNavController()?.navigate(R.id.sequencesFragment)
            parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(
                R.id.detailNavFragment
            )?.findNavController()?.navigate(R.id.sequenceQueueFragment)
            (parentFragment?.parentFragment as MainActivityStartFragment).manageButtonMenu(R.id.sequenceButton)
        },300)

    }
    /**
     * Same flow again, except that the menu host goes to evaluations, the detail host goes to the
     * blank movements screen, and the evaluation menu button is updated.
     */
    fun onAddEvaluationButtonClick(){
        KotlinLogger.logInfo("$TAG the button for adding a new evaluation, for this user, was pressed")
        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3F,0.3F)
        Handler().postDelayed({
            parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(
                R.id.menuNavFragment
            )?.findNavController()?.navigate(R.id.evaluationFragment)
            parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(
                R.id.detailNavFragment
            )?.findNavController()?.navigate(R.id.blankMovementsFragment)
            (parentFragment?.parentFragment as MainActivityStartFragment).manageButtonMenu(R.id.evaluation_button)
        },300)

    }

    /**
     * Collapses the add menu: the open control shows again, and the close control and all three
     * add buttons are hidden.
     */
    fun onCloseMenuUserDetails(){
        _fragmentBinding?.userExercisesOptions?.visibility = View.VISIBLE
        _fragmentBinding?.userExercisesCloseOptions?.visibility = View.GONE
        _fragmentBinding?.addNewEvaluationButton?.visibility = View.GONE
        _fragmentBinding?.addNewProgramButton?.visibility = View.GONE
        _fragmentBinding?.addNewExerciseButton?.visibility = View.GONE
    }

    /**
     * The add-evaluation button is shown only with the force or ROM module. The program and
     * exercise buttons are shown only with the exercises module. This method never hides a button.
     */
    fun onOpenMenuUserDetails(){
        _fragmentBinding?.userExercisesOptions?.visibility = View.GONE
        _fragmentBinding?.userExercisesCloseOptions?.visibility = View.VISIBLE
        if (Utils.hasForceModule || Utils.hasRomModule){
            _fragmentBinding?.addNewEvaluationButton?.visibility = View.VISIBLE
        }
        if (Utils.hasExercisesModule) {
            _fragmentBinding?.addNewProgramButton?.visibility = View.VISIBLE
            _fragmentBinding?.addNewExerciseButton?.visibility = View.VISIBLE
        }
    }
    /**
     * Navigates the grandparent's detail nav host straight to the user edit screen, with no delay
     * and no sound.
     */
    fun editTheUser(){
        KotlinLogger.logInfo("$TAG the button for editing the user was selected")
        parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.detailNavFragment)?.findNavController()?.navigate(R.id.editUserFragment)

    }

    /**
     * Removes the timeout, load, ROM and muscle runnables first, so that none runs after the view
     * is gone. It then drops the binding, both adapters and the shared models; bindViewModel gets
     * the models again on the next onViewCreated.
     */
    override fun onDestroyView() {
        timeoutScan.removeCallbacks(timeoutScanRunnable)
        evaluationHandler.removeCallbacks(evaluationRunnable)
        doneEvaluationROMeHandler.removeCallbacks(doneEvaluationROMRunnable)
        doneEvaluationMuscleHandler.removeCallbacks(doneEvaluationMuscleRunnable)
        super.onDestroyView()
        // Consider not storing the binding instance in a field, if not needed.
        _fragmentBinding = null
        mUserInformation = null
        activitiesAdapter = null
        evaluationDetailAdapter = null
        mExerciseInformation = null
        evaluationsDetailsVM = null
    }

    /**
     * Builds a PDF from the last observed sessions and the user model. Nothing happens, not even
     * the sound, until the exercise observer has delivered a list, and that observer is registered
     * only while the exercises module is on.
     */
    fun onGenerateReport() {
        allSession?.let {
            Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3F,0.3F)
            PdfUtils.createPDF(requireContext(), it, mUserInformation!!)
        }
    }

    /**
     * Swaps the tab highlight: the chosen header gets the blue background and white text, and the
     * other gets the white background and basic text color. Only the chosen panel is shown, and
     * the other panel's more-items hint is hidden. Other view ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.constraintActivities -> {
                KotlinLogger.logInfo("$TAG the constrain to show the done activities was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3F,0.3F)
                _fragmentBinding?.constraintActivities?.background = resources.getDrawable(R.drawable.blue_bg,context?.theme)
                _fragmentBinding?.textViewActivities2?.setTextColor(resources.getColor(R.color.white,context?.theme))
                _fragmentBinding?.constraintEvaluation?.background = resources.getDrawable(R.drawable.rounded_white_bg,context?.theme)
                _fragmentBinding?.textViewEvaluations?.setTextColor(resources.getColor(R.color.basic_text_color,context?.theme))
                _fragmentBinding?.layoutActivities?.visibility = View.VISIBLE
                _fragmentBinding?.layoutEvaluations?.visibility = View.GONE
                _fragmentBinding?.infoForMoreEvaluations?.visibility = View.GONE
            }
            R.id.constraintEvaluation -> {
                KotlinLogger.logInfo("$TAG the constrain to show the done evaluations was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3F,0.3F)
                _fragmentBinding?.constraintActivities?.background = resources.getDrawable(R.drawable.rounded_white_bg,context?.theme)
                _fragmentBinding?.textViewActivities2?.setTextColor(resources.getColor(R.color.basic_text_color,context?.theme))
                _fragmentBinding?.constraintEvaluation?.background = resources.getDrawable(R.drawable.blue_bg,context?.theme)
                _fragmentBinding?.textViewEvaluations?.setTextColor(resources.getColor(R.color.white,context?.theme))
                _fragmentBinding?.layoutActivities?.visibility = View.GONE
                _fragmentBinding?.layoutEvaluations?.visibility = View.VISIBLE
                _fragmentBinding?.infoForMoreActivities?.visibility = View.GONE
            }
        }
    }


}
