package unnamed

import com.telteno.ucf.deepfakedetection.a.e.QuotaResponse
import com.telteno.ucf.deepfakedetection.a.e.ScoreLabel
import com.telteno.ucf.deepfakedetection.a.e.TaskStatus
import com.telteno.ucf.deepfakedetection.domain.model.Detection
import com.telteno.ucf.deepfakedetection.domain.model.ImageProcessingResult
import com.telteno.ucf.deepfakedetection.domain.model.ImageScanSummary
import com.telteno.ucf.deepfakedetection.domain.model.ProcessingStatus as ScanResultStatus
import com.telteno.ucf.deepfakedetection.domain.model.ScanProgress
import com.telteno.ucf.deepfakedetection.domain.model.ScanRequest
import com.telteno.ucf.deepfakedetection.domain.model.ScanResponse
import com.telteno.ucf.deepfakedetection.domain.model.ScanStatus
import com.telteno.ucf.deepfakedetection.errors.LocalScanError
import com.telteno.ucf.deepfakedetection.errors.RemoteScanError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.TaskResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import java.util.concurrent.ConcurrentHashMap

/** Why an image analysis task failed. */
sealed class ProcessingError(open val message: String?) {
    data class Generic(override val message: String?) : ProcessingError(message)

    /** The service answered with HTTP status [code]. */
    data class Http(val code: Int, override val message: String?) : ProcessingError(message)

    /** The call did not reach the service. */
    data class Network(val detail: String?) : ProcessingError(detail)

    /** The service's answer could not be read. */
    data class Parse(val detail: String?) : ProcessingError(detail)

    /** What the failure was, as reported to telemetry: the name of its case. */
    val reason: String get() = this::class.simpleName ?: "Unknown"
}

/** The failure that a scan channel reports. */
typealias ScanFailure = ProcessingError

/** Events that the image processing service tracks. */
sealed class DeepfakeEvent(val name: String) {
    class ScanCancelled : DeepfakeEvent("dd_cancel_task_event")
}

/** The processing error for a failed call. */
fun toProcessingError(error: ApiError): ProcessingError = when (error) {
    is ApiError.Http.Failure -> ProcessingError.Http(error.code, error.message)
    is ApiError.Client.Network -> ProcessingError.Network(error.detail)
    is ApiError.Client.Parse -> ProcessingError.Parse(error.detail)
    is ApiError.NetworkOffline -> ProcessingError.Network(error.message)
    else -> ProcessingError.Generic(error.message ?: "Unknown error.")
}

/** The task status for the service's answer about it. */
fun toScanStatus(response: ScanResponse): ScanStatus {
    val progress = when (response.status) {
        TaskStatus.PENDING -> ScanProgress.Pending
        TaskStatus.IN_PROGRESS -> ScanProgress.Running()
        TaskStatus.COMPLETED -> ScanProgress.Completed(
            response.imageAnalysis?.deepfakeScore ?: 0.0,
            response.imageAnalysis?.aiGeneratedScore ?: 0.0
        )
        TaskStatus.CANCELLED -> ScanProgress.Cancelled
    }
    return ScanStatus(ScanRequest(response.taskId), progress)
}

/**
 * The statuses that the image processing service publishes, per task id. A task's stream replays
 * its latest status to a late collector; clearing a task drops its stream, so the next task under
 * the same id starts afresh.
 */
object TaskStatusStore {
    private val streams = ConcurrentHashMap<String, MutableSharedFlow<TaskResult<ScanStatus, ProcessingError>>>()

    private fun stream(taskId: String) =
        streams.getOrPut(taskId) { MutableSharedFlow(replay = 1, extraBufferCapacity = 16) }

    fun publish(taskId: String, result: TaskResult<ScanStatus, ProcessingError>) {
        stream(taskId).tryEmit(result)
    }

    fun clear(taskId: String) {
        streams.remove(taskId)
    }

    fun flow(taskId: String): Flow<TaskResult<ScanStatus, ProcessingError>> = stream(taskId)
}

/** A channel that scans are started and reported on. */
data class ScanChannel(val id: String) {
    fun id(): String = id
}

/** The channels that scans run on; remote and local scans share the default one. */
object RegisteredChannels {
    private val DEFAULT = ScanChannel("deepfake_default_channel")

    fun default(): ScanChannel = DEFAULT
}

/** The results of the scans on a channel, as their callers see them. */
object ScanResultChannels {
    fun flowFor(channelId: String): Flow<DeviceAdminEvents<ImageProcessingResult, ScanFailure>> =
        TaskStatusStore.flow(channelId).map<TaskResult<ScanStatus, ProcessingError>, DeviceAdminEvents<ImageProcessingResult, ScanFailure>> { result ->
            when (result) {
                is TaskResult.Success -> DeviceAdminEvents.Result(
                    ImageProcessingResult(channelId, result.data.progress.toResultStatus())
                )
                is TaskResult.Failure -> DeviceAdminEvents.Failure(result.error)
                is TaskResult.Loading -> DeviceAdminEvents.Started()
                is TaskResult.Cancelled -> DeviceAdminEvents.Error(ProcessingError.Generic(result.message))
            }
        }

    private fun ScanProgress.toResultStatus(): ScanResultStatus = when (this) {
        is ScanProgress.Pending -> ScanResultStatus.Pending
        is ScanProgress.Running -> ScanResultStatus.InProgress(progress)
        // The stronger of the two scores is the finding of the analysis.
        is ScanProgress.Completed -> ScanResultStatus.Completed(
            if (deepfakeScore >= aiGeneratedScore) Detection(ScoreLabel.DEEPFAKE, deepfakeScore)
            else Detection(ScoreLabel.AI_GENERATED, aiGeneratedScore)
        )
        is ScanProgress.Cancelled -> ScanResultStatus.Cancelled
    }
}

/** The error of a failed scan of an image on the web. */
fun toRemoteScanError(failure: ScanFailure): RemoteScanError =
    RemoteScanError(failure.message ?: "Unknown error.", failure.reason)

/** The error of a failed scan of an image on the device. */
fun toLocalScanError(failure: ScanFailure): LocalScanError =
    LocalScanError(failure.message ?: "Unknown error.", failure.reason)

/** The analysis allowance in a quota reply. */
fun mapScanSummary(quota: QuotaResponse): ImageScanSummary = quota.imageAnalysisQuota.toImageQuota()
