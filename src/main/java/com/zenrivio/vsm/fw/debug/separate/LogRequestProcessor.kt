package com.zenrivio.vsm.fw.debug.separate

import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Runs the separate-log write requests one after another on a background coroutine, in the
 * order they were queued. After [requestExit] the requests already queued still run, then the
 * processor stops and later requests are dropped.
 */
@ExperimentalCoroutinesApi
class LogRequestProcessor {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val requests = Channel<Runnable>(Channel.UNLIMITED)

    fun execute() {
        scope.launch {
            for (request in requests) {
                try {
                    request.run()
                } catch (e: Exception) {
                    McLog.d(TAG, "log request failed: ${e.message}")
                }
            }
        }
    }

    fun requestLog(runnable: Runnable) {
        requests.trySend(runnable)
    }

    fun requestExit() {
        requests.close()
    }

    companion object {
        private const val TAG = "LogRequestProcessor"
    }
}
