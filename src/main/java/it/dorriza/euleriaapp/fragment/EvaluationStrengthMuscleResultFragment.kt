/*
 * Shows the stored results of one strength evaluation session and lets the user leave, repeat or
 * go on to the next step. onViewCreated reads the session id from the shared
 * EvaluationsDetailsViewModel and loads the session, its tested muscles, their repetitions and the
 * matching movement rows through activity-scoped view models backed by the application's database
 * DAOs. Once loading ends, a delayed step fills the muscle list and taps its first row. The row
 * click listener rebuilds the per-side value lists, averages and hasMuscleSide fields, then posts
 * createPieChart and createLineChart, which read those fields. The button handlers disconnect the
 * dynamometer and go back, show or hide the repeat overlay, or reset the force counters and
 * navigate.
 */
package it.dorriza.euleriaapp.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.EvaluationForceMuscleValuesListAdapter
import it.dorriza.euleriaapp.adapter.EvaluationForceMusclesListAdapter
import it.dorriza.euleriaapp.data.ForceSession
import it.dorriza.euleriaapp.data.ForceSessionMuscle
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetition
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionViewModel
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionMuscleViewModel
import it.dorriza.euleriaapp.data.ForceSessionMuscleViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionViewModel
import it.dorriza.euleriaapp.data.ForceSessionViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTable
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTableViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTableViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentEvaluationStrengthMuscleResultBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils.Companion.displayValuesBasedOnMeasuringUnit
import it.dorriza.euleriaapp.utils.Utils.Companion.playSfxSound
import it.dorriza.euleriaapp.viewmodels.DynamometerViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/**
 * Implements View.OnClickListener itself, so the four action buttons share one onClick dispatch on
 * view id.
 */
class EvaluationStrengthMuscleResultFragment : Fragment(), View.OnClickListener {
    private val TAG = EvaluationStrengthMuscleResultFragment::class.java.simpleName

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that may run after the view
     * is gone use ?. on it rather than the binding getter.
     */
    private var fragmentBinding: FragmentEvaluationStrengthMuscleResultBinding? = null
    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null
    /**
     * Activity-scoped, so this is the same dynamometer instance the measuring screens used, and
     * disconnecting it here ends their connection too.
     */
    private val dynamometerVm: DynamometerViewModel by activityViewModels()
    /**
     * The factory lambda runs only if no ForceSessionViewModel exists yet for the activity; it
     * casts the application to GymApplication to reach the DAO.
     */
    private val forceSessionVM: ForceSessionViewModel by activityViewModels {
        ForceSessionViewModelFactory(
            (activity?.application as GymApplication).database.forceSessionDao()
        )
    }
    private val forceSessionMuscleVM: ForceSessionMuscleViewModel by activityViewModels {
        ForceSessionMuscleViewModelFactory(
            (activity?.application as GymApplication).database.forceSessionMuscleDao()
        )
    }
    private val forceSessionMuscleRepetitionVM: ForceSessionMuscleRepetitionViewModel by activityViewModels {
        ForceSessionMuscleRepetitionViewModelFactory(
            (activity?.application as GymApplication).database.forceSessionMuscleRepetitionDao()
        )
    }

    private val strengthEvalBPVM: StrengthEvaluationBodyPartTableViewModel by activityViewModels {
        StrengthEvaluationBodyPartTableViewModelFactory(
            (activity?.application as GymApplication).database.strengthEvalBodyPartDao()
        )
    }

    private val strengthEvalMovementVM: StrengthEvaluationMovementTableViewModel by activityViewModels {
        StrengthEvaluationMovementTableViewModelFactory(
            (activity?.application as GymApplication).database.strengthEvalMovementDao()
        )
    }

    private val strengthEvalTestVM: StrengthEvaluationTestTableViewModel by activityViewModels {
        StrengthEvaluationTestTableViewModelFactory(
            (activity?.application as GymApplication).database.strengthEvalTestDao()
        )
    }

    private var mUserInformation: UserDetailListViewModel? = null
    private var forceSession: ForceSession? = null

    /**
     * Throws if read outside the view lifecycle; only onCreateView uses it, right after the
     * binding is assigned.
     */
    private val binding get() = fragmentBinding!!

    private var forceMusclesListAdapter: EvaluationForceMusclesListAdapter? = null
    private var forceMuscleValuesListAdapter: EvaluationForceMuscleValuesListAdapter? = null

    /**
     * Per-repetition peak values for the muscle currently selected, rounded to one decimal and
     * padded with 0.0 up to the session's repetition count; rebuilt on every row click and read
     * later by createLineChart.
     */
    private var valuesRight = arrayListOf<Double>()
    private var valuesLeft = arrayListOf<Double>()
    private var valuesNoSide = arrayListOf<Double>()
    /**
     * Copied from the selected muscle's has_side on each click; createLineChart uses it to choose
     * between two side lines and a single line.
     */
    private var hasMuscleSide: Boolean = false

    /**
     * Loaded once per view in onViewCreated and cleared first, so returning to this fragment does
     * not append duplicates.
     */
    private var forceSessionMuscles = arrayListOf<ForceSessionMuscle>()
    private var forceSessionMusclesRepetition = arrayListOf<ForceSessionMuscleRepetition>()
    /**
     * Built in the same order as forceSessionMuscles, one movement row per session muscle, and
     * handed to the list adapter.
     */
    private var strengthMuscles = arrayListOf<StrengthEvaluationMovementTable>()

    //values used by the pie chart
    private var avgLeft: Double = 0.0
    /**
     * Both hold averages already converted to the chosen unit; a side with no data is set to 0.0
     * so the pie shows only the other slice.
     */
    private var avgRight: Double = 0.0

    /**
     * Kept as a field so onDestroyView can drop its pending chart callbacks before the binding is
     * cleared.
     */
    private val chartHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates with attachToParent false, since the fragment manager attaches the returned root
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding =
            FragmentEvaluationStrengthMuscleResultBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * View models are fetched from the activity, so the session id and measuring unit chosen on
     * earlier screens are visible here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        evaluationsDetailsVM =
            ViewModelProvider(requireActivity())[EvaluationsDetailsViewModel::class.java]
        mUserInformation = ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]
        forceMusclesListAdapter = EvaluationForceMusclesListAdapter()
        forceMuscleValuesListAdapter = EvaluationForceMuscleValuesListAdapter()


        // The coroutine is tied to the fragment lifecycle, so the queries stop if the fragment is
        // destroyed before they finish.
        lifecycleScope.launch {
            // The !! throws when evaluationsDetailsVM has no session id, so this screen must only
            // be opened after a session has been saved.
            forceSession =
                forceSessionVM.getDoneSessionBasedOnSessionId(evaluationsDetailsVM?.forceSessionID!!)

            // Results replace anything left in the lists from an earlier view of this fragment.
            forceSessionMuscles.clear()
            forceSessionMusclesRepetition.clear()
            strengthMuscles.clear()
            // requireNoNulls throws IllegalArgumentException if any returned muscle is null,
            // ending the coroutine before the list is filled.
            forceSessionMuscles.addAll(forceSessionMuscleVM.getDoneSessionMuscleBasedOnSessionId(evaluationsDetailsVM?.forceSessionID!!).requireNoNulls())
            forceSessionMusclesRepetition.addAll(
                forceSessionMuscleRepetitionVM.getAllTheDoneSessionsRepetitionBasedOnSession(
                    evaluationsDetailsVM?.forceSessionID!!
                )
            )

            //this will be used to display body part
            val bodyPart = strengthEvalBPVM.getBodyPartCode(
                forceSession!!.strength_evaluation_body_part_id!!
            )
            // getIdentifier returns 0 when no string resource has the body part's code as its
            // name, and getString(0) then throws, which falls back to "no info".
            try {
                //display the name of the current tested body part
                val resId =
                    resources.getIdentifier(bodyPart.code, "string", context?.packageName)
                fragmentBinding?.bodyPartForce?.text = resources.getString(resId)

            } catch (e: Exception) {
                fragmentBinding?.bodyPartForce?.text = "no info"
            }

            // One lookup per tested muscle; strengthMuscles therefore keeps the order of
            // forceSessionMuscles, and a muscle tested twice appears twice.
            for (m in forceSessionMuscles) {
                //add the entities of the muscles that were tested
                strengthMuscles.add(strengthEvalMovementVM.getStrengthEvaluationMuscleVm(m.strength_evaluation_muscle_id!!))
            }

        // The list is read 500 ms after the queries above have finished, so the adapter gets
        // every muscle in strengthMuscles.
        Handler().postDelayed(
            {
                // A copy is passed so later changes to strengthMuscles do not change the adapter's
                // data.
                forceMusclesListAdapter?.updateList(strengthMuscles.toList())

                // One flag per muscle, all false; for three muscles this becomes [true, false,
                // false] after the first entry is swapped below.
                val list = ArrayList<Boolean>()

                strengthMuscles.forEach { _ ->
                    list.add(false)
                }

                //Pre select first item
                if (list.isNotEmpty()) {
                    // Replacing index 0 keeps the list size equal to the muscle count.
                    list.removeAt(0)
                    list.add(0, true)
                    forceMusclesListAdapter?.setSelectionList(list)
                    // The extra 100 ms gives the recycler time to lay out rows for the new list
                    // before a child is asked for.
                    Handler().postDelayed(
                        {
                            // getChildAt(0) is null when no row has been laid out yet, in which
                            // case no click happens and no muscle is preselected.
                            fragmentBinding?.musclesRecycler?.getChildAt(0)?.performClick()
                        }
                        , 100
                    )
                }
            }, 500
        )
        }

        // The adapters are attached right away, while the coroutine above is still loading; they
        // show nothing until updateList runs.
        val movementsListLayoutManager = LinearLayoutManager(context)
        fragmentBinding?.musclesRecycler?.layoutManager = movementsListLayoutManager
        fragmentBinding?.musclesRecycler?.adapter = forceMusclesListAdapter

        val valuesListLayoutManager = LinearLayoutManager(context)
        fragmentBinding?.recylerValuesEvalDetails?.layoutManager = valuesListLayoutManager
        fragmentBinding?.recylerValuesEvalDetails?.adapter = forceMuscleValuesListAdapter


        //display the values of the selected muscle
        forceMusclesListAdapter?.itemClickListener = { model, holder, position ->
            //display the name of the current muscle
            try {
                // Same lookup as for the body part: the model's code must name a string resource,
                // otherwise the thrown exception sets "no info".
                val resIdM =
                    resources.getIdentifier(model.code, "string", context?.packageName)
                fragmentBinding?.muscleNameInDetails?.text =
                    resources.getString(resIdM, context?.packageName)
            } catch (e: Exception) {
                fragmentBinding?.muscleNameInDetails?.text = "no info"
            }
            //display the name of the movement that was executed
            try {
                // The movement text is looked up under the muscle code plus "_movement", with the
                // same "no info" fallback.
                val resIdM =
                    resources.getIdentifier("${model.code}_movement", "string", context?.packageName)
                fragmentBinding?.textViewPreferredMovement?.text =
                    resources.getString(resIdM, context?.packageName)
            } catch (e: Exception) {
                fragmentBinding?.textViewPreferredMovement?.text = "no info"
            }

            holder.setSelectionUi()
            holder.adapterReference.updateSelectionList(position, true)


            //display results data and charts
            val selectedMuscle =
                forceSessionMuscles.firstOrNull { it.strength_evaluation_muscle_id == model.id }

            valuesRight.clear()
            valuesLeft.clear()
            valuesNoSide.clear()

            hasMuscleSide = selectedMuscle!!.has_side!!
            if (hasMuscleSide) {
                // Sided muscle branch. The lookup above uses firstOrNull on the tapped model's id,
                // so a model with no matching session muscle, or a null has_side, throws at the !!
                // before any view changes.
                fragmentBinding?.leftValue?.visibility = View.VISIBLE
                fragmentBinding?.rightValue?.visibility = View.VISIBLE
                fragmentBinding?.leftLabel?.visibility = View.VISIBLE
                fragmentBinding?.rightLabel?.visibility = View.VISIBLE
                fragmentBinding?.labelDifferenceSide?.visibility = View.VISIBLE
                fragmentBinding?.pieChartDifference?.visibility = View.VISIBLE
                fragmentBinding?.labelDifference?.text = resources.getString(R.string.labelDifference)
                fragmentBinding?.repetitionLabel?.text =
                    resources.getString(R.string.label_n_ripetizioni).lowercase()


                // These locals hold the raw stored averages and shadow the fields of the same
                // name; the fields get the unit-converted values through this. below.
                val avgLeft = selectedMuscle.avg_strength_left
                val avgRight = selectedMuscle.avg_strength_right

                // Three cases follow: both sides measured, only left, only right. When both
                // averages are null no case runs, the value lists stay empty from the clear above,
                // and the pie fields keep what they last held.
                if (avgLeft != null && avgRight != null) {
                    fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                    fragmentBinding?.rightSideContainer?.visibility = View.VISIBLE
                    fragmentBinding?.leftSideEvalDetails?.text = resources.getString(R.string.left)
                    fragmentBinding?.leftSideContainer?.background =
                        resources.getDrawable(R.drawable.outline_text_box_18, context?.theme)
                    // Percent gap of left to right. Example: left 120, right 150 gives (1 - 0.8) *
                    // 100 = 20.0; left 150, right 120 gives -25.0, and abs makes it 25.0. A right
                    // average of 0.0 yields null instead of dividing by zero.
                    val diffAvg = if (avgRight != 0.0)
                        abs(BigDecimal((1 - (avgLeft / avgRight)) * 100).setScale(
                            1,
                            RoundingMode.HALF_EVEN
                        ).toDouble()) else null
                    // The label names the stronger side; equal averages show left.
                    if (avgLeft >= avgRight) {
                        fragmentBinding?.labelDifferenceSide?.text = resources.getString(R.string.left)
                    } else {
                        fragmentBinding?.labelDifferenceSide?.text = resources.getString(R.string.right)
                    }
                    // These converted averages feed only the pie chart; the text views below
                    // convert the raw values again for display.
                    this.avgLeft = displayValuesBasedOnMeasuringUnit(
                        avgLeft,
                        evaluationsDetailsVM?.measuringUnit
                    )
                    this.avgRight = displayValuesBasedOnMeasuringUnit(
                        avgRight,
                        evaluationsDetailsVM?.measuringUnit
                    )

                    fragmentBinding?.leftValue?.text =
                        displayValuesBasedOnMeasuringUnit(
                            avgLeft,
                            evaluationsDetailsVM?.measuringUnit
                        ).toString()
                    fragmentBinding?.rightValue?.text =
                        displayValuesBasedOnMeasuringUnit(
                            avgRight,
                            evaluationsDetailsVM?.measuringUnit
                        ).toString()

                    // The "+" is always prepended because diffAvg is made non-negative by abs()
                    // above. A right average of 0 has no percentage and shows "-".
                    fragmentBinding?.differenceValue?.text = if (diffAvg != null) "+" + diffAvg + "%" else "-"

                    // Repetitions are matched by muscle id and side_id; rows with side_id 2 go to
                    // the right list and side_id 1 to the left, so any other side id is ignored
                    // here.
                    val sortedListRight =
                        forceSessionMusclesRepetition.filter { it.strength_evaluation_muscle_id == selectedMuscle.strength_evaluation_muscle_id && it.side_id == 2 }
                    val sortedListLeft =
                        forceSessionMusclesRepetition.filter { it.strength_evaluation_muscle_id == selectedMuscle.strength_evaluation_muscle_id && it.side_id == 1 }

                    // Values are rounded to one decimal with half-even rounding; BigDecimal of a
                    // double keeps its full binary value, so the rounding sees the exact stored
                    // number.
                    sortedListLeft.forEach {
                        valuesLeft.add(
                            BigDecimal(it.max_value!!).setScale(
                                1,
                                RoundingMode.HALF_EVEN
                            )
                                .toDouble()
                        )
                    }

                    sortedListRight.forEach {
                        valuesRight.add(
                            BigDecimal(it.max_value!!).setScale(
                                1,
                                RoundingMode.HALF_EVEN
                            )
                                .toDouble()
                        )
                    }

                    //pad the missing repetitions with zeros
                    if ((forceSession!!.repetition_number!! - valuesRight.size) > 0)
                        // Padding example: repetition_number 5 with 3 right rows gives [a, b, c,
                        // 0.0, 0.0]; when there are already 5 or more rows nothing is added and
                        // the list is not trimmed.
                        repeat(forceSession!!.repetition_number!! - valuesRight.size) { valuesRight.add(0.0) }
                    if ((forceSession!!.repetition_number!! - valuesLeft.size) > 0)
                        repeat(forceSession!!.repetition_number!! - valuesLeft.size) { valuesLeft.add(0.0) }

                    // Right values go in the first slot and left in the second, with true marking
                    // a sided muscle and the unit passed so the adapter can format values.
                    forceMuscleValuesListAdapter?.setLists(
                        valuesRight,
                        valuesLeft,
                        true,
                        evaluationsDetailsVM?.measuringUnit!!
                    )
                }
                else if (avgLeft != null) {
                    // Left-only case: only the left container stays visible and the difference
                    // fields show "-".
                    fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                    fragmentBinding?.rightSideContainer?.visibility = View.GONE
                    fragmentBinding?.labelDifferenceSide?.text = "-"
                    fragmentBinding?.leftValue?.text =
                        displayValuesBasedOnMeasuringUnit(
                            avgLeft,
                            evaluationsDetailsVM?.measuringUnit
                        ).toString()
                    fragmentBinding?.rightValue?.text = "-"
                    fragmentBinding?.differenceValue?.text = "-"
                    this.avgLeft = displayValuesBasedOnMeasuringUnit(
                        avgLeft,
                        evaluationsDetailsVM?.measuringUnit
                    )
                    // Zero on the missing side gives the pie a single left slice.
                    this.avgRight = 0.0
                    fragmentBinding?.leftSideEvalDetails?.text = resources.getString(R.string.left)
                    fragmentBinding?.leftSideContainer?.background =
                        resources.getDrawable(R.drawable.outline_text_box_18, context?.theme)

                    val sortedListLeft =
                        forceSessionMusclesRepetition.filter { it.strength_evaluation_muscle_id == selectedMuscle.strength_evaluation_muscle_id && it.side_id == 1 }

                    sortedListLeft.forEach {
                        valuesLeft.add(
                            BigDecimal(it.max_value!!).setScale(
                                1,
                                RoundingMode.HALF_EVEN
                            )
                                .toDouble()
                        )
                    }

                    if ((forceSession!!.repetition_number!! - valuesLeft.size) > 0)
                        repeat(forceSession!!.repetition_number!! - valuesLeft.size) { valuesLeft.add(0.0) }

                    Log.d("laListaLeft", valuesLeft.toString())
                    forceMuscleValuesListAdapter?.setLists(
                        valuesLeft,
                        arrayListOf(),
                        true,
                        evaluationsDetailsVM?.measuringUnit!!
                    )
                } else if (avgRight != null) {

                    // Right-only case: the right container is hidden and the left container is
                    // reused for the right value, so its label and outline are switched below.
                    fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                    fragmentBinding?.rightSideContainer?.visibility = View.GONE
                    fragmentBinding?.labelDifferenceSide?.text = "-"
                    fragmentBinding?.leftValue?.text = "-"
                    fragmentBinding?.rightValue?.text =
                        displayValuesBasedOnMeasuringUnit(
                            avgRight,
                            evaluationsDetailsVM?.measuringUnit
                        ).toString()
                    fragmentBinding?.differenceValue?.text = "-"
                    this.avgRight = displayValuesBasedOnMeasuringUnit(
                        avgRight,
                        evaluationsDetailsVM?.measuringUnit
                    )
                    this.avgLeft = 0.0
                    // The reused container is labelled right and given the other outline drawable.
                    fragmentBinding?.leftSideEvalDetails?.text = resources.getString(R.string.right)
                    fragmentBinding?.leftSideContainer?.background =
                        resources.getDrawable(R.drawable.outline_text_box_13, context?.theme)

                    val sortedListRight =
                        forceSessionMusclesRepetition.filter { it.strength_evaluation_muscle_id == selectedMuscle.strength_evaluation_muscle_id && it.side_id == 2 }

                    sortedListRight.forEach {
                        valuesRight.add(
                            BigDecimal(it.max_value!!).setScale(
                                1,
                                RoundingMode.HALF_EVEN
                            )
                                .toDouble()
                        )
                    }

                    if ((forceSession!!.repetition_number!! - valuesRight.size) > 0)
                        repeat(forceSession!!.repetition_number!! - valuesRight.size) { valuesRight.add(0.0) }


                    // As in the left-only case, the single side's values go in the first slot and
                    // the second stays empty.
                    forceMuscleValuesListAdapter?.setLists(
                        valuesRight,
                        arrayListOf(),
                        true,
                        evaluationsDetailsVM?.measuringUnit!!
                    )
                }
                // Charts are drawn 150 ms later on chartHandler, so they read whatever value lists
                // and averages the most recent click left; a quick second tap simply redraws with
                // the newer data.
                chartHandler.postDelayed(
                    {
                        //create charts
                        createPieChart()
                        createLineChart()
                    }, 150
                )

            } else {//the muscle has no side
                // Muscles without sides hide every side element and the pie, and show one average
                // in the difference field.
                fragmentBinding?.leftSideContainer?.visibility = View.GONE
                fragmentBinding?.rightSideContainer?.visibility = View.GONE
                fragmentBinding?.leftValue?.visibility = View.GONE
                fragmentBinding?.rightValue?.visibility = View.GONE
                fragmentBinding?.leftLabel?.visibility = View.GONE
                fragmentBinding?.rightLabel?.visibility = View.GONE
                fragmentBinding?.labelDifferenceSide?.visibility = View.GONE
                fragmentBinding?.pieChartDifference?.visibility = View.GONE
                fragmentBinding?.labelDifference?.text = resources.getString(R.string.avgLabel)

                // The single average is read from avg_strength_left, which throws through !! if
                // that column is null.
                fragmentBinding?.differenceValue?.text = displayValuesBasedOnMeasuringUnit(
                    selectedMuscle.avg_strength_left!!,
                    evaluationsDetailsVM?.measuringUnit
                ).toString()
                // Only repetitions stored with side_id 4 are taken for a muscle without sides.
                val sortedListLeft =
                    forceSessionMusclesRepetition.filter { it.strength_evaluation_muscle_id == selectedMuscle.strength_evaluation_muscle_id && it.side_id == 4 }//side equals 4 for none

                sortedListLeft.forEach {
                    valuesNoSide.add(
                        BigDecimal(it.max_value!!).setScale(
                            1,
                            RoundingMode.HALF_EVEN
                        )
                            .toDouble()
                    )
                }

                // Padded with zeros to the session's repetition count, as in the sided branch.
                if ((forceSession!!.repetition_number!! - valuesNoSide.size) > 0)
                    repeat(forceSession!!.repetition_number!! - valuesNoSide.size) { valuesNoSide.add(0.0) }

                // The no-side values go in the second slot with an empty first list, and false
                // tells the adapter the muscle has no sides.
                forceMuscleValuesListAdapter?.setLists(
                    arrayListOf(),
                    valuesNoSide,
                    false,
                    evaluationsDetailsVM?.measuringUnit!!
                )
                // Only the line chart is drawn, since the pie stays hidden for this case.
                chartHandler.postDelayed(
                    {
                        //create chart
                        createLineChart()
                    }, 150
                )
            }

        }

        // All four buttons route to onClick, which dispatches on their ids.
        fragmentBinding?.confirmSaveAndExitEvalDetails?.setOnClickListener(this)
        fragmentBinding?.repeatEvalDetails?.setOnClickListener(this)
        fragmentBinding?.repeatEvalDetailCancelRepeat?.setOnClickListener(this)
        fragmentBinding?.proceedButton?.setOnClickListener(this)

        fragmentBinding?.mesuringUnit?.text = resources.getString(R.string.mesuringUinitSpecificationMsg)
        // Any unit other than these three leaves both unit labels with their layout text.
        when (evaluationsDetailsVM?.measuringUnit) {
            "newton" -> {
                fragmentBinding?.mesuringUnitValue?.text = resources.getString(R.string.newton)
                fragmentBinding?.graphUnitOfMesurment?.text = resources.getString(R.string.newton)
            }
            "pounds" -> {
                fragmentBinding?.mesuringUnitValue?.text = resources.getString(R.string.pounds)
                fragmentBinding?.graphUnitOfMesurment?.text = resources.getString(R.string.pounds)
            }
            "kilos" -> {
                fragmentBinding?.mesuringUnitValue?.text = resources.getString(R.string.kilos)
                fragmentBinding?.graphUnitOfMesurment?.text = resources.getString(R.string.kilos)
            }
        }


    }

    /**
     * Draws a ring built from the two side averages held in the fields; the 80% hole radius leaves
     * a thin ring, and values, legend, rotation and tap highlight are all turned off.
     */
    private fun createPieChart() {
        fragmentBinding?.pieChartDifference?.setDrawHoleEnabled(true)
        fragmentBinding?.pieChartDifference?.getLegend()?.setEnabled(false)
        fragmentBinding?.pieChartDifference?.getDescription()?.setEnabled(false)
        fragmentBinding?.pieChartDifference?.setHoleRadius(80f)
        val pieEntries = ArrayList<PieEntry>()
        val colors = java.util.ArrayList<Int>()
        // Right is added first, so the first color below marks right and the second left; these
        // match the circle colors of the right and left lines in createLineChart.
        pieEntries.add(PieEntry(avgRight.toFloat()))
        pieEntries.add(PieEntry(avgLeft.toFloat()))
        colors.add(Color.parseColor("#A778FF"))
        colors.add(Color.parseColor("#FFA411"))

        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.setColors(colors)

        val pieData = PieData(pieDataSet)
        // No numbers are drawn on the slices; the exact values are shown in the text views
        // instead.
        pieData.setDrawValues(false)
        fragmentBinding?.pieChartDifference?.setRotationEnabled(false)
        fragmentBinding?.pieChartDifference?.setHighlightPerTapEnabled(false)
        fragmentBinding?.pieChartDifference?.data = pieData
        fragmentBinding?.pieChartDifference?.invalidate()
    }

    /**
     * Builds the repetition line chart from valuesLeft, valuesRight, valuesNoSide and
     * hasMuscleSide as the last click left them.
     */
    private fun createLineChart() {
        view?.invalidate()
        view?.refreshDrawableState()
        val lineEntryRight = ArrayList<Entry>()
        val lineEntryLeft = ArrayList<Entry>()
        val lineEntryNoSide = ArrayList<Entry>()

        // Only positive values are plotted, so padding zeros and failed repetitions are dropped;
        // the rest are reindexed, so for [30.0, 0.0, 28.0] the value 28.0 is drawn at x = 1,
        // labelled repetition 2.
        val filteredValuesLeft = valuesLeft.filter { it.toDouble() > 0.0 }
        val filteredValuesRight = valuesRight.filter { it.toDouble() > 0.0 }
        val filteredValuesNoSide = valuesNoSide.filter { it.toDouble() > 0.0 }

        if (hasMuscleSide) {

            // Stored values are raw, so each point is converted to the chosen unit here before
            // plotting.
            for (i in filteredValuesLeft.indices) {
                lineEntryLeft.add(
                    Entry(
                        i.toFloat(),
                        displayValuesBasedOnMeasuringUnit(
                            filteredValuesLeft[i],
                            evaluationsDetailsVM?.measuringUnit
                        ).toFloat()
                    )
                )
            }
            for (i in filteredValuesRight.indices) {
                lineEntryRight.add(
                    Entry(
                        i.toFloat(),
                        displayValuesBasedOnMeasuringUnit(
                            filteredValuesRight[i],
                            evaluationsDetailsVM?.measuringUnit
                        ).toFloat()
                    )
                )
            }
            // Both lines are tied to the left Y axis so they share one scale; the right axis is
            // disabled further down.
            val lineDatSetLeft = LineDataSet(lineEntryLeft, "")

            lineDatSetLeft.color =
                resources.getColor(
                    R.color.circular_progress_default_progress7,
                    context?.theme
                )
            lineDatSetLeft.setDrawCircles(true)
            lineDatSetLeft.circleColor = Color.parseColor("#FFA411")
            lineDatSetLeft.lineWidth = 2f
            lineDatSetLeft.setDrawCircleHole(false)
            lineDatSetLeft.setAxisDependency(YAxis.AxisDependency.LEFT)

            val lineDatSetRight = LineDataSet(lineEntryRight, "")
            lineDatSetRight.color =
                resources.getColor(
                    R.color.violet,
                    context?.theme
                )
            lineDatSetRight.setDrawCircles(true)
            lineDatSetRight.circleColor = Color.parseColor("#A778FF")
            lineDatSetRight.setDrawCircleHole(false)
            lineDatSetRight.setAxisDependency(YAxis.AxisDependency.LEFT);

            // Left is added before right, so the right line is drawn on top where they overlap.
            var dataSets = ArrayList<ILineDataSet>()
            dataSets.add(lineDatSetLeft)
            dataSets.add(lineDatSetRight)

            val data = LineData(dataSets)
            fragmentBinding?.reportingChart?.data = data
        } else {

            // A single line of the no-side values, converted the same way.
            for (i in filteredValuesNoSide.indices) {
                lineEntryNoSide.add(
                    Entry(
                        i.toFloat(),
                        displayValuesBasedOnMeasuringUnit(
                            filteredValuesNoSide[i],
                            evaluationsDetailsVM?.measuringUnit
                        ).toFloat()
                    )
                )
            }
            val lineDataSetNoSides = LineDataSet(lineEntryNoSide, "")

            lineDataSetNoSides.color =
                resources.getColor(
                    R.color.circular_progress_default_progress10,
                    context?.theme
                )
            lineDataSetNoSides.setDrawCircles(true)
            lineDataSetNoSides.circleColor = Color.parseColor("#FF00C9FF")
            lineDataSetNoSides.setDrawCircleHole(false)

            var data = LineData(lineDataSetNoSides)
            fragmentBinding?.reportingChart?.data = data
        }





        // These axis settings run for both branches, after data has been set.
        fragmentBinding?.reportingChart?.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        fragmentBinding?.reportingChart?.xAxis?.valueFormatter = object : ValueFormatter() {
            //label each point with its repetition number
            override fun getFormattedValue(value: Float): String {
                return (value.toInt() + 1).toString()
            }
        }
        fragmentBinding?.reportingChart?.xAxis?.isGranularityEnabled = true
        fragmentBinding?.reportingChart?.axisLeft?.axisMinimum = 0f
        fragmentBinding?.reportingChart?.axisLeft?.granularity = 1f
        // The axis spans -0.2 to repetition_number - 1 + 0.2, e.g. -0.2 to 4.2 for 5 repetitions,
        // so the first and last points are not drawn on the chart edge; the !! throws if the
        // session or its repetition count is null.
        fragmentBinding?.reportingChart?.xAxis?.axisMinimum = -0.2f
        fragmentBinding?.reportingChart?.xAxis?.axisMaximum =
            (forceSession?.repetition_number!!) - 1 + 0.2f
        fragmentBinding?.reportingChart?.xAxis?.setAvoidFirstLastClipping(true)
        // A text size of 0 hides the value labels on the points.
        fragmentBinding?.reportingChart?.data?.setValueTextSize(0f)
        fragmentBinding?.reportingChart?.axisRight?.isEnabled = false
        // The chart is display only: touch and pinch zoom are off.
        fragmentBinding?.reportingChart?.isTouchEnabled = false
        fragmentBinding?.reportingChart?.setPinchZoom(false)
        fragmentBinding?.reportingChart?.description?.isEnabled = false
        fragmentBinding?.reportingChart?.legend?.isEnabled = false
        fragmentBinding?.reportingChart?.invalidate()
        fragmentBinding?.reportingChart?.refreshDrawableState()

    }

    /**
     * Clearing chartHandler first stops pending chart callbacks from running after the binding and
     * adapters are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        chartHandler.removeCallbacksAndMessages(null)
        fragmentBinding = null
        forceMusclesListAdapter = null
        forceMuscleValuesListAdapter = null
    }

    /**
     * The view model references are dropped here rather than in onDestroyView, because
     * onViewCreated reassigns them each time a new view is built.
     */
    override fun onDestroy() {
        super.onDestroy()
        evaluationsDetailsVM = null
        mUserInformation = null
    }

    /**
     * Dispatches on the clicked view's id; a null view or any other id does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.confirm_save_and_exit_eval_details -> {
                playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG confirm_save_and_exit_eval_details was pressed ")

                // Both buttons are made non-clickable so repeated taps during the 150 ms delay
                // cannot disconnect or go back twice.
                fragmentBinding?.confirmSaveAndExitEvalDetails?.isClickable = false
                fragmentBinding?.repeatEvalDetails?.isClickable = false

                // The dynamometer is disconnected and the shared flags set before leaving, so the
                // previous screen sees the device as not connected.
                dynamometerVm.disconnectTheDevice()
                evaluationsDetailsVM?.setConnectDyna(false)
                evaluationsDetailsVM?.setShouldCloseDynaToast(true)

                // Going back is delayed by 150 ms, which lets the click sound start before the
                // fragment is left.
                Handler().postDelayed(
                    {
                        activity?.onBackPressed()
                    },
                    150
                )


            }
            // Shows the repeat overlay; nothing is reset until the user confirms with
            // proceedButton or closes it with the cancel button.
            R.id.repeat_eval_details -> {
                playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG confirm_save_and_exit_eval_details was pressed ")

                // The overlay holds the cancel and proceed buttons handled below.
                fragmentBinding?.repeatEvalDetailsConstraint?.visibility = View.VISIBLE

            }
            R.id.repeatEvalDetailCancelRepeat -> {
                KotlinLogger.logInfo("$TAG repeatEvalDetailCancelRepeat was pressed")
                playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.repeatEvalDetailsConstraint?.visibility = View.GONE
            }
            // Confirms the repeat: the force queue counter and first-repetition flag on the shared
            // view model are reset before the strength info screen is opened.
            R.id.proceedButton -> {
                KotlinLogger.logInfo("$TAG proceedButton was pressed")
                playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                // The button stays non-clickable so a second tap cannot start another navigation
                // within the 100 ms delay.
                fragmentBinding?.proceedButton?.isClickable = false


                evaluationsDetailsVM?.forceQueueCont = 0
                evaluationsDetailsVM?.firstForceRepetitionDone = false
                // requireView throws if the view has been destroyed before the 100 ms delay ends.
                Handler().postDelayed({
                    requireView().findNavController()
                        .navigate(R.id.evaluationStrenghtInfoFragment)
                }, 100)

            }
        }
    }
}
