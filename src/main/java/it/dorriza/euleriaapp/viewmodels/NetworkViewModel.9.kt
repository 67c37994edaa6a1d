package it.dorriza.euleriaapp.viewmodels

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ForceMuscleRepetitionResponse
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionRequest
import it.dorriza.euleriaapp.data.ForceSessionMuscleRequest
import it.dorriza.euleriaapp.data.ForceSessionRequest
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Resource
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Sends force session data through NetworkRepository and publishes each result in its own
 * LiveData. All four senders follow the same pattern: check first, send, then report success, HTTP
 * error or exception.
 */
class NetworkViewModel(application: Application) : AndroidViewModel(application) {
    private val netRepo = NetworkRepository()
    private var _isConnectionOn = MutableLiveData(true)
    private var isUpdated: Boolean = true

    private var _sessionForceMuscleResponse =
        MutableLiveData<Resource<ForceSessionMuscleRequest?>>()
    private var _sessionForceMuscleRepetitionResponse =
        MutableLiveData<Resource<ForceMuscleRepetitionResponse?>>()

    // Qui mettiamo tutti i vari LiveData che verrano postati nella UI
    private var _sessionPendingForceResponse =
        MutableLiveData<Resource<ForceSessionRequest?>>()
    private var _sessionPendingForceMuscleResponse =
        MutableLiveData<Resource<ForceSessionMuscleRequest?>>()


    /**
     * Sends the current muscle data for a force session. The result goes to
     * _sessionForceMuscleResponse. Work runs in viewModelScope, so it is cancelled when this
     * ViewModel is cleared.
     */
    fun sendCurrentForceMuscleSessionVM(loginSession: LoginSession, sessionMuscle: ForceSessionMuscleRequest) {
        viewModelScope.launch {
            try {
                // Both checks must pass before any request is made. If either fails, the same
                // no-connection path runs as for a missing network.
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendCurrentForceSessionMuscleRepo(loginSession, sessionMuscle)
                    if (response.isSuccessful) {
                        // viewModelScope runs on the main thread, so assigning value directly is
                        // allowed here instead of postValue. If a successful response has an empty
                        // body, the !! throws. That exception reaches the catch below, and no
                        // Success is published.
                        _sessionForceMuscleResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        // The error carries only the HTTP status code as text, for example "401".
                        // The response body is not read.
                        _sessionForceMuscleResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    // Marks the connection as off so observers can react. The toast text comes
                    // from the noConnectionString resource.
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }

            } catch (e: Throwable) {
                // An IOException from the call is treated as lost connectivity. Any other error is
                // only logged with its stack trace. In both cases the response LiveData keeps its
                // previous value.
                when (e) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendCurrentForceMuscleSessionVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            e.stackTraceToString() + "errore in sendCurrentForceMuscleSessionVM"
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends one repetition of the current force session muscle. The result goes to
     * _sessionForceMuscleRepetitionResponse, using the same check, error and exception rules as
     * sendCurrentForceMuscleSessionVM.
     */
    fun sendCurrentForceSessionMuscleRepetitionVM(loginSession: LoginSession, sessionMuscleRepetition: ForceSessionMuscleRepetitionRequest) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendCurrentForceSessionMuscleRepetitionRepo(loginSession, sessionMuscleRepetition)
                    if (response.isSuccessful) {
                        _sessionForceMuscleRepetitionResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _sessionForceMuscleRepetitionResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false

                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }

            } catch (e: Throwable) {
                when (e) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendCurrentForceSessionMuscleRepetitionVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            e.stackTraceToString() + "errore in sendCurrentForceSessionMuscleRepetitionVM"
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends a pending force session. The result goes to _sessionPendingForceResponse, using the
     * same rules as the other senders.
     */
    fun sendPendingForceSessionVM(loginSession: LoginSession, session: ForceSessionRequest) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendPendingForceSessionRepo(loginSession, session)
                    if (response.isSuccessful) {
                        _sessionPendingForceResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _sessionPendingForceResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (e: Throwable) {
                when (e) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendPendingForceSessionVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            e.stackTraceToString() + "errore in sendPendingForceSessionVM"
                        )
                    }
                }
            }

        }
    }

    /**
     * Sends pending muscle data for a force session. The result goes to
     * _sessionPendingForceMuscleResponse, which is separate from the current-session muscle
     * result.
     */
    fun sendPendingForceMuscleSessionVM(loginSession: LoginSession, sessionMuscle: ForceSessionMuscleRequest) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendPendingForceSessionMuscleRepo(loginSession, sessionMuscle)
                    if (response.isSuccessful) {
                        _sessionPendingForceMuscleResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _sessionPendingForceMuscleResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext, getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (e: Throwable) {
                when (e) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendPendingForceMuscleSessionVM")
                    }
                    else -> {
                        Log.d(
                            "NetworkViewModel",
                            e.stackTraceToString() + "errore in sendPendingForceMuscleSessionVM"
                        )
                    }
                }
            }
        }
    }
}
