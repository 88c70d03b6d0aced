/*
 * Uploads one early crash synchronously and returns the follow-up work as a Runnable instead of
 * running it. invoke either builds a rate-limit Runnable straight away or sends the request
 * through syncCrash. The network callbacks complete syncCrash's future with a Runnable that calls
 * onSyncSuccess or onSyncFailure. The caller must run the returned Runnable for the cache deletion
 * and settings updates to happen. A null return means the attempt threw and was passed to
 * getOrReportError with null as the fallback.
 */
package com.instabug.early_crash.network

import com.instabug.commons.logging.getOrReportError
import com.instabug.commons.logging.logVerbose
import com.instabug.crash.settings.CrashSettings
import com.instabug.early_crash.caching.IEarlyCrashCacheHandler
import com.instabug.early_crash.threading.ExecutionMode
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.factory.ParameterizedFactory
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.networkv2.RateLimitedException
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.networkv2.request.Request
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.TimeUtils
import com.instabug.library.util.threading.SimpleCompletableFuture
import org.json.JSONObject
import java.util.concurrent.Future

internal class SynchronousSingleEarlyCrashUploader(
    private val cacheHandler: IEarlyCrashCacheHandler,
    private val requestFactory: ParameterizedFactory<Request, JSONObject>,
    private val networkManager: NetworkManager,
    private val crashSettings: CrashSettings
) : SingleEarlyCrashUploader<Runnable?> {

    override operator fun invoke(
        id: String,
        jsonObject: JSONObject,
        cacheExecMode: ExecutionMode,
        successHandler: ((RequestResponse?) -> Unit)?
    ): Runnable? = runCatching {
        // When crash settings report a rate limit, no request is sent, and the returned Runnable
        // only drops the cached crash.
        if (crashSettings.isRateLimited) {
            Runnable {
                handleRateLimit(id, cacheExecMode)
            }
        } else {
            // syncCrash always completes its future before returning, so this get() does not wait.
            syncCrash(id, jsonObject, cacheExecMode, successHandler).get()
        }
    }.getOrReportError(null, "Error while syncing early crashes", true)

    /**
     * Deletes the crash from the cache through the given execution mode, so a rate-limited crash
     * is discarded rather than retried, then logs the limit.
     */
    private fun handleRateLimit(id: String, cacheExecMode: ExecutionMode) {
        cacheHandler.delete(id, cacheExecMode)
        InstabugSDKLogger.d(
            "IBG-CR",
            String.format(
                "You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.sdk.example/docs/rate-limits",
                "Crashes"
            )
        )
    }

    private fun handleRateLimitResponse(
        id: String,
        cacheExecMode: ExecutionMode,
        exception: RateLimitedException,
    ) {
        // Records the period carried by the rate-limit exception in crash settings before the
        // crash is discarded.
        crashSettings.setLimitedUntil(exception.period)
        handleRateLimit(id, cacheExecMode)
    }

    fun onSyncFailure(crashId: String, error: Throwable?, cacheExecMode: ExecutionMode) {
        // Only a rate-limit error deletes the cached crash; any other error is just reported and
        // leaves the crash in the cache.
        if (error is RateLimitedException) {
            handleRateLimitResponse(crashId, cacheExecMode, error)
        } else {
            IBGDiagnostics.reportNonFatalAndLog(
                error,
                "Reporting early crash got an error ${error?.message}",
                "IBG-CR"
            )
        }
    }

    fun onSyncSuccess(crashId: String, response: RequestResponse?, cacheExecMode: ExecutionMode) {
        cacheHandler.delete(crashId, cacheExecMode)
        // Clears the start time stamped in syncCrash before the request; on failure that stamp is
        // left as it was.
        crashSettings.setLastRequestStartedAt(0)
        logVerbose("reporting EarlyCrash request Succeeded, Response code: " + response?.responseCode)
        crashSettings.setLastCrashTime(TimeUtils.currentTimeMillis())
    }

    private fun syncCrash(
        id: String,
        jsonObject: JSONObject,
        cacheExecMode: ExecutionMode,
        successHandler: ((RequestResponse?) -> Unit)?,
    ): Future<Runnable> {
        val result = SimpleCompletableFuture<Runnable>()
        val request = requestFactory.create(jsonObject)
        if (request != null) {
            crashSettings.setLastRequestStartedAt(TimeUtils.currentTimeMillis())
            networkManager.doRequestOnSameThread(
                1,
                request,
                true,
                object : Request.Callbacks<RequestResponse?, Throwable?> {

                    // Neither callback does the work itself; each completes the future with a
                    // Runnable, so the caller decides when and where it runs.
                    override fun onFailed(error: Throwable?) {
                        result.complete {
                            onSyncFailure(id, error, cacheExecMode)
                        }
                    }

                    override fun onSucceeded(value: RequestResponse?) {
                        result.complete {
                            onSyncSuccess(id, value, cacheExecMode)
                            // The caller's handler runs only after the cache deletion and settings
                            // updates above.
                            successHandler?.invoke(value)
                        }
                    }
                }
            )
        }
        // If the factory returned no request, or no callback fired during the call, a no-op
        // Runnable completes the future so that get() in invoke returns instead of waiting.
        if (!result.isDone) {
            result.complete {}
        }
        return result
    }
}
