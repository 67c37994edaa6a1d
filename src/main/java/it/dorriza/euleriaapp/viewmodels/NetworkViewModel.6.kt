/*
 * Holds network-facing screen state in an AndroidViewModel, which is tied to the Application and
 * outlives configuration changes. Each result lives in a private MutableLiveData and is exposed
 * through a read-only LiveData getter, so only this class can post values while screens observe
 * them.
 */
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

class NetworkViewModel(
    application: Application
): AndroidViewModel(application) {

    /**
     * Readable from outside but set only inside this class; starts false.
     */
    var isUpdated = false
        private set

    private val netRepo: NetworkRepository
    /**
     * Starts true, so observers treat the connection as on until this class posts otherwise.
     */
    private var _isConnectionOn: MutableLiveData<Boolean> = MutableLiveData(true)
    val isConnectionOn: LiveData<Boolean> get() = _isConnectionOn

    /**
     * Result holders start as null, so an observer's first callback may deliver null before any
     * request completes.
     */
    private var _userTypologiesResponse2: MutableLiveData<Resource<UserTypologiesResponse>> = MutableLiveData(null)
    val userTypologiesResponse: LiveData<Resource<UserTypologiesResponse>> get() = _userTypologiesResponse2

    private var _userExerciseHistoryResponse2: MutableLiveData<Resource<NewResultsResponse>> = MutableLiveData(null)
    val userExerciseHistoryResponse: LiveData<Resource<NewResultsResponse>> get() = _userExerciseHistoryResponse2

    private var _specificUserExerciseHistoryResponse: MutableLiveData<Resource<NewResultsResponse>> = MutableLiveData(null)
    val specificUserExerciseHistoryResponse: LiveData<Resource<NewResultsResponse>> get() = _specificUserExerciseHistoryResponse

    /**
     * Holds the raw Retrofit Response rather than a Resource, so observers must check isSuccessful
     * and the body themselves.
     */
    private var _allUsersExerciseHistoryResponse: MutableLiveData<retrofit2.Response<ResultResponseX>> = MutableLiveData(null)
    val allUsersExerciseHistoryResponse: LiveData<retrofit2.Response<ResultResponseX>> get() = _allUsersExerciseHistoryResponse

    private var _editResponse2: MutableLiveData<Resource<PatientsResponseItem>> = MutableLiveData(null)
    val editResponse: LiveData<Resource<PatientsResponseItem>> get() = _editResponse2

}
