/*
 * Uploads every cached early crash in the background, one at a time, in the order the cache
 * returns the ids. Each crash is loaded and passed to the synchronous uploader with a success
 * handler, and the Runnable it returns is then run. On success, the body and response are mapped
 * to metadata and handed to the crash-sent callback.
 */
package com.instabug.early_crash.network

import com.instabug.commons.logging.logError
import com.instabug.commons.logging.runOrReportError
import com.instabug.crash.OnCrashSentCallback
import com.instabug.crash.models.CrashMetadata
import com.instabug.early_crash.caching.IEarlyCrashCacheHandler
import com.instabug.early_crash.threading.ExecutionMode
import com.instabug.library.map.Mapper
import com.instabug.library.networkv2.RequestResponse
import java.util.concurrent.Executor
import org.json.JSONObject

internal class NormalEarlyCrashUploaderJob(
    private val cacheHandler: IEarlyCrashCacheHandler,
    private val uploader: SingleEarlyCrashUploader<Runnable?>,
    private val executor: Executor,
    private val metadataMapper: Mapper<Pair<JSONObject, RequestResponse?>, CrashMetadata?>,
    private val crashMetadataCallback: OnCrashSentCallback
) : IEarlyCrashUploaderJob {

    override fun invoke() {
        executor.execute {
            runCatching {
                val ids = cacheHandler.getIds(ExecutionMode.orderedCaching)
                // Each id is tried in its own runCatching, so a failing crash is reported and the
                // loop moves on to the next id.
                for (id in ids) {
                    syncCrashWithId(id)
                }
            }.runOrReportError("Something went wrong while retrieving crashes", true)
        }
    }

    private fun notifyCrashUploaded(jsonObject: JSONObject, response: RequestResponse?) =
        metadataMapper
            .map(jsonObject to response)
            ?.let(crashMetadataCallback::onCrashSent)

    private fun syncCrashWithId(id: String) =
        runCatching {
            cacheHandler.get(id, ExecutionMode.orderedCaching)?.also { jsonObject ->
                uploader(id, jsonObject, ExecutionMode.orderedCaching) {
                    notifyCrashUploaded(jsonObject, it)
                }?.run()
            } ?: logError("Something went wrong retrieving crash with id $id")
        }.runOrReportError("Something went wrong retrieving crash with id $id", true)
}
