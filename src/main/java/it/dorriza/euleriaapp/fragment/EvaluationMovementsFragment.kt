/*
 * Shows the evaluation movements for the body part chosen in the shared
 * EvaluationsDetailsViewModel, lets the user toggle each movement as preferred, and moves on to
 * the preferences screen. Each selectedBodyPart change is debounced through a Handler and then
 * loads, in a coroutine, the evaluation, its evaluation-movement rows and each movement's details
 * into three index-aligned lists that feed the adapter. Each toggle is written to the database at
 * once, and the preferred count read back afterwards decides which of the two next buttons is
 * shown. Pressing next copies the selected movements into the shared ViewModel and navigates
 * through the detail nav host.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.EvaluationMovementsListAdapter
import it.dorriza.euleriaapp.data.EvalBodyParts
import it.dorriza.euleriaapp.data.EvalMovements
import it.dorriza.euleriaapp.data.EvalMovementsViewModel
import it.dorriza.euleriaapp.data.EvalMovementsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationMovementsPreferencesViewModel
import it.dorriza.euleriaapp.data.EvaluationMovementsPreferencesViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsEvalMovements
import it.dorriza.euleriaapp.data.EvaluationsEvalMovementsViewModel
import it.dorriza.euleriaapp.data.EvaluationsEvalMovementsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsViewModel
import it.dorriza.euleriaapp.data.EvaluationsViewModelFactory
import it.dorriza.euleriaapp.data.SidesViewModel
import it.dorriza.euleriaapp.data.SidesViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentEvaluationMovementsBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EvaluationMovementsFragment : Fragment(), View.OnClickListener {

    private var fragmentBinding: FragmentEvaluationMovementsBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView, because
     * fragmentBinding is null outside the view lifecycle.
     */
    private val binding get() = checkNotNull(fragmentBinding)

    // Activity-scoped ViewModels
    internal val evaluationsVM: EvaluationsViewModel by activityViewModels {
        // Scoped to the activity, so every fragment of that activity gets the same instance; the
        // factory needs the activity's application to be a GymApplication for the database DAO.
        EvaluationsViewModelFactory(
            (activity?.application as GymApplication).database.evaluationsDao()
        )
    }

    internal val evaluationsEvalMovementsVM: EvaluationsEvalMovementsViewModel by activityViewModels {
        EvaluationsEvalMovementsViewModelFactory(
            (activity?.application as GymApplication).database.evaluationsEvalMovementsDao()
        )
    }

    internal val evalMovementsVM: EvalMovementsViewModel by activityViewModels {
        EvalMovementsViewModelFactory(
            (activity?.application as GymApplication).database.evalMovementsDao()
        )
    }

    private val sidesVM: SidesViewModel by activityViewModels {
        SidesViewModelFactory(
            (activity?.application as GymApplication).database.sidesDao()
        )
    }

    private val movementPreferencesVM: EvaluationMovementsPreferencesViewModel by activityViewModels {
        EvaluationMovementsPreferencesViewModelFactory(
            (activity?.application as GymApplication).database.evaluationMovementPreferencesDao()
        )
    }

    // Shared ViewModel for evaluation detail flow
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null

    private val TAG = EvaluationMovementsFragment::class.java.simpleName

    private var evaluationMovementsListAdapter: EvaluationMovementsListAdapter? = null
    /**
     * These three lists are parallel: index i in each refers to the same row, as filled by
     * runnableBpList.
     */
    val listOfPreferences = ArrayList<Boolean>()
    var bodyPartC: EvalBodyParts? = null
    val listOfEvalMovement = ArrayList<EvalMovements>()
    var listOfEvaluationEvalMovements = ArrayList<EvaluationsEvalMovements>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        fragmentBinding = FragmentEvaluationMovementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The view lifecycle owner lets LiveData bound in the layout stop updating once the
            // view is destroyed, and the fragment is exposed to the layout as evaluationMovements.
            this.lifecycleOwner = viewLifecycleOwner
            this.evaluationMovements = this@EvaluationMovementsFragment
        }

        // Access shared EvaluationsDetailsViewModel from the activity
        mEvaluationDetailVM = ViewModelProvider(requireActivity()).get(
            EvaluationsDetailsViewModel::class.java
        )

        // Refills the shared preference list asynchronously, so readers of that list may briefly
        // see it empty.
        lifecycleScope.launch {
            mEvaluationDetailVM?.listOfMoevementPreference?.clear()
            mEvaluationDetailVM?.listOfMoevementPreference?.addAll(
                movementPreferencesVM.getAllPreferences()
            )
        }
        mEvaluationDetailVM?.hasOpenedEvaluationMuscles = false
        binding.nextPageButton.setOnClickListener(this)

        evaluationMovementsListAdapter = EvaluationMovementsListAdapter()

        // Each emission cancels any pending load and reposts it 100 ms later, so several quick
        // selections cause only one load, for the last body part.
        mEvaluationDetailVM?.selectedBodyPart?.observe(
            this.viewLifecycleOwner, Observer { bodyPart ->
                bodyPartC = bodyPart

                handlerBpList.removeCallbacks(runnableBpList)
                handlerBpList.postDelayed(
                    runnableBpList,
                    100
                )
            }
        )
        evaluationMovementsListAdapter?.itemClickListener = click@{ evalMovements, adapterBinding, postion ->

            KotlinLogger.logInfo("${TAG}the ${evalMovements.movement_code} was pressed")
            // Ignores clicks at positions not yet present in the loaded rows or in the adapter's
            // selection list, for example while a reload is in progress.
            if (postion >= listOfEvaluationEvalMovements.size ||
                postion >= adapterBinding.adapterReference.selectionList.size
            ) return@click
            // Flips the row: UI, adapter selection and the is_preferred value in the database all
            // change together, keyed by the row's evaluation_eval_movement_id.
            if (!adapterBinding.adapterReference.selectionList[postion]) {
                adapterBinding.setSelectionUi()
                adapterBinding.adapterReference.updateSelectionList(postion, true)
                evaluationsEvalMovementsVM.updateEvaluationsEvalMovementsPreferredVM(
                    listOfEvaluationEvalMovements[postion].evaluation_eval_movement_id,
                    true
                )
            } else {
                adapterBinding.setNormalUI()
                adapterBinding.adapterReference.updateSelectionList(postion, false)
                evaluationsEvalMovementsVM.updateEvaluationsEvalMovementsPreferredVM(
                    listOfEvaluationEvalMovements[postion].evaluation_eval_movement_id,
                    false
                )
            }

            // The no-argument Handler binds to the current thread's Looper, which is the main
            // thread here; the 200 ms delay runs before the preferred count is queried.
            val handler = Handler()
            val postionAdapter = postion
            handler.postDelayed(
                {
                    lifecycleScope.launch {
                        val numberOfPreferredMovements =
                            evaluationsEvalMovementsVM.getTheNumberOfPreferredMovementsVM(
                                listOfEvaluationEvalMovements[postionAdapter].evaluation_id
                            )
                        setNextButtonVisibilityBasedOnNumberOfMovements(numberOfPreferredMovements)
                    }
                },
                200
            )
        }
        val linearLayoutManager = LinearLayoutManager(context)
        binding.evaluationMovementsRecycler.layoutManager = linearLayoutManager
        binding.evaluationMovementsRecycler.adapter = evaluationMovementsListAdapter
    }

    /**
     * Created when the fragment is constructed; onDestroyView removes its pending runnable.
     */
    private val handlerBpList = Handler()

    /**
     * Holds the latest load so a newer body-part selection cancels an unfinished one before
     * starting.
     */
    private var bpListJob: Job? = null


    /**
     * Exactly one of the two next buttons is visible: the active one only when at least one
     * movement is preferred. Null-safe access is used because this runs after delays.
     */
    private fun setNextButtonVisibilityBasedOnNumberOfMovements(
        numberOfPreferredMovements: Int
    ) {
        if (numberOfPreferredMovements > 0) {
            fragmentBinding?.nextPageButton?.visibility = View.VISIBLE
            fragmentBinding?.nextPageButtonInactive?.visibility = View.GONE
        } else {
            fragmentBinding?.nextPageButton?.visibility = View.GONE
            fragmentBinding?.nextPageButtonInactive?.visibility = View.VISIBLE
        }
    }

    private val runnableBpList = Runnable {

        bpListJob?.cancel()
        bpListJob = lifecycleScope.launch {
            // All three parallel lists are emptied first so rows from the previous body part never
            // mix with the new ones.
            listOfPreferences.removeAll { true }
            listOfEvalMovement.removeAll { true }
            listOfEvaluationEvalMovements.removeAll { true }
            // The !! operators throw if the observer has not set a body part yet.
            mEvaluationDetailVM?.evaluationBodyPart = bodyPartC?.body_part_code!!
            val evaluation =
                evaluationsVM.getEvaluationsBasedOnIdVM(bodyPartC?.body_part_id!!)
            mEvaluationDetailVM?.currentEvaluation = evaluation
            // For every evaluation other than eval_bodypart_id 2 the rows keep the order the
            // ViewModel returns.
            if (evaluation.eval_bodypart_id != 2) {
                listOfEvaluationEvalMovements.addAll(
                    evaluationsEvalMovementsVM
                        .getEvaluationsEvalMovementsBasedOnIdVM(evaluation.evaluations_id)
                )
            } else {
                val listOfTemporaryEvaluationEvalMovements =
                    evaluationsEvalMovementsVM.getEvaluationsEvalMovementsBasedOnIdVM(
                        evaluation.evaluations_id
                    )

                listOfEvaluationEvalMovements.addAll(
                    listOfTemporaryEvaluationEvalMovements.sortedByDescending { it.evaluation_eval_movement_id }
                )
                // Positions 4 and 5 are swapped after the descending sort: ids 10 down to 1 give
                // 10,9,8,7,6,5,4 and become 10,9,8,7,5,6,4. This needs at least six rows or
                // indexing throws.
                val tempBk = listOfEvaluationEvalMovements[5]
                val tempBk2 = listOfEvaluationEvalMovements[4]
                listOfEvaluationEvalMovements[4] = tempBk
                listOfEvaluationEvalMovements[5] = tempBk2
            }
            // One movement lookup per row, in row order, so listOfEvalMovement and
            // listOfPreferences stay aligned with listOfEvaluationEvalMovements.
            for (movements in listOfEvaluationEvalMovements) {
                listOfPreferences.add(movements.is_preferred)
                listOfEvalMovement.add(evalMovementsVM.getEvalMovementsBasedOnIdVM(movements.eval_movement_id))
            }

            // The adapter gets the movements first and then the preferred flags for the same
            // positions.
            evaluationMovementsListAdapter?.updateList(listOfEvalMovement)
            evaluationMovementsListAdapter?.setSelectionList(listOfPreferences)
            val numberOfPreferredMovements =
                evaluationsEvalMovementsVM.getTheNumberOfPreferredMovementsVM(
                    evaluation.evaluations_id
                )
            // The count is read inside the coroutine, but the button change is posted 200 ms later
            // on the main thread.
            val handlerSetVisibility = Handler()
            handlerSetVisibility.postDelayed(
                {
                    setNextButtonVisibilityBasedOnNumberOfMovements(
                        numberOfPreferredMovements
                    )
                },
                200
            )
        }
    }

    override fun onDestroyView() {
        // Removing the pending runnable before the view goes away stops a debounced load from
        // starting against a destroyed view.
        handlerBpList.removeCallbacks(runnableBpList)
        super.onDestroyView()
        // Dropping the adapter and binding releases references to the destroyed view hierarchy.
        evaluationMovementsListAdapter = null
        fragmentBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared ViewModel reference is cleared only when the fragment itself is destroyed,
        // not when its view is.
        mEvaluationDetailVM = null
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.nextPageButton -> {
                KotlinLogger.logInfo("$TAG the button to go to the preferences was pressed")
                mEvaluationDetailVM?.hasOpenedEvaluationMovements = false
                Utils.playSfxSound(
                    requireContext(), R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // The four output lists are cleared so pressing next again does not append
                // duplicates.
                mEvaluationDetailVM?.selectedMovementsWithAbbreviation?.clear()
                mEvaluationDetailVM?.selectedMovements?.clear()
                mEvaluationDetailVM?.selectedMovementsID?.clear()
                mEvaluationDetailVM?.selectedMovementsGraphLimit?.clear()
                // Both !! operators throw if the adapter has already been released in
                // onDestroyView.
                val temporaryArray = evaluationMovementsListAdapter?.getTheListOfPreferredMovements()!!
                val selectedList = evaluationMovementsListAdapter?.selectionList!!
                if (temporaryArray.size > 0) {
                    for (i in temporaryArray.indices) {
                        // Position i is read in the adapter list, its selection list and
                        // listOfEvaluationEvalMovements, so the four shared lists get one entry
                        // each per selected movement, in display order.
                        if (selectedList[i]) {
                            mEvaluationDetailVM?.selectedMovementsWithAbbreviation?.add(
                                temporaryArray[i].movement_code + "_abbreviation"
                            )
                            mEvaluationDetailVM?.selectedMovements?.add(temporaryArray[i].movement_code!!)
                            mEvaluationDetailVM?.selectedMovementsID?.add(temporaryArray[i].movement_id)
                            mEvaluationDetailVM?.selectedMovementsGraphLimit?.add(
                                listOfEvaluationEvalMovements[i].eval_movement_graph_limit
                            )
                        }
                    }
                }
                val handler = Handler()
                // After 150 ms the nav host is looked up by detailNavFragment in the grandparent
                // fragment's child manager. If it is not found, no navigation happens.
                handler.postDelayed(Runnable {
                    val fragment =
                        this.parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(
                            R.id.detailNavFragment
                        )
                    fragment?.findNavController()
                        ?.navigate(R.id.evaluationMovementsPreferences)
                }, 150)
            }
        }
    }
}
