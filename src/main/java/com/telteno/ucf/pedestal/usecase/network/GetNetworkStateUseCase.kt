/*
 * Queries the ConnectivityManager once per call and returns an Outcome, so callers get either a
 * NetworkState or the caught exception; nothing is cached between calls.
 */
package com.telteno.ucf.pedestal.usecase.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

/** Reads the device's network state now: whether it is online, and whether the network is metered. */
class GetNetworkStateUseCase(private val context: Context) {
    fun getState(params: Unit): DeviceAdminEvents.Outcome<NetworkState, Throwable> = try {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // With no active network or unknown capabilities, the safe call yields null, and the ==
        // true check turns that into offline.
        val online = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        DeviceAdminEvents.Outcome.Success(NetworkState(online, manager.isActiveNetworkMetered))
    } catch (e: SecurityException) {
        DeviceAdminEvents.Outcome.Error(e)
    }
}
