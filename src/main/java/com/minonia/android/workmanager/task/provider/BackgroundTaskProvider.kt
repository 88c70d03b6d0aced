package com.minonia.android.workmanager.task.provider

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.minonia.android.workmanager.worker.CloudDelegatingWorker
import com.minonia.mobilecomponents.android.common.backgroundtask.BackgroundTaskCompletion
import com.minonia.mobilecomponents.android.common.backgroundtask.BackgroundTaskProvidable
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The BackgroundTaskProvider is used for registering time-consuming background work.
 *
 * The provider uses the WorkManager from Jetpack to enqueue the needed work request and submit it
 * for execution. The Worker used by the WorkManager is the [CloudDelegatingWorker].
 */
@Singleton
class BackgroundTaskProvider @Inject constructor(private val context: Context): BackgroundTaskProvidable {

    /**
     * The task identifier is a String used to identify the task.
     * This use of this identifier depends on the use case of the client.
     */
    override fun registerProcessingClass(taskIdentifier: String, workerTaskClassName: String, completion: BackgroundTaskCompletion) {

        // Data being passed to the WorkManager so the CloudDelegatingWorker knows which WorkerTask to execute.
        val inputData = Data.Builder().putString(CloudDelegatingWorker.WORKER_TASK_CLASS_NAME, workerTaskClassName).build()

        // This request is not expedited, unlike the refresh registration, so it runs under normal
        // scheduling constraints.
        val workRequest = OneTimeWorkRequest.Builder(CloudDelegatingWorker::class.java).setInputData(inputData).build()

        // Use the WorkManager from Jetpack to enqueue the work.
        getWorkManagerInstance(context).enqueueUniqueWork(taskIdentifier, ExistingWorkPolicy.REPLACE, workRequest)
    }

    /**
     * The task identifier is a String used to identify the task.
     * This use of this identifier depends on the use case of the client.
     */
    override fun registerRefreshClass(taskIdentifier: String, workerTaskClassName: String, completion: BackgroundTaskCompletion) {

        // Data being passed to the WorkManager so the CloudDelegatingWorker knows which WorkerTask to execute.
        val inputData = Data.Builder().putString(CloudDelegatingWorker.WORKER_TASK_CLASS_NAME, workerTaskClassName).build()

        // Request expedited execution, falling back to a regular request when out of quota.
        val workRequest =
            OneTimeWorkRequest.Builder(CloudDelegatingWorker::class.java).setInputData(inputData)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()

        // Use the WorkManager from Jetpack to enqueue the work.
        getWorkManagerInstance(context).enqueueUniqueWork(taskIdentifier, ExistingWorkPolicy.REPLACE, workRequest)
    }

    /**
     * Cancels whatever work is currently enqueued under this identifier; with no such work the
     * call has no effect.
     */
    override fun cancel(taskIdentifier: String) {
        getWorkManagerInstance(context).cancelUniqueWork(taskIdentifier)
    }

    /**
     * Get WorkManager instance
     */
    @ExcludeNotGeneratedFromCodeCoverage
    @VisibleForTesting
    fun getWorkManagerInstance(context: Context): WorkManager = WorkManager.getInstance(context)
}
