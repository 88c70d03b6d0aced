package com.android.mcafee.sdk.eventbus.validate.util

import java.io.InputStream

/**
 * Reads whole streams as text.
 */
object ContentUtil {

    /** Reads the stream to its end as UTF-8 text and closes it. */
    fun readFromStream(inputStream: InputStream): String {
        return inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
