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
 * Each request runs in viewModelScope, so it is cancelled when this ViewModel is cleared. Results
 * reach observers only through the LiveData fields below.
 */
class NetworkViewModel(application: Application): AndroidViewModel(application){
    // repository per le chiamate al backend
    private val netRepo: NetworkRepository

    /**
     * The shown code only ever sets this to false, after a failed connection check or an
     * IOException. It never sets it back to true.
     */
    private var _isConnectionOn: MutableLiveData<Boolean>
    private var _currentEvaluationResponse: MutableLiveData<Resource<GymEvaluationResponse>>
    private var _offlineEvaluationResponse: MutableLiveData<Resource<GymEvaluationResponse>>
    private var _updateMapResponse: MutableLiveData<Resource<UpdateMapResoponse>>
    private var _getTheDorrizaKitsResponse: MutableLiveData<Resource<GetDorrizaKitsResponse>>

    //flag che indica se l'applicazione può effettuare le chiamate al backend
    var isUpdated: Boolean
        set(newValue) { field=newValue
        }
        get() = field

    /***
     *
     * funzioni per le chimate al backend
     *
     */


    /**
     * invia i dati della valutazione corrente
     */
    fun sendCurrentEvaluation(loginSession: LoginSession, currentEvaluationResultsToSend: EvaluationResultsToSend){
        // viewModelScope dispatches on the main thread, which both LiveData.value assignment and
        // Toast require.
        viewModelScope.launch {
            try{
                // The request is sent only when both checks pass. A false isUpdated takes the same
                // branch as a missing connection.
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.sendCurrentEvaluationRepo(loginSession,currentEvaluationResultsToSend)
                    if(response.isSuccessful){
                        // A successful response without a body throws here. The catch below only
                        // logs it, so the LiveData keeps its previous value.
                        _currentEvaluationResponse.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        // The error carries only the HTTP status code as text, so 404 becomes
                        // "404".
                        _currentEvaluationResponse.value = Resource.Error(response.code().toString())
                    }

                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString),2).show()
                }

            }catch (t: Throwable){
                // Only an IOException marks the connection as off. Any other failure is logged,
                // and nothing is posted to observers.
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in send result")
                    }else -> {
                        Log.d("NetworkViewModel","${t.stackTraceToString()}errore in current evaluation")
                    }
                }
            }
        }
    }

    /**
     * invia i dati della valutazione offline
     */
    fun sendOfflineEvaluation(loginSession: LoginSession, offlineEvaluationResultsToSend: EvaluationResultsToSend){
        viewModelScope.launch {
            try{
                // This uses the same gating, response mapping and exception handling as
                // sendCurrentEvaluation.
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.sendOfflineEvaluationRepo(loginSession,offlineEvaluationResultsToSend)
                    if(response.isSuccessful){
                        _offlineEvaluationResponse.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _offlineEvaluationResponse.value = Resource.Error(response.code().toString())
                    }

                }else {
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString),2).show()
                }

            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in send result")
                    }else -> {
                        Log.d("NetworkViewModel", "${t.stackTraceToString()}errore in send offline evaluation")
                    }
                }
            }
        }
    }

    /**
     * richiede al backend i kit Dorriza associati al codice prodotto
     */
    fun getTheDorrizaKitsVM(loginSession: LoginSession, product_code: String){
        viewModelScope.launch {
            try{
                // This uses the same gating, response mapping and exception handling as
                // sendCurrentEvaluation.
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.getTheDorrizaKitsRepo(loginSession,product_code)
                    if(response.isSuccessful){
                        _getTheDorrizaKitsResponse.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _getTheDorrizaKitsResponse.value = Resource.Error(response.code().toString())
                    }

                }else{
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString),2).show()
                }

            }catch (t: Throwable){
                when(t){
                    is IOException -> {
                        _isConnectionOn.value = false
                        Log.d("NetworkViewModel","errore in send result")
                    }else -> {
                        Log.d("NetworkViewModel", "${t.stackTraceToString()}errore in send offline evaluation")
                    }
                }
            }
        }
    }

    /**
     * invia al backend un oggetto di tipo MapUpdateRequest, per aggiornare la mappa
     */
    fun updateMapVM(loginSession: LoginSession, product: MapUpdateRequest){
        viewModelScope.launch{
            try{
                // This uses the same gating and response mapping as sendCurrentEvaluation.
                if(hasNetworkConnection() && isUpdated){
                    val response = netRepo.updateMapRepo(loginSession,product)
                    if(response.isSuccessful){
                        _updateMapResponse.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _updateMapResponse.value = Resource.Error(response.code().toString())
                    }
                }else {
                    _isConnectionOn.value = false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString),2).show()
                }

            }catch (t: Throwable){
                // Unlike the other calls, non-IO failures are logged under a different tag and
                // without the stack trace.
                when(t){
                    is IOException -> _isConnectionOn.value = false
                    else ->Log.d("verificaCOnnessione","other exeception")
                }
            }

        }
    }


}
