/*
 * Schedules a one-time background job that fires when the stored user access token expires and
 * then broadcasts an intent, so that a receiver can refresh authorization. The worker's unique
 * name also serves as its tag, so cancelRefreshTimer, which cancels by tag, removes the same
 * request that scheduleRefreshTokenTimer enqueues.
 */
package com.zenrivio.token

import android.content.Context
import android.content.Intent

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zenrivio.android.debug.McLog
import com.zenrivio.stp.storage.SdkStateManager

import java.util.concurrent.TimeUnit

object TokenUtils {
    const val TAG = "TokenUtils"
    private val mWorkerUniqueName = "RefreshTokenWorker"

    fun getMWorkerUniqueName(): String {
        return mWorkerUniqueName
    }

    fun cancelRefreshTimer(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(mWorkerUniqueName)
    }

    fun scheduleRefreshTokenTimer(context: Context) {
        val userAccessTokenObj = SdkStateManager.getUserAccessTokenObj()
        userAccessTokenObj?.let { tokenObj ->
            McLog.d(TAG, "tokenexp time: " + tokenObj.expiresIn)
            // The remaining lifetime is expiresIn minus the time elapsed since the token was
            // stored, all in milliseconds. For example, expiresIn 3600000 with the token stored
            // 600000 ms ago gives a 3000000 ms delay; any result at or below zero runs the worker
            // at once.
            val tokenExpirationTimeDifference = System.currentTimeMillis() - tokenObj.storedTime
            val triggerTime = tokenObj.expiresIn - tokenExpirationTimeDifference
            McLog.d(TAG, "triggerTimein sec: ${triggerTime / 1000L}")
            val oneTimeWorkRequest: OneTimeWorkRequest
            if (triggerTime > 0) {
                McLog.d(TAG, "tokenexp time is not expired, set the delay: ")
                oneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(RefreshWorker::class.java).addTag(this.mWorkerUniqueName)
                        .setInitialDelay(triggerTime, TimeUnit.MILLISECONDS).build()
            } else {
                McLog.d(TAG, "tokenexp time is expired, send broadcast immediately: ")
                oneTimeWorkRequest = OneTimeWorkRequest.Builder(RefreshWorker::class.java)
                    .addTag(this.mWorkerUniqueName).build()
            }
            // KEEP leaves an already enqueued or running refresh in place and drops this request,
            // so repeated calls do not stack timers.
            WorkManager.getInstance(context).enqueueUniqueWork(
                this.mWorkerUniqueName, ExistingWorkPolicy.KEEP, oneTimeWorkRequest
            )
        }
    }

    class RefreshWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

        /**
         * Only broadcasts the refresh action and reports success; the refresh itself is left to
         * whatever receives the intent.
         */
        override fun doWork(): Result {
            McLog.d(TAG, "doWork-RefreshWorker")
            val intent = Intent("UpdateAuthoriztionToken")
            applicationContext.sendBroadcast(intent)
            return Result.success()
        }
    }
}
