package com.telteno.ucf.identity.api

/**
 * Result of confirming a monitored item (phone or email) with the code the user received.
 *
 * @param itemId id of the item the code was sent for
 * @param value the confirmed phone number or email address
 */
data class ConfirmationResult(
    val itemId: String,
    val value: String,
) {
    /** Fails when the server confirmed no value. */
    fun validate() {
        check(value.isNotBlank()) { "Confirmation of item $itemId returned no value" }
    }

    fun confirmedValue(): String = value
}
