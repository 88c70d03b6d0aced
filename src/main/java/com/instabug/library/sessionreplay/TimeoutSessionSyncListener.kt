/*
 * Wraps a user-supplied session sync callback so that evaluation never waits longer than a fixed
 * time and never fails the caller. onSessionReadyToSync fetches the callback only while callback
 * evaluation is enabled, runs it on the given executor and waits up to timeoutSeconds. A missing
 * callback, a timeout or a thrown error all yield true, the last two after logging.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.SessionSyncListener
import com.instabug.library.sessionreplay.configurations.SessionReplayConfigurations2
import com.instabug.library.sessionreplay.model.SessionMetadata
import com.instabug.library.util.extenstions.LogParsers
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class TimeoutSessionSyncListener(
    private val executor: ExecutorService,
    private val configurations: SessionReplayConfigurations2,
    private val timeoutSeconds: Long = 10L,
    private val userSyncListenerGetter: () -> SessionSyncListener?
) : SessionSyncListener {

    override fun onSessionReadyToSync(metadata: SessionMetadata): Boolean {
        val listener = userSyncListenerGetter()
            ?.takeIf { configurations.isCallbackEvaluationEnabled() } // the user callback is ignored when evaluation is disabled
        // Logs on every call while evaluation is disabled, even when no callback is registered.
        checkEvaluationEnabled()
        if (listener == null) {
            return true
        }
        // Future.get throws TimeoutException once the wait ends; the task is not cancelled here
        // and may keep running on the executor. Exceptions thrown by the callback arrive wrapped
        // in ExecutionException, so they reach the error branch below.
        val result = runCatching {
            executor.submit(Callable {
                listener.onSessionReadyToSync(metadata)
            })[timeoutSeconds, TimeUnit.SECONDS]
        }.onFailure {
            handleEvaluationError(it)
        }
        // A null result from the callback also maps to true.
        return if (result.isFailure) true else result.getOrNull() ?: true
    }

    private fun checkEvaluationEnabled() {
        if (!configurations.isCallbackEvaluationEnabled()) {
            LogParsers.logMessage(
                message = "The callback evaluation isn't enabled as it seems to be disabled for your Instabug company account. Please, contact support to switch it on for you.",
                tag = "IBG-SR"
            )
        }
    }

    private fun handleEvaluationError(throwable: Throwable) {
        if (throwable is TimeoutException) {
            LogParsers.logMessage(
                "the session Replay evaluation callback Timeout",
                tag = "IBG-SR"
            )
        } else {
            LogParsers.logError(
                message = "The session replay evaluation callback crashed during the evaluation. Returning default state true.",
                throwable = throwable,
                tag = "IBG-SR",
            )
        }
    }
}
