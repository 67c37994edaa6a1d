package it.dorriza.euleriaapp.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.data.BarEntry
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.EvaluationDetailAdapter
import it.dorriza.euleriaapp.adapter.EvaluationResultsDetailsMovementsListAdapter
import it.dorriza.euleriaapp.adapter.EvaluationResultsDetailsValuesListAdapter
import it.dorriza.euleriaapp.databinding.FragmentEvaluationsDoneResultsDetailsBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.ArrayList

// Builds the bar entries for the left, right and unsided values, handles the click events of its buttons,
// and clears its references when the view is destroyed.
class EvaluationsDoneResultsDetailsFragment
: Fragment(),
    View.OnClickListener {

    // TAG is the class's simple name and prefixes every log message in this fragment.
    private val TAG = EvaluationsDoneResultsDetailsFragment::class.java.simpleName


    // Requested variables and information:
    // The instance where to get the user information regarding their account:
    private var mUserInformation: UserDetailListViewModel? = null

    // The instance for the details regarding am evaluation chosen for this fragment:
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null

    // Used to save the view for this fragment:
    private var fragmentBinding: FragmentEvaluationsDoneResultsDetailsBinding? = null

    // The object instance to communicate with the RecyclerView regarding the results of movements list:
    private var evalResultsDetailsMovementsAdapter: EvaluationResultsDetailsMovementsListAdapter? = null

    // The object instance to communicate with the RecyclerView regarding the results of values list:
    private var evalResultsDetailsValuesAdapter: EvaluationResultsDetailsValuesListAdapter? = null

    // The object instance to communicate with the RecyclerView regarding the detail of an evaluation:
    private var evaluationDetailAdapter: EvaluationDetailAdapter? = null

    // Lists of integers for the right, left and unsided values:
    private var valuesRight: ArrayList<Int> = ArrayList<Int> ()
    // These value lists are not cleared in onDestroyView, so their contents survive the view being
    // recreated.
    private var valuesLeft: ArrayList<Int> = ArrayList<Int> ()
    private var valuesNoSide: ArrayList<Int> = ArrayList<Int> ()


    /* *********************************************************** */
    /* ********************* Helper methods ******************** */
    /* *********************************************************** */

    private fun createEntriesLeft() : ArrayList<BarEntry> {

        // Object to be returned as result:
        val barEntriesLeft : ArrayList<BarEntry> = ArrayList()

        // An empty valuesLeft list yields an empty entry list, never null.
        val valuesLeftSizeHas: Int = valuesLeft.size
        // Create the entries:
        if (valuesLeftSizeHas > 0) {
            for (index in 0 until valuesLeftSizeHas) {

                // Bars are numbered from 1, not 0. For example, valuesLeft [5, 8] gives entries
                // (1, 5) and (2, 8). Each Int becomes a Float, which holds integers exactly only
                // up to 16777216.
                barEntriesLeft.add(BarEntry(index + 1F, valuesLeft[index].toFloat()))
            }
        }

        // Return the result:
        return barEntriesLeft
    }

    private fun createEntriesRight() : ArrayList<BarEntry> {

        // Object to be returned as result:
        val barEntriesRight: ArrayList<BarEntry> = ArrayList()

        // An empty valuesRight list yields an empty entry list, with the same 1-based x positions
        // as the left entries.
        val valuesRightSizeHas: Int = valuesRight.size
        // Create the entries:
        if (valuesRightSizeHas > 0) {
            for (index in 0 until valuesRightSizeHas) {

                barEntriesRight.add(BarEntry(index + 1F, valuesRight[index].toFloat()))
            }
        }

        // Return the result:
        return barEntriesRight
    }


    // This reads valuesNoSide, whatever its local list is named, and numbers bars from 1 like the
    // sided builders.
    private fun createEntriesNone() : ArrayList<BarEntry> {

        // Object to be returned as result:
        val barEntriesRight: ArrayList<BarEntry> = ArrayList()

        val valuesSizeHas: Int = valuesNoSide.size
        // Create the entries:
        if (valuesSizeHas > 0) {
            for (index in 0 until valuesSizeHas) {

                barEntriesRight.add(BarEntry(index + 1F, valuesNoSide[index].toFloat()))
            }
        }

        // Return the result:
        return barEntriesRight
    }

    /* *********************************************************** */
    /* ************** View.OnClickListener interface ************* */
    /* *********************************************************** */

    // When the user presses one of the buttons of this fragment:
    override fun onClick(p0: View?) {

        // Flag to check in which case the click event was made:
        val clicked: Int? = p0?.id

        // Which button was pressed?
        when (clicked) {

            // A null view gives a null id, so no branch matches and the click is ignored.
            R.id.exit -> {

                // requireContext below throws if the fragment is no longer attached. The log line
                // is written before that.
                KotlinLogger.logInfo("$TAG the button to exit back to the homepage was pressed")

                // Get the context for this application:
                val appContext: Context = requireContext()

                // Play the pressed sound on the button:
                Utils.playSfxSound(appContext, R.raw.button_tuch, 0.3F, 0.3F)

                // Disable the listener to be hit again since the chosen option is the choice of the user:
                this.fragmentBinding?.exit?.isClickable = false

                // Move back to the previous screen:
                activity?.onBackPressed()

            }

            // Making this button unclickable before onBackPressed stops a second tap during the
            // transition from popping another screen. Only this button is disabled.
            R.id.exit_eval_details_results -> {

                KotlinLogger.logInfo("$TAG the button exit_eval_details_results to exit back to the homepage was pressed")

                // Get the context for this application:
                val appContext: Context = requireContext()

                // Play the pressed sound on the button:
                Utils.playSfxSound(appContext, R.raw.button_tuch, 0.3F, 0.3F)

                // Disable the listener to be hit again since the chosen option is the choice of the user:
                this.fragmentBinding?.exitEvalDetailsResults?.isClickable = false

                // Move back to the previous screen:
                activity?.onBackPressed()

            }

            // This only hides the overlay and does not navigate. Nothing is disabled, so it can be
            // pressed again.
            R.id.back -> {

                KotlinLogger.logInfo("$TAG back was pressed")

                // Get the context for this application:
                val appContext: Context = requireContext()

                // Play the pressed sound on the button:
                Utils.playSfxSound(appContext, R.raw.button_tuch, 0.3F, 0.3F)

                // Hide the layout for showing the other evaluations:
                this.fragmentBinding?.doneEvalMaskLayout?.visibility = View.GONE
                // The mask and the list are hidden together, so neither stays on screen without
                // the other.
                this.fragmentBinding?.otherEvaluationsLayout?.visibility = View.GONE

            }

            // The mask and the layout are shown together. The back branch is the only one that
            // hides them again.
            R.id.otherEvaluationsButton -> {

                KotlinLogger.logInfo("$TAG the otherEvaluationsButton was pressed")

                // Get the context for this application:
                val appContext: Context = requireContext()

                // Play the pressed sound on the button:
                Utils.playSfxSound(appContext, R.raw.button_tuch, 0.3F, 0.3F)


                // Show the layout for showing the other evaluations:
                this.fragmentBinding?.doneEvalMaskLayout?.visibility = View.VISIBLE
                this.fragmentBinding?.otherEvaluationsLayout?.visibility = View.VISIBLE
            }

        }

    }

    // The fragment can outlive its view. Clearing the binding and adapters here stops them holding
    // the old view hierarchy.
    override fun onDestroyView() {

        super.onDestroyView()

        this.mEvaluationDetailVM = null
        this.mUserInformation = null
        this.evalResultsDetailsMovementsAdapter = null
        this.evalResultsDetailsValuesAdapter = null
        this.evaluationDetailAdapter = null
        this.fragmentBinding = null
    }
}
