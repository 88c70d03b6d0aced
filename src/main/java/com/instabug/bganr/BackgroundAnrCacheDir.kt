package com.instabug.bganr

import androidx.annotation.WorkerThread
import com.instabug.commons.caching.FileCacheDirectory
import com.instabug.commons.caching.SessionCacheDirectory
import java.io.File
import java.io.IOException

/**
 * Represents the cache directory for Background ANRs. This directory is nested within the
 * current session directory.
 */
internal class BackgroundAnrCacheDir(private val parentDir: SessionCacheDirectory) :
    FileCacheDirectory {

    override val fileDirectory: File?
        @WorkerThread
        get() {
            // Null when there is no current session, in which case no background ANR directory is
            // reported.
            val sessionDirectory = parentDir.currentSessionDirectory

            return sessionDirectory?.let { getBackgroundAnrDir(it) }
        }

    companion object {

        private fun getBackgroundAnrDir(sessionDir: File): File {
            // Only builds the path; nothing is created here, so the directory may not exist yet.
            return File("${sessionDir.absolutePath}${File.separator}bg_anr")
        }

        /**
         * Creates trace baseline file (trace-bl.txt) in the given session directory.
         */
        @Throws(IOException::class)
        fun createTraceBaselineFile(sessionDir: File): File {
            val backgroundAnrDir = getBackgroundAnrDir(sessionDir)
            // mkdirs result is ignored; if creation fails, createNewFile below throws IOException.
            val bgAnrDir = backgroundAnrDir.takeIf { it.exists() }
                ?: backgroundAnrDir.also { it.mkdirs() }

            val baselineFile = File("${bgAnrDir.absolutePath}${File.separator}trace-bl.txt")
            // An existing baseline file is kept as is, so repeated calls never truncate it.
            baselineFile.takeIf { it.exists() }
                ?: baselineFile.createNewFile()

            return baselineFile
        }

        /**
         * Searches for the background ANR directory in a session directory.
         */
        fun searchForBackgroundAnrDir(sessionDir: File): File? {
            // Null if the session directory is missing or unreadable; a plain file named bg_anr is
            // ignored.
            return sessionDir.listFiles { file -> file.isDirectory && file.name == "bg_anr" }
                ?.firstOrNull()
        }

        /**
         * Searches for the trace baseline file (trace-bl.txt) in the background ANR directory.
         */
        fun searchForTraceBaselineFile(sessionDir: File): File? {
            return searchForBackgroundAnrDir(sessionDir)?.listFiles { file ->
                file.name == "trace-bl.txt"
            }?.firstOrNull()
        }

        /**
         * Searches for the validated trace file (trace-vld.txt) in the background ANR directory.
         */
        fun searchForValidatedTraceFile(sessionDir: File): File? {
            // Only looks inside an existing bg_anr directory; null if either the directory or the
            // file is absent.
            return searchForBackgroundAnrDir(sessionDir)?.listFiles { file ->
                file.name == "trace-vld.txt"
            }?.firstOrNull()
        }
    }
}
