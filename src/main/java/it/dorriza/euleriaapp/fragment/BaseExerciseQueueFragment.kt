package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentBaseExerciseQueueBinding
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel

/**
 * Shows a prompt whose visibility follows a view model shared across the activity, and a button
 * that moves the grandparent fragment's two navigation hosts to the exercise screens.
 */
class BaseExerciseQueueFragment : Fragment() {

    private var fragmentBinding: FragmentBaseExerciseQueueBinding? = null
    /**
     * Throws unless called between onCreateView and onDestroyView, because fragmentBinding is null
     * outside that span.
     */
    private val binding get() = fragmentBinding!!


    private var mExerciseInformation : ExerciseDetailViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentBaseExerciseQueueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping first updates the grandparent's button menu and plays a sound, then navigates
        // the menu host and the detail host in that order.
        binding.goToExercises.setOnClickListener {
            (parentFragment?.parentFragment as PatientMainActivityFragment).manageButtonMenu(R.id.pateints_exercise_button)
            Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
            // The safe-call chain makes each navigation a no-op if the grandparent or the host
            // fragment is not found, so one host can move without the other.
            this.parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.patientMenuNavFragment)?.findNavController()?.navigate(R.id.exerciseFragment2)
            this.parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.patientDetailNavFragment)?.findNavController()?.navigate(R.id.exerciseQueueFragment2)
        }


        // Scoped to the hosting activity, so other fragments of the same activity that ask for
        // this class get this same instance.
        mExerciseInformation = ViewModelProvider(this.requireActivity()).get(ExerciseDetailViewModel::class.java)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // the callback never reaches the binding after it is cleared.
        mExerciseInformation?.hasPatentDoneExercises?.observe(viewLifecycleOwner){
            if(it) {
                binding.imageView5?.visibility= View.VISIBLE
                binding.textViewPromptSelection?.visibility= View.VISIBLE
                view.invalidate()
                view.refreshDrawableState()
            } else {
                binding.imageView5?.visibility = View.GONE
                binding.textViewPromptSelection?.visibility= View.GONE
                view.invalidate()
                view.refreshDrawableState()
            }
        }

        // Read once per view creation, so a later change to the flag shows only when the view is
        // rebuilt.
        if (Utils.hasExercisesModule){
            binding.goToExercises.visibility= View.VISIBLE
        } else {
            binding.goToExercises.visibility= View.GONE
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may live on, for example on the
        // back stack.
        fragmentBinding= null

    }

    override fun onDestroy() {
        super.onDestroy()
        mExerciseInformation = null
    }
}
