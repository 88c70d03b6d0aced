/*
 * Gzips a session's plain logs file into its compressed logs file, then removes the plain file.
 * The compressed file and its parent directories are created when missing. Any existing compressed
 * content is overwritten, since outputStream opens the file from the start. Every failure,
 * including the not-found case, leaves as a SessionReplayWrappedException.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.internal.filestore.FileOperation
import com.instabug.library.sessionreplay.monitoring.CompressedLogsNotFoundException
import com.instabug.library.sessionreplay.monitoring.SessionReplayWrappedException
import com.instabug.library.util.extenstions.copyFrom
import com.instabug.library.util.extenstions.createNewFileDefensive
import com.instabug.library.util.extenstions.deleteDefensive
import com.instabug.library.util.extenstions.mkdirsDefensive
import com.instabug.library.util.extenstions.takeIfExists
import java.util.zip.GZIPOutputStream

internal val compressLogs = FileOperation<SessionDirectory, Unit> { sessionDirectory ->
    try {
        val logsFile = sessionDirectory.logsFile

        if (logsFile.exists()) {
            logsFile.inputStream().use { inputStream ->
                val compressedLogsFile = sessionDirectory.compressedLogsFile

                // The parent directories must exist before the file itself can be created.
                compressedLogsFile.parentFile?.takeUnless { it.exists() }?.mkdirsDefensive()

                if (!compressedLogsFile.exists()) {
                    compressedLogsFile.createNewFileDefensive()
                }

                // The defensive create may fail quietly, so a still-missing file becomes
                // CompressedLogsNotFoundException, which the catch below wraps.
                val outputStream =
                    compressedLogsFile
                        .takeIfExists()
                        ?.outputStream()
                        ?.let { GZIPOutputStream(it) }
                        ?: throw CompressedLogsNotFoundException(sessionDirectory.compressedLogsFile.toString())

                // Closing the gzip stream writes its trailer. The plain input stream is closed by
                // the outer use.
                outputStream.use {
                    it.copyFrom(inputStream)
                }
            }
        }

        // This runs even when no logs file existed. Because an exception skips this line, a failed
        // compression keeps the plain logs for a later attempt.
        sessionDirectory.logsFile.takeIf { it.exists() }?.deleteDefensive()
    } catch (ex: Throwable) {
        throw SessionReplayWrappedException(ex)
    }
}
