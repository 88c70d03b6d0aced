package com.telteno.ucf.breach.data.util

import java.net.MalformedURLException
import java.net.URL
import java.time.Instant
import java.time.format.DateTimeParseException

/** Whether the server sent no real value: blank, or the text "null". */
fun isBlankValue(value: String?): Boolean = value.isNullOrBlank() || value.equals("null", ignoreCase = true)

/** The URL of [value], or null when it is not a valid URL. */
fun parseUrl(value: String?): URL? =
    try {
        value?.let { URL(it) }
    } catch (e: MalformedURLException) {
        null
    }

/** The time of an ISO-8601 [value], or null when it cannot be read. */
fun parseInstant(value: String): Instant? =
    try {
        Instant.parse(value)
    } catch (e: DateTimeParseException) {
        null
    }
