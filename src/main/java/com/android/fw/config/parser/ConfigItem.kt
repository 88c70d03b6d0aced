/*
 * Holds one parsed config entry, built from a key plus a tokenizer whose key token, if any, is
 * already consumed, so the next two tokens become type and value and any remainder sets the
 * overwrite flag.
 */
package com.android.fw.config.parser

import android.text.TextUtils
import java.util.StringTokenizer

class ConfigItem(key: String, aTokenizer: StringTokenizer) {
    var key: String
    var type: String
    var value: String
    private var canOverwrite: Boolean = false

    init {
        this.key = key
        type = aTokenizer.nextToken()
        value = aTokenizer.nextToken()
        this.canOverwrite = parseCanOverwrite(aTokenizer)
    }

    /**
     * True only when exactly one token remains and it reads "true" in any case, so a trailing
     * "TRUE" gives true while two leftover tokens give false.
     */
    private fun parseCanOverwrite(tokenizer: StringTokenizer): Boolean {
        try {
            if (1 == tokenizer.countTokens()) {
                return tokenizer.nextToken().equals("true", ignoreCase = true)
            }
        } catch (exception: Exception) {
            // do nothing - can't read - will set to false
        }

        return false
    }

    @Suppress("unused")
    fun canOverwriteConfigFlag(): Boolean {
        return canOverwrite
    }

    fun isValid(): Boolean {
        return !TextUtils.isEmpty(key) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(value)
    }

    override fun toString(): String {
        return "ConfigItem[ Key:$key, Type:$type, Value:$value, Can Overwrite:$canOverwrite]"
    }
}
