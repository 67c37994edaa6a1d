/*
 * Lists the saved sequences, lets the user mark one and shares that choice through
 * ExerciseDetailViewModel, shows an offline banner, and reloads network data on refresh. onCreate
 * starts a coroutine that copies every saved sequence into listOfSavedSequences and adds one false
 * flag per entry. The adapter is filled by that coroutine and again by a 500 ms delayed post from
 * onViewCreated. The refresh button spins an animation, fires NetworkViewModel requests, and 5
 * seconds later stops the animation and asks the grandparent fragment to show sequences.
 * onDestroyView cancels both pending runnables before releasing the binding and view-model
 * references.
 */
package it.dorriza.euleriaapp.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.SavedSequenceListAdapter
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.data.SavedSequenceTable
import it.dorriza.euleriaapp.data.SavedSequenceViewModel
import it.dorriza.euleriaapp.data.SavedSequenceViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentSequencesBinding
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.Locale
import kotlinx.coroutines.launch

class SequencesFragment : Fragment(), View.OnClickListener
{
    // Data binding
    private var fragmentBinding: FragmentSequencesBinding? = null
    // Throws unless called between onCreateView and onDestroyView, because fragmentBinding is null
    // outside that span.
    private val binding get() = fragmentBinding!!
    // View Models
    private val savedSequenceVM: SavedSequenceViewModel by activityViewModels {
        // The factory is built lazily on first access; the cast throws if the fragment has no
        // activity or the application is not a GymApplication.
        SavedSequenceViewModelFactory((activity?.application as GymApplication).database.savedSequenceDao())
    }
    private val ntVW: NetworkViewModel by activityViewModels {NetworkViewModelProvider(activity?.application as GymApplication,NetworkRepository())}
    // Set in onViewCreated and nulled in onDestroyView; timeoutScanRunnable2 and onClick
    // dereference it with !!.
    private var mUserInformation: UserDetailListViewModel? = null
    private var mExerciseInformation: ExerciseDetailViewModel? = null
    private val lsVM : LoginSessionViewModel by activityViewModels {
        LoginSessionViewModelFactory(
            (activity?.application as GymApplication).database.loginSessionDao()
        )
    }
    // Adapter and animation
    private var savedSequenceListAdapter : SavedSequenceListAdapter? = null
    private lateinit var moveAnimation : Animation
    // Timeout and handler
    private val timeoutScan = Handler()
    // Runs 5 s after a refresh click; the login role decides which grandparent type is expected,
    // and the cast throws if the fragment is nested under a different parent.
    private val timeoutScanRunnable2 = Runnable {
        stopRefreshAnimation()
        if(mUserInformation!!.isLoggedAsProfessional())
            {
                val pm : MainActivityStartFragment = parentFragment?.parentFragment as MainActivityStartFragment
                pm.goToSequences()
            }
        else
            {
                val pm : PatientMainActivityFragment = parentFragment?.parentFragment as PatientMainActivityFragment
                pm.onSequencesButtonPressed()
            }
    }

    private val saveSequenceAdapterHandler = Handler()
    // Shared by the onCreate coroutine and the delayed post in onViewCreated, so it may run twice;
    // each run passes whatever the two lists hold at that moment.
    private val saveSequenceAdapterRunnable = Runnable {
        // Fill the adapter with the saved sequences
        savedSequenceListAdapter?.setList(listOfSavedSequences)
        // Fill the initial list of selected elements
        savedSequenceListAdapter?.setSelectionList(initialSelectionList)

        //Create the recycler view layout
        val linearLayoutManager = LinearLayoutManager(context)
        // The safe calls skip the recycler when no binding exists, for example when onCreate's
        // coroutine finishes before onCreateView; the later delayed post then attaches it.
        fragmentBinding?.sequencesRecycler?.layoutManager = linearLayoutManager
        fragmentBinding?.sequencesRecycler?.adapter = savedSequenceListAdapter
    }

    private val TAG = SequenceQueueFragment::class.java.simpleName
    // Parallel lists: initialSelectionList holds one flag per sequence at the same index.
    private val listOfSavedSequences : ArrayList<SavedSequenceTable> = ArrayList()
    private val initialSelectionList : ArrayList<Boolean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Entries are appended, not replaced, and this runs once per fragment instance in
            // onCreate.
            listOfSavedSequences.addAll(savedSequenceVM.getAllTheSavedSequenceVM())
            for(t in listOfSavedSequences)
            {
                initialSelectionList.add(false)
            }
            saveSequenceAdapterRunnable.run()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Initialize data binding
        fragmentBinding = FragmentSequencesBinding.inflate(inflater, container, false)
        return binding.root
    }
    @SuppressLint("FragmentLiveDataObserve")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment to the layout's data binding as sequencesF.
        binding.sequencesF = this
        // Get information about user
        mUserInformation = ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]
        // Notify whenever a patient's sequence has been selected
        mExerciseInformation = ViewModelProvider(requireActivity())[ExerciseDetailViewModel::class.java]

        savedSequenceListAdapter = SavedSequenceListAdapter()

        //Set on click listener
        savedSequenceListAdapter!!.itemClickListener = { selectedMovement, viewHolder, pos ->
            // Mark the selected sequence and share it
            val tools = selectedMovement.tools!!.split(",")
            Log.d("theTools",tools.toString())
            KotlinLogger.logInfo("$TAG a sequence was selected")
            viewHolder.adapterReference.updateSelectionList(pos,true)
            viewHolder.setSelectedUI(tools)
            mExerciseInformation?.selectedSavedSequence?.postValue(selectedMovement)

            // Reset the UI of the other sequences
            var i = 0
            val totalSize = savedSequenceListAdapter?.itemCount!!
            if (totalSize > 0) {
                // Visits positions 0 to totalSize-1. findViewHolderForAdapterPosition returns null
                // for rows that are not laid out, so only those rows are reset here.
                do {
                    val position = i
                    i++
                    val holder = fragmentBinding?.sequencesRecycler?.findViewHolderForAdapterPosition(
                        position
                    )
                    // Skips the clicked row so it keeps the selected look set above.
                    if (holder != null && position!=(viewHolder.adapterPosition)) {
                        // Access the properties of the SavedSequenceViewHolder
                        val p = holder as SavedSequenceListAdapter.SavedSequenceViewHolder
                        val heatBox = p.adapterReference.getListOfSavedSequence()
                        // Reads the tools of the holder's own sequence to rebuild its normal look;
                        // a null tools value throws.
                        val tl = heatBox[p.adapterPosition].tools!!.split(",")
                        p.setNormalUI(tl)
                    }
                } while (i < totalSize)
            }
        }

        // Check if the user is connected by the internet or not
        ntVW.isConnectionOn().observe(viewLifecycleOwner) {
            //  If the connection is on
            if (it)
                {
                    // The offline banner is visible only while the connection LiveData reports
                    // false.
                    binding.offlineCostraint.visibility = View.GONE
                }
            else
                {
                    binding.offlineCostraint.visibility = View.VISIBLE
                }
        }

        // The list is filled by the coroutine started in onCreate; after 500 ms the adapter takes
        // whatever entries and flags that load has added by then, and it is filled again when the load ends.
        saveSequenceAdapterHandler.postDelayed(saveSequenceAdapterRunnable,500)

        // Observe the name and surname of a client and set the to the view
        mUserInformation?.mUserNameAndSurname?.observe(viewLifecycleOwner)
        {
            // An empty name means no client is chosen, so the generic title is shown and the name
            // field is hidden.
            if(it!="")
            {
                fragmentBinding?.programsTitle?.text = resources.getString(R.string.programsFor)
                fragmentBinding?.nameAndSurnameOfSeq?.visibility = View.VISIBLE
                fragmentBinding?.nameAndSurnameOfSeq?.text = mUserInformation?.mUserNameAndSurname?.value

            }
            else
            {
                fragmentBinding?.programsTitle?.text = resources.getString(R.string.programs)
                fragmentBinding?.nameAndSurnameOfSeq?.visibility = View.GONE
            }
        }

        // Set button listener
        fragmentBinding?.refreshButtonInSequences?.setOnClickListener(this)
    }



    override fun onDestroyView()
    {
        // Clears the shared selection so a recreated view starts with no sequence chosen.
        mExerciseInformation?.selectedSavedSequence?.value = null
        // The pending callbacks are removed before the references are nulled; a runnable that
        // fired later would otherwise hit a null binding or mUserInformation.
        timeoutScan.removeCallbacks(timeoutScanRunnable2)
        saveSequenceAdapterHandler.removeCallbacks(saveSequenceAdapterRunnable)
        // Consider not null the binding class only between onCreateView and ViewDestroyed
        super.onDestroyView()
        savedSequenceListAdapter = null
        fragmentBinding = null
        mExerciseInformation = null
        mUserInformation = null
    }

    // Only the refresh button is registered to this listener.
    override fun onClick(v: View?)
    {
        when(v?.id)
        {
            R.id.refreshButtonInSequences -> {
                // The rotate animation is loaded again on each click and replaces the button's
                // background with the loading drawable.
                moveAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate)
                binding.refreshButtonInSequences.background =  resources.getDrawable(R.drawable.loading1,context?.theme)
                binding.refreshButtonInSequences.startAnimation(moveAnimation)

                // The patient list is requested only for professional accounts; saved sequences
                // and exercises are requested for every user.
                if(mUserInformation!!.isLoggedAsProfessional())
                {
                    // lsVM.logSession must be set; the !! throws otherwise.
                    ntVW.getPatients2(lsVM.logSession!!, Locale.getDefault().language)
                }

                ntVW.getSavedSequenceNT(lsVM.logSession!!)
                ntVW.getExercises2(lsVM.logSession!!)
                // Each click posts a new timeout without removing earlier ones, so two clicks
                // within 5 s run the timeout twice.
                timeoutScan.postDelayed(timeoutScanRunnable2, 5000)
            }
        }
    }

    // Undoes the click's visuals by clearing the rotation and restoring the refresh drawable. It
    // uses binding, so it must run while the view exists.
    private fun stopRefreshAnimation()
    {
        binding.refreshButtonInSequences.clearAnimation()
        binding.refreshButtonInSequences.background =  resources.getDrawable(R.drawable.refresh,context?.theme)
    }
}
