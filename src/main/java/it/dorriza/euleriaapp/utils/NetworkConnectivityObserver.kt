/*
 * Turns ConnectivityManager's default-network callbacks into a cold Flow of
 * ConnectivityObserver.Status. Each collection registers its own callback and unregisters it when
 * collection ends, so nothing is watched while no one collects. A callback cannot suspend, so it
 * launches a coroutine in the producer scope to call send. distinctUntilChanged then drops
 * repeats: for example, Available, Available, Lost reaches the collector as Available, Lost.
 */
package it.dorriza.euleriaapp.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import it.dorriza.euleriaapp.interfaces.ConnectivityObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/** The default network's status, as the connectivity manager reports it, while the flow is collected. */
class NetworkConnectivityObserver(context: Context) : ConnectivityObserver {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun observe(): Flow<ConnectivityObserver.Status> {
        return callbackFlow {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    launch { send(ConnectivityObserver.Status.Available) }
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    launch { send(ConnectivityObserver.Status.Losing) }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    launch { send(ConnectivityObserver.Status.Lost) }
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    launch { send(ConnectivityObserver.Status.Unavailable) }
                }
            }
            connectivityManager.registerDefaultNetworkCallback(callback)
            // Suspends until the collector cancels, then unregisters the callback so the manager
            // stops delivering to a finished flow.
            awaitClose {
                connectivityManager.unregisterNetworkCallback(callback)
            }
        }.distinctUntilChanged()
    }
}
