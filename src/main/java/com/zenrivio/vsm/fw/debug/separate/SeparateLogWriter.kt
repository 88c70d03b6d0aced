/*
 * Appends plain-text scan records to one log file and keeps a fixed number of numbered backups of
 * it. Each write path first checks that external storage is mounted and resolves the log
 * directory. It then rotates the file if it has reached the size limit, opens it in append mode,
 * and closes it in a finally block. Clean and infected records are written only after enable() has
 * been called, but the start and stop tags do not check that flag. renewLogFile deletes the
 * current file and the numbered backups.
 */
package com.zenrivio.vsm.fw.debug.separate

import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.scan.VSMScanObj
import com.zenrivio.sdk.vsm.scan.VSMThreat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
internal class SeparateLogWriter(private val mContext: Context, private val dstFileName: String) {
    /**
     * Checked by appendCleanLog, appendCleanLogLine and appendInfectedLog; it starts false, so no
     * clean or infected record is written until enable() runs.
     */
    private var enabled = false

    /**
     * Writes one CRLF-terminated line of the form "<timestamp> <fileName> Clean". It returns
     * quietly when disabled, when fileName is null or empty, or when storage is not mounted; any
     * IOException is logged rather than thrown.
     */
    private fun appendCleanLogLine(fileName: String?) {
        if (!enabled || TextUtils.isEmpty(fileName)) return
        if(!isStorageMounted()) return
        val logDirPath = getLogDirectory()
        val selectedFilePath = "$logDirPath/$dstFileName"

        var logFile = File(selectedFilePath)
        // Rotation renames the current file away, so a new File object is built for the same path
        // and the append then goes to a new empty file.
        if (isLogFileTooLarge(logFile)) {
            rotateLogFile(logFile)
            logFile = File(selectedFilePath)
        }

        var fos: FileOutputStream? = null
        try {
            // The true argument opens the file in append mode, so earlier lines are kept.
            fos = FileOutputStream(logFile, true)
            val recordedTime = formatTimestamp(Calendar.getInstance().timeInMillis)
            val strFilePathClean = "$recordedTime $fileName Clean"
            fos.write("$strFilePathClean\r\n".toByteArray())
            McLog.d(TAG, strFilePathClean)
        } catch (e: IOException) {
            McLog.d(TAG, "appendLog", e)
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                McLog.d(TAG, "appendLog", e)
            }
        }
    }

    /**
     * Writes the tag and time followed by a blank line; it is used by appendStartTag and
     * appendStopTag.
     */
    private fun appendTagLine(tag: String, time: String) {
        if(!isStorageMounted()) return
        val logDirPath = getLogDirectory()
        val filePath = "$logDirPath/$dstFileName"

        var logFile = File(filePath)
        if (isLogFileTooLarge(logFile)) {
            rotateLogFile(logFile)
            logFile = File(filePath)
        }

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(logFile, true)
            fos.write("$tag$time\n\n".toByteArray())
            fos.close()
        } catch (e: IOException) {
            McLog.d(TAG, "appendLog", e)
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                McLog.d(TAG, "appendLog", e)
            }
        }
    }

    /**
     * Produces local time as yyyyMMdd'T'HHmmss, then 'M' and the millisecond remainder without
     * padding. For example, a time 234 ms past a whole second ends in "M234", and 5 ms ends in
     * "M5". Zero or negative input uses the current time instead.
     */
    private fun formatTimestamp(recordedTime: Long): String {
        val gc = GregorianCalendar()
        val fmt = SimpleDateFormat("yyyyMMdd'T'HHmmss",
            Locale.getDefault(Locale.Category.FORMAT))
        val timeInMillis = if (recordedTime > 0)
            recordedTime
        else
            Calendar.getInstance().timeInMillis
        gc.timeInMillis = timeInMillis
        return "${fmt.format(gc.time)}M${timeInMillis % 1000}"
    }

    private fun getLogDirectory(): File {
        // Below Android Q the shared external storage root is used; from Q on, the app-specific
        // external directory is used.
        val storageDirectory = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Environment.getExternalStorageDirectory()
        } else {
            mContext.getExternalFilesDir(VSMSeparateConstants.LogFileDetails.DIR)
        }
        // If the chosen external directory is null, a subdirectory of internal app storage is used
        // instead.
        return storageDirectory?:File(mContext.filesDir, VSMSeparateConstants.LogFileDetails.DIR)
    }

    /**
     * Maps a scanner id string to its display name; null or unrecognised ids give the unknown
     * name, because the else branch leaves scannerName unchanged.
     */
    private fun getScannerDisplayName(scannerId: String?): String {
        var scannerName = VSMSeparateConstants.SCANNERNAME_UNKNOWN

        scannerId?.apply {
            when (this) {
                VSMSeparateConstants.SCANNERID_MCS_MOBILECLOUD -> {
                    scannerName = VSMSeparateConstants.SCANNERNAME_MCS_MOBILECLOUD
                }
                VSMSeparateConstants.SCANNERID_MCS_UVIRTRAN_MALWARE -> {
                    scannerName = VSMSeparateConstants.SCANNERNAME_MCS_UVIRTRAN_MALWARE
                }
                VSMSeparateConstants.SCANNERID_MCS_MACHINELEARNING -> {
                    scannerName = VSMSeparateConstants.SCANNERNAME_MCS_MACHINELEARNING
                }
                VSMSeparateConstants.SCANNERID_MCS_CAVE -> {
                    scannerName = VSMSeparateConstants.SCANNERNAME_MCS_CAVE
                }
                else->{
                    scannerName
                }
            }
        }
        return scannerName
    }

    private fun isLogFileTooLarge(logFile: File?): Boolean {
        // This is true only for an existing regular file whose length is at least
        // MAX_SIZE_LOG_FILE.
        return logFile != null && logFile.isFile && logFile.exists() && logFile.length() >= VSMSeparateConstants.LogFileDetails.MAX_SIZE_LOG_FILE
    }

    private fun isStorageMounted(): Boolean {
        // Every write path and renewLogFile return early unless this is true.
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    private fun rotateLogFile(src: File?) {
        // First the numbered backups are shifted up so that slot 1 is free, and then the current
        // file is renamed to 1-<name>.
        if (src?.let { it.isFile && src.exists() } == true) {
            McLog.d(TAG, "renameLogFiles")
            val dir = getLogDirectory()
            shiftPreviousLogFiles(dir)
            src.renameTo(File("$dir/1-$dstFileName"))
        }
    }

    /**
     * Deletes the highest-numbered backup and then renames backups from MAX_NUM_LOG_FILE-1 down to
     * 1, each i to i+1. Counting down means no rename lands on a file that has not yet moved. With
     * a limit of 10, 9-name becomes 10-name, then 8 becomes 9, and so on, which leaves slot 1
     * empty.
     */
    private fun shiftPreviousLogFiles(dir: File?) {
        if (dir?.isDirectory == true && dir.exists()) {
            McLog.d(TAG, "renamePreviousFiles")
            var dst = File("$dir/${VSMSeparateConstants.LogFileDetails.MAX_NUM_LOG_FILE}-$dstFileName")
            if (dst.exists()) { // the oldest file is dropped
                dst.delete()
            }
            for (i in VSMSeparateConstants.LogFileDetails.MAX_NUM_LOG_FILE - 1 downTo 1) {
                val src = File("$dir/$i-$dstFileName")
                if (src.exists()) { // if i-file exists rename it to (i+1)-file
                    dst = File("$dir/${i + 1}-$dstFileName")
                    src.renameTo(dst)
                }
            }
        }
    }

    /**
     * Records the scan object's id as a clean entry; a null object or the disabled state writes
     * nothing.
     */
    fun appendCleanLog(scanObj: VSMScanObj?) {
        if (!enabled || scanObj == null) {
            return
        }
        val path : String = scanObj.id
        appendCleanLogLine(path)
    }

    /**
     * Writes one CRLF-terminated line per threat, space separated: timestamp, infected object id,
     * name!variant, type and scanner display name. Null or empty arrays write nothing.
     */
    fun appendInfectedLog(vsmThreats: Array<VSMThreat>?) {
        if (!enabled || vsmThreats == null || vsmThreats.isEmpty()) {
            return
        }
        if(!isStorageMounted()) return
        val logDirPath = getLogDirectory()
        val filePath = "$logDirPath/$dstFileName"
        var logFile = File(filePath)
        if (isLogFileTooLarge(logFile)) {
            rotateLogFile(logFile)
            logFile = File(filePath)
        }

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(logFile, true)
            val msgBuilder = StringBuilder()
            for (vsmThreat in vsmThreats) {
                // Clears the builder so that each threat's line is written alone, without the text
                // of the previous threats.
                msgBuilder.delete(0, msgBuilder.length)
                // When present, the recorded-time meta string is parsed as epoch milliseconds;
                // otherwise the current time is used.
                val recordedTime = vsmThreat.getMeta("ThreatMeta.RecordedTime") as? String
                val tag = formatTimestamp(
                    (recordedTime?.toLong() ?: Calendar.getInstance().timeInMillis))
                msgBuilder.append(tag)
                msgBuilder.append(" ")
                msgBuilder.append(vsmThreat.infectedObjID)
                msgBuilder.append(" ")
                msgBuilder.append(vsmThreat.name)
                msgBuilder.append("!")
                msgBuilder.append(vsmThreat.variant)
                msgBuilder.append(" ")
                msgBuilder.append(vsmThreat.type)
                msgBuilder.append(" ")
                msgBuilder.append(getScannerDisplayName(vsmThreat.getMeta("ThreatMeta.Scanner") as? String))
                msgBuilder.append("\r\n")
                McLog.d(TAG, "$msgBuilder")
                fos.write("$msgBuilder".toByteArray())
            }
            fos.close()
        } catch (e: IOException) {
            McLog.d(TAG, "appendLog", e)
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                McLog.d(TAG, "appendLog", e)
            }
        }
    }

    /**
     * Writes a header line with the current timestamp to mark where a scan's records begin.
     */
    internal fun appendStartTag(scanType: String) {
        val now = formatTimestamp(Calendar.getInstance().timeInMillis)
        appendTagLine("$scanType start at : ", now)
    }

    internal fun appendStopTag(scanType: String) {
        val now = formatTimestamp(Calendar.getInstance().timeInMillis)
        // The leading CRLF separates the stop tag from the last record line.
        appendTagLine("\r\n$scanType stop at : ", now)
    }

    fun disable() {
        enabled = false
    }

    fun enable() {
        enabled = true
    }

    /**
     * Deletes the current log and backups 1 through MAX_NUM_LOG_FILE; any file numbered above that
     * limit is left in place.
     */
    fun renewLogFile() {
        if(!isStorageMounted()) return
        val logDirPath = getLogDirectory()
        val logFilePath = "$logDirPath/$dstFileName"
        var logFile = File(logFilePath)
        if (logFile.exists()) {
            logFile.delete()
        }

        var i = 1
        while (i <= VSMSeparateConstants.LogFileDetails.MAX_NUM_LOG_FILE) {
            logFile = File("$logDirPath/$i-$dstFileName")
            if (logFile.exists()) {
                logFile.delete()
            }
            ++i
        }
    }

    companion object {
        private const val TAG = "VsmSeparateDetectionLog"
    }
}
