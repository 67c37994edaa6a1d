/*
 * Shows live results of the current exercise: a scrolling line chart of incoming values, plus text
 * labels for the instantaneous angle, the maximum angle and an accuracy percentage. All data comes
 * from activity-scoped view models, which the fragment observes with the view lifecycle owner, so
 * updates stop when the view is destroyed. onViewCreated builds the chart with an empty LineData
 * before registering observers. Each dataChanged event then feeds the newest plotted value into
 * addEntry, which appends it and slides an x window sec units wide. A hide button hands control
 * back to the enclosing screen chosen by the user's role.
 */
package it.dorriza.euleriaapp.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentExerciseResultBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlin.math.abs
import kotlin.math.roundToInt

class ExerciseResultFragment : Fragment(), View.OnClickListener {

    private var fragmentBinding: FragmentExerciseResultBinding? = null

    private var mDataViewModel: DataViewModel? = null

    private var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    private var mUserInformation: UserDetailListViewModel? = null

    /**
     * Entries per x-axis unit: an entry's x position is its index divided by fs.
     */
    private val fs = 30

    /**
     * Width of the visible x window; sec * fs = 900 entries fill it before the axis starts
     * scrolling.
     */
    private val sec = 30f

    /**
     * Non-null view of fragmentBinding, valid only between onCreateView and onDestroyView; it
     * throws if read outside that span.
     */
    private val binding get() = fragmentBinding!!

    private var xPointMax = sec

    private var xminView = xPointMax - 3

    private val TAG = ExerciseResultFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentBinding = FragmentExerciseResultBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View models come from the activity, so they are the same instances that other fragments
        // of that activity use.
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        fragmentBinding?.hideButton?.setOnClickListener(this)
        mExerciseDetailViewModel =
            ViewModelProvider(this.requireActivity()).get(ExerciseDetailViewModel::class.java)

        // Exercise 46 has no maximum angle to show
        if (mExerciseDetailViewModel?.exerciseList!!.get( mExerciseDetailViewModel!!.mCounter).exId == 46) {
            fragmentBinding?.angleMax?.visibility = View.GONE
            fragmentBinding?.angleMaxValue?.visibility = View.GONE
        }

        // initGraph must run first because it installs the LineData that addEntry dereferences
        // with !!. The observers registered by bindViewModel may call addEntry at once if their
        // LiveData already holds a value.
        initGraph()
        bindViewModel()
    }

    private fun bindViewModel() {
        mDataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)

        // A negative percentage counts as no value yet, so only the label is shown, without a
        // number.
        mDataViewModel?.percAngleMax?.observe(viewLifecycleOwner) { pAngle ->
            if(pAngle < 0) {
                fragmentBinding?.istantaneaPrecisione?.text =
                        resources.getString(R.string.instantAccuracy)
            } else {
                fragmentBinding?.istantaneaPrecisione?.text =
                        resources.getString(R.string.instantAccuracy) + "${Math.round(pAngle).toInt()}%"
            }
        }

        mDataViewModel?.angle?.observe(viewLifecycleOwner){ angle ->
            // Accept angles up to 20% beyond the exercise maximum
            val angleMax : Int = abs(mExerciseDetailViewModel?.mExerciseAngleMax?.value?.roundToInt()!!)
                .plus((0.2 * abs(mExerciseDetailViewModel?.mExerciseAngleMax?.value!!)).roundToInt())
            // Example: an exercise maximum of 50.4 gives 50 + round(10.08) = 60, so -55 is shown
            // as 55° while 65 leaves the previous text unchanged. The !! throws if
            // mExerciseAngleMax has no value.
            if(abs(angle) <= angleMax)
                fragmentBinding?.snapshotAngleValue?.text =
                    ": " + "${Math.round(abs(angle)).toInt()}°"
        }

        mDataViewModel?.maxAngle?.observe(viewLifecycleOwner){ maxAngle ->
            fragmentBinding?.angleMaxValue?.text =
                ": " + "${Math.round(abs(maxAngle)).toInt()}°"
        }

        // Only the last element of dataToPlot is plotted per notification, so the chart gains one
        // point per event whatever the list length; an empty list is skipped.
        mDataViewModel?.dataChanged
            ?.observe(viewLifecycleOwner) {
                if(!mDataViewModel?.dataToPlot?.value!!.isEmpty())
                    addEntry(abs(mDataViewModel?.dataToPlot?.value?.last()!!.toFloat()))
            }
    }

    /**
     * Builds the single line series used at index 0: a linear line in the chart colour, with no
     * value labels and no highlighting.
     */
    private fun createSet(): LineDataSet {

        val set = LineDataSet(null, "")
        set.setHighlightEnabled(false)
        set.setAxisDependency(YAxis.AxisDependency.LEFT)
        set.color = resources.getColor(R.color.line_chart_color)
        set.setDrawCircles(false)
        set.lineWidth = 1.5f
        set.circleRadius = 8f
        set.setFillAlpha(255)
        set.fillColor = resources.getColor(R.color.line_chart_color)
        set.setDrawValues(false)
        set.mode = LineDataSet.Mode.LINEAR
        return set
    }

    /**
     * Appends one absolute value to series 0, creating the series on first use. It returns without
     * effect once the view is destroyed, because the binding is then null.
     */
    fun addEntry(num: Float) {

        var mNum = num
        mNum = abs(mNum)

        if (this.fragmentBinding?.chart == null) {
            return
        }
        val data = this.fragmentBinding?.chart!!.data!!
        var set = data.getDataSetByIndex(0)
        if (set == null) {
            set = createSet()
            data.addDataSet(set)
        }
        // The x position uses the count before this entry is added, so with 61 entries already in
        // the set the new one lands at 60 / 30 = 2.
        data.addEntry(Entry(set.entryCount.minus(1).toFloat() / fs, mNum), 0)
        data.notifyDataChanged()

        // Up to 900 entries the chart's notifyDataSetChangedNew is called with sec; beyond that
        // the standard refresh is used.
        if(set.entryCount <= sec * fs) {
            this.fragmentBinding?.chart!!.notifyDataSetChangedNew(sec)
        } else {
            this.fragmentBinding?.chart!!.notifyDataSetChanged()
        }
        this.fragmentBinding?.chart!!.setVisibleXRangeMaximum(fs * sec)

        // Once the window of sec seconds is full, scroll the x axis along with the data
        if(set.entryCount > sec * fs) {
            this.fragmentBinding?.chart!!.moveViewToX(data.entryCount.toFloat())
            // Example: at 930 entries the axis spans 31 - 30 = 1 to 31, keeping only the latest
            // sec units in view.
            this.fragmentBinding?.chart!!.xAxis.axisMaximum = set.entryCount.toFloat() / fs
            this.fragmentBinding?.chart!!.xAxis.axisMinimum = set.entryCount.toFloat() / fs - sec
        } else {
            // Until the window fills, the view stays anchored at the start, with the fixed 0..sec
            // axis set by initGraph.
            this.fragmentBinding?.chart!!.moveViewToX(0f)
        }
    }

    /**
     * Fixes the y axis to 0..100 and the x axis to 0..sec. It hides the description, legend, right
     * axis and grid background, and installs an empty LineData whose series addEntry creates
     * later.
     */
    fun initGraph() {
        fragmentBinding?.chart?.description?.isEnabled = false
        fragmentBinding?.chart?.setDrawBorders(false)
        fragmentBinding?.chart?.setTouchEnabled(false)
        fragmentBinding?.chart?.setDragEnabled(true)
        fragmentBinding?.chart?.setScaleEnabled(true)
        fragmentBinding?.chart?.axisLeft?.axisMaximum = 100f
        fragmentBinding?.chart?.axisLeft?.axisMinimum = 0f
        fragmentBinding?.chart?.xAxis?.axisMinimum = 0f
        fragmentBinding?.chart?.xAxis?.axisMaximum = sec
        fragmentBinding?.chart?.setDrawGridBackground(false)
        fragmentBinding?.chart?.setDragXEnabled(true)
        fragmentBinding?.chart?.setDragYEnabled(true)
        fragmentBinding?.chart?.setPinchZoom(false)
       fragmentBinding?.chart?.setBackgroundColor(resources.getColor(R.color.white, context?.theme))
        val t = Description()
        t.setText("")
        fragmentBinding?.chart?.setDescription(t)
        fragmentBinding?.chart?.axisLeft?.setDrawLabels(true)
        fragmentBinding?.chart?.axisRight?.setDrawLabels(false)
        fragmentBinding?.chart?.xAxis?.setDrawLabels(true)
        fragmentBinding?.chart?.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        fragmentBinding?.chart?.axisRight?.isEnabled = false
        fragmentBinding?.chart?.setTouchEnabled(false)
        fragmentBinding?.chart?.setPinchZoom(false)
        fragmentBinding?.chart?.description?.isEnabled = false
        fragmentBinding?.chart?.legend?.isEnabled = false
        val data = LineData()
        data.setValueTextColor(Color.BLUE)
        fragmentBinding?.chart?.setData(data)
        fragmentBinding?.chart?.getData()?.setValueTextSize(0f)
    }

    /**
     * clear() removes the chart's data, so initGraph has to run again before addEntry is used on
     * this chart.
     */
    fun clearChart() {
        if(fragmentBinding?.chart != null) {
            fragmentBinding?.chart?.invalidate()
            fragmentBinding?.chart?.clear()
            fragmentBinding?.chart?.fitScreen()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.hide_button -> {
                // Records on the shared DataViewModel that the live graph is no longer open.
                mDataViewModel?.wasLiveGraphFragementOpen = false
                // The grandparent fragment is cast to the screen matching the user's role, and the
                // cast throws if this fragment is hosted anywhere else.
                if(mUserInformation?.isLoggedAsProfessional()!!) {
                    KotlinLogger.logInfo(TAG + " hide live graph button was pressed from professional")
                    (parentFragment?.parentFragment as MainActivityStartFragment).hideExerciseDetails()
                } else {
                    KotlinLogger.logInfo(TAG + " hide live graph button was pressed from patient")
                    (parentFragment?.parentFragment as PatientMainActivityFragment).hideExerciseDetails()
                }
            }
        }
    }

    /**
     * Clears the chart and drops the binding and view-model references; the activity-scoped view
     * models themselves live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
         clearChart()
        fragmentBinding?.chart?.isActivated = false
        fragmentBinding = null
        mDataViewModel = null
        mExerciseDetailViewModel = null
        mUserInformation = null
    }
}
