/*
 * Turns system network callbacks into a cold flow of bare signals. Each collector registers its
 * own callback, and collectors re-read the state on each signal.
 */
package com.telteno.ucf.pedestal.usecase.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Emits Unit once at start and each time the device's default network changes. */
class ObserveNetworkUseCase(private val context: Context) {
    fun observe(params: Unit): Flow<Unit> = callbackFlow {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(Unit)
            }

            override fun onLost(network: Network) {
                trySend(Unit)
            }

            override fun onCapabilitiesChanged(network: Network, capabilities: android.net.NetworkCapabilities) {
                trySend(Unit)
            }
        }
        // Sent before registering, so a collector gets at least one signal even if no callback
        // ever fires.
        trySend(Unit)
        manager.registerDefaultNetworkCallback(callback)
        // Unregisters when the collector cancels. Without awaitClose, the callbackFlow block would
        // return at once and fail.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }
}
