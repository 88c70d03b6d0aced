/*
 * Default Reachability used by the Dagger module. It sets the starting connection type, then
 * follows the system default network through the ConnectivityManager callbacks inherited from
 * BaseReachability.
 */
package com.minonia.android.networkmanager.reachability.impl

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.VisibleForTesting
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher
import com.minonia.android.util.Log
import com.minonia.mockable.android.os.Build

class ReachabilityImpl(
    private val connectivityManager: ConnectivityManager,
    private val log: Log,
    private val build: Build,
    publisher: ReachabilityEventPublisher,
    connectionTypeExtractor: ConnectionTypeExtractor
) : BaseReachability(connectivityManager, log, publisher, connectionTypeExtractor) {

    companion object {
        private const val LOG_TAG = "ReachabilityImpl"
    }

    init {
        // The initial type is read before registering, so the callback only has to report later
        // changes.
        setInitialConnectionType()
        registerDefaultNetworkCallback()
    }

    @VisibleForTesting
    internal fun registerDefaultNetworkCallback() {
        try {
            connectivityManager.registerDefaultNetworkCallback(this)
        } catch (e: SecurityException) {
            log.e(LOG_TAG, "registerDefaultNetworkCallback results in exception ", e)
        }
    }

    @SuppressLint("InlinedApi")
    override fun hasCapability(networkCapabilities: NetworkCapabilities, capability: Int): Boolean {
        // On devices compatible with Android P only foreground networks count; on older devices
        // every capability set is accepted.
        return if (build.isDeviceCompatibleWithAndroidP) {
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
        } else {
            true
        }
    }
}
