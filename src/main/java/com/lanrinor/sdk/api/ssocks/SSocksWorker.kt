/*
 * Runs a bundled native proxy binary as a child process and reports whether it stayed up. doWork
 * resolves the server host through DoH, builds the command line from the input written by SSocks,
 * starts the process and waits START_TIMEOUT through codeAsync. If the process is still alive
 * after the wait, the work succeeds with the resolved IP. An early exit fails with its exit code,
 * and any exception fails with 999. getForegroundInfo supplies the notification WorkManager needs
 * when it runs the expedited request as foreground work.
 */
package com.lanrinor.sdk.api.ssocks

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.lanrinor.sdk.R
import com.lanrinor.sdk.api.doh.DoH
import com.lanrinor.sdk.client.TBLog
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class SSocksWorker(private val context: Context, params: WorkerParameters)
    : CoroutineWorker(context, params) {

    // Waits briefly, then returns the exit code, or IS_RUNNING if the process is still alive
    private fun codeAsync(p: Process): Deferred<Int> =
        GlobalScope.async(Dispatchers.IO) {
            val code: Int
            // Thread.sleep blocks the IO thread for the whole wait rather than suspending.
            Thread.sleep(START_TIMEOUT)
            code = try {
                // exitValue throws IllegalThreadStateException while the process has not ended,
                // which is how a live process is detected.
                p.exitValue()
            } catch (e: IllegalThreadStateException) {
                IS_RUNNING
            }
            code
        }

    override suspend fun doWork(): Result {
        TBLog.d(TAG, "started")
        try {
            val filename = inputData.getString(SSocks.FILENAME)
            // The binary is expected in the app's native library directory under the name taken
            // from the input data.
            val path = context.applicationInfo.nativeLibraryDir + "/$filename"
            val validIp =
                inputData.getString(SSocks.SS_HOST)?.let{ validHost ->
                    DoH.dns.lookup(validHost).random().hostAddress
                }
            // A missing input key puts null into this array. ProcessBuilder.start then throws
            // NullPointerException, which the catch turns into the 999 failure.
            val args = arrayOf(path,
                "-s",   validIp,
                "-p",   inputData.getString(SSocks.SS_PORT),
                "-k",   inputData.getString(SSocks.SS_KEY),
                "-b",   inputData.getString(SSocks.LOCAL_HOST),
                "-l",   inputData.getString(SSocks.LOCAL_PORT),
                "-m",   inputData.getString(SSocks.ENCRYPTION),
                "-t",   inputData.getString(SSocks.LOCAL_TIMEOUT),
                "-u")
            val process = ProcessBuilder(*args).start()
            val deferredValue = codeAsync(process)
            val code = deferredValue.await()
            // Example: if the binary exits with 1 within 250 ms, the work fails with CODE 1.
            if (code != IS_RUNNING){
                TBLog.d(TAG, "Completed too quickly")
                val outputData = Data.Builder()
                    .put(CODE, code)
                    .build()
                return Result.failure(outputData)
            } else{
                TBLog.d(TAG, "Running on IP: $validIp")
                val outputData = Data.Builder()
                    .put(IP, validIp)
                    .build()
                // The process keeps running after the worker returns success, and nothing here
                // holds the Process afterwards.
                return Result.success(outputData)
            }
        } catch (e: Exception){
            TBLog.d(TAG, "Worker Exception")
        }
        // This failure is reached only through the catch block.
        val outputData = Data.Builder()
            .put(CODE, 999)
            .build()
        return Result.failure(outputData)
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.apply {
            createNotificationChannel(NotificationChannel(
                SSOCKS_NOTIF_CHANNEL,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ))
        }
        return ForegroundInfo(
            SSOCKS_ID,
            NotificationCompat.Builder(context, SSOCKS_NOTIF_CHANNEL)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentTitle(context.getString(R.string.ssocks_notif))
                .setContentText(context.getString(R.string.ssocks_notif_desc))
                .setTicker(context.getString(R.string.ssocks_notif_desc))
                .setSmallIcon(com.lanrinor.vpn.R.drawable.ic_vpn_default)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .build()
        )
    }

    companion object {
        const val TAG = "SSocksWorker"
        private const val SSOCKS_ID = 9
        /**
         * Process exit codes fall in 0–255, so this sentinel cannot match a real exit value.
         */
        private const val IS_RUNNING = 12345
        private const val SSOCKS_NOTIF_CHANNEL = "com.lanrinor.sdk"
        const val CODE = "code"
        const val IP = "ip"
        private const val START_TIMEOUT = 250L
    }
}
