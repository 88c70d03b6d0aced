/*
 * Reads plain-text config line by line, yielding one ConfigItem per line shaped key;type;value
 * with an optional fourth overwrite token. Each getNextItem call pulls lines from the shared
 * BufferedReader until one parses, so items come back in file order and null marks the end.
 */
package com.android.fw.config.parser.impl

import com.android.fw.config.parser.ConfigItem
import com.android.fw.config.parser.ConfigIterator
import com.zenrivio.android.debug.McLog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.StringTokenizer

class ConfigInputStreamParser(mInputStream: InputStream) : ConfigIterator {

    private val inputStream: InputStream
    private var reader: BufferedReader

    init {
        this.inputStream = mInputStream
        val inputStreamReader = InputStreamReader(mInputStream)
        this.reader = BufferedReader(inputStreamReader)
    }

    companion object

    private fun parseLine(line: String): ConfigItem? {
        val tokenizer = StringTokenizer(line, ";")
        if (hasEnoughTokens(tokenizer)) {
            return ConfigItem(tokenizer.nextToken(), tokenizer)
        }

        return null
    }

    /**
     * Skips blank, comment and short lines until one yields an item; end of input or a read error
     * returns null.
     */
    private fun readNextItem(): ConfigItem? {
        var line: String? = readLine()
        var item: ConfigItem? = null

        while (line != null) {
            if (isValidLine(line)) {
                item = parseLine(line)
                if (item != null) {
                    break
                }
            }

            line = readLine()

        }

        return item
    }

    private fun readLine(): String? {
        return try {
            this.reader.readLine()
        } catch (e: IOException) {
            McLog.d("ConfigInputStreamParser", "config parser readline failed", e)
            null
        }

    }

    // empty lines and lines starting with '#' are skipped
    private fun isValidLine(line: String): Boolean {
        return line.isNotEmpty() && line[0] != '#'
    }

    /**
     * StringTokenizer drops empty fields, so "k;;v" counts only two tokens and is rejected, like
     * any line missing a key, type or value.
     */
    private fun hasEnoughTokens(tokenizer: StringTokenizer): Boolean {
        return tokenizer.countTokens() >= 3
    }

    /**
     * Closes both the stream and its reader, ignoring I/O failures.
     */
    override fun close() {
        try {
            inputStream.close()
        } catch (exception: IOException) {
        }

        try {
            reader.close()
        } catch (exception: IOException) {
        }

    }

    override fun getNextItem(): ConfigItem? {
        return readNextItem()
    }
}
