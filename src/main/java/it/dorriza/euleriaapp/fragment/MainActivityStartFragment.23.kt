/*
 * Pushes locally stored force-evaluation data to a server as chained requests, where each response
 * observer sends the next item. The current session goes first, then its muscles one at a time,
 * then the muscle repetitions. A separate pending pipeline walks every pending session request,
 * then the pending muscles, then the pending repetitions. On success, a response passes its
 * headers to loginSessionManagement and marks the item as sent through a view model; an error only
 * logs. In both cases the chain waits 100 ms and sends the next item. The request lists and index
 * counters are shared state that must be filled before the first response arrives, and every send
 * is skipped while loginSession is null.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionRequest
import it.dorriza.euleriaapp.data.ForceSessionMuscleRequest
import it.dorriza.euleriaapp.data.ForceSessionRequest
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog

class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback, SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {

    /**
     * Simple class name used as the prefix of every log line written by the observers.
     */
    private val TAG = MainActivityStartFragment::class.java.simpleName
    /**
     * Every follow-up send checks this first. When it is null, the delayed block sends nothing and
     * that queue stays at its current index.
     */
    var loginSession: LoginSession? = null
    /**
     * Index of the muscle request that was last sent from forceSessionMuscles. The muscle response
     * handler increments it, and the session response handler resets it to 0.
     */
    private var forceSessionMusclesCont = 0
    /**
     * Index into forceSessionMusclesRepetition. The repetition response handler advances it, and
     * it is only reset when a current-session response arrives.
     */
    private var forceSessionMusclesRepetitionCont = 0
    /**
     * Start empty, so a current-session response that arrives before these lists are filled sends
     * nothing.
     */
    private var forceSessionMuscles: ArrayList<ForceSessionMuscleRequest> = ArrayList()
    /**
     * Repetitions start only after the muscle index passes the end. With 3 muscles, the response
     * to muscle [2] raises the index to 3, which equals the size, so repetition [0] is sent.
     */
    private var forceSessionMusclesRepetition: ArrayList<ForceSessionMuscleRepetitionRequest> = ArrayList()

    /**
     * The pending-session handler increments before it sends, so the next send is always element
     * [forcePendingSessionCont]. Element 0 is never sent from these observers.
     */
    private var forcePendingSessionRequest: ArrayList<ForceSessionRequest> = ArrayList()
    private var forcePendingSessionMuscles: ArrayList<ForceSessionMuscleRequest> = ArrayList()
    private var forcePendingSessionMusclesRepetition: ArrayList<ForceSessionMuscleRepetitionRequest> = ArrayList()
    /**
     * Incremented once per pending-session response, whether success or error. The pending-session
     * handler compares it with forcePendingSessionRequest.size to decide when to move on to
     * muscles.
     */
    private var forcePendingSessionCont = 0
    /**
     * Index into forcePendingSessionMuscles. When it reaches the list size, the pending repetition
     * queue starts at index 0.
     */
    private var forcePendingSessionMusclesCont = 0

    // Each response marks the item as sent and, after a short delay, sends the next queued request
    private fun setObservers() {
        // Both success and error advance the muscle queue, so one failed muscle does not stall the
        // rest. Only success marks the muscle as sent. Observing with viewLifecycleOwner stops
        // delivery once the fragment's view is destroyed.
        ntVW.sessionForceMuscleResponseLiveData.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    // The !! throws if the response carries no headers, and that happens before
                    // the next send is scheduled.
                    loginSessionManagement(response.headers!!)

                    // The muscle row is found by session hash and muscle id. A null in either
                    // throws here, so no delayed send is posted and the queue does not advance.
                    forceSessionMuscleVM.updateForceSessionMuscleSentStatus(response.data?.session_hash!!, response.data.strength_evaluation_muscle_id!!, true)

                    KotlinLogger.logInfo("$TAG sessionForceMuscleResponse sending " + response.message)

                    // The no-argument Handler uses the looper of the current thread, here the one
                    // delivering LiveData updates, so the next send runs there 100 ms later.
                    Handler().postDelayed({

                        // With 2 muscles, the response to [0] gives index 1 and sends [1]. The
                        // response to [1] gives index 2, which equals the size, so repetition [0]
                        // is sent instead.
                        forceSessionMusclesCont++
                        if (forceSessionMusclesCont < forceSessionMuscles.size) {
                            if (loginSession != null) {
                                ntVW.sendCurrentForceMuscleSessionVM(loginSession!!, forceSessionMuscles[forceSessionMusclesCont])
                            }
                        } else {
                            // The repetition index is not reset here; it relies on the reset made
                            // when the session response arrived.
                            if (loginSession != null && forceSessionMusclesRepetition.isNotEmpty()) {
                                ntVW.sendCurrentForceSessionMuscleRepetitionVM(loginSession!!, forceSessionMusclesRepetition[0])
                            }
                        }
                    }, 100)

                }

                is Resource.Error -> {
                    // The failed muscle is logged but not marked as sent; the queue still moves on
                    // as on success.
                    KotlinLogger.logInfo("$TAG sessionForceMuscleResponse sending " + response.message)

                    Handler().postDelayed({
                        forceSessionMusclesCont++
                        if (forceSessionMusclesCont < forceSessionMuscles.size) {
                            if (loginSession != null) {
                                ntVW.sendCurrentForceMuscleSessionVM(loginSession!!, forceSessionMuscles[forceSessionMusclesCont])
                            }
                        } else {
                            if (loginSession != null && forceSessionMusclesRepetition.isNotEmpty()) {
                                ntVW.sendCurrentForceSessionMuscleRepetitionVM(loginSession!!, forceSessionMusclesRepetition[0])
                            }
                        }
                    }, 100)
                }

                is Resource.Loading -> {
                }
            }

        })

        // Starts the muscle queue at index 0. Both current counters are reset to 0 when the
        // session response arrives.
        ntVW.sessionForceResponseLiveData.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    // Success of the session itself is what starts the muscle queue.
                    KotlinLogger.logInfo("$TAG sessionForceResponse sending " + response.message)

                    loginSessionManagement(response.headers!!)
                    // Marks the session as sent by its hash before any of its muscles go out.
                    forceSessionVM.updateSessionSentStatus(response.data?.session_hash!!, true)

                    Handler().postDelayed({
                        // Resetting both indexes lets a new session start each queue from element
                        // 0.
                        forceSessionMusclesCont = 0
                        forceSessionMusclesRepetitionCont = 0
                        if (loginSession != null) {

                            // If the session has no muscles, nothing in this block starts the
                            // repetition queue, so the current chain ends with the session.
                            if (forceSessionMuscles.isNotEmpty()) {
                                ntVW.sendCurrentForceMuscleSessionVM(loginSession!!, forceSessionMuscles[0])
                            }
                        }
                    }, 100)

                }

                is Resource.Error -> {
                    // On a failed session no muscles or repetitions are sent, so the chain ends
                    // here.
                    KotlinLogger.logInfo("$TAG sessionForceResponse sending " + response.message)
                }

                is Resource.Loading -> {
                }
            }

        })

        // Repetitions are the last stage of the current chain. After the final repetition's
        // response, nothing more is sent.
        ntVW.sessionForceMuscleRepetitionResponseLiveData.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    KotlinLogger.logInfo("$TAG sessionForceMuscleRepetitionResponse sending " + response.message)

                    loginSessionManagement(response.headers!!)

                    // A repetition row is identified by session hash, muscle id, repetition number
                    // and side id together.
                    forceSessionMuscleRepetitionVM.updateForceSessionMuscleSentStatus(response.data?.session_hash!!,
                        response.data.strength_evaluation_muscle_id, response.data?.repetition!!, response.data.side_id, true)

                    Handler().postDelayed({

                        // With 3 repetitions, the response to [2] raises the index to 3, which is
                        // not less than the size, so the chain stops.
                        forceSessionMusclesRepetitionCont++
                        if (forceSessionMusclesRepetitionCont < forceSessionMusclesRepetition.size) {
                            if (loginSession != null) {
                                ntVW.sendCurrentForceSessionMuscleRepetitionVM(loginSession!!, forceSessionMusclesRepetition[forceSessionMusclesRepetitionCont])
                            }
                        }
                    }, 100)
                }

                is Resource.Error -> {
                    KotlinLogger.logInfo("$TAG sessionForceMuscleRepetitionResponse sending " + response.message)

                    Handler().postDelayed({

                        forceSessionMusclesRepetitionCont++
                        if (forceSessionMusclesRepetitionCont < forceSessionMusclesRepetition.size) {
                            if (loginSession != null) {
                                ntVW.sendCurrentForceSessionMuscleRepetitionVM(loginSession!!, forceSessionMusclesRepetition[forceSessionMusclesRepetitionCont])
                            }
                        }
                    }, 100)
                }

                is Resource.Loading -> {
                }
            }
        })

        // ##############################
        // ########## PENDING ###########
        // ##############################

        ntVW.sessionPendingForceMuscleResponseLiveData.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    // Mirrors the current muscle queue but works on the pending lists and
                    // counters.
                    KotlinLogger.logInfo("$TAG sessionPendingForceMuscleResponse sending " + response.message)

                    loginSessionManagement(response.headers!!)

                    // Pending muscles are marked through the same view-model call as current
                    // muscles.
                    forceSessionMuscleVM.updateForceSessionMuscleSentStatus(response.data?.session_hash!!,
                        response.data.strength_evaluation_muscle_id!!, true)
                    Log.d("theMuscles", "pew pew")
                    Handler().postDelayed({

                        // With 2 pending muscles, the response to [1] gives index 2, so the
                        // pending repetition queue begins at [0] when it is not empty.
                        forcePendingSessionMusclesCont++
                        if (forcePendingSessionMusclesCont < forcePendingSessionMuscles.size) {
                            if (loginSession != null) {
                                ntVW.sendPendingForceMuscleSessionVM(loginSession!!, forcePendingSessionMuscles[forcePendingSessionMusclesCont])
                            }
                        } else {
                            // And now if Muscle queue is completed we'll start the Muscle Repetition queue
                            if (forcePendingSessionMusclesRepetition.isNotEmpty()) {
                                if (loginSession != null) {
                                    ntVW.sendPendingForceSessionMuscleRepetitionVM(loginSession!!, forcePendingSessionMusclesRepetition[0])
                                }
                            }
                        }
                    }, 100)

                }

                is Resource.Error -> {
                    // On error the pending muscle is left unmarked, but the queue still advances
                    // after 100 ms.
                    KotlinLogger.logInfo("$TAG sessionPendingForceMuscleResponse sending " + response.message)

                    Handler().postDelayed({
                        forcePendingSessionMusclesCont++
                        if (forcePendingSessionMusclesCont < forcePendingSessionMuscles.size) {
                            if (loginSession != null) {
                                ntVW.sendPendingForceMuscleSessionVM(loginSession!!, forcePendingSessionMuscles[forcePendingSessionMusclesCont])
                            }
                        } else if (forcePendingSessionMusclesRepetition.isNotEmpty() && loginSession != null) {
                            ntVW.sendPendingForceSessionMuscleRepetitionVM(loginSession!!, forcePendingSessionMusclesRepetition[0])
                        }
                    }, 100)

                }

                is Resource.Loading -> {
                }
            }
        })

        // Pending sessions are walked in full first, then their muscles, then their repetitions.
        ntVW.sessionPendingForceResponseLiveData.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    KotlinLogger.logInfo("$TAG sessionPendingForceResponse sending " + response.message)
                    loginSessionManagement(response.headers!!)

                    forceSessionVM.updateSessionSentStatus(response.data?.session_hash!!, true)

                    Handler().postDelayed({
                        // With 2 pending sessions, the response to [0] gives index 1 and sends
                        // [1]. The response to [1] gives index 2, so the handler switches to
                        // muscles [0], or to repetitions [0] if there are no pending muscles.
                        forcePendingSessionCont++

                        if (loginSession != null) {
                            // Once the session index is past the end, every later pending-session
                            // response falls through to the muscle or repetition start.
                            if (forcePendingSessionCont < forcePendingSessionRequest.size) {
                                ntVW.sendPendingForceSessionVM(loginSession!!, forcePendingSessionRequest[forcePendingSessionCont])
                                //otherwise, we'll start switching from the sessions to the muscles
                            } else {
                                // Muscles take priority. Repetitions start from this handler only
                                // when no pending muscles exist; otherwise the pending-muscle
                                // handler starts them.
                                if (forcePendingSessionMuscles.isNotEmpty()) {
                                    ntVW.sendPendingForceMuscleSessionVM(loginSession!!, forcePendingSessionMuscles[0])
                                } else if (forcePendingSessionMusclesRepetition.isNotEmpty()) {
                                    ntVW.sendPendingForceSessionMuscleRepetitionVM(loginSession!!, forcePendingSessionMusclesRepetition[0])
                                }
                            }
                        }
                    }, 100)

                }

                is Resource.Error -> {
                    // A failed pending session is logged and left unmarked, but the walk still
                    // continues.
                    KotlinLogger.logInfo("$TAG sessionPendingForceResponse sending " + response.message)
                    // Same 100 ms advance as on success, so the remaining sessions, muscles and
                    // repetitions are still sent after a failure.
                    Handler().postDelayed({
                        forcePendingSessionCont++

                        if (loginSession != null) {
                            if (forcePendingSessionCont < forcePendingSessionRequest.size) {
                                ntVW.sendPendingForceSessionVM(loginSession!!, forcePendingSessionRequest[forcePendingSessionCont])
                                //otherwise, we'll start switching from the sessions to the muscles
                            } else {
                                if (forcePendingSessionMuscles.isNotEmpty()) {
                                    ntVW.sendPendingForceMuscleSessionVM(loginSession!!, forcePendingSessionMuscles[0])
                                } else if (forcePendingSessionMusclesRepetition.isNotEmpty()) {
                                    ntVW.sendPendingForceSessionMuscleRepetitionVM(loginSession!!, forcePendingSessionMusclesRepetition[0])
                                }
                            }
                        }
                    }, 100)
                }

                is Resource.Loading -> {
                }
            }
        })
    }
}
