/*
 * Puts records into storage and reads how many it holds, each call running its storage work on
 * dispatcher and suspending the caller until it finishes.
 */
package com.telteno.ucf.deepfakedetection.a.b

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.TelemetryRecord
import unnamed.TelemetryStorage

/** The telemetry records waiting in [storage]. */
class TelemetryBuffer(
    private val storage: TelemetryStorage,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun add(record: TelemetryRecord) = withContext(dispatcher) { storage.add(record) }

    suspend fun pendingCount(): Int = withContext(dispatcher) { storage.size() }
}
