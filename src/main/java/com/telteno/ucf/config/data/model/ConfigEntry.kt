/*
 * Defines a closed set of immutable configuration records that callers can tell apart by type.
 * Every variant exposes key, enabled and expiresAt through the sealed parent, so code can read
 * those three without knowing the variant. Each variant then adds its own display and state
 * fields. Because every variant is a data class, equality, hashing and copy() are generated from
 * the constructor fields, and no variant holds behaviour of its own.
 */
package com.telteno.ucf.config.data.model

import java.time.Instant
import java.util.Date

/**
 * Sealed, so a when over ConfigEntry can be exhaustive without an else branch. Adding a variant
 * turns each such when into a compile error until the new case is handled.
 */
sealed class ConfigEntry {
    abstract val key: String
    abstract val enabled: Boolean
    /**
     * Nullable in every variant, and nothing in this hierarchy reads or enforces it.
     */
    abstract val expiresAt: Instant?

    data class Enabled(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val mode: String,
        val note: String?,
        val startedAt: Instant?,
        override val expiresAt: Instant?,
        val tag: String,
        val title: String,
        val subtitle: String,
        val summary: String,
        val detail: String,
        val footer: String,
        val header: String,
        val hint: String,
        val caption: String,
        val link: String,
        val extraText: String,
        val extraInfo: String
    ) : ConfigEntry()

    /**
     * Option, GlobalAction and SetCallback have identical fields, yet instances of different
     * variants are never equal. For example, Option and GlobalAction built from the same arguments
     * compare unequal, because data-class equals also checks the runtime class.
     */
    data class Option(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val label: String,
        val note: String?,
        val startedAt: Instant?,
        override val expiresAt: Instant?,
        val tag: String
    ) : ConfigEntry()

    /**
     * Values has the same shape as Option plus one extra string, which also takes part in equality
     * and hashCode.
     */
    data class Values(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val label: String,
        val note: String?,
        val startedAt: Instant?,
        override val expiresAt: Instant?,
        val tag: String,
        val extra: String
    ) : ConfigEntry()

    /**
     * Destroy is the only variant with default arguments, so only its note, startedAt, expiresAt
     * and passwords may be omitted. With all four left out, those fields are null and passwords is
     * an empty list.
     */
    data class Destroy(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val label: String,
        val note: String? = null,
        val startedAt: Instant? = null,
        override val expiresAt: Instant? = null,
        val tag: String,
        val title: String,
        val subtitle: String,
        val summary: String,
        val passwords: List<OldPassword> = emptyList()
    ) : ConfigEntry() {
        // Pairs a password string with the Instant it changed. Equality needs both fields to
        // match, so the same password at two different times gives two distinct entries.
        data class OldPassword(
            val password: String,
            val changedAt: Instant
        )
    }

    /**
     * The action field's type is declared elsewhere, and its equality feeds into this class's
     * equals.
     */
    data class OnDisableRequested(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val label: String,
        val note: String?,
        val startedAt: Instant?,
        override val expiresAt: Instant?,
        val tag: String,
        val title: String,
        val subtitle: String,
        val summary: String,
        val action: EntryAction,
        val detail: String,
        val footer: String
    ) : ConfigEntry()

    data class GlobalAction(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val label: String,
        val note: String?,
        val startedAt: Instant?,
        override val expiresAt: Instant?,
        val tag: String
    ) : ConfigEntry()

    data class AccessibilityConfig(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val label: String,
        val note: String?,
        val startedAt: Instant?,
        override val expiresAt: Instant?,
        val tag: String,
        val title: String,
        val subtitle: String,
        val summary: String,
        val detail: String
    ) : ConfigEntry()

    /**
     * Create and PasswordChanged share one field layout but, being separate classes, remain
     * distinguishable in a when and unequal to each other.
     */
    data class Create(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val label: String,
        val note: String?,
        val startedAt: Instant?,
        override val expiresAt: Instant?,
        val tag: String,
        val title: String
    ) : ConfigEntry()

    data class PasswordChanged(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val label: String,
        val note: String?,
        val startedAt: Instant?,
        override val expiresAt: Instant?,
        val tag: String,
        val title: String
    ) : ConfigEntry()

    /**
     * date and endDate use java.util.Date beside Instant fields, and Date is mutable. The
     * generated copy() is shallow, so a copy shares the same Date objects with its source.
     */
    data class Disabled(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val label: String,
        val note: String?,
        val startedAt: Instant?,
        override val expiresAt: Instant?,
        val tag: String,
        val date: Date?,
        val endDate: Date?,
        val title: String
    ) : ConfigEntry()

    /**
     * Receiver also mixes a mutable Date with Instant fields, so the shallow-copy sharing
     * described for Disabled applies here too.
     */
    data class Receiver(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val label: String,
        val note: String?,
        val startedAt: Instant?,
        override val expiresAt: Instant?,
        val tag: String,
        val title: String,
        val summary: String,
        val date: Date?
    ) : ConfigEntry()

    data class SetCallback(
        override val key: String,
        override val enabled: Boolean,
        val name: String,
        val flag: Boolean,
        val label: String,
        val note: String?,
        val startedAt: Instant?,
        override val expiresAt: Instant?,
        val tag: String
    ) : ConfigEntry()
}
