package com.telteno.ucf.pedestal.core.flow

import com.telteno.ucf.logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Starts a flow whose values nobody waits for: collects it to its end in the background, so the
 * work it does on collection (its side effects) runs. A failure is logged and ends that flow only.
 */
object FlowRunner {
    private const val LOG_TAG = "FlowRunner"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun start(flow: Flow<*>): Job = scope.launch {
        try {
            flow.collect()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Flow ended with an error: ${e.message}")
        }
    }
}
