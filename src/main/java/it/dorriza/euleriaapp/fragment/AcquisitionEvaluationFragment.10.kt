/*
 * Handles the button taps on the evaluation acquisition screen. It starts and stops a recording,
 * saves the captured accelerometer and gyroscope lists through the view model, and then picks the
 * next screen from the evaluated side and the per-side counters. onClick dispatches on the tapped
 * view's id. The sync button toggles mIsRecording: stopping saves the data, clears the lists and
 * increments the counter, then either chains into save-and-exit or navigates. The
 * isSaveAndExitFromNoMovement flag makes several buttons stop streaming before leaving. The two
 * private helpers show or hide the post-acquisition menu through the nullable binding.
 */
package it.dorriza.euleriaapp.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.TextureView
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel

class AcquisitionEvaluationFragment : Fragment(), DotSyncCallback, DataChangeInterface,
    TextureView.SurfaceTextureListener, View.OnClickListener {

    /**
     * Nullable binding. The snackbars dereference it with !!, while the menu helpers use ?. and do
     * nothing once it is null.
     */
    private var fragmentBinding: FragmentAcquisitionEvaluationBinding? = null

    /**
     * When true, reset, close and next-movement stop streaming first, and a finished recording
     * clicks save-and-exit by itself. It is set back to false only after that chained click.
     */
    private var isSaveAndExitFromNoMovement = false

    /**
     * Nullable, but the sync branch dereferences it with !!, so it must be assigned before a
     * recording is started or stopped.
     */
    var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null

    override fun onClick(view: View) {

        when (view.id) {
            R.id.resetAndRepeatEval -> {
                if (isSaveAndExitFromNoMovement)
                    stopStreaming()
                // Of the lambdas passed to longPress, only the second does work. It rotates the
                // sensor list if it has entries, otherwise the connected dots if that lateinit
                // list is initialized and non-empty, otherwise it marks the last device row as
                // selected, and in every case it restarts the evaluation.
                it.dorriza.euleriaapp.utils.longPress (binding.resetAndRepeatEval,
                    {},
                    {
                        if (mSensors.isNotEmpty()) {
                            rotateSensors()
                        }   else if (::mConnectedDotDevices.isInitialized && mConnectedDotDevices.isNotEmpty())
                            // The isInitialized check is needed because reading an uninitialized
                            // lateinit property throws.
                            rotateConnectedDots()
                        else {
                            // Fallback: the last device row gets the pressed background and swaps
                            // its selected and unselected indicators.
                            binding.deviceListValues.last().setBackgroundResource(R.drawable.roundbutton_pressed)
                            binding.deviceListSelected.last().isVisible = true
                            binding.deviceListUnselected.last().isVisible = false
                        }
                        restartEvaluation()
                    }, {}, {}, {}, {}, {}, {}, {}, {})


            }

            R.id.closeMenuRepetition -> {
                if (isSaveAndExitFromNoMovement)
                    stopStreaming()
                activity?.onBackPressed()
            }

            R.id.saveAndExitEval -> {
                stopStreaming()
                // Resetting the counter to 0 makes the start-recording branch below hide and
                // disable the menu on the next first recording.
                mEvaluationDetailVM?.setCont(0)
                requireView().findNavController().navigate(R.id.evaluationResultsDetailsFragment)
            }

            // Until mIsInitialized is true, a tap only shows the unsynced-devices warning and
            // neither starts nor stops a recording.
            R.id.evaluation_sync -> if (mIsInitialized) {
                if (mIsRecording) {
                    mIsRecording = false
                    consumeOpenSensors()
                    // saveMotionDataFile reports success as a Boolean. Either way, the code below
                    // clears both lists and increments the counter.
                    if (!mEvaluationDetailVM!!.saveMotionDataFile(mAccelerometerDataList,mGyroscopeStreamList)) {
                        Snackbar.make(
                            fragmentBinding!!.acquisitionEvaluationView,
                            getString(R.string.sync_data_capture_error_string),
                            Snackbar.LENGTH_LONG
                        ).show()
                    } else {
                        Snackbar.make(
                            fragmentBinding!!.acquisitionEvaluationView,
                            getString(R.string.sync_data_capture_completed_string),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                    // Both lists are cleared whether the save succeeded or not, so the next
                    // recording starts empty.
                    mAccelerometerDataList.clear()
                    mGyroscopeStreamList.clear()
                    mEvaluationDetailVM!!.addCont()

                    // performClick runs the save-and-exit branch synchronously, so streaming
                    // stops, the counter is reset to 0 and navigation starts; the checks
                    // below are then skipped.
                    if (isSaveAndExitFromNoMovement) {
                        binding.saveAndExitEval.performClick()
                        isSaveAndExitFromNoMovement = false
                        return
                    }
                    // Example: the first recording with no side set (counter 1, side "") shows and
                    // enables the menu and resets the latest data bundle to the default
                    // calibration values. With side "right" and a right count of 0, the app moves
                    // to the side switch.
                    if (mEvaluationDetailVM!!.getCont() == 1 && mEvaluationDetailVM!!.side == "") {
                        setMenuButtonsVisibility(View.VISIBLE)
                        setMenuButtonClickability(true)
                        mEvaluationDetailVM!!.updateLatestDataBundle(mEvaluationDetailVM!!.getDefaultCalibrationAccelerationData(),mEvaluationDetailVM!!.getDefaultCalibrationMinGyroscopeValue(), mEvaluationDetailVM!!.getDefaultCalibrationMaxGyroscopeValue())

                    }  else if (mEvaluationDetailVM!!.side != "") {
                        // These are separate ifs, not else-ifs, so more than one can run. For side
                        // "left" with both per-side counts at 0, the navigation at 115 fires and
                        // the block at 116 still rewrites the button states.
                        if (mEvaluationDetailVM!!.side == "right" &&
                            mEvaluationDetailVM!!.getContForSide("right") == 0)
                            findNavController().navigate(R.id.acqEvaluationSideSwitch)
                        if (mEvaluationDetailVM!!.side == "right" &&
                            mEvaluationDetailVM!!.getContForSide("right") != 0)
                            // Right side already counted: go back to calibration for another
                            // movement.
                            findNavController().navigate(R.id.calibrationEvaluationFragment)
                        if (mEvaluationDetailVM!!.side == "left" &&
                            mEvaluationDetailVM!!.getContForSide("left") != 0 &&
                            mEvaluationDetailVM!!.getContForSide("right") != 0
                        )
                            // Both sides counted while on the left side: back to calibration as
                            // well.
                            findNavController().navigate(R.id.calibrationEvaluationFragment)
                        if (mEvaluationDetailVM!!.side == "left" &&
                            mEvaluationDetailVM!!.getContForSide("right") == 0
                        )
                            findNavController().navigate(R.id.acqCalibrationEvaluationFragment)
                        if (mEvaluationDetailVM!!.side == "left" &&
                            mEvaluationDetailVM!!.getContForSide("left") == 0
                        ) {
                            // Left side not yet counted: show the full menu but hide the next-side
                            // button, and reset the data bundle to the defaults as on the first
                            // recording.
                            binding.saveAndExitEval.visibility = View.VISIBLE
                            binding.saveAndExitEval.isClickable = true
                            binding.resetAndRepeatEval.isEnabled = true
                            binding.recalibrateButtonEval.visibility = View.VISIBLE
                            binding.recalibrateButtonEval.isClickable = true
                            binding.nextMovementEvalButton!!.visibility = View.VISIBLE
                            binding.nextMovementEvalButton!!.isClickable = true
                            binding.nextSideEvalButton!!.visibility = View.GONE
                            binding.nextSideEvalButton!!.isClickable = false
                            binding.closeMenuRepetition!!.visibility = View.VISIBLE
                            binding.closeMenuRepetition!!.isClickable = true

                            mEvaluationDetailVM!!.updateLatestDataBundle(mEvaluationDetailVM!!.getDefaultCalibrationAccelerationData(),mEvaluationDetailVM!!.getDefaultCalibrationMinGyroscopeValue(), mEvaluationDetailVM!!.getDefaultCalibrationMaxGyroscopeValue())
                        }
                    } else {
                        // No side set and the counter is not 1 (for example the second recording,
                        // counter 2): go straight to calibration.
                        findNavController().navigate(R.id.calibrationEvaluationFragment)
                    }
                    //If the device being used is ASUS, we start the timer again
                    if(Build.MANUFACTURER == "asus"){
                        // On devices whose manufacturer string is exactly "asus", the no-movement
                        // timer restarts only when BODY_SENSORS is granted and auto start/stop is
                        // on. Elsewhere only the auto start/stop state matters.
                        if (ActivityCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.BODY_SENSORS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Without the body sensors permission the timer is not restarted
                        } else //TIMER
                            if (mEvaluationDetailVM!!.getAutoStartStopState()) {
                                startNoMovementTimer()
                            }
                    }else{ //TIMER
                        if (mEvaluationDetailVM!!.getAutoStartStopState()) {
                            startNoMovementTimer()
                        }
                    }

                } else {
                    // Start recording.
                    mIsRecording = true
                    // Only the gyroscope list is cleared here. The accelerometer list is empty
                    // because the stop branch clears it.
                    mGyroscopeStreamList.clear()
                    consumeOpenSensors()

                    // A counter of 0 marks the first recording of this run. The menu is hidden and
                    // disabled only then; later recordings leave it as the stop branch set it.
                    if (mEvaluationDetailVM!!.getCont() == 0) {
                        binding.saveAndExitEval.visibility = View.GONE
                        binding.saveAndExitEval.isClickable = false
                        binding.resetAndRepeatEval.isEnabled = false
                        binding.recalibrateButtonEval.isEnabled = false
                        binding.nextMovementEvalButton.visibility = View.GONE
                        binding.nextMovementEvalButton.isClickable = false
                        binding.nextSideEvalButton.visibility = View.GONE
                        binding.nextSideEvalButton.isClickable = false
                        binding.closeMenuRepetition.visibility = View.GONE
                        binding.closeMenuRepetition.isClickable = false
                    }
                }
            } else {
                Snackbar.make(
                    fragmentBinding!!.acquisitionEvaluationView,
                    getString(R.string.unsynced_devices_warning_string),
                    Snackbar.LENGTH_LONG
                ).show()
            }
            // Recalibration always stops streaming, unlike the buttons that check
            // isSaveAndExitFromNoMovement.
            R.id.recalibrateButtonEval ->{
                stopStreaming()
                requireView().findNavController().navigate(R.id.acqCalibrationEvaluationFragment)
            }

            R.id.nextMovementEvalButton -> {
                if(isSaveAndExitFromNoMovement)
                    stopStreaming()
                requireView().findNavController().navigate(R.id.acqCalibrationEvaluationFragment)

            }


            R.id.nextSideEvalButton -> {
                // The side is read from the navigation arguments, not from the view model.
                val args = AcquisitionEvaluationFragmentArgs.fromBundle(
                    requireArguments()
                )
                val side = args.side
                // If the arguments say "right", the view model side is cleared and the app opens
                // the results. Any other value sets the view model side to "right" and returns to
                // calibration.
                if(side == "right") {
                    (mEvaluationDetailVM as EvaluationsDetailsViewModel).side = ""

                    // Navigates through the tapped view's controller, while the other branches use
                    // requireView().
                    view.findNavController().navigate(R.id.evaluationResultsDetailsFragment)
                }
                else{
                    (mEvaluationDetailVM as EvaluationsDetailsViewModel).side = "right"
                    requireView().findNavController().navigate(R.id.acqCalibrationEvaluationFragment)
                }
            }
        }
    }

    // Menu buttons shown after an acquisition; no-op when the binding is gone
    private fun setMenuButtonsVisibility(visibilityState: Int){
        // Called with View.VISIBLE after the first side-less recording, together with
        // setMenuButtonClickability(true).
        fragmentBinding?.closeMenuRepetition?.visibility = visibilityState
        fragmentBinding?.saveAndExitEval?.visibility= visibilityState
        fragmentBinding?.resetAndRepeatEval?.visibility= visibilityState
        fragmentBinding?.recalibrateButtonEval?.visibility= visibilityState
        fragmentBinding?.nextMovementEvalButton?.visibility = visibilityState
        fragmentBinding?.nextSideEvalButton?.visibility = visibilityState
    }
    /**
     * Mirrors setMenuButtonsVisibility for the clickable state. It does the same null-safe access
     * and is likewise a no-op without a binding.
     */
    private fun setMenuButtonClickability(value:Boolean){
        fragmentBinding?.closeMenuRepetition?.isClickable = value
        fragmentBinding?.saveAndExitEval?.isClickable = value
        fragmentBinding?.resetAndRepeatEval?.isClickable = value
        fragmentBinding?.recalibrateButtonEval?.isClickable = value
        fragmentBinding?.nextMovementEvalButton?.isClickable = value
        fragmentBinding?.nextSideEvalButton?.isClickable = value
    }
}
