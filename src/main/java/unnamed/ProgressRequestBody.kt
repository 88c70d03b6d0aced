package unnamed

import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * A decorator [RequestBody] that tracks upload progress by wrapping the
 * underlying body's output stream in a [ProgressRequestBody.ProgressSink].
 *
 * The current percentage [0..100] is emitted to [progress] as bytes are written.
 * When [isCancelled] returns true during [writeTo], the upload is interrupted by throwing [IOException].
 *
 * @param delegate the actual request body
 * @param progress mutable state flow collecting percentage [0..100]
 * @param isCancelled checked during write loop to allow mid-stream cancellation
 */
class ProgressRequestBody(
    private val delegate: RequestBody,
    private val progress: MutableStateFlow<Int>,
    private val isCancelled: () -> Boolean
) : RequestBody() {

    /**
     * A failing delegate length is reported as -1, which OkHttp treats as unknown and which
     * disables progress updates.
     */
    override fun contentLength(): Long = try { delegate.contentLength() } catch (e: Exception) { -1L }
    override fun contentType() = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        if (isCancelled()) throw java.io.IOException("Upload was cancelled")

        val progressSink = ProgressSink(sink, contentLength(), progress, isCancelled)
        val bufferedSink = progressSink.buffer()
        delegate.writeTo(bufferedSink)
        // Flushes bytes still held in the buffer so the last chunk reaches the sink and progress
        // can reach 100.
        bufferedSink.flush()
    }

    class ProgressSink(
        sink: Sink,
        private val totalBytes: Long,
        private val progress: MutableStateFlow<Int>,
        private val isCancelled: () -> Boolean
    ) : ForwardingSink(sink) {
        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            // Checked before each chunk so a cancelled upload stops mid-stream, not only at the
            // start.
            if (isCancelled()) throw java.io.IOException("Upload was cancelled")
            super.write(source, byteCount)
            bytesWritten += byteCount
            // An unknown length (-1) or zero would make the percentage meaningless or divide by
            // zero, so progress is left unchanged.
            if (totalBytes > 0) {
                // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                // 51200 / 2048 = 25; the clamp holds the value in 0..100 even if more bytes arrive
                // than announced.
                val pct = ((bytesWritten * 100) / totalBytes).toInt().coerceIn(0, 100)
                progress.value = pct
            }
        }
    }

    companion object
}
