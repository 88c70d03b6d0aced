/*
 * Schedules a periodic WorkManager job that runs about monthly while a network is connected, and
 * uses it to check and report Protect status. start() enqueues the request only when no work under
 * WORKER_TAG is already scheduled. Each run first injects its dependencies from the application
 * component. It then asks VZProtectCheckManager for a status check while the ledger lacks the
 * "registration_succeeded" state, and otherwise cancels its own scheduled work.
 */
package com.zenrivio.vzwmms.preeula

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.WorkManagerUtils
import com.zenrivio.vzwmms.app.VZWMMSApplication
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 *
 *  This class schedule a job for 1000 working id for vz protect check monthly based
 */
class VZProtectAppActivationCheckWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    private val appContext: Context = context

    @Inject
    lateinit var ledgerManager: LedgerManager

    @Inject
    lateinit var partnerAppStateManager: PartnerAppStateManager

    @Inject
    lateinit var protectCheckManager: VZProtectCheckManager

    companion object {

        private const val TAG = "VZProtect"
        /**
         * As the string "1000", this is the tag added to the request, and it is also the id used
         * to look up and cancel the work.
         */
        private const val WORKER_TAG = 1000
        /**
         * Thirty days in milliseconds: 30 × 24 × 3600 × 1000 = 2592000000.
         */
        private const val MONTHLY_PERIODIC_TIME_INTERVAL = 2592000000L

        private fun isWorkScheduled(context: Context, jobId: Int): Boolean {
            return WorkManagerUtils.checkIfWorkScheduled(context, jobId.toString())
        }

        private fun scheduleWorker(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = PeriodicWorkRequest.Builder(
                VZProtectAppActivationCheckWorker::class.java,
                MONTHLY_PERIODIC_TIME_INTERVAL,
                TimeUnit.MILLISECONDS
            )
                .setConstraints(constraints)
                .setInitialDelay(
                    0L,
                    TimeUnit.MILLISECONDS
                )
                .addTag("" + WORKER_TAG)
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }

        /**
         *
         *  schedule a 1000 working id job for recurrent checks
         */
        fun start(context: Context) {
            // The request is queued with a plain enqueue, so this guard is what keeps repeated
            // start() calls from stacking duplicate periodic jobs.
            if (!isWorkScheduled(context, WORKER_TAG)) {
                scheduleWorker(context)
                McLog.d(
                    TAG,
                    "Periodic worker scheduled VZProtect (JobId = $WORKER_TAG, Period = $MONTHLY_PERIODIC_TIME_INTERVAL)"
                )
            } else {
                McLog.d(
                    TAG,
                    "Job Id $WORKER_TAG is already scheduled"
                )
            }
        }
    }

    private fun cancelWorker() {
        McLog.d(
            TAG,
            "Cancelling worker - ${VZProtectAppActivationCheckWorker::class.simpleName}"
        )
        WorkManagerUtils.cancelScheduledWork(
            appContext,
            WORKER_TAG
        )
    }

    override fun doWork(): Result {
        (appContext as VZWMMSApplication).getVerizonAppComponents().inject(this)

        McLog.d(
            TAG,
            "Started worker : doWork() - ${VZProtectAppActivationCheckWorker::class.simpleName}"
        )
        // Not registered yet: check the protect status, otherwise the periodic check is no longer needed
        if (!ledgerManager.isStatePresent("registration_succeeded")) {
            // Passing false here means report() later publishes "is_activated" as false and sets
            // hit_label_2 to "inactive".
            protectCheckManager.checkStatusAndReport(false)
        }
        else {
            cancelWorker()
        }
        // Success is returned in both branches, whatever the outcome of the Protect check.
        return Result.success()
    }
}
