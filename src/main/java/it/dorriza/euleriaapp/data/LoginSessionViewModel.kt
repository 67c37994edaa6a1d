/*
 * Wraps a LoginSessionDao for UI code. Writes and table clears run as coroutines in
 * viewModelScope, so they are cancelled when the ViewModel is cleared. A professional's session is
 * read as LiveData built from the DAO's Flow.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginSessionViewModel(private val loginSessionDao: LoginSessionDao) : ViewModel() {

    /**
     * Returns at once and the insert finishes later, so a read made right after may not see the
     * new row yet.
     */
    fun addLoginSession(loginSession: LoginSession) {
        viewModelScope.launch {
            loginSessionDao.insertLoginSession(loginSession)
        }
    }

    fun getLoginSession(idProfesional: Int): LiveData<LoginSession> {
        return loginSessionDao.getSession(idProfesional).asLiveData()
    }

    fun clearLoginSessionTable() {
        viewModelScope.launch {
            loginSessionDao.cleanLoginSessionTable()
        }
    }

    /**
     * Suspends, so callers need their own coroutine; it returns a one-time list rather than a
     * stream that updates.
     */
    suspend fun getAllLoginSessions(): List<LoginSession> {
        return loginSessionDao.getAllLoginSessions()
    }

    /**
     * Held only in memory; nothing here saves it to the DAO or loads it from there.
     */
    var logSession: LoginSession? = null

    // Some callers read and set logSession in its Java form.
    @JvmName("readLogSession")
    fun getLogSession(): LoginSession? = logSession

    @JvmName("writeLogSession")
    fun setLogSession(session: LoginSession?) { logSession = session }
}
