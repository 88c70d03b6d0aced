/*
 * Decides, for each cached session not yet evaluated for replay, whether its replay data is kept
 * or dropped. evaluateSessions reads all stored replay metadata keyed by uuid and the unevaluated
 * cached sessions minus the current one. Sessions without metadata are only flagged evaluated.
 * Sessions whose status is not RUNNING get a SessionMetadata built from the stored session plus
 * per-feature data and are offered to the sync listener, where a rejection clears their files,
 * metadata and replay flag. Sessions still RUNNING stay unflagged, so a later call sees them
 * again.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.InstabugNetworkJob
import com.instabug.library.SessionSyncListener
import com.instabug.library.core.plugin.PluginsRegistry
import com.instabug.library.internal.filestore.FileOperation
import com.instabug.library.model.v3Session.StoredSession
import com.instabug.library.sessionV3.cache.SessionCacheManager
import com.instabug.library.sessionV3.manager.SessionManager2
import com.instabug.library.sessionV3.providers.FeatureSessionDataController
import com.instabug.library.sessionreplay.model.SRData
import com.instabug.library.sessionreplay.model.SessionMetadata
import com.instabug.library.sessionreplay.monitoring.AnalyticsDataStore
import com.instabug.library.sessionreplay.monitoring.SRAnalytics
import com.instabug.library.util.extenstions.LogParsers
import com.instabug.library.util.threading.PoolProvider
import org.json.JSONObject
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Evaluates the cached sessions (except the current one) that weren't evaluated for session replay yet.
 * Sessions without stored replay metadata are only marked as evaluated.
 * Sessions whose replay isn't running anymore are passed to the [SessionSyncListener];
 * the rejected ones get their replay data deleted. Those sessions are then marked as evaluated
 * and the network job is started.
 */
internal class SessionReplayEvaluator(
    private val sessionsCacheManager: SessionCacheManager,
    private val sessionSyncListener: SessionSyncListener,
    private val metadataHandler: SessionReplayStorage,
    private val filesDirectory: FileOperationFutureProvider,
    private val deleteSessionOperationGetter: (sessionId: String) -> FileOperation<SessionDirectory, *>,
    private val analyticsDataStore: AnalyticsDataStore,
    private val v3NetworkJob: InstabugNetworkJob,
) : ReplayTrigger {

    /**
     * The network job is started at the end of every call, even when no session qualified.
     */
    override fun evaluateSessions() {
        val storedSessionMetadata =
            metadataHandler.getAllSessions().associateBy { it.uuid }
        // Sessions whose id equals the current session's id are dropped; with no current session
        // the comparison is against null and none are dropped.
        val sessionsInCache = sessionsCacheManager.querySessionsBySrEvaluated(false)
            .filter {
                // skip the currently running session
                it.id != SessionManager2.CurrentSessionHolder.getCurrentSession()?.id
            }
        markUnevaluatedSessions(
            list = sessionsInCache,
            map = storedSessionMetadata
        )
        // The sequence is lazy, so syncSession only runs when the forEach below pulls each item;
        // each session is offered to the listener and then flagged evaluated before the next one
        // is processed.
        val notRunningMetadata = sessionsInCache.asSequence()
            .filter { storedSessionMetadata[it.id]?.isSessionNotRunning() ?: false }
            .onEach {
                syncSession(it.id, sessionMetadata = buildSessionMetadata(it))
            }

        notRunningMetadata.forEach {
            // mark it as evaluated so it isn't processed again
            sessionsCacheManager.updateSrEvaluated(it.id, true)
        }
        v3NetworkJob.start()
    }

    /**
     * Compared case-sensitively with RUNNING, so any other status value counts as not running.
     */
    private fun SRSessionMetadata.isSessionNotRunning(): Boolean {
        return status != "RUNNING"
    }

    private fun syncSession(
        id: String,
        sessionMetadata: SessionMetadata
    ) {
        val isReady = sessionSyncListener.onSessionReadyToSync(sessionMetadata)
        if (!isReady) {
            rejectSession(id)
        }
    }

    private fun rejectSession(id: String) {
        LogParsers.logMessage(
            message = "the Session Replay with ID ${id} is rejected by the user callback",
            tag = "IBG-SR"
        )
        // The delete operation is built for this id and handed to the file directory provider
        // before the metadata and cache flags are cleared.
        val deleteFile = deleteSessionOperationGetter(id)
        filesDirectory.submitFileOperation(deleteFile)
        metadataHandler.deleteSession(id)
        sessionsCacheManager.disableSessionsSR(id)
        analyticsDataStore.save(
            srAnalytics = SRAnalytics(
                sessionId = id,
                uploadedToServer = true,
            )
        )
    }

    private fun buildSessionMetadata(session: StoredSession): SessionMetadata {
        // A session without durations JSON gets false for the requirements flag.
        val durations = session.durationsJson?.let { JSONObject(it) }
        val hasMetRequirements = durations?.hasValidDurations() ?: false
        val sessionInfo = session.info
        // The start time is truncated from microseconds to whole seconds, e.g. 2_500_000 becomes
        // 2.
        val builder = SessionMetadata.Builder(
            sessionInfo.appVersion,
            sessionInfo.osVersion,
            sessionInfo.name.orEmpty(),
            TimeUnit.MICROSECONDS.toSeconds(session.startTimeMicros),
            hasMetRequirements
        )

        // List map is eager, so every controller's IO task is submitted before the first get();
        // collection runs in parallel while get() blocks on each in order. Null futures are
        // dropped and null results skip customisation.
        PluginsRegistry.getFeaturesSessionDataControllers().mapNotNull {
            submitDataCollection(session, it)
        }.map {
            it.get()
        }.forEach { srData ->
            srData?.customize(builder)
        }
        return builder.build()
    }

    private fun JSONObject.hasValidDurations(): Boolean {
        // Both values are truncated to seconds: dmus 900_000 gives 0 and fails, kdmus 2_900_000
        // gives 2 and fails, while 3_000_000 gives 3 and passes. A missing key reads as 0.
        val dmus = TimeUnit.MICROSECONDS.toSeconds(optLong("dmus", 0L))
        val kdmus = TimeUnit.MICROSECONDS.toSeconds(optLong("kdmus", 0L))
        return dmus > 0 && kdmus > 2
    }

    private fun submitDataCollection(
        session: StoredSession,
        controller: FeatureSessionDataController
    ): Future<SRData?>? {
        return PoolProvider.submitIOTask {
            collectSessionData(controller, session)
        }
    }

    private fun collectSessionData(
        controller: FeatureSessionDataController,
        session: StoredSession
    ): SRData? {
        return controller.collectSessionReplayData(session.id)
    }

    /**
     * Only sessions absent from the metadata map are flagged here; sessions that have metadata are
     * left to the not-running check.
     */
    private fun markUnevaluatedSessions(list: List<StoredSession>, map: Map<String, SRSessionMetadata>) {
        val unevaluatedSessions = list.filter {
            map[it.id] == null
        }
        unevaluatedSessions.forEach {
            // sessions without stored replay metadata are marked as evaluated
            sessionsCacheManager.updateSrEvaluated(it.id, true)
        }
    }
}
