package com.zenrivio.android.analytics.utils

/** The value's text; null is the empty string. */
class StringValueAdapter : ValueAdapter {
    override fun getValue(value: Any?): Any = value?.toString() ?: ""
}
