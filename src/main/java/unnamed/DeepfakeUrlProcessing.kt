package unnamed

import com.telteno.ucf.deepfakedetection.a.e.DetectionResult
import com.telteno.ucf.deepfakedetection.domain.model.ProcessingRequest
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/*
 * The URL-driven processing path of the image processing service: a submitted image gets a
 * processing context whose status flow runs until a final status; progress, results and errors
 * are kept per task.
 */

/** Status of a submitted image, as its processing context reports it. */
sealed class ProcessingStatus {
    data object Pending : ProcessingStatus()

    /** Work is going on; [event] is the progress event of the running request. */
    data class InProgress(val event: DeviceAdminEvents<*, *>) : ProcessingStatus()

    /** Ended with the failure [result]. */
    data class Failed(val result: DeviceAdminEvents<*, *>) : ProcessingStatus()

    /** Ended with [result], a success holding the detection result. */
    data class Succeeded(val result: DeviceAdminEvents<*, *>) : ProcessingStatus()

    data object Cancelled : ProcessingStatus()
}

/** One submitted image: its task, its request and its status flow. */
class ProcessingContext(
    val taskId: String,
    val request: ProcessingRequest,
    val status: Flow<ProcessingStatus>,
) {
    /**
     * The progress in percent carried by a progress event: the value it holds when that is a
     * number, else no progress.
     */
    fun progressOf(event: DeviceAdminEvents<*, *>): Flow<Int> {
        val value = (event as? DeviceAdminEvents.Loading<*>)?.error as? Number ?: return emptyFlow()
        return kotlinx.coroutines.flow.flowOf(value.toInt())
    }
}

/** Progress of the work queued for an image. */
sealed class ProgressInfo {
    /** [taskId] (null for the current one), the share done so far and the number of parts. */
    data class Update(val taskId: String?, val fraction: Double, val parts: Int) : ProgressInfo()
}

/** State of the URL-driven processing. */
sealed class ProcessingState {
    class Started : ProcessingState()
    data class Progress(val taskId: String, val request: ProcessingRequest, val progress: Int) : ProcessingState()
    data class Completed(val taskId: String, val result: DetectionResult?) : ProcessingState()
    data class Removed(val taskId: String) : ProcessingState()
}

/** The latest state of the URL-driven processing and the result of each finished task. */
class ProcessingStateStore {
    private val mutableState = MutableStateFlow<ProcessingState>(ProcessingState.Started())
    private val results = MutableStateFlow<Map<String, DetectionResult?>>(emptyMap())

    val state: StateFlow<ProcessingState> = mutableState

    fun update(state: ProcessingState) {
        mutableState.value = state
    }

    fun reportProgress(taskId: String, request: ProcessingRequest, progress: Int) {
        mutableState.value = ProcessingState.Progress(taskId, request, progress)
    }

    fun complete(taskId: String, result: DetectionResult?) {
        results.update { it + (taskId to result) }
        mutableState.value = ProcessingState.Completed(taskId, result)
    }

    fun remove(taskId: String) {
        results.update { it - taskId }
        mutableState.value = ProcessingState.Removed(taskId)
    }

    fun resultOf(taskId: String): DetectionResult? = results.value[taskId]
}

/** Errors and other final events of the URL-driven tasks, per task id. */
object ProcessingResults {
    private val events = MutableSharedFlow<Pair<String, DeviceAdminEvents<*, *>>>(replay = 8, extraBufferCapacity = 16)

    fun publish(taskId: String, event: DeviceAdminEvents<*, *>) {
        events.tryEmit(taskId to event)
    }

    fun flowFor(taskId: String): Flow<DeviceAdminEvents<*, *>> =
        events.filter { it.first == taskId }.map { it.second }

    val all: SharedFlow<Pair<String, DeviceAdminEvents<*, *>>> get() = events
}
