/*
 * Runs as a WorkManager worker that fetches a geo ID through GeoIdUseCase and, when one comes
 * back, stores it in SDKContextCollector.geoId and has DataEnricher validate and update the
 * context for the "device_geo_id" item using that item's rules. It needs AnalyticsContext to be
 * initialized already, because it never initializes it itself, and it asks for a retry if it is
 * not. A null geo ID is only logged. Any exception ends the run as a failure.
 */
package com.zenrivio.solnovik.dataenrichment.scheduler

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.data.DataItemsUtils
import com.zenrivio.solnovik.dataenrichment.DataEnricher
import com.zenrivio.solnovik.dataenrichment.SDKContextCollector
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.network.usecase.GeoIdUseCase

internal class GeoIDScheduler(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        val TAG = GeoIDScheduler::class.java.simpleName
        const val isPeriodic = true
    }

    override fun doWork(): Result {
        return try {
            AnalyticsLogging.d(TAG, "entering dowork")

            // Unlike SdkContextScheduler, this worker does not call initialize, so the run returns
            // retry and WorkManager will schedule another attempt.
            if (!AnalyticsContext.getInstance().isInitialized) {
                AnalyticsLogging.e(TAG, "Init from worker failed.Exiting Task.")

                return Result.retry()
            }
            AnalyticsLogging.d(TAG, "inside scheduler")

            val geoId: String? = GeoIdUseCase().execute()

            // A null ID goes to onFailure, which logs the failure. Both branches then fall through
            // to the success result below.
            geoId.run {
                if (geoId != null) {
                    onSuccess(geoId)
                } else {
                    onFailure()
                }
            }

            AnalyticsLogging.d(TAG, " success")

            Result.success()

        } catch (t: Exception) {
            // Any Exception, whether from GeoIdUseCase or DataEnricher, ends as a failure, so
            // WorkManager will not retry this run.
            Result.failure()
        }
    }

    private fun onFailure(): Result {
        AnalyticsLogging.d(TAG, "scheduler failed to connect, retrying...")

        return Result.retry()
    }

    private fun onSuccess(geoId: String) {
        // The rules, the dataset entry and the logged key all use the same "device_geo_id" name,
        // so they must stay in step.
        val dataItem = DataItemsUtils.getDataItemRules("device_geo_id")

        SDKContextCollector.geoId = geoId

        AnalyticsLogging.d(TAG, "inside onSuccess, new geo id: $geoId")
        val dataSource = ArrayList<String>()
        dataSource.add("device_geo_id")

        // update the SDK geo ID
        val dataEnricher = DataEnricher()
        dataEnricher.validateAndUpdateContextOnChange(dataset = dataSource, rules = dataItem)
    }

}
