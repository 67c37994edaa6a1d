/*
 * Reacts to network changes and prepares data for upload for a fragment that also serves as the
 * sensor scanner, device, measurement and dialog callback. The private helpers each launch a
 * coroutine on lifecycleScope and write view-model results into fields, so those fields are filled
 * only after the coroutine finishes, not when the helper returns. When the connection comes back
 * and a login session exists, doSomethingOnNetworkChange starts a sync, a series of staggered
 * downloads and an upload. With no session it shows the internet dialog, and offline it hides the
 * progress bar and may show a toast.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.Configuration
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch
import java.util.Locale

class MainActivityStartFragment : Fragment(), View.OnClickListener,
    DotScannerCallback, SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {

    var mUserInformation:UserDetailListViewModel?=null
    private var mDataViewModel: DataViewModel?=null

    private var config: Configuration?=null

    /**
     * Controls whether going offline shows the no-connection toast.
     */
    var showTheToast :Boolean = false

    /**
     * Set by getPendingResultsToSendBySessionID and getAllPendingResultsWithOutSequence, and stays
     * null until one of their coroutines completes.
     */
    var listOfPendingResultsToSend : List<Results>?=null
    private var sequenceToSend : Sequences?=null
    private var listOfResultsToSendForNonPendingSequence : List<Results>? = null
    /**
     * Decides the branch taken when the connection returns: non-null starts the sync and download
     * chain, null shows internetConnectionDialog.
     */
    var loginSession :LoginSession?=null

    /**
     * Must be initialized before a network change arrives with no login session, because that
     * branch calls show() on it.
     */
    private lateinit var internetConnectionDialog : InternetConnectionDialog


    private fun getUserDemoWhenOffline(){
        lifecycleScope.launch{

            mUserInformation?.let{

                // Demo user key is the center link code uppercased plus "000", e.g. "ab12" gives
                // "AB12000". If config or its center_link_code is null, no lookup is made.
                val idUserDemo = config?.center_link_code?.let { code -> getUserVM().getDemoUserVM(code.uppercase()+"000") }
                // Falls back to -1 when the lookup returns null or was skipped.
                it.patientDemoID = idUserDemo?:-1
            }
        }
    }

    private fun getSequenceToSend(session_id: String){

        lifecycleScope.launch {
            // Assigned asynchronously, so a read right after this call may still see the previous
            // value.
            sequenceToSend = getSequencesVM().getSequenceBasedOnSessionId(session_id)
        }
    }

    private fun getResultsToSendBySessionID(session_id: String){

        lifecycleScope.launch {
            listOfResultsToSendForNonPendingSequence = getResultVM().getAllResultsBySessionID2(session_id)
        }
    }

    private fun getPendingResultsToSendBySessionID(session_id: String){

        lifecycleScope.launch {
            listOfPendingResultsToSend = getResultVM().getAllPendingResultsBySessionID(session_id)
        }
    }

    private fun getAllPendingResultsWithOutSequence(){

        lifecycleScope.launch {
            val listOfResults = getResultVM().getAllPendingResults()

            mUserInformation?.let{
                //Check or get an existing demo user
                val idUserDemo = getUserVM().getDemoUserVM(((config?.center_link_code)!!.uppercase()+"000"))
                it.setPatientDemoID(idUserDemo?:-1)
            }

            // Published only after the demo-user lookup above has finished.
            listOfPendingResultsToSend = listOfResults

        }
    }

    /**
     * Aggiornamento del contenuto delle views in base alla connessione internet
     */
    private fun doSomethingOnNetworkChange(isInternetAvailable: Boolean) {

        if(isInternetAvailable){
            Log.d("invioDeiRisultati", "doSomethingOnNetworkChange")
            // The whole reaction waits 100 ms, and the inner delays count from that point.
            // Handler() binds to the calling thread's Looper.
            Handler().postDelayed({

                if(loginSession!=null) {
                    lifecycleScope.launch {
                        syncOnNetworkChange(this@MainActivityStartFragment)
                    }
                    // Calls are spaced by delay after the sync coroutine starts: kits at 100 ms,
                    // balance evaluations and saved sequences at 200, exercises and strength at
                    // 300, typologies at 400, upload at 500, all about 600 ms after the change.
                    Handler().postDelayed({
                        getNtVW().getTheDorrizaKitsVM(loginSession!!, Constants.PRODUCT_CODE)
                    },100)
                    Handler().postDelayed({
                        getNtVW().getBalanceEvaluations(
                        loginSession!!)
                    },200)
                    Handler().postDelayed({
                        getNtVW().getExercises2(loginSession!!)
                        getNtVW().getStrenghtEvaluationsVM(
                        loginSession!!)
                    },300)
                    Handler().postDelayed({
                        // Passes the device language code, for example "it" or "en".
                        getNtVW().getUserTypologies2(
                        loginSession!!,
                        Locale.getDefault().language
                    )
                    },400)
                    // Runs last in the chain, so the requests sent before it have already been
                    // issued.
                    Handler().postDelayed({
                        lifecycleScope.launch {
                            uploadOnNetworkChange(this@MainActivityStartFragment)
                        }
                    }, 500)
                    Handler().postDelayed({
                        getNtVW().getSavedSequenceNT(loginSession!!)
                    }, 200)
                }
                else{
                    //L'utente non è loggato
                    internetConnectionDialog.show()
                }
            }, 100)
        } else {
            //Se no connessione
            mDataViewModel?.showProgressBar?.value = false
            // The toast is skipped when showTheToast is false, while the progress bar is hidden
            // either way.
            if(showTheToast){
                Toast.makeText(
                    context,
                    resources.getString(R.string.noConnectionString),
                    4
                ).show()
            }
        }
    }



}
