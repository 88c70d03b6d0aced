package com.instabug.crash.network

import android.content.ContentValues
import android.content.Context
import androidx.annotation.WorkerThread
import androidx.core.content.contentValuesOf
import com.instabug.commons.di.CommonsLocator
import com.instabug.commons.utils.hasRateLimitedPrefix
import com.instabug.crash.cache.CrashReportsDbHelper
import com.instabug.crash.models.Crash
import com.instabug.crash.settings.CrashSettings
import com.instabug.crash.utils.deleteCrash
import com.instabug.library.networkv2.RateLimitedException
import com.instabug.library.networkv2.request.DeferredCallBack
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.TimeUtils
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/**
 * [CrashMetadataImmediateUploader] implementation for crashes
 *
 * Please note that should be used with caution because it will put your executor-service busy until the
 * upload request is complete including network establishment and the handling the server response
 *
 * @property executorService the executor service where the upload request will be executed
 * @property crashService the network service responsible for making the upload request
 * @property context the context of the application receiving the crash
 * @property crashSettings a settings repo for crashes to keep and update crash-related cached settings
 */
internal class CrashMetadataImmediateUploaderImpl(
    private val executorService: ExecutorService,
    private val context: Context,
    private val crashService: CrashesService,
    private val crashSettings: CrashSettings,
) : CrashMetadataImmediateUploader {

    /**
     * The returned future completes only after the whole request and its callback have run, so the
     * executor thread stays busy for the full network round trip.
     */
    override fun invoke(crash: Crash): Future<Runnable> = executorService.submit(
        Callable {
            upload(crash)
        }
    )

    /**
     * Creates a request, uploads it and handle the upload error and success calls.
     * It runs on the same thread where the method has been called.
     *
     * @param crashMetadata the crash to be uploaded.
     * @return a [Runnable] that can run whenever it suited to perform any extra work related with the upload.
     */
    @WorkerThread
    private fun upload(crashMetadata: Crash): Runnable {
        // While rate limited no request is made; the crash is deleted by the returned runnable,
        // which the caller runs when it suits.
        if (crashSettings.isRateLimited) {
            return Runnable {
                handleRateLimit(crashMetadata)
            }
        }
        // Recorded before the request and reset to 0 in onImmediateCrashSent once a token comes
        // back.
        crashSettings.lastRequestStartedAt = TimeUtils.currentTimeMillis()
        InstabugSDKLogger.d(
            "IBG-CR",
            "Uploading crash: ${crashMetadata.id} is handled: ${crashMetadata.isHandled}"
        )
        val requestCallback = object : DeferredCallBack<String?, Throwable>() {
            override fun deferredOnFailed(response: Throwable) {
                onUploadFails(crashMetadata, response)
            }

            override fun deferredOnSucceeded(t: String?) {
                onUploadSucceeds(crashMetadata, t)
            }
        }

        crashService.reportCrash(crashMetadata, requestCallback, false)

        // Completes the deferred callback if reportCrash did not, so get() below cannot wait
        // forever on a request that never called back.
        requestCallback.completeIfNotCompleted()
        // Blocks this worker thread until the callback's result runnable is available.
        return requestCallback.get()
    }

    private fun onUploadFails(crashMetadata: Crash, t: Throwable) {
        if (t is RateLimitedException) {
            // The server-given period is stored so later uploads short-circuit at the
            // isRateLimited check.
            crashSettings.limitedUntil = t.period
            handleRateLimit(crashMetadata)
        } else {
            InstabugSDKLogger.d("IBG-CR", "Something went wrong while uploading crash")
        }
    }

    private fun onUploadSucceeds(crashMetadata: Crash, temporaryServerToken: String?) {
        if (temporaryServerToken == null) {
            InstabugSDKLogger.v(
                "IBG-CR",
                "Crash uploading response was null, aborting..."
            )
            return
        }
        // A token with the rate-limited prefix still counts as sent and notifies the callback, but
        // the crash is deleted instead of being kept for log upload.
        val hasRateLimitedPrefix = hasRateLimitedPrefix(temporaryServerToken)
        if (hasRateLimitedPrefix) {
            onImmediateCrashSent(crashMetadata, temporaryServerToken)
            deleteCrash(context, crashMetadata)
            return
        }

        // Always true here because the prefixed case returned above.
        if (!hasRateLimitedPrefix) {
            onImmediateCrashSent(crashMetadata, temporaryServerToken)
            // Persists the token and LOGS_READY_TO_BE_UPLOADED so the state survives if the
            // process dies before logs upload.
            cacheChanges(crashMetadata)
        }
    }

    private fun onImmediateCrashSent(crash: Crash, temporaryServerToken: String) {
        // Zero marks that no request is in flight.
        crashSettings.lastRequestStartedAt = 0
        crashSettings.lastCrashTime = TimeUtils.currentTimeMillis()
        InstabugSDKLogger.d("IBG-CR", "crash uploaded successfully")
        // Mutates the in-memory crash first so the mapper in notifyCrashMetadataCallback and
        // cacheChanges both see the token and new state.
        update(crash, temporaryServerToken)
        notifyCrashMetadataCallback(crash)
    }

    private fun update(crash: Crash, temporaryServerToken: String) {
        crash.temporaryServerToken = temporaryServerToken
        crash.crashState = Crash.CrashState.LOGS_READY_TO_BE_UPLOADED
    }

    private fun notifyCrashMetadataCallback(crash: Crash) {
        val crashMetadataCallback = CommonsLocator.getCrashMetadataCallback()
        val crashMetadataMapper = CommonsLocator.getCrashMetadataMapper()
        val crashMetadata = crashMetadataMapper.toMetadata(crash)
        crashMetadataCallback.onCrashSent(crashMetadata)
    }

    private fun handleRateLimit(crashMetadata: Crash) {
        // The crash is dropped, not retried later.
        deleteCrash(context, crashMetadata)
        InstabugSDKLogger.d(
            "IBG-CR",
            String.format(
                "You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits",
                "Crashes"
            )
        )
    }

    private fun cacheChanges(crashMetadata: Crash) {
        val crashId = crashMetadata.id
        val temporaryServerToken = crashMetadata.temporaryServerToken
        if (temporaryServerToken != null) {
            CrashReportsDbHelper.update(crashId, createUpdateContentValues(temporaryServerToken))
        }
    }

    /**
     * Creates the fields to be updated in the DB
     */
    private fun createUpdateContentValues(temporaryServerToken: String): ContentValues {
        // Column values must match the fields set in update so the cached row and the in-memory
        // crash agree.
        return contentValuesOf(
            "temporary_server_token" to temporaryServerToken
        ).apply {
            put(
                "crash_state",
                Crash.CrashState.LOGS_READY_TO_BE_UPLOADED.name
            )
        }
    }
}
