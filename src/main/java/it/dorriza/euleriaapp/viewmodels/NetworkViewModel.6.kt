package it.dorriza.euleriaapp.viewmodels

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.NewResultsResponse
import it.dorriza.euleriaapp.data.PatientsResponseItem
import it.dorriza.euleriaapp.data.RegistrationRequest
import it.dorriza.euleriaapp.data.ResultResponseX
import it.dorriza.euleriaapp.data.UserTypologiesResponse
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Resource
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Each request publishes into its own LiveData. A failed request leaves the previous value in
 * place and at most clears the connection flag.
 */
class NetworkViewModel(
    application: Application
): AndroidViewModel(application) {

    /**
     * Requests go out only while this is true. When it is false, a call takes the same path as
     * having no network.
     */
    var isUpdated = false
        private set

    private val netRepo: NetworkRepository
    /**
     * Starts true. Nothing in this class ever sets it back to true, so once cleared it stays false
     * for the life of this ViewModel.
     */
    private var _isConnectionOn: MutableLiveData<Boolean> = MutableLiveData(true)
    val isConnectionOn: LiveData<Boolean> get() = _isConnectionOn

    /**
     * Null means nothing has been fetched yet or the value was reset, so observers must handle
     * null.
     */
    private var _userTypologiesResponse2: MutableLiveData<Resource<UserTypologiesResponse>> = MutableLiveData(null)
    val userTypologiesResponse: LiveData<Resource<UserTypologiesResponse>> get() = _userTypologiesResponse2

    private var _userExerciseHistoryResponse2: MutableLiveData<Resource<NewResultsResponse>> = MutableLiveData(null)
    val userExerciseHistoryResponse: LiveData<Resource<NewResultsResponse>> get() = _userExerciseHistoryResponse2

    private var _specificUserExerciseHistoryResponse: MutableLiveData<Resource<NewResultsResponse>> = MutableLiveData(null)
    val specificUserExerciseHistoryResponse: LiveData<Resource<NewResultsResponse>> get() = _specificUserExerciseHistoryResponse

    /**
     * Holds the raw Retrofit response rather than a Resource, so observers check isSuccessful and
     * the body themselves.
     */
    private var _allUsersExerciseHistoryResponse: MutableLiveData<retrofit2.Response<ResultResponseX>> = MutableLiveData(null)
    val allUsersExerciseHistoryResponse: LiveData<retrofit2.Response<ResultResponseX>> get() = _allUsersExerciseHistoryResponse

    private var _editResponse2: MutableLiveData<Resource<PatientsResponseItem>> = MutableLiveData(null)
    val editResponse: LiveData<Resource<PatientsResponseItem>> get() = _editResponse2

    /**
     * Clearing the value stops a re-attached observer from reacting again to an earlier edit
     * result.
     */
    fun resetEditResponse(){ _editResponse2.value = null }

    val _isAReconnect: MutableLiveData<Boolean> = MutableLiveData(false)
    val isAReconnect: LiveData<Boolean> get() = _isAReconnect

    /**
     * Writes through .value, so this must be called on the main thread.
     */
    fun setisAReconnect(isReconnect: Boolean) { _isAReconnect.value = isReconnect}

    fun getUserTypologies2(loginSession: LoginSession ,locale: String) {
        viewModelScope.launch {
            try{
                // Either check failing lands in the else branch, which clears the connection flag
                // even when only isUpdated is false.
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.getUserTypologies(loginSession = loginSession, locale = locale)
                    // A null response throws here. The catch below only logs it, so no
                    // Resource.Error is posted.
                    if(response!!.isSuccessful){
                        // A successful reply with an empty body also throws and is only logged,
                        // leaving the LiveData unchanged.
                        response.body()!!.let { resultResponse ->
                            _userTypologiesResponse2.value = Resource.Success(resultResponse,response!!.headers())
                        }
                    }else{
                        // The error carries the HTTP status as text, for example "404".
                        _userTypologiesResponse2.value = Resource.Error(response.code().toString())
                    }
                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext, getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                // Only an IOException is treated as a lost connection. Any other failure is logged
                // and observers are not notified.
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getUserTypologies")
                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in getUserTypologies")
                    }
                }
            }
        }
    }

    fun getUserExercisesHytory2(loginSession: LoginSession, patientID: Int) {
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.getUserExerciseHistory(loginSession, patientId = patientID)
                    if(response!!.isSuccessful){
                        response.body()!!.let { resultResponse ->
                            _userExerciseHistoryResponse2.value = Resource.Success(resultResponse, response!!.headers())
                        }
                    }else{
                        _userExerciseHistoryResponse2.value = Resource.Error(response.code().toString())
                    }
                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext, getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getUserExercisesHytory")
                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in getUserExercisesHytory")
                    }
                }
            }
        }
    }

    /**
     * Uses the repository's second history call and publishes to a separate LiveData, so both
     * history screens can be observed independently.
     */
    fun getSpecificUserExercisesHistory(loginSession: LoginSession, patientID: Int) {
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.getUserExerciseHistory2(loginSession, patientId = patientID)
                    if(response!!.isSuccessful){
                        response.body()!!.let { resultResponse ->
                            _specificUserExerciseHistoryResponse.value = Resource.Success(resultResponse, response!!.headers())
                        }
                    }else{
                        _specificUserExerciseHistoryResponse.value = Resource.Error(response.code().toString())

                    }
                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext, getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getUserExercisesHytory")
                    }else -> {
                    Log.d("NetworkViewModel", "errore in getUserExercisesHytory")
                    }
                }
            }
        }
    }

    /**
     * The limit is passed to the repository unchanged, and any response, successful or not, is
     * published as-is.
     */
    fun getAllUsersExercisesHistory(loginSession: LoginSession, limit: Int) {
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.getAllUsersExerciseHistory(loginSession = loginSession, limit = limit)
                    _allUsersExerciseHistoryResponse.value = response

                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext, getApp().getString(R.string.noConnectionString), 2).show()
                }
            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in getAllUsersExercisesHistory")
                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in getAllUsersExercisesHistory")
                    }
                }
            }
        }
    }

    fun editRequest2(loginSession: LoginSession, patientID: Int, editRequest: RegistrationRequest) {
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated){
                    // Unlike the other calls, this response is used without a null assertion.
                    val response = netRepo.editPatient(loginSession,patientID = patientID, editRequest = editRequest)
                    if(response.isSuccessful){
                        response.body()!!.let { resultResponse ->
                            _editResponse2.value = Resource.Success(resultResponse, response!!.headers())
                        }
                    }else{
                        _editResponse2.value = Resource.Error(response.code().toString())
                    }
                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext, getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel", "errore in editRequest")
                    }
                    else -> {
                        Log.d("NetworkViewModel", "errore in editRequest")
                    }
                }
            }
        }
    }

}
