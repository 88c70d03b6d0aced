/*
 * At app start, uploads only the most recent cached early crash. The caller is blocked until the
 * upload finishes or the timeout passes.
 */
package com.instabug.early_crash.network

import com.instabug.commons.logging.logError
import com.instabug.early_crash.caching.IEarlyCrashCacheHandler
import com.instabug.early_crash.threading.ExecutionMode
import com.instabug.library.diagnostics.IBGDiagnostics
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

internal class AppStartupEarlyCrashUploaderJob(
    private val cacheHandler: IEarlyCrashCacheHandler,
    private val uploader: SingleEarlyCrashUploader<Runnable?>,
    private val executor: ExecutorService,
    private val timeoutSeconds: Long
) : IEarlyCrashUploaderJob {

    override fun invoke() {
        runCatching {
            executor.submit(Runnable {
                cacheHandler.getMostRecent()?.run {
                    // The pair's first and second are passed as the id and the body. The returned
                    // Runnable runs on the executor thread, and no success callback is given.
                    uploader(first, second, ExecutionMode.immediate, null)?.run()
                }
            }).get(timeoutSeconds, TimeUnit.SECONDS)
        }.onFailure {
            // Failures thrown inside the task arrive wrapped in ExecutionException and are
            // reported as non-fatal. A timeout or an interruption is only logged, and the
            // submitted task is not cancelled.
            when (it) {
                is ExecutionException -> IBGDiagnostics.reportNonFatalAndLog(
                    it,
                    "Failed to sync most recent early crash",
                    "IBG-CR"
                )

                else -> logError("Failed to sync most recent early crash", it)
            }
        }
    }
}
