package com.minonia.android.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date formatting for logs and stored values.
 */
object DateUtils {

    private const val ISO_8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * The time in UTC as ISO 8601, e.g. 0 gives "1970-01-01T00:00:00.000Z".
     */
    @JvmStatic
    fun dateToIso8601String(timeInMillis: Long): String {
        val format = SimpleDateFormat(ISO_8601_PATTERN, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(timeInMillis))
    }
}
