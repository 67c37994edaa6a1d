/*
 * Keeps network-related state for the app's screens: a repository for backend calls, private
 * mutable LiveData holders for the connection status and for each backend result (wrapped in
 * Resource), and a flag that marks whether backend calls may be made.
 */
package it.dorriza.euleriaapp.viewmodels

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.EvaluationResultsToSend
import it.dorriza.euleriaapp.data.GetDorrizaKitsResponse
import it.dorriza.euleriaapp.data.GymEvaluationResponse
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.MapUpdateRequest
import it.dorriza.euleriaapp.data.UpdateMapResoponse
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Resource
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Extends AndroidViewModel, so it receives the Application and outlives configuration changes of
 * the screens that hold it.
 */
class NetworkViewModel(application: Application): AndroidViewModel(application){
    // repository per le chiamate al backend
    private val netRepo: NetworkRepository

    /**
     * Connection status as an observable Boolean that only this class can write, since the holder
     * is private.
     */
    private var _isConnectionOn: MutableLiveData<Boolean>
    private var _currentEvaluationResponse: MutableLiveData<Resource<GymEvaluationResponse>>
    /**
     * A separate holder from the current evaluation, with the same Resource<GymEvaluationResponse>
     * type, so offline and current results are kept apart.
     */
    private var _offlineEvaluationResponse: MutableLiveData<Resource<GymEvaluationResponse>>
    private var _updateMapResponse: MutableLiveData<Resource<UpdateMapResoponse>>
    private var _getTheDorrizaKitsResponse: MutableLiveData<Resource<GetDorrizaKitsResponse>>

    //flag che indica se l'applicazione può effettuare le chiamate al backend
    var isUpdated: Boolean
        set(newValue) { field=newValue
        }
        get() = field

}
