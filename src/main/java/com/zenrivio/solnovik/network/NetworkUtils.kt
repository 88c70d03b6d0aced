/*
 * Reports whether the active network claims internet capability; checkConnection is an alias of
 * isNetworkConnected.
 */
package com.zenrivio.solnovik.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Connectivity checks used before network calls.
 */
object NetworkUtils {

    fun isNetworkConnected(context: Context): Boolean {
        // A missing service, active network or capabilities object yields false rather than
        // throwing.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        // INTERNET means the network should reach the internet, not that this was validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun checkConnection(context: Context): Boolean = isNetworkConnected(context)
}
