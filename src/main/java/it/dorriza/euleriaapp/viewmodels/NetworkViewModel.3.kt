package it.dorriza.euleriaapp.viewmodels

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.LoginResponse
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.PatientLoginResponse
import it.dorriza.euleriaapp.data.PatientsResponse
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Resource
import java.io.IOException
import kotlinx.coroutines.launch

// Runs the login and patient calls in the view model scope and posts their results to live data.
class NetworkViewModel(
    application: Application,
) :
    AndroidViewModel(application) {

    private val netRepo: NetworkRepository = NetworkRepository()

    /**
     * These live data fields must be assigned before any request method runs. Reading an
     * unassigned lateinit throws UninitializedPropertyAccessException, and that would escape the
     * coroutine because it happens before the try.
     */
    private lateinit var _loginResourceResponse: MutableLiveData<Resource<LoginResponse>>
    private lateinit var _loginPatientResourceResponse: MutableLiveData<Resource<PatientLoginResponse>>
    private lateinit var _getPatientsResourceResponse: MutableLiveData<Resource<PatientsResponse>>
    /**
     * This is shared by all four requests, so it reflects whichever request finished last. A
     * non-502 HTTP error still counts as connected.
     */
    private lateinit var _isConnectionOn: MutableLiveData<Boolean>
    private var isUpdated: Boolean = false
    private lateinit var _loginPatientWith3ResourceResponse: MutableLiveData<Resource<PatientLoginResponse>>

    /**
     * Logs in through the repository and publishes Loading, then Success with body and headers, or
     * Error to the login live data.
     */
    fun login(email: String, pass: String) {
        viewModelScope.launch {
            // Loading is set synchronously with value, while every result below goes through
            // postValue. Observers therefore see Loading first, and each _isConnectionOn change
            // reaches its observers before the matching posted result.
            _loginResourceResponse.value = Resource.Loading()
            try {
                // Both checks must pass before any request is sent. isUpdated() is never called
                // when there is no network connection.
                if (hasNetworkConnection() && isUpdated()) {
                    val risposta = netRepo.login(email, pass)
                    if (risposta.isSuccessful) {
                        _isConnectionOn.value = true
                        // A successful response with a null body throws here. That exception is
                        // not an IOException, so it is only logged and the live data stays at
                        // Loading.
                        val resp = risposta.body()!!
                        val headers = risposta.headers()
                        _loginResourceResponse.postValue(Resource.Success(resp, headers))
                    } else if (risposta.code() == 502) {
                        // a 502 is treated as a lost connection
                        _isConnectionOn.value = false
                        // The error carries the HTTP status as text, for example "502". The
                        // IOException branch carries a localized message instead.
                        _loginResourceResponse.postValue(Resource.Error(risposta.code().toString()))
                    } else {
                        _isConnectionOn.value = true
                        _loginResourceResponse.postValue(Resource.Error(risposta.code().toString()))
                    }
                } else {
                    _isConnectionOn.value = false
                    // Nothing is posted to the resource live data on this path, so its observers
                    // keep seeing Loading. Only the toast reports the failure.
                    Toast.makeText(
                        getApp().applicationContext,
                        getApp().getString(R.string.noConnectionString),
                        2
                    ).show()
                }
            } catch (t: Throwable) {
                // Only an IOException produces an Error result. Any other throwable is just logged
                // and leaves the live data at Loading.
                when (t) {
                    is IOException -> {
                        val error = getApp().getString(R.string.errorNoInternetCOnnection)
                        _loginResourceResponse.postValue(Resource.Error(error))
                        _isConnectionOn.value = false
                    }
                    else -> {
                        Log.d("verificaCOnnessione", "other exeception")
                    }
                }
            }
        }
    }

    /**
     * Same flow as login, but it calls the patient login and publishes to its own live data.
     */
    fun loginPatient(email: String, pass: String) {
        viewModelScope.launch {
            _loginPatientResourceResponse.value = Resource.Loading()
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val risposta = netRepo.loginPatient(email, pass)
                    if (risposta.isSuccessful) {
                        _isConnectionOn.value = true
                        val resp = risposta.body()!!
                        val headers = risposta.headers()
                        _loginPatientResourceResponse.postValue(Resource.Success(resp, headers))
                    } else if (risposta.code() == 502) {
                        _isConnectionOn.value = false
                        _loginPatientResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
                    } else {
                        _isConnectionOn.value = true
                        _loginPatientResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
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
                        val error = getApp().getString(R.string.errorNoInternetCOnnection)
                        _loginPatientResourceResponse.postValue(Resource.Error(error))
                        _isConnectionOn.value = false
                    }
                    else -> {
                        Log.d("verificaCOnnessione", "other exeception")
                    }
                }
            }
        }
    }

    /**
     * Same flow as loginPatient, but it calls loginPatientWith3 and publishes to a separate live
     * data.
     */
    fun loginPatientWith3(email: String, pass: String) {
        viewModelScope.launch {
            _loginPatientWith3ResourceResponse.value = Resource.Loading()
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val risposta = netRepo.loginPatientWith3(email, pass)
                    if (risposta.isSuccessful) {
                        _isConnectionOn.value = true
                        val resp = risposta.body()!!
                        val headers = risposta.headers()
                        _loginPatientWith3ResourceResponse.postValue(
                            Resource.Success(
                                resp,
                                headers
                            )
                        )
                    } else if (risposta.code() == 502) {
                        _isConnectionOn.value = false
                        _loginPatientWith3ResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
                    } else {
                        _isConnectionOn.value = true
                        _loginPatientWith3ResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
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
                        val error = getApp().getString(R.string.errorNoInternetCOnnection)
                        _loginPatientWith3ResourceResponse.postValue(Resource.Error(error))
                        _isConnectionOn.value = false
                    }
                    else -> {
                        Log.d("verificaCOnnessione", "other exeception")
                    }
                }
            }
        }
    }

    /**
     * Fetches patients for the given session and locale. Unlike the login methods, it logs the
     * full stack trace when an unexpected throwable occurs.
     */
    fun getPatients2(loginSession: LoginSession, locale: String) {
        viewModelScope.launch {
            _getPatientsResourceResponse.value = Resource.Loading()
            try {
                if (hasNetworkConnection() && isUpdated()) {
                    val risposta = netRepo.getPatients(loginSession, locale)
                    if (risposta.isSuccessful) {
                        _isConnectionOn.value = true
                        val resp = risposta.body()!!
                        val headers = risposta.headers()
                        _getPatientsResourceResponse.postValue(Resource.Success(resp, headers))
                    } else if (risposta.code() == 502) {
                        _isConnectionOn.value = false
                        _getPatientsResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
                    } else {
                        _isConnectionOn.value = true
                        _getPatientsResourceResponse.postValue(
                            Resource.Error(risposta.code().toString())
                        )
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
                        val error = getApp().getString(R.string.errorNoInternetCOnnection)
                        _getPatientsResourceResponse.postValue(Resource.Error(error))
                        _isConnectionOn.value = false
                    }
                    else -> {
                        Log.d("NetworkViewModel", t.stackTraceToString() + " get patients")
                    }
                }

            }
        }
    }

}
