/*
 * Builds the "Oauth" networking stack for Dagger: a default Gson, an OkHttpClient that attaches
 * access tokens and hands 401 responses to an authenticator, and a Retrofit on the cloud URL that
 * combines both. Each provider's result reaches the next through the @Named("Oauth") qualifier.
 * That qualifier keeps these bindings apart from the identically typed ones qualified "EulaToken".
 */
package com.zenrivio.oauth.cloudservice.dagger

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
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
class OauthRetrofitModule {

    @Provides
    @Named("Oauth")
    @JvmName("provideGson\$2_oauth_release")
    internal fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Named("Oauth")
    @JvmName("provideOkhttpClient\$2_oauth_release")
    internal fun provideOkhttpClient(
        accessTokenInterceptor: AccessTokenInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    )
            : OkHttpClient {
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        // Application interceptors run in the order they are added, so PPSLoggingInterceptor sees
        // each request only after AccessTokenInterceptor has handled it. On a 401, OkHttp asks the
        // authenticator for a new request to retry. Both timeouts are 50 seconds.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(accessTokenInterceptor)
            .addInterceptor(PPSLoggingInterceptor())
            .authenticator(accessTokenAuthenticator)
            .connectTimeout(50, TimeUnit.SECONDS)
            .readTimeout(50, TimeUnit.SECONDS)
        return httpClient.build()
    }

    @Provides
    @Named("Oauth")
    fun provideRetrofit(
        @Named("Oauth") gson: Gson,
        @Named("Oauth") okHttpClient: OkHttpClient,
        oauthConfigProvider: OauthConfigProvider
    ): Retrofit {
        // Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL has path segments
        // but does not end in "/". In that case the whole graph fails when this Retrofit is first
        // provided.
        return Retrofit.Builder()
            .baseUrl(oauthConfigProvider.getCloudUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

}
