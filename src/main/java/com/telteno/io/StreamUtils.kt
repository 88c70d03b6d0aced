package com.telteno.io

import java.io.InputStream

/**
 * Reads whole streams. Every call reads to the end of the stream and closes it; a null stream (as
 * HttpURLConnection gives for a missing error body) reads as an empty string.
 */
object StreamUtils {

    @JvmStatic
    fun readString(stream: InputStream?): String =
        stream?.use { it.bufferedReader(Charsets.UTF_8).readText() } ?: ""

    @JvmStatic
    fun readStream(stream: InputStream?): String = readString(stream)

    @JvmStatic
    fun readToString(stream: InputStream?): String = readString(stream)

    /** Reads and returns the whole stream, so a connection can be reused after it. */
    @JvmStatic
    fun readFully(stream: InputStream?): String = readString(stream)
}
