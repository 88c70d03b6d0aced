/*
 * Schedules and runs a daily WorkManager job that prunes stored SMS metadata. The companion's
 * schedule method works out the delay until the next local midnight. It then enqueues a unique
 * periodic request named by METADATA_CLEANUP_WORKER_TAG, so repeated calls refresh one job instead
 * of stacking copies. When the job runs, doWork reads a retention value and the stored SMS details
 * from the Koin-provided SmsProtectionStore. It passes both to deleteOlderThan and maps the
 * outcome to a WorkManager Result.
 */
package com.telteno.ucf.smsprotection.internal.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.telteno.ucf.logging.AppLog
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.smsprotection.api.SmsProtectionStore
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class SmsMetadataCleanupWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        const val METADATA_CLEANUP_WORKER_TAG = "SMS_METADATA_CLEANUP_WORKER_TAG"
        private const val REPEAT_INTERVAL_DAYS = 1L
        private const val FLEX_INTERVAL_HOURS = 1L
        private const val LOG_TAG = "ScamMessageCleanupWorker"

        /**
         * Schedule scam message cleanup worker to run daily
         */
        fun schedule(context: Context) {
            val workManager = WorkManager.getInstance(context)

            // Schedule to start at midnight
            val currentDateTime = ZonedDateTime.now(ZoneId.systemDefault())
            // At 23:30 local time the date moves to tomorrow, giving a 30-minute delay. Only at
            // exactly 00:00:00 does isAfter return false, which keeps today's midnight and a zero
            // delay.
            val tomorrow = currentDateTime.toLocalDate().plusDays(
                if (currentDateTime.toLocalTime().isAfter(LocalTime.MIDNIGHT)) 1 else 0
            )

            val midnightTomorrow = tomorrow.atStartOfDay(ZoneId.systemDefault())
            // This is whole milliseconds from now to that midnight. The first run waits this long,
            // and later runs repeat daily, each inside the final hour of its period because of the
            // one-hour flex.
            val initialDelay = Duration.between(currentDateTime, midnightTomorrow).toMillis()

            // Periodic request
            val cleanupRequest = PeriodicWorkRequestBuilder<SmsMetadataCleanupWorker>(
                REPEAT_INTERVAL_DAYS,
                TimeUnit.DAYS,
                FLEX_INTERVAL_HOURS,
                TimeUnit.HOURS
            ).setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
             .addTag(METADATA_CLEANUP_WORKER_TAG)
             .build()

            // The unique work name equals the tag value. UPDATE keeps the existing work under that
            // name and applies this request's settings to it, so calling schedule again does not
            // add a second daily job.
            workManager.enqueueUniquePeriodicWork(
                METADATA_CLEANUP_WORKER_TAG,
                ExistingPeriodicWorkPolicy.UPDATE,
                cleanupRequest
            )
        }
    }

    /**
     * This is resolved lazily from Koin on first access, which happens inside doWork on the IO
     * dispatcher.
     */
    private val smsProtectionStore: SmsProtectionStore by KoinJavaComponent.inject<SmsProtectionStore>(SmsProtectionStore::class.java)

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                // The retention value is passed unchanged as the threshold argument of
                // deleteOlderThan.
                val thresholdTimestamp = smsProtectionStore.getMetadataRetentionDays()
                val oldMessages = smsProtectionStore.getSmsDetails()

                // Null or empty details end the run as success without calling the delete.
                if (oldMessages.isNullOrEmpty()) {
                    return@withContext Result.success()
                }

                // Delete old messages
                val deletedCount = (smsProtectionStore.deleteOlderThan(
                    thresholdTimestamp,
                    oldMessages
                ) as? OperationResult.Success)?.value

                // A non-Success OperationResult and a Success carrying a null value both reach
                // this branch and fail the run.
                if (deletedCount == null) {
                    AppLog.error(LOG_TAG, "Cleanup worker: Failed to delete old scam messages")
                    return@withContext Result.failure()
                }

                return@withContext Result.success()

            } catch (e: Exception) {
                // Any exception from the store, including one from the Koin lookup, yields failure
                // without logging.
                return@withContext Result.failure()
            }
        }
    }
}
