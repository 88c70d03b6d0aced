package com.telteno.sdk.fssdk

import java.time.Instant

/**
 * Equality and hashing cover every field, including the internal refsInvolved list, so two
 * breaches with the same id but different refs are not equal.
 */
data class Breach(

    internal val refsInvolved: List<String>,

    val id: BreachID,
    val site: String,
    val severity: BreachSeverity,
    val dateOfBreach: Instant,
    val isCensored: Boolean,
    val isArchived: Boolean,
    val sourceType: BreachSourceType,
    val breachRecords: List<BreachRecord>,

) {

    /** Whether a monitored item of this user is involved; set on every items update. */
    internal var permitted: Boolean = true
        private set

    /** Whether [item] is one of the items this breach involves. */
    internal fun containsItem(item: MonitoredItem): Boolean = refsInvolved.contains(item.id.value)

    /** Sets [permitted] to what [block] gives. */
    internal fun permittedTo(block: () -> Boolean) {
        permitted = block()
    }
}
