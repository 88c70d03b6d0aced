package com.android.mcafee.chain

/**
 * The map is exposed read-only through outputMap; values are read back by the typed getters.
 */
data class ChainOutput(val outputMap: Map<String, Any> = mutableMapOf<String, Any>()) {

    /**
     * Returns string value associated with key.
     */
    fun getString(key: String): String? {
        // A missing key or a value of another type both give null; no conversion is attempted.
        return outputMap[key] as? String
    }

    /**
     * Returns Int value associated with key.
     */
    fun getInt(key: String): Int? {
        // A value stored as a Long is not returned as an Int, and an Int is not returned by
        // getLong.
        return outputMap[key] as? Int
    }

    /**
     * Returns Long value associated with key.
     */
    fun getLong(key: String): Long? {
        return outputMap[key] as? Long
    }

    /**
     * Returns Boolean value associated with key.
     */
    fun getBoolean(key: String): Boolean? {
        return outputMap[key] as? Boolean
    }

    override fun toString(): String {
        return "ChainOutput[${outputMap}]"
    }
}
