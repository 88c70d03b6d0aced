package com.telteno.ucf.deepfakedetection.a.b

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.TelemetryRecord
import unnamed.TelemetryStorage

/** Takes the outcome of a deepfake analysis and keeps it in [storage] for the next upload. */
class DeepfakeAnalysisReceiver(
    private val storage: TelemetryStorage,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun onAnalysis(name: String, success: Boolean, reason: String? = null) = withContext(dispatcher) {
        storage.add(TelemetryRecord(name, success, reason))
    }
}
