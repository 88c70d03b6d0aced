/*
 * Builds the EULA context HTTP stack for Dagger. An OkHttp client adds access tokens and leaves
 * auth challenges to an authenticator. A Retrofit instance aimed at the configured EULA URL uses
 * that client, and the API and service are created from it. The "EulaContext" qualifier keeps this
 * client and Retrofit apart from other bindings of the same types. The API is activation-scoped,
 * but the service is unscoped, so a new service is built for each injection.
 */
package com.android.mcafee.activation.eula.cloudservicecontext.dagger

import com.android.mcafee.activation.dagger.ActivationScope
import com.android.mcafee.activation.eula.cloudservicecontext.EulaContextApi
import com.android.mcafee.activation.eula.cloudservicecontext.EulaContextServiceImpl
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.google.gson.Gson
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
class EulaContextServiceImplModule {

    @ActivationScope
    @Provides
    fun getEulaContextApi(@Named("EulaContext") retrofit: Retrofit): EulaContextApi {
        return retrofit.create(EulaContextApi::class.java)
    }

    @Provides
    fun provideEulaContextServiceImpl(
        eulaContextApi: EulaContextApi,
        externalDataProvider: ExternalDataProvider
    ): EulaContextServiceImpl {
        return EulaContextServiceImpl(eulaContextApi, externalDataProvider)
    }

    @Provides
    @Named("EulaContext")
    @JvmName("provideOkhttpClient\$3_activation_release")
    internal fun provideOkhttpClient(
        accessTokenInterceptor: AccessTokenInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): OkHttpClient {

        HttpLoggingInterceptor().level = HttpLoggingInterceptor.Level.BODY
        return OkHttpClient.Builder().apply {
            // OkHttp runs application interceptors in the order they are added, so
            // PPSLoggingInterceptor sees the request after the access-token interceptor has
            // handled it.
            addInterceptor(accessTokenInterceptor)
            addInterceptor(PPSLoggingInterceptor())
            // OkHttp calls the authenticator on a 401 response, and the authenticator may return a
            // new request to retry.
            authenticator(accessTokenAuthenticator)
            // Connecting and reading each give up after 30 seconds, while the write and call
            // timeouts keep OkHttp's defaults.
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
        }.build()
    }

    @Provides
    @Named("EulaContext")
    fun provideRetrofit(
        gson: Gson, @Named("EulaContext") okHttpClient: OkHttpClient,
        configProvider: ConfigProvider
    ): Retrofit {
        // baseUrl throws IllegalArgumentException if the configured EULA URL cannot be parsed or
        // has a path that does not end in a slash.
        return Retrofit.Builder()
            .baseUrl(configProvider.getEulaUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

}
