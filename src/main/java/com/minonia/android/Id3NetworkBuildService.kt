package com.minonia.android

import com.minonia.android.network.buildservices.DefaultNetworkBuildService
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Id3 network build service for the retrofit wrapper; configures the retrofit builder and supplies the REST api class.
 */
class Id3NetworkBuildService(
    log: NetworkLogger
) : DefaultNetworkBuildService(log) {

    /**
     * The service id is ignored, so every id maps to Id3RestApi.
     */
    override fun getRetrofitApiClass(retrofitApiNetworkServiceId: Int): Class<*>? = Id3RestApi::class.java

    /**
     * The base URL comes from Id3Util, so Id3Util.setRetroFitBaseUri must run before this, or
     * reading the lateinit property throws.
     */
    override fun configureRetrofitBuilder(retrofitNetworkServiceId: Int, retrofitBuilder: RetrofitBuilder) {
        // The scalars converter lets plain string bodies be converted without a JSON converter.
        retrofitBuilder
            .setBaseUrl(Id3Util.getRetrofitBaseUri())
            .addConverterFactory(ScalarsConverterFactory.create())
    }
}
