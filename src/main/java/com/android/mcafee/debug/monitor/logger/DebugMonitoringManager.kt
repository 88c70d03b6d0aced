package com.android.mcafee.debug.monitor.logger

import android.content.Context

import com.android.mcafee.debug.monitor.debug.McLogCipherAction
import com.zenrivio.android.debug.McLog

import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Support logging on request: whether it is running, and the collected log files packed into
 * one zip for sending to support.
 */
class DebugMonitoringManager private constructor(private val context: Context) {

    @Volatile
    var isRunning: Boolean = false
        private set

    /** Marks logging as running again, for example after the app restarted during a session. */
    fun resumeLogging() {
        isRunning = true
        McLog.d(TAG, "debug monitoring resumed")
    }

    fun stopLogging() {
        isRunning = false
    }

    /**
     * Zips every file in the log folder into the cache folder and returns the zip's path, or null
     * when there are no logs or the zip could not be written.
     */
    fun getLogZipFilePath(): String? {
        val logs = File(McLogCipherAction.getLogDir(context)).listFiles()?.filter { it.isFile }
        if (logs.isNullOrEmpty()) return null
        val zip = File(context.cacheDir, ZIP_NAME)
        return try {
            ZipOutputStream(zip.outputStream()).use { out ->
                logs.forEach { file ->
                    out.putNextEntry(ZipEntry(file.name))
                    FileInputStream(file).use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
            zip.absolutePath
        } catch (e: Exception) {
            McLog.e(TAG, "could not zip logs: ${e.message}")
            null
        }
    }

    companion object {
        private const val TAG = "DebugMonitoringManager"
        private const val ZIP_NAME = "debug_logs.zip"

        @Volatile
        private var instance: DebugMonitoringManager? = null

        @JvmStatic
        fun getInstance(context: Context): DebugMonitoringManager =
            instance ?: synchronized(this) {
                instance ?: DebugMonitoringManager(context.applicationContext).also { instance = it }
            }
    }
}
