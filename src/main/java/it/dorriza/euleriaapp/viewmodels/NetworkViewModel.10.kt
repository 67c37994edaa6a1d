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
 * This wraps NetworkRepository calls. Each call runs in viewModelScope and reports its outcome
 * through its own Resource LiveData and _isConnectionOn.
 */
class NetworkViewModel(val app: Application) : AndroidViewModel(app) {

    private val netRepo = NetworkRepository()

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
     * This is readable from outside but set only inside this class, and it gates every request
     * below.
     */
    var isUpdated: Boolean = false
        private set

    fun sendPendingForceSessionMuscleRepetitionVM(
        loginSession: LoginSession,
        sessionMuscleRepetition: ForceSessionMuscleRepetitionRequest,
    ) {
        // viewModelScope runs on the main thread, so the LiveData .value assignments and the Toast
        // below are allowed without switching dispatchers. The job is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            try {
                // A request goes out only when a network is present and isUpdated is true.
                // Otherwise the no-connection path runs and nothing is posted to the response
                // LiveData.
                if (hasNetworkConnection() && isUpdated) {
                    val response = netRepo.sendPendingForceSessionMuscleRepetitionRepo(
                        loginSession = loginSession,
                        sessionMuscleRepetition = sessionMuscleRepetition
                    )
                    if (response.isSuccessful) {

                        // If a successful response has an empty body, the !! throws here. The
                        // catch below only logs it, so the LiveData keeps its previous value.
                        _sessionPendingForceMuscleRepetitionResponse.value =
                            Resource.Success(
                                response.body()!!,
                                response.headers()
                            )

                    } else {
                        // The error carries only the HTTP status code as text, for example "401".
                        // The error body is not read.
                        _sessionPendingForceMuscleRepetitionResponse.value =
                            Resource.Error("${response.code()}")
                    }

                } else {
                    // TODO IF TRY EXCEPT MESSE AL DI FUORI
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (ex: Throwable) {
                // An IOException marks the connection as lost. Any other Throwable is only logged
                // and leaves every LiveData unchanged.
                when (ex) {


                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendPendingForceSessionMuscleRepetitionVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            ex.stackTraceToString() + "errore in sendPendingForceSessionMuscleRepetitionVM"
                        )
                    }
                }
            }
        }
    }

    fun getModulesForProductVM(requestBody: ModulesRequestDataClass) {
        viewModelScope.launch {
            /**
             * Controlla se ci sono Moduli Disponibili
             * per il prodotto venduto.
             */
            try {
                // This uses the same gate as the other requests: a connection plus isUpdated.
                if (hasNetworkConnection() && isUpdated) {
                    val response = netRepo.getModulesForProductRepo(requestBody)
                    if (response.isSuccessful) {

                        _modulesResponse.value =
                            Resource.Success(
                                response.body()!!,
                                response.headers()
                            )

                    } else {
                        _modulesResponse.value =
                            Resource.Error("${response.code()}")
                    }
                } else {
                    // TODO IF TRY EXCEPT MESSE AL DI FUORI
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (ex: Throwable) {
                when (ex) {
                    is IOException -> {
                        // A transport failure during the call is treated as a lost connection, the
                        // same as the pre-check failing.
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getModulesForProductVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            ex.stackTraceToString() + " errore in getModulesForProductVM"
                        )
                    }
                }
            }
        }
    }


    fun getBalanceEvaluations(loginSession: LoginSession) {
        viewModelScope.launch {
            try {
                // This uses the same gate as the other requests: a connection plus isUpdated.
                if (hasNetworkConnection() && isUpdated) {
                    val response = netRepo.getBalanceEvaluationsRepo(loginSession)
                    if (response.isSuccessful) {

                        _balanceEvaluationsResponse.value =
                            Resource.Success(
                                response.body()!!,
                                response.headers()
                            )

                    } else {
                        _balanceEvaluationsResponse.value =
                            Resource.Error("${response.code()}")
                    }
                } else {
                    // TODO IF TRY EXCEPT MESSE AL DI FUORI
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (ex: Throwable) {
                when (ex) {
                    is IOException -> {
                        // A transport failure during the call is treated as a lost connection.
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getModulesForProductVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            ex.stackTraceToString() + " errore in getModulesForProductVM"
                        )
                    }
                }
            }
        }
    }

    fun sendCurrentBalanceEvaluationSessionVM(
        loginSession: LoginSession,
        evalToSend: BalanceEvaluationResultToSend,
    ) {
        viewModelScope.launch {
            try {
                // This uses the same gate as the other requests: a connection plus isUpdated.
                if (hasNetworkConnection() && isUpdated) {
                    val response = netRepo.sendCurrentBalanceEvaluationSessionRepo(
                        loginSession = loginSession,
                        evaluationResultToSend = evalToSend
                    )
                    if (response.isSuccessful) {

                        // An empty success body throws at the !!, and the catch below only logs
                        // it.
                        _balanceEvalSentResponse.value =
                            Resource.Success(
                                response.body()!!,
                                response.headers()
                            )
                    } else {
                        _balanceEvalSentResponse.value =
                            Resource.Error("${response.code()}")
                    }
                } else {
                    // TODO IF TRY EXCEPT MESSE AL DI FUORI
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (ex: Throwable) {
                when (ex) {
                    is IOException -> {
                        // A transport failure during the call is treated as a lost connection.
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendBalanceEval")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            ex.stackTraceToString() + " errore in sendBalanceEval"
                        )
                    }
                }
            }
        }
    }


    /**
     * This requires the Application to be a GymApplication, otherwise the cast in getApplication
     * throws. Only Wi-Fi, cellular and Ethernet count as connected. Any other transport, such as a
     * VPN-only or Bluetooth link, returns false.
     */
    fun hasNetworkConnection(): Boolean {
        val connectivityManager = getApplication<GymApplication>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // NetworkCapabilities needs API 23. Older devices fall back to the deprecated NetworkInfo
        // type check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If there is no active network, or it has no capabilities, the result is false.
            val network = connectivityManager.activeNetwork ?: return false
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
            return when {
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            @Suppress("DEPRECATION") val networkInfo =
                connectivityManager.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION") return when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_MOBILE -> true
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }
    }
}
