/*
 * Shows the strength tests for the body part selected in the shared EvaluationsDetailsViewModel,
 * lets the user toggle which ones are preferred, and hands the chosen movements and tests on
 * before navigating. Each new body part schedules a delayed reload that fetches that body part's
 * tests, looks up each test's movement, and fills three position-aligned lists. A tap flips one
 * preference in the adapter and in the database, then recounts preferences to switch between the
 * active and inactive next buttons. The next button copies the preferred entries into the shared
 * view model and navigates through a nav host found in the grandparent fragment.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.StrengthEvaluationMusclesListAdapter
import it.dorriza.euleriaapp.data.ForceModulePreferencesViewModel
import it.dorriza.euleriaapp.data.ForceModulePreferencesViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTable
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTable
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTableViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTable
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTableViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentEvaluationStrengthMusclesBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EvaluationStrengthMusclesFragment : Fragment(), View.OnClickListener {

    private val TAG = EvaluationStrengthMusclesFragment::class.java.simpleName

    private var fragmentBinding: FragmentEvaluationStrengthMusclesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = fragmentBinding!!
    private var strengthEvaluationMusclesListAdapter: StrengthEvaluationMusclesListAdapter? = null

    internal var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    /**
     * These three lists are aligned by index: entry i of each describes the same test, its
     * movement and its is_preferred flag. The click handler and onClick rely on that alignment.
     */
    internal val listOfPreferences = ArrayList<Boolean>()
    internal val listOfStrengthMuscles = ArrayList<StrengthEvaluationMovementTable>()
    internal val listOfStrenghtTests = ArrayList<StrengthEvaluationTestTable>()

    /**
     * Activity-scoped, so fragments of the same activity share this instance; the factory needs
     * the application to be a GymApplication or the cast throws.
     */
    internal val strengthEvalMovementVM: StrengthEvaluationMovementTableViewModel by activityViewModels {
        StrengthEvaluationMovementTableViewModelFactory(
            (activity?.application as GymApplication).database
                .strengthEvalMovementDao()
        )
    }

    internal val strengthEvalTestVM: StrengthEvaluationTestTableViewModel by activityViewModels {
        StrengthEvaluationTestTableViewModelFactory(
            (activity?.application as GymApplication).database
                .strengthEvalTestDao()
        )
    }

    private val forcePreferencesVM: ForceModulePreferencesViewModel by activityViewModels {
        ForceModulePreferencesViewModelFactory(
            (activity?.application as GymApplication).database
                .forceModulePreferencesDao()
        )
    }
    /**
     * Last value emitted by selectedStrengthBodyPart; the reload reads its code and id with
     * non-null assertions.
     */
    internal var bodyPart: StrengthEvaluationBodyPartTable? = null


    /**
     * Used to debounce reloads; created with the fragment, so it posts to the thread that built
     * the fragment.
     */
    private val handlerList = Handler()

    private var listJob: Job? = null

    // Reloads the tests and movements of the selected body part
    private val runnableList = Runnable {

        // Cancelling the previous load keeps a slower, older load from refilling the lists after a
        // newer one has started.
        listJob?.cancel()
        listJob = lifecycleScope.launch {

            listOfPreferences.removeAll { true }
            listOfStrenghtTests.removeAll { true }
            listOfStrengthMuscles.removeAll { true }
            mEvaluationDetailVM?.evaluationBodyPart = bodyPart?.code!!
            // Throws if the view model returns null for this body part id.
            listOfStrenghtTests.addAll(strengthEvalTestVM.getAllTestBasedOnBodyPartVM(bodyPart?.id!!)!!)

            var numberOfPreferredMovements = 0
            listOfStrenghtTests.forEach {
                listOfPreferences.add(it.is_preferred)
                // One movement lookup per test, in test order, so the lists stay aligned.
                listOfStrengthMuscles.add(strengthEvalMovementVM.getStrengthEvaluationMuscleVm(it.strength_evaluation_movement_id))
                if (it.is_preferred) {
                    numberOfPreferredMovements++
                }
            }
            strengthEvaluationMusclesListAdapter?.updateList(listOfStrengthMuscles)
            strengthEvaluationMusclesListAdapter?.selectionList = listOfPreferences

            // After 200 ms the button is set from the in-memory count; for example, flags true,
            // false, true give 2, which shows the active button.
            Handler().postDelayed({
                setNextButtonVisibilityBasedOnNumberOfMovements(
                    numberOfPreferredMovements
                )
            }, 200)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding =
            FragmentEvaluationStrengthMusclesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lifecycle owner lets the layout observe LiveData, and strenghtMuscles exposes this
        // fragment to layout expressions.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.strenghtMuscles = this

        mEvaluationDetailVM =
            ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        mEvaluationDetailVM?.hasOpenedEvaluationMovements = false

        // Replaces the shared force preferences with a fresh copy from the database.
        lifecycleScope.launch {
            mEvaluationDetailVM?.listOfForcePreferences?.clear()
            mEvaluationDetailVM?.listOfForcePreferences?.addAll(forcePreferencesVM.getAllPreferences())
        }

        fragmentBinding?.nextPageButton?.setOnClickListener(this)

        strengthEvaluationMusclesListAdapter = StrengthEvaluationMusclesListAdapter()


        // Each emission drops any pending reload and posts a new one 100 ms later, so several
        // changes within 100 ms cause a single reload.
        mEvaluationDetailVM?.selectedStrengthBodyPart?.observe(viewLifecycleOwner) { bp ->
            bodyPart = bp
            handlerList.removeCallbacks(runnableList)
            handlerList.postDelayed(runnableList, 100)
        }

        strengthEvaluationMusclesListAdapter?.itemClickListener = click@{ muscle, viewHolder, postion ->
            KotlinLogger.logInfo("${TAG}the ${muscle.code} was pressed")
            // Taps at positions past the current lists, such as during a reload, are ignored so
            // indexing cannot fail.
            if (postion >= listOfStrenghtTests.size ||
                postion >= viewHolder.adapterReference.selectionList.size
            ) return@click
            // The current selection flag decides the direction of the toggle, and the UI, adapter
            // and stored preference all change together.
            if (viewHolder.adapterReference.selectionList[postion]) {
                viewHolder.setNormalUI()
                viewHolder.adapterReference.updateSelectionList(postion, false)
                strengthEvalTestVM.updateSinglePreference(
                    false,
                    listOfStrenghtTests[postion].strength_evaluation_test_id
                )

            } else {
                viewHolder.setSelectionUi()
                viewHolder.adapterReference.updateSelectionList(postion, true)
                strengthEvalTestVM.updateSinglePreference(
                    true,
                    listOfStrenghtTests[postion].strength_evaluation_test_id
                )
            }
            // The count comes from the database for the tapped test's body part, not from the
            // in-memory flags.
            Handler().postDelayed({

                lifecycleScope.launch {
                    val ifSomethingIsPressed =
                        strengthEvalTestVM.getNumberOfPreferredMusclesVm(listOfStrenghtTests[postion].strength_evaluation_body_part_id)
                    setNextButtonVisibilityBasedOnNumberOfMovements(ifSomethingIsPressed)
                }
            }, 200)
        }

        val linearLayoutManager = LinearLayoutManager(context)
        fragmentBinding?.evaluationMusclesRecycler?.layoutManager = linearLayoutManager
        fragmentBinding?.evaluationMusclesRecycler?.adapter = strengthEvaluationMusclesListAdapter

    }


    /**
     * Any positive count shows the active button and hides the inactive one; zero shows only the
     * inactive one.
     */
    internal fun setNextButtonVisibilityBasedOnNumberOfMovements(numberOfMovementsSelected: Int) {
        if (numberOfMovementsSelected > 0) {
            fragmentBinding?.nextPageButton?.visibility = View.VISIBLE
            fragmentBinding?.nextPageButtonInactive?.visibility = View.GONE
        } else {
            fragmentBinding?.nextPageButton?.visibility = View.GONE
            fragmentBinding?.nextPageButtonInactive?.visibility = View.VISIBLE

        }
    }

    override fun onClick(p0: View?) {
        if (p0?.id == R.id.nextPageButton) {
            KotlinLogger.logInfo("${TAG} the button to go to the muscles preferences was pressed")
            mEvaluationDetailVM?.hasOpenedEvaluationMuscles = false
            // Stops repeated taps during the 150 ms before navigation.
            fragmentBinding?.nextPageButton?.isClickable = false
            // The shared lists are cleared so they hold only this submission.
            mEvaluationDetailVM?.selectedMuscles?.clear()
            mEvaluationDetailVM?.listOfPreferences?.clear()
            mEvaluationDetailVM?.listOfSelectedMovements?.clear()
            mEvaluationDetailVM?.listOfSelectedTest?.clear()
            // The loop indexes listp and listOfStrenghtTests with the same i as this list, so all
            // three must have the same length.
            val list = strengthEvaluationMusclesListAdapter?.getTheListOfPreferredMovements()
            Log.d(
                "dimenListe",
                "${list?.size} ${listOfStrenghtTests.size}"
            )
            val listp = strengthEvaluationMusclesListAdapter?.selectionList

            // Counts selected movements that have a side; for example, two selected with one
            // has_side gives 1, so shouldShowSide becomes true.
            var numberOfBillaterals = 0
            if (!list.isNullOrEmpty()) {
                for (i in 0 until list.size) {
                    if (listp!![i]) {
                        mEvaluationDetailVM?.selectedMuscles?.add(list[i].code)
                        mEvaluationDetailVM?.listOfSelectedMovements?.add(list[i])
                        mEvaluationDetailVM?.listOfSelectedTest?.add(listOfStrenghtTests[i])
                        if (list[i].has_side) {
                            numberOfBillaterals++
                        }
                    }
                }
                // Copies every flag, including false ones, so positions still match the full list.
                mEvaluationDetailVM?.listOfPreferences?.addAll(listp?.toList()!!)
                mEvaluationDetailVM?.shouldShowSide = numberOfBillaterals > 0

            }
            Handler().postDelayed({
                // If any fragment in this chain is missing, the safe calls make the navigation do
                // nothing.
                parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.detailNavFragment)
                    ?.findNavController()
                    ?.navigate(R.id.evaluationStrengthMusclesPreferencesFragment)
            }, 150)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding and the adapter so nothing holds the destroyed view hierarchy.
        fragmentBinding = null
        strengthEvaluationMusclesListAdapter = null
    }

    override fun onDestroy() {
        // Removes any pending reload so it cannot run after the fragment is destroyed.
        handlerList.removeCallbacks(runnableList)
        super.onDestroy()
        mEvaluationDetailVM = null
    }

}
