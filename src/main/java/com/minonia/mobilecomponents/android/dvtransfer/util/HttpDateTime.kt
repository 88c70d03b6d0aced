package com.minonia.mobilecomponents.android.dvtransfer.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Parses the date forms that HTTP headers use (RFC 1123, RFC 850 and asctime) into epoch
 * milliseconds.
 */
@Singleton
class HttpDateTime @Inject constructor() {

    /**
     * @throws IllegalArgumentException when the value matches none of the HTTP date forms.
     */
    fun parse(timeString: String): Long {
        val value = timeString.trim()
        for (pattern in PATTERNS) {
            val format = SimpleDateFormat(pattern, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("GMT")
                isLenient = false
            }
            try {
                format.parse(value)?.let { return it.time }
            } catch (e: ParseException) {
                // try the next form
            }
        }
        throw IllegalArgumentException("Invalid HTTP date: $timeString")
    }

    companion object {
        private val PATTERNS = arrayOf(
            "EEE, dd MMM yyyy HH:mm:ss zzz",
            "EEEE, dd-MMM-yy HH:mm:ss zzz",
            "EEE MMM d HH:mm:ss yyyy",
        )
    }
}
