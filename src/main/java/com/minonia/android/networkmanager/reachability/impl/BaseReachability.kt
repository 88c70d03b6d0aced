/*
 * Tracks the current connection type as a string and tells observers when it changes. Subclasses
 * register this object as a ConnectivityManager network callback, and onCapabilitiesChanged and
 * onLost pass new types to updateCurrentConnectionType. The publisher holds the observers and is
 * called only on a real change. Subclasses call setInitialConnectionType in their init before
 * registering, and supply hasCapability to decide which capability sets count.
 */
package com.minonia.android.networkmanager.reachability.impl

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.annotation.VisibleForTesting
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.reachability.ReachabilityObserving
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher
import com.minonia.android.util.Log

abstract class BaseReachability(
    private val connectivityManager: ConnectivityManager,
    private val log: Log,
    private val publisher: ReachabilityEventPublisher,
    private val connectionTypeExtractor: ConnectionTypeExtractor
) : ConnectivityManager.NetworkCallback(), Reachability {

    companion object {
        internal val LOG_TAG = "BaseReachability"
    }

    @get:VisibleForTesting
    val currentlyActiveNetwork: Network?
        get() = connectivityManager.activeNetwork

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        log.d(LOG_TAG, "onCapabilitiesChanged, network = $network, networkCapabilities = $networkCapabilities")
        // A capability update that lacks the foreground capability, as judged by the subclass, is
        // only logged and leaves the type unchanged.
        if (hasCapability(networkCapabilities, NetworkCapabilities.NET_CAPABILITY_FOREGROUND)) {
            updateCurrentConnectionType(connectionTypeExtractor.getConnectionType(networkCapabilities))
        } else {
            log.d(LOG_TAG, "onCapabilitiesChanged, NET_CAPABILITY_FOREGROUND not present")
        }
    }

    private fun updateCurrentConnectionType(newType: String) {
        // Repeated reports of the same type are dropped, so observers see one notification per
        // real change; for example, two capability callbacks that yield the same type notify once.
        if (newType != currentConnectionType) {
            currentConnectionType = newType
            log.d(LOG_TAG, "updateCurrentConnectionType, notifyChange with $newType")
            publisher.notifyChange(this)
        }
    }

    override fun onLost(network: Network) {
        log.d(LOG_TAG, "onLost, network = $network")
        // Losing the network maps to "None", so isReachable then returns false for every argument
        // except "None" itself.
        updateCurrentConnectionType("None")
    }

    override var currentConnectionType = "None"
        @VisibleForTesting
        internal set

    abstract fun hasCapability(networkCapabilities: NetworkCapabilities, capability: Int): Boolean

    override fun register(observer: ReachabilityObserving) {
        publisher.register(observer)
    }

    override fun unregister(observer: ReachabilityObserving) {
        publisher.unregister(observer)
    }

    override fun isReachable(type: String): Boolean =
        if (type == "Any") currentConnectionType != "None" else currentConnectionType == type

    @VisibleForTesting
    fun setInitialConnectionType() {
        val network = currentlyActiveNetwork
        if (network == null) {
            updateCurrentConnectionType("None")
        } else {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && hasCapability(networkCapabilities, NetworkCapabilities.NET_CAPABILITY_FOREGROUND)) {
                updateCurrentConnectionType(connectionTypeExtractor.getConnectionType(networkCapabilities))
            } else {
                updateCurrentConnectionType("None")
            }
        }
    }
}
