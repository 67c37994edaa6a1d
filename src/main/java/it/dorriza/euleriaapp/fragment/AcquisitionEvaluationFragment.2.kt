/*
 * Sets up the screen that records the angle values of one evaluation's repetitions. When its view
 * is created, the fragment takes the evaluation at the queue position given by the details view
 * model, builds one angle slot and one in-progress flag per repetition, and shows them in a list.
 * After a recalibration it keeps the recorded angles and resumes at the stored repetition instead
 * of starting over. It then scales six progress bars from the evaluation's graph limit, routes
 * button clicks to itself and starts two timers.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.TextureView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.adapter.EvaluationValuesListAdapter
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlin.math.roundToInt

/**
 * The fragment acts as its own sync callback, data-change listener, texture listener and click
 * handler, so these events all arrive at this one instance.
 */
class AcquisitionEvaluationFragment : Fragment(), DotSyncCallback, DataChangeInterface, TextureView.SurfaceTextureListener, View.OnClickListener {

    private var fragmentBinding: FragmentAcquisitionEvaluationBinding? = null

    private var mSensorViewModel: SensorViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    /**
     * onViewCreated dereferences this with !!, so it must be non-null by the time bindViewModels
     * returns.
     */
    var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null

    private var evaluationValuesListAdapter: EvaluationValuesListAdapter? = null

    private var currentMaxRotation = 0f
    /**
     * Shared maximum of all six progress bars, derived from the graph limit in onViewCreated.
     */
    private var progressMax = 0
    /**
     * One flag per repetition; exactly one is set to true in onViewCreated, marking the repetition
     * being recorded.
     */
    private var inProgressList: ArrayList<Boolean> = ArrayList()
    private val temp_data: ArrayList<HashMap<String, Any?>> = ArrayList()
    private var systemRepetition = 0
    /**
     * Index of the repetition in progress; set to the recalibration index when resuming, otherwise
     * left at 0.
     */
    private var currentSystemRepetition = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }

        temp_data.clear()

        bindViewModels()

        evaluationValuesListAdapter = EvaluationValuesListAdapter()

        // The current evaluation is the queue entry at index getCont(); its repetition count sizes
        // both lists below.
        systemRepetition = mEvaluationDetailVM?.getEvaluationsInQueue()!![mEvaluationDetailVM?.getCont()!!].getNumber_repetitions()

        // Fresh start: the angle list is emptied and refilled with one 0 per repetition, so 3
        // repetitions give [0,0,0] and flags [true,false,false].
        if (mEvaluationDetailVM?.getHasRicalibrated()!!.not()){
            mEvaluationDetailVM?.getAnglesValuesList()?.clear()
            if (systemRepetition > 0){
                for (index in 0 until systemRepetition){
                    mEvaluationDetailVM?.getAnglesValuesList()?.add(0)
                    inProgressList.add(false)
                }
            }
            // Removing and re-inserting at the same index replaces that slot, turning the first
            // flag to true.
            inProgressList.removeAt(0)
            inProgressList.add(0,true)
            evaluationValuesListAdapter?.setInProgressSelectionList(inProgressList)
        }
        else{
            // The angle list is not cleared here, so values recorded before recalibration are
            // kept.
            if (systemRepetition > 0){
                for(index in 0 until systemRepetition){
                    inProgressList.add(false)
                }
            }
            // With a recalibration index of 1 and 3 repetitions, the flags become
            // [false,true,false].
            inProgressList.removeAt(mEvaluationDetailVM?.getSystemRepetitionAtRecalibration()!!)
            inProgressList.add(mEvaluationDetailVM?.getSystemRepetitionAtRecalibration()!!, true)
            evaluationValuesListAdapter?.setInProgressSelectionList(inProgressList)

            currentSystemRepetition = mEvaluationDetailVM?.getSystemRepetitionAtRecalibration()!!

            // The flag is reset so that the next view creation takes the fresh-start branch.
            mEvaluationDetailVM?.setHasRicalibrated(false)
        }

        evaluationValuesListAdapter?.setSide( mEvaluationDetailVM?.getEvaluationsInQueue()!![ mEvaluationDetailVM?.getCont()!!].getSide_code() )
        evaluationValuesListAdapter?.setList(mEvaluationDetailVM?.getAnglesValuesList()!!)
        fragmentBinding?.recyclerEvalValues?.visibility = View.VISIBLE
        val mLayoutManager = LinearLayoutManager(context)

        fragmentBinding?.recyclerEvalValues?.adapter = evaluationValuesListAdapter
        fragmentBinding?.recyclerEvalValues?.layoutManager = mLayoutManager

        // Posting with a 50 ms delay lets the list lay out its newly attached adapter before
        // scrolling to the first row.
        getBinding()?.recyclerEvalValues?.postDelayed({
                getBinding().recyclerEvalValues.scrollToPosition(0)
        },50)

        fragmentBinding?.movementVideo?.surfaceTextureListener = this

        // The average is shown only when greater than zero; otherwise a dash is shown.
        if (evaluationValuesListAdapter?.getListAVG()!! > 0 ){
            fragmentBinding?.avgValueTextView?.text =
                evaluationValuesListAdapter?.getListAVG()?.toString() + "°"
        }
        else{
            fragmentBinding?.avgValueTextView?.text = "-"
        }

        // The graph limit sits at three quarters of the progress bars' range
        progressMax = ((mEvaluationDetailVM?.getEvaluationsInQueue()!![mEvaluationDetailVM?.getCont()!!].getGraph_limit()) / 0.75).roundToInt()

        fragmentBinding?.progressBarLeftRegistration?.max = progressMax
        fragmentBinding?.progressBarRightRegistration?.max = progressMax
        fragmentBinding?.progressBarNoSideRegistration?.max = progressMax
        fragmentBinding?.progressBarLeftRegistrationFollow?.max = progressMax
        fragmentBinding?.progressBarRightRegistrationFollow?.max = progressMax
        fragmentBinding?.progressBarNoSideRegistrationFollow?.max = progressMax

        fragmentBinding?.rotationConstraintLeft?.rotation = currentMaxRotation
        fragmentBinding?.rotationConstraintRight?.rotation = currentMaxRotation

        // Every button is handled by this fragment's onClick, which must tell them apart by view.
        fragmentBinding?.buttonPauseEvaluation?.setOnClickListener(this)
        fragmentBinding?.closeMenuRepetition?.setOnClickListener(this)
        fragmentBinding?.saveAndExitEval?.setOnClickListener(this)
        fragmentBinding?.confirmSaveAndExitEval?.setOnClickListener(this)
        fragmentBinding?.cancelExitEval?.setOnClickListener(this)
        fragmentBinding?.resetAndRepeatEval?.setOnClickListener(this)
        fragmentBinding?.confirmRepeatAndResetEval?.setOnClickListener(this)
        fragmentBinding?.recalibrateButtonEval?.setOnClickListener(this)
        fragmentBinding?.nextMovementEvalButton?.setOnClickListener(this)
        fragmentBinding?.nextSideEvalButton?.setOnClickListener(this)

        fragmentBinding?.buttonContinueTryingNoMovement?.setOnClickListener(this)
        fragmentBinding?.buttonSaveAndExitNoMovement?.setOnClickListener(this)
        fragmentBinding?.buttonRecalibrateNoMovement?.setOnClickListener(this)

        // Both timers start only after the list, bars and listeners are in place.
        startNoMovementTimer()
        startNoDataTimer()
    }

}
