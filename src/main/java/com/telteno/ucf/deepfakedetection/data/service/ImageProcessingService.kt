/*
 * Runs deepfake scans as a started Android service, with one coroutine per task id, and publishes
 * each task's TaskResult status into TaskStatusStore. Intents are validated and passed to
 * startTask, which sets the flag, counts the task, launches it, registers it and hooks its
 * completion. The task body goes through processImage, submitImage and handleSubmitResult, and may
 * then poll the status until it reaches a terminal progress. The activeJobs, cancelFlags and
 * activeCount fields and the companion's bitmapCache are shared between the start, cancel and
 * completion paths. A second path submits through PedestalClient, records its state in
 * ProcessingStateStore and publishes results to ProcessingResults.
 */
package com.telteno.ucf.deepfakedetection.data.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder
import com.telteno.ucf.deepfakedetection.di.eventTrackerQualifier
import com.telteno.ucf.deepfakedetection.data.model.UploadPartResult as ImagePart
import com.telteno.ucf.deepfakedetection.data.model.ImageSource
import com.telteno.ucf.deepfakedetection.domain.model.ScanProgress
import com.telteno.ucf.deepfakedetection.domain.model.ScanRequest
import com.telteno.ucf.deepfakedetection.domain.model.ScanResponse
import com.telteno.ucf.deepfakedetection.domain.model.ScanState
import com.telteno.ucf.deepfakedetection.domain.model.ScanStatus
import com.telteno.ucf.pedestal.analytics.tracker.EventTracker
import com.telteno.ucf.pedestal.interfaces.result.TaskResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.koin.android.ext.android.inject
import java.net.URL
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.lang.ref.WeakReference
import kotlin.coroutines.cancellation.CancellationException
import unnamed.ApiError
import unnamed.DeepfakeDetectionRepository
import unnamed.DeepfakeEvent
import unnamed.PollStopReason
import unnamed.Poller
import unnamed.ProcessingError
import unnamed.RetryingPoller
import unnamed.TaskStatusStore
import unnamed.createUploadPart as encodeImagePart
import unnamed.UrlSanitizer
import unnamed.UploadError
import unnamed.toProcessingError
import unnamed.toScanStatus
import com.telteno.ucf.deepfakedetection.domain.model.ProcessingRequest
import com.telteno.ucf.pedestal.client.api.PedestalClient
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import org.koin.core.qualifier.named
import com.telteno.ucf.deepfakedetection.a.e.DetectionResult
import unnamed.ProcessingContext
import unnamed.ProcessingResults
import unnamed.ProcessingState
import unnamed.ProcessingStateStore
import unnamed.ProcessingStatus
import com.telteno.ucf.deepfakedetection.domain.interrupt.InterruptHandler
import com.telteno.ucf.deepfakedetection.domain.interrupt.InterruptMessage
import unnamed.ProgressInfo

/**
 * Runs deepfake detection on images and reports the progress and result of each task.
 */
class ImageProcessingService : Service() {
    /**
     * bitmapCache lives here rather than on the instance, so it is shared by every caller that
     * builds an intent and by every service instance.
     */
    companion object {
        // Intent actions for service commands
        // Action to process a local image (bitmap handed over through the cache)
        const val ACTION_PROCESS_LOCAL_IMAGE = "com.telteno.ucf.deepfakedetection.action.PROCESS_LOCAL_IMAGE"
        // Action to process a remote image (by URL)
        const val ACTION_PROCESS_REMOTE_IMAGE = "com.telteno.ucf.deepfakedetection.action.PROCESS_REMOTE_IMAGE"
        // Action to cancel a specific task
        const val ACTION_CANCEL_PROCESSING = "com.telteno.ucf.deepfakedetection.action.CANCEL_PROCESSING"

        // Extra keys used by callers
        // URL of a remote image
        const val EXTRA_URL = "com.telteno.ucf.deepfakedetection.extra.URL"
        // Unique task ID for tracking (also used as cancellation key)
        const val EXTRA_TASK_ID = "com.telteno.ucf.deepfakedetection.extra.TASK_ID"
        // Bitmap cache ID for retrieving temporary bitmap
        const val EXTRA_BITMAP_ID = "com.telteno.ucf.deepfakedetection.extra.BITMAP_ID"

        // Bitmaps handed to the service by id; the service removes an entry when it picks it up.
        private val bitmapCache = ConcurrentHashMap<String, WeakReference<Bitmap>>()

        // Helper to create intent for local image with caching
        fun createLocalImageIntent(context: Context, bitmap: Bitmap, taskId: String): Intent {
            // Only the random id travels in the Intent. The bitmap stays in memory behind a
            // WeakReference, so if nothing else holds it, it can be collected before the service
            // reads it; processLocalImage then finds null and drops the request.
            val bitmapId = UUID.randomUUID().toString()
            bitmapCache[bitmapId] = WeakReference(bitmap)
            return Intent(context, ImageProcessingService::class.java).apply {
                action = ACTION_PROCESS_LOCAL_IMAGE
                putExtra(EXTRA_BITMAP_ID, bitmapId)
                putExtra(EXTRA_TASK_ID, taskId)
            }
        }

        // Helper to create intent for remote image by URL
        fun createRemoteImageIntent(context: Context, url: URL, taskId: String): Intent {
            return Intent(context, ImageProcessingService::class.java).apply {
                action = ACTION_PROCESS_REMOTE_IMAGE
                // The URL travels as a string; parseUrl rebuilds it and drops the request if it is
                // malformed.
                putExtra(EXTRA_URL, url.toString())
                putExtra(EXTRA_TASK_ID, taskId)
            }
        }

        // Helper to create intent to cancel a specific task
        fun createCancelIntent(context: Context, taskId: String): Intent {
            return Intent(context, ImageProcessingService::class.java).apply {
                // The cancel only has an effect if this task id is still in activeJobs when the
                // intent arrives.
                action = ACTION_CANCEL_PROCESSING
                putExtra(EXTRA_TASK_ID, taskId)
            }
        }

        // HTTP 5xx errors are the ones the poller retries on
        private fun isServerError(error: ProcessingError): Boolean =
            error is ProcessingError.Http && error.code in 500..599
    }

    /**
     * Divisor returned by getMaxSize; processBitmap divides a bitmap's byteCount by it, e.g.
     * 2,048,000 / 1024.0 = 2000.0.
     */
    private val maxSize = 1024.0

    // Lazily injected dependencies
    private val pedestalLazy: Lazy<DeepfakeDetectionRepository> = inject()
    /**
     * The tracker is resolved under eventTrackerQualifier(), so a qualified binding is used rather
     * than an unqualified EventTracker.
     */
    private val processorLazy: Lazy<EventTracker> = inject(eventTrackerQualifier())

    private val repository: DeepfakeDetectionRepository
        get() = pedestalLazy.value

    private val eventTracker: EventTracker
        get() = processorLazy.value

    // Lifecycle-scoped coroutines for background processing
    private val serviceJob = SupervisorJob()
    /**
     * Task, progress-reporter and cleanup coroutines all run on Dispatchers.IO under one
     * SupervisorJob, so a failing child does not cancel its siblings, while cancelling serviceJob
     * ends them all.
     */
    private val scope = CoroutineScope(Dispatchers.IO + serviceJob)

    // Track active jobs, cancellation flags, and active count
    private val activeJobs = ConcurrentHashMap<String, Job>()
    /**
     * Incremented once per startTask and decremented in onTaskFinished and cancelAndJoinTask; the
     * stop checks treat zero or below as idle.
     */
    private val activeCount = AtomicInteger(0)
    /**
     * Set to false on start and true by a cancel intent; read by the encoder's cancel predicate
     * and by the cancellation branch in launchTask.
     */
    private val cancelFlags = ConcurrentHashMap<String, Boolean>()

    /**
     * Only reportProgressUpdates calls this, passing the current progress and the last reported
     * value. It returns true when progress is more than 10 above the last value or exactly 100,
     * e.g. with last=30, 40 gives false and 41 gives true.
     */
    private fun isRetryLimitReached(currentAttempt: Int, maxRetries: Int): Boolean =
        currentAttempt > maxRetries + 10 || currentAttempt == 100

    /**
     * The service is start-only: binding returns no IBinder.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { handleIntentAsync(it, startId) }
        // Null intents are skipped above. START_NOT_STICKY tells the system not to recreate the
        // service just to hand it a null intent after it is killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // runBlocking holds the thread calling onDestroy until every coroutine under serviceJob
        // has finished cancelling.
        runBlocking { cancelAllAndJoin() }
        super.onDestroy()
    }

    private fun handleIntentAsync(intent: Intent, startId: Int) {
        // Remote and local requests are validated and launched on the calling thread. The cancel
        // branch needs a coroutine because cancelTask suspends while joining the task's job.
        when (intent.action) {

            ACTION_PROCESS_REMOTE_IMAGE -> processRemoteImage(intent, startId)
            ACTION_CANCEL_PROCESSING -> {
                scope.launch { handleCancelIntent(intent, startId) }
            }

            ACTION_PROCESS_LOCAL_IMAGE -> {
                processLocalImage(intent, startId)
            }
            else -> {
                // Unknown actions start nothing and only run the idle check.
                stopIfNoActiveTasks(startId)
            }
        }
    }

    private fun processLocalImage(
        intent: Intent,
        startId: Int
    ) {
        // Extract task id and bitmap id
        val taskId = intent.getStringExtra(EXTRA_TASK_ID)
        // Every validation failure runs the idle check before returning, so a bad intent sent to
        // an otherwise idle service stops it.
        if (isBlankTaskId(taskId, startId)) return
        val bitmapId = intent.getStringExtra(EXTRA_BITMAP_ID)
        if (bitmapId.isNullOrEmpty()) {
            stopIfNoActiveTasks(startId)
            return
        }
        // Retrieve bitmap from cache
        val bitmap = bitmapCache.remove(bitmapId)?.get()
        // remove() drops the entry whether or not the bitmap survived, so each bitmap id works
        // once; a repeated intent with the same id sees null.
        if (isBitmapMissing(bitmap, startId)) return
        // taskId and bitmap are non-null here because the checks above returned early otherwise.
        startTask(taskId!!, startId) {
            processImage(ImageSource.BitmapSource(bitmap!!), ScanRequest(taskId))
        }
    }

    private fun processRemoteImage(
        intent: Intent,
        startId: Int
    ) {
        // Extract URL and task id
        val urlString = intent.getStringExtra(EXTRA_URL)
        val taskId = intent.getStringExtra(EXTRA_TASK_ID)
        if (isBlankTaskId(taskId, startId)) return
        // parseUrl returns null for a missing or malformed URL and has already run the idle check.
        val url = parseUrl(urlString, startId) ?: return
        startTask(taskId!!, startId) {
            processImage(ImageSource.UrlSource(url), ScanRequest(taskId))
        }
    }

    /**
     * The count is raised before launching so that onTaskFinished's decrement always has a
     * matching increment. Registering before watchCompletion matters: if the job is already done,
     * invokeOnCompletion runs the handler at once and removes the entry registered just before. A
     * second start with a task id still running overwrites its entry and flag, and the earlier job
     * keeps running unregistered.
     */
    private fun startTask(taskId: String, startId: Int, block: suspend () -> Unit) {
        cancelFlags[taskId] = false
        activeCount.incrementAndGet()
        val job = launchTask(taskId, block)
        registerJob(taskId, job)
        watchCompletion(taskId, job, startId)
    }

    private suspend fun handleCancelIntent(intent: Intent, startId: Int) {
        val taskId = intent.getStringExtra(EXTRA_TASK_ID)
        // Only registered tasks are cancelled; unknown or finished ids fall through to the idle
        // check.
        if (!taskId.isNullOrEmpty() && hasActiveJob(taskId)) {
            cancelTask(taskId)
        }
        stopIfNoActiveTasks(startId)
    }

    /**
     * The flag is set before the job is cancelled so that launchTask's catch and the encoder's
     * predicate both see it. The repository is told only after the local job has fully stopped,
     * and the status entry is cleared afterwards in a separate coroutine.
     */
    private suspend fun cancelTask(taskId: String) {
        eventTracker.track(DeepfakeEvent.ScanCancelled())
        markTaskCancelled(taskId)
        cancelAndJoinTask(taskId)
        repository.cancelTask(taskId)
        scheduleStatusCleanup(taskId)
    }

    private fun scheduleStatusCleanup(taskId: String) {
        scope.launch { completeTask(taskId) }
    }

    private suspend fun cancelAndJoinTask(taskId: String) {
        // cancelAndJoin suspends until the task coroutine and its children, including a poller
        // scoped to its Job, have finished.
        activeJobs.remove(taskId)?.cancelAndJoin()
        if (activeCount.decrementAndGet() <= 0) stopSelf()
    }

    private suspend fun cancelAllAndJoin() {
        // Cancelling the SupervisorJob ends every coroutine in scope, and coroutines launched
        // there afterwards are cancelled at once. bitmapCache belongs to the companion, so bitmaps
        // for intents not yet delivered are dropped too.
        serviceJob.cancelAndJoin()
        activeJobs.clear()
        cancelFlags.clear()
        bitmapCache.clear()
    }

    // Cancellation flag and active-job registry utilities
    private fun isTaskCancelled(taskId: String): Boolean = cancelFlags[taskId] == true
    private fun markTaskCancelled(taskId: String) { cancelFlags[taskId] = true }
    private fun hasActiveJob(taskId: String): Boolean = activeJobs.containsKey(taskId)

    /**
     * A CancellationException is rethrown so the job ends as cancelled; a Cancelled status is
     * published first only if cancelFlags marks the task as cancelled on request. Any other
     * exception becomes a Failure status, and the job then completes normally.
     */
    private fun launchTask(taskId: String, block: suspend () -> Unit): Job =
        scope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                if (isTaskCancelled(taskId)) failCancelledPolling(taskId)
                throw e
            } catch (e: Exception) {
                reportProcessingError(taskId, e)
            }
        }

    private fun registerJob(taskId: String, job: Job) {
        activeJobs[taskId] = job
    }

    // Ensure cleanup after completion
    private fun watchCompletion(taskId: String, job: Job, startId: Int) {
        // The handler runs on whichever thread completes the job, whether it ended normally,
        // failed or was cancelled.
        job.invokeOnCompletion { onTaskFinished(taskId, startId) }
    }

    /**
     * Removes the registry entry, the flag and the published status, so the last status a task
     * published is cleared here. Then the count drops and the idle check may stop the service.
     */
    private fun onTaskFinished(taskId: String, startId: Int) {
        activeJobs.remove(taskId)
        cancelFlags.remove(taskId)
        completeTask(taskId)
        activeCount.decrementAndGet()
        stopIfNoActiveTasks(startId)
    }

    // Drops the published status of a task
    private fun completeTask(taskId: String) {
        TaskStatusStore.clear(taskId)
    }

    // Status reporter helpers
    private fun reportPending(taskId: String) {
        // Loading is the first status a task publishes, from processImage before any network call.
        TaskStatusStore.publish(taskId, TaskResult.Loading())
    }

    private fun reportProgress(progress: Int, taskId: String, sdkStatus: ScanRequest) {
        val status = ScanStatus(sdkStatus, ScanProgress.Running(progress.toFloat()))
        TaskStatusStore.publish(taskId, TaskResult.Success(status))
    }

    private fun reportFailure(taskId: String, error: Throwable) {
        // Publishes a fixed generic message, then clears the entry through completeTask.
        val status = TaskResult.Failure(ProcessingError.Generic("Unknown error."))
        TaskStatusStore.publish(taskId, status)
        completeTask(taskId)
    }

    // Failure path in catch blocks: report the error to the status store
    private fun reportProcessingError(taskId: String, error: Throwable) {
        // Unlike reportFailure, this includes the exception's message; a null message appears as
        // "null" through the string template.
        val status = TaskResult.Failure(ProcessingError.Generic("Failed to process image: ${error.message}"))
        TaskStatusStore.publish(taskId, status)
    }

    private fun reportTaskFailure(taskId: String, error: ProcessingError?) {
        // A null error falls back to the generic message.
        val status = TaskResult.Failure(error ?: ProcessingError.Generic("Unknown error."))
        TaskStatusStore.publish(taskId, status)
    }

    private fun reportCancelled(result: TaskResult.Cancelled, taskId: String) {
        // Only the message is carried over, and the entry is cleared right after publishing.
        TaskStatusStore.publish(taskId, TaskResult.Cancelled(result.message))
        completeTask(taskId)
    }

    private fun reportApiFailure(failure: TaskResult.Failure<ApiError>, taskId: String) {
        // The ApiError is converted with toProcessingError before publishing, and the entry is
        // cleared afterwards.
        TaskStatusStore.publish(taskId, TaskResult.Failure(toProcessingError(failure.error)))
        completeTask(taskId)
    }

    private fun publishIfSuccess(result: TaskResult<ScanStatus, ProcessingError>, taskId: String) {
        // Failure, Cancelled and Loading poller states are not forwarded to the store by this
        // method.
        if (result is TaskResult.Success) {
            TaskStatusStore.publish(taskId, result)
        }
    }

    private fun isBitmapMissing(bitmap: Bitmap?, startId: Int): Boolean {
        if (bitmap == null) {
            stopIfNoActiveTasks(startId)
            return true
        }
        return false
    }

    private fun stopIfNoActiveTasks(startId: Int) {
        // startId is not read: stopSelf() is decided only by activeCount, whatever start request
        // came last.
        if (activeCount.get() <= 0) stopSelf()
    }

    private fun isBlankTaskId(taskId: String?, startId: Int): Boolean {
        // Both null and "" count as blank; whitespace-only ids pass.
        if (taskId.isNullOrEmpty()) {
            stopIfNoActiveTasks(startId)
            return true
        }
        return false
    }

    private fun parseUrl(urlString: String?, startId: Int): URL? {
        if (urlString.isNullOrEmpty()) {
            stopIfNoActiveTasks(startId)
            return null
        }
        // An exception from URL construction yields null after the idle check.
        return runCatching { URL(urlString) }.getOrElse {
            stopIfNoActiveTasks(startId)
            null
        }
    }

    private fun failCancelledPolling(taskId: String) {
        // Published from launchTask when a task cancelled on request sees its
        // CancellationException; cancelTask's scheduled cleanup later clears the store.
        val status = TaskResult.Cancelled("Polling was cancelled by external request")
        TaskStatusStore.publish(taskId, status)
    }

    private suspend fun processImage(source: ImageSource, request: ScanRequest) {
        val taskId = request.taskId
        // runCatching covers the pending report, submission, result handling and polling.
        val outcome = runCatching {
            reportPending(taskId)
            handleSubmitResult(submitImage(source, request), request)
        }
        val error = outcome.exceptionOrNull() ?: return
        // A CancellationException returns without publishing, leaving the status to the
        // cancellation path; any other throwable publishes a generic failure and clears the entry.
        if (error is CancellationException) return
        reportFailure(taskId, error)
    }

    private suspend fun submitImage(
        source: ImageSource,
        request: ScanRequest
    ): TaskResult<ScanResponse, ApiError> =
        when (source) {
            is ImageSource.BitmapSource -> uploadLocalImage(source, request)
            is ImageSource.UrlSource -> submitRemoteImage(source, request)
        }

    private suspend fun uploadLocalImage(
        source: ImageSource.BitmapSource,
        request: ScanRequest
    ): TaskResult<ScanResponse, ApiError> {
        val taskId = request.taskId
        // Progress starts at 0 and is advanced by the encoder. The reporter is launched in the
        // service scope, not under the task's Job, so it is not cancelled with the task; both
        // branches of handleImagePart cancel it explicitly.
        val progress = MutableStateFlow(0)
        val progressJob = launchProgressReporter(progress, request)
        return handleImagePart(prepareImagePart(source.bitmap, progress, taskId), request, progressJob)
    }

    private suspend fun submitRemoteImage(
        source: ImageSource.UrlSource,
        request: ScanRequest
    ): TaskResult<ScanResponse, ApiError> {
        // If the sanitized URL is null or blank, an InvalidUrl failure is returned without
        // contacting the repository.
        val imageUrl = UrlSanitizer.sanitize(source.url)
        if (!imageUrl.isNullOrBlank()) {
            return repository.submitImageUrl(imageUrl, request.taskId)
        }
        return missingUrlResult()
    }

    private fun missingUrlResult(): TaskResult.Failure<ApiError> =
        TaskResult.Failure(ApiError.Client.InvalidUrl())

    /**
     * The lambda lets the encoder read cancelFlags, so a cancel marked before or during encoding
     * is visible to it.
     */
    private fun prepareImagePart(bitmap: Bitmap, progress: MutableStateFlow<Int>, taskId: String): ImagePart =
        encodeImagePart(bitmap, progress) { isTaskCancelled(taskId) }

    private suspend fun handleImagePart(
        part: ImagePart,
        request: ScanRequest,
        progressJob: Job
    ): TaskResult<ScanResponse, ApiError> =
        when (part) {
            is ImagePart.Success -> uploadPreparedImage(part, request, progressJob)
            is ImagePart.Failure -> onImagePartFailed(part, progressJob)
        }

    private suspend fun uploadPreparedImage(
        part: ImagePart.Success,
        request: ScanRequest,
        progressJob: Job
    ): TaskResult<ScanResponse, ApiError> {
        // The reporter keeps publishing during the upload and is stopped only after the repository
        // call returns.
        val result = uploadImage(part.part, request)
        progressJob.cancelAndJoin()
        return result
    }

    private suspend fun onImagePartFailed(part: ImagePart.Failure, progressJob: Job): TaskResult<ScanResponse, ApiError> {
        val error = part.error
        // The reporter is stopped before the encoder's error is converted and returned.
        progressJob.cancelAndJoin()
        return TaskResult.Failure(toApiError(error))
    }

    private suspend fun uploadImage(
        part: MultipartBody.Part,
        request: ScanRequest
    ): TaskResult<ScanResponse, ApiError> =
        try {
            repository.uploadImage(part, request.taskId)
        } catch (e: Exception) {
            // Exceptions from the repository become an Unknown failure, so handleSubmitResult
            // receives a Failure instead of an exception.
            TaskResult.Failure(ApiError.Unknown(e.message ?: "Unknown error."))
        }

    /**
     * Network and Parse keep their detail as a string, where a null detail becomes "null"; every
     * other ProcessingError becomes a generic Unknown.
     */
    private fun toApiError(error: ProcessingError): ApiError =
        when (error) {
            is ProcessingError.Network -> ApiError.Client.Network(error.detail.toString())
            is ProcessingError.Parse -> ApiError.Client.Parse(error.detail.toString())
            else -> ApiError.Unknown("Unknown error.")
        }

    // The image encoder reports its failures as upload errors.
    private fun toApiError(error: UploadError): ApiError =
        when (error) {
            is UploadError.NoConnection -> ApiError.Client.Network(error.message.toString())
            is UploadError.FileTooLarge -> ApiError.FileSizeTooLarge()
            is UploadError.InvalidFile -> ApiError.InvalidImage(error.message)
            is UploadError.UnsupportedFile -> ApiError.UnsupportedFormat(error.message, null)
            is UploadError.Timeout -> ApiError.Timeout()
            else -> ApiError.Unknown(error.message ?: "Unknown error.")
        }

    private fun launchProgressReporter(progress: MutableStateFlow<Int>, request: ScanRequest): Job =
        scope.launch { reportProgressUpdates(progress, request) }

    // Publishes progress only when it advanced by more than 10 points or reached 100
    private suspend fun reportProgressUpdates(progress: StateFlow<Int>, request: ScanRequest) {
        val taskId = request.taskId
        // Starting from 0, the first report needs a value above 10 or exactly 100. For example 5
        // is skipped, 11 is reported, 15 is skipped (not above 21) and 22 is reported. Collecting
        // a StateFlow never completes, so this runs until the job is cancelled.
        var lastReported = 0
        progress.collect { value ->
            if (isRetryLimitReached(value, lastReported)) {
                lastReported = value
                reportProgress(value, taskId, request)
            }
        }
    }

    private suspend fun handleSubmitResult(result: TaskResult<ScanResponse, ApiError>, request: ScanRequest) {
        val taskId = request.taskId
        // A Loading result publishes nothing, and the task ends with only its pending status.
        when (result) {
            is TaskResult.Success -> onSubmitted(result.data, request)
            is TaskResult.Failure -> reportApiFailure(result, taskId)
            is TaskResult.Loading -> Unit
            is TaskResult.Cancelled -> reportCancelled(result, taskId)
        }
    }

    private suspend fun onSubmitted(response: ScanResponse, request: ScanRequest) {
        val taskId = request.taskId
        val status = toScanStatus(response)
        // The submit response is published as a status immediately, before any polling.
        TaskStatusStore.publish(taskId, TaskResult.Success(status))
        continueWithState(response.status, request)
    }

    private suspend fun continueWithState(state: ScanState, request: ScanRequest) {
        when (state) {
            // Pending and in-progress submissions are polled; completed or cancelled ones end the
            // task here.
            ScanState.IN_PROGRESS, ScanState.PENDING -> pollTaskStatus(request)
            ScanState.COMPLETED, ScanState.CANCELLED -> Unit
        }
    }

    private suspend fun pollTaskStatus(request: ScanRequest) {
        val taskId = request.taskId
        // The poller is bound to the task's registered Job, so cancelling the task also cancels
        // polling. If the id is not registered, polling is skipped and the task ends after its
        // first status.
        val job = activeJobs[taskId] ?: return
        val poller = RetryingPoller<ScanStatus, ProcessingError>(CoroutineScope(job)) { isServerError(it) }
        poller.poll { fetchTaskStatus(request) }
        awaitPollingEnd(poller, taskId)
    }

    private suspend fun fetchTaskStatus(request: ScanRequest): TaskResult<ScanStatus, ProcessingError> {
        val result = repository.getTaskStatus(request.taskId)
        return mapStatusResult(result, request)
    }

    private fun mapStatusResult(
        result: TaskResult<ScanResponse, ApiError>,
        request: ScanRequest
    ): TaskResult<ScanStatus, ProcessingError> =
        when (result) {
            is TaskResult.Success -> TaskResult.Success(toScanStatus(result.data))
            is TaskResult.Failure -> TaskResult.Failure(toProcessingError(result.error))
            is TaskResult.Cancelled -> TaskResult.Cancelled(result.message)
            is TaskResult.Loading -> TaskResult.Loading()
        }

    private suspend fun awaitPollingEnd(poller: Poller<ScanStatus, ProcessingError>, taskId: String) {
        // map applies the side effects to each state in turn, and first suspends until a state
        // reports isFinished, which ends collection. E.g. Running(40) is published, then Completed
        // is published and stop(SUCCESS) is requested.
        poller.state
            .map { state ->
                val result = state.result
                publishIfSuccess(result, taskId)
                stopPollingIfFinished(result, poller)
                state
            }
            .first { it.isFinished }
    }

    private suspend fun stopPollingIfFinished(
        result: TaskResult<ScanStatus, ProcessingError>,
        poller: Poller<ScanStatus, ProcessingError>
    ) {
        // Only successful results can stop polling, based on their progress: Completed stops with
        // SUCCESS and Cancelled with CANCELLED, while Pending and Running keep polling. Errors are
        // left to the poller.
        if (result !is TaskResult.Success) return
        when (result.data.progress) {
            is ScanProgress.Completed -> poller.stop(PollStopReason.SUCCESS)
            is ScanProgress.Cancelled -> poller.stop(PollStopReason.CANCELLED)
            is ScanProgress.Pending, is ScanProgress.Running -> Unit
        }
    }

    // Members of the URL-driven processing path

    private val pedestalClient: PedestalClient by inject(named<ImageProcessingService>())
    /**
     * The client is looked up under a qualifier named for this class.
     */
    private val stateStore: ProcessingStateStore by inject()


    /**
     * Bypasses startTask: the job is not registered or counted and has no completion hook, so
     * cancel intents and the idle check never see it. Its failures still reach TaskStatusStore
     * through launchTask.
     */
    fun processImage(url: URL, taskId: String) {
        launchTask(taskId) {
            val source = ImageSource.UrlSource(url)
            stateStore.update(ProcessingState.Started())
            process(source, ProcessingRequest(taskId))
        }
    }

    /**
     * Publishes an error event and removes the stored state without cancelling any coroutine, so a
     * running process() continues.
     */
    fun cancelProcessing(taskId: String) {
        scope.launch {
            ProcessingResults.publish(taskId, DeviceAdminEvents.Error("Processing cancelled by user request"))
            finishTask(taskId)
        }
    }

    private suspend fun process(source: ImageSource, request: ProcessingRequest) {
        // The returned context's status flow drives the rest of this path.
        val context = pedestalClient.submit(source, request)
        awaitCompletion(context.status, context, request.taskId)
    }

    // Suspends until the task reaches a final status
    private suspend fun awaitCompletion(
        statusFlow: Flow<ProcessingStatus>,
        context: ProcessingContext,
        taskId: String
    ) {
        // Each status maps to whether it is terminal, and first { it } stops collecting at the
        // first true. Because map is sequential, an InProgress status suspends here until its
        // progress flow completes before the next status is read.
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
                    // as? yields null for any result that is not a Success carrying a
                    // DetectionResult, and complete then receives null.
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

    private suspend fun handleProgress(event: DeviceAdminEvents<*, *>, context: ProcessingContext) {
        trackProgress(context.progressOf(event), context.taskId, context.request)
    }

    private suspend fun trackProgress(progressFlow: Flow<Int>, taskId: String, request: ProcessingRequest) {
        // No progress has been reported yet
        var lastProgress = -1
        // Only strictly rising values are reported: 0, 5, 5, 3, 10 reports 0, 5 and 10. Because
        // the start is -1, an initial 0 is reported.
        progressFlow.collect { progress ->
            if (shouldReportProgress(progress, lastProgress)) {
                reportProgress(progress, taskId, request)
                lastProgress = progress
            }
        }
    }

    private fun shouldReportProgress(progress: Int, lastProgress: Int): Boolean {
        return progress > lastProgress
    }

    private fun reportProgress(progress: Int, taskId: String, request: ProcessingRequest) {
        // This overload is chosen by the ProcessingRequest type and writes to stateStore, not
        // TaskStatusStore.
        stateStore.reportProgress(taskId, request, progress)
    }

    private fun handleError(event: DeviceAdminEvents<*, *>, taskId: String) {
        // The failure event is published unchanged.
        ProcessingResults.publish(taskId, event)
    }

    private fun handleSuccess(taskId: String, result: DetectionResult?) {
        stateStore.complete(taskId, result)
    }

    private fun handleCancelled(taskId: String) {
        finishTask(taskId)
    }

    private fun handleFailure(taskId: String, error: Throwable) {
        // A null message becomes an empty string.
        ProcessingResults.publish(taskId, DeviceAdminEvents.Error(error.message.orEmpty()))
    }

    private fun finishTask(taskId: String) {
        // Shared by the cancelled-status handler and cancelProcessing.
        stateStore.remove(taskId)
    }

    fun getMaxSize(): Double = maxSize

    // Runs the input of an interrupt as a new task named by the interrupt's text.
    fun dispatchInterruptFor(handler: InterruptHandler, message: InterruptMessage) {
        // The interrupt's text becomes the task id, and empty text is ignored. startId 0 is passed
        // because no start request exists; stopIfNoActiveTasks never reads it.
        when (handler) {
            is InterruptHandler.BitmapReceiver -> {
                val taskId = message.text
                if (taskId.isEmpty()) return
                startTask(taskId, 0) {
                    processImage(ImageSource.BitmapSource(handler.bitmap), ScanRequest(taskId))
                }
            }
        }
    }

    /**
     * Gives processBitmap, which lives outside the class, access to the qualified client.
     */
    internal fun getPedestalClientFor(): PedestalClient = pedestalClient
}

/**
 * bitmap!! throws NullPointerException for null before anything is enqueued. Otherwise an Update
 * carrying byteCount / getMaxSize() is enqueued, e.g. 4,194,304 / 1024.0 = 4096.0, and the bitmap
 * is dispatched as a task keyed by text. Empty text still enqueues the update, but the dispatch is
 * ignored.
 */
private suspend fun processBitmap(bitmap: Bitmap?, service: ImageProcessingService, text: String) {
    val interruptBitmap = InterruptHandler.BitmapReceiver(bitmap!!)
    service.getPedestalClientFor()
        .enqueue(ProgressInfo.Update(null, bitmap.byteCount / service.getMaxSize(), 1))
    service.dispatchInterruptFor(interruptBitmap, InterruptMessage(text))
}
