/*
 * Records an uncaught exception as an EarlyCrash, caches its JSON and, when immediate sync is
 * enabled, uploads it while the crash is still being handled. invoke builds the crash from the
 * parser and early session state, maps it to JSON and starts the upload. It then saves the cached
 * copy and blocks up to uploadTimeOutSeconds on the upload future before running the Runnable that
 * future yields. Upload failures are reported or logged, never rethrown.
 */
package com.instabug.early_crash

import android.content.Context

import com.instabug.commons.IUncaughtExceptionHandlingDelegate
import com.instabug.commons.logging.logError
import com.instabug.commons.threading.CrashDetailsParser
import com.instabug.early_crash.caching.IEarlyCrashCacheHandler
import com.instabug.early_crash.configurations.IEarlyCrashesConfigProvider
import com.instabug.early_crash.di.EarlyCrashesServiceLocator
import com.instabug.early_crash.model.EarlyCrash
import com.instabug.early_crash.network.SingleEarlyCrashUploader
import com.instabug.early_crash.threading.ExecutionMode
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.map.Mapper
import com.instabug.library.model.State
import com.instabug.library.util.TimeUtils

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class EarlyUncaughtExceptionHandlingDelegate(private val cacheHandler: IEarlyCrashCacheHandler,
                                             private val mapper: Mapper<EarlyCrash, JSONObject>,
                                             private val configurationProvider: IEarlyCrashesConfigProvider,
                                             private val uploader: SingleEarlyCrashUploader<Future<Runnable>>,
                                             private val uploadTimeOutSeconds: Long = 3L) : IUncaughtExceptionHandlingDelegate {

    /**
     * Wires a delegate from EarlyCrashesServiceLocator's cache handler, mapper, configuration
     * provider and asynchronous uploader, keeping the default three-second upload timeout.
     */
    class Factory {
        fun buildWithDefaults(): EarlyUncaughtExceptionHandlingDelegate {
            EarlyCrashesServiceLocator.apply {
                return EarlyUncaughtExceptionHandlingDelegate(
                    cacheHandler = cacheHandler, mapper = earlyCrashToJsonMapper,
                    configurationProvider = configurationsProvider,
                    uploader = asynchronousSingleCrashUploader,
                )
            }
        }
    }

    /**
     * Extension on the crash id: it returns null without uploading when immediate sync is off.
     * Otherwise it hands the JSON to the uploader in immediate mode, with the id in string form as
     * crashId. For example, id 42 becomes crashId "42".
     */
    private fun Long.uploadCrashIfPossible(crashJson: JSONObject): Future<Runnable>? = this@EarlyUncaughtExceptionHandlingDelegate.run {
        if (configurationProvider.immediateSyncEnabled) this
        else null
    }?.let {
        uploader(crashId = "${this@uploadCrashIfPossible}",
            crashJson = crashJson,
            executionMode = ExecutionMode.immediate,
            null)
    }

    override fun invoke(parser: CrashDetailsParser, ctx: Context?) {
        EarlyCrash(timestamp = TimeUtils.currentTimeMillis(),
                crashState = parser.crashDetails.toString(),
                threadsState = parser.threadsDetails.toString(),
                sessionState = State.Builder(ctx).buildEarlyState())
            .let { crash -> crash.id to mapper.map(crash) }
            .let { (safeId, safeJson) ->
                val safeJsonStr = safeJson.toString()
                // The save runs whether or not an upload was started, and before the wait below,
                // so the crash stays cached even if the upload times out or fails.
                safeId.uploadCrashIfPossible(safeJson).also {
                    // The cached copy is rebuilt from the serialized form, independent of the uploaded object
                    cacheHandler.save(earlyCrashId = safeId,
                        json = JSONObject(safeJsonStr))
                }
            }.let { uploadFuture: Future<Runnable>? ->
                runCatching { uploadFuture?.get(uploadTimeOutSeconds, TimeUnit.SECONDS)?.run() }
            }.exceptionOrNull()?.let {
                // An ExecutionException means the upload task itself threw, so it goes to
                // diagnostics as a non-fatal. Anything else, such as a timeout from get or an
                // error from running the returned Runnable, is only logged.
                if (it is ExecutionException) IBGDiagnostics.reportNonFatalAndLog(it, "Failed to sync most recent early crash", "IBG-CR")
                else logError("Failed to sync most recent early crash", it)
            }
    }

}
