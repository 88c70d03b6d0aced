/*
 * Builds the Dagger bindings for the Einstein keycard service. A default Gson and an OkHttpClient,
 * both named KeyCardEinstein, feed a Retrofit whose base URL comes from ExternalDataProvider. That
 * Retrofit then creates the KeyCardEinsteinApi proxy.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice.dagger

import android.app.Application

import com.android.mcafee.usermanagement.dagger.UserManagementScope
import com.android.mcafee.usermanagement.keycard.cloudservice.KeyCardEinsteinApi
import com.android.mcafee.usermanagement.providers.ExternalDataProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.EinsteinInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class KeyCardEinsteinModule {

    /**
     * Only this binding is scoped; the unscoped providers below run each time Dagger needs their
     * values.
     */
    @UserManagementScope
    @Provides
    fun getKeyCardEinsteinApi(@Named("KeyCardEinstein") retrofit: Retrofit): KeyCardEinsteinApi =
        retrofit.create(KeyCardEinsteinApi::class.java)

    /**
     * A plain Gson with no custom adapters, bound under the KeyCardEinstein qualifier.
     */
    @Provides
    @Named("KeyCardEinstein")
    @JvmName("provideGson\$3_usermanagement_release")
    internal fun provideGson(): Gson =
        GsonBuilder().create()

    @Provides
    @Named("KeyCardEinstein")
    @JvmName("provideOkhttpClient\$3_usermanagement_release")
    internal fun provideOkhttpClient(application: Application,
                                     accessTokenInterceptor: AccessTokenInterceptor,
            authenticator: AccessTokenAuthenticator) =
        // The logging interceptor is configured but never added to the client
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY).run {
            OkHttpClient.Builder().run {
                // Application interceptors run in the order added, so AccessTokenInterceptor sees
                // each request before PPSLoggingInterceptor.
                addInterceptor(accessTokenInterceptor)
                addInterceptor(PPSLoggingInterceptor())
                // As a network interceptor, EinsteinInterceptor runs on every network attempt,
                // including redirects and retries, after the application interceptors.
                addNetworkInterceptor(EinsteinInterceptor(application))
                // OkHttp consults the authenticator when a response comes back 401, letting it
                // retry with fresh credentials.
                authenticator(authenticator)
                // Connect and read time out after 30 seconds; write and call timeouts keep
                // OkHttp's defaults.
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                build()
            }
        }

    @Provides
    @Named("KeyCardEinstein")
    fun provideRetrofit(
        gson: Gson, @Named("KeyCardEinstein") okHttpClient: OkHttpClient,
        externalDataProvider: ExternalDataProvider
    ): Retrofit {

        // The URL from getEinsteinBaseUrl must end in a slash, or Retrofit's baseUrl throws
        // IllegalArgumentException at build time.
        return Retrofit.Builder().baseUrl(externalDataProvider.getEinsteinBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClient).build()
    }
}
