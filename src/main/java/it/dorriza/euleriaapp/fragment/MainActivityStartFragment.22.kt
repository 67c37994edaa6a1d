/*
 * Drives the dynamometer connection overlay, the low-battery banner and the routing of network
 * results by observing LiveData from the evaluations view model, dynamometerVm and ntVW. A
 * connection request shows the overlay, starts a scan and arms a 30 s scan timeout. Finding a
 * device cancels that timeout and arms an 18 s connection timeout, which a successful connection
 * cancels. Connectivity changes arrive as a flow that either triggers a connection test or clears
 * the connection flag. Each network response LiveData is handed to its own handler method.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.StrengthEvaluationP
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ConnectivityObserver
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.NetworkConnectivityObserver
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The part shown here only wires observers; the interfaces it implements are served by callback
 * methods defined on this class.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback, SensorClickInterface,
    ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {

    /**
     * Every view access goes through ?. on this field, so an update that arrives while it is null
     * changes nothing.
     */
    private var _binding: FragmentMainActivityStartBinding? = null
    /**
     * While this is null, its observe calls short-circuit through ?., so none of its observers are
     * registered.
     */
    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null

    /////////// DYNA AND SENSOR VARIABLES//////////////

    private var dynaScanHandler: Handler = Handler(Looper.getMainLooper())
    private var dynaConnection: Handler = Handler(Looper.getMainLooper())
    private var dynaLowBattery: Handler = Handler(Looper.getMainLooper())

    /**
     * removeCallbacks matches the exact instance posted, so a runnable must stay the same between
     * its postDelayed and its removeCallbacks.
     */
    private var dynaScanRunnable: Runnable? = null
    private var dynaConnectRunnable: Runnable? = null
    private var dynaLowBatteryRunnable: Runnable? = null

    ///////////////////////////////////////////////////

    private lateinit var internetConnectionDialog : InternetConnectionDialog

    private lateinit var connectivityObserver : NetworkConnectivityObserver
    /**
     * Holds the last status seen from connectivityObserver: true after Available, false after any
     * other status.
     */
    private var wasWifiOn = false


    /**
     * Observers are bound to viewLifecycleOwner and are dropped when the view is destroyed.
     * connectivityObserver is lateinit, so it must be assigned before this runs. Calling this
     * twice for the same view registers every observer twice.
     */
    private fun setObservers(){

        // Only true acts; false is ignored. The overlay is reset to its first state, with only the
        // inactive continue button visible, before the scan and its 30000 ms timeout start.
        evaluationsDetailsVM?.connectDyna?.observe(viewLifecycleOwner, Observer {
            KotlinLogger.logInfo("DynamometerView connectDyna $it")
            if (it) {
                _binding?.dynoConnectionMessge3?.text = resources.getText(R.string.dynamometerConectionInfo)
                _binding?.continueWithDyno?.visibility = View.VISIBLE
                _binding?.continueWithDynoActive?.visibility = View.GONE
                _binding?.retryDynoConnection?.visibility = View.GONE
                _binding?.retryDynoConnectionActive?.visibility = View.GONE
                _binding?.layoutMask?.visibility = View.VISIBLE
                _binding?.layoutDynoConnection?.visibility = View.VISIBLE
                dynamometerVm.startScanForA5(activity?.applicationContext!!)
                dynaScanHandler.postDelayed(dynaScanRunnable, 30000L)
            }
        })

        // The banner shows once per flag. For example, a reading of 9 with the flag false shows it
        // and sets the flag, while a reading of 10 does not. Later low readings are ignored until
        // the close observer clears the flag.
        dynamometerVm.batteryInfo.observe(viewLifecycleOwner, Observer{
            if(it<10 && !evaluationsDetailsVM?.wasLowBatteryShown!!) {
                _binding?.lowBatteryConstraint?.visibility = View.VISIBLE
                // The banner's runnable is armed to fire after 30000 ms.
                dynaLowBattery.postDelayed(dynaLowBatteryRunnable, 30000L)
                evaluationsDetailsVM?.wasLowBatteryShown = true
                // Sets the close signal to false so that it fires with true again only on a new
                // close request. The observer below ignores false.
                evaluationsDetailsVM?.setShouldCloseDynaToast(false)
            } } )
        // On true, clears wasLowBatteryShown so a later low reading can show the banner again, and
        // cancels the pending banner runnable.
        evaluationsDetailsVM?.shouldCloseDynaToast?.observe(viewLifecycleOwner, Observer {
            if (it) {
                evaluationsDetailsVM?.wasLowBatteryShown = false
                _binding?.lowBatteryConstraint?.visibility = View.GONE
                dynaLowBattery.removeCallbacks(dynaLowBatteryRunnable)
            }
        })



        // A successful connection cancels the 18 s connection timeout. It then swaps the inactive
        // continue button for the clickable active one and hides both retry buttons.
        dynamometerVm.deviceConnected?.observe(viewLifecycleOwner, Observer {
            if(it){

                dynaConnection.removeCallbacks(dynaConnectRunnable)
                        _binding?.dynoConnectionMessge3?.text = resources.getText(R.string.dynamometerConectionInfo)
                        _binding?.continueWithDyno?.visibility = View.GONE
                        _binding?.continueWithDynoActive?.visibility = View.VISIBLE
                        _binding?.retryDynoConnection?.visibility = View.GONE
                        _binding?.retryDynoConnectionActive?.visibility = View.GONE
                        _binding?.continueWithDynoActive?.isClickable = true

            }
        })

        // The order matters: the 30 s scan timeout is cancelled first, then the 18000 ms
        // connection timeout is armed. Without the first step, the scan timeout could still fire
        // after a device was found.
        dynamometerVm.deviceFound?.observe(viewLifecycleOwner, Observer {
            if(it){
                dynaScanHandler.removeCallbacks(dynaScanRunnable)
                dynaConnection.postDelayed(dynaConnectRunnable, 18000L)
            }
        })

        // Acts only when a network connection exists. With a log session, it sends the current
        // evaluation together with the emitted value; without one, it shows
        // internetConnectionDialog. Without a network it does nothing.
        evaluationsDetailsVM?.sendLastEval?.observe(viewLifecycleOwner, {
            if(ntVW.hasNetworkConnection()){
                if(lsVM.logSession != null) ntVW.sendCurrentEvaluation(lsVM.logSession!!,it)
                else internetConnectionDialog.show()

            }

        })
        
        evaluationsDetailsVM?.shouldSendForceEval?.observe(viewLifecycleOwner, {
          // An empty string means there is nothing to send.
          if (!it.equals("")){
              Log.d("theMuscles", "shouldSendForceEval")
              // Each non-empty value sends the session once; returning to the foreground does not
              // send it again.
              lifecycleScope.launch {
                  // Runs in the fragment's lifecycleScope rather than the view's, so the send is
                  // cancelled only when the fragment itself is destroyed.
                  ntVW.sendStrengthTest(
                      StrengthEvaluationP(
                          ntVW.strength(it)
                      )
                  )
              }
          }



        })


        // Each of these responses is forwarded unchanged to a dedicated on...Response handler,
        // which keeps this method as wiring only.
        ntVW.sessionForceResponse.observe(viewLifecycleOwner, Observer { onSessionForceResponse(it) })
        ntVW.sessionForceMuscleResponse.observe(viewLifecycleOwner, Observer { onSessionForceMuscleResponse(it) })
        ntVW.sessionForceMuscleRepetitionResponse.observe(viewLifecycleOwner, Observer { onSessionForceMuscleRepetitionResponse(it) })
        ntVW.sessionPendingForceResponse.observe(viewLifecycleOwner, Observer { onSessionPendingForceResponse(it) })
        ntVW.sessionPendingForceMuscleResponse.observe(viewLifecycleOwner, Observer { onSessionPendingForceMuscleResponse(it) })
        ntVW.sessionPendingForceMuscleRepetitionResponse.observe(viewLifecycleOwner, Observer { onSessionPendingForceMuscleRepetitionResponse(it) })



        /////////////   connection observers ////////////

        connectivityObserver.observe().onEach {
            if (it == ConnectivityObserver.Status.Available){
                Log.d("invioDeiRisultati", "  connectivityObserver available")
                wasWifiOn = true
                // A connection test with the "it-IT" language tag is started on every Available
                // status, including repeated ones.
                ntVW.testConnectionStatus("it-IT")
            }

            else{
                Log.d("invioDeiRisultati", "  connectivityObserver else")
                wasWifiOn = false
                // Any status other than Available, such as Lost, clears the connection flag.
                ntVW.setIsConnectionOnFlag(false)
            }
        }.launchIn(lifecycleScope)


        // The remaining responses are routed the same way as those above, one handler per
        // LiveData. isConnectionOn() is a call, so the LiveData is fetched at the moment of
        // registration.
        ntVW.connectionP.observe(viewLifecycleOwner, Observer { onConnectionPResponse(it) })

        ntVW.currentEvaluationResponse.observe(viewLifecycleOwner, Observer { onCurrentEvaluationResponse(it) })
        ntVW.getTheStrengthEvaluationResponse.observe(viewLifecycleOwner, Observer { onStrengthEvaluationResponse(it) })
        ntVW.offlineEvaluationResponse.observe(viewLifecycleOwner, Observer { onOfflineEvaluationResponse(it) })
        ntVW.savedSequenceResponse.observe(viewLifecycleOwner, Observer { onSavedSequenceResponse(it) })
        ntVW.updateMapResponse.observe(viewLifecycleOwner, Observer { onUpdateMapResponse(it) })
        ntVW.updateToolResponse.observe(viewLifecycleOwner, Observer { onUpdateToolResponse(it) })
        ntVW.getTheDorrizaKitsResponse.observe(viewLifecycleOwner, Observer { onDorrizaKitsResponse(it) })
        ntVW.isConnectionOn().observe(viewLifecycleOwner, Observer { onConnectionOnChanged(it) })
        ntVW.userExerciseHistoryResponse2.observe(viewLifecycleOwner, Observer { onUserExerciseHistoryResponse(it) })
        ntVW.specificUserExerciseHistoryResponse.observe(viewLifecycleOwner, Observer { onSpecificUserExerciseHistoryResponse(it) })
        ntVW.getPatientsResourceResponse.observe(viewLifecycleOwner, Observer { onPatientsResourceResponse(it) })
        ntVW.exercisesResponse2.observe(viewLifecycleOwner, Observer { onExercisesResponse(it) })
        ntVW.userTypologiesResponse2.observe(viewLifecycleOwner, Observer { onUserTypologiesResponse(it) })
        ntVW.sendSession.observe(viewLifecycleOwner, Observer { onSendSession(it) })
        ntVW.singleSequenceResponse2.observe(viewLifecycleOwner, Observer { onSingleSequenceResponse(it) })
        ntVW.resultResponseForNotPending2.observe(viewLifecycleOwner, Observer { onResultResponseForNotPending(it) })
        ntVW.sequenceResponse2.observe(viewLifecycleOwner, Observer { onSequenceResponse(it) })
        ntVW.resultResponse2.observe(viewLifecycleOwner, Observer { onResultResponse(it) })
        ntVW.updateResult.observe(viewLifecycleOwner, Observer { onUpdateResult(it) })
        ntVW.resultUpdateResponse2.observe(viewLifecycleOwner, Observer { onResultUpdateResponse(it) })
        ntVW.productSensorsResponse2.observe(viewLifecycleOwner, Observer { onProductSensorsResponse(it) })
        ntVW.balanceEvaluationsResponse.observe(viewLifecycleOwner, Observer { onBalanceEvaluationsResponse(it) })
        ntVW.failedSequenceResponse2.observe(viewLifecycleOwner, Observer { onFailedSequenceResponse(it) })
        ntVW.failedResultResponse2.observe(viewLifecycleOwner, Observer { onFailedResultResponse(it) })
        ntVW.balanceEvalSentResponse.observe(viewLifecycleOwner, Observer { onBalanceEvalSentResponse(it) })

    }

}
