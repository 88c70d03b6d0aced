/*
 * Builds a new request on every read, matching networks with internet capability over either
 * cellular or Wi-Fi.
 */
package com.pelvatix.neon.utils

import android.net.NetworkCapabilities
import android.net.NetworkRequest

val networkRequest: NetworkRequest get() = NetworkRequest.Builder()
    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    .build()
