/*
 * Logging contract with a deprecated call that takes context, environment and device metadata, and
 * a newer suspending call.
 */
package com.pelvatix.uaflogger

import android.content.Context
import com.pelvatix.uaflogger.completion.ApiCompletion

interface UnifiedLogger {
    @Deprecated("use other log")
    fun log(
        context: Context,
        requestTime: String,
        environment: String,
        level: String,
        message: String,
        module: String,
        uuidOrMdn: String,
        deviceMetaData: HashMap<String, String>,
        sendLogsToServer: Boolean = true,
    )
    /**
     * Logs by type and code; completion defaults to a no-op.
     */
    suspend fun log(
        type: String,
        code: String,
        message: String,
        customMap: Map<String, String>,
        completion: (ApiCompletion) -> Unit = {}
    )
}
