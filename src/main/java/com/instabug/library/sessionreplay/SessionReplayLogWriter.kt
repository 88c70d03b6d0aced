/*
 * Stores session replay events, either queued on the ordered executor or synchronously when asked
 * as a record filter. Both paths run invokeStoreLog, which gets a status from the LogSyncer and
 * reports it to the monitor. Only for status 32 does it write the event into the current span
 * directory and pass the byte count back so the controller's counters grow. It returns true only
 * when a byte count came back.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.sessionreplay.model.SessionReplayEvent
import com.instabug.library.sessionreplay.monitoring.LoggingMonitor
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.resultOrDefault
import com.instabug.library.util.threading.OrderedExecutorService

internal class SessionReplayLogWriter(
    private val executor: OrderedExecutorService,
    private val filesDirectory: SessionReplayDirectories,
    private val loggingController: LogSyncer,
    private val loggingMonitor: LoggingMonitor
) : ReplayRecordFilter {

    override fun onEvent(log: SessionReplayEvent) {
        executor.execute(
            "SR-ordered-exec",
            LogWriteTask(
                executor = executor,
                tag = "IBG-SR",
                message = "Failure while storing log",
                writer = this,
                log = log
            )
        )
    }
    
    private class LogWriteTask(
        private val executor: OrderedExecutorService,
        private val tag: String,
        private val message: String,
        private val writer: SessionReplayLogWriter,
        private val log: SessionReplayEvent
    ) : Runnable {

        override fun run() {
            runCatching {
                writer.invokeStoreLog(log)
            }.onFailure {
                InstabugSDKLogger.e(tag, message, it)
            }
        }
    }

    /**
     * This is not a pure check: it runs the full store path on the calling thread, so a true
     * result means the event was already written.
     */
    override fun shouldRecord(log: SessionReplayEvent): Boolean = invokeStoreLog(log)

    private fun invokeStoreLog(log: SessionReplayEvent): Boolean {
        val statusCode = loggingController.checkLogStoringStatus(log)
        loggingMonitor.recordStatus(log, statusCode)
        return runCatching {
            // runCatching is inline, so this return exits invokeStoreLog directly and yields false
            // without reaching resultOrDefault.
            if (statusCode != 32) return false
            val logBytesCount = filesDirectory.executeOnCurrentSpanDirectory(
                SessionLogWriter(
                    log
                )
            ).get() as Int?
            if (logBytesCount != null) {
                loggingController.onLogStored(logBytesCount)
                true
            } else
                false
        }.onFailure { loggingMonitor.recordError(it) }
            .resultOrDefault(
                false,
                "Error while storing log in SR",
                tag = "IBG-SR"
            )
    }
}
