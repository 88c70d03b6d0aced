/*
 * Registers the PDC manager and its services in the Dagger graph. PDCManagerImpl is built from a
 * profile service and a scan service. Each service gets a Retrofit API interface and a
 * ModuleStateManager backed by encrypted preferences, and the scan service also gets a schedule
 * handler. Both API interfaces come from one Retrofit qualified as PDC_EINSTEIN, which combines
 * the same-qualified Gson and OkHttpClient with a base URL read from ExternalDependencyProvider.
 * Only the manager and the encrypted settings are scoped singletons, so Dagger calls every other
 * provider again on each request.
 */
package com.zenrivio.pdc.dagger

import android.app.Application
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.storage.EncryptedPreferencesSettings
import com.zenrivio.android.storage.StorageEncryptor
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.EinsteinInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
import com.zenrivio.pdc.impl.PDCManagerImpl
import com.zenrivio.pdc.impl.profile.PDCUserProfileServiceImpl
import com.zenrivio.pdc.impl.profile.cloudservice.PDCUserProfileApi
import com.zenrivio.pdc.impl.provider.ExternalDependencyProvider
import com.zenrivio.pdc.impl.provider.ExternalDependencyProviderImpl
import com.zenrivio.pdc.impl.scan.PDCScanServiceImpl
import com.zenrivio.pdc.impl.scan.cloudservice.PDCScanApi
import com.zenrivio.pdc.impl.scan.scheduler.PDCScheduleHandlerImpl
import com.zenrivio.pdc.impl.storage.ModuleStateManager
import com.zenrivio.pdc.impl.storage.impl.ModuleStateManagerImpl
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.PDCUserProfileService
import com.zenrivio.sdk.pdc.scheduler.PDCScheduleHandler
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class PDCManagerModule {

    /**
     * Because this binding is a singleton, the profile and scan services passed in are created
     * once for the manager, even though their own bindings are unscoped.
     */
    @Singleton
    @Provides
    fun getPDCManager(
        userProfileService: PDCUserProfileService,
        scanService: PDCScanService
    ): PDCManager {

        return PDCManagerImpl(
            userProfileService = userProfileService,
            scanService = scanService
        )
    }

    /**
     * Supplies the base URL that provideRetrofit reads when it builds the client.
     */
    @Provides
    fun getExternalDependencyProvider(
        appStateManager: AppStateManager,
        configManager: ConfigManager
    ): ExternalDependencyProvider {
        return ExternalDependencyProviderImpl(appStateManager, configManager)
    }

    @Provides
    fun getPDCUserProfileService(
        userProfileApi: PDCUserProfileApi,
        moduleStateManager: ModuleStateManager
    ): PDCUserProfileService {
        McLog.d(TAG, "Creating UserProfile Service Instance")
        return PDCUserProfileServiceImpl(userProfileApi, moduleStateManager)
    }

    @Provides
    fun getPDCUserProfileEinsteinApi(
        @Named(PDC_EINSTEIN) retrofit: Retrofit
    ): PDCUserProfileApi {
        return retrofit.create(PDCUserProfileApi::class.java)
    }

    @Provides
    @JvmName("getPDCScanService")
    internal fun getPDCScanService(
        scanApi: PDCScanApi,
        moduleStateManager: ModuleStateManager, scheduleHandler: PDCScheduleHandler
    ): PDCScanService {
        McLog.d(TAG, "Creating Scan Service Instance")
        return PDCScanServiceImpl(scanApi, moduleStateManager, scheduleHandler)
    }

    @Provides
    fun getPDCScheduleHandler(application: Application): PDCScheduleHandler {
        McLog.d(TAG, "Creating PDCScheduleHandler")
        return PDCScheduleHandlerImpl(application)
    }

    @Provides
    @JvmName("getPDCScanEinsteinApi")
    internal fun getPDCScanEinsteinApi(
        @Named(PDC_EINSTEIN) retrofit: Retrofit
    ): PDCScanApi {
        return retrofit.create(PDCScanApi::class.java)
    }

    /**
     * Singleton encrypted preferences stored under pdc_config. The pdcStorage qualifier is what
     * lets getModuleStateManager select this instance.
     */
    @Provides
    @Singleton
    @Named("pdcStorage")
    fun getPdcEncryptedPreferencesSettings(
        context: Application,
        storageEncryptor: StorageEncryptor
    ): EncryptedPreferencesSettings =
        EncryptedPreferencesSettings(context, "pdc_config", storageEncryptor)

    /**
     * Gson with default settings. The qualifier keeps it apart from any unqualified Gson binding
     * in the graph.
     */
    @Provides
    @Named(PDC_EINSTEIN)
    @JvmName("provideGson\$3_personal_data_cleaner_release")
    internal fun provideGson(
    ): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Named(PDC_EINSTEIN)
    @JvmName("provideOkhttpClient\$3_personal_data_cleaner_release")
    internal fun provideOkhttpClient(
        application: Application,
        accessTokenInterceptor: AccessTokenInterceptor,
        authenticator: AccessTokenAuthenticator
    ): OkHttpClient {

        val logging =
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        val httpClient = OkHttpClient.Builder()
        // Application interceptors run once per call in the order added, so the access token is
        // attached before logging. EinsteinInterceptor is a network interceptor, so it sees each
        // request as actually sent, including redirects and retries.
        httpClient.addInterceptor(accessTokenInterceptor)
        httpClient.addInterceptor(PPSLoggingInterceptor())
        httpClient.addNetworkInterceptor(EinsteinInterceptor(application))
        // OkHttp calls the authenticator when a response is 401, which lets it supply a request
        // with fresh credentials or give up.
        httpClient.authenticator(authenticator)

        // Connecting and each read share the same 30-second limit, while write and call timeouts
        // keep OkHttp defaults.
        val time = 30L
        httpClient.connectTimeout(time, TimeUnit.SECONDS)
        httpClient.readTimeout(time, TimeUnit.SECONDS)
        return httpClient.build()
    }

    @Provides
    @Named(PDC_EINSTEIN)
    fun provideRetrofit(
        @Named(PDC_EINSTEIN) gson: Gson,
        @Named(PDC_EINSTEIN) okHttpClient: OkHttpClient,
        externalDataProvider: ExternalDependencyProvider
    ): Retrofit {
        // The base URL is read each time this unscoped binding is built. Retrofit throws from
        // baseUrl if the URL is invalid or its path does not end with a slash.
        return Retrofit.Builder()
            .baseUrl(externalDataProvider.einsteinBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    /**
     * Each service gets its own ModuleStateManagerImpl, but all of them share the singleton
     * pdcStorage settings.
     */
    @Provides
    fun getModuleStateManager(
        application: Application,
        @Named("pdcStorage") settings: EncryptedPreferencesSettings
    ): ModuleStateManager {
        return ModuleStateManagerImpl(application, settings)
    }

    companion object {
        private const val TAG = "pdc.MgrModule"
        /**
         * Qualifier linking the Gson, OkHttpClient and Retrofit bindings and the two API providers
         * that consume the Retrofit.
         */
        private const val PDC_EINSTEIN = "PDCEinstein"
    }
}
