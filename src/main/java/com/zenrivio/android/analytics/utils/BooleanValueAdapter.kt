package com.zenrivio.android.analytics.utils

/** A Boolean as it is, "true"/"false" text, or a number (non-zero is true); anything else is false. */
class BooleanValueAdapter : ValueAdapter {
    override fun getValue(value: Any?): Any = when (value) {
        is Boolean -> value
        is Number -> value.toLong() != 0L
        is String -> value.trim().toBoolean()
        else -> false
    }
}
