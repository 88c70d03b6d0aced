/*
 * Supplies the Retrofit setup for PaiService on top of CloudBaseNetworkBuildService. Both
 * overrides ignore the service id they receive. Every id therefore maps to PaiService, with the
 * configured pai URL as base URL and the lenient Gson converter.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import com.minonia.mobilecomponents.android.pai.PaiService
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import retrofit2.converter.gson.GsonConverterFactory

class PaiNetworkBuildService @Inject constructor(
    log: NetworkLogger,
    featureManagerProvider: Provider<FeatureManager>,
    apiConfigManager: ApiConfigManager,
    @param:Named("LenientGsonConverterFactory") private val lenientGsonConverterFactory: GsonConverterFactory
) : CloudBaseNetworkBuildService(log, featureManagerProvider, apiConfigManager) {

    override fun getRetrofitApiClass(retrofitApiNetworkServiceId: Int): Class<*>? =
        PaiService::class.java

    /**
     * Each call creates a new single-thread executor, so Retrofit callbacks for this client run
     * one at a time on that thread instead of the calling thread.
     */
    override fun configureRetrofitBuilder(retrofitNetworkServiceId: Int, retrofitBuilder: RetrofitBuilder) {
        retrofitBuilder
            .setBaseUrl(apiConfigManager.paiUrl)
            .callbackExecutor(Executors.newSingleThreadExecutor())
            .addConverterFactory(lenientGsonConverterFactory)
    }
}
