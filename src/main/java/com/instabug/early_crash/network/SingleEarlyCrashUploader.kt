/*
 * Uploads one early crash given its cache id, JSON payload, cache execution mode and optional
 * success callback; implementations choose the result type.
 */
package com.instabug.early_crash.network

import com.instabug.early_crash.threading.ExecutionMode
import com.instabug.library.networkv2.RequestResponse
import org.json.JSONObject

internal fun interface SingleEarlyCrashUploader<T> {
    operator fun invoke(
        id: String,
        jsonObject: JSONObject,
        cacheExecMode: ExecutionMode,
        successHandler: ((RequestResponse?) -> Unit)?
    ): T
}
