/*
 * Builds and hands out the early-crash components. The cache handler, configuration provider and
 * configuration handler are built lazily once, while uploaders and upload jobs are built anew on
 * each call. The cache handler reads stored crashes with a JSON mapper and feeds a synchronous
 * single-crash uploader, which builds requests from settings and sends them through a network
 * manager. The asynchronous uploader and both jobs pair that uploader with the CRASH networking
 * executor. The lazy builders take the application from InstabugApplicationProvider on first
 * access, so setEarlyContext should run before that.
 */
package com.instabug.early_crash.di

import android.app.Application
import android.content.Context
import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.commons.di.CommonsLocator
import com.instabug.crash.configurations.CrashConfigurationProvider
import com.instabug.crash.settings.CrashSettings
import com.instabug.early_crash.caching.DeserializeEarlyCrash
import com.instabug.early_crash.caching.EarlyCrashCacheHandler
import com.instabug.early_crash.caching.EarlyCrashDirectoryProvider
import com.instabug.early_crash.caching.IEarlyCrashCacheHandler
import com.instabug.early_crash.configurations.EarlyCrashesConfigHandler
import com.instabug.early_crash.configurations.EarlyCrashesConfigPersistence
import com.instabug.early_crash.configurations.EarlyCrashesConfigProvider
import com.instabug.early_crash.configurations.IEarlyCrashesConfigProvider
import com.instabug.early_crash.model.EarlyCrash
import com.instabug.early_crash.model.EarlyCrashToJsonMapper
import com.instabug.early_crash.model.EarlyCrashToMetadataMapper
import com.instabug.early_crash.network.ASynchronousSingleEarlyCrashUploader
import com.instabug.early_crash.network.AppStartupEarlyCrashUploaderJob
import com.instabug.early_crash.network.EarlyCrashRequestFactory
import com.instabug.early_crash.network.IEarlyCrashUploaderJob
import com.instabug.early_crash.network.NormalEarlyCrashUploaderJob
import com.instabug.early_crash.network.SingleEarlyCrashUploader
import com.instabug.early_crash.network.SynchronousSingleEarlyCrashUploader
import com.instabug.library.factory.ParameterizedFactory
import com.instabug.library.internal.contentprovider.InstabugApplicationProvider
import com.instabug.library.internal.storage.AttachmentManager
import com.instabug.library.map.Mapper
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.networkv2.request.Request
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.threading.PoolProvider
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

internal object EarlyCrashesServiceLocator {
    /**
     * This one instance is passed to every uploader and job built below.
     */
    val cacheHandler: IEarlyCrashCacheHandler by lazy {
        EarlyCrashCacheHandler(
            EarlyCrashDirectoryProvider(
                InstabugApplicationProvider.getApplication(),
                AttachmentManager::getAttachmentInternalDirectory
            ),
            DeserializeEarlyCrash(
                EarlyCrashToJsonMapper()
            )
        )
    }

    val configurationsProvider: IEarlyCrashesConfigProvider by lazy {
        EarlyCrashesConfigProvider(
            EarlyCrashesConfigPersistence(
                InstabugApplicationProvider.getApplication()
            ),
            CrashConfigurationProvider()
        )
    }

    /**
     * It writes through the same lazily built provider, so the flags it stores are the ones
     * isEarlyCrashesEnabled later reads.
     */
    val configurationsHandler: ConfigurationsHandler by lazy {
        EarlyCrashesConfigHandler(
            configurationsProvider
        )
    }

    /**
     * The executor is fetched by the CRASH name on each call, and every uploader and job built
     * here receives what it returns.
     */
    private fun getNetworkExecutorService(): ExecutorService =
        PoolProvider.getNetworkingSingleThreadExecutorService("CRASH")

    private fun getRequestFactory(): ParameterizedFactory<Request, JSONObject> =
        EarlyCrashRequestFactory(SettingsManager.getInstance())

    /**
     * A new synchronous uploader is built on each call. It is what the asynchronous uploader and
     * both jobs are given.
     */
    private fun getSingleCrashUploader(): SingleEarlyCrashUploader<Runnable> =
        SynchronousSingleEarlyCrashUploader(
            cacheHandler,
            getRequestFactory(),
            NetworkManager(),
            CrashSettings.getInstance()
        )

    /**
     * Wraps a freshly built synchronous uploader together with the CRASH executor.
     */
    fun getAsynchronousSingleCrashUploader(): SingleEarlyCrashUploader<Future<Runnable>> =
        ASynchronousSingleEarlyCrashUploader(
            getSingleCrashUploader(),
            getNetworkExecutorService()
        )

    fun getEarlyCrashToJsonMapper(): Mapper<EarlyCrash, JSONObject> = EarlyCrashToJsonMapper()

    /**
     * Unlike the startup job, this one gets a metadata mapper and the crash metadata callback
     * instead of a numeric argument.
     */
    fun getNormalEarlyCrashUploaderJob(): IEarlyCrashUploaderJob = NormalEarlyCrashUploaderJob(
        cacheHandler,
        getSingleCrashUploader(),
        getNetworkExecutorService(),
        EarlyCrashToMetadataMapper(),
        CommonsLocator.getCrashMetadataCallback()
    )

    /**
     * Takes the same cache, uploader and executor as the normal job, plus the constant 3L.
     */
    fun getStartupEarlyCrashUploaderJob(): IEarlyCrashUploaderJob = AppStartupEarlyCrashUploaderJob(
        cacheHandler,
        getSingleCrashUploader(),
        getNetworkExecutorService(),
        3L
    )

    fun setEarlyContext(context: Context) {
        // Using applicationContext means an Activity context still yields the process-wide
        // Application.
        val appCtx = context.applicationContext
        // Only an Application-typed context initializes the provider. Any other context leaves the
        // call without effect.
        if (appCtx is Application) {
            InstabugApplicationProvider.init(appCtx)
        }
    }

}
