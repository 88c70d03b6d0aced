package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider
import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.v3_session_data_readiness.APMSessionReadinessHandler
import com.instabug.apm.v3_session_data_readiness.APMV3SessionSyncNotifier
import com.instabug.library.model.common.Session

/**
 * A use case for starting new app flow sessions.
 *
 * This use case is responsible for handling the start of new app flow sessions. It updates the current
 * session, trims old session flows, and updates the active flow counts.
 * @property appFlowHandler An interface for handling app flows.
 * @property configurations An interface for providing app flow configurations.
 * @property appFlowSessionReadinessHandler An optional handler for managing session readiness.
 * @property apmV3SessionSyncNotifier An optional notifier for synchronizing APM v3 sessions.
 */
internal class AppFlowNewSessionUseCase(
    private val appFlowHandler: AppFlowHandler,
    private val configurations: AppFlowConfigurationProvider,
    private val appFlowSessionReadinessHandler: APMSessionReadinessHandler?,
    private val apmV3SessionSyncNotifier: APMV3SessionSyncNotifier?
) : UseCase<Pair<Session, Session?>, Unit> {

    /**
     * Executes the use case logic.
     *
     * @param input A pair containing the current and previous sessions.
     */
    override fun invoke(
        input: Pair<Session, Session?>
    ) {
        // The session ids are taken out before any handler call. The previous session may be null,
        // for example on the first session, and that null is passed on as it is.
        input.takeIf { configurations.enabled }?.let { session ->
            val (currentSession, previousSession) = Pair(
                first = session.first.id,
                second = session.second?.id
            )
            // The current session is set before trimming, so counts are updated against the new
            // session.
            appFlowHandler.updateCurrentSession(currentSession)
            appFlowHandler.trimAndUpdateCounts(currentSession, previousSession)
            // The notifier is invoked only if both optional collaborators are present and the
            // readiness handler reports blocked sessions.
            notifyV3SessionReadinessIfHasBlockedSessions()
        }
    }

    /**
     * Checks if there are any blocked sessions.
     *
     * @return True if there are blocked sessions, false otherwise.
     */
    private fun hasBlockedSessions(): Boolean =
        appFlowSessionReadinessHandler?.hasBlockedSessions == true

    /**
     * Notifies the APM v3 session readiness notifier if there are blocked sessions.
     */
    private fun notifyV3SessionReadinessIfHasBlockedSessions() =
        apmV3SessionSyncNotifier?.takeIf { hasBlockedSessions() }?.invoke()
}
