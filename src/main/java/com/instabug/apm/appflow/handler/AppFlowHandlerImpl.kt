/*
 * Most flow operations first check the enabled flag from the configuration provider, return null
 * when it is off, and otherwise call the cache handler scoped to the current app launch id. Cache
 * results become booleans: an insert succeeds unless it returns -1, and updates or deletes succeed
 * when they touch at least one row. Session changes go through trimAndUpdateCounts and
 * updateCurrentSession. These record the total on the previous session, trim it and the rest of
 * the store, and move this launch's active flows to the new session. get and clear skip the
 * enabled check.
 */
package com.instabug.apm.appflow.handler

import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider
import com.instabug.apm.appflow.log.logDroppedFlows
import com.instabug.apm.appflow.model.AppFlowCacheModel
import com.instabug.apm.appflow.model.AppFlowInsertionCacheModel
import com.instabug.apm.cache.handler.session.SessionMetaDataCacheHandler
import com.instabug.apm.handler.session.SessionHandler
import com.instabug.apm.logger.internal.Logger
import com.instabug.library.SpanIDProvider

/**
 * default app flow handler impl
 */
internal class AppFlowHandlerImpl(
    private val cacheHandler: AppFlowCacheHandler,
    private val sessionMetaDataCacheHandler: SessionMetaDataCacheHandler,
    private val sessionHandler: SessionHandler,
    private val configurations: AppFlowConfigurationProvider,
    private val logger: Logger,
    appLaunchIdProvider: SpanIDProvider
) : AppFlowHandler {
    /**
     * Resolved on first use and then fixed, so every flow this instance writes or queries is tied
     * to a single launch id.
     */
    private val appLaunchId: String by lazy { appLaunchIdProvider.spanId }

    private fun getPreviousSessionId(
        previousSessionId: String?,
        newSessionId: String
    ): String? {
        // An explicit previous id wins; otherwise the session handler derives it from the new id,
        // and a null result makes trimAndUpdateCounts return false.
        return previousSessionId ?: sessionHandler.getPreviousSessionId(newSessionId)
    }

    private fun startAppFlow(
        flowName: String,
        startedAtMicros: Long,
        previousFlowEndAtMicros: Long,
        isBackground: Boolean
    ): Boolean {
        val appFlow = AppFlowInsertionCacheModel(
            flowName = flowName,
            startedAtMicros = startedAtMicros,
            previousFlowEndAtMicros = previousFlowEndAtMicros,
            appLaunchId = appLaunchId,
            sessionId = sessionHandler.getCurrentSession()?.id,
            coreSessionId = sessionHandler.getCurrentCoreSessionId(),
            isBackground = isBackground
        )
        // The cache signals a failed insert with -1, so any other returned row id counts as a
        // started flow.
        return cacheHandler.insert(appFlow) != -1L
    }

    private fun trimAndUpdateFlowCounts(newSessionId: String, previousSessionId: String) {
        // Order matters: the total is read before the request-limit trim, so the stored total
        // still includes the flows that trim then drops.
        updateSessionTotalAppFlowCount(previousSessionId)
        trimSessionByRequestLimitAndUpdateDroppedCount(previousSessionId)
        // The new session is excluded so its flows survive the store-limit trim.
        trimByStoreLimitExcludingSession(newSessionId)
    }

    private fun trimByStoreLimitExcludingSession(sessionId: String): Int =
        cacheHandler.trimByStoreLimitExcludingSession(sessionId, configurations.storeLimit)

    private fun trimSessionByRequestLimitAndUpdateDroppedCount(sessionId: String): Int? {
        val trimmedRows = cacheHandler.trimByRequestLimitForSession(
            sessionId,
            configurations.requestLimit
        ).takeIf { it > 0 }
        if (trimmedRows != null) {
            // update dropped count on the session at this point
            sessionMetaDataCacheHandler.setAppFlowDroppedCount(sessionId, trimmedRows)
            logger.logDroppedFlows(trimmedRows)
        }
        return trimmedRows
    }

    private fun updateCoreSessionIdForActiveFlowsIfPossible() {
        // Active flows of this launch get the core session id only when one is currently
        // available.
        sessionHandler.getCurrentCoreSessionId()?.let { cacheHandler.setActiveFlowsCoreSessionId(it, appLaunchId) }
    }

    private fun updateSessionTotalAppFlowCount(sessionId: String) {
        val totalCount = cacheHandler.getCount(sessionId)
        sessionMetaDataCacheHandler.setAppFlowTotalCount(sessionId, totalCount)
    }


    override fun addAttribute(name: String, key: String, value: String): Boolean? {
        return if (configurations.enabled) {
            val insertResult = cacheHandler.addAttribute(name, key, value, appLaunchId)
            insertResult != -1L
        } else null
    }

    override fun clear() {
        cacheHandler.clear()
    }

    override fun dropDanglingFlows() {
        if (configurations.enabled)
            cacheHandler.dropDanglingFLowsExcludingAppLaunch(appLaunchId)
    }

    override fun end(name: String, timeMicro: Long): Boolean? {
        return if (configurations.enabled) {
            val updatedRows = cacheHandler.end(name, timeMicro, appLaunchId)
            updatedRows > 0
        } else null
    }

    override fun endActiveFlowsWithReason(
        fromTimeMillis: Long,
        toTimeMillis: Long,
        endReason: Int
    ): Boolean? {
        return if (configurations.enabled) {
            // Idling needs a gap strictly above the threshold; with a 5000 ms threshold, 1000 to
            // 7000 gives 6000, so active flows are ended with the reason and true is returned,
            // while a gap of exactly 5000 returns false and ends nothing.
            val idling = (toTimeMillis - fromTimeMillis) > configurations.idlingTimeThresholdMs
            if (idling) cacheHandler.endActiveFlowsWithEndReason(appLaunchId, endReason)
            idling
        } else null
    }

    override fun endWithReason(name: String, reason: Int): Boolean? {
        if (configurations.enabled) {
            val updatedRowCount = cacheHandler.endWithReason(
                name,
                reason,
                appLaunchId
            )
            return updatedRowCount > 0
        }
        return null
    }

    override fun filterUnReadyCoreSessionIds(sessionIds: List<String>) =
        if (configurations.enabled) {
            cacheHandler.filterUnReadyCoreSessionIds(sessionIds, appLaunchId)
        } else null

    /**
     * No enabled check here, so cached flows are returned for the session even when the feature is
     * off.
     */
    override fun get(sessionId: String): List<AppFlowCacheModel> = cacheHandler.retrieve(sessionId)

    override fun getAttributeCount(name: String): Int? =
        if (configurations.enabled) {
            cacheHandler.getAttributeCount(name, appLaunchId)
        } else null


    override fun removeAttribute(name: String, key: String): Boolean? {
        if (configurations.enabled) {
            val deleteFlowCount = cacheHandler.removeAttribute(name, key, appLaunchId)
            return deleteFlowCount > 0
        }
        return null
    }

    override fun setActiveFlowsBackgroundFlag(isBackground: Boolean): Boolean? {
        return if (configurations.enabled)
            cacheHandler.setActiveFlowsBackgroundState(isBackground, appLaunchId) > 0
        else null
    }

    override fun setActiveFlowsEndReason(
        reason: Int,
        isBackgroundFlagOverride: Boolean?
    ): Boolean? {
        return if (configurations.enabled && reason != null) {
            cacheHandler.setActiveFlowsEndReason(reason, isBackgroundFlagOverride, appLaunchId) > 0
        } else null
    }

    override fun start(
        name: String,
        timeStampMicro: Long,
        timeMicro: Long,
        isBackground: Boolean
    ): Boolean? {
        return if (configurations.enabled) {
            // timeStampMicro becomes the start time and timeMicro the previous flow end time.
            startAppFlow(name, timeStampMicro, timeMicro, isBackground)
        } else null
    }

    override fun trimAndUpdateCounts(newSessionId: String, previousSessionId: String?): Boolean? {
        return if (configurations.enabled) {
            val sessionIdToExclude = getPreviousSessionId(previousSessionId, newSessionId)

            // True when a previous session id could be resolved and trimmed, false when none
            // exists.
            sessionIdToExclude?.let {
                trimAndUpdateFlowCounts(newSessionId, sessionIdToExclude)
                true
            } ?: false
        } else null

    }

    override fun updateAttributeValue(name: String, key: String, newValue: String): Boolean? {
        if (configurations.enabled) {
            val updateCount = cacheHandler.updateAttributeValue(name, key, newValue, appLaunchId)
            return updateCount > 0
        }
        return null
    }

    override fun updateCurrentSession(newSession: String): Int? {
        return if (configurations.enabled) {
            // The core session id is stamped before migration so the flows moved to the new
            // session carry it; the cache handler's count is returned unchanged.
            updateCoreSessionIdForActiveFlowsIfPossible()
            cacheHandler.migrateActiveFlows(newSession, appLaunchId)
        } else null
    }


}
