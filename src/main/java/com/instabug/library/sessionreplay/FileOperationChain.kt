/*
 * Runs the compressor over every session directory, then the screenshot zipper over every
 * directory, and only after both passes archives each one, returning the archive results in input
 * order.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.internal.filestore.FileOperation

internal class FileOperationChain(
    private val compressor: FileOperation<SessionDirectory, Any?> =
        SessionLogsCompressor.getCompressOperation(),
    private val screenshotZipper: FileOperation<SessionDirectory, Any?> =
        SessionLogArchiver()
) : FileOperation<List<SessionDirectory>, List<Any>> {
    override fun invoke(input: List<SessionDirectory>): List<Any> {
        input.forEach { compressor.invoke(it) }
        input.forEach { screenshotZipper.invoke(it) }
        return input.map { it.archive() }
    }
}
