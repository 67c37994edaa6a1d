/*
 * Exposes connectivity changes as a Flow of the four Status values.
 */
package it.dorriza.euleriaapp.interfaces

import kotlinx.coroutines.flow.Flow

interface ConnectivityObserver {

    fun observe(): Flow<Status>

    enum class Status {
        Available, Unavailable, Losing, Lost
    }
}
