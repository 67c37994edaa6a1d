/*
 * Shows live isometric force from a dynamometer during a strength acquisition and reacts when the
 * device drops out. On view creation the rolling sample window is reset and observers are attached
 * only if a device is connected. Each reading shifts the window, and the peak of its newest
 * samples goes into a LiveData. The observer of that LiveData updates the on-screen number, the
 * per-repetition record and the repetition adapter. A disconnection pauses the active timer, shows
 * the reconnection overlay and starts a new scan.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionStrenghtBinding

class AcquisitionStrengthFragment : Fragment(), View.OnClickListener {

    private var fragmentBinding: FragmentAcquisitionStrenghtBinding? = null

    /**
     * Phase flags read by both observers; the disconnection handler checks them in the order
     * resting, working, paused and acts only on the first one that is true.
     */
    private var isWorking = false
    private var isResting = false
    private var isInPause = false

    /**
     * Assigned in onViewCreated before setObservers attaches its observers, starting at 0.0.
     */
    private lateinit var maxForceRegisteredDuringRepetition: MutableLiveData<Double>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        maxForceRegisteredDuringRepetition = MutableLiveData(0.0)

        // Resets the window and history sizes each time the view is recreated; the window must
        // hold at least isometricSamplesToTakeFromHistory entries or the subList below throws.
        repetitionSampleList = createListOfNull(200, 0.0)
        isometricSamplesToTakeFromHistory = 20
        sessionSamplesToTakeFromHistory = 3000

        // Posting defers the scroll until the RecyclerView has been laid out.
        binding.repetitionStrengthRecycler.post {
            binding.repetitionStrengthRecycler.scrollToPosition(0)
        }

        // When no device is connected, no observers or click listeners are registered here; only
        // the scan prompt shows.
        if (!mBleViewModel.deviceConnected) {
            binding.layoutAcquisitionStrength.visibility = View.GONE
            binding.scanForDyna.visibility = View.VISIBLE
        } else {
            binding.scanForDyna.visibility = View.GONE
            binding.layoutAcquisitionStrength.visibility = View.VISIBLE
            setObservers()
        }
    }

    private fun setObservers() {
        // THIS HANDLERS TAKES CARE OF DEVICE DISCONNECTION AND RECONNECTION.

        dynamometerVm.deviceDisconnected.observe(viewLifecycleOwner) { isDisconnected ->
            if (isDisconnected) {
                // Re-enables the reconnection choices each time a disconnection arrives.
                fragmentBinding?.saveAndExitFromDynaReConnection?.isClickable = true
                fragmentBinding?.continueWithDynoActiveForce?.isClickable = true

                when {
                    isResting -> pauseRestTimer()
                    isWorking -> pauseExecutionTimer()
                    isInPause ->
                        fragmentBinding?.pauseMenuEvalForce?.visibility = View.GONE
                }

                fragmentBinding?.researchingDyna?.visibility = View.VISIBLE
                fragmentBinding?.opacityFilter?.visibility = View.VISIBLE
                fragmentBinding?.layoutDynoReConnection?.visibility = View.VISIBLE
                fragmentBinding?.continueWithDynoActiveForce?.visibility = View.GONE

                // The !! throws if the fragment is no longer attached to an activity.
                dynamometerVm.startScanForA5(activity?.applicationContext!!)

            } else {
                fragmentBinding?.researchingDyna?.visibility = View.GONE
                fragmentBinding?.continueWithDynoActiveForce?.visibility = View.VISIBLE
            }
        }

        dynamometerVm.isometricValue.observe(viewLifecycleOwner) { temp ->
            if (!isInPause) {
                // Adding one sample and dropping the oldest keeps the window length constant; a
                // null reading counts as 0.0.
                repetitionSampleList.apply {
                    add(temp ?: 0.0)
                    removeAt(0)
                }
            }

            if (!isInPause) {
                // Peak of the newest samples: with 200 entries and 20 to take, this is the max of
                // indices 180 to 199.
                maxForceRegisteredDuringRepetition.value =
                    repetitionSampleList.subList(
                        repetitionSampleList.size - isometricSamplesToTakeFromHistory,
                        repetitionSampleList.size
                    ).max()
            }
        }

        maxForceRegisteredDuringRepetition.observe(
            viewLifecycleOwner
        ) { valueRegistered ->
            val fixedValue = "%.1f".format(valueRegistered)
            // Shows one decimal, e.g. 12.345 becomes 12.3, using the default locale's separator.
            fragmentBinding?.numericalEvaluationForce?.text = fixedValue

            // Changes the value only when it is greater than the previous one
            if ((valueRegistered ?: 0.0)
                > (totalRepetitionRecords.getOrElse(currentRepetitionNumber) { 0.0 })
            )
                // The record only rises: with 15.0 stored, a new 12.0 leaves it at 15.0.
                totalRepetitionRecords[currentRepetitionNumber] = valueRegistered ?: 0.0

            if (evaluationNumber == 1)
                // Passes the current peak, not the stored record, so the bar can go down as well
                // as up.
                fragmentBinding?.adapterRepetitionForce?.modifyLastRepetitionData(
                    currentRepetitionNumber,
                    (valueRegistered ?: 0.0).toFloat()
                )
        }

        // Every button shares this fragment as its click listener.
        fragmentBinding?.buttonPauseEvaluation?.setOnClickListener(this)
        fragmentBinding?.closeMenuRepetitionForce?.setOnClickListener(this)
        fragmentBinding?.nextSideEvalButtonForce?.setOnClickListener(this)
        fragmentBinding?.nextMovementEvalButtonForce?.setOnClickListener(this)
        fragmentBinding?.resetAndRepeatEvalForce?.setOnClickListener(this)
        fragmentBinding?.saveAndExitEvalForce?.setOnClickListener(this)
        fragmentBinding?.cancelResetEvalForce?.setOnClickListener(this)
        fragmentBinding?.cancelExitEvalForce?.setOnClickListener(this)
        fragmentBinding?.confirmSaveAndExitEval?.setOnClickListener(this)
        fragmentBinding?.confirmRepeatAndResetEvalForce?.setOnClickListener(this)
        fragmentBinding?.saveAndExitFromDynaReConnection?.setOnClickListener(this)
        fragmentBinding?.continueWithDynoActiveForce?.setOnClickListener(this)
    }
}
