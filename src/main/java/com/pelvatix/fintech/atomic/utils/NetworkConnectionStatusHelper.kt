/*
 * Reports whether the device has usable internet, either as a one-off check or as a stream of
 * updates. One instance holds the ConnectivityManager and a single mutable NetworkStatus object.
 * Collecting networkStatusFlow registers a callback that rewrites that object on network events
 * and sends it downstream, and cancelling the collection unregisters the callback. Because the
 * same NetworkStatus instance is sent every time, a value a collector has received can still
 * change afterwards.
 */
package com.pelvatix.fintech.atomic.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

import timber.log.Timber

/**
 *SDK - Util
 * This class to give updates the network status of the device.
 */

class NetworkConnectionStatusHelper private constructor(context: Context?) {

    private val TAG = "NetworkConnectionStatusHelper"
    /**
     * Updated in place by every event handler and sent as-is on each emission.
     */
    val networkStatus = NetworkStatus()
    var connectivityManager: ConnectivityManager? = null
    /**
     * The callback that is currently registered, or null when none is; both register and
     * unregister depend on it.
     */
    private var networkStatusCallback: ConnectivityManager.NetworkCallback? = null

    init {
        connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * The constructor is private, so callers obtain the instance through this companion, which
     * passes the constructor to SingletonHolder as its factory.
     */
    companion object : SingletonHolder<NetworkConnectionStatusHelper, Context?>(::NetworkConnectionStatusHelper)

    /**
     * This method checks network availability and returns the status of the device.
     */
    fun isNetworkAvailable(): Boolean {
        val networkCapabilities =
            connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork)

        /**
         * Any one of the internet capability, Wi-Fi transport or cellular transport counts as
         * available, so a Wi-Fi link without the internet capability still returns true. With no
         * active network the result is false.
         */
        return networkCapabilities?.let {
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }
            ?: false

    }

    /**
     * On collection, registers a network callback that emits
     * the current status in response to network events.
     */
    @ExperimentalCoroutinesApi
    val networkStatusFlow: Flow<NetworkStatus> = callbackFlow {
        // Clears any callback left from an earlier collection, so the new one replaces it instead
        // of being registered alongside it.
        unRegisterNetworkRequestWithConnectivityManager()
        networkStatusCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                updateNetworkStatus(connectivityManager?.getNetworkCapabilities(network))
                trySend(networkStatus)
                Timber.d("onAvailable networkStatus - ${networkStatus.hasConnection}")
            }

            override fun onCapabilitiesChanged(
                network: Network, networkCapabilities: NetworkCapabilities
            ) {
                updateNetworkStatus(networkCapabilities)
                trySend(networkStatus)
                Timber.d("onCapabilitiesChanged networkStatus - ${networkStatus.hasConnection}")
            }

            override fun onLost(network: Network) {
                // The lost network may not be the active one, so the active network is checked
                // again. If none is left, the status resets to no connection with type -1.
                if (!isNetworkAvailable()) {
                    Timber.d("onLost - networkCapabilities null")
                    networkStatus.hasConnection = false
                    networkStatus.type = -1
                    trySend(networkStatus)
                } else {
                    Timber.d("onLost - networkCapabilities not null")
                    // If this capabilities lookup returns null, updateNetworkStatus leaves the
                    // previous values unchanged and they are sent again.
                    updateNetworkStatus(connectivityManager?.getNetworkCapabilities(network))
                    trySend(networkStatus)
                }
                Timber.d("onLost networkStatus - ${networkStatus.hasConnection}")

            }
        }

        // The request needs the internet capability. Because several transport types are listed, a
        // network with either cellular or Wi-Fi matches.
        val builder = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        registerNetworkRequestWithConnectivityManager(builder)
        // Keeps the flow open until the collector cancels, then unregisters so the callback does
        // not outlive the collection.
        awaitClose { unRegisterNetworkRequestWithConnectivityManager() }
    }

    /**
     * Register for network event changes.
     */
    fun registerNetworkRequestWithConnectivityManager(networkRequest: NetworkRequest) {
        // Registers only if a callback has been built; with none set, the call does nothing.
        networkStatusCallback?.run {
            connectivityManager?.registerNetworkCallback(networkRequest, networkStatusCallback!!)
        }
    }

    /**
     * Stops receiving network event notifications.
     */
    fun unRegisterNetworkRequestWithConnectivityManager() {
        networkStatusCallback?.let {
            // Exceptions, such as the IllegalArgumentException thrown for a callback that was
            // never registered, are logged and swallowed, and the field then stays set.
            try {
                connectivityManager?.unregisterNetworkCallback(networkStatusCallback!!)
                networkStatusCallback = null
            } catch (e: Exception) {
                Timber.d( "handled IllegalException while trying to unregister network callback")
            }
        }
    }

    /**
     * Updates the networkStatus for respective network event.
     * Type is 0 for cellular, 1 for wifi and -1 otherwise.
     */
    fun updateNetworkStatus(networkCapabilities: NetworkCapabilities?) {
        // Null capabilities leave the status untouched.
        networkCapabilities?.let {
            // hasConnection follows only the internet capability. Type prefers cellular over
            // Wi-Fi, so a network that has both transports gets type 0.
            networkStatus.hasConnection = (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            networkStatus.type = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 0
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
                else -> -1
            }
        }
    }

}

/**
 * Lets a suspending transform turn each emitted NetworkStatus into another value by delegating to
 * Flow.map.
 */
@FlowPreview
inline fun <Result> Flow<NetworkStatus>.map(
    crossinline updateNetworkStatus: suspend (NetworkStatus) -> Result
): Flow<Result> = map { value ->
    updateNetworkStatus(value)
}
