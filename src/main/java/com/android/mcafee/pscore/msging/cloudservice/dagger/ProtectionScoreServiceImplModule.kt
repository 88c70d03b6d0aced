/*
 * Builds the network chain for protection score messaging: a plain Gson feeds the Retrofit
 * converter, an OkHttpClient adds token handling and logging, and Retrofit turns
 * ProtectionScoreApi into a live client that ProtectionScoreServiceImpl uses together with
 * ExternalDataProvider. Only the API and the service are bound to PScoreMessagingScope, so Dagger
 * reuses them within that scope. Gson, the client and Retrofit are unscoped, and Dagger builds
 * them anew each time one is requested.
 */
package com.android.mcafee.pscore.msging.cloudservice.dagger

import android.app.Application

import com.android.mcafee.pscore.dagger.PScoreMessagingScope
import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreApi
import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreService
import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreServiceImpl
import com.android.mcafee.pscore.msging.providers.ConfigProvider
import com.android.mcafee.pscore.msging.providers.ExternalDataProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.EinsteinInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ProtectionScoreServiceImplModule  {

    companion object {}

    @PScoreMessagingScope
    @Provides
    fun getPScoreApi(retrofit: Retrofit): ProtectionScoreApi {
       // Retrofit builds the interface implementation from its annotations, using the base URL and
       // Gson converter set in provideRetrofit.
       return retrofit.create(ProtectionScoreApi::class.java)
    }

    @PScoreMessagingScope
    @Provides
    fun getPScoreService(serviceApi: ProtectionScoreApi,externalDataProvider: ExternalDataProvider): ProtectionScoreService {
        return ProtectionScoreServiceImpl(serviceApi,externalDataProvider)
    }

    @Provides
    fun provideJSon(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    fun provideOkHttpClient(application: Application,
                            accessTokenInterceptor: AccessTokenInterceptor,
                            accessTokenAuthenticator: AccessTokenAuthenticator): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Application interceptors run in the order they are added, so the access token
        // interceptor runs before PPSLoggingInterceptor; the authenticator is invoked only when a
        // response asks for authentication, such as a 401.
        builder.addInterceptor(accessTokenInterceptor)
        builder.authenticator(accessTokenAuthenticator)

        // A network interceptor runs after all application interceptors, nearest the socket, and
        // sees each actual network request, including redirects and retries.
        builder.addNetworkInterceptor(EinsteinInterceptor(application))
        builder.addInterceptor(PPSLoggingInterceptor())
        // Connect and read time out after 30 seconds each; the write timeout keeps OkHttp's
        // default.
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        return builder.build()
    }


    @Provides
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient, configProvider: ConfigProvider): Retrofit {
        // Retrofit rejects a base URL whose path does not end in '/', so any configured value must
        // keep that form.
        return Retrofit.Builder()
            .baseUrl(configProvider.getPScoreBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient) // Set the custom OkHttpClient
            .build()
    }


}
