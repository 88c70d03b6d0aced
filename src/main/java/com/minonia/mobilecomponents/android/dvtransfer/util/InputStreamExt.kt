package com.minonia.mobilecomponents.android.dvtransfer.util

import java.io.IOException
import java.io.InputStream

/**
 * Skip a specified number of bytes from the InputStream.
 *
 * `InputStream.skip()` may skip fewer bytes than requested,
 * so it is called repeatedly until all bytes are skipped.
 */
internal fun InputStream.skipExactBytes(bytes: Long) {
    var bytesLeft = bytes
    // Skip the requested number of bytes.
    while (bytesLeft > 0) {
        // Zero or negative means the stream made no progress, so looping again could spin forever.
        val bytesSkipped = skip(bytesLeft)
        if (bytesSkipped <= 0) {
            throw IOException("Unable to skip requested number of bytes")
        }
        bytesLeft -= bytesSkipped
    }
}
