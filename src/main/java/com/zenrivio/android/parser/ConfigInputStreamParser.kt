/*
 * Reads a plain-text config stream one line at a time, on demand. Each getNextItem call skips
 * lines until one parses, then returns it. Empty lines, lines starting with '#', and lines with
 * fewer than three ';'-separated tokens are dropped, and the first token becomes the key. A read
 * error ends iteration the same way end of stream does. The caller must call close() to release
 * the stream.
 */
package com.zenrivio.android.parser

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.StringTokenizer

class ConfigInputStreamParser internal constructor(private val mInputStream: InputStream) : ConfigIterator {
    private var mDataInpStream: BufferedReader

    init {
        val inpStreamReader = InputStreamReader(mInputStream)
        mDataInpStream = BufferedReader(inpStreamReader)
    }

    private fun getConfigItem(aStrLine: String): ConfigItem? {
        // Line didn't have empty string or comment. Try parsing.
        val strTokenizer = StringTokenizer(aStrLine, ";")
        // Example: "timeout;int;30" gives key "timeout", type "int", value "30"; "timeout;int" is
        // dropped. A fourth token "true" sets the overwrite flag.
        if (isValidTokenCount(strTokenizer)) {
            val key = strTokenizer.nextToken()
            return ConfigItem(key, strTokenizer)
        }
        return null
    }

    private fun getNextItemInternal(): ConfigItem? {
        var block: ConfigItem? = null
        var strLine: String? = getNextLine()
        // Loops until a line yields an item or readLine returns null at end of stream.
        while (strLine != null) {
            if (isValidConfig(strLine)) { // Drop commented/invalid strings
                block = getConfigItem(strLine)
                if (block != null) { // Drop invalid entries!
                    break
                }
            }
            strLine = getNextLine()
        }// Got the config. Quit.
        return block// No more items in stream
    }

    private fun getNextLine(): String? {
        try {
            return mDataInpStream.readLine()
        } catch (_: IOException) {
            return null
        }

    }

    private fun isValidConfig(aStrLine: String): Boolean {
        // Ignore commented/empty strings. Return valid.
        return aStrLine.length > 0 && aStrLine[0] != '#'
    }

    private fun isValidTokenCount(strTokenizer: StringTokenizer): Boolean {
        return strTokenizer.countTokens() >= 3
    }

    override fun close() {
        try {
            // Closing the BufferedReader also closes the underlying stream, so that stream gets
            // closed twice; each failure is ignored.
            mInputStream.close()
        } catch (_: IOException) {

        }

        try {
            mDataInpStream.close()
        } catch (_: IOException) {

        }
    }

    override fun getNextItem(): ConfigItem? {
        return getNextItemInternal()
    }

    companion object {
        private val TAG = "ConfigInputStreamParser"
    }

}
