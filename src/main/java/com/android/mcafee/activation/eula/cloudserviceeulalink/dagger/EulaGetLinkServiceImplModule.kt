/*
 * Builds the chain behind EulaGetLinkServiceImpl: Gson and an OkHttp client feed a Retrofit
 * instance, which creates the EulaLinkApi proxy handed to the service. None of these providers
 * carries a scope, so each time a binding is requested Dagger builds a new object.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink.dagger

import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaGetLinkServiceImpl
import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaLinkApi
import com.android.mcafee.activation.providers.ConfigProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The legal documents service; its requests need no access token, so the client has no token
 * interceptor. The base URL is the EULA URL of the remote config.
 */
@Module
class EulaGetLinkServiceImplModule {

    @Provides
    fun getEulaLinkApi(retrofit: Retrofit): EulaLinkApi = retrofit.create(EulaLinkApi::class.java)

    @Provides
    fun getEulaLinkServiceImpl(api: EulaLinkApi): EulaGetLinkServiceImpl = EulaGetLinkServiceImpl(api)

    @Provides
    @JvmName("provideGson\$3_activation_release")
    internal fun provideGson(): Gson = GsonBuilder().create()

    /**
     * Both timeouts are 30 seconds; the logging interceptor is added as an application
     * interceptor, so it sees each call once rather than each redirect or retry.
     */
    @Provides
    @JvmName("provideOkhttpClient\$3_activation_release")
    internal fun provideOkhttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(PPSLoggingInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

    /**
     * The EULA URL is read each time this runs, and Retrofit's baseUrl throws if that URL cannot
     * be parsed as HTTP(S) or has a path not ending in a slash.
     */
    @Provides
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient, configProvider: ConfigProvider): Retrofit =
        Retrofit.Builder()
            .baseUrl(configProvider.getEulaUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
}
