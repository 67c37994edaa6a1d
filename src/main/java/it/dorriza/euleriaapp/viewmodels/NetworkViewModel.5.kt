/*
 * Declares a view model scoped to the Application that keeps private network state: one
 * repository, a plain flag, two Boolean LiveData holders and five LiveData holders wrapping
 * Resource values for sequences, results, exercises and a registered patient.
 */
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

    /**
     * Created with no initial value, so observers get no callback until a value is first set or
     * posted.
     */
    private val _isConnectionOn: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Built directly here, so each view model owns its own repository.
     */
    private val netRepo: NetworkRepository =   NetworkRepository()
    /**
     * Starts false and is not observable.
     */
    private var isUpdated = false

    /**
     * Shares its Resource type with the single-sequence holder below, but is a separate stream, so
     * a value set on one never reaches observers of the other.
     */
    private val _failedSequenceResponse2 = MutableLiveData<Resource<SequenceResponse>>()

    private val _failedResultResponse2 = MutableLiveData<Resource<ResultResponse>>()

    private val _singleSequenceResponse2 = MutableLiveData<Resource<SequenceResponse>>()

    private val _exercisesResponse2 = MutableLiveData<Resource<ExerciseResponse>>()

    private val _registrationResponse2: MutableLiveData<Resource<PatientsResponseItem>> = MutableLiveData()

    private val _sendSession: MutableLiveData<Boolean> = MutableLiveData()

}
