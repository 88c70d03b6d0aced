/*
 * Wires the keycard cloud service for Dagger. An unqualified Gson and an OkHttpClient named
 * KeyCard feed a Retrofit rooted at ConfigProvider's keycard URL, which creates the scoped
 * KeyCardApi proxy. Unlike the Einstein module, this client adds no network interceptor and needs
 * no Application.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice.dagger

import com.android.mcafee.usermanagement.dagger.UserManagementScope
import com.android.mcafee.usermanagement.keycard.cloudservice.KeyCardApi
import com.android.mcafee.usermanagement.providers.ConfigProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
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
class KeyCardModule {

    @UserManagementScope
    @Provides
    fun getKeyCardApi(@Named("KeyCard") retrofit: Retrofit): KeyCardApi =
        retrofit.create(KeyCardApi::class.java)

    /**
     * Unqualified, so any unnamed Gson parameter in the graph, including provideRetrofit's,
     * receives this instance.
     */
    @Provides
    @JvmName("provideGson\$3_usermanagement_release")
    internal fun provideGson(): Gson =
        GsonBuilder().create()

    @Provides
    @Named("KeyCard")
    @JvmName("provideOkhttpClient\$3_usermanagement_release")
    internal fun provideOkhttpClient(
            accessTokenInterceptor: AccessTokenInterceptor,
            authenticator: AccessTokenAuthenticator) =
        // The logging interceptor is configured but never added to the client
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY).run {
            OkHttpClient.Builder().run {
                // The access token interceptor is added first, so it handles each request before
                // PPSLoggingInterceptor does.
                addInterceptor(accessTokenInterceptor)
                addInterceptor(PPSLoggingInterceptor())
                // On a 401 response, the authenticator decides whether the call is retried with
                // new credentials.
                authenticator(authenticator)
                // Both timeouts are 30 seconds; others keep OkHttp's defaults.
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                build()
            }
        }

    @Provides
    @Named("KeyCard")
    fun provideRetrofit(
        gson: Gson, @Named("KeyCard") okHttpClient: OkHttpClient,
        configProvider: ConfigProvider
    ): Retrofit {


        // getKeyCardUrl must return a URL ending in a slash, or Retrofit's baseUrl throws
        // IllegalArgumentException.
        return Retrofit.Builder().baseUrl(configProvider.getKeyCardUrl())
            .addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClient).build()
    }
}
