/*
 * Keeps one live data holder per remote call (login, patient login, patient list), plus a
 * connection flag, all backed by one repository created with the view model.
 */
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

    /**
     * A new repository is created each time this view model is constructed, so its lifetime
     * matches the view model's.
     */
    private val netRepo: NetworkRepository = NetworkRepository()

    /**
     * These holders are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _loginResourceResponse: MutableLiveData<Resource<LoginResponse>>
    private lateinit var _loginPatientResourceResponse: MutableLiveData<Resource<PatientLoginResponse>>
    private lateinit var _getPatientsResourceResponse: MutableLiveData<Resource<PatientsResponse>>
    private lateinit var _isConnectionOn: MutableLiveData<Boolean>
    /**
     * Starts as false, so it can be read before any assignment, unlike the lateinit fields around
     * it.
     */
    private var isUpdated: Boolean = false
    /**
     * Uses the same PatientLoginResponse payload type as the patient login holder but is a
     * distinct property with its own lateinit state.
     */
    private lateinit var _loginPatientWith3ResourceResponse: MutableLiveData<Resource<PatientLoginResponse>>

}
