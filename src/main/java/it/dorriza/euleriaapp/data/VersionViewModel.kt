package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VersionViewModel(private val versionDao: VersionDao) :
    ViewModel() {
    /**
     * Reads the DAO's stored version once, with no wrapping or copying.
     */
    val readVersion = versionDao.getVersion()

    /**
     * Builds a new version from the given values and inserts it in the database
     * @param idVersion: is the id of the version to insert
     * @param version: is the actual version that must be inserted
     */
    fun insertVersion(idVersion: Int, version: String) {
        // The id is passed through unchanged, so the caller chooses which row is inserted.
        val newVersion = getNewVersion(idVersion, version)
        insertVers(newVersion)
    }
    /**
     * Builds a new version from the given values and updates it in the database
     * @param idVersion: is the id of the version to update
     * @param version: is the actual version that must be stored
     */
    fun updateVersion(idVersion: Int, version: String) {
        val newVersion = getNewVersion(idVersion, version)
        updateVers(newVersion)
    }

    /**
     * Launching a new coroutine to insert the data in a non-blocking way
     */
    private fun insertVers(versione: Version) {
        // Runs on the IO dispatcher so the DAO call stays off the main thread. The call returns
        // before the write finishes, and the job is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            versionDao.insertVersion(versione)
        }
    }

    /**
     * Launching a new coroutine to update the data in a non-blocking way
     */
    private fun updateVers(versione: Version) {
        // Each call launches its own job on a multi-threaded pool. An insert followed at once by
        // an update has no guaranteed order.
        viewModelScope.launch(Dispatchers.IO) {
            versionDao.updateVersion(versione)
        }
    }

    /**
     * Builds the Version entity to insert or update
     * @param idVersion: the id of the version
     * @param version: the version string
     * @return Version
     */
    private fun getNewVersion(idVersion: Int, version: String): Version {
        return Version(
            versionID = idVersion,
            version = version,
        )
    }
}
