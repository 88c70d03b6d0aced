/*
 * Runs the legacy ANR detection lifecycle. Plugin lifecycle calls and SDK core events feed into
 * it. It re-applies ANR configuration, re-evaluates repro capture, starts or stops a background
 * detector thread, and schedules uploads of stored ANRs on the IO pool. On API 30 and above with
 * ANR v2 enabled, wake, sleep, start and stop return early. The detector thread reports back
 * through onAnrDetected, which stores each ANR for the uploader. The nullable anrDetectorThread is
 * the shared state: null means no detector is running, and detection starts only from that state.
 */
package com.instabug.anr

import android.content.Context
import android.os.Build
import androidx.annotation.WorkerThread
import com.instabug.anr.cache.AnrReportsDbHelper
import com.instabug.anr.configuration.AnrConfigurationProvider
import com.instabug.anr.model.Anr
import com.instabug.anr.network.InstabugAnrUploaderJob
import com.instabug.commons.PluginDelegate
import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.crash.utils.CrashCleanupUtils
import com.instabug.library.Instabug
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.AppUtils
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.visualusersteps.ReproCapturingProxy

internal class AnrPluginDelegate : PluginDelegate, AnrListener {

    private val anrConfigurationProvider: AnrConfigurationProvider by lazy { anrConfigurationProviderInit() }
    private val anrConfigurationHandler: ConfigurationsHandler by lazy { anrConfigurationHandlerInit() }
    private val reproProxy: ReproCapturingProxy by lazy { reproProxyInit() }
    /**
     * Null means no detector is running. Sleep and handleAnrStateChanged interrupt the thread
     * before clearing it, and canStartAnrDetection needs null so a second thread is never started
     * over a live one.
     */
    private var anrDetectorThread: InstabugAnrDetectorThread? = null

    /**
     * Set in init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
        // The detector thread is not started here; only the repro proxy is evaluated
        // against the ANR configuration provider.
        reproProxy.evaluate(anrConfigurationProvider)

        // Migrate any current ANR configuration
        anrConfigurationHandler.migrateCurrentConfiguration()
    }

    override fun wake() {
        InstabugSDKLogger.d("IBG-CR", "Waking ANR plugin delegate")
        // With ANR v2 active, this delegate neither uploads nor detects on wake.
        if (anrV2Enabled()) return
        // Posted to the IO pool because startAnrsUploaderService reads the database and is marked
        // for worker threads.
        PoolProvider.postIOTask { startAnrsUploaderService() }

        startAnrDetectionIfPossible()
    }

    override fun sleep() {
        if (anrV2Enabled()) return
        anrDetectorThread?.interrupt()
        anrDetectorThread = null
    }

    override fun start(context: Context) {
        if (anrV2Enabled()) return
        PoolProvider.postIOTask {
            SettingsManager.getInstance()?.reproConfigurations?.let {
                handleReproStateConfigurations(it.modesMap)
            }
        }
    }

    override fun stop() {
        if (anrV2Enabled()) return
        anrDetectorThread = null
    }

    override fun handleSDKCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {
        when (sdkCoreEvent) {
            IBGSdkCoreEvent.NetworkActivated -> PoolProvider.postIOTask { startAnrsUploaderService() }

            is IBGSdkCoreEvent.FeaturesFetched -> handleFeaturesFetched(sdkCoreEvent.response)

            is IBGSdkCoreEvent.Features -> handleAnrStateChanged()

            is IBGSdkCoreEvent.ReproState -> handleReproStateConfigurations(sdkCoreEvent.modesMap)

            else -> {}
        }
    }

    private fun handleFeaturesFetched(featuresResponse: String) {
        PoolProvider.postIOTask {
            // The fetched configuration is applied first, so the enable flags that
            // handleAnrStateChanged reads reflect this response.
            anrConfigurationHandler.handleConfiguration(featuresResponse)
            handleAnrStateChanged()
        }
    }

    private fun handleAnrStateChanged() {
        // update the repro state
        reproProxy.evaluate(anrConfigurationProvider)
        // The detection thread only runs when ANR is enabled and ANR v2 is not.
        if (anrV2Enabled() || !isAnrEnabled()) {
            // stop the detection thread if it is running
            anrDetectorThread?.interrupt()
            anrDetectorThread = null
            return
        }
        startAnrDetectionIfPossible()
    }

    private fun handleReproStateConfigurations(modesMap: Map<Int, Int>) {
        anrConfigurationHandler.handle(modesMap)
        reproProxy.evaluate(anrConfigurationProvider)
    }


    private fun startAnrDetectionIfPossible() {
        if (canStartAnrDetection()) {
            startAnrDetection()
        }
    }

    private fun isAnrEnabled(): Boolean = anrConfigurationProvider.isAnrEnabled

    /**
     * Both parts must hold. For example, on API 29 this is false even when the provider's v2 flag
     * is true, so the legacy detector keeps running.
     */
    private fun anrV2Enabled(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && anrConfigurationProvider.isAnrV2Enabled

    /**
     * Detection needs three things: no existing thread, ANR enabled, and the app in the
     * foreground. Otherwise wake or a features change leaves detection off until a later call.
     */
    private fun canStartAnrDetection(): Boolean =
        anrDetectorThread == null && isAnrEnabled() && AppUtils.isAppForeground(Instabug.getApplicationContext())

    private fun startAnrDetection() {
        // If the SDK is disabled, anrDetectorThread stays null, so a later wake or features event
        // can try again.
        if (!Instabug.isEnabled()) return
        val anrFactory = Anr.Factory()
        val liveProcessStateHelper = ProcessStateHelper()
        anrDetectorThread = InstabugAnrDetectorThread(
            this,
            anrFactory,
            liveProcessStateHelper,
        )
        anrDetectorThread?.start()
    }

    /**
     * If ANRs are enabled, cleans stale ANR state files and starts the ANR uploader job
     * when there are stored ANRs.
     */
    @WorkerThread
    private fun startAnrsUploaderService() {
        if (!anrConfigurationProvider.isAnrEnabled) return
        CrashCleanupUtils.cleanStaleANRStateFiles()
        // Stale state files are cleaned whenever ANRs are enabled, but the uploader job starts
        // only when at least one ANR is stored.
        if (AnrReportsDbHelper.getAnrsCount() <= 0) return
        val uploaderJob = InstabugAnrUploaderJob.getInstance()
        uploaderJob.start()
    }

    /**
     * Callback from the detector thread, which receives this delegate as its listener in
     * startAnrDetection. The stored report is later picked up by startAnrsUploaderService.
     */
    @WorkerThread
    override fun onAnrDetected(anr: Anr) {
        anr.anrState = 1
        AnrReportsDbHelper.insert(anr)
    }
}
