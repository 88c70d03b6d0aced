/*
 * Extends the ATP network build service so that one extra Retrofit API id resolves to the
 * SilentSignOnApi interface, while every other id keeps the base mapping. The constructor hands
 * its arguments to AtpNetworkBuildService with apiConfigManager and featureManagerProvider swapped
 * to match the base signature.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.network

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.network.buildservices.AtpNetworkBuildService
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi

import javax.inject.Named
import javax.inject.Provider

import retrofit2.converter.gson.GsonConverterFactory

class PrivateFolderSdkAtpNetworkBuildService(
    log: NetworkLogger,
    apiConfigManager: ApiConfigManager,
    featureManagerProvider: Provider<FeatureManager>,
    atpTokenProvider: TokenProvider,
    @Named("LenientGsonConverterFactory") lenientGsonConverterFactory: GsonConverterFactory
) : AtpNetworkBuildService(
    log,
    featureManagerProvider,
    apiConfigManager,
    atpTokenProvider,
    lenientGsonConverterFactory
) {

    /**
     * Returns SilentSignOnApi only for id 301993984; any other id goes to super, which decides the
     * class and may return null.
     */
    override fun getRetrofitApiClass(retrofitApiNetworkServiceId: Int): Class<*>? {
        return when (retrofitApiNetworkServiceId) {
            301993984 -> SilentSignOnApi::class.java
            else -> super.getRetrofitApiClass(retrofitApiNetworkServiceId)
        }
    }
}
