/*
 * Extends the default build service with retry and header-level HTTP logging on the OkHttp client,
 * and fills in the URL and a recovery header for one specific request id; every other id leaves
 * the request builder untouched.
 */
package com.minonia.android.network.buildservices;

import com.minonia.android.network.annotations.NetworkRequestProperties;
import com.minonia.android.network.request.RequestBuilder;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder;

import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkRecoveryBuildService extends DefaultNetworkBuildService {
    private static final String LOG_TAG_TESTPING = "TESTPING-OKHTTP";

    public NetworkRecoveryBuildService(NetworkLogger logger) {
        super(logger);
    }

    @Override
    public void configureOkHttpClientBuilder(OkHttpClientBuilder okHttpClientBuilder) {
        // The interceptors are added before super applies the default pool and redirect settings.
        okHttpClientBuilder.addHttpRetryInterceptor()
                .addHttpLoggingInterceptor(LOG_TAG_TESTPING, HttpLoggingInterceptor.Level.HEADERS);
        super.configureOkHttpClientBuilder(okHttpClientBuilder);

    }

    @Override
    public void configureRequestBuilder(int id, RequestBuilder requestBuilder, Object... params) {
        // For this id, params must hold the URL String first, or the cast or the index access
        // fails.
        if (id == 33554432) {
            requestBuilder.url((String) params[0]);
            requestBuilder.addHeader(NetworkRequestProperties.NRP_NETWORK_RECOVERY, "true");
        }
    }
}
