package com.minonia.mobilecomponents.android.snc.utils

import java.io.Closeable
import java.io.IOException

/**
 * Stream helpers of the SNC configuration readers.
 */
object SncIOUtils {

    /**
     * Closes [closeable], ignoring a null value and any IOException, for use in finally blocks
     * where a failure to close must not hide the original result.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // nothing to do: the stream is no longer used
        }
    }
}
