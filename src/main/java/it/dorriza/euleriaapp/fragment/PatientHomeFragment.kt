/*
 * Shows the completed exercise results of the client whose id `ntVW` returns, grouped by session
 * day with the newest day first. `onViewCreated` sets up observers. Connectivity shows or hides an
 * offline banner. Each emission of results is grouped by `toMap`, flattened into header, result
 * and decorator items, and passed to the adapter with an all-false selection list. Clicking a
 * result copies its fields into the activity-scoped `ExerciseDetailViewModel`, navigates the
 * nested detail host and marks only that row as selected. The binding exists only between
 * `onCreateView` and `onDestroyView`, so later callbacks reach it through `fragmentBinding?`.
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
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.DecoratorItem
import it.dorriza.euleriaapp.adapter.HeaderItem
import it.dorriza.euleriaapp.adapter.ListItem
import it.dorriza.euleriaapp.adapter.ListItemPatientHome
import it.dorriza.euleriaapp.adapter.PatientHomeListAdapter
import it.dorriza.euleriaapp.data.ResultsExercises
import it.dorriza.euleriaapp.data.ResultsExercisesViewModel
import it.dorriza.euleriaapp.data.ResultsExercisesViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentPatientHomeBinding
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import java.util.Date
import java.util.TreeMap

class PatientHomeFragment : Fragment() {
    private var mExerciseInformation: ExerciseDetailViewModel? = null
    private var mDataViewModel: DataViewModel? = null


    /**
     * Non-null view of `fragmentBinding`; it throws if read before `onCreateView` or after
     * `onDestroyView`.
     */
    private val binding: FragmentPatientHomeBinding
        get() = this.fragmentBinding!!

    private var fragmentBinding: FragmentPatientHomeBinding? = null

    private val TAG = PatientHomeFragment::class.java.simpleName


    private val patientHomeAdapter by lazy {
        PatientHomeListAdapter()
    }

    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance; the
     * factory is used only when that instance is first created.
     */
    private val ntVW: NetworkViewModel by activityViewModels {
        NetworkViewModelProvider(
            activity?.application as GymApplication,
            NetworkRepository()
        )
    }


    private val resultsExercisesViewModel: ResultsExercisesViewModel by activityViewModels {
        ResultsExercisesViewModelFactory(
            (activity?.application as GymApplication).database.resultsExercisesDao())
    }

    /**
     * Reused across emissions and cleared at the start of each, so the adapter only ever gets the
     * latest results.
     */
    private var items: ArrayList<ListItem> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding =
            FragmentPatientHomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(this.context)
        binding.apply {
            // Setting the lifecycle owner lets the layout's bindings follow `LiveData`, and
            // `patientHome` gives the layout access to this fragment.
            lifecycleOwner = viewLifecycleOwner
            patientHome = this@PatientHomeFragment
        }

        // Both are fetched from the activity's store, so the values set here are seen by the other
        // screens of that activity.
        mExerciseInformation = ViewModelProvider(requireActivity()).get(ExerciseDetailViewModel::class.java)
        mDataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)

        ntVW.isConnectionOn().observe(viewLifecycleOwner,{
            status ->
            if (status){
                binding.offlineCostraint.visibility = View.GONE
            }else{
                binding.offlineCostraint.visibility = View.VISIBLE
            }
        })

        // Every new results list rebuilds the whole item list rather than patching it.
        resultsExercisesViewModel.readUserRelatedData(ntVW.getIdClient())
            .observe(viewLifecycleOwner,{resultsList->
                items.clear()
                val resutsMap = toMap(resultsList)

                var cont = 0

                val set: Set<Date> = resutsMap.keys
                // `TreeMap` keys come out ascending, so sorting them in descending order puts the
                // most recent day at the top.
                val dateList: List<Date> = set.sortedDescending()

                for (data in dateList){
                    val dataString:String = data.toLocaleString()
                    // Drops the last eight characters of the locale-formatted date before it is
                    // used as the header label.
                    val dst = dataString.dropLast(8)
                    val head  = HeaderItem(dst)
                    items.add(
                        head
                    )
                    cont++

                    for (elem:ResultsExercises in resutsMap[data]!!){
                        val patientHomeListItem: ListItemPatientHome = ListItemPatientHome(elem)
                        items.add(patientHomeListItem)
                    }

                    // A `DecoratorItem` closes each day's group, so each day adds one header, its
                    // results and one decorator.
                    items.add(DecoratorItem())
                }
                patientHomeAdapter.updateList(items)
                // Builds one `false` per adapter position, headers and decorators included, so
                // selection indices match adapter positions. For example, two days holding three
                // results give 2 + 3 + 2 = 7 entries. The guard skips the do-while when the list
                // is empty.
                val temp = arrayListOf<Boolean>()
                val sz = items.size
                var i =0
                if(sz>0){
                    do{
                        temp.add(false)
                        ++i
                    }while (i<sz)
                }
                // Switches between the list and the empty layout, and publishes in the shared view
                // model whether any exercise has been done.
                if (patientHomeAdapter.itemCount > 0) {
                    fragmentBinding?.relativeLayoutPatientHome?.visibility = View.VISIBLE
                    fragmentBinding?.noActivitiesLAyout?.visibility = View.GONE
                    view.invalidate()
                    view.refreshDrawableState()
                    mExerciseInformation?.hasPatentDoneExercises?.value = true
                } else if (patientHomeAdapter.itemCount == 0) {
                    mExerciseInformation?.hasPatentDoneExercises?.value = false
                    fragmentBinding?.relativeLayoutPatientHome?.visibility = View.GONE
                    fragmentBinding?.noActivitiesLAyout?.visibility = View.VISIBLE
                    view.invalidate()
                    view.refreshDrawableState()
                }
                // Set after `updateList`, so its size matches the new item count.
                patientHomeAdapter.setSelectionList(temp)
            })
        // `ex1` is the clicked result and `it2` its view holder. Navigation happens only if the
        // detail host is found in the grandparent's child fragment manager. The fields below are
        // force-unwrapped, so every one must be non-null.
        patientHomeAdapter.itemClickListener = { ex1, it2, position ->
            parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.patientDetailNavFragment)
                ?.let { fragment ->
                    fragment.findNavController().navigate(R.id.completedExerciseDetailsFragment)
                }
            KotlinLogger.logInfo(TAG + " a done exercise was clicked to see it's details")

            mExerciseInformation?.setDateOfExecution(ex1.dataSessione!!)
            mExerciseInformation?.setScore(ex1.score!!)
            mExerciseInformation?.setPainScore(ex1.dolore!!)
            mExerciseInformation?.setNumberOfRepetitions(ex1.ripetizioni!!)
            mExerciseInformation?.setDoneRepetition(ex1.ripetizioniFatte!!)
            mExerciseInformation?.setName(ex1.nomeEsercizio!!)
            mExerciseInformation?.setMovement(ex1.movimento!!)
            mExerciseInformation?.setImage(ex1.exCode!!)

            it2.adapterReference.updateSelectionList(it2.adapterPosition, true)
            it2.changeToUISelected()

            // Deselect every other visible exercise row
            var i = 0
            val x = patientHomeAdapter.itemCount
            patientHomeAdapter.getList()
            if(x>0)
            do{
                // Returns null for positions that are not laid out, so only visible rows are
                // deselected here; the others rely on the adapter's selection list.
                val holder = binding.recyclerViewPatientHome.findViewHolderForAdapterPosition(i)
                // Only view type 1 is cast to `ItemViewHolder`, so header and decorator holders
                // are skipped.
                if (holder!=null && i!=it2.adapterPosition && holder.itemViewType == 1)
                (holder as PatientHomeListAdapter.ItemViewHolder).changeToUINotSelected()
                ++i
            }while (i<x)
        }

        binding.patientTextView.text = ntVW.getNameAndSurname()

        binding.recyclerViewPatientHome.layoutManager = layoutManager
        binding.recyclerViewPatientHome.adapter = patientHomeAdapter
        // While loading, both content layouts are hidden and only the loader shows.
        mDataViewModel?.showProgressBar?.observe(viewLifecycleOwner,{showProgress->
            if (showProgress){
                fragmentBinding?.loaderLayout?.visibility = View.VISIBLE
                fragmentBinding?.relativeLayoutPatientHome?.visibility = View.GONE
                fragmentBinding?.noActivitiesLAyout?.visibility = View.GONE
            }else{
                // Hides the loader 5000 ms after loading ends. Content visibility was already set
                // by the results observer. The null-checked binding does nothing if the view has
                // been destroyed by then.
                Handler().postDelayed({
                    fragmentBinding?.loaderLayout?.visibility = View.GONE
                    view.invalidate()
                    view.refreshDrawableState()
                }, 5000)
            }
        })

    }

    // Groups the results by the day of their session
    private fun toMap(results: List<ResultsExercises>) : Map<Date, List<ResultsExercises>>{
        // Date keys are parsed from `MM/dd/yyyy` with no time, so all results from the same day
        // get equal keys and share one list, and the `TreeMap` keeps the days in order.
        val map: MutableMap<Date,MutableList<ResultsExercises> > = TreeMap()
        for (res in results){
            val date = executionDateFormatter(res.dataSessione!!)
            // The lookup works because `Date` equality compares the time value, not the instance.
            var list =  map.get(Date(date))
            if(list == null){
                list = arrayListOf()
                map.set(Date(executionDateFormatter(res.dataSessione!!)),list)
            }
            list.add(res)
        }
        return map
    }

    /**
     * Turns the part before `T` from `yyyy-MM-dd` into `MM/dd/yyyy`, the form the `Date(String)`
     * constructor accepts. Input with fewer than three dash-separated parts throws
     * `IndexOutOfBoundsException`.
     */
    private fun executionDateFormatter(date: String): String {
        val split = date.split("T")
        val otherSplit = split[0].split("-")
        val month = otherSplit[1]
        val day = otherSplit[2]
        val year = otherSplit[0]
        return month + "/" + day + "/" + year
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may live on, for example on the
        // back stack.
        fragmentBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the references to the shared view models; they are fetched again in
        // `onViewCreated`.
        mExerciseInformation = null
        mDataViewModel = null
    }
}
