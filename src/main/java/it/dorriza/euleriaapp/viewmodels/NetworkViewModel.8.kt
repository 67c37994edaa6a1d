package it.dorriza.euleriaapp.viewmodels

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ForceSessionRequest
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.MuscleEvaluationResponse
import it.dorriza.euleriaapp.data.PersonalSequanceResponse
import it.dorriza.euleriaapp.data.SavedSequenceResponse
import it.dorriza.euleriaapp.data.TabletToolAssociationRequest
import it.dorriza.euleriaapp.data.UpdateMapResoponse
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Resource
import java.io.IOException
import kotlinx.coroutines.launch

// This file shows part 8 of the NetworkViewModel class: the coroutine-launched network calls
// (tool association, saved and personal sequences, strength evaluations and force sessions)
// that post their results to live data. It uses these members declared elsewhere in the class:
// fun getApp(): Application
// fun isUpdated(): Boolean
// fun hasNetworkConnection(): Boolean
class NetworkViewModel(
    application: Application,
) : AndroidViewModel(application) {

    /**
     * This must stay above netRepo, because property initializers run top to bottom and the
     * repository receives this instance.
     */
    private val tokenManager = TokenManager(getApp(), UserPreferences(getApp()))
    private val netRepo: NetworkRepository = NetworkRepository(getApp(), tokenManager)

    // live data:
    private var _isConnectionOn = MutableLiveData<Boolean>()
    private var isUpdated: Boolean = false

    private var _updateToolResponse: MutableLiveData<Resource<UpdateMapResoponse>> =
        MutableLiveData()
    private var _savedSequenceResponse: MutableLiveData<Resource<SavedSequenceResponse>> =
        MutableLiveData()
    private var _personalSequenceResponse: MutableLiveData<Resource<PersonalSequanceResponse>> =
        MutableLiveData()
    private var _getTheStrengthEvaluationResponse: MutableLiveData<Resource<MuscleEvaluationResponse>> =
        MutableLiveData()
    private var _sessionForceResponse: MutableLiveData<Resource<ForceSessionRequest>> =
        MutableLiveData()


    /**
     * The call runs only when there is a connection and isUpdated() holds. If either check fails,
     * false is posted to _isConnectionOn and the no-connection toast is shown, so false there
     * covers both cases. The result is posted as Success with body and headers, or as Error
     * carrying the HTTP status as text, for example "404".
     */
    fun updateAssociatedToolM(loginSession: LoginSession, tool: TabletToolAssociationRequest) {
        viewModelScope.launch {
            try {
                // Since && short-circuits, isUpdated() is not evaluated when
                // hasNetworkConnection() is false.
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.updateAssociatedTool(loginSession, tool)
                    if (response.isSuccessful) {
                        // Assigning value directly is allowed because viewModelScope dispatches on
                        // the main thread. A successful response with no body makes !! throw,
                        // which reaches the catch and is only logged, so _updateToolResponse keeps
                        // its previous value.
                        _updateToolResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _updateToolResponse.value = Resource.Error(response.code().toString())}
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                // Only an IOException is treated as lost connectivity. Any other Throwable,
                // including the empty-body case, is logged and posts nothing to live data.
                when (t) {
                    is IOException -> _isConnectionOn.value = false
                    else -> Log.d("verificaCOnnessione","other exeception")
                }
            }
        }
    }



    /**
     * This follows the same check, post and catch flow as updateAssociatedToolM, with results
     * going to _savedSequenceResponse.
     */
    fun getSavedSequenceNT(loginSession: LoginSession){
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.getSavedSequenceRepo(loginSession)
                    if (response.isSuccessful) {
                        _savedSequenceResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _savedSequenceResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in get exercises")
                    }
                    else -> Log.d("NetworkViewModel","errore in in get exercises")
                }
            }
        }
    }

    /**
     * This is the same flow, and request is handed to the repository unchanged. The outcome goes
     * to _personalSequenceResponse.
     */
    fun getPersonalSequenceNT(loginSession: LoginSession, request: Int){
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.getPersonalSequenceRepo(loginSession, request)
                    if (response.isSuccessful) {
                        _personalSequenceResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _personalSequenceResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in get exercises")
                    }
                    else -> Log.d("NetworkViewModel","errore in in get exercises")
                }
            }
        }
    }


    /**
     * This is the same flow, posting to _getTheStrengthEvaluationResponse. Failures other than
     * IOException log the full stack trace.
     */
    fun getStrenghtEvaluationsVM(loginSession: LoginSession){
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.getStrenghtEvaluationsRepo(loginSession)
                    if (response.isSuccessful) {
                        _getTheStrengthEvaluationResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _getTheStrengthEvaluationResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in send result")
                    }
                    else -> Log.d("NetworkViewModel",t.stackTraceToString()+"errore in send offline evaluation")
                }
            }
        }
    }


    /**
     * This is the same flow, posting to _sessionForceResponse. The response body is read as a
     * ForceSessionRequest, the same type that was sent.
     */
    fun sendCurrentForceSessionVM(loginSession: LoginSession, session: ForceSessionRequest){
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendCurrentForceSessionRepo(loginSession, session)
                    if (response.isSuccessful) {
                        _sessionForceResponse.value = Resource.Success(response.body()!!, response.headers())
                    } else {
                        _sessionForceResponse.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in sendCurrentForceSessionVM")
                    }
                    else -> Log.d("NetworkViewModel",t.stackTraceToString()+"errore in sendCurrentForceSessionVM")
                }
            }
        }
    }




}
