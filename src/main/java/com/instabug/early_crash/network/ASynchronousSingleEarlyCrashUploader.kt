/*
 * Runs the synchronous single-crash uploader on the given executor and returns a Future of the
 * Runnable it produces. Callers can then wait for the upload to finish before deciding whether to
 * run that Runnable.
 */
package com.instabug.early_crash.network

import com.instabug.early_crash.threading.ExecutionMode
import com.instabug.library.networkv2.RequestResponse
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import org.json.JSONObject

internal class ASynchronousSingleEarlyCrashUploader(
    private val synchronousUploader: SingleEarlyCrashUploader<Runnable?>,
    private val executor: ExecutorService
) : SingleEarlyCrashUploader<Future<Runnable?>> {

    override fun invoke(
        id: String,
        jsonObject: JSONObject,
        cacheExecMode: ExecutionMode,
        successHandler: ((RequestResponse?) -> Unit)?
    ): Future<Runnable?> = executor.submit(Callable {
        synchronousUploader(
            id,
            jsonObject,
            cacheExecMode,
            successHandler
        )
    })
}
