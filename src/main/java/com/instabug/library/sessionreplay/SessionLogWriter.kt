package com.instabug.library.sessionreplay

import com.instabug.library.internal.filestore.FileOperation
import com.instabug.library.sessionreplay.model.SessionReplayEvent
import com.instabug.library.sessionreplay.monitoring.CompressedLogsNotFoundException
import com.instabug.library.sessionreplay.monitoring.LogWriteException
import com.instabug.library.util.extenstions.createNewFileDefensive
import com.instabug.library.util.extenstions.mkdirsDefensive
import com.instabug.library.util.extenstions.takeIfExists
import java.io.FileOutputStream

/**
 * Core logs append operation.
 *
 * Appends the JSON representation of [log] as a line to the logs file of the given directory.
 *
 * @param log A single Session Replay Event that contains the log to be written
 */
internal class SessionLogWriter(
    private val log: SessionReplayEvent,
) : FileOperation<SessionDirectory, Int> {
    override fun invoke(input: SessionDirectory): Int {
        // A log with no JSON form writes nothing and reports 0 bytes.
        val logJsonStr = log.srJsonRep?.toString() ?: return 0
        val logJsonBytes = logJsonStr.toByteArray(Charsets.UTF_8)
        return runCatching {
            val logsFile = input.logsFile
            // Parent directories and the file are created on demand, so the first write to a new
            // session works.
            logsFile.parentFile?.let { if (!it.exists()) mkdirsDefensive(it) }
            if (!logsFile.exists()) createNewFileDefensive(logsFile)
            val currentLogsFile = takeIfExists(logsFile) ?: throw CompressedLogsNotFoundException(
                input.logsFile.toString()
            )
            // Opened in append mode, one JSON object per line.
            FileOutputStream(currentLogsFile, true).use {
                it.write(logJsonBytes)
                it.write('\n'.code)
            }
            // Number of bytes added to file — logJsonBytes.size + 1 for the newline
            logJsonBytes.size + 1
        }.getOrElse {
            // Every failure, including a missing file, reaches the caller as LogWriteException.
            throw LogWriteException(it)
        }
    }
}
