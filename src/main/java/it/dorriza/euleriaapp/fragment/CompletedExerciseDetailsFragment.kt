/*
 * Shows the details of one completed exercise and, on a button press, switches the patient screens
 * back to the exercise list. Once the view exists, it fetches three activity-scoped view models
 * and observes the exercise one's LiveData fields, writing each new value into the bound views.
 * The click handler reaches two levels up the fragment tree and drives two separate navigation
 * hosts.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.ResultsViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentCompletedExerciseDetailsBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class CompletedExerciseDetailsFragment : Fragment(), View.OnClickListener {

    private val TAG = CompletedExerciseDetailsFragment::class.java.simpleName


    private val mSessionViewModel: ResultsViewModel by activityViewModels {
        ResultsViewModelFactory(
            (activity?.application as GymApplication).database.resultsDao()
        )
    }

    private var timeToDisplay = 0
    private var idSesione = 0
    private var mUserInformation : UserDetailListViewModel? = null
    private var mExerciseInformation : ExerciseDetailViewModel? = null
    private var mDataViewer : DataViewModel? = null
    private var _fragmentBinding : FragmentCompletedExerciseDetailsBinding? = null
    /**
     * Non-null accessor, usable only between onCreateView and onDestroyView, because
     * _fragmentBinding is null outside that span and !! would throw.
     */
    private val binding get() = _fragmentBinding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _fragmentBinding = FragmentCompletedExerciseDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is the listener; onClick tells the buttons apart by view id.
        _fragmentBinding?.goToExercisesCDE?.setOnClickListener(this)
        bindViewModel()


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding and view-model references here lets the destroyed view hierarchy be
        // released; the observers stop as well because they are tied to viewLifecycleOwner.
        _fragmentBinding = null
        mUserInformation = null
        mExerciseInformation = null
        mDataViewer = null
    }

    private fun bindViewModel(){
        // ViewModelProvider scoped to requireActivity returns the instances shared by every
        // fragment of this activity, so values another screen posts into them appear here.
        mDataViewer = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        mExerciseInformation = ViewModelProvider(requireActivity()).get(ExerciseDetailViewModel::class.java)

        mExerciseInformation?.mExerciseName?.observe(viewLifecycleOwner){exName ->
            _fragmentBinding?.titleOfTheExercise?.text = exName
        }

        // A null date is skipped, so the label keeps whatever text it already had.
        mExerciseInformation?.mExerciseDateOfExecution?.observe(viewLifecycleOwner){date ->
            date?.let {

                val data  = Utils.executionDateFormatterPatient(date)
                _fragmentBinding?.dateOfExecution?.text = data
            }
        }


        // One score drives both the bar and the label: a score of 75 sets progress to 75 and shows
        // "75%".
        mExerciseInformation?.mExerciseScore?.observe(viewLifecycleOwner){score ->
                _fragmentBinding?.progressBarCompleteEsDetails?.progress = score
                _fragmentBinding?.exercisesPercentageCompleteEsDetails?.text = "$score%"

        }

        mExerciseInformation?.mExercisePainScore?.observe(viewLifecycleOwner){painScore ->
            _fragmentBinding?.idPain?.text = ": $painScore"
        }

        mExerciseInformation?.mDoneRepetition?.observe(viewLifecycleOwner){ rep ->
            _fragmentBinding?.numberOfDoneRepetitionsCED?.text = ": $rep"

        }

        // This label sits after the done-repetitions label, so 7 done out of 10 reads ": 7" then
        // "/10".
        mExerciseInformation?.mExerciseNumberOfRepetition?.observe(viewLifecycleOwner){ repToDo ->
            _fragmentBinding?.numerOfTodoRepetitiosCDE?.text = "/$repToDo"
        }

        // The exercise image is the drawable named after the exercise with a "_1" suffix
        mExerciseInformation?.mExerciseImage?.observe(viewLifecycleOwner){img ->
            val resID = resources.getIdentifier("${img}_1",
                "drawable", context?.packageName)
            _fragmentBinding?.exerciseImgCompleteExDetails?.setImageDrawable(resources.getDrawable(resID,
                context?.theme))
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.goToExercisesCDE){
            KotlinLogger.logInfo(TAG + TAG+ " the button for new exercises was pressed")
            // Two parent hops lead to the fragment whose child manager holds both nav host
            // fragments; if any hop is missing, the safe calls turn the navigation into a no-op.
            val fragment = parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(
                R.id.patientMenuNavFragment
            )
            fragment?.findNavController()?.navigate(R.id.exerciseFragment2)

            // The detail pane is moved to the exercise queue after the menu pane has gone to the
            // exercise screen, so both hosts change on one click.
            val fragme = parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(
                R.id.patientDetailNavFragment
            )
            fragme?.findNavController()?.navigate(R.id.exerciseQueueFragment2)
        }
    }
}
