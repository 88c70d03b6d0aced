/*
 * Runs a daily background job that reads the retention period from the setting store, passes it to
 * the message store's query for scam messages older than that, and turns the first Result the
 * query emits into the WorkManager result. The companion's schedule enqueues a single unique
 * periodic request named by CLEANUP_WORKER_TAG, with its first run delayed to the next local
 * midnight. Both stores come lazily from Koin, which must be started before doWork runs.
 */
package com.telteno.ucf.instantmessageprotection.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.telteno.ucf.instantmessageprotection.domain.store.InstantMessageSettingStore
import com.telteno.ucf.instantmessageprotection.domain.store.InstantMessageStore
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class ScamMessageCleanupWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Resolved on first access, which keeps the constructor to the two arguments the default
     * worker factory supplies.
     */
    private val instantMessageSettingStore: InstantMessageSettingStore by KoinJavaComponent.inject(InstantMessageSettingStore::class.java)
    private val instantMessageStore: InstantMessageStore by KoinJavaComponent.inject(InstantMessageStore::class.java)

    override suspend fun doWork(): Result {
        // Any exception from the stores is caught below and becomes failure, which WorkManager
        // does not retry; the periodic job still runs again in its next period.
        return withContext(Dispatchers.IO) {
            try {
                val retentionDays = instantMessageSettingStore.getRetentionDays()
                val scamMessagesFlow = instantMessageStore.getScamMessagesOlderThan(retentionDays)
                val cleanupResult = scamMessagesFlow.first()
                if (cleanupResult.isSuccess) {
                    cleanupResult.getOrDefault(0)
                    Result.success()
                } else {
                    cleanupResult.exceptionOrNull()
                    Result.failure()
                }
            } catch (e: Exception) {
                e.message
                Result.failure()
            }
        }
    }

    companion object {

        const val CLEANUP_WORKER_TAG = "SCAM_MESSAGE_CLEANUP_WORKER_TAG"

        private const val LOG_TAG = "ScamMessageCleanupWorker"

        private const val REPEAT_INTERVAL_DAYS = 1L

        private const val FLEX_INTERVAL_HOURS = 1L

        fun schedule(context: Context) {

            val workManager = WorkManager.getInstance(context)

            val currentDateTime = ZonedDateTime.now(ZoneId.systemDefault())
            // isAfter(MIDNIGHT) is false only at exactly 00:00:00, which gives a zero delay; at
            // any other time the target is tomorrow's start, so 22:30 gives a delay of 1 h 30 min.
            val midnightTomorrow = (if (currentDateTime.toLocalTime()
                    .isAfter(LocalTime.MIDNIGHT)
            ) currentDateTime.toLocalDate()
                .plusDays(1) else currentDateTime.toLocalDate()).atStartOfDay(ZoneId.systemDefault())

            val secondsToMidnight = Duration.between(currentDateTime, midnightTomorrow)

            val request =
                PeriodicWorkRequest.Builder(
                    ScamMessageCleanupWorker::class.java,
                    REPEAT_INTERVAL_DAYS, TimeUnit.DAYS,
                    FLEX_INTERVAL_HOURS, TimeUnit.HOURS
                )
                    .setInitialDelay(secondsToMidnight.toMillis(), TimeUnit.MILLISECONDS)
                    .addTag(CLEANUP_WORKER_TAG)
                    .build()

            // UPDATE replaces any request already enqueued under this name instead of adding a
            // second one.
            workManager.enqueueUniquePeriodicWork(
                CLEANUP_WORKER_TAG, ExistingPeriodicWorkPolicy.UPDATE, request
            )
        }
    }
}
