/*
 * Scales an incoming screenshot on the caller's thread, then queues a task on the ordered executor
 * under the key "SR-ordered-exec" that decides whether to store it and writes it into the current
 * span directory. The decision combines the record filter, which scheduled screenshots skip, with
 * the status from the shared LogSyncer, and every status is reported to the monitor. Bytes written
 * are fed back to the LogSyncer so its screenshot size limits see them; failures at each stage are
 * logged rather than thrown.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.sessionreplay.bitmap.BitmapCompressor
import com.instabug.library.sessionreplay.bitmap.BitmapScalar
import com.instabug.library.sessionreplay.model.ScreenshotModel
import com.instabug.library.sessionreplay.monitoring.LoggingMonitor
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.logOnFailure
import com.instabug.library.util.threading.OrderedExecutorService

internal class ScreenshotWriter(
    private val sessionReplayStore: ReplayRecordFilter,
    private val scalar: BitmapScalar,
    private val sessionReplayDirectory: SessionReplayDirectories,
    private val compressor: BitmapCompressor,
    private val executor: OrderedExecutorService,
    private val loggingController: LogSyncer,
    private val loggingMonitor: LoggingMonitor
) : ReplayEventHandler<ScreenshotModel> {
    override fun handleEvent(log: ScreenshotModel) {
        // whether the screenshot may be stored is checked on the executor thread
        runCatching {
            // A scaling failure or a rejected submission is caught by the surrounding runCatching
            // and logged under IBG-Core.
            log.scale(scalar)
            executor.execute(
                "SR-ordered-exec",
                ScreenshotWriteTask(
                    executor = executor,
                    tag = "IBG-SR",
                    message = "Failure while storing screenshot",
                    writer = this,
                    screenshot = log
                )
            )
        }.onFailure {
            InstabugSDKLogger.e(
                "IBG-Core",
                "Something went wrong while saving session replay screenshot",
                it
            )
        }
    }

    private class ScreenshotWriteTask(
        private val executor: OrderedExecutorService,
        private val tag: String,
        private val message: String,
        private val writer: ScreenshotWriter,
        private val screenshot: ScreenshotModel
    ) : Runnable {

        /**
         * Catches any exception from the store path on the executor thread and logs it with the
         * given tag and message, so it does not escape the task.
         */
        override fun run() {
            runCatching {
                writer.invokeStoreScreenshot(screenshot)
            }.onFailure {
                InstabugSDKLogger.e(tag, message, it)
            }
        }
    }

    private fun invokeStoreScreenshot(screenshot: ScreenshotModel) {
        val shouldRecord = screenshot.isScheduled || sessionReplayStore.shouldRecord(screenshot)
        val statusCode = loggingController.checkScreenshotStoringStatus(screenshot)
        loggingMonitor.recordScreenshotStatus(statusCode)
        // Storing needs both approval from the schedule or filter and status 32; the status has
        // already been recorded either way.
        if (shouldRecord && statusCode == 32) {
            runCatching {
                // get() blocks this executor thread until the write finishes; a null byte count
                // leaves the LogSyncer's screenshot bytes unchanged.
                val screenshotBytesCount = sessionReplayDirectory.executeOnCurrentSpanDirectory(
                    ScreenshotFileWriter(
                        screenshot,
                        compressor
                    )
                ).get() as Long?
                screenshotBytesCount?.let {
                    loggingController.onScreenshotBytesAdded(it)
                }
            }.onFailure {
                loggingMonitor.recordError(it)
            }.logOnFailure(
                "Error while storing screenshot in SR",
                tag = "IBG-SR"
            )
        }
    }
}
