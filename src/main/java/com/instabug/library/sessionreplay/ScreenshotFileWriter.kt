/*
 * Writes one screenshot's bitmap as a compressed file in a session's screenshots directory and
 * returns the file's size. invoke resolves the directory, creates the parent folder if needed,
 * streams the bitmap through the BitmapCompressor, releases the bitmap, then checks the file. Any
 * failure reaches the caller as a ScreenshotStorageException.
 */
package com.instabug.library.sessionreplay

import android.graphics.Bitmap
import android.net.Uri
import com.instabug.library.core.InstabugCore
import com.instabug.library.internal.filestore.Directory
import com.instabug.library.internal.filestore.FileOperation
import com.instabug.library.sessionreplay.bitmap.BitmapCompressor
import com.instabug.library.sessionreplay.model.ScreenshotModel
import com.instabug.library.sessionreplay.monitoring.CompressedLogsNotFoundException
import com.instabug.library.sessionreplay.monitoring.DirectoryCreationException
import com.instabug.library.sessionreplay.monitoring.ScreenshotStorageException
import com.instabug.library.util.extenstions.deleteDefensive
import com.instabug.library.util.extenstions.mkdirsDefensive
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

internal class ScreenshotFileWriter(
    private val screenshot: ScreenshotModel,
    private val compressor: BitmapCompressor
) : FileOperation<SessionDirectory, Long> {
    override fun invoke(input: SessionDirectory): Long {
        // runCatching traps every throwable, including the DirectoryCreationException and
        // CompressedLogsNotFoundException thrown below, and getOrElse rethrows it wrapped in
        // ScreenshotStorageException, so callers see a single exception type.
        return runCatching {
            val screenshotsDir: Directory = input.getScreenshotsDirectory()

            val file = File(screenshotsDir, screenshot.getFileName())

            file.parentFile?.let {
                if (!it.exists())
                    it.mkdirsDefensive()

                if (!it.exists()) {
                    throw DirectoryCreationException(it.toString())
                }
            }

            // Opening FileOutputStream creates the file even when getBitmap returns null, so a
            // missing bitmap gives an empty file and a returned length of 0; use closes the stream
            // before the existence check.
            BufferedOutputStream(FileOutputStream(file))
                .use { stream ->
                    compressBitmap(stream, file)
                }

            screenshot.releaseBitmap()

            if (!file.exists()) {
                throw CompressedLogsNotFoundException(file.toString())
            }

            Uri.fromFile(file).path?.apply { InstabugCore.encryptBeforeMarshmallow(this) }

            // The result is the size in bytes of the written file.
            file.length()
        }.getOrElse { throw ScreenshotStorageException(it) }
    }

    /**
     * the file is deleted if something went wrong during compression
     */
    private fun compressBitmap(stream: BufferedOutputStream, file: File) {
        screenshot.getBitmap()?.run {
            try {
                compressor.compress(this, stream)
            } catch (throwable: Throwable) {
                file.deleteDefensive()

                // Rethrowing hands the error to invoke's runCatching for wrapping, so
                // releaseBitmap in invoke is not reached on this path.
                throw throwable
            }
        }
    }
}
