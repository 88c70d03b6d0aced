/*
 * Configures the recovery client with a read timeout of 300, a connection timeout of 30 and a
 * DummyTokenProvider authenticator, followed by whatever the recovery parent adds. Session
 * settings use the configured connection retry delay and allow one connection retry for both GET
 * and POST.
 */
package com.minonia.android.network.buildservices

import com.bridato.syncdrive.android.model.auth.DummyTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.network.core.OkHttpSessionBuilder
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder

class CloudNetworkRecoveryBuildService(
    log: NetworkLogger,
    private val apiConfigManager: ApiConfigManager,
    private val dummyTokenProvider: DummyTokenProvider
) : NetworkRecoveryBuildService(log) {

    override fun configureOkHttpClientBuilder(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.setReadTimeout(READ_TIMEOUT)
            .setConnectionTimeout(CONNECTION_TIMEOUT)
            .setAuthenticator(dummyTokenProvider)
        super.configureOkHttpClientBuilder(okHttpClientBuilder)
    }

    override fun configureOkHttpSessionBuilder(okHttpSessionBuilder: OkHttpSessionBuilder) {
        // There is no super call and no HTTP retry codes, delays or limits: unlike the cloud
        // services, only connection retries are set here.
        okHttpSessionBuilder.setConnectionRetryDelay(apiConfigManager.connectionRetryDelay)
            .setConnectionRetryLimitForGetMethod(1)
            .setConnectionRetryLimitForPostMethod(1)
    }

    companion object {
        private const val CONNECTION_TIMEOUT = 30L
        private const val READ_TIMEOUT = 300L
    }
}
