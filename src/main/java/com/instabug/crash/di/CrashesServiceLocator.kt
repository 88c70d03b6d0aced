/*
 * Gives the crash module one place to obtain its collaborators. The lazy properties build one
 * shared instance on first access and return it on every later access. ignoreNonFatalValidator is
 * built as soon as the object initializes. getCrashConfigurationHandler and
 * getImmediateCrashMetadataUploader construct a new object on every call. The remaining getters
 * return what CommonsLocator gives.
 */
package com.instabug.crash.di

import com.instabug.anr.AnrPluginDelegate
import com.instabug.bganr.BackgroundAnrPluginDelegate
import com.instabug.commons.IncidentDetectorsListener
import com.instabug.commons.PluginDelegate
import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.commons.di.CommonsLocator
import com.instabug.commons.diagnostics.DiagnosticsPluginDelegate
import com.instabug.crash.CrashPluginDelegate
import com.instabug.crash.configurations.CrashConfigurationHandlerImpl
import com.instabug.crash.configurations.CrashConfigurationProvider
import com.instabug.crash.configurations.CrashConfigurationProviderImpl
import com.instabug.crash.configurations.NonFatalsConfigurationProvider
import com.instabug.crash.configurations.NonFatalsConfigurationProviderImpl
import com.instabug.crash.configurations.NonFatalsReproConfigurationHandler
import com.instabug.crash.network.CrashMetadataImmediateUploader
import com.instabug.crash.network.CrashMetadataImmediateUploaderImpl
import com.instabug.crash.network.CrashesService
import com.instabug.crash.nonFatals.ignorenonfatalsvalidation.IgnoreNonFatalValidator
import com.instabug.crash.nonFatals.ignorenonfatalsvalidation.getIgnoreNonFatalValidatorImp
import com.instabug.crash.settings.CrashSettings
import com.instabug.early_crash.EarlyCrashesPluginDelegate
import com.instabug.fatalhangs.FatalHangsPluginDelegate
import com.instabug.library.Instabug
import com.instabug.library.SpansCacheDirectory
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.visualusersteps.ReproConfigurationsProvider
import com.instabug.terminations.TerminationsPluginDelegate

object CrashesServiceLocator {

    @JvmStatic
    val pluginDelegates: List<PluginDelegate> by lazy {
        // The delegate list is created once, so every caller iterates the same delegate instances
        // in this fixed order.
        listOf(
            CrashPluginDelegate(),
            EarlyCrashesPluginDelegate(),
            AnrPluginDelegate(),
            FatalHangsPluginDelegate(),
            TerminationsPluginDelegate(),
            BackgroundAnrPluginDelegate(),
            DiagnosticsPluginDelegate()
        )
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still create only one
     * provider.
     */
    @JvmStatic
    val crashConfigurationProvider: CrashConfigurationProvider by lazy {
        CrashConfigurationProviderImpl()
    }

    @JvmStatic
    val nonFatalsConfigurationsProvider: NonFatalsConfigurationProvider by lazy {
        NonFatalsConfigurationProviderImpl()
    }

    val nonFatalsReproConfigurationsHandler: NonFatalsReproConfigurationHandler by lazy {
        NonFatalsReproConfigurationHandler()
    }

    /**
     * This is initialized eagerly with the object rather than lazily, so
     * getIgnoreNonFatalValidatorImp runs the first time anything in this locator is touched.
     */
    @JvmStatic
    val ignoreNonFatalValidator: IgnoreNonFatalValidator = getIgnoreNonFatalValidatorImp()

    /**
     * There is no caching here: each call returns a fresh handler.
     */
    @JvmStatic
    fun getCrashConfigurationHandler(): ConfigurationsHandler = CrashConfigurationHandlerImpl()

    @JvmStatic
    fun getReproConfigurationsProvider(): ReproConfigurationsProvider =
        CommonsLocator.getConfigurationsProvider()

    @JvmStatic
    fun getReproScreenshotsCacheDir(): SpansCacheDirectory =
        CommonsLocator.getReproScreenshotsCacheDir()

    /**
     * Returns null while Instabug.getApplicationContext() returns null. Otherwise it builds a new
     * uploader on every call, with its executor requested under the name "CRASH".
     */
    @JvmStatic
    fun getImmediateCrashMetadataUploader(): CrashMetadataImmediateUploader? =
        Instabug.getApplicationContext()?.let { context ->
            CrashMetadataImmediateUploaderImpl(
                PoolProvider.getNetworkingSingleThreadExecutorService("CRASH"),
                context,
                CrashesService.getInstance(),
                CrashSettings.getInstance()
            )
        }

    /**
     * Returns the shared detectors-listeners registry from CommonsLocator, typed as a single
     * IncidentDetectorsListener.
     */
    @JvmStatic
    fun getCrashDetectorListener(): IncidentDetectorsListener =
        CommonsLocator.getDetectorsListenersRegistry()

}
