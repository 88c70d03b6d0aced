/*
 * A WorkManager worker that does no work and reports success; its companion holds a log tag and a
 * work name.
 */
package com.telteno.ucf.chrome.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class ChromeProtectionIconWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        // Nothing is done here, so the work never fails or retries.
        return Result.success()
    }

    companion object {
        private const val LOG_TAG = "ChromeProtectionIconWorker"
        const val WORK_NAME = "chrome_protection_icon_worker"
    }
}
