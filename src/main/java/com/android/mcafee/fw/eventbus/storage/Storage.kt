/*
 * Loads text from a file path or an input stream. The path version prints any exception and
 * returns null, while the stream version decodes everything it reads as UTF-8.
 */
package com.android.mcafee.fw.eventbus.storage

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

object Storage {
    fun loadEvenToActionFromStorage(fileNameWithPath: String): String? {
        try {
            return File(fileNameWithPath).readText()
        }
        catch ( e : Exception) {
            e.printStackTrace()
        }
        return  null
    }

    fun loadEvenToActionFromStorage(inputStream: InputStream): String? {
        val buffer = ByteArray(2048)
        val byteArrayOutputStream = ByteArrayOutputStream()

        // Reading stops at the first call that returns zero or -1. The stream is not closed here.
        // Decoding happens once at the end, so a multibyte character split across two 2048-byte
        // reads stays whole.
        var byteCount = inputStream.read(buffer)
        do {

            if (byteCount > 0)
                byteArrayOutputStream.write(buffer, 0, byteCount)
            byteCount = inputStream.read(buffer)
        } while (byteCount > 0)

        return  byteArrayOutputStream.toString(Charsets.UTF_8.name())
    }
}
