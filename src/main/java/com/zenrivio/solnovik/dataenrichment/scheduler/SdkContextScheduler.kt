/*
 * Runs as a WorkManager worker that first initializes AnalyticsContext with the API keys, then
 * refreshes the data items named in its "dataItems" input. It looks up the rules for those names
 * and passes the names and rules to DataEnricher for validation and update. A failed init or any
 * exception ends the run as a failure, without a retry.
 */
package com.zenrivio.solnovik.dataenrichment.scheduler

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.data.DataItemsUtils
import com.zenrivio.solnovik.dataenrichment.DataEnricher
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

internal class SdkContextScheduler(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        val TAG = SdkContextScheduler::class.java.simpleName
        const val isPeriodic = true
    }

    override fun doWork(): Result {
        return try {
            AnalyticsLogging.d(TAG, "inside scheduler")

            // Initialization runs on every execution, so this worker can start in a process where
            // nothing has set up AnalyticsContext yet.
            if (!AnalyticsContext.getInstance()
                    .initialize(context, AnalyticsContext.getInstance().getApiKeys(context))
            ) {
                AnalyticsLogging.e(TAG, "Init from worker failed.Exiting Task.")
                return Result.failure()
            }

            val dataItemsOfTypeSdk = ArrayList<String>()
            // When the input has no "dataItems" array, the list stays empty and the enricher is
            // still called with no items.
            getInputData().getStringArray("dataItems")?.forEach {
                dataItemsOfTypeSdk.add(it)
            }
            val dataItems = DataItemsUtils.getRulesOfDataItems(dataItemsOfTypeSdk)
            val dataEnricher = DataEnricher()
            dataEnricher.validateAndUpdateContextOnChange(dataItemsOfTypeSdk, dataItems)
            Result.success()
        } catch (t: Exception) {
            // Exceptions from rule lookup or enrichment are swallowed here and reported only as a
            // failure result.
            Result.failure()
        }
    }
}
