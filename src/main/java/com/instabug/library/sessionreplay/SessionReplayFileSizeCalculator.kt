/*
 * Sums an estimate of the on-disk bytes of a list of session directories. Each entry adds two
 * parts. The first is the base file's length if that file exists, otherwise the primary file's.
 * The second is the summed length of the directory's direct children if the directory exists,
 * otherwise the other file's length. Any missing piece counts as zero, so an empty list gives 0
 * and the result is never null.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.internal.filestore.FileOperation
import java.io.File

internal class SessionReplayFileSizeCalculator :
    FileOperation<List<SessionDirectory>, Long?> {

    override fun invoke(input: List<SessionDirectory>): Long? {
        return input.sumOf { getEntrySize(it) }
    }

    private fun getFileSize(directory: SessionDirectory): Long? {
        val file = directory.primaryFile()
        return if (file.exists()) file.length() else null
    }

    private fun getEntrySize(directory: SessionDirectory): Long =
        getPrimarySize(directory) + getDirectoryOrFallbackSize(directory)

    private fun getPrimarySize(directory: SessionDirectory): Long =
        getBaseFileSize(directory) ?: (getFileSize(directory) ?: 0L)

    private fun getDirectorySize(directory: SessionDirectory): Long? =
        directory.directory()
            .takeIf(File::exists)
            ?.listFiles()
            ?.sumOf { file -> file.length() }

    private fun getDirectoryOrFallbackSize(directory: SessionDirectory): Long =
        getDirectorySize(directory) ?: (getOtherFileSize(directory) ?: 0L)

    private fun getOtherFileSize(directory: SessionDirectory): Long? {
        val file = directory.otherFile()
        return if (file.exists()) file.length() else null
    }

    private fun getBaseFileSize(directory: SessionDirectory): Long? {
        val file = directory.baseFile()
        return if (file.exists()) file.length() else null
    }
}
