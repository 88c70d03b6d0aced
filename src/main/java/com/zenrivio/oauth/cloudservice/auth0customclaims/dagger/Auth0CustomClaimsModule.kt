/*
 * Supplies the Dagger bindings for the custom-claims manager. The token-refresh interceptor comes
 * first. It goes into a named OkHttpClient, which is then handed to Auth0CustomClaimsManagerImpl
 * along with the app state and OAuth config. The @Named qualifiers tie these providers together,
 * so renaming one qualifier means changing both its provider and its consumer.
 */
package com.zenrivio.oauth.cloudservice.auth0customclaims.dagger

import android.app.Application
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManagerImpl
import com.zenrivio.oauth.interceptor.Auth0TokenRefreshInterceptor
import com.zenrivio.oauth.interceptor.EinsteinInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
import com.zenrivio.oauth.providers.OauthConfigProvider
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
class Auth0CustomClaimsModule {

    @Provides
    @Named("WithAuth0RefreshTokenInterceptor")
    fun getOkHttpClient(
        application: Application, @Named("Auth0TokenInterceptorForRefresh") interceptor: Interceptor,
    ): OkHttpClient {
        // Built but not attached to the client
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        // Application interceptors run in the order they are added, so the refresh interceptor
        // acts before PPSLoggingInterceptor. EinsteinInterceptor is a network interceptor, so it
        // sees each request on the wire, including redirects.
        val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder().apply {
            addInterceptor(interceptor)
            addNetworkInterceptor(EinsteinInterceptor(application))
            addInterceptor(PPSLoggingInterceptor())
            // Both the connect and read limits are 30 seconds. A slower server makes the call fail
            // with a timeout exception.
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
        }

        return okHttpClientBuilder.build()
    }

    @Provides
    @Named("Auth0TokenInterceptorForRefresh")
    fun getTokenInterceptor(
        authOManager: AuthOManager,
        appStateManager: AppStateManager
    ): Interceptor {
        return Auth0TokenRefreshInterceptor(authOManager, appStateManager)
    }

    /**
     * There is no scope annotation here, so each injection point gets a fresh manager with its own
     * reference to the shared inputs.
     */
    @Provides
    fun provideCustomClaimsManager(
        @Named("WithAuth0RefreshTokenInterceptor") okHttpClient: OkHttpClient,
        stateManager: AppStateManager,
        configProvider: OauthConfigProvider
    ) : Auth0CustomClaimsManager {

        return Auth0CustomClaimsManagerImpl(
           okHttpClient, stateManager, configProvider
        )
    }
}
