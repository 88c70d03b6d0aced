/*
 * Holds one config entry built from a tokenizer placed just after the key. The next two tokens
 * become type and value. If exactly one token then remains, it is read as the overwrite flag.
 * Fewer than two remaining tokens makes nextToken throw NoSuchElementException, so both parsers
 * check token counts first.
 */
package com.zenrivio.android.parser

import android.text.TextUtils
import java.util.StringTokenizer

class ConfigItem(var key: String, aTokenizer: StringTokenizer) {

    var type: String
    var value: String
    private var mCanOverwriteConfigFlag: Boolean = false

    /**
     * StringTokenizer never returns empty tokens, so type and value are non-empty when parsed; an
     * empty map key in the encrypted parser can still fail this check.
     */
    fun isValid()  = !TextUtils.isEmpty(key) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(value)

    fun canOverwriteConfigFlag(): Boolean {
        return mCanOverwriteConfigFlag
    }

    private fun canOverwriteConfigFlag(aStrTokenizer: StringTokenizer): Boolean {
        // Example: remaining "true" or "TRUE" gives true; "yes" gives false; "true;x" has two
        // tokens, so false.
        if (1 == aStrTokenizer.countTokens()) {
            try {
                return aStrTokenizer.nextToken().equals("true", true)
            } catch (e: Exception) {
                return false
            }

        }
        return false
    }

    override fun toString(): String {
        return "ConfigItem[ Key:" + key +
                ", Type:" + type +
                ", Value:" + value +
                ", Can Overwrite:" + mCanOverwriteConfigFlag + "]"
    }

    /**
     * This init block runs after the mCanOverwriteConfigFlag initializer, so the parsed flag
     * replaces the default false.
     */
    init {
        type = aTokenizer.nextToken()
        value = aTokenizer.nextToken()
        mCanOverwriteConfigFlag = canOverwriteConfigFlag(aTokenizer)
    }
}
