/*
 * Builds two OkHttpClient variants and four Retrofit instances, told apart by Named qualifiers.
 * The SMT client adds an access-token interceptor and an authenticator. The NoAuthSecMgmtUrl
 * client has neither and logs traffic at the network level. Each Retrofit pairs one client with a
 * Gson converter and a base URL from ConfigProvider. None of the providers is scoped, so Dagger
 * calls the method again for each injection.
 */
package com.android.mcafee.activation.dagger

import com.android.mcafee.activation.providers.ConfigProvider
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
class RetrofitModule {

    @Provides
    @Named("SMT")
    @JvmName("provideOkhttpClient\$3_activation_release")
    internal fun provideOkhttpClient(
        accessTokenInterceptor: AccessTokenInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): OkHttpClient {

        val logging = HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.BODY }

        val httpClient = OkHttpClient.Builder()

        // Application interceptors run in the order they are added, so PPSLoggingInterceptor sees
        // the request after accessTokenInterceptor has handled it.
        httpClient.addInterceptor(accessTokenInterceptor)
        // OkHttp calls the authenticator on a 401 response and retries with the request it
        // returns, or stops if it returns null.
        httpClient.authenticator(accessTokenAuthenticator)
        httpClient.addInterceptor(PPSLoggingInterceptor())
        // The write timeout is not set, so OkHttp's 10-second default applies.
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
        httpClient.readTimeout(30, TimeUnit.SECONDS)

        return httpClient.build()
    }

    @Provides
    @Named("NoAuthSecMgmtUrl")
    @JvmName("provideOkhttpClientWithoutAuth\$3_activation_release")
    internal fun provideOkhttpClientWithoutAuth(): OkHttpClient {

        val logging = HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.BODY }

        val httpClient = OkHttpClient.Builder()

        // As a network interceptor it runs once per attempt on the wire, including redirects and
        // headers OkHttp adds. Level BODY logs full headers and bodies.
        httpClient.addNetworkInterceptor(
            HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY)
        )
        httpClient.addInterceptor(PPSLoggingInterceptor())
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
        httpClient.readTimeout(30, TimeUnit.SECONDS)

        return httpClient.build()


    }

    @Provides
    @Named("SMT")
    fun provideRetrofit(gson: Gson, @Named("SMT") okHttpClient: OkHttpClient,
                        configProvider: ConfigProvider): Retrofit {
        return Retrofit.Builder().baseUrl(configProvider.getEulaUrl()).
        addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient).build()
    }


    @Provides
    @Named("EINSTEIN")
    fun provideRetrofitEinstein(gson: Gson, @Named("SMT") okHttpClient: OkHttpClient,
                                configProvider: ConfigProvider): Retrofit {
        return Retrofit.Builder().baseUrl(configProvider.getEinsteinUrl()).
        addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient).build()
    }


    @Provides
    @Named("NoAuthSecMgmtUrl")
    fun provideRetrofitWithoutAuthentication(gson: Gson,
                                             @Named("NoAuthSecMgmtUrl") okHttpClient: OkHttpClient,
                                             configProvider: ConfigProvider): Retrofit {
        return Retrofit.Builder().baseUrl(configProvider.getEulaUrl()).addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient).build()
    }


    @Provides
    @Named("NoAuthSecMgmtUrlForPreInitialize")
    fun provideRetrofitWithoutAuthenticationForPreInitialize(gson: Gson,
                                                             @Named("NoAuthSecMgmtUrl") okHttpClient: OkHttpClient,
                                                             configProvider: ConfigProvider): Retrofit {
        // Retrofit rejects a base URL whose path does not end in a slash, so the build throws if
        // getPreInitializeUrl returns one.
        return Retrofit.Builder().baseUrl(
            configProvider.getPreInitializeUrl()
        ).
        addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient).build()
    }
}
