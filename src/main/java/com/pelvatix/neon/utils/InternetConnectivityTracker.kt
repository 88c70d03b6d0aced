/*
 * Watches the default network and reports changes in internet reachability to two callbacks until
 * the lifecycle owner is destroyed. register stores the callbacks and the application context,
 * records the current state, then subscribes a network callback. Each network event rechecks
 * reachability and calls a callback only when the stored state flips. onDestroy unregisters the
 * callback and clears every reference, so events are delivered only between register and
 * destruction.
 */
package com.pelvatix.neon.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

class InternetConnectivityTracker : DefaultLifecycleObserver {
    private val tag = "InternetConnectivityTracker"
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * The last reported state, recorded at registration, so the first event fires a callback only
     * if reachability differs from that moment.
     */
    private var hasInternetConnectivity: Boolean = false
    private var context: Context? = null
    private var onConnected: (() -> Unit)? = null
    private var onDisconnected: (() -> Unit)? = null

    fun register(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        onConnected: () -> Unit,
        onDisconnected: () -> Unit,
    ) {
        lifecycleOwner.lifecycle.addObserver(this)

        // Only the application context is stored, so the tracker does not keep the caller's own
        // context.
        this.context = context.applicationContext
        this.onConnected = onConnected
        this.onDisconnected = onDisconnected

        // Initialize current internet status
        hasInternetConnectivity = DeviceUtils.isConnectedToInternet(context)

        // All three events go to the same recheck; the network passed in is only logged, and the
        // result comes from DeviceUtils, not from the reported capabilities.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Timber.tag(tag).d("Network available: $network")
                checkAndUpdateConnectivity()
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                Timber.tag(tag).d("Network capabilities changed: $network")
                checkAndUpdateConnectivity()
            }

            override fun onLost(network: Network) {
                Timber.tag(tag).d("Network lost: $network")
                checkAndUpdateConnectivity()
            }
        }


        // A registration failure is only logged; no events arrive afterwards, and cleanup still
        // tries to unregister.
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
            Timber.tag(tag).d("Network callback registered")
        } catch (e: Exception) {
            Timber.tag(tag).e(e, "Failed to register network callback")
        }
    }

    private fun checkAndUpdateConnectivity() {
        // After cleanup the context is null, so any late event is ignored.
        context?.let { ctx ->
            val currentConnectivity = DeviceUtils.isConnectedToInternet(ctx)

            // Only notify if state actually changed
            if (currentConnectivity != hasInternetConnectivity) {
                Timber.tag(tag)
                    .i("Internet connectivity changed: $hasInternetConnectivity -> $currentConnectivity")
                // Example: stored false and the check returns true, so the state becomes true and
                // onConnected runs; a repeated true event then does nothing.
                hasInternetConnectivity = currentConnectivity

                if (currentConnectivity) {
                    onConnected?.invoke()
                } else {
                    onDisconnected?.invoke()
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.tag(tag).d("Lifecycle onDestroy - cleaning up resources")
        cleanup()
        owner.lifecycle.removeObserver(this)
    }

    private fun cleanup() {
        networkCallback?.let { callback ->
            try {
                context?.let { ctx ->
                    val connectivityManager =
                        ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    connectivityManager.unregisterNetworkCallback(callback)
                    Timber.tag(tag).d("Network callback unregistered")
                }
            } catch (e: Exception) {
                Timber.tag(tag).e(e, "Failed to unregister network callback")
            }
        }
        // These are cleared even when unregistering fails, so no callback can run afterwards.
        networkCallback = null
        onConnected = null
        onDisconnected = null
        context = null
    }
}
