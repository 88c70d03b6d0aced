/*
 * Keeps one file per app version under the private files directory and can back it up and restore
 * it. moveCurrentFileToTempIfExist copies the current file into a temp directory and deletes it,
 * and rollBackTempFileIfExist copies that backup onto a given file. Both file names come from
 * getAppVersion, so a backup is found only within the same installed version. copyContentToFile
 * does the byte copying for both.
 */
package com.android.mcafee.activation.configuration.utils

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.zenrivio.android.debug.McLog

import java.io.BufferedInputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtil {
    val TAG = "FileUtil"

    const val DIR = "mapping"

    /**
     * Swallows IOException on close, so cleanup in a finally block cannot replace an exception
     * already thrown by the copy.
     */
    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // Do nothing
        }
    }

    private fun ensureDirectory(context: Context, path: String): File {
        val file = File(context.filesDir, path)
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    private fun getOverrideFile(context: Context): File {
        val directory = ensureDirectory(context, "$DIR/override")
        return File(directory, "mapping_" + getAppVersion(context))
    }

    private fun getTempFile(context: Context): File {
        val directory = ensureDirectory(context, "$DIR/temp")
        return File(directory, "mapping_" + getAppVersion(context))
    }

    /**
     * Copies in 1 KB chunks until read returns -1. It returns true whenever it finishes, while I/O
     * errors propagate after both streams are closed. Closing the buffered wrapper also closes the
     * caller's stream.
     */
    fun copyContentToFile(inputStream: InputStream?, outPutFilePath: File): Boolean {
        var bufferedInput: BufferedInputStream? = null
        var output: FileOutputStream? = null
        try {
            bufferedInput = BufferedInputStream(inputStream)
            output = FileOutputStream(outPutFilePath)
            val buffer = ByteArray(1024)
            var bytes: Int
            do {
                bytes = bufferedInput.read(buffer)
                if (bytes > 0) {
                    output.write(buffer, 0, bytes)
                }
            } while (bytes > 0)

        } finally {
            closeQuietly(bufferedInput)
            closeQuietly(output)
        }
        return true
    }

    @Suppress("DEPRECATION")
    fun getAppVersion(context: Context): String {
        var result = "611000549"
        try {
            val pinfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Below API 28 only the int versionCode exists; from then on longVersionCode is used,
            // so a plain code of 42 gives "42" either way.
            result = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
                pinfo.versionCode.toString()  // Use Deprecated API.
            } else {
                pinfo.longVersionCode.toString()
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        McLog.d(TAG, "appVersion = $result")
        return result
    }

    /**
     * Does not create the directory; for example, fileName config.json gives
     * filesDir/mapping/config.json.
     */
    fun getFilePathToSaveConfig(application: Application, fileName: String): File {
        return File(application.applicationContext.filesDir, DIR + File.separator + fileName)
    }

    @Throws(IOException::class)
    fun moveCurrentFileToTempIfExist(context: Context): File? {
        val file = getOverrideFile(context)
        if (!file.exists()) {
            return file
        }
        val tmpFile = getTempFile(context)
        tmpFile.deleteOnExit()
        if (copyContentToFile(FileInputStream(file), tmpFile) == true) {
            file.delete()
            return file
        }
        return null
    }

    @Throws(IOException::class)
    fun rollBackTempFileIfExist(context: Context, outPutFilePath: File): Boolean {
        val file = getTempFile(context)
        if (file.exists()) {
            return copyContentToFile(FileInputStream(file), outPutFilePath)
        }
        return false
    }

}
