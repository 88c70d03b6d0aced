/*
 * Dagger bindings for the logout stack. An OkHttpClient named "Logout" runs the refresh-token
 * interceptor, an access-token authenticator and a logging interceptor, with 30-second connect and
 * read timeouts. A LogoutServiceImpl is built on that client. A "Logout" Retrofit points at the
 * security management URL and converts with the injected Gson.
 */
package com.zenrivio.oauth.cloudservice.logoutservice.dagger

import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.cloudservice.logoutservice.LogoutService
import com.zenrivio.oauth.cloudservice.logoutservice.LogoutServiceImpl
import com.zenrivio.oauth.dagger.OauthScope
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
import com.zenrivio.oauth.interceptor.RefreshTokenInterceptor
import com.zenrivio.oauth.providers.ExternalDataProviders
import com.zenrivio.oauth.providers.OauthConfigProvider
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class LogoutServiceImplModule {


    /**
     * Scoped to OauthScope, so each component of that scope holds one LogoutService that shares
     * the "Logout" client.
     */
    @OauthScope
    @Provides
    fun provideLogoutService(@Named("Logout")  okHttpClient: OkHttpClient, oauthConfigProvider: OauthConfigProvider, externalDataProviders: ExternalDataProviders): LogoutService {
        return LogoutServiceImpl(okHttpClient, oauthConfigProvider, externalDataProviders)
    }

    @Provides
    @Named("Logout")
    @JvmName("provideOkhttpClient\$2_oauth_release")
    internal fun provideOkhttpClient(@Named("RefreshToken") refreshTokenInterceptor: RefreshTokenInterceptor,
                                     authenticator: AccessTokenAuthenticator): OkHttpClient {

        // Configured but never attached to the client.
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val okHttpClient = OkHttpClient.Builder()
        // Interceptors run in the order they are added, so the refresh-token interceptor sees each
        // request before PPSLoggingInterceptor does.
        okHttpClient.addInterceptor(refreshTokenInterceptor)
        // OkHttp consults the authenticator when a response comes back 401 Unauthorized.
        okHttpClient.authenticator(authenticator)
        okHttpClient.addInterceptor(PPSLoggingInterceptor())
        okHttpClient.connectTimeout(30, TimeUnit.SECONDS)
        okHttpClient.readTimeout(30, TimeUnit.SECONDS)
        return okHttpClient.build()
    }



    @Provides
    @Named("Logout")
    fun provideRetrofit(@Named("RefreshToken") gson: Gson, @Named("Logout") okHttpClient: OkHttpClient, oauthConfigProvider: OauthConfigProvider): Retrofit {
        McLog.d("oauth", "Oauth url = " + oauthConfigProvider.cloudUrl)
        return Retrofit.Builder()
            .baseUrl(oauthConfigProvider.securityMgmtUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }



}
