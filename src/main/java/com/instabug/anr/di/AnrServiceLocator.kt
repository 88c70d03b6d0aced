/*
 * Hands out the ANR module's shared objects. The configuration handler and provider are created
 * lazily once and then reused. The detectors listener and the screenshot cache directory are
 * fetched from CommonsLocator on every read. The same provider instance also serves as the
 * ReproConfigurationsProvider.
 */
package com.instabug.anr.di

import android.os.Build
import androidx.annotation.RequiresApi
import com.instabug.anr.configuration.AnrConfigurationHandler
import com.instabug.anr.configuration.AnrConfigurationProvider
import com.instabug.anr.configuration.AnrConfigurationProviderImpl
import com.instabug.anr.early_anr.EarlyAnrMigrator
import com.instabug.anr.early_anr.IEarlyAnrMigrator
import com.instabug.commons.DefaultOSExitInfoExtractor
import com.instabug.commons.IncidentDetectorsListener
import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.commons.di.CommonsLocator
import com.instabug.library.SpansCacheDirectory
import com.instabug.library.visualusersteps.ReproConfigurationsProvider

internal object AnrServiceLocator {

    val anrConfigurationHandler: ConfigurationsHandler by lazy {
        AnrConfigurationHandler()
    }

    /**
     * JvmStatic lets Java callers reach these members as statics of AnrServiceLocator.
     */
    @JvmStatic
    val anrConfigurationProvider: AnrConfigurationProvider by lazy {
        AnrConfigurationProviderImpl()
    }

    @JvmStatic
    val anrDetectorListener: IncidentDetectorsListener
        get() = CommonsLocator.detectorsListenersRegistry

    @JvmStatic
    fun getReproConfigurationsProvider(): ReproConfigurationsProvider =
        anrConfigurationProvider

    @JvmStatic
    fun getReproScreenshotsCacheDir(): SpansCacheDirectory =
        CommonsLocator.getReproScreenshotsCacheDir()

    // A new migrator is created on every access.
    @get:RequiresApi(Build.VERSION_CODES.R)
    val earlyAnrMigrator: IEarlyAnrMigrator
        get() = EarlyAnrMigrator(anrConfigurationProvider, DefaultOSExitInfoExtractor())
}
