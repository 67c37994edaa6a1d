/*
 * Exposes every user as LiveData ordered by idUtente and forwards inserts to UserDao.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

class UserRepository(
    private val userDao: UserDao
) {
    val readAllData: LiveData<List<Users>> = userDao.readAllData().asLiveData()

    suspend fun addUser(user: Users){
        userDao.addUser(user)
    }


}
