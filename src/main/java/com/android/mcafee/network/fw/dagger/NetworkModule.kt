package com.android.mcafee.network.fw.dagger

import com.android.mcafee.network.NetworkManager
import com.android.mcafee.network.impl.http.HttpNetworkManagerImpl
import dagger.Module
import dagger.Provides

/**
 * Provides the app's network manager: requests over HttpURLConnection.
 */
@Module
class NetworkModule {

    @Provides
    fun getNetworkManager(networkManager: HttpNetworkManagerImpl): NetworkManager = networkManager
}
