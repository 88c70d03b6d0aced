/*
 * Drives session replay recording in response to SDK core events and configuration changes, and
 * submits its work as tasks under one named executor key. A foreground V3 session start loads
 * repro modes. If the feature is enabled, it then records a composite id, points the span
 * processor at the new session, finalizes leftover running sessions, stores a RUNNING record and
 * starts the network job. Session ends and sync results move records through the OFFLINE and
 * READY_FOR_SYNC states. Synced results and disabling the feature delete session directories and
 * records. The composite id, pending future and sync subscription are read and written from tasks
 * queued under that key.
 */
package com.instabug.library.sessionreplay

import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.instabug.library.OnSessionReplayLinkReady
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.model.v3Session.IBGSessionMapper
import com.instabug.library.sessionV3.manager.SessionManager2
import com.instabug.library.sessionV3.model.SessionSyncResult
import com.instabug.library.sessionreplay.monitoring.ConfigChangedEvent
import com.instabug.library.sessionreplay.monitoring.SessionFinalizationException
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.extenstions.LogParsers
import com.instabug.library.util.extenstions.logIfError
import io.reactivexport.disposables.Disposable
import io.reactivexport.functions.Consumer
import java.util.concurrent.Future

/**
 * Service responsible for handling Session Replay related operations.
 */
internal class SessionReplayDelegate(
    dependencies: SessionReplayDependencies
) : SessionReplayLinkSubscriber {
    /**
     * Collaborators are taken once from the dependency bundle; spanManager holds the current span
     * id and runs file operations whose results this class awaits with get().
     */
    private val spanManager = dependencies.sessionProcessor
    private val networkJob = dependencies.networkJob
    private val logSyncer = dependencies.eventHandler
    private val executor = dependencies.executorService
    private val sessionRepository = dependencies.storage
    private val fileOperation = dependencies.fileOperation
    private val configurations = dependencies.configurations
    private val capturingProxy = dependencies.reproCapturingProxy
    private val monitor = dependencies.monitoring
    private val featureStateHolder = dependencies.listener
    private val syncEventBus = dependencies.syncEventBus
    private val sessionCleaner = dependencies.taskRunner

    /**
     * Set to startTime-partialId when a recorded session starts, and cleared on session end or
     * when the feature is disabled; buildSessionLink returns null while it is null.
     */
    private var compositeId: String? = null

    /**
     * Work handed in through setLinkFuture; endRunningSession blocks on it before ending the
     * session and then drops it.
     */
    private var pendingFuture: Future<*>? = null
    /**
     * Non-null while subscribed to the sync bus, and the null check in subscribeToSyncEvents
     * relies on this to avoid a second subscription.
     */
    private var syncSubscription: Disposable? = null

    /**
     * Captured at each foreground start and sent with every ConfigChangedEvent, so monitoring sees
     * the state the session began with next to the current one.
     */
    private var wasEnabledAtStart = false

    init {
        // Subscribes to sync events only when both the feature and V3 sessions are enabled at
        // construction; any failure is caught and passed to the error call below.
        executor.execute(ORDERED_EXECUTOR) {
            runCatching {
                if (configurations.isEnabled() && InstabugCore.isV3SessionEnabled()) {
                    subscribeToSyncEvents()
                }
            }.onFailure { a_2.x("Something went wrong while Initializing SRDelegate", it, it, TAG, it) }
        }
    }

    // region feature state listeners
    /**
     * Called when the feature configurations change.
     */
    override fun onLinkReady() { // configurations changed
        executor.execute(ORDERED_EXECUTOR) {
            runCatching {
                LogParsers.log("Feature configurations changed, processing new configurations", TAG)
                handleFeatureConfigChanges()
            }.onFailure { a_2.x("Failure while handling runtime configurations", it, it, TAG, it) }
        }
    }

    override fun onNewEvent(event: IBGSdkCoreEvent) {
        executor.execute(ORDERED_EXECUTOR) {
            runCatching {
                // Only V3 session, features-fetched and repro-state events are handled; every
                // other event type is ignored.
                when (event) {
                    is IBGSdkCoreEvent.V3Session -> handleV3Session(event)
                    is IBGSdkCoreEvent.FeaturesFetched -> reportFeatureState()
                    is IBGSdkCoreEvent.ReproState -> applyReproConfigurations(event.modesMap)
                    else -> {/* no-op */}
                }
            }.onFailure { a_2.x("Failure while handling new event", it, it, TAG, it) }
        }
    }

    private fun handleV3Session(event: IBGSdkCoreEvent.V3Session) {
        when (event) {
            is IBGSdkCoreEvent.V3Session.V3StartedInForeground -> {
                // Captured before startSession, which may return early when disabled, so the flag
                // is updated even for sessions that are never recorded.
                wasEnabledAtStart = configurations.isEnabled()
                startSession(event)
            }
            IBGSdkCoreEvent.V3Session.V3SessionFinished -> endRunningSession()
        }
    }

    private fun applyReproConfigurations(modesMap: Map<Int, Int>) {
        LogParsers.log("Repro configurations changed, processing new configurations", TAG)
        // Modes from the event are applied, reported with the start-time flag, and then the
        // capturing proxy is re-evaluated against the updated configurations.
        configurations.handle(modesMap)
        monitor.report(ConfigChangedEvent(configurations, wasEnabledAtStart))
        capturingProxy.evaluate(configurations)
    }

    // endregion

    override fun setLinkFuture(future: Future<*>) {
        executor.execute(ORDERED_EXECUTOR) {
            runCatching {
                pendingFuture = future
            }.onFailure { a_2.x("Failure while setting pending log", it, it, TAG, it) }
        }
    }

    override fun setLinkReadyListener(setter: OnSessionReplayLinkReady) {
        executor.execute(ORDERED_EXECUTOR) {
            runCatching {
                // The listener receives null when there is no dashboard URL or no running
                // composite id.
                setter.onSessionReplayLinkReady(buildSessionLink())
            }.onFailure { a_2.x("Error while getting running session composite id", it, it, TAG, it) }
        }
    }

    /**
     * Starts recording a new session.
     */
    private fun startSession(event: IBGSdkCoreEvent.V3Session.V3StartedInForeground) {
        LogParsers.log("New session is starting", TAG)

        // Saved repro modes are applied before the enabled check, so that check runs against the
        // configurations after handle has processed them.
        loadReproConfigurations()

        if (configurations.isEnabled().not()) {
            LogParsers.log("== Feature disabled, aborting starting process", TAG)
            return
        }

        // For example, startTime 1000 and partialId 7 give the id 1000-7.
        compositeId = "${event.startTime}-${event.partialId}" // compositeId format: startTime-partialId

        monitor.onSessionStarted(event.uuid)
        monitor.report(ConfigChangedEvent(configurations, wasEnabledAtStart))

        // From here on this uuid is the running span; endRunningSession and the disable path set
        // it back to null.
        spanManager.currentSpanId = event.uuid // set current span id to the new session id

        // The size calculator runs over earlier spans' directories, and the result is passed to
        // logSyncer.track.
        SessionReplayFileSizeCalculator().run {
            logSyncer.track(
                spanManager.executeOnOldSpansDirectories(this)
            )
        }

        // The new session's record is stored only after this pass, so finalization cannot move it
        // from RUNNING to OFFLINE.
        finalizeOldSessions()

        sessionCleaner.cleanUp()

        sessionRepository.storeSession(buildSessionRecord(event))
        networkJob.start()
    }

    private fun buildSessionLink(): String? {
        val dashboardUrl = configurations.dashboardUrl()
        val compositeId = compositeId
        if (dashboardUrl != null && compositeId != null) {
            // For example, a dashboard URL D and the id 1000-7 give D/1000-7?utm_source=sdk.
            return "%s/%s?utm_source=sdk".format(dashboardUrl, compositeId)
        }

        return null
    }

    private fun endRunningSession() {
        LogParsers.log("Running session ended, waiting on pending logs", TAG)

        // wait for the pending logs before ending the running session
        pendingFuture?.get()
        pendingFuture = null

        // The state reset is queued as a new task under the ordered key instead of running inline
        // after the wait.
        executor.execute(ORDERED_EXECUTOR) {
            runCatching {
                LogParsers.log("Ending running session", TAG)

                compositeId = null

                logSyncer.reset()

                spanManager.currentSpanId = null // no span dir is running

                monitor.onSessionEnded()

                // With currentSpanId already cleared, this pass moves RUNNING records other than
                // the V3 current session to OFFLINE once their directories are processed.
                finalizeOldSessions()
            }.onFailure { a_2.x("Failure while ending running session", it, it, TAG, it) }
        }
    }

    private fun finalizeOldSessions() {
        runCatching {
            LogParsers.log("== Finalizing old sessions", TAG)

            val runningSessionsIds = sessionRepository.getSessionsByIds("RUNNING").map { it.uuid }
            val currentSessionId = SessionManager2.CurrentSessionHolder.currentSession()?.id
            // For example, RUNNING records a and b, with b as the V3 current session, submit only
            // a; only the uuids the operation returns are set to OFFLINE, and a null result
            // changes nothing.
            val oldSessionsIds = runningSessionsIds.filterNot { it == currentSessionId }
            val result = spanManager.submitFileOperation(
                SessionDirectoriesOperation(oldSessionsIds, fileOperation)
            ).get() as List<String>?

            result?.forEach { sessionUuid: String -> // update the session state in local storage
                sessionRepository.updateSessionState(sessionUuid, "OFFLINE")
            }
        }.onFailure {
            // Failures are reported to monitoring and logged, never rethrown, so startSession and
            // the end task go on with their remaining steps.
            monitor.report(SessionFinalizationException(it))
        }.logIfError("Error finalizing old SR sessions")
    }

    /**
     * Sessions are removed one at a time, and each directory deletion is awaited before its record
     * is deleted.
     */
    private fun clearAllSessions() {
        // delete all SR directories from local storage
        sessionRepository.getAllSessions()
            .map { it.uuid }
            .forEach { sessionUuid: String ->
                endSession(sessionUuid)
            }
    }

    /**
     * get() blocks until the directory deletion completes, so the storage record is never deleted
     * while its files are still being removed.
     */
    private fun endSession(sessionId: String) {
        spanManager
            .submitFileOperation(
                SessionDirectoryDeleter(sessionId)
            ).get()

        sessionRepository.deleteSession(sessionId)
    }

    /**
     * Callback on any change in the feature configurations, handles starting
     * & stopping new sessions
     */
    private fun handleFeatureConfigChanges() {
        LogParsers.log("== Handling feature configuration changes", TAG)

        loadReproConfigurations()

        // The change is reported even when nothing else changes, comparing the new configurations
        // against the flag from the last foreground start.
        monitor.report(ConfigChangedEvent(configurations, wasEnabledAtStart))

        val isFeatureEnabled = configurations.isEnabled()
        // The holder receives the new state on every change, before either branch runs.
        featureStateHolder.onFeatureStateChanged(isFeatureEnabled)
        val isV3SessionEnabled = InstabugCore.isV3SessionEnabled()

        if (isFeatureEnabled && isV3SessionEnabled) {
            // Subscribing is queued as a separate task and skipped if a subscription already
            // exists, so repeated enables do not stack listeners.
            subscribeToSyncEvents()

            startNewSession()
        } else {
            LogParsers.log("== Feature is disabled, cleansing old files", TAG)

            // Disabling clears the in-memory state first, then deletes every stored session with
            // its directory, and finally queues the unsubscribe.
            compositeId = null

            spanManager.currentSpanId = null // no span dir is running
            logSyncer.reset()
            monitor.clear()

            clearAllSessions()
            unsubscribeFromSyncEvents()
        }
    }

    private fun loadReproConfigurations() {
        // When no repro configurations are saved, the modes stay as they were, but the capturing
        // proxy is still re-evaluated.
        SettingsManager.getInstance().reproConfigurations
            ?.modesMap
            ?.let { configurations.handle(it) }
        capturingProxy.evaluate(configurations)
    }

    private fun reportFeatureState() {
        val state = configurations.featureState()
        monitor.report(state)
    }

    private fun startNewSession() {
        // A non-null current span directory means a session is already recording, so a repeated
        // enable does not start a second one.
        val isRunning = spanManager.getCurrentSpanDirectory() != null
        if (isRunning) {
            LogParsers.log("== A session already running, aborting session starting attempt", TAG)
            return
        }

        // Only a V3 session that started in the foreground is turned into a start event; a
        // background start or no current session leaves recording off.
        val session = SessionManager2.CurrentSessionHolder.currentSession()
            ?.takeIf { !it.startTime.isBackground() }
        val event = session?.let { IBGSessionMapper.getAsForegroundStartEvent(it) }

        if (event != null) {
            startSession(event)
        } else {
            LogParsers.log("== Starting new session is not possible, v3 is not started", TAG)
        }
    }

    /**
     * Builds the local storage record for the started session
     */
    private fun buildSessionRecord(event: IBGSdkCoreEvent.V3Session.V3StartedInForeground): SRSessionMetadata {
        // Every new record starts in the RUNNING state with no dates; finalizeOldSessions later
        // looks up records in that state.
        return SRSessionMetadata(
            uuid = event.uuid,
            startedAt = event.startTime,
            partialId = event.partialId,
            state = "RUNNING",
            dates = null
        )
    }

    private fun subscribeToSyncEvents() {
        executor.execute(ORDERED_EXECUTOR) {
            runCatching {
                if (syncSubscription == null) {
                    // Each sync result is posted again under the ordered key, so it is handled in
                    // line with session starts and ends rather than on the bus's thread.
                    syncSubscription = syncEventBus.subscribe(Consumer { result ->
                        executor.execute(ORDERED_EXECUTOR) {
                            runCatching {
                                processSyncResult(result)
                            }.onFailure {
                                a_2.x("Something went wrong while handling V3SessionSyncResult", it, it, TAG, it)
                            }
                        }
                    })
                }
            }.onFailure {
                a_2.x("Something went wrong while subscribing to V3SessionSyncEventBus", it, it, TAG, it)
            }
        }
    }

    private fun unsubscribeFromSyncEvents() {
        executor.execute(ORDERED_EXECUTOR) {
            runCatching {
                // Disposing and nulling the field lets a later subscribeToSyncEvents subscribe
                // again.
                syncSubscription?.dispose()
                syncSubscription = null
            }.onFailure {
                a_2.x("Something went wrong while unsubscribing from V3SessionSyncEventBus", it, it, TAG, it)
            }
        }
    }

    private fun processSyncResult(result: SessionSyncResult) {
        when (result) {
            is SessionSyncResult.ReadyForSync -> {
                // Leftover RUNNING sessions are finalized first, so they have reached OFFLINE
                // before the state update for the listed ids; the network job then starts.
                finalizeOldSessions()

                sessionRepository.updateSessionsState(result.sessionIds(), "OFFLINE", "READY_FOR_SYNC")
                networkJob.start()
            }

            is SessionSyncResult.Synced -> {
                // Each synced session's directory is deleted and awaited, and then its record is
                // removed.
                result.sessionIds().forEach { sessionId ->
                    endSession(sessionId)
                }
            }
        }
    }

    companion object {
        /**
         * Every task in this class is submitted under this one key.
         */
        private const val ORDERED_EXECUTOR = "SR-ordered-exec"
        private const val TAG = "IBG-SR"
    }
}
