package com.telteno.ucf.deepfakedetection.data.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.telteno.ucf.deepfakedetection.domain.model.ImageSource
import com.telteno.ucf.deepfakedetection.domain.model.ProcessingRequest
import com.telteno.ucf.pedestal.client.api.PedestalClient
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import unnamed.DetectionResult
import unnamed.ProcessingContext
import unnamed.ProcessingResults
import unnamed.ProcessingState
import unnamed.ProcessingStateStore
import unnamed.ProcessingStatus

/**
 * Runs deepfake detection on images and reports the progress and result of each task.
 */
class ImageProcessingService : Service() {

    private val pedestalClient: PedestalClient by inject(named<ImageProcessingService>())
    private val stateStore: ProcessingStateStore by inject()

    /**
     * SupervisorJob keeps one failed task from cancelling the scope and the other tasks running in
     * it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    fun processImage(url: URL, taskId: String) {
        launchTask(taskId) {
            val source = ImageSource.Remote(url)
            // The state is marked started before submitting, so a submit failure is reported after
            // that update.
            stateStore.update(ProcessingState.Started())
            process(source, ProcessingRequest(taskId))
        }
    }

    fun cancelProcessing(taskId: String) {
        scope.launch {
            // The error is published before the task is removed from the state store.
            ProcessingResults.publish(taskId, DeviceAdminEvents.Error("Processing cancelled by user request"))
            finishTask(taskId)
        }
    }

    // Runs the block and reports any failure for the given task
    private fun launchTask(taskId: String, block: suspend () -> Unit) {
        scope.launch {
            // runCatching also catches CancellationException, so a cancelled task is published as
            // an error with its message.
            runCatching { block() }.onFailure { handleFailure(taskId, it) }
        }
    }

    private suspend fun process(source: ImageSource, request: ProcessingRequest) {
        val context = pedestalClient.submit(source, request)
        awaitCompletion(context.status, context, request.taskId)
    }

    // Suspends until the task reaches a final status
    private suspend fun awaitCompletion(
        statusFlow: Flow<ProcessingStatus>,
        context: ProcessingContext,
        taskId: String
    ) {
        // The map returns true only for a final status; first { it } stops collecting at the first
        // true, so handlers for later statuses never run.
        statusFlow.map { status ->
            when (status) {
                is ProcessingStatus.Pending -> false
                is ProcessingStatus.InProgress -> {
                    handleProgress(status.event, context)
                    false
                }
                is ProcessingStatus.Failed -> {
                    handleError(status.result, taskId)
                    true
                }
                is ProcessingStatus.Succeeded -> {
                    // Any result that is not a Success still completes the task, with a null
                    // result.
                    val success = status.result as? DeviceAdminEvents.Success<DetectionResult>
                    handleSuccess(taskId, success?.data)
                    true
                }
                is ProcessingStatus.Cancelled -> {
                    handleCancelled(taskId)
                    true
                }
            }
        }.first { it }
    }

    private suspend fun handleProgress(event: DeviceAdminEvents, context: ProcessingContext) {
        trackProgress(context.progressOf(event), context.taskId, context.request)
    }

    private suspend fun trackProgress(progressFlow: Flow<Int>, taskId: String, request: ProcessingRequest) {
        // No progress has been reported yet
        var lastProgress = -1
        // Collects the whole progress flow before returning, so the status flow is not read again
        // until this progress flow completes.
        progressFlow.collect { progress ->
            if (shouldReportProgress(progress, lastProgress)) {
                reportProgress(progress, taskId, request)
                lastProgress = progress
            }
        }
    }

    private fun shouldReportProgress(progress: Int, lastProgress: Int): Boolean {
        // Only strictly increasing values are reported: with reports 10, 10, 5, 20 only 10 and 20
        // reach the store.
        return progress > lastProgress
    }

    private fun reportProgress(progress: Int, taskId: String, request: ProcessingRequest) {
        stateStore.reportProgress(taskId, request, progress)
    }

    private fun handleError(event: DeviceAdminEvents, taskId: String) {
        ProcessingResults.publish(taskId, event)
    }

    private fun handleSuccess(taskId: String, result: DetectionResult?) {
        stateStore.complete(taskId, result)
    }

    private fun handleCancelled(taskId: String) {
        finishTask(taskId)
    }

    private fun handleFailure(taskId: String, error: Throwable) {
        // A throwable with no message is published as an error with an empty string.
        ProcessingResults.publish(taskId, DeviceAdminEvents.Error(error.message.orEmpty()))
    }

    private fun finishTask(taskId: String) {
        stateStore.remove(taskId)
    }
}
