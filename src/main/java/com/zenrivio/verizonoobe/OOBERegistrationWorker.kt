package com.zenrivio.verizonoobe

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.utils.WorkManagerUtils
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import com.zenrivio.vzwmms.utils.QuaveVexJob
import javax.inject.Inject

/**
 * Worker class responsible for performing out-of-the-box experience (OOBE) registration tasks.
 *
 * @param context The context of the application.
 * @param workerParameters WorkerParameters containing the parameters for the worker.
 */
class OOBERegistrationWorker(private val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    /**
     * Injected VZExternalDataProvider instance for accessing external data.
     */
    @Inject
    lateinit var vzExternalDataProvider: VZExternalDataProvider

    /**
     * Skips OOBE registration.
     */
    private fun skipOobeRegistration() {
        OOBERegistrationManager(context).skipRegistration()
    }

    /**
     * Initiates OOBE registration.
     */
    private fun initiateOobeRegistration() {
        OOBERegistrationManager(context).startRegistration()
    }

    /**
     * Performs the OOBE registration work.
     */
    override fun doWork(): Result {
        (context as VZWMMSApplication).verizonAppComponents.inject(this)
        // Nothing is done once activated. Before activation, an accepted EULA leads to
        // registration and anything else to the skip path.
        val isActivated = vzExternalDataProvider.isActivated
        val isEulaAccepted = vzExternalDataProvider.isEulaAccepted
        if (!isActivated) {
            if (isEulaAccepted) {
                initiateOobeRegistration()
            } else {
                skipOobeRegistration()
            }
        }
        // Success is reported in every branch, so WorkManager never retries this work.
        return Result.success()
    }

    companion object {

        /**
         * Checks if OOBE registration work is scheduled.
         *
         * @param context The context of the application.
         * @param jobId The ID of the job to check.
         * @return True if OOBE registration work is scheduled, false otherwise.
         */
        private fun isRegistrationScheduled(context: Context, jobId: Int): Boolean {
            return WorkManagerUtils.checkIfWorkScheduled(context, jobId.toString())
        }

        /**
         * Schedules OOBE registration work.
         *
         * @param context The context of the application.
         * @param jobId The ID of the job to schedule.
         */
        private fun scheduleRegistrationWork(context: Context, jobId: Int) {
            val constraints = Constraints.Builder()
                    .setRequiresCharging(false)
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build()

            val request = OneTimeWorkRequest.Builder(OOBERegistrationWorker::class.java)
                    .setConstraints(constraints)
                    .addTag(jobId.toString())
                    .build()

            // Plain enqueue, not unique work; the tag check above is the only guard against
            // duplicates.
            WorkManager.getInstance(context).enqueue(request)
        }

        /**
         * Starts the OOBE registration work.
         *
         * @param context The context of the application.
         */
        fun start(context: Context) {
            // The job id doubles as the WorkManager tag, so the scheduled check and the enqueue
            // must both use its string form.
            val jobId = QuaveVexJob.SCHEDULE_STUB_OOBE_REGISTRATION.jobId
            // Returns early while a request with this tag is already scheduled, so repeated start
            // calls do not queue duplicates.
            if (isRegistrationScheduled(context, jobId)) {
                McLog.d("OOBERegistrationWorker", "Job Id $jobId is already scheduled")
                return
            }
            scheduleRegistrationWork(context, jobId)
            McLog.d("OOBERegistrationWorker", "OneTime worker scheduled OOBERegistrationWorker (JobId = $jobId)")
        }
    }
}
