package com.zenrivio.android.analytics.utils

/** A number as an Int, or a numeric text; anything else is 0. */
class IntegerValueAdapter : ValueAdapter {
    override fun getValue(value: Any?): Any = when (value) {
        is Number -> value.toInt()
        is Boolean -> if (value) 1 else 0
        is String -> value.trim().toIntOrNull() ?: 0
        else -> 0
    }
}
