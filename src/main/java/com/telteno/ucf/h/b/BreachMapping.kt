package com.telteno.ucf.h.b

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachID
import com.telteno.sdk.fssdk.BreachSeverity
import com.telteno.sdk.fssdk.BreachSourceType
import com.telteno.ucf.monitoring.data.model.BreachesData
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * A stored breach as the SDK's breach: it involves the one item it was found for; the stored form
 * keeps no severity, source or records, so those take their plainest values.
 */
internal fun BreachesData.Breach.toSdkBreach(): Breach = Breach(
    refsInvolved = listOf(itemRef),
    id = BreachID(id),
    site = site,
    severity = BreachSeverity.MEDIUM,
    dateOfBreach = parseDate(dateOfBreach),
    isCensored = false,
    isArchived = archived,
    sourceType = BreachSourceType.Service,
    breachRecords = emptyList(),
)

private fun parseDate(text: String): Instant =
    runCatching { Instant.parse(text) }
        .recoverCatching { LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant() }
        .getOrDefault(Instant.EPOCH)
