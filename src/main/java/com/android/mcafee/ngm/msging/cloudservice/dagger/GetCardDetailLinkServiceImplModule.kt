/*
 * Dagger module that builds the network stack for the card detail list service. A Gson instance
 * and an OkHttpClient feed a Retrofit instance, whose base URL comes from ConfigProvider. Retrofit
 * then creates the GetCardDetailListApi proxy, which is wrapped together with ExternalDataProvider
 * in GetCardDetailListServiceImplV2. Only the API and service providers carry NGMMessagingScope.
 * The Gson, client and Retrofit providers are unscoped, so each request for them builds a new
 * instance.
 */
package com.android.mcafee.ngm.msging.cloudservice.dagger

import com.android.mcafee.ngm.dagger.NGMMessagingScope
import com.android.mcafee.ngm.msging.cloudservice.GetCardDetailListApi
import com.android.mcafee.ngm.msging.cloudservice.GetCardDetailListService
import com.android.mcafee.ngm.msging.cloudservice.GetCardDetailListServiceImplV2
import com.android.mcafee.ngm.msging.providers.ConfigProvider
import com.android.mcafee.ngm.msging.providers.ExternalDataProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class GetCardDetailLinkServiceImplModule {

    companion object {}

    @NGMMessagingScope
    @Provides
    fun getCardDetailListApi(retrofit: Retrofit): GetCardDetailListApi {
        // Retrofit generates an implementation of the interface whose annotated methods become
        // HTTP calls relative to the base URL.
        return retrofit.create(GetCardDetailListApi::class.java)
    }

    @NGMMessagingScope
    @Provides
    fun getCardDetailListService(
            serviceApi: GetCardDetailListApi, externalDataProvider: ExternalDataProvider
    ): GetCardDetailListService {
        return GetCardDetailListServiceImplV2(serviceApi, externalDataProvider)
    }

    @Provides
    fun provideJSon(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    fun provideOkHttpClient(accessTokenInterceptor: AccessTokenInterceptor, accessTokenAuthenticator: AccessTokenAuthenticator): OkHttpClient {
        // Configured but never added to the client
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val clientBuilder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they are added, so
        // accessTokenInterceptor comes before PPSLoggingInterceptor in the chain.
        clientBuilder.addInterceptor(accessTokenInterceptor)
        // OkHttp calls the authenticator only when a response asks for credentials, such as a 401,
        // to build a retried request.
        clientBuilder.authenticator(accessTokenAuthenticator)
        clientBuilder.addInterceptor(PPSLoggingInterceptor())
        // A connect or read that waits longer than 30 seconds makes the call fail with a timeout
        // exception.
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        clientBuilder.readTimeout(30, TimeUnit.SECONDS)
        return clientBuilder.build()
    }

    @Provides
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient, configProvider: ConfigProvider): Retrofit {
        val retrofitBuilder = Retrofit.Builder()
                .baseUrl(configProvider.getGetCardDetailListBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
        return retrofitBuilder.client(okHttpClient).build()
    }
}
