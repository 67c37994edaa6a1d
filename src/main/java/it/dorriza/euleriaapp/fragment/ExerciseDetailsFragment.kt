/*
 * Shows one exercise's details and decides whether the coming run counts as a first attempt for
 * the current user. In onViewCreated it gets the activity-scoped ExerciseDetailViewModel and
 * UserDetailListViewModel, writes the exercise name into the title, and then either sets
 * mFirstTime to true directly or asks ResultsViewModel whether this user has already done the
 * exercise. If they have, the fragment shows the stored maximum angle and posts it into
 * mExerciseAngleMax. The start button hands control to the enclosing MainActivityStartFragment
 * through runExercise.
 */
package it.dorriza.euleriaapp.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ExerciseViewModel
import it.dorriza.euleriaapp.data.ExerciseViewModelFactory
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.ResultsViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentExerciseDetailsBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class ExerciseDetailsFragment : Fragment(), View.OnClickListener {

    private val TAG = ExerciseDetailsFragment::class.java.simpleName
    private var _fragmentBinding: FragmentExerciseDetailsBinding? = null

    companion object {
        var EXERCISE_NAME = "nome"
    }

    /**
     * Valid only between onCreateView and onDestroyView, since onDestroyView sets the backing
     * field to null and reading it there throws.
     */
    private val binding get() = _fragmentBinding!!

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance; the
     * factory is built on first access, when the activity is attached.
     */
    private val viewModel: ExerciseViewModel by activityViewModels {
        ExerciseViewModelFactory(
            (activity?.application as GymApplication).database.exercisesDao()
        )
    }
    private val sessioniViewModel: ResultsViewModel by activityViewModels {
        ResultsViewModelFactory(
            (activity?.application as GymApplication).database.resultsDao()
        )
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it holds nothing outside the view's
     * lifetime.
     */
    private var mExerciseInformation: ExerciseDetailViewModel? = null

    private var mUserInformation: UserDetailListViewModel? = null

    private var nome: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        _fragmentBinding = FragmentExerciseDetailsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the branch below, because that branch reads mExerciseInformation.
        bindViewModel()

        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)

        binding.startButton.setOnClickListener(this)

        // An empty user name, or a known user whose mPref is true, counts as a first attempt
        // without a database query; only the remaining case asks the results store.
        if (mUserInformation?.mUserName?.value == ""){
            mExerciseInformation?.mFirstTime = true
        } else if (mUserInformation?.mUserName?.value != null && mUserInformation?.mPref?.value!!){
            mExerciseInformation?.mFirstTime = true
        } else {
            // The query result is observed with the view's lifecycle, so the callback stops when
            // the view is destroyed; only the value 1 counts as done, and null or any other value
            // means a first attempt.
            sessioniViewModel.wasExAlreadyDOne(mExerciseInformation?.mIdExercise?.value!!, mUserInformation?.mUserId?.value!!).observe(viewLifecycleOwner) { temp ->
                if (temp != null && temp == 1) {
                    mExerciseInformation?.mFirstTime = false
                    binding.labelAngoloRegistrato.visibility = View.VISIBLE
                    binding.angoloRegistrato.visibility = View.VISIBLE

                    // Uses the first result only; for example, a max_registered_angle of 45 is
                    // shown as "45°" and posted as 45.0f.
                    sessioniViewModel.getResultsByUserAndExerciseID(mUserInformation?.mUserId?.value!!, mExerciseInformation?.mIdExercise?.value!!).observe(viewLifecycleOwner) { lista ->
                        binding.angoloRegistrato.text = "${lista[0].max_registered_angle}°"
                        // postValue delivers the value asynchronously on the main thread, so
                        // observers see it after this callback returns.
                        mExerciseInformation?.mExerciseAngleMax?.postValue(lista[0].max_registered_angle!!.toFloat())
                    }
                } else {
                    mExerciseInformation?.mFirstTime = true
                }
            }
        }


    }

    private fun bindViewModel() {
        // Taken from the activity so it is the same instance that other fragments fill with the
        // chosen exercise.
        mExerciseInformation = ViewModelProvider(requireActivity()).get(ExerciseDetailViewModel::class.java)
        mExerciseInformation?.mExerciseName?.observe(viewLifecycleOwner) { name ->
            _fragmentBinding?.exerciseTitle?.text = name
        }



    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment can outlive its view.
        _fragmentBinding = null
        mExerciseInformation = null
        mUserInformation = null
    }

    /**
     * Only startButton registers this listener in the shown code, so any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.startButton -> {
                KotlinLogger.logInfo(TAG+" start button was selected")
                (this.parentFragment?.parentFragment as MainActivityStartFragment).runExercise()
            }
        }
    }

}
