/*
 * Small parsing helpers that return null instead of throwing, plus a fixed cutoff instant six
 * months in the past.
 */
package com.telteno.ucf.core.impl.util

import com.telteno.ucf.logging.LoggerHandler
import java.net.MalformedURLException
import java.net.URL
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Computed once at initialization as UTC midnight of the local date six months earlier, so it
 * stays fixed for the rest of the run.
 */
internal val sixMonthsAgo = LocalDate.now().minusMonths(6).atStartOfDay().toInstant(ZoneOffset.UTC)

internal fun String.toUrl() = try {
    URL(this)
} catch (e: MalformedURLException) {
    LoggerHandler.log("ExtensionUtil", "MalformedURLException ${e.message}")
    null
} catch (e: Exception) {
    e.message
    null
}

internal val String.isNullString: Boolean
    get() = this == "null"

internal fun String.parseInstant(): Instant? =
    try {
        // Empty text gives null without parsing; other text must match the form Instant.parse
        // accepts.
        if (isEmpty()) null else Instant.parse(this)
    } catch (e: Exception) {
        null
    }
