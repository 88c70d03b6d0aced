/*
 * Builds File paths for a log's .txt, .key and .zip variants inside an applog folder under the
 * app's external files directory. Each path getter goes through getExternalLogDirFile, so just
 * asking for a path can create that folder. The two-argument getLogZipFile first deletes any
 * existing archive. It then zips either the text file alone or the text and key files together,
 * and returns null if zipping throws. deleteLogFiles removes all three variants for one base name.
 */
package com.minonia.android.applogs

import android.content.Context
import com.bridato.syncdrive.android.model.util.ZipUtils
import com.minonia.android.util.Log
import java.io.File
import javax.inject.Inject

/**
 * Collection of utilities to manage Log Zip and Text files IO.
 */
class LogIOUtils @Inject constructor(private val log: Log,
                                     private val context: Context,
                                     private val zipUtils: ZipUtils) {

    companion object {
        private const val LOG_FILE_TYPE_KEY = ".key"
        private const val LOG_FILE_TYPE_TXT = ".txt"
        private const val LOG_FILE_TYPE_ZIP = ".zip"
        private const val LOG_TAG = "LogIOUtils"
        private const val LOG_DIR_NAME = "applog"
    }

    fun getLogZipFile(logFileName: String) =
        getExternalLogDirFile(logFileName + LOG_FILE_TYPE_ZIP)

    fun getLogZipFile(logFileName: String, encrypted: Boolean): File? {
        val logZipFile = getLogZipFile(logFileName)
        deleteLogFile(logZipFile)

        return try {
            if (encrypted) {
                zipUtils.zipFile(logZipFile, getLogTxtFile(logFileName),
                    getLogKeyFile(logFileName))
            } else {
                zipUtils.zipFile(logZipFile, getLogTxtFile(logFileName))
            }
            // The archive's path is returned on success, for example applog/app.zip for the name
            // "app".
            logZipFile
        } catch (e: Exception) {
            log.e(LOG_TAG, "Exception at getLogZipFile:", e)
            null
        }
    }

    private fun deleteLogFile(logFile: File?) {
        logFile?.let {
            if (it.exists()) {
                try {
                    // A false return from delete is not checked; only thrown exceptions reach the
                    // log.
                    it.delete()
                } catch (e: Exception) {
                    log.e(LOG_TAG, "Exception at:", e)
                }
            }
        }
    }

    private fun getExternalLogDirFile(fileName: String): File {
        with(getExternalLogDir()) {
            if (!exists()) {
                mkdir()
            }

            return getNewFile(this, fileName)
        }
    }

    fun deleteLogFiles(logFileName: String) {
        deleteLogFile(getLogTxtFile(logFileName))
        deleteLogFile(getLogKeyFile(logFileName))
        deleteLogFile(getLogZipFile(logFileName))
    }

    /**
     * getExternalFilesDir(null) can return null, and File(null, child) then gives the relative
     * path applog.
     */
    fun getExternalLogDir(): File =
        getNewFile(context.getExternalFilesDir(null), LOG_DIR_NAME)


    fun getLogKeyFile(logFileName: String) =
        getExternalLogDirFile(logFileName + LOG_FILE_TYPE_KEY)

    fun getLogTxtFile(logFileName: String) =
        getExternalLogDirFile(logFileName + LOG_FILE_TYPE_TXT)

    fun getNewFile(parent: File?, child: String) =
        File(parent, child)
}
