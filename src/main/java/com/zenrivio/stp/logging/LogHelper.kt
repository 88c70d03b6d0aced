/*
 * Routes McLog output either to a file logger in the app's private files directory or to a
 * SystemLogger, and can pack that directory into a zip for retrieval. startLogging replaces any
 * registered loggers and, when SdkStateManager reports it is initialized, stores the chosen
 * output's name. stopLogging clears the loggers and stores an empty string instead. getLogFile
 * zips whatever the log directory holds when it is called. clearLogFiles deletes the whole
 * directory, and only startLogging with File output creates it again.
 */
package com.zenrivio.stp.logging

import android.content.Context
import com.zenrivio.android.debug.BaseLogger
import com.zenrivio.android.debug.FileLogger
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.debug.SystemLogger
import com.zenrivio.stp.storage.SdkStateManager
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object LogHelper {

    private const val FILE_NAME = "stplog"
    private const val MAX_NUM_OF_FILES = 10
    private const val TAG = "LogHelper"

    private fun getLogDir(context: Context): File {
        return File(context.filesDir, "stp_sdk_logs")
    }

    private fun zipLogFiles(directory: File): File? {
        McLog.d(
            TAG,
            "Zipping log files from ${directory.absolutePath}"
        )
        // The zip is written inside the log directory it archives, so an earlier logs.zip is
        // deleted before the listing to keep it from being zipped into the new one.
        val zipFile = File(directory, "logs.zip")

        // Delete old zip file if it exists
        if (zipFile.exists()) {
            zipFile.delete()
        }

        val files = directory.listFiles()

        // listFiles returns null when the directory does not exist, so a missing directory and an
        // empty one both give null.
        if (files.isNullOrEmpty()) {
            return null
        }

        // Create zip file
        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { outputStream ->
            files.forEach { file ->
                McLog.d(TAG, "Adding file $file to zip")
                BufferedInputStream(FileInputStream(file)).use { inputStream ->
                    val zipEntry = ZipEntry(file.name)
                    outputStream.putNextEntry(zipEntry)
                    inputStream.copyTo(outputStream, bufferSize = 1024)
                }
            }
        }

        return zipFile
    }

    fun clearLogFiles(context: Context) {
        getLogDir(context).deleteRecursively()
    }

    fun getLogFile(context: Context): File? {
        return zipLogFiles(getLogDir(context))
    }

    fun startLogging(context: Context, output: LogOutput = LogOutput.File) {
        if (SdkStateManager.isInitialized()) {
            SdkStateManager.setLogOutput(output.name)
        }

        val logger: BaseLogger = if (output == LogOutput.File) {
            val directory = getLogDir(context)
            // mkdir creates only the last path segment, which is enough because Context.filesDir
            // already exists; an existing directory is left as it is.
            directory.mkdir()
            FileLogger(directory.absolutePath, FILE_NAME, MAX_NUM_OF_FILES)
        } else {
            SystemLogger()
        }

        // Clearing first keeps loggers from earlier calls from stacking up when startLogging is
        // called again.
        McLog.clearLoggers()
        McLog.addLogger(logger)
    }

    fun stopLogging() {
        if (SdkStateManager.isInitialized()) {
            SdkStateManager.setLogOutput("")
        }
        McLog.clearLoggers()
    }
}
