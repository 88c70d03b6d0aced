/*
 * A periodic worker that, on each run, marks activation as false while storage settings report the
 * provider service as not installed, and otherwise cancels its own job. Work starts only through
 * schedule(), which skips scheduling when a job is already found under the same id, so repeated
 * calls do not stack duplicates.
 */
package com.zenrivio.verizon.preeula

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zenrivio.commandService.BaseWSWorker
import com.zenrivio.utils.JobScheduler
import com.zenrivio.verizon.log.VerizonLog
import com.zenrivio.wsstorage.StorageSettings

class VZProtectAppActivationCheckWorker(private val context: Context, workerParameters: WorkerParameters)
    : BaseWSWorker(context, workerParameters) {

    private val helper = VZProtectActivationHelper(context)

    override fun doWork(): ListenableWorker.Result {
        VerizonLog.debug(TAG, "Started worker : doWork() - ${VZProtectAppActivationCheckWorker::class.simpleName}")

        // The check runs on every period, so the false status is written again until the provider
        // service shows as installed.
        if (!StorageSettings.getSettings(context).isProviderServiceInstalled) {
            helper.updateActivationStatus(false)
        } else {
            // Once the service is installed, the periodic check has no further purpose, so the job
            // removes itself; the current run still ends normally.
            cancelJob()
        }
        // Both branches report success, so a run is never retried or marked as failed.
        return ListenableWorker.Result.success()
    }

    private fun cancelJob() {
        VerizonLog.debug(TAG, "Cancelling worker - ${VZProtectAppActivationCheckWorker::class.simpleName}")
        JobScheduler.cancelWork(context, VZP_ACTIVATION_JOB_ID)
    }

    companion object Scheduler {

        private const val TAG = "VZProtect"

        /**
         * The same id is used to schedule, detect and cancel this job, so these three steps stay
         * linked.
         */
        private const val VZP_ACTIVATION_JOB_ID = 1000

        // 30 days in milliseconds
        private const val WORK_INTERVAL = 2592000000L

        fun schedule(context: Context) {
            if (isJobScheduled(context, VZP_ACTIVATION_JOB_ID)) {
                VerizonLog.debug(TAG, "Job Id $VZP_ACTIVATION_JOB_ID is already scheduled")
            } else {
                JobScheduler.scheduleWork(context,
                        VZProtectAppActivationCheckWorker::class.java,
                        VZP_ACTIVATION_JOB_ID,
                        false,
                        true,
                        WORK_INTERVAL)
                VerizonLog.debug(TAG, "Periodic worker scheduled $TAG (JobId = $VZP_ACTIVATION_JOB_ID, Period = $WORK_INTERVAL)")
            }
        }

        /**
         * The lookup takes the id as a string, while scheduling and cancelling take it as an int.
         */
        private fun isJobScheduled(context: Context, jobId: Int): Boolean {
            return JobScheduler.checkIfWorkScheduled(context, jobId.toString())
        }
    }
}
