package com.zenrivio.android.analytics.utils

/** A number as a Long, or a numeric text; anything else is 0. */
class LongValueAdapter : ValueAdapter {
    override fun getValue(value: Any?): Any = when (value) {
        is Number -> value.toLong()
        is Boolean -> if (value) 1L else 0L
        is String -> value.trim().toLongOrNull() ?: 0L
        else -> 0L
    }
}
