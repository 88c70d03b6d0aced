package com.zenrivio.contextstore.logging

import android.os.SystemClock
import android.text.format.DateFormat
import android.util.Log

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.Writer

/**
 * Buffers log lines and appends them to a file from a background thread. When the file reaches
 * [LOG_FILE_SIZE], older files are rotated and the oldest one is deleted.
 */
open class FileLogger(private val mLogDir: String, private val mLogFile: String, maxLogFiles: Int) :
    Logger, Closeable, Runnable {
    private val logTag = "ContextStore"
    private val mSync = Any()
    private val mMaxLogFiles: Int
    @Volatile
    private var mClosed = false
    private var mBuffer: StringBuffer? = null
    override fun d(tag: String, msg: String) {
        log(Log.DEBUG, logTag, "$tag: $msg", null)
    }

    override fun e(tag: String, msg: String) {
        log(Log.ERROR, logTag, "$tag: $msg", null)
    }

    override fun i(tag: String, msg: String) {
        log(Log.INFO, logTag, "$tag: $msg", null)
    }

    override fun v(tag: String, msg: String) {
        log(Log.VERBOSE, logTag, "$tag: $msg", null)
    }

    override fun w(tag: String, msg: String) {
        log(Log.WARN, logTag, "$tag: $msg", null)
    }

    override fun d(tag: String, msg: String, tr: Throwable?) {
        log(Log.DEBUG, logTag, "$tag: $msg", tr)
    }

    override fun e(tag: String, msg: String, tr: Throwable?) {
        log(Log.ERROR, logTag, "$tag: $msg", tr)
    }

    override fun i(tag: String, msg: String, tr: Throwable?) {
        log(Log.INFO, logTag, "$tag: $msg", tr)
    }

    override fun v(tag: String, msg: String, tr: Throwable?) {
        log(Log.VERBOSE, logTag, "$tag: $msg", tr)
    }

    override fun w(tag: String, msg: String, tr: Throwable?) {
        log(Log.WARN, logTag, "$tag: $msg", tr)
    }

    override fun isLoggable(tag: String, level: Int): Boolean {
        return true
    }

    /**
     * Caller must hold mSync. The buffer and the single flush thread are created together on the
     * first log call, so a logger that never logs starts no thread.
     */
    private fun ensureFlushThreadLocked() {
        if (mBuffer == null) {
            mBuffer = StringBuffer(LOG_BUFFER_SIZE / 2)
            val flushingThread = Thread(this, logTag)
            flushingThread.isDaemon = true
            // Daemon at below-normal priority so file writes never keep the process alive or
            // compete with callers.
            flushingThread.priority = Thread.NORM_PRIORITY - 1
            flushingThread.start()
        }
    }

    private fun flush() {
        var out: Writer? = null
        try {
            out = logWriter
            val string = synchronized(mSync) {
                // The buffer is swapped out under the lock and written outside it, so callers are
                // not blocked on disk I/O.
                val data = mBuffer.toString()
                mBuffer?.setLength(0)
                data
            }
            out.write(string)
            out.flush()
        } catch (e: Exception) {
            // On a write failure the text stays buffered for the next try, but is dropped once it
            // exceeds LOG_BUFFER_SIZE (10240 chars) so it cannot grow without limit.
            synchronized(mSync) {
                if ((mBuffer?.length ?: 0) > LOG_BUFFER_SIZE) {
                    mBuffer?.setLength(0)
                }
            }
        } finally {
            try {
                out?.close()
            } catch (e: Exception) {
            }
        }
    }

    private val logWriter: Writer
        get() {
            val logDir = File(mLogDir)
            if (!logDir.exists()) {
                logDir.mkdirs()
            }
            val logFileName =
                mLogFile + LOG_FILE_EXTENSION

            // log file
            val logFile = File(mLogDir, logFileName)
            // With mMaxLogFiles = 2 the loop below is empty: name1.log is deleted, the full
            // name.log becomes name1.log, and a new name.log is opened.
            if (logFile.exists() && logFile.length() >= LOG_FILE_SIZE) {
                // the log file is too big, rotate several older files and delete the oldest.
                File(mLogDir, mLogFile + (mMaxLogFiles - 1) + LOG_FILE_EXTENSION).delete()
                // Walks from the highest index down so each rename targets a name already freed.
                for (i in mMaxLogFiles - 2 downTo 1) {
                    val olderLog = File(mLogDir, mLogFile + i + LOG_FILE_EXTENSION)
                    if (olderLog.exists()) {
                        olderLog.renameTo(File(mLogDir, mLogFile + (i + 1) + LOG_FILE_EXTENSION))
                    }
                }
                logFile.renameTo(File(mLogDir, mLogFile + "1" + LOG_FILE_EXTENSION))
            }
            val filePath = mLogDir + File.separator + mLogFile + LOG_FILE_EXTENSION
            // Opened in append mode and closed after every flush, so each flush reopens the file
            // and re-checks its size.
            val fos = FileOutputStream(filePath, true)
            return OutputStreamWriter(fos, "UTF-8")
        }

    override fun close() {
        synchronized(mSync) {
            mClosed = true
            (mSync as Object).notifyAll()
        }
    }

    open fun log(level: Int, tag: String, msg: String, tr: Throwable?) {
        // Unlocked early exit skips formatting after close; the check under the lock decides.
        if (mClosed) {
            return
        }
        // Formatted outside the lock, so the timestamp and thread id are the caller's.
        val logMessage = getLogMessage(level, tag, msg, tr)
        synchronized(mSync) {
            if (!mClosed) {
                ensureFlushThreadLocked()
                mBuffer?.append(logMessage)
                (mSync as Object).notifyAll()
            }
        }
    }

    override fun run() {
        var lastFlushing: Long = 0
        while (true) {
            synchronized(mSync) {
                // wait until there is something to flush or the logger is closed
                while (!mClosed && mBuffer.isNullOrEmpty()) {
                    try {
                        (mSync as Object).wait()
                    } catch (e: InterruptedException) {
                        // keep going
                    }
                }
            }
            // After close the loop stops without a last flush, so text still buffered is not
            // written.
            if (mClosed) {
                break
            }
            // Limits flushes to one per LOG_FLUSHING_INTERVAL (5 s); lines logged meanwhile join
            // the same write.
            var timeToWait = lastFlushing + LOG_FLUSHING_INTERVAL - SystemClock.elapsedRealtime()
            if (timeToWait > 0) {
                try {
                    Thread.sleep(timeToWait)
                } catch (e: InterruptedException) {
                    // keep going
                }
            }
            flush()
            lastFlushing = SystemClock.elapsedRealtime()
        }
        mBuffer = null
    }

    init {
        // At least 2 files are kept, so a value of 1 (as DebugLogger passes) means the current
        // file plus one older one.
        val retainFiles = if (maxLogFiles > 2) maxLogFiles else 2
        mMaxLogFiles = retainFiles
    }

    companion object {
        private const val TAG = "FileLogger"
        const val LOG_FILE_SIZE = 1024 * 1024L
        private const val LOG_FLUSHING_INTERVAL: Long = 1000 * 5
        private const val LOG_BUFFER_SIZE = 1024 * 10
        const val LOG_FILE_EXTENSION = ".log"
        private val LEVEL_NAME = arrayOf("V", "D", "I", "W", "E", "A")

        private fun getLogLevel(level: Int): String {
            // level names start at Log.VERBOSE (2)
            val index = level - 2
            if (index >= 0 && index < LEVEL_NAME.size) {
                return LEVEL_NAME[index]
            }
            return level.toString()
        }

        private fun getLogMessage(level: Int, tag: String, msg: String, tr: Throwable?): String {
            val builder = StringBuilder()
            builder.append(DateFormat.format("MM/dd/yyyy kk:mm:ss", System.currentTimeMillis()))
            builder.append('\t')
            builder.append(getLogLevel(level))
            builder.append('\t')
            builder.append(tag)
            builder.append("\tThread: ")
            builder.append(Thread.currentThread().id)
            builder.append('\t')
            builder.append(msg)
            if (tr != null) {
                builder.append('\n')
                builder.append(Log.getStackTraceString(tr))
            }
            builder.append('\n')
            return builder.toString()
        }
    }
}
