/*
 * Wires the Dagger bindings for the refresh-token calls. An AccessTokenProviderForRefreshTokenImpl
 * feeds a RefreshTokenInterceptor, which goes on a dedicated OkHttpClient. That client, together
 * with a plain Gson, backs a Retrofit instance and is also passed to RefreshTokenServiceImpl. The
 * @Named("RefreshToken") qualifier keeps these Gson, OkHttpClient, Retrofit and
 * AccessTokenProvider bindings apart from any unqualified ones in the same graph. Because of that,
 * every consumer parameter must carry the same qualifier to receive them.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken.dagger

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.cloudservice.refreshtoken.RefreshTokenServiceImpl
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
import com.zenrivio.oauth.interceptor.RefreshTokenInterceptor
import com.zenrivio.oauth.providers.OauthConfigProvider
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider
import com.zenrivio.oauth.tokenproviders.AccessTokenProviderForRefreshTokenImpl
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named

@Module
class RefreshTokenServiceImplModule {

    @Provides
    @Named("RefreshToken")
    @JvmName("provideAcessTokenInterceptor\$2_oauth_release")
    internal fun provideAcessTokenInterceptor(
        @Named("RefreshToken") accessTokenProvider: AccessTokenProvider,
        appStateManager: AppStateManager
    ): RefreshTokenInterceptor {
        return RefreshTokenInterceptor(accessTokenProvider, appStateManager)
    }

    @Provides
    @Named("RefreshToken")
    @JvmName("provideGson\$2_oauth_release")
    internal fun provideGson(): Gson {
        // The Gson has no custom adapters, so fields map by their @SerializedName keys or their
        // plain names.
        return GsonBuilder().create()
    }

    @Provides
    @Named("RefreshToken")
    @JvmName("provideOkhttpClient\$2_oauth_release")
    internal fun provideOkhttpClient(@Named("RefreshToken") refreshTokenInterceptor: RefreshTokenInterceptor): OkHttpClient {
        // Logging
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        val builder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they are added. The refresh-token
        // interceptor therefore sees each request before PPSLoggingInterceptor does.
        builder.addInterceptor(refreshTokenInterceptor)

        builder.addInterceptor(
            PPSLoggingInterceptor()
        )
        // Connect and read wait up to 30 seconds each. The write timeout keeps OkHttp's default.
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        return builder.build()
    }

    @Provides
    @Named("RefreshToken")
    fun provideRetrofit(
        @Named("RefreshToken") gson: Gson,
        @Named("RefreshToken") okHttpClient: OkHttpClient,
        oauthConfigProvider: OauthConfigProvider
    ): Retrofit {
        McLog.d("oauth", "Oauth url = ${oauthConfigProvider.getCloudUrl()}")
        // Retrofit rejects a base URL whose path does not end in '/'. The value from
        // getSecurityMgmtUrl must therefore keep a trailing slash.
        return Retrofit.Builder()
            .baseUrl(oauthConfigProvider.getSecurityMgmtUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    /**
     * This binding has neither a scope nor a qualifier, so each injection point gets a new
     * RefreshTokenServiceImpl. It is built on the qualified OkHttpClient, not on the qualified
     * Retrofit.
     */
    @Provides
    fun getRefreshTokenServiceImpl(
        @Named("RefreshToken") okHttpClient: OkHttpClient,
        mAppStateManager: AppStateManager,
        configManager: ConfigManager,
        oauthConfigProvider: OauthConfigProvider
    ): RefreshTokenServiceImpl {
        return RefreshTokenServiceImpl(
            okHttpClient,
            mAppStateManager,
            configManager,
            oauthConfigProvider
        )
    }

    /**
     * This is the qualified AccessTokenProvider that provideAcessTokenInterceptor consumes. Both
     * read the same AppStateManager.
     */
    @Provides
    @Named("RefreshToken")
    @JvmName("providesAccessTokenInterceptorImpl\$2_oauth_release")
    internal fun providesAccessTokenInterceptorImpl(appStateManager: AppStateManager): AccessTokenProvider {
        return AccessTokenProviderForRefreshTokenImpl(appStateManager)
    }
}
