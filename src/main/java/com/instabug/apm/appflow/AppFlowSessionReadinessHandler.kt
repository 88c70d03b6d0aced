/*
 * Marks sessions as not ready when the app flow handler reports their ids as unready, and
 * remembers that a session was blocked. handle runs the lookup on the executor and waits on get,
 * so readiness entries are updated before handle returns.
 */
package com.instabug.apm.appflow

import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.common.concurrent.checkAndReportError
import com.instabug.apm.v3_session_data_readiness.APMSessionReadinessHandler
import com.instabug.apm.v3_session_data_readiness.SessionReadiness
import java.util.concurrent.ExecutorService

internal class AppFlowSessionReadinessHandler(
    private val executor: ExecutorService,
    private val handler: AppFlowHandler,
) : APMSessionReadinessHandler {
    /**
     * Only ever set to true, in handle, and nothing here resets it.
     */
    override var hasBlockedSessions = false
        private set

    override fun handle(readiness: MutableMap<String, SessionReadiness>) {
        runCatching {
            executor.submit {
                handler.filterUnReadyCoreSessionIds(
                    sessionIds = readiness.keys.toList(),
                )?.let { unReadySessions ->
                    if (unReadySessions.isNotEmpty()) hasBlockedSessions = true
                    unReadySessions.forEach { sessionId ->
                        readiness[sessionId]?.markAsNotReady()
                    }
                }
            }.get()
        }.getOrElse {
            // Failures from submitting, from the task or from get go to checkAndReportError
            // instead of reaching the caller.
            it.checkAndReportError()
        }
    }
}
