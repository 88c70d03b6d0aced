/*
 * Hands out NetworkManager instances: the default is the single manager that the Application
 * exposes, while retrofitNetworkManager builds a new HTTP implementation on every read.
 */
package com.android.mcafee.network

import android.app.Application
import android.content.Context
import com.android.mcafee.network.fw.dagger.NetworkProvider
import com.android.mcafee.network.impl.http.HttpNetworkManagerImpl

object NetworkManagerFactory {
    private fun getApplicationNetworkManager(aContext: Context): NetworkManager {
        // Throws ClassCastException unless the app's Application class implements NetworkProvider.
        return (aContext.applicationContext as Application as NetworkProvider)
            .networkManager
    }

    fun getDefaultNetworkManager(aContext: Context): NetworkManager {
        return getApplicationNetworkManager(aContext)
    }

    val retrofitNetworkManager: NetworkManager
        get() = HttpNetworkManagerImpl()
}
