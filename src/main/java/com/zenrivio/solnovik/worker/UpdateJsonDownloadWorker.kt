/*
 * Runs as a WorkManager job that reads the stored API keys, initializes the analytics singleton
 * with them, and then asks the JSON download manager to refresh from the background.
 */
package com.zenrivio.solnovik.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.api.InitializationException
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.network.JsonDownloadManager

/**
 * Background worker that initializes analytics and refreshes the downloaded JSON data
 */
class UpdateJsonDownloadWorker(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {



    @Throws(InitializationException::class)
    override fun doWork(): Result {
        AnalyticsLogging.d(TAG, "UpdateJsonDownloadWorker - BG Work Started")
        // The keys are read and initialization runs on every execution, before the download call
        // below.
        val _apiKey = AnalyticsContext.instance.getApiKeys(context)
        AnalyticsContext.instance.initialize(context, _apiKey)
        JsonDownloadManager.getInstance(context).initializeFromBG()
        // Success is reported whenever the three calls return without throwing, and this method
        // never returns a retry or failure result.
        return Result.success()
    }


    companion object{
        const val isPeriodic = true
        val TAG = "UpdateJsonDownloadWorker"

    }


}
