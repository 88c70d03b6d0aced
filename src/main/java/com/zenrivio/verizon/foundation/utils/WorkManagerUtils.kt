package com.zenrivio.verizon.foundation.utils

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

object WorkManagerUtils {
    /**
     * Cancel already scheduled workers with a specific work id.
     * @param aContext app context.
     * @param workID of worker.
     */

    fun cancelScheduledWork(aContext: Context?, workID: Int) {
        // The tag is the decimal id string, so work must be tagged with workID.toString() to be
        // cancelled. A null context throws here.
        WorkManager.getInstance(aContext!!).cancelAllWorkByTag(workID.toString() + "")
    }

    /**
     * Checks, that a Work Request with this tag has been enqueued or running.
     * @param aContext app context.
     * @param tag of worker.
     */
    fun checkIfWorkScheduled(aContext: Context, tag: String): Boolean {
        val workInfos: Future<List<WorkInfo>> =
            WorkManager.getInstance(aContext).getWorkInfosByTag(tag)
        var workScheduled = false
        try {
            // get blocks until WorkManager answers, so avoid calling this from the main thread.
            val workInfoList = workInfos.get()
            if (workInfoList != null) {
                for (workInfo in workInfoList) {
                    // Only running or enqueued work counts. Blocked, succeeded, failed or
                    // cancelled work does not, and a failed lookup leaves the result false.
                    if (workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED) workScheduled = true
                }
            }
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return workScheduled
    }
}
