package com.zenrivio.android.analytics.utils

/**
 * Converts a value received in an analytics event into the type a user-attribute setter takes.
 */
interface ValueAdapter {
    fun getValue(value: Any?): Any
}
