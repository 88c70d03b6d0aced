/*
 * Compresses a screenshot bitmap into a caller-supplied stream in the configured format. The
 * quality comes from the session replay configurations at call time. Every failure, whether thrown
 * or reported as false, surfaces as a ScreenshotCompressionException.
 */
package com.instabug.library.sessionreplay.bitmap

import android.graphics.Bitmap
import com.instabug.library.sessionreplay.configurations.SessionReplayConfigurations
import com.instabug.library.sessionreplay.monitoring.ScreenshotCompressionException
import java.io.OutputStream

/**
 * A [BitmapCompressor] implementation that uses [SessionReplayConfigurations] to determine
 * the screenshot quality and a [Bitmap.CompressFormat] to determine how the bitmap is compressed.
 */
internal class ConfigurableBitmapCompressor(
    private val configurations: SessionReplayConfigurations,
    private val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
) : BitmapCompressor {
    @Throws(ScreenshotCompressionException::class)
    override fun compress(bitmap: Bitmap, outStream: OutputStream) {
        // The quality is read fresh on each call, and the fraction is scaled to 0–100 with
        // truncation; for example, 0.25 gives 25 and 0.999 gives 99.
        compressToStream(
            bitmap = bitmap,
            format = format,
            quality = (configurations.screenshotsCompressionQuality * 100).toInt(),
            stream = outStream
        )
    }

    @Throws(ScreenshotCompressionException::class)
    private fun compressToStream(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int,
        stream: OutputStream
    ) {
        // A recycled bitmap short-circuits to false without calling compress. That false, like
        // compress returning false, ends in ScreenshotCompressionException(null). An exception
        // thrown inside is rethrown from onFailure, wrapped as the cause.
        runCatching {
            bitmap.isRecycled.not() &&
                bitmap.compress(format, quality, stream)
        }.onFailure {
            throw ScreenshotCompressionException(it)
        }.getOrThrow()
            .takeIf { it }
            ?: throw ScreenshotCompressionException(null)
    }
}
