/*
 * Models every kind of vault item as an immutable data class under one sealed root, so a when over
 * VaultItem must cover all twelve subclasses. Each subclass overrides the same shared properties
 * and adds its own fields, which default to null. The exceptions are CreditCard.cardType, set to
 * CardType.parse(null), a generic card, and WebAccount's lockPassword (false), oldPasswords (empty
 * list) and password (empty string). Only id and title lack a default, so they are the only
 * arguments a constructor needs. Changes are made with copy(), and equality compares every
 * constructor property, timestamps and flags included.
 */
package com.telteno.ucf.vault.domain.model

import java.time.Instant

/**
 * An item of the password vault. Every item has an id, a title, a favourite flag, notes, custom
 * info and its creation and update times; [updateTime] says whether saving it stamps a new update
 * time.
 */
sealed class VaultItem {
    /**
     * No subclass gives this a default, so each item must be given one. Nothing in these classes
     * checks that it is non-empty or unique. Because equality spans all properties, two items with
     * the same id but different notes are not equal, so lookups by identity must compare id alone.
     */
    abstract val id: String
    /**
     * Holds a choice, not a time, and every subclass defaults it to false. It counts in equality
     * and hashCode, so an item copied with updateTime = true no longer equals the original even
     * when nothing else changed. Keep this in mind before using items as set members or map keys.
     */
    abstract val updateTime: Boolean
    /**
     * Non-null and required in every subclass, unlike the type-specific fields, so title can be
     * read on any item without a null check. An empty string is still accepted. CreditCard keeps
     * this apart from its nullable name field, and the two can differ.
     */
    abstract val title: String
    /**
     * Defaults to false everywhere. copy(favorite = true) changes only this flag and leaves
     * updatedAt as it was, since nothing in these classes derives one property from another.
     */
    abstract val favorite: Boolean
    /**
     * notes and customInfo are nullable free text defaulting to null, as are createdAt and
     * updatedAt. Null and an empty string are different values, so an item with notes = "" does
     * not equal one with notes = null. The two times are java.time.Instant values, so they carry
     * no time zone.
     */
    abstract val notes: String?
    abstract val customInfo: String?
    abstract val createdAt: Instant?
    abstract val updatedAt: Instant?

    /** An identity card. */
    data class IdCard(
        override val id: String,
        override val updateTime: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val number: String? = null,
        val country: String? = null
    ) : VaultItem()

    /** A medical insurance. */
    data class Insurance(
        override val id: String,
        override val updateTime: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val number: String? = null,
        val provider: String? = null,
        val typeOfCoverage: String? = null,
        val group: String? = null,
        val phoneNumber: String? = null
    ) : VaultItem()

    /** An e-mail address. */
    data class Email(
        override val id: String,
        override val updateTime: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val email: String? = null
    ) : VaultItem()

    /** A phone number. */
    data class Phone(
        override val id: String,
        override val updateTime: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val number: String? = null,
        val countryCode: String? = null
    ) : VaultItem()

    /** A bank account. */
    data class BankAccount(
        override val id: String,
        override val updateTime: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val number: String? = null,
        val routingInfo: String? = null
    ) : VaultItem()

    /** A passport. */
    data class Passport(
        override val id: String,
        override val updateTime: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val number: String? = null,
        val dateOfIssue: String? = null,
        val dateOfExpiry: String? = null,
        val country: String? = null
    ) : VaultItem()

    /** A driver's licence. */
    data class DriverLicense(
        override val id: String,
        override val updateTime: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val number: String? = null,
        val country: String? = null,
        val state: String? = null,
        val dateOfExpiry: String? = null
    ) : VaultItem()

    /** A personal identity with postal address. */
    data class Identity(
        override val id: String,
        override val updateTime: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val company: String? = null,
        val street: String? = null,
        val street2: String? = null,
        val city: String? = null,
        val region: String? = null,
        val county: String? = null,
        val zip: String? = null,
        val country: String? = null,
        val phoneNumber: String? = null,
        val email: String? = null
    ) : VaultItem()

    /** A social security number. */
    data class SocialSecurityNumber(
        override val id: String,
        override val updateTime: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val number: String? = null
    ) : VaultItem()

    /** A username. */
    data class Username(
        override val id: String,
        override val updateTime: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val username: String? = null
    ) : VaultItem()

    /** A credit card; its stored card name is the title. */
    data class CreditCard(
        override val id: String,
        override val updateTime: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val name: String? = null,
        val number: String? = null,
        val securityCode: String? = null,
        val pinCode: String? = null,
        val cardType: CardType = CardType.parse(null),
        val expirationDateMonth: String? = null,
        val expirationDateYear: String? = null
    ) : VaultItem()

    /** A web account; [lockPassword] when the password is still encrypted. */
    data class WebAccount(
        override val id: String,
        override val updateTime: Boolean = false,
        val lockPassword: Boolean = false,
        override val title: String,
        override val favorite: Boolean = false,
        override val notes: String? = null,
        override val customInfo: String? = null,
        override val createdAt: Instant? = null,
        override val updatedAt: Instant? = null,
        val username: String? = null,
        val url: String? = null,
        val oldPasswords: List<OldPassword> = emptyList(),
        val password: String = "",
        val totpKey: String? = null
    ) : VaultItem() {
        /** An earlier password and when it was replaced. */
        data class OldPassword(
            val password: String,
            val changedAt: Instant
        )
    }
}
