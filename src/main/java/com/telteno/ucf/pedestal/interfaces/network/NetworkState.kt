package com.telteno.ucf.pedestal.interfaces.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network connection now. */
fun interface NetworkState {
    fun isConnected(): Boolean

    fun isNetworkAvailable(): Boolean = isConnected()

    fun isOnline(): Boolean = isConnected()
}

/** The network state, under the name the message protection uses. */
typealias Connectivity = NetworkState

/** The network state, under the name the identity insurance client uses. */
typealias ConnectionState = NetworkState

/** The network state, under the name the vault uses. */
typealias NetworkMonitor = NetworkState

/** [NetworkState] read from the system: the active network has validated internet access. */
class SystemNetworkState(private val context: Context) : NetworkState {
    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
