/*
 * Exposes deepfake scans as flows of DeviceAdminEvents and records telemetry to the pedestal
 * client for each outcome. A summary request is read once from the channel registry. URL and
 * bitmap scans share launchScan. It looks up the result flow for the default channel, starts the
 * processing service with an intent that carries that channel id, and re-emits the channel's
 * events with failures converted to the caller's error type. When the flow ends, it sends a cancel
 * intent for the same channel. The task methods at the end go straight to the registry, with no
 * events or telemetry.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.telteno.ucf.deepfakedetection.data.service.ImageProcessingService
import com.telteno.ucf.deepfakedetection.domain.model.ImageProcessingResult
import com.telteno.ucf.deepfakedetection.domain.model.ImageScanSummary
import com.telteno.ucf.deepfakedetection.domain.model.ProcessingStatus
import com.telteno.ucf.deepfakedetection.errors.LocalScanError
import com.telteno.ucf.deepfakedetection.errors.RemoteScanError
import com.telteno.ucf.deepfakedetection.errors.SummaryError
import com.telteno.ucf.pedestal.core.telemetry.PedestalClient
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.deepfakedetection.domain.model.ScanResponse
import com.telteno.ucf.pedestal.interfaces.result.TaskResult
import okhttp3.MultipartBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import java.net.URL

/**
 * Runs image scans through [ImageProcessingService] and reports each outcome to [PedestalClient].
 */
class DeepfakeDetectionRepositoryImpl(
    private val context: Context,
    private val registry: ChannelRegistry,
    private val pedestal: PedestalClient,
) : DeepfakeDetectionRepository {

    /**
     * Fetches the result from [registry] and maps it to [ImageScanSummary] or [SummaryError].
     *
     * Starts with [DeviceAdminEvents.Started] so consumers can show progress while waiting.
     */
    override fun events(): Flow<DeviceAdminEvents<ImageScanSummary, SummaryError>> = flow {
        // Emitted before suspending on collectResult, so a collector sees progress before any
        // result arrives.
        emit(DeviceAdminEvents.Started())
        when (val result = registry.collectResult()) {
            is DeviceAdminEvents.Result -> {
                // Success telemetry is recorded before the mapped summary is emitted, so it is
                // logged even if the collector stops after the result.
                pedestal.trackSuccess(ScanTelemetryEvent.SummaryRequest())
                emit(DeviceAdminEvents.Result(mapScanSummary(result.payload)))
            }
            is DeviceAdminEvents.Failure -> {
                val error = result.error
                // Every failure is tracked with its reason before mapping, whichever error subtype
                // it is.
                pedestal.trackFailure(ScanTelemetryEvent.SummaryRequest(), FailureReason(error.reason))
                // Empty becomes a SummaryError with no code. Failed and Denied keep their code and
                // message. Status keeps the HTTP status code under the fixed text "Unknown
                // error.". Unexpected and any other subtype become Generic with the error's
                // detail.
                val summaryError = when (error) {
                    is ApiError.Response.Empty -> SummaryError.Empty
                    is ApiError.Response.Failed -> SummaryError.Failed(error.code, error.message)
                    is ApiError.Response.Denied -> SummaryError.Denied(error.code, error.message)
                    is ApiError.Response.Status -> SummaryError.Status("Unknown error.", error.statusCode, error.message)
                    is ApiError.Unexpected -> SummaryError.Generic("Unknown error.", error.detail)
                    else -> SummaryError.Generic("Unknown error.", error.detail)
                }
                // Only the mapped SummaryError is emitted, so the original error object does not
                // reach collectors.
                emit(DeviceAdminEvents.Failure(summaryError))
            }
            is DeviceAdminEvents.Started -> emit(DeviceAdminEvents.Started())
            is DeviceAdminEvents.Error -> emit(DeviceAdminEvents.Error(SummaryError.Generic("Unknown error.", null)))
        }
    }

    /** {@inheritDoc} */
    override fun scanUrl(url: URL): Flow<DeviceAdminEvents<ImageProcessingResult, RemoteScanError>> = launchScan(
        action = "analyseRemoteImage",
        buildIntent = { ImageProcessingService.createRemoteImageIntent(context, url, it) },
        toResult = { failure ->
            pedestal.trackFailure(ScanTelemetryEvent.RemoteScan(), FailureReason(failure.reason))
            toRemoteScanError(failure)
        },
    )

    /**
     * Starts a scan intent on the default channel, collects the channel's events,
     * and maps each failure to the expected error type [T] via [toResult].
     *
     * When the flow completes, a cancel intent for the channel is sent to [ImageProcessingService].
     */
    private fun <T> launchScan(
        action: String,
        buildIntent: (channelId: String) -> Intent,
        toResult: (ScanFailure) -> T,
    ): Flow<DeviceAdminEvents<ImageProcessingResult, T>> {
        // The id is resolved once per launchScan call, not per collection. The intent builder and
        // the cancel intent in onCompletion therefore use the same channel.
        val defaultChannelId = RegisteredChannels.default().id()
        return flow {
            // The Started event carries null, so no payload is attached to the progress signal.
            emit(DeviceAdminEvents.Started(null))
            // The result flow is looked up before the service is started, and buildIntent receives
            // the same id.
            val results = ScanResultChannels.flowFor(defaultChannelId)
            // Remote and local scans both use the default channel.
            context.startService(buildIntent(defaultChannelId))
            // The shared flow never completes, so collection only ends with an exception.
            runCatching {
                // Each event is re-emitted in arrival order. Failures and Errors both go through
                // toResult, so the caller's telemetry and error mapping run for each one.
                results.collect { event ->
                    when (event) {
                        is DeviceAdminEvents.Result -> {
                            val status = event.payload.status
                            // Only a Completed status records ScanCompleted, using its detection
                            // label and score. Other statuses are forwarded without telemetry.
                            if (status is ProcessingStatus.Completed) {
                                pedestal.trackSuccess(
                                    ScanTelemetryEvent.ScanCompleted(status.detection.label, status.detection.score)
                                )
                            }
                            // The payload is passed on as received, whatever its status.
                            emit(DeviceAdminEvents.Result(event.payload))
                        }
                        is DeviceAdminEvents.Failure -> emit(DeviceAdminEvents.Failure(toResult(event.error)))
                        is DeviceAdminEvents.Started -> emit(DeviceAdminEvents.Started(null))
                        is DeviceAdminEvents.Error -> emit(DeviceAdminEvents.Error(toResult(ProcessingError.Generic(event.message))))
                    }
                }
            }
        }.onCompletion {
            // onCompletion runs whether the flow ends normally, with an exception or by
            // cancellation. This means the service is told to cancel the default channel each time
            // a collection ends.
            context.startService(ImageProcessingService.createCancelIntent(context, defaultChannelId))
        }
    }

    /** {@inheritDoc} */
    override fun scanBitmap(bitmap: Bitmap): Flow<DeviceAdminEvents<ImageProcessingResult, LocalScanError>> = launchScan(
        action = "uploadLocalImage",
        buildIntent = { ImageProcessingService.createLocalImageIntent(context, bitmap, it) },
        toResult = { failure ->
            pedestal.trackFailure(ScanTelemetryEvent.LocalScan(), FailureReason(failure.reason))
            toLocalScanError(failure)
        },
    )

    /**
     * Delegates to the registry and returns its TaskResult directly, with no telemetry and no
     * mapping of ApiError.
     */
    override suspend fun submitImageUrl(imageUrl: String, taskId: String): TaskResult<ScanResponse, ApiError> =
        registry.submitImageUrl(imageUrl, taskId)

    /**
     * Same pass-through as submitImageUrl: the multipart part and task id go to the registry
     * unchanged.
     */
    override suspend fun uploadImage(part: MultipartBody.Part, taskId: String): TaskResult<ScanResponse, ApiError> =
        registry.uploadImage(part, taskId)

    /**
     * Returns the registry's status result for the task id without caching it.
     */
    override suspend fun getTaskStatus(taskId: String): TaskResult<ScanResponse, ApiError> =
        registry.getTaskStatus(taskId)

    /**
     * Cancellation goes through the registry only. No cancel intent is sent to the processing
     * service here.
     */
    override fun cancelTask(taskId: String) {
        registry.cancelTask(taskId)
    }

    companion object
}
