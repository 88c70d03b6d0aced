/*
 * Builds the client for the EULA tracking service through Dagger. An OkHttp client with the EULA
 * access-token interceptor and a logging interceptor is passed to a Retrofit instance that points
 * at the configured EULA URL. That Retrofit instance creates the EulaTrackApi, which TrackEulaImpl
 * receives along with its other dependencies. The client and the Retrofit instance share the
 * "EulaAccessToken" qualifier, so they stay apart from other bindings of the same types. Only the
 * API proxy is scoped; the other providers build a fresh instance each time one is requested.
 */
package com.android.mcafee.activation.eula.cloudservicetrack.dagger

import com.android.mcafee.activation.dagger.ActivationScope
import com.android.mcafee.activation.eula.cloudservicetrack.EulaTrackApi
import com.android.mcafee.activation.eula.cloudservicetrack.TrackEulaImpl
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.storage.ModuleStateManager
import com.google.gson.Gson
import com.zenrivio.oauth.interceptor.EulaAccessTokenInterceptor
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
class TrackEulaServiceImplModule {

    /**
     * Under ActivationScope, each activation component creates one Retrofit proxy and reuses it.
     */
    @ActivationScope
    @Provides
    fun getEulaTrackApi(@Named("EulaAccessToken") retrofit: Retrofit) : EulaTrackApi {
        return retrofit.create(EulaTrackApi::class.java)
    }

    @Provides
    fun getTrackEulaServiceImpl(eulaTrackApi: EulaTrackApi,
                                externalDataProvider: ExternalDataProvider,
                                moduleStateManager: ModuleStateManager) : TrackEulaImpl {
        return TrackEulaImpl(eulaTrackApi, externalDataProvider, moduleStateManager)
    }

    @Provides
    @Named("EulaAccessToken")
    @JvmName("provideOkhttpClient\$3_activation_release")
    internal fun provideOkhttpClient(eulaAccessTokenInterceptor: EulaAccessTokenInterceptor): OkHttpClient {
        val logger = HttpLoggingInterceptor()
        logger.setLevel(HttpLoggingInterceptor.Level.BODY)
        val builder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor sees each request after the token interceptor has handled it.
        builder.addInterceptor(eulaAccessTokenInterceptor)
        builder.addInterceptor(PPSLoggingInterceptor())
        // A connect or read taking more than 30 seconds fails the call with an IOException.
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        return builder.build()
    }

    @Provides
    @Named("EulaAccessToken")
    fun provideRetrofit(gson: Gson,
                        @Named("EulaAccessToken") okHttpClient: OkHttpClient,
                        configProvider: ConfigProvider): Retrofit {
        // Retrofit's builder throws IllegalArgumentException if eulaUrl has a path that does not
        // end in "/".
        val retrofit = Retrofit.Builder()
                .baseUrl(configProvider.eulaUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
        return retrofit
    }
}
