package it.dorriza.euleriaapp.viewmodels

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.SequenceToSend
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Resource
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Each send method runs in viewModelScope, so a pending request is dropped when this view model is
 * cleared.
 */
class NetworkViewModel(
    application: Application) : AndroidViewModel(application) {


    /**
     * Posts only to _resultResponse2. sendResultForNonPending2 sends the same request but posts
     * elsewhere, so observers of one never see the other's outcome.
     */
    fun sendResult2(loginSession:LoginSession, result:ResultToSend){
        viewModelScope.launch {
            try{
                // No request is made unless both checks pass. If either fails, the connection flag
                // goes false and the no-connection toast shows, even when only isUpdated() failed.
                if(hasNetworkConnection() && isUpdated()){
                    val response = netRepo.sendResult(loginSession,result)
                    if(response.isSuccessful){
                        // A successful response with an empty body throws at !! here. That
                        // exception is only logged below, so no Success or Error is set.
                        _resultResponse2.value = Resource.Success(response?.body()!!, response.headers())
                    }else{
                        // The error carries only the HTTP status code as text, for example 404
                        // becomes "404".
                        _resultResponse2.value = Resource.Error(response.code().toString())
                    }

                }
                else{
                    _isConnectionOn.value=false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){

                // Only IOException marks the connection as off. Any other throwable is just
                // logged, and no result value is set.
                if(t is IOException){

                    _isConnectionOn.value=false
                    Log.d("NetworkViewModel","errore in send result")

                }else{
                    Log.d("NetworkViewModel",t.stackTraceToString()+"errore in pending send result")
                }
            }

        }

    }

    fun sendResultForNonPending2(loginSession:LoginSession, result:ResultToSend){
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated()){
                    val response = netRepo.sendResult(loginSession,result)
                    if(response.isSuccessful){
                        _resultResponseForNotPending2.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _resultResponseForNotPending2.value = Resource.Error(response.code().toString())
                    }

                }
                else{
                    _isConnectionOn.value=false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                if(t is IOException) {
                    _isConnectionOn.value=false
                    Log.d("NetworkViewModel","errore in send result")


                }else{
                    Log.d("NetworkViewModel",t.stackTraceToString()+"errore in send result")
                }

            }

        }

    }
    /**
     * web_id is passed through to the update call to pick which stored result is updated.
     */
    fun sendResultUpdate2(loginSession:LoginSession, web_id: Int,result:ResultToSend){
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated()){
                    val response = netRepo.sendResultUpdate(loginSession,web_id, result)
                    if(response.isSuccessful){
                        _resultUpdateResponse2.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _resultUpdateResponse2.value = Resource.Error(response.code().toString())
                    }

                }
                else{
                    _isConnectionOn.value=false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                if(t is IOException) {
                    _isConnectionOn.value=false

                    Log.d("NetworkViewModel","errore in send result update")

                }else{
                    Log.d("NetworkViewModel",t.stackTraceToString()+"errore in send result update")
                }

            }

        }

    }


    fun sendSequence2(loginSession:LoginSession, sequenceToSend: SequenceToSend){
        viewModelScope.launch {
            try{
                if(hasNetworkConnection() && isUpdated()){
                    val response = netRepo.sendSequence(loginSession,sequenceToSend)
                    if(response.isSuccessful){
                        _sequenceResponse2.value = Resource.Success(response.body()!!, response.headers())
                    }else{
                        _sequenceResponse2.value = Resource.Error(response.code().toString())
                    }

                }
                else{
                    _isConnectionOn.value=false
                    Toast.makeText(getApp().applicationContext,getApp().getString(R.string.noConnectionString), 2).show()

                }
            }catch (t: Throwable){
                // Same split as the other methods: IOException turns the connection flag off,
                // anything else is only logged.
                when(t){
                    is IOException -> {

                        _isConnectionOn.value=false
                        Log.d("NetworkViewModel","errore in send sequence"+t)
                    }
                    else -> {
                        Log.d("NetworkViewModel",t.stackTraceToString())
                    }
                }

            }

        }

    }
}
