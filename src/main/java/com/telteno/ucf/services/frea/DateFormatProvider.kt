/*
 * Each call returns a new ThreadLocal, so every thread gets its own US-locale SimpleDateFormat for
 * timestamps with an offset.
 */
package com.telteno.ucf.services.frea

import java.text.SimpleDateFormat
import java.util.Locale

internal object DateFormatProvider : () -> ThreadLocal<SimpleDateFormat> {
    override fun invoke(): ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
    }
}
