/*
 * Registers a network callback for the cellular transport with the system ConnectivityManager, and
 * unregisters it, but only while the product setting for connecting the VPN over cellular is off.
 * Both start and stop read the setting again, and both use the same callback instance.
 */
package com.zenrivio.vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class VPNCellularConnectionManagerImpl @Inject constructor(
    val context: Context,
    val productSettings: ProductSettings
) : VPNCellularConnectionManager {

    private fun isVpnOverCellularDisabled(): Boolean = !productSettings.getBooleanProductSetting(
        ProductConfig.CONNECT_VPN_OVER_CELLULAR_NETWORK
    )

    /**
     * One instance is kept because unregisterNetworkCallback must receive the same object that was
     * registered.
     */
    private val defaultObserver = object : ConnectivityManager.NetworkCallback() {
    }

    override fun startCellularNetworkChangeObserver() {
        if (isVpnOverCellularDisabled()) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build(), defaultObserver
            )
        }
    }

    override fun stopCellularNetworkChangeObserver() {
        if (isVpnOverCellularDisabled()) {
            try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(defaultObserver)
            } catch (e: Exception) {
                McLog.d(TAG, "Error in unregistering network callback " + e.message)
            }
        }
    }

    companion object {
        const val TAG = "VPNCellularConnectionManagerImpl"
    }
}
