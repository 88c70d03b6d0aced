package com.android.mcafee.network.fw.dagger

import com.android.mcafee.network.NetworkManager

/**
 * Implemented by the application, which holds the app's network manager.
 */
interface NetworkProvider {
    val networkManager: NetworkManager
}
