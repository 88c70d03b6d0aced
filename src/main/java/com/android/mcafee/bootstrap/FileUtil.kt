/*
 * Copies a stream into a file in 1 KB chunks, closing both streams whether or not the copy
 * succeeds.
 */
package com.android.mcafee.bootstrap

import java.io.BufferedInputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Utility to manage File operations
 */
object FileUtil {

    /**
     * Close Quietly
     */
    private fun closeQuietly(closable: Closeable?) {
        if (closable != null) {
            try {
                // Close failures are swallowed so one failed close does not stop the other or hide
                // an earlier exception.
                closable.close()
            } catch (ignore: IOException) {
            }
        }
    }

    /**
     * Copies content from input stream to output file
     */
    fun copyContentToFile(inputStream: InputStream, outPutFilePath: File): Boolean {
        var src: BufferedInputStream? = null
        var dest: FileOutputStream? = null
        try {
            src = BufferedInputStream(inputStream)
            dest = FileOutputStream(outPutFilePath)
            val data = ByteArray(1024 * 1)
            var read: Int
            do {
                read = src.read(data)
                // read returns -1 at end of stream, which ends the loop.
                if (read > 0) {
                    dest.write(data, 0, read)
                }
            } while (read > 0)
        } finally {
            // Closing the buffered wrapper also closes the caller's input stream.
            closeQuietly(src)
            closeQuietly(dest)
        }
        // I/O errors propagate as exceptions, so true is the only value returned.
        return true
    }
}
