package com.minonia.mobilecomponents.android.dvapi

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Class implementing [DvConnectivity] which provides
 * the network related data for the DV API
 */
@Singleton
class DvConnectivityImpl @Inject constructor(
    private val apiConfigManager: ApiConfigManager,
    private val networkManager: NetworkManager,
    private val dvApiRequestInterceptor: DvApiRequestInterceptor,
) : DvConnectivity {

    // Connection flags passed to the network manager for the DV client
    private val okHttpClient: OkHttpClient by lazy {
        // Built once on first use and reused, so the interceptor is attached only once.
        networkManager.getOkHttpClient(0x11000000)
            .newBuilder()
            .addInterceptor(dvApiRequestInterceptor)
            .build()
    }

    /**
     * Get the base DV url
     */
    override val apiBaseUrl: String
        get() = apiConfigManager.dvAddr

    /**
     * Get the base OkHttpClient with DvApi interceptor to only
     * be used by the DvApi
     */
    override val dvOkHttpClient: OkHttpClient
        get() = okHttpClient
}
