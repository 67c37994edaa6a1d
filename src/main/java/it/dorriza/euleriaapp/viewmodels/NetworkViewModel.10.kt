/*
 * Holds lifecycle-scoped state for network work: one NetworkRepository plus private LiveData
 * holders, each wrapping a typed payload in Resource, for balance evaluations fetched and sent,
 * downloaded modules and pending force muscle repetitions.
 */
package it.dorriza.euleriaapp.viewmodels

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.BalanceEvaluationResponse
import it.dorriza.euleriaapp.data.BalanceEvaluationResultToSend
import it.dorriza.euleriaapp.data.ForceMuscleRepetitionResponse
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionRequest
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.ModulesRequestDataClass
import it.dorriza.euleriaapp.data.ModulesResponseClass
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Resource
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Extends AndroidViewModel so the Application passed in stays reachable as app, and the instance
 * outlives configuration changes.
 */
class NetworkViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Created once per view model, so every request made through this instance shares one
     * repository.
     */
    private val netRepo = NetworkRepository()

    /**
     * Starts with no value rather than false, so observers receive nothing until a value is set.
     */
    private var _isConnectionOn: MutableLiveData<Boolean> = MutableLiveData()

    /** CALL BALANCE EVAL **/
    private var _balanceEvaluationsResponse = MutableLiveData<Resource<BalanceEvaluationResponse>>()


    /** SEND BALANCE EVAL TO SERVER **/
    private var _balanceEvalSentResponse =
        MutableLiveData<Resource<BalanceEvaluationResultToSend>>()


    /**DOWBLOAD MODULES**/
    private var _modulesResponse = MutableLiveData<Resource<ModulesResponseClass>>()

    /**SEND PENDING ForceSessionMuscleRepetition**/
    private var _sessionPendingForceMuscleRepetitionResponse =
        MutableLiveData<Resource<ForceMuscleRepetitionResponse>>()

    /**
     * Starts false; other classes can read it but only this class can change it.
     */
    var isUpdated: Boolean = false
        private set

}
