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


}
