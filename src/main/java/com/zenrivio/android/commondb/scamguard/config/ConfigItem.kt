/*
 * Holds one parsed config entry: a key supplied by the caller, a type and a value taken as the
 * next two tokens of a tokenizer, and an overwrite flag read from an optional remaining token.
 */
package com.zenrivio.android.commondb.scamguard.config

import android.text.TextUtils
import java.util.StringTokenizer

class ConfigItem(key: String, aTokenizer: StringTokenizer) {
     private var mCanOverwriteConfigFlag = false

     var key:String

    var type:String

    var value:String

    fun canOverwriteConfigFlag(): Boolean {
        return mCanOverwriteConfigFlag
    }

    private fun canOverwriteConfigFlag(aStrTokenizer: StringTokenizer): Boolean {
        // The flag is true only when exactly one token remains and it equals "true" ignoring case;
        // "TRUE" sets it, while zero or two leftover tokens leave it false.
        if (1 == aStrTokenizer.countTokens()) {
            try {
                return aStrTokenizer.nextToken().equals("true", ignoreCase = true)
            } catch (e: Exception) {
            }
        }
        return false
    }

    fun isValid(): Boolean {
        return !TextUtils.isEmpty(key) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(value)
    }

    override fun toString(): String {
        return "ConfigItem[ Key:" + key + ", Type:" + type + ", Value:" + value +
                ", Can Overwrite:" + mCanOverwriteConfigFlag + "]"
    }

    init {
        this.key  = key
        // The tokenizer must still hold at least two tokens here, which both parsers check before
        // building an item.
        type =  aTokenizer.nextToken()
        value = aTokenizer.nextToken()
        mCanOverwriteConfigFlag = canOverwriteConfigFlag(aTokenizer)
    }
}
