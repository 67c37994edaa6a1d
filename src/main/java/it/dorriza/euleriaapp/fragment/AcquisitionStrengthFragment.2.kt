package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.StrengthEvaluationListAdapter
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionStrenghtBinding
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlin.math.roundToInt

class AcquisitionStrengthFragment : Fragment(), View.OnClickListener{

    private var fragmentBinding: FragmentAcquisitionStrenghtBinding? = null

    private var progressMax = 0

    private var inProgressList = ArrayList<Boolean>()
    private var forceMaxValues = ArrayList<Double>()
    private var forceEvaluationAdapter: StrengthEvaluationListAdapter? = null

    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null

    private var mUserInformation: UserDetailListViewModel? = null

    private var currentMaxRotation : Float = 0f
    private var currentEsSide: String? = null
    private var timeAtStart = 0L
    private var timeLeft = 0L
    private var timeRestAtStart = 0L
    private var timeRestLeft = 0L
    private var graphLimit = 0
    private var systemRepetition = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models are scoped to the activity, so this fragment shares their instances
        // with others in the same activity.
        evaluationsDetailsVM = ViewModelProvider(requireActivity()).get(
            EvaluationsDetailsViewModel::class.java
        )

        mUserInformation = ViewModelProvider(requireActivity()).get(
            UserDetailListViewModel::class.java
        )

        // Every test parameter is read from the queue entry at getForceQueueCont(); the !! throws
        // if the queue or the index is null, and an index outside the queue throws too.
        graphLimit = evaluationsDetailsVM?.getQueueStrengthTest()!![evaluationsDetailsVM?.getForceQueueCont()!!].graph_limit
        systemRepetition = evaluationsDetailsVM?.getQueueStrengthTest()!![evaluationsDetailsVM?.getForceQueueCont()!!].repetition_number
        // work_time and rest_time are converted from seconds to milliseconds, for example 5
        // becomes 5000L.
        timeAtStart = evaluationsDetailsVM?.getQueueStrengthTest()!![evaluationsDetailsVM?.getForceQueueCont()!!].work_time * 1000L
        timeLeft = timeAtStart
        timeRestAtStart = evaluationsDetailsVM?.getQueueStrengthTest()!![evaluationsDetailsVM?.getForceQueueCont()!!].rest_time * 1000L
        timeRestLeft = timeRestAtStart


        forceEvaluationAdapter = StrengthEvaluationListAdapter()

        //set data on the list
        if (systemRepetition > 0) {
            // One entry per repetition in both lists, so the force values and the in-progress
            // flags stay index-aligned for the adapter.
            for (i in 0 until systemRepetition) {
                forceMaxValues.add(0.0)
                inProgressList.add(false)
            }
        }
        // Replaces the first flag so repetition 0 starts as in progress. removeAt(0) throws
        // IndexOutOfBoundsException when systemRepetition is zero or negative, because the list is
        // then empty.
        inProgressList.removeAt(0)
        inProgressList.add(0,true)

        forceEvaluationAdapter?.setInProgressSelectionList(inProgressList)

        forceEvaluationAdapter?.setList(forceMaxValues)

        forceEvaluationAdapter?.setMeasuringUnit( evaluationsDetailsVM?.getMeasuringUnit()!!)

        val linearLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context)

        fragmentBinding?.repetitionStrengthRecycler?.adapter = forceEvaluationAdapter
        fragmentBinding?.repetitionStrengthRecycler?.layoutManager = linearLayoutManager

        //autoscroll function
        getBinding()?.repetitionStrengthRecycler?.postDelayed({
            // The scroll is posted with a 50 ms delay so it runs after the adapter and layout
            // manager set above are attached.
            getBinding()?.repetitionStrengthRecycler?.smoothScrollToPosition(
                forceEvaluationAdapter!!.itemCount
            )
        }, 50)


        // AVG force lateral menu
        if( forceEvaluationAdapter!!.getListAVG() > 0 ){
            // The average is shown only when it is positive; otherwise a dash stands in for it.
            fragmentBinding?.avgValueTextView?.text = Utils.displayValuesBasedOnMeasuringUnit(forceEvaluationAdapter?.getListAVGDouble()!!.toDouble(),evaluationsDetailsVM?.getMeasuringUnit()).toString()
        }else{
            fragmentBinding?.avgValueTextView?.text = "-"
        }

        // Retrieve the value of the string resource with the generated key
        try {
            // getIdentifier returns 0 when no resource has that name, and getString(0) then
            // throws, which falls back to "No info".
            val movementID = resources.getIdentifier(evaluationsDetailsVM?.getQueueStrengthTest()!![evaluationsDetailsVM?.getForceQueueCont()!!].strength_evaluation_muscle_code +  "_movement", "string", context?.packageName)
            fragmentBinding?.muscleMovement?.text = resources.getString(movementID)
        }catch (e: Exception) {
            fragmentBinding?.muscleMovement?.text = "No info"
        }

        // Retrieve the value of the string resource named by the muscle code
        try {

            val muscleID = resources.getIdentifier(evaluationsDetailsVM?.getQueueStrengthTest()!![evaluationsDetailsVM?.getForceQueueCont()!!].strength_evaluation_muscle_code, "string", context?.packageName)
            fragmentBinding?.muscle?.text = resources.getString(muscleID)
        }catch (e: Exception) {
            fragmentBinding?.muscle?.text = "No info"
        }

        // movement image
        try {
            // A missing drawable falls back to the pause menu background instead of leaving the
            // image empty.
            val movementImgID = resources.getIdentifier(evaluationsDetailsVM?.getQueueStrengthTest()!![evaluationsDetailsVM?.getForceQueueCont()!!].strength_evaluation_muscle_code + "_movement" , "drawable", context?.packageName)
            fragmentBinding?.movementImg?.setImageDrawable(resources.getDrawable(movementImgID,  context?.theme))
        }catch (e: Exception) {
            fragmentBinding?.movementImg?.setImageDrawable(resources.getDrawable(R.drawable.backgroud_pause_menu,  context?.theme))
        }

        // hide left / right component if not necessary
        if(evaluationsDetailsVM?.getQueueStrengthTest()!![evaluationsDetailsVM?.getForceQueueCont()!!].has_side )
        {
            // hide component noside
            fragmentBinding?.containerNoSideRegistration?.visibility = View.GONE

            // Any eval_side other than "left", including null, takes the right-side layout.
            if (evaluationsDetailsVM?.getQueueStrengthTest()!![evaluationsDetailsVM?.getForceQueueCont()!!].eval_side == "left") {
                // EXERCISE MUSCLE IMAGE
                fragmentBinding?.movementImg?.setScaleX(-1f)

                //show left side component
                fragmentBinding?.containerLeftRegistration?.visibility = View.VISIBLE
                fragmentBinding?.constrintSideLeft?.visibility = View.VISIBLE
                fragmentBinding?.containerTimerLeft?.visibility = View.VISIBLE

                //hide right side component
                fragmentBinding?.containerRightRegistration?.visibility = View.GONE
                fragmentBinding?.constrintSideRight?.visibility = View.GONE
                fragmentBinding?.containerTimerRight?.visibility = View.GONE

                fragmentBinding?.sideTextViewLeft?.text = getResources().getString(R.string.side) + ": " + getResources().getString(R.string.left)
            } else {
                //hide left side component
                fragmentBinding?.containerLeftRegistration?.visibility = View.GONE
                fragmentBinding?.constrintSideLeft?.visibility = View.GONE
                fragmentBinding?.containerTimerLeft?.visibility = View.GONE

                //show right side component
                fragmentBinding?.containerRightRegistration?.visibility = View.VISIBLE
                fragmentBinding?.constrintSideRight?.visibility = View.VISIBLE
                fragmentBinding?.containerTimerRight?.visibility = View.VISIBLE

                fragmentBinding?.sideTextViewRight?.text = getResources().getString(R.string.side) + ": " + getResources().getString(R.string.right)
            }
        }
        else{
            // hide component left and right
            fragmentBinding?.containerNoSideRegistration?.visibility = View.VISIBLE

            fragmentBinding?.containerTimerNoSide?.visibility = View.VISIBLE

            fragmentBinding?.containerLeftRegistration?.visibility = View.GONE
            fragmentBinding?.containerRightRegistration?.visibility = View.GONE

            fragmentBinding?.containerTimerLeft?.visibility = View.GONE

            fragmentBinding?.constrintSideLeft?.visibility = View.GONE
            fragmentBinding?.constrintSideRight?.visibility = View.GONE
        }
        // Keeps the side of the current test for use outside this method.
        currentEsSide = evaluationsDetailsVM?.getQueueStrengthTest()!![evaluationsDetailsVM?.getForceQueueCont()!!].eval_side

        getDynamometerVm().sendDeviceCommand(1)
        // Scales the bar so graph_limit sits at 75% of its maximum, for example a graph_limit of
        // 30 gives 30 / 0.75 = 40.
        progressMax = (evaluationsDetailsVM?.getQueueStrengthTest()!![evaluationsDetailsVM?.getForceQueueCont()!!].graph_limit / 0.75).roundToInt()

        fragmentBinding?.progressBarLeftRegistration?.max = progressMax
        fragmentBinding?.progressBarRightRegistration?.max = progressMax
        fragmentBinding?.progressBarLeftRegistrationFollow?.max = progressMax
        fragmentBinding?.progressBarRightRegistrationFollow?.max = progressMax
        fragmentBinding?.progressBarNoSideRegistrationFollow?.max = progressMax
        fragmentBinding?.progressBarNoSideRegistration?.max = progressMax

        // All three indicators start from the same rotation, which is zero when the fragment is
        // created.
        fragmentBinding?.rotationConstraintLeft?.rotation = currentMaxRotation
        fragmentBinding?.rotationConstraintRight?.rotation = currentMaxRotation
        fragmentBinding?.rotationConstraintNoSide?.rotation = currentMaxRotation

        fragmentBinding?.mesuringUnit?.setText(getResources().getString(R.string.mesuringUinitSpecificationMsg))
        fragmentBinding?.dynoConnectionMessage3?.text = Html.fromHtml(getResources().getString(R.string.dynamometerLost), Html.FROM_HTML_MODE_LEGACY)
        fragmentBinding?.researchingDyna?.setText(getResources().getString(R.string.kitSearching) + "...")



        setObservers()


        // A measuring unit other than these three leaves the label text unchanged.
        when (evaluationsDetailsVM?.getMeasuringUnit()){
            "newton" -> fragmentBinding?.mesuringUnitValue?.text = getResources().getString(R.string.newton)
            "pounds" -> fragmentBinding?.mesuringUnitValue?.text = getResources().getString(R.string.pounds)
            "kilos" -> fragmentBinding?.mesuringUnitValue?.text = getResources().getString(R.string.kilos)
        }


    }
}
