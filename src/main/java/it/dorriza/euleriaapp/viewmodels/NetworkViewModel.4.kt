/*
 * Declares an AndroidViewModel subclass with an empty body, so all its behavior is inherited.
 */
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
 * Because application is not declared val, the class keeps no field of its own; the Application
 * stays reachable only through the inherited getApplication.
 */
class NetworkViewModel(
    application: Application) : AndroidViewModel(application) {


}
