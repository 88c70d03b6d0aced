/*
 * Coordinates session replay monitoring across session start and end, availability changes and
 * data cleanup. Every public method posts its work to the executor under the single key
 * "sr-monitor-exec", so the mutable fields are only touched from those tasks, starting with the
 * one queued by init. Per-session setup points the directory factory at the session id, starts the
 * logging monitor, subscribes to screenshot analytics, creates the span directory and notifies the
 * data store. Shutdown reverses these steps and deletes the directory. Events, logs, counts,
 * configuration changes and errors are handed straight to the logging monitor.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable
import com.instabug.library.internal.filestore.CreateDirectory
import com.instabug.library.internal.filestore.CurrentSpanSelector
import com.instabug.library.internal.filestore.DeleteDirectory
import com.instabug.library.internal.filestore.DirectoryFactory
import com.instabug.library.internal.filestore.OperationScopeBuilder
import com.instabug.library.logscollection.GarbageCollector
import com.instabug.library.screenshot.analytics.AnalyticsEvent
import com.instabug.library.screenshot.subscribers.ScreenshotsAnalyticsEventBus
import com.instabug.library.sessionreplay.configurations.SessionReplayConfigurationsProvider
import com.instabug.library.sessionreplay.model.SessionReplayEvent
import com.instabug.library.util.extenstions.logWithTag
import com.instabug.library.util.threading.OrderedExecutorService

internal class SessionReplayMonitor(
    private val executor: OrderedExecutorService,
    private val loggingMonitor: IBGSessionReplayLoggingMonitorContract,
    private val dataStore: IBGMonoStoreContract<SRAnalytics>,
    private val directoryFactory: DirectoryFactory,
    private val screenshotsAnalyticsEventBus: ScreenshotsAnalyticsEventBus,
    configurationsProvider: SessionReplayConfigurationsProvider,
    garbageCollector: GarbageCollector
) : IBGSessionReplayMonitorContract {

    /**
     * This is the session in progress. It is kept even while monitoring is off, so that switching
     * availability on can set up components for it. It is null between sessions.
     */
    private var sessionId: String? = null
    /**
     * This stays null until the init task reads the configuration. Checks use == true and != true,
     * so null behaves as disabled.
     */
    private var enabled: Boolean? = null
    private var currentSession: MonitoringDirectory? = null
    /**
     * This is non-null while subscribed to the screenshot analytics bus.
     */
    private var analyticsEventsSubscription: IBGDisposable? = null

    init {
        executor.execute("sr-monitor-exec") {
            enabled = configurationsProvider.isMonitoringAvailable()
            // When the factory yields a directory, it becomes the current session and the data
            // store is initialised on it. When it yields null, both are left untouched.
            directoryFactory.invoke()?.let { directory ->
                currentSession = directory
                dataStore.init(directory)
            }
            logWithTag("[Monitoring] Invoking garbage collector", "IBG-SR")
            garbageCollector.invoke()
        }
    }

    override fun onSessionEnded() {
        executor.execute("sr-monitor-exec") {
            endSessionInternal()
        }
    }

    override fun cleanse() {
        executor.execute("sr-monitor-exec") {
            logWithTag("[Monitoring] Cleansing monitoring data", "IBG-SR")
            dataStore.clear()
        }
    }

    override fun onSRDisabled() {
        executor.execute("sr-monitor-exec") {
            logWithTag("[Monitoring] SR got disabled", "IBG-SR")
            // Because the id is cleared, a later switch to available sets nothing up until
            // onNewSession arrives.
            sessionId = null
            shutdownComponents()
        }
    }

    override fun onNewSession(sessionId: String) {
        executor.execute("sr-monitor-exec") {
            activateNewSession(sessionId)
        }
    }

    override fun onAvailabilityChanged(isAvailable: Boolean) {
        executor.execute("sr-monitor-exec") {
            handleAvailabilityChange(isAvailable)
        }
    }

    override fun onNewEvent(event: AnalyticsEvent) {
        executor.execute("sr-monitor-exec") {
            loggingMonitor.onNewEvent(event)
        }
    }

    override fun onNewLog(log: SessionReplayEvent, incrementScreenshotsMetadataCountBy: Int) {
        executor.execute("sr-monitor-exec") {
            loggingMonitor.onNewLog(log, incrementScreenshotsMetadataCountBy)
        }
    }

    override fun incrementScreenshotsMetadataCount(count: Int) {
        executor.execute("sr-monitor-exec") {
            loggingMonitor.incrementScreenshotsMetadataCount(count)
        }
    }

    override fun onConfigurationsChanged(configurations: ConfigChangedEvent) {
        executor.execute("sr-monitor-exec") {
            loggingMonitor.onConfigurationsChanged(configurations)
        }
    }

    override fun onError(exception: Throwable?) {
        executor.execute("sr-monitor-exec") {
            loggingMonitor.onError(exception)
        }
    }

    private fun endSessionInternal() {
        logWithTag(
            "[Monitoring] Session ended",
            "IBG-SR"
        )
        // The id is cleared even when monitoring is off, so re-enabling after this point does not
        // revive the ended session.
        sessionId = null
        // Components are only reset while monitoring is available
        if (enabled != true) return
        // The factory is invoked again after the span id is cleared, so currentSession reflects
        // the factory's no-span state.
        directoryFactory.setCurrentSpanId(null)
        this.currentSession = directoryFactory.invoke()
        dataStore.onSessionEnded()
        loggingMonitor.shutdown()
    }

    private fun activateNewSession(newSessionId: String) {
        sessionId = newSessionId
        logWithTag("[Monitoring] New session $newSessionId started", "IBG-SR")
        // While monitoring is off, only the id is remembered, and handleAvailabilityChange may use
        // it later.
        if (enabled == true) initializeComponents(newSessionId)
    }

    private fun initializeComponents(newSessionId: String) {
        logWithTag("[Monitoring] Initializing monitoring components", "IBG-SR")
        // Set the current session id to the new one
        directoryFactory.setCurrentSpanId(newSessionId)
        this.currentSession = directoryFactory.invoke()
        this.loggingMonitor.init(newSessionId)
        // The elvis keeps an existing subscription, so repeated setup without a shutdown in
        // between subscribes only once.
        analyticsEventsSubscription = analyticsEventsSubscription ?: screenshotsAnalyticsEventBus.subscribe(this)
        // This throws IllegalArgumentException when the factory produced no directory, which skips
        // the directory creation and data store notification below.
        val directory = requireNotNull(currentSession)
        OperationScopeBuilder(CreateDirectory())
            .onSpan(CurrentSpanSelector())
            .buildAndExecute(directory)
        // notify the storages about the new session
        dataStore.onNewSession(newSessionId)
    }

    private fun handleAvailabilityChange(isAvailable: Boolean) {
        logWithTag(
            """
            [Monitoring] Handling configurations:
            Current availability: $enabled
            New availability: $isAvailable
        """.trimIndent(),
            "IBG-SR"
        )
        // An unchanged value does nothing. For example, true while enabled is null proceeds, and a
        // second true returns here.
        if (isAvailable == enabled) return

        enabled = isAvailable

        // Turning on sets up components only when a session is in progress. Turning off always
        // shuts them down.
        if (isAvailable)
            sessionId?.let {
                initializeComponents(it)
            }
        else
            shutdownComponents()
    }

    private fun disposeAnalyticsEventsSubscription() {
        analyticsEventsSubscription?.dispose()
        analyticsEventsSubscription = null
    }

    private fun shutdownComponents() {
        logWithTag("[Monitoring] Shutting down monitoring components", "IBG-SR")
        loggingMonitor.shutdown()
        disposeAnalyticsEventsSubscription()
        // get() waits for the data store's shutdown before the span directory is deleted below.
        dataStore.shutdown().get()
        // Clear the current span and delete its directory
        directoryFactory.setCurrentSpanId(null)
        // The directory returned with no span id is deleted, and currentSession becomes null if
        // the factory returns null.
        this.currentSession = directoryFactory.invoke()?.also {
            DeleteDirectory().invoke(it)
        }
    }
}
