package com.pelvatix.neon

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.net.ConnectivityManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import org.robolectric.Robolectric

/**
 * The system's job scheduler, which Robolectric's device lacks (its JobScheduler only keeps the jobs): runs the
 * app's pending jobs that are due, as a phone that is online does, through the job service each job names
 * (WorkManager's SystemJobService for the app's background work). A one-off job leaves the pending list as it
 * starts; a job with a delay (a retry) stays pending and is named. Returns what it started and what waits.
 * Robolectric gives each JobScheduler.forNamespace call a job store of its own, so WorkManager's jobs (in its
 * own namespace) are read from the scheduler that its SystemJobScheduler holds.
 */
object HostJobs {
    private fun scheduler(app: Application): JobScheduler {
        val wm = WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<SystemJobScheduler>().single()
        return SystemJobScheduler::class.java.getDeclaredField("mJobScheduler").apply { isAccessible = true }.get(wm) as JobScheduler
    }

    fun run(app: Application): List<String> {
        val scheduler = scheduler(app)
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork
        return scheduler.allPendingJobs.sortedBy { it.id }.map { job ->
            if (job.minLatencyMillis > 0) return@map "job ${job.id} waits ${job.minLatencyMillis / 1000} s"
            if (!job.isPeriodic) scheduler.cancel(job.id)
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().get()
            service.onStartJob(JobParameters(null, null, job.id, job.extras, job.transientExtras, job.clipData, 0,
                false, false, false, null, null, network))
            "job ${job.id} started (${job.service.className.substringAfterLast('.')})"
        }
    }
}
