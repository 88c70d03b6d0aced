package com.minonia.vzauthentication.dependencies

import android.annotation.SuppressLint

import com.minonia.android.network.NetworkManager
import com.minonia.android.network.core.NetworkSession
import com.minonia.android.network.utils.NetworkLogger

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import retrofit2.converter.gson.GsonConverterFactory

/**
 * The VZAuth NetworkSession with a custom NAB [NetworkBuildService].
 */
@Singleton
class VzAuthNetworkSession @Inject constructor(
    networkLogger: NetworkLogger,
    @Named("LenientGsonConverterFactory") private val lenientGsonConverterFactory: GsonConverterFactory,
) : NetworkSession(networkLogger) {

    companion object {
        /**
         * This ID must match the one provideNabApi passes to getRetrofitApi, or that lookup will
         * not find this build service.
         */
        const val NSID_BUILDSERVICE_NAB = 805306368
    }

    /**
     * This method registers the NAB network build service.
     */
    internal fun registerNabNetworkBuildService(networkManager: NetworkManager) {
        // Uses the lenient Gson converter factory.
        networkManager.registerNetworkBuildService(
            NSID_BUILDSERVICE_NAB,
            VZAuthNabNetworkBuildService(log, lenientGsonConverterFactory)
        )
    }

    /**
     * Use the base implementation with an additional registration of the NAB specific build service.
     */
    @SuppressLint("MissingSuperCall")
    override fun registerNetworkBuildServices(networkManager: NetworkManager) {
        // The base registrations run first, then the NAB service is added, so both are available
        // from the same network manager.
        super.registerNetworkBuildServices(networkManager)
        networkManager.apply {

            // Register NAB network build service.
            registerNabNetworkBuildService(this)
        }
    }
}
