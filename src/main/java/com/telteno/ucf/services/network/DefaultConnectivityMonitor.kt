/*
 * Publishes whether the device is online as a StateFlow that starts from the provider's answer and
 * then follows a default-network callback.
 */
package com.telteno.ucf.services.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.telteno.ucf.pedestal.interfaces.network.ConnectivityMonitor
import com.telteno.ucf.pedestal.interfaces.network.NetworkProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Follows the default network through the connectivity service's callback. */
class DefaultConnectivityMonitor(
    context: Context,
    private val networkProvider: NetworkProvider
) : ConnectivityMonitor {

    private val state = MutableStateFlow(networkProvider.isConnected())

    /**
     * If the connectivity service is unavailable, no callback is registered and the state keeps
     * its initial value.
     */
    init {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    state.value = true
                }

                // Losing one network may leave another connected, so the provider is asked again
                // instead of setting false.
                override fun onLost(network: Network) {
                    state.value = networkProvider.isConnected()
                }
            })
    }

    override fun connectivity(): StateFlow<Boolean> = state.asStateFlow()
}
