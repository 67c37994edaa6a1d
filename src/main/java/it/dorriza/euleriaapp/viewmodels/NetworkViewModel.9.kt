/*
 * Holds a network repository and private LiveData fields for an Android screen, each wrapping a
 * session, muscle or repetition payload in Resource so one value can carry its payload, which may
 * be null, together with its state.
 */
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

class NetworkViewModel(application: Application) : AndroidViewModel(application) {
    private val netRepo = NetworkRepository()
    /**
     * Starts at true, so an observer that subscribes now receives true at once.
     */
    private var _isConnectionOn = MutableLiveData(true)
    /**
     * A plain field rather than LiveData, so changing it notifies no observer.
     */
    private var isUpdated: Boolean = true

    /**
     * Created without an initial value, so observers receive nothing until one is set.
     */
    private var _sessionForceMuscleResponse =
        MutableLiveData<Resource<ForceSessionMuscleRequest?>>()
    private var _sessionForceMuscleRepetitionResponse =
        MutableLiveData<Resource<ForceMuscleRepetitionResponse?>>()

    // Qui mettiamo tutti i vari LiveData che verrano postati nella UI
    private var _sessionPendingForceResponse =
        MutableLiveData<Resource<ForceSessionRequest?>>()
    private var _sessionPendingForceMuscleResponse =
        MutableLiveData<Resource<ForceSessionMuscleRequest?>>()


}
