/*
 * Shows one user's profile and their list of completed exercise sessions, and opens a session's
 * details in a sibling detail pane when it is tapped. The name, surname and state come from an
 * activity-scoped UserDetailListViewModel, whose user id is then used to query
 * ResultsExercisesViewModel. Each list that query emits goes to the adapter together with a fresh
 * all-false selection list. Tapping a row copies the session's fields into the activity-scoped
 * ExerciseDetailViewModel and recolours the rows. A change of that model's selected id scrolls to
 * that row and clicks it. bindViewModel must run before the query, because the query reads
 * mUserInformation.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.UserCompleteDetailsListAdapter
import it.dorriza.euleriaapp.data.ResultsExercises
import it.dorriza.euleriaapp.data.ResultsExercisesViewModel
import it.dorriza.euleriaapp.data.ResultsExercisesViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentUserCompleteDetailsBinding
import it.dorriza.euleriaapp.utils.PdfUtils
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class UserCompleteDetailsFragment : Fragment() {

    private var _fragmentBinding: FragmentUserCompleteDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so observers and delayed
     * callbacks use _fragmentBinding with safe calls instead.
     */
    private val binding
        get() = _fragmentBinding!!

    private var mExerciseInformation: ExerciseDetailViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null
    /**
     * Scoped to the activity, so the same instance is shared with other fragments; the factory
     * casts the application to GymApplication to reach the DAO.
     */
    private val resultsExercisesViewModel: ResultsExercisesViewModel by activityViewModels {
        ResultsExercisesViewModelFactory(
            (activity?.application as GymApplication).database.resultsExercisesDao()
        )
    }

    // code for logging
    private val TAG = UserCompleteDetailsFragment::class.java.simpleName

    // list of all session
    private var allSession: List<ResultsExercises>? = null

    private var firstTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _fragmentBinding = FragmentUserCompleteDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()

        // bind binding to the layout
        binding.lifecycleOwner = viewLifecycleOwner
        // Sets this fragment as a layout binding variable, so binding expressions can call its
        // public methods.
        binding.userCompleteDetails = this

        mExerciseInformation = ViewModelProvider(requireActivity())[ExerciseDetailViewModel::class.java]

        // The callback receives the tapped session, its view holder and the adapter.
        val adapter = UserCompleteDetailsListAdapter { selectedEs, esHolder, adap ->

            var tempNavController =
                parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.detailNavFragment)
                    ?.findNavController()
            tempNavController?.navigate(R.id.completedExerciseDetailsFragment)


            // Every field copied below must be non-null, since each one is unwrapped with !!.
            mExerciseInformation?.setDateOfExecution(selectedEs.dataSessione!!)
            mExerciseInformation?.setScore(selectedEs.score!!)
            mExerciseInformation?.setPainScore(selectedEs.dolore!!)
            mExerciseInformation?.setROM(selectedEs.rom!!)
            mExerciseInformation?.setDuration(selectedEs.durataEsercizio!!)
            mExerciseInformation?.setNumberOfRepetitions(selectedEs.ripetizioni!!)
            mExerciseInformation?.setDoneRepetition(selectedEs.ripetizioniFatte!!)
            mExerciseInformation?.setNote(selectedEs.note!!)
            mExerciseInformation?.setPrimaryAngle(selectedEs.angolo!!)
            mExerciseInformation?.setValuesOfParamaeters(selectedEs.valoriParametri!!)
            mExerciseInformation?.setSecondaryAngle(selectedEs.angoloY!!)
            mExerciseInformation?.setName(selectedEs.nomeEsercizio!!)
            // The recorded maximum angle is converted to Float before it is stored.
            mExerciseInformation?.setAngleMax(selectedEs.angoloMaxRegistrato!!.toFloat())
            mExerciseInformation?.setMovement(selectedEs.movimento!!)
            mExerciseInformation?.setIdSesione(selectedEs.idSessione!!)


            esHolder.changeColors()

            // update the element at the same adapter position
            esHolder.adapterReference.updateSelectionList(esHolder.adapterPosition, true)

            // for every other session reset the colors and the background
            for (i in 0 until  adap.itemCount) {

                // Only bound rows return a holder; off-screen positions give null and are skipped.
                val holder = binding.recyclerView.findViewHolderForAdapterPosition(i)
                if (holder != null) {
                    // Each other visible row gets the default text colour, the default rating tint
                    // and a white card background.
                    if (i != esHolder.adapterPosition) {
                        holder.itemView.findViewById<TextView>(R.id.nameOfExercise)
                            .setTextColor(resources.getColor(R.color.basic_text_color, context?.theme))
                        holder.itemView.findViewById<TextView>(R.id.executionDate)
                            .setTextColor(resources.getColor(R.color.basic_text_color, context?.theme))
                        holder.itemView.findViewById<RatingBar>(R.id.ratingBar)
                            .progressTintList = resources.getColorStateList(R.color.rating_bar_list, context?.theme)
                        holder.itemView.findViewById<CardView>(R.id.userDetailCardView)
                            .setCardBackgroundColor(resources.getColor(R.color.white, context?.theme))
                    }
                }
            }
        }

        val linearLayoutManager = LinearLayoutManager(context)

        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            this.adapter = adapter
        }
        // read related data
        resultsExercisesViewModel.readUserRelatedData(mUserInformation?.mUserId?.value!!).observe(viewLifecycleOwner) {
            allSession = it
            adapter.submitList(it)


            // One false entry per session, e.g. 3 sessions give [false, false, false] and an empty
            // list gives an empty selection list, so each emission clears the previous selection.
            val tempList = arrayListOf<Boolean>()
            val s = it.size
            if (s > 0) {
                for (
                    i in 0 ..< s) {
                    tempList.add(false)
                }
            }
            // initialize the selection list
            adapter.setSelectionList(tempList)

        }

        // The selected id is used directly as an adapter position. The scroll waits 300 ms and the
        // click 800 ms, so the row can be laid out before it is clicked; if it is still not bound,
        // no click happens.
        mExerciseInformation?.mSelectedEsID?.observe(viewLifecycleOwner) { selected_es_id ->

            binding.recyclerView.postDelayed({
                _fragmentBinding?.recyclerView?.scrollToPosition(selected_es_id!!)
            }, 300)

            // Handler() with no Looper argument uses the calling thread's looper, which is the
            // main thread here.
            var handlerNew = Handler()
            handlerNew.postDelayed({
                _fragmentBinding?.recyclerView?.findViewHolderForAdapterPosition(selected_es_id!!)?.itemView?.performClick()
            }, 800)
        }





    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Delayed callbacks that run after this point see a null binding and do nothing.
        _fragmentBinding = null
        mUserInformation = null
        mExerciseInformation = null
        firstTime = true
    }

    /**
     * Observers write into the views through the nullable binding, so updates that arrive after
     * the view is destroyed are ignored.
     */
    private fun bindViewModel() {

        mUserInformation = ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]

        mUserInformation?.mUserName?.observe(viewLifecycleOwner) { name ->
            _fragmentBinding?.textViewName?.text = name
        }

        mUserInformation?.mUserSurame?.observe(viewLifecycleOwner) { surname ->
            _fragmentBinding?.textViewSurname?.text = surname
        }

        mUserInformation?.mUserState?.observe(viewLifecycleOwner) { state ->
            _fragmentBinding?.textViewState?.text = state
        }
    }

    // called when the add button is pressed
    // move to the exercise fragment
    fun onAddButtonClick() {

        Log.i("UserActivities", "$TAG button to add a new exercise was pressed")

        // Two navigations run in order: the menu pane goes to the exercise list, then the detail
        // pane goes to the exercise queue.
        var tempNavController =
            parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.menuNavFragment)
                ?.findNavController()
        tempNavController?.navigate(R.id.exerciseFragment)

        tempNavController =
            parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.detailNavFragment)
                ?.findNavController()
        tempNavController?.navigate(R.id.exerciseQueueFragment)

    }

    fun onGenerateReport() {

        // allSession stays null until the first query result arrives, so no report is produced
        // before then.
        if (allSession == null) {
            return
        }

        // mUserInformation is only non-null between onViewCreated and onDestroyView; a call
        // outside that window throws.
        PdfUtils.createPDF(requireContext(), allSession!!, mUserInformation!!)
    }
}
