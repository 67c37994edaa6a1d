/*
 * Factory that, for any requested modelClass, builds a NetworkViewModel from the stored
 * Application and NetworkRepository and casts it unchecked to T.
 */
package it.dorriza.euleriaapp.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.dorriza.euleriaapp.repository.NetworkRepository

class NetworkViewModelProvider(val app : Application, private val netRepo : NetworkRepository ) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NetworkViewModel(app, netRepo) as T

    }

}
