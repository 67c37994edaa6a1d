package it.dorriza.euleriaapp.viewmodels

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ExerciseResponse
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.PatientsResponseItem
import it.dorriza.euleriaapp.data.RegistrationRequest
import it.dorriza.euleriaapp.data.ResultResponse
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.SequenceResponse
import it.dorriza.euleriaapp.data.SequenceToSend
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Resource
import kotlinx.coroutines.launch
import java.io.IOException

// Every request below falls back to an offline message when there is no connection.
class NetworkViewModel(val app: android.app.Application) : AndroidViewModel(app) {

    private val _isConnectionOn: MutableLiveData<Boolean> = MutableLiveData()


    private val netRepo: NetworkRepository =   NetworkRepository()
    private var isUpdated = false

    /**
     * This is kept apart from _singleSequenceResponse2 although both are filled from sendSequence,
     * so answers to retried sequences never reach observers of the current session.
     */
    private val _failedSequenceResponse2 = MutableLiveData<Resource<SequenceResponse>>()

    private val _failedResultResponse2 = MutableLiveData<Resource<ResultResponse>>()

    private val _singleSequenceResponse2 = MutableLiveData<Resource<SequenceResponse>>()

    private val _exercisesResponse2 = MutableLiveData<Resource<ExerciseResponse>>()

    private val _registrationResponse2: MutableLiveData<Resource<PatientsResponseItem>> = MutableLiveData()

    private val _sendSession: MutableLiveData<Boolean> = MutableLiveData()

    //send a failed sequence again and post the answer to _failedSequenceResponse2
    fun sendFailedSequence2(loginSession: LoginSession, sequenceToSend: SequenceToSend) {
        // viewModelScope runs on the main thread, which is why the LiveData values below can be
        // assigned directly; the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // Both checks must pass; otherwise nothing is sent, only the offline flag and the
                // toast are produced, and the response LiveData keeps its previous value.
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendSequence(loginSession, sequenceToSend)
                    if (response.isSuccessful) {
                        // A successful reply with an empty body makes !! throw here; the catch
                        // below then only logs it, so _failedSequenceResponse2 gets no value.
                        _failedSequenceResponse2.value =
                            Resource.Success(response.body()!!, response.headers())
                    } else {
                        // Only the HTTP status code is kept, so a 401 reply posts Error("401").
                        _failedSequenceResponse2.value = Resource.Error(response.code().toString()) //improve error handling

                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                // Only an IOException marks the connection as off; any other failure is just
                // logged and leaves every LiveData unchanged.
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in send sequence"+t)
                    }
                    else -> {
                        Log.d("NetworkViewModel", t.stackTraceToString())
                    }
                }
            }
        }
    }
    //send a failed result again and post the answer to _failedResultResponse2
    fun sendFailedResult2(loginSession: LoginSession, result: ResultToSend) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendResult(loginSession, result)
                    if (response.isSuccessful) {
                        _failedResultResponse2.value =
                            Resource.Success(response.body()!!, response.headers())
                    } else {
                        _failedResultResponse2.value=  Resource.Error(response.code().toString()) //improve error handling
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in send result")
                    }
                    else -> {
                        Log.d("NetworkViewModel", t.stackTraceToString()+"errore in send result")
                    }
                }
            }
        }
    }
    //send a sequence of the current session and post the answer to _singleSequenceResponse2
    fun sendSingleSequence2(loginSession: LoginSession, sequenceToSend: SequenceToSend) {
        // This is set synchronously, before the coroutine starts, so observers see false before
        // any answer for this sequence arrives.
        _sendSession.value = false
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.sendSequence(loginSession, sequenceToSend)
                    if (response.isSuccessful) {
                        _singleSequenceResponse2.value =
                            Resource.Success(response.body()!!, response.headers())
                    } else {
                        _singleSequenceResponse2.value = Resource.Error(response.code().toString()) //improve error handling

                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendSingleSequence "+t)
                    }
                    else -> {
                        Log.d("NetworkViewModel", t.toString()+" singleSequence")
                    }
                }
            }
        }
    }

    //call server to get the list of exercises available for patient.
    fun getExercises2(loginSession: LoginSession) {
        viewModelScope.launch {
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val response = netRepo.getExercises(loginSession)
                    // As with the sequence calls, an empty body on success throws at !! and is
                    // only logged.
                    if (response.isSuccessful) {
                        _exercisesResponse2.value =
                            Resource.Success(response.body()!!, response.headers())
                    } else {
                        _exercisesResponse2.value = Resource.Error(response.code().toString())
                    }
                } else {
                    _isConnectionOn.value = false
                    Toast.makeText(
                        app.applicationContext,
                        app.getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                when (t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in get exercises")
                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in in get exercises")
                    }
                }
            }
        }
    }

    /**
     * Send a patient registration and post the answer to _registrationResponse2, with the same
     * offline, status code and exception handling as the requests above.
     */
    fun sendRegistrationRequest2(loginSession: LoginSession, registrationRequest: RegistrationRequest) {
        viewModelScope.launch {

            try {
                if (hasNetworkConnection() && isUpdated()) {

                    val response = netRepo.sendRegistrationRequest(loginSession, registrationRequest)
                    if (response.isSuccessful) {

                        _registrationResponse2.value =
                            Resource.Success(response.body()!!, response.headers())
                    } else {

                        _registrationResponse2.value = Resource.Error(response.code().toString()) //improve error handling
                    }
                }
                else  {
                    _isConnectionOn.value = false
                    Toast.makeText(app.applicationContext, app.getString(R.string.noConnectionString), 2).show()
                }

            } catch (t:Throwable) {
                when(t) {
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in sendRegistrationRequest")

                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in sendRegistrationRequest")
                    }
                }
            }
        }
    }

}
