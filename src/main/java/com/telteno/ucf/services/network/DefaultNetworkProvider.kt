/*
 * Asks the connectivity service on each call whether the active network has internet capability
 * and whether it is metered.
 */
package com.telteno.ucf.services.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.telteno.ucf.pedestal.interfaces.network.NetworkProvider

/** Asks the connectivity service about the active network. */
class DefaultNetworkProvider(private val context: Context) : NetworkProvider {

    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    override fun isConnected(): Boolean {
        val cm = connectivityManager ?: return false
        // No active network, or no capabilities for it, counts as offline.
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Without the service, the network is treated as metered.
     */
    override fun isMetered(): Boolean = connectivityManager?.isActiveNetworkMetered ?: true
}
