/*
 * Reads a plain-text config stream line by line and builds one ConfigItem per usable line, lazily
 * on each getNextItem call. A line holds key, type and value separated by ';', with an optional
 * fourth token for the overwrite flag. Blank lines and lines starting with '#' are skipped. close
 * shuts both the reader and the underlying stream.
 */
package com.zenrivio.android.commondb.scamguard.config

import com.zenrivio.android.debug.McLog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.StringTokenizer

class ConfigInputStreamParser(private val mInputStream: InputStream) : ConfigIterator {
    private var mDataInpStream: BufferedReader? = null

    init {
        mDataInpStream = BufferedReader(InputStreamReader(mInputStream))
    }

    private fun getConfigItem(aStrLine: String): ConfigItem? {
        val strTokenizer = StringTokenizer(aStrLine, ";")
        // Three tokens are needed because here the key comes from the line itself; for example
        // "ek;string;abc;true" gives key "ek", type "string", value "abc" and an overwrite flag of
        // true.
        if (isValidTokenCount(strTokenizer)) {
            val key = strTokenizer.nextToken()
            return ConfigItem(key, strTokenizer)
        }
        return null
    }

    private fun getNextItemInternal(): ConfigItem? {
        var strLine = getNextLine()
        var configItem: ConfigItem? = null
        // Comment lines and lines with too few tokens are passed over, so one call may consume
        // many lines; at end of stream the result is null.
        while (strLine != null) {
            if (isValidConfig(strLine)) {
                configItem = getConfigItem(strLine)
                if (configItem != null) return configItem
            }
            strLine = getNextLine()
        }
        return configItem
    }

    private fun getNextLine(): String? {
        var strLine: String? = null
        try {
            // A read error is logged and yields null, which ends iteration the same way as end of
            // stream.
            strLine = if (null != mDataInpStream) mDataInpStream!!.readLine() else null

        } catch (e: IOException) {
            McLog.d(TAG, "config parser readline failed", e)
        }
        return strLine
    }

    private fun isValidConfig(aStrLine: String): Boolean {
        return aStrLine.length > 0 && aStrLine[0] != '#'
    }

    private fun isValidTokenCount(strTokenizer: StringTokenizer): Boolean {
        return strTokenizer.countTokens() >= 3
    }

    override fun close() {
        try {
            mInputStream.close()
        } catch (e: IOException) {
        }
        try {
            mDataInpStream!!.close()
        } catch (e: IOException) {
        }
    }

    override fun getNextItem(): ConfigItem? {
        return getNextItemInternal()
    }

    companion object {
        private const val TAG = "ConfigInputStreamParser"
    }
}
