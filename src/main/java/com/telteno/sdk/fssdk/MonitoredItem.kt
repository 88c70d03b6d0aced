/*
 * Models the kinds of personal data that can be monitored as a closed set of immutable records,
 * each with an ID, a creation time and its own value. Because the hierarchy is sealed, a when over
 * it can cover every kind without an else branch.
 */
package com.telteno.sdk.fssdk

import java.time.Instant

sealed class MonitoredItem {
    /**
     * Every subtype overrides id and created, so code can sort or look items up without knowing
     * the kind.
     */
    abstract val id: MonitoredItemID
    abstract val created: Instant

    /**
     * Only Email and Phone carry a confirmed flag, and only Email marks a primary contact.
     */
    data class Email(
        override val id: MonitoredItemID,
        override val created: Instant,
        val email: String,
        val primaryContact: Boolean,
        val confirmed: Boolean
    ) : MonitoredItem()

    data class Phone(
        override val id: MonitoredItemID,
        override val created: Instant,
        val phone: String,
        val confirmed: Boolean
    ) : MonitoredItem()

    /**
     * Kinds holding just a number differ only by class, and data class equality compares class
     * too, so an Ssn never equals a Passport with the same fields.
     */
    data class Ssn(
        override val id: MonitoredItemID,
        override val created: Instant,
        val number: String
    ) : MonitoredItem()

    data class BankAccount(
        override val id: MonitoredItemID,
        override val created: Instant,
        val number: String
    ) : MonitoredItem()

    data class CreditCard(
        override val id: MonitoredItemID,
        override val created: Instant,
        val number: String
    ) : MonitoredItem()

    data class Passport(
        override val id: MonitoredItemID,
        override val created: Instant,
        val number: String
    ) : MonitoredItem()

    data class DriverLicense(
        override val id: MonitoredItemID,
        override val created: Instant,
        val number: String
    ) : MonitoredItem()

    data class MedicalInsurance(
        override val id: MonitoredItemID,
        override val created: Instant,
        val number: String
    ) : MonitoredItem()

    data class Username(
        override val id: MonitoredItemID,
        override val created: Instant,
        val name: String
    ) : MonitoredItem()
}
