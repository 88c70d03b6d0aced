package com.zenrivio.scan.scanners.vsm.utils

/**
 * Reads values from event data, where a value may arrive as its own type or as text.
 */
object ScanUtil {

    fun getString(value: Any?): String? = value?.toString()

    fun getFloat(value: Any?, defaultValue: Float): Float = when (value) {
        is Number -> value.toFloat()
        is String -> value.trim().toFloatOrNull() ?: defaultValue
        else -> defaultValue
    }

    fun getBoolean(value: Any?): Boolean? = when (value) {
        is Boolean -> value
        is String -> value.trim().toBooleanStrictOrNull()
        else -> null
    }

    fun getLong(value: Any?, defaultValue: Long): Long = when (value) {
        is Number -> value.toLong()
        is String -> value.trim().toLongOrNull() ?: defaultValue
        else -> defaultValue
    }
}
