/*
 * Exposes the users table to the UI through a UserDao. Reads come back as LiveData converted from
 * DAO flows, or as suspend calls that the caller must run in a coroutine. Writes are launched
 * fire-and-forget in viewModelScope, so callers get no completion signal and pending work is
 * cancelled when the ViewModel is cleared. New users are built into a Users entity by a private
 * helper before insertion, while updates pass fields straight to the DAO.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserViewModel(private val userDao: UserDao) : ViewModel(){

    /**
     * Created once with the ViewModel; asLiveData collects the DAO flow only while this LiveData
     * has active observers.
     */
    val readAllData: LiveData<List<Users>> = userDao.readAllData().asLiveData()

    suspend fun getDemoUserVM(loginCode: String) = userDao.getDemoUser(loginCode)

    suspend fun getUserLoginCodeVM(userID: Int) = userDao.getUserLoginCode(userID)

    suspend fun getUserFromIDVM(userID: Int) : Users = userDao.getUserFromID(userID)

    fun getPreference(idUser: Int): LiveData<Boolean> {
       return userDao.getPreference(idUser).asLiveData()
    }

    fun addNewUser(
        idUtente: Int,
        name: String,
        surname: String,
        dateOfBirth: String,
        sex: String,
        weight: Int,
        height: Int,
        pathology: String,
        annotation: String,
        loginCode: String?,
        dataUltimoEs: String?,
        pref: Boolean,
        isVisible: Boolean
    ) {
        // The builder passes every argument by name, so a null loginCode or dataUltimoEs is stored
        // as null rather than falling back to the Users defaults.
        val newUser = getNewUserEntry(idUtente, name, surname, dateOfBirth, sex, weight, height, pathology, annotation,loginCode,dataUltimoEs, pref, isVisible)
        addUser(newUser)
    }

    fun updateTheUser(
        id: Int,
        name: String,
        surname: String,
        dateOfBirth: String,
        sex: String,
        weight: Int,
        height: Int,
        pathology: String,
        annotation: String,
        pref: Boolean,
        isVisible: Boolean
    ) {
        // The login code and last execution date are not part of this update; they are left to the
        // insert path and updateLastExecutionDate.
        viewModelScope.launch {
            userDao.update(
                id,
                name,
                surname,
                dateOfBirth,
                sex,
                weight,
                height,
                pathology,
                annotation,
                pref,
                isVisible
            )
        }
    }

    fun updateLastExecutionDate(userID: Int, lastExecutionDate: String){
        viewModelScope.launch {
            userDao.updateLastExecutionDate(userID, lastExecutionDate)
        }
    }

    fun updatePref(userID: Int, pref: Boolean){
        viewModelScope.launch {
            userDao.updatePreferences(userID, pref)
        }
    }


    fun addUser(user: Users) {
        // Chiamare la funzione del DAO tramite una coroutine
        viewModelScope.launch(Dispatchers.IO) {
            userDao.addUser(user)
        }
    }


    fun svuota(){
        viewModelScope.launch {
            userDao.cleanUserTable()
        }
    }

    /**
     * Like getPreference, each call returns a new LiveData, and how the query string matches is
     * decided by the DAO.
     */
    fun searchDB(query: String): LiveData<List<Users>>{
        return userDao.getUsersByNameSurname(query).asLiveData()
    }


    private fun getNewUserEntry(
        userID: Int,
        name: String,
        surname: String,
        dateOfBirth: String,
        sex: String,
        weight: Int,
        height: Int,
        pathology: String,
        annotation: String,
        loginCode: String?,
        dataUltimoEs: String?,
        pref: Boolean,
        isVisible: Boolean
    ): Users {
        return Users(
            userId = userID,
            name = name,
            surname = surname,
            birth_date = dateOfBirth,
            gender = sex,
            weight = weight,
            height = height,
            condition = pathology,
            notes = annotation,
            login_code = loginCode,
            last_execution_date = dataUltimoEs,
            showPreference = pref,
            isVisible = isVisible
        )
    }

}
