/*
 * Converts between LocalDate and Date at UTC midnight, so dates round-trip unchanged whatever the
 * device's default time zone.
 */
package com.telteno.sdk.fssdk.internal

import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date

internal object DateConverter {

    @JvmStatic
    fun LocalDate.toDate(): Date =
        Date.from(this.atStartOfDay().atZone(ZoneOffset.UTC).toInstant())

    @JvmStatic
    fun Date.toLocalDate(): LocalDate =
        this.toInstant().atZone(ZoneOffset.UTC).toLocalDate()
}
