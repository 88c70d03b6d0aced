package com.telteno.ucf.deepfakedetection.a.b

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.TelemetryRecord
import unnamed.TelemetryStorage

/**
 * Sends the records waiting in [storage] through [send]; when the send fails they go back to the
 * storage for the next try.
 */
class TelemetryUploader(
    private val storage: TelemetryStorage,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun upload(send: suspend (List<TelemetryRecord>) -> Boolean): Boolean = withContext(dispatcher) {
        val records = storage.drain()
        if (records.isEmpty()) return@withContext true
        val sent = runCatching { send(records) }.getOrDefault(false)
        if (!sent) records.forEach(storage::add)
        sent
    }
}
