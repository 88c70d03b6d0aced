/*
 * A named OkHttpClient feeds a named Retrofit, whose FeatureMetaDataApi proxy goes, together with
 * AppStateManager, into FeaturesMetaDataManagerImpl. The FeaturesMetadata qualifier keeps this
 * client and Retrofit from clashing with other OkHttpClient or Retrofit bindings in the graph,
 * while Gson is taken from the graph rather than provided here.
 */
package com.android.mcafee.activation.featuresmetadata.dagger

import android.app.Application

import com.android.mcafee.activation.featuresmetadata.FeaturesMetaDataManager
import com.android.mcafee.activation.featuresmetadata.FeaturesMetaDataManagerImpl
import com.android.mcafee.activation.featuresmetadata.cloudservice.FeatureMetaDataApi
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.EinsteinInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The features metadata service on the Einstein host, with its own token-carrying client.
 */
@Module
class FeaturesMetadataSyncModule {

    @Provides
    fun getFeatureMetaDataManager(featureMetaDataApi: FeatureMetaDataApi, appStateManager: AppStateManager): FeaturesMetaDataManager {
        // Unscoped, so each injection gets a new manager.
        return FeaturesMetaDataManagerImpl(featureMetaDataApi, appStateManager)
    }

    @Provides
    fun provideFeatureMetaDataApi(@Named("FeaturesMetadata") retrofit: Retrofit): FeatureMetaDataApi {
        // The parameter must carry the FeaturesMetadata qualifier; without it Dagger would look
        // for a different, unqualified Retrofit binding.
        return retrofit.create(FeatureMetaDataApi::class.java)
    }

    @Named("FeaturesMetadata")
    @Provides
    @JvmName("provideOkhttpClient\$3_activation_release")
    internal fun provideOkhttpClient(application: Application,
                                     accessTokenInterceptor: AccessTokenInterceptor,
                                     authenticator: AccessTokenAuthenticator): OkHttpClient {
        // Application interceptors run in the order added, so PPSLoggingInterceptor sees the
        // request as accessTokenInterceptor passed it on; EinsteinInterceptor is a network
        // interceptor and runs for each network attempt, including redirects and retries. OkHttp
        // asks the authenticator for a new request when a reply is 401.
        return OkHttpClient.Builder()
            .addInterceptor(accessTokenInterceptor)
            .addInterceptor(PPSLoggingInterceptor())
            .addNetworkInterceptor(EinsteinInterceptor(application))
            .authenticator(authenticator)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Named("FeaturesMetadata")
    @Provides
    fun provideRetrofit(gson: Gson, @Named("FeaturesMetadata") okhttpClient: OkHttpClient, dataProvider: ExternalDataProvider): Retrofit {
        // The Einstein base URL is read when this binding is built, and Retrofit throws if it is
        // not a valid HTTP(S) URL.
        return Retrofit.Builder()
            .baseUrl(dataProvider.getEinsteinBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okhttpClient)
            .build()
    }
}
