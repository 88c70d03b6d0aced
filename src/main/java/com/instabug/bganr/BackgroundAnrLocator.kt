/*
 * Builds and hands out the dependencies of the Background ANR feature. The configuration provider,
 * the configurations handler and the cache directory are created once, on first access, and then
 * reused. The other dependencies are fetched from the core, commons, crash and ANR locators on
 * every read. The handler and the migrator are given the same provider instance, so availability
 * written by the handler is what the migrator's checks see.
 */
package com.instabug.bganr

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.instabug.anr.configuration.AnrConfigurationProvider
import com.instabug.anr.di.AnrServiceLocator
import com.instabug.anr.network.InstabugAnrUploaderJob
import com.instabug.commons.DefaultOSExitInfoExtractor
import com.instabug.commons.OSExitInfoExtractor
import com.instabug.commons.caching.FileCacheDirectory
import com.instabug.commons.caching.SessionCacheDirectory
import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.commons.di.CommonsLocator
import com.instabug.commons.session.SessionLinker
import com.instabug.commons.snapshot.CaptorsRegistry
import com.instabug.crash.configurations.CrashConfigurationProvider
import com.instabug.crash.di.CrashesServiceLocator
import com.instabug.library.Instabug
import com.instabug.library.InstabugNetworkJob
import com.instabug.library.WatchableSpansCacheDirectory
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.logscollection.DataWatcher

/**
 * Service locator for the Background ANR feature.
 */
internal object BackgroundAnrLocator {

    // region Configurations
    val configurationsProvider: IBackgroundAnrConfigurationsProvider by lazy {
        // Reads the crash and ANR providers once, when this lazy value is first created.
        BackgroundAnrConfigurationsProvider(
            crashesConfigurationsProvider = crashConfigurationsProvider,
            anrConfigurationsProvider = anrConfigurationsProvider
        )
    }

    /**
     * Shares the provider above, so parsed availability reaches the state read by isEnabled.
     */
    val configurationsHandler: ConfigurationsHandler by lazy {
        BackgroundAnrConfigurationsHandler(
            provider = configurationsProvider
        )
    }
    // endregion

    // region Dependencies
    val appCtx: Context?
        get() = Instabug.getApplicationContext()

    val anrConfigurationsProvider: AnrConfigurationProvider
        get() = AnrServiceLocator.getAnrConfigurationProvider()

    val crashConfigurationsProvider: CrashConfigurationProvider
        get() = CrashesServiceLocator.getCrashConfigurationProvider()

    /**
     * Created once around the crashes directory that is current at first access; the session
     * subdirectory is still resolved on every read.
     */
    val backgroundAnrCacheDir: FileCacheDirectory by lazy { BackgroundAnrCacheDir(crashesCacheDir) }

    val crashesCacheDir: SessionCacheDirectory
        get() = CommonsLocator.getCrashesCacheDir()

    /**
     * Restricted to API level 30 and above, and a new extractor is built on every read.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    val exitInfoExtractor: OSExitInfoExtractor
        get() = DefaultOSExitInfoExtractor()

    /**
     * Looked up again on every read, like the other getters in this region.
     */
    val hubDataWatcher: DataWatcher
        get() = CoreServiceLocator.getHubDataWatcher()

    val reproScreenshotsCacheDir: WatchableSpansCacheDirectory
        get() = CoreServiceLocator.getReproScreenshotsCacheDir()

    val captorsRegistry: CaptorsRegistry
        get() = CommonsLocator.getCaptorsRegistry()

    /**
     * Returned from the commons locator on each access.
     */
    val sessionLinker: SessionLinker
        get() = CommonsLocator.getSessionLinker()

    // endregion

    // region Network
    val syncJob: InstabugNetworkJob
        get() = InstabugAnrUploaderJob.getInstance()
    // endregion

    // region Capture
    @RequiresApi(Build.VERSION_CODES.R)
    val migrator: IBackgroundAnrMigrator
        get() = BackgroundAnrMigrator(
            crashesCacheDir,
            exitInfoExtractor,
            reproScreenshotsCacheDir,
            configurationsProvider,
        )
    // endregion
}
