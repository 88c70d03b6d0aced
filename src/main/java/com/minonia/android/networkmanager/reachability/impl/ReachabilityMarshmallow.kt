/*
 * Reachability variant that watches every network with internet capability rather than only the
 * default one. It filters callbacks against ConnectivityManager's active network, so only that
 * network drives the connection type.
 */
package com.minonia.android.networkmanager.reachability.impl

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher
import com.minonia.android.util.Log
import com.minonia.mockable.providers.AndroidClassesProvider

class ReachabilityMarshmallow(
    private val connectivityManager: ConnectivityManager,
    log: Log,
    private val androidClassesProvider: AndroidClassesProvider,
    connectionTypeExtractor: ConnectionTypeExtractor,
    publisher: ReachabilityEventPublisher
) : BaseReachability(connectivityManager, log, publisher, connectionTypeExtractor) {

    init {
        setInitialConnectionType()
        setNetworkChangesCallback()
    }

    private fun setNetworkChangesCallback() {
        val networkRequest = androidClassesProvider.createNetworkRequestBuilder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
        connectivityManager.registerNetworkCallback(networkRequest, this)
    }

    /**
     * Always true, so the base class's foreground check never filters anything here.
     */
    override fun hasCapability(networkCapabilities: NetworkCapabilities, capability: Int): Boolean = true

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Networks other than the active one also deliver callbacks under this request, so their
        // updates are ignored.
        if (network == currentlyActiveNetwork) {
            super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onLost(network: Network) {
        // Losing a secondary network while another stays active keeps the current type; the type
        // becomes "None" only when no active network remains.
        if (currentlyActiveNetwork == null) {
            super.onLost(network)
        }
    }
}
