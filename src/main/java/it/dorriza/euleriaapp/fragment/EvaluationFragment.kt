/*
 * Shows a selectable list of evaluations, grouped into range of motion, balance and force
 * sections, and routes each tap to the matching detail screen. onCreate starts a coroutine that
 * loads the rows through database-backed view models. onViewCreated waits for that job, then fills
 * the adapter, so the list is built only from loaded data. A tap stores the chosen entity in the
 * activity-scoped EvaluationsDetailsViewModel and navigates a detail nav host two fragment levels
 * up. Flags in that view model make only the first range of motion or force tap navigate; balance
 * taps and onDestroyView clear them.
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
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.BodyPartsListAdapter
import it.dorriza.euleriaapp.adapter.BodyPartsListItem
import it.dorriza.euleriaapp.adapter.ListItemDeviceInfoDecorator
import it.dorriza.euleriaapp.data.BalanaceEvaluationsPrefrencesViewModel
import it.dorriza.euleriaapp.data.BalanaceEvaluationsPrefrencesViewModelFactory
import it.dorriza.euleriaapp.data.BalanceEvaluationsTable
import it.dorriza.euleriaapp.data.BalanceEvaluationsViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsViewModelFactory
import it.dorriza.euleriaapp.data.EvalBodyParts
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModel
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsEvalMovementsViewModel
import it.dorriza.euleriaapp.data.EvaluationsEvalMovementsViewModelFactory
import it.dorriza.euleriaapp.data.ProductDynamometer
import it.dorriza.euleriaapp.data.ProductDynamometerViewModel
import it.dorriza.euleriaapp.data.ProductDynamometerViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTable
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTableViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentEvaluationBinding
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every view model obtained with activityViewModels or ViewModelProvider(requireActivity()) is
 * scoped to the activity. Other fragments in that activity therefore see the same selections and
 * flags.
 */
class EvaluationFragment : Fragment() {

    private val TAG = EvaluationFragment::class.java.simpleName
    /**
     * The factory lambda runs on first access of the property. It casts the activity's application
     * to GymApplication, so it needs the fragment to be attached.
     */
    private val evalBodyPartsVM: EvalBodyPartsViewModel by activityViewModels {
        val dorrizaApp = activity?.application as GymApplication
        EvalBodyPartsViewModelFactory(dorrizaApp.database.evalBodyPartsDao())
    }
    private var fragmentBinding: FragmentEvaluationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window fragmentBinding is
     * null and the `!!` throws.
     */
    private val binding get() = fragmentBinding!!
    private var bodyPartsListAdapter: BodyPartsListAdapter? = null
    private val listHandler = Handler()
    /**
     * The three source lists are filled once per fragment instance by the onCreate coroutine. They
     * keep their contents when the view is recreated.
     */
    private var listOfBodyParts  = ArrayList<EvalBodyParts>()
    private var listOfStrenghtBodyParts  = ArrayList<StrengthEvaluationBodyPartTable>()
    /**
     * Mixes section headers (ListItemDeviceInfoDecorator) and rows (BodyPartsListItem); its
     * indices are the adapter positions.
     */
    private var listOfItems = arrayListOf<Any>()
    private var mUserInformation: UserDetailListViewModel? = null
    /**
     * Set in onViewCreated and nulled in onDestroyView, so it is non-null only while the view
     * exists.
     */
    internal var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null
    private val ntVW: NetworkViewModel by activityViewModels(factoryProducer =
    {
        val dorrizaApp = activity?.application as GymApplication
        NetworkViewModelProvider(dorrizaApp, NetworkRepository())
    })

    private val strengthEvalBPVM: StrengthEvaluationBodyPartTableViewModel by activityViewModels{
        val dorrizaApp = activity?.application as GymApplication
        StrengthEvaluationBodyPartTableViewModelFactory(dorrizaApp.database.strengthEvalBodyPartDao())
    }

    private val strengthEvalTestVM: StrengthEvaluationTestTableViewModel by activityViewModels{
        val dorrizaApp = activity?.application as GymApplication
        StrengthEvaluationTestTableViewModelFactory(dorrizaApp.database.strengthEvalTestDao())
    }

    private val balanceEvaluationsVM: BalanceEvaluationsViewModel by activityViewModels{
        val dorrizaApp = activity?.application as GymApplication
        BalanceEvaluationsViewModelFactory(dorrizaApp.database.balanceEvaluationsDao())
    }

    private val evaluationsEvalMovementsVM: EvaluationsEvalMovementsViewModel by activityViewModels{
        val dorrizaApp = activity?.application as GymApplication
        EvaluationsEvalMovementsViewModelFactory(dorrizaApp.database.evaluationsEvalMovementsDao())
    }

    private val productDynamometerVM: ProductDynamometerViewModel by activityViewModels{
        val dorrizaApp = activity?.application as GymApplication
        ProductDynamometerViewModelFactory(dorrizaApp.database.productDynamometerDao())
    }

    internal val balanaceEvaluationsPrefrencesVM: BalanaceEvaluationsPrefrencesViewModel by activityViewModels{
        val dorrizaApp = activity?.application as GymApplication
        BalanaceEvaluationsPrefrencesViewModelFactory(dorrizaApp.database.balanceEvaluationsPreferencesDao())
    }

    private var listOfDynamometers: List<ProductDynamometer> = listOf()
    private var listOfBalanceEvaluations = ArrayList<BalanceEvaluationsTable>()
    /**
     * Lets the view coroutine suspend until loading has finished before it builds the list.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Launched in the fragment's lifecycleScope rather than the view's, so loading runs once
        // per fragment and is not repeated when the view is recreated. The lists are appended to,
        // not replaced.
        loadJob = lifecycleScope.launch{

            listOfBodyParts.addAll(evalBodyPartsVM.getAllEvalBodyPartsVM())

            listOfStrenghtBodyParts.addAll(strengthEvalBPVM.getAllStrengthEvaluationBodyParts())

            listOfBalanceEvaluations.addAll(balanceEvaluationsVM.getAllEvaluationsVM())

            listOfDynamometers = productDynamometerVM.getAllDynamometers()!!
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentBinding = FragmentEvaluationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData expressions in the layout follow the view lifecycle; `evaluation` exposes
        // this fragment to the layout's bindings.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.evaluation = this
        evaluationsDetailsVM =
            ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        mUserInformation =
            ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)


        // The name label is hidden only when the value equals the empty string; any other value is
        // shown as text.
        if (mUserInformation?.mUserNameAndSurname?.value == "") {
            fragmentBinding?.patientFirstAndLastName?.visibility = View.GONE

        } else {
            fragmentBinding?.patientFirstAndLastName?.visibility = View.VISIBLE
            fragmentBinding?.patientFirstAndLastName?.text =
                mUserInformation?.mUserNameAndSurname?.value!!

        }

        /*Body Parts Recycler View Code*/
        bodyPartsListAdapter = BodyPartsListAdapter()

        // The list is built once, after the onCreate coroutine has finished loading the rows.
        // Sections always come in this order: range of motion, balance, force.
        viewLifecycleOwner.lifecycleScope.launch {
            // Returns at once if loading already finished, and suspends until completion
            // otherwise. A null job skips the wait.
            loadJob?.join()
            // The fragment-scoped lists survive view recreation, so clearing here stops a second
            // onViewCreated from duplicating every section.
            listOfItems.clear()
            // Each Utils module flag controls a whole section. When a flag is false, both the
            // header and its rows are left out.
            if(Utils.hasRomModule) {
                val romTitle = this@EvaluationFragment.resources.getString(R.string.range_of_motion)
                // The header is a plain decorator item, while each row wraps its entity in
                // BodyPartsListItem. The click handler later branches on that wrapped entity's
                // type.
                listOfItems.add(ListItemDeviceInfoDecorator(romTitle))
                listOfBodyParts.forEach { bodyPart ->
                    listOfItems.add(BodyPartsListItem(bodyPart))
                }
            }


            if(Utils.hasBalanceModule) {
                val balanceTitle = this@EvaluationFragment.resources.getString(R.string.balance)
                listOfItems.add(ListItemDeviceInfoDecorator(balanceTitle))
                listOfBalanceEvaluations.forEach { balanceEvaluation ->
                    listOfItems.add(BodyPartsListItem(balanceEvaluation))

                }
            }

            if(Utils.hasForceModule) {

                val forceTitle = this@EvaluationFragment.resources.getString(R.string.force)
                listOfItems.add(ListItemDeviceInfoDecorator(forceTitle))
                listOfStrenghtBodyParts.forEach { bodyPart ->
                    listOfItems.add(BodyPartsListItem(bodyPart))
                }
            }

            // The selection list gets one false per item, headers included, so its indices line up
            // with adapter positions. Example: one header and three rows give four entries,
            // indices 0 to 3.
            val listItemCount = listOfItems.count()
            val selectionList = ArrayList<Boolean>()
            if (listItemCount > 0){

                for(item in 1..listItemCount){
                    selectionList.add(false)
                }
            }
            // The items are set before the selection list so the adapter receives both for the
            // same positions.
            bodyPartsListAdapter?.updateList(listOfItems)
            bodyPartsListAdapter?.setSelectionList(selectionList)


        }

        // Items flow left to right and wrap onto new lines; STRETCH makes items in a line share
        // its height.
        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.alignItems = AlignItems.STRETCH
        fragmentBinding?.evaluationJointsRecycler?.layoutManager = layoutManager
        fragmentBinding?.evaluationJointsRecycler?.adapter = bodyPartsListAdapter!!

        // The adapter calls this with the tapped item, its view holder and its adapter position.
        bodyPartsListAdapter?.itemClickListener = { bodyPart, selectedHolder, position ->
            when(bodyPart.getBodyPart()){
                is EvalBodyParts -> {
                    // Only the first range of motion tap after a reset navigates. Later taps just
                    // replace the selected body part in the shared view model, which the open
                    // detail screen can read.
                    if (!evaluationsDetailsVM?.hasOpenedEvaluationMovements!!){
                        evaluationsDetailsVM?.hasOpenedEvaluationMovements = true
                        // The detail nav host is searched for in the grandparent's child fragment
                        // manager. If it is not found, nothing navigates, but the selection below
                        // is still recorded.
                        val nextFragMovements = this.parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.detailNavFragment)
                        if (nextFragMovements != null)
                            nextFragMovements.findNavController().navigate(R.id.evaluationMovementsFragment)
                    }

                    KotlinLogger.logInfo(TAG +" rom evaluation selected "+(bodyPart.getBodyPart() as EvalBodyParts).body_part_code)
                    evaluationsEvalMovementsVM.updateEvaluationsAllEvalMovementsPreferredVM()
                    evaluationsDetailsVM?.setSelectedBodyPart(bodyPart.getBodyPart() as EvalBodyParts)
                }
                is StrengthEvaluationBodyPartTable -> {
                    // Same first-tap rule as range of motion, with a separate flag, so switching
                    // from range of motion to force navigates once more.
                    if (!evaluationsDetailsVM?.hasOpenedEvaluationMuscles!!){
                        evaluationsDetailsVM?.hasOpenedEvaluationMuscles = true
                        val nextFragMuscles = this.parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.detailNavFragment)
                        if (nextFragMuscles != null)
                            nextFragMuscles.findNavController().navigate(R.id.evaluationStrengthMusclesFragment)
                    }

                    KotlinLogger.logInfo(TAG +" force evaluation selected "+(bodyPart.getBodyPart() as StrengthEvaluationBodyPartTable).code)
                    strengthEvalTestVM.updateAllPreferenceBasedOnBodyPart()
                    evaluationsDetailsVM?.setSelectedStrengthBodyPart(bodyPart.getBodyPart() as StrengthEvaluationBodyPartTable)
                }
                is BalanceEvaluationsTable -> {

                    // Clearing both flags makes the next range of motion or force tap navigate
                    // again, away from the balance preferences screen.
                    evaluationsDetailsVM?.hasOpenedEvaluationMovements = false
                    evaluationsDetailsVM?.hasOpenedEvaluationMuscles = false

                    KotlinLogger.logInfo(TAG +" balance evaluation selected "+(bodyPart.getBodyPart() as BalanceEvaluationsTable))
                    evaluationsDetailsVM?.balanceEvaluation = bodyPart.getBodyPart() as BalanceEvaluationsTable

                    // Preferences are reloaded into the shared list, cleared first so entries do
                    // not accumulate. Navigation waits until loading completes, so the preferences
                    // screen opens with the list filled. Unlike the other types, every balance tap
                    // navigates.
                    lifecycleScope.launch {
                        evaluationsDetailsVM?.listOfBalanceEvalPreferences?.clear()
                        evaluationsDetailsVM?.listOfBalanceEvalPreferences?.addAll(balanaceEvaluationsPrefrencesVM.getAllPreferences())

                        val supportFragmentManager = this@EvaluationFragment.parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.detailNavFragment)
                        if (supportFragmentManager != null)
                            supportFragmentManager.findNavController().navigate(R.id.balanceEvaluationsPreferencesFragment)
                    }
                }
            }

            //Update Selection List
            selectedHolder.setSelectionUI()
            selectedHolder.adapterReference.updateSelectionList(position, true)

            for (i in 0 until bodyPartsListAdapter?.itemCount!!){
                // Only holders currently laid out are returned; off-screen positions give null and
                // are skipped. Every visible row other than the tapped one is reset to its normal
                // look, and headers are left untouched.
                val viewHolder = fragmentBinding?.evaluationJointsRecycler?.findViewHolderForAdapterPosition(i)
                viewHolder?.let {holder ->
                    if(i != selectedHolder.adapterPosition) {
                        if(holder is BodyPartsListAdapter.BodyPartsViewHolder)
                            holder.setNormalUI()
                        else if(holder is BodyPartsListAdapter.BodyPartsDecoratorViewHolder) {

                        }
                    }
                }
            }


        }

        /*Offline System UI*/
        ntVW.isConnectionOn.observe(viewLifecycleOwner, Observer { isConnected ->
            if(isConnected)
                // The offline banner is shown whenever the connectivity LiveData reports false and
                // hidden when it reports true.
                binding.offlineCostraint.visibility = View.GONE
            else
                binding.offlineCostraint.visibility = View.VISIBLE
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any callbacks or messages still queued on listHandler.
        listHandler.removeCallbacksAndMessages(null)
        // Resetting the flags means the first tap in the next view instance navigates to its
        // detail screen again.
        evaluationsDetailsVM?.hasOpenedEvaluationMovements = false
        evaluationsDetailsVM?.hasOpenedEvaluationMuscles = false
        // Releases references tied to this view. After this, the binding getter throws until
        // onCreateView runs again.
        bodyPartsListAdapter = null
        fragmentBinding = null
        mUserInformation = null
        evaluationsDetailsVM = null
    }
}
