/*
 * Labels a network as "Cellular" when its capabilities include a cellular transport and as "WiFi"
 * otherwise, so any other transport, or none, also yields "WiFi".
 */
package com.minonia.android.networkmanager.reachability.utils

import android.net.NetworkCapabilities

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectionTypeExtractor
@Inject
constructor() {
    fun getConnectionType(capabilities: NetworkCapabilities): String {
        return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            "Cellular"
        } else {
            "WiFi"
        }
    }
}
