/*
 * Maps an SDK breach onto the app's own breach model, turning id and date into strings and
 * severity into the app enum.
 */
package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachSeverity

/*
    Extension function to convert F-Secure SDK Breach object to UAF IDS Breach object.
 */
fun Breach.convertToUAFBreach(): UAFBreach {

    // Id and date keep only their toString() text, so their format depends on those SDK types.
    val id = this.id.toString()
    val severity = this.severity.convertToUAFBreachSeverity()
    val site = this.site
    val dateOfBreach = this.dateOfBreach.toString()
    val isArchived = this.isArchived

    return UAFBreach(severity, dateOfBreach, site, id, isArchived)
}

/**
 * Any SDK severity other than LOW, MEDIUM or HIGH maps to UNKNOWN.
 */
fun BreachSeverity.convertToUAFBreachSeverity(): UAFBreachSeverity =
    when (this) {
        BreachSeverity.LOW -> UAFBreachSeverity.LOW
        BreachSeverity.MEDIUM -> UAFBreachSeverity.MEDIUM
        BreachSeverity.HIGH -> UAFBreachSeverity.HIGH
        else -> UAFBreachSeverity.UNKNOWN
    }
