/*
 * Ties fatal-hang detection to the SDK lifecycle and core events. Lazily created configuration
 * objects supply the enabled flag, which decides whether one detector thread is started or
 * detection stops and the cache is cleared. Each detected hang is cached and then synced, and
 * syncs also run on start and on network activation. The detector thread field is the shared
 * state: stop and sleep clear it so that wake can start a fresh thread.
 */
package com.instabug.fatalhangs

import android.content.Context
import com.instabug.commons.PluginDelegate
import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.commons.logging.logVerbose
import com.instabug.fatalhangs.configuration.FatalHangsConfigurationProvider
import com.instabug.fatalhangs.di.FatalHangsServiceLocator
import com.instabug.fatalhangs.model.FatalHang
import com.instabug.library.Instabug
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.visualusersteps.ReproCapturingProxy

class FatalHangsPluginDelegate : PluginDelegate {

    private val configurationProvider: FatalHangsConfigurationProvider by lazy {
        createConfigurationProvider()
    }

    private val configurationHandler: ConfigurationsHandler by lazy {
        createConfigurationHandler()
    }

    private val reproProxy: ReproCapturingProxy by lazy {
        createReproProxy()
    }

    /**
     * Non-null only while a detector thread started by this delegate is held, and
     * stopFatalHangsDetection resets it to null.
     */
    private var fatalHangDetectorThread: Thread? = null

    /**
     * Runs for each detected hang by storing it with the application context first and then
     * triggering a sync.
     */
    private val onFatalHangDetectedCallback = { fatalHang: FatalHang ->
        FatalHangsServiceLocator.fatalHangsCacheManager.insert(fatalHang, Instabug.getApplicationContext())
        syncFatalHangs()
    }

    private fun handleReproStateConfigurations(modesMap: MutableMap<Int?, Int?>?) {
        configurationHandler.handle(modesMap)
        // The proxy is evaluated after the handler applies the new modes, so it reads the updated
        // configuration.
        reproProxy.evaluate(configurationProvider)
    }

    private fun handleNetworkActivated() {
        if (configurationProvider.isFatalHangsEnabled) {
            syncFatalHangs()
        }
    }

    private fun handleFatalHangsStateChanged() {

        // Evaluated before branching so that repro capturing follows the new state whether the
        // feature is on or off.
        reproProxy.evaluate(configurationProvider)

        if (configurationProvider.isFatalHangsEnabled) {
            startFatalHangsDetectionIfPossible()
        } else {
            // When the feature is disabled the running thread is interrupted and the cached hangs
            // are deleted; if ioExecutor is null, nothing is deleted.
            stopFatalHangsDetection()
            clearCachedFatalHangs()
        }
    }

    private fun handleFeaturesFetched(featuresResponse: String?) {

        // The response is applied first so that the enabled check below sees the fetched
        // configuration.
        configurationHandler.handleConfiguration(featuresResponse)

        handleFatalHangsStateChanged()
    }

    private fun startFatalHangsDetectionIfPossible() {
        // For example, if the feature is enabled but the started activities count is 0, no thread
        // starts, and a later wake retries.
        if (configurationProvider.isFatalHangsEnabled &&
            fatalHangDetectorThread == null &&
            hasStartedActivities()
        ) {

            fatalHangDetectorThread = FatalHangsServiceLocator.getFatalHangDetectorThread(
                onFatalHangDetectedCallback
            ).also { it.start() }
        }
    }

    private fun stopFatalHangsDetection() {
        fatalHangDetectorThread?.interrupt()
        fatalHangDetectorThread = null
    }

    private fun clearCachedFatalHangs() {
        FatalHangsServiceLocator.ioExecutor?.execute {
            deleteAllCachedFatalHangs()
        }
    }

    private fun syncFatalHangs() {
        // Locking on the class name string serializes syncs coming from the callback, network
        // events and start.
        synchronized(FatalHangsPluginDelegate::class.java.name) {
            FatalHangsServiceLocator.fatalHangsSyncManager.syncFatalHangs()
        }
    }

    private fun hasStartedActivities(): Boolean {
        return InstabugCore.getStartedActivitiesCount() > 0
    }

    companion object {

        private fun applyReproConfigsAndSync(delegate: FatalHangsPluginDelegate) {
            // If the settings or the repro configurations are null, repro handling is skipped, but
            // the sync below still runs.
            SettingsManager.getInstance()?.reproConfigurations?.apply {
                delegate.handleReproStateConfigurations(modesMap)
            }
            delegate.syncFatalHangs()
        }

        private fun deleteAllCachedFatalHangs() {
            FatalHangsServiceLocator.apply {
                // This deletes using the locator's context, not a caller-supplied one.
                fatalHangsCacheManager.deleteAll(context)
            }
        }
    }

    override fun start(context: Context) {
        // Repro setup and the initial sync run as an IO task rather than on the caller's thread.
        PoolProvider.postIOTaskWithCheck {
            applyReproConfigsAndSync(this)
        }
    }

    override fun init(context: Context) {
        configurationHandler.migrateCurrentConfiguration()
        reproProxy.evaluate(configurationProvider)
    }

    override fun stop() {
        stopFatalHangsDetection()
    }

    override fun sleep() {
        // Sleep and stop both interrupt detection, and only wake restarts it.
        stopFatalHangsDetection()
    }

    override fun wake() = startFatalHangsDetectionIfPossible()

    override fun handleSDKCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {
        // Features only re-checks the state, whereas FeaturesFetched applies the response before
        // re-checking.
        when (sdkCoreEvent) {
            is IBGSdkCoreEvent.NetworkActivated -> {
                logVerbose("Fatal hangs received network activated event")
                handleNetworkActivated()
            }

            is IBGSdkCoreEvent.ReproState -> {
                handleReproStateConfigurations(sdkCoreEvent.modesMap)
            }

            is IBGSdkCoreEvent.FeaturesFetched -> {
                handleFeaturesFetched(sdkCoreEvent.response)
            }

            is IBGSdkCoreEvent.Features -> {
                handleFatalHangsStateChanged()
            }

            else -> {
                // no-op
            }
        }
    }
}
