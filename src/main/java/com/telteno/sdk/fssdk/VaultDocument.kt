/*
 * Defines the immutable record types a vault can hold, as one closed hierarchy whose members all
 * share identity, encryption, title, favorite, notes, metadata and timestamp fields. Each subclass
 * has two ways in: the primary constructor takes the full stored state, and a secondary
 * constructor builds a document that is not yet in the vault. That secondary constructor pins id
 * to VaultDocumentID.invalidValue and encrypted to false, leaves createdAt and updatedAt null, and
 * forwards every other value by name. Phone derives a dialable number from its stored fields, and
 * WebAccount starts new documents with an empty password history.
 */
package com.telteno.sdk.fssdk

import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth

/**
 * Being sealed, every subclass must be declared here, so an exhaustive `when` expression over a
 * VaultDocument needs no else branch, and adding a new kind breaks each such `when` until it
 * handles the new case. Every subclass is a data class, so equals, hashCode and copy cover only
 * primary-constructor properties: id, encrypted and the timestamps take part in equality, so a
 * freshly built document will not equal the same record read back with a real id, while
 * Phone.internationalNumber is left out. That getter prepends countryCode after stripping one
 * leading "0" from number: "+33" with "0612" gives "+33612", and "00612" keeps one zero, giving
 * "+330612". Secondary constructors list parameters in their own order (Email puts notes before
 * isFavorite), so calls should use named arguments.
 */
sealed class VaultDocument {

    /**
     * Every secondary constructor, and the primary constructor's default, set this to
     * VaultDocumentID.invalidValue, which is how a document that is not yet in the vault is
     * marked. A data-class copy() keeps whatever id the source had, so copying a stored document
     * keeps its identity unless id is passed explicitly.
     */
    abstract val id: VaultDocumentID
    /**
     * In every primary constructor this parameter has no default, so a call that omits it cannot
     * match the primary constructor and resolves to the secondary one, which passes false. To
     * build an instance with true, call the primary constructor and pass encrypted explicitly.
     */
    abstract val encrypted: Boolean
    /**
     * Nullable in every subclass and defaulting to null in both constructors, so code that shows a
     * label must handle a document with no title.
     */
    abstract val title: String?
    abstract val isFavorite: Boolean
    /**
     * Nullable free text, null by default. MedicalInsurance keeps three further note fields,
     * notes2 to notes4, as separate properties next to this one.
     */
    abstract val notes: String?
    abstract val customMetadata: String?
    abstract val createdAt: Instant?
    abstract val updatedAt: Instant?

    /**
     * Represents a credit card in a vault
     */
    data class CreditCard(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val title: String? = null,
            override val isFavorite: Boolean = false,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val name: String,
            val number: String,
            val securityCode: String? = null,
            val pinCode: String? = null,
            val type: VaultCreditCardType,
            val expiration: YearMonth
    ) : VaultDocument() {
        /**
         * Create a new credit card document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                notes: String? = null,
                title: String? = null,
                isFavorite: Boolean = false,
                name: String,
                number: String,
                securityCode: String? = null,
                pinCode: String? = null,
                type: VaultCreditCardType,
                expiration: YearMonth,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                notes = notes,
                customMetadata = customMetadata,
                title = title,
                isFavorite = isFavorite,
                name = name,
                number = number,
                securityCode = securityCode,
                pinCode = pinCode,
                type = type,
                expiration = expiration
        )
    }

    /**
     * Represents a driver license in a vault
     */
    data class DriverLicense(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val title: String? = null,
            override val isFavorite: Boolean = false,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val number: String,
            val country: String? = null,
            val state: String? = null,
            val dateOfExpiry: LocalDate? = null
    ) : VaultDocument() {
        /**
         * Create a new driver license document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                title: String? = null,
                isFavorite: Boolean = false,
                notes: String? = null,
                number: String,
                country: String? = null,
                state: String? = null,
                dateOfExpiry: LocalDate? = null,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                title = title,
                isFavorite = isFavorite,
                notes = notes,
                customMetadata = customMetadata,
                number = number,
                country = country,
                state = state,
                dateOfExpiry = dateOfExpiry
        )
    }

    /**
     * Represents a passport in a vault
     */
    data class Passport(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val title: String? = null,
            override val isFavorite: Boolean = false,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val number: String,
            val dateOfIssue: LocalDate? = null,
            val dateOfExpiry: LocalDate? = null,
            val country: String
    ) : VaultDocument() {
        /**
         * Create a new passport document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                title: String? = null,
                isFavorite: Boolean = false,
                notes: String? = null,
                number: String,
                dateOfIssue: LocalDate? = null,
                dateOfExpiry: LocalDate? = null,
                country: String,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                title = title,
                isFavorite = isFavorite,
                notes = notes,
                customMetadata = customMetadata,
                number = number,
                dateOfIssue = dateOfIssue,
                dateOfExpiry = dateOfExpiry,
                country = country
        )
    }

    /**
     * Represents a social security number in a vault
     */
    data class SocialSecurityNumber(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val title: String? = null,
            override val isFavorite: Boolean = false,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val number: String
    ) : VaultDocument() {
        /**
         * Create a new social security number document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                title: String? = null,
                isFavorite: Boolean = false,
                notes: String? = null,
                number: String,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                title = title,
                isFavorite = isFavorite,
                notes = notes,
                customMetadata = customMetadata,
                number = number
        )
    }

    /**
     * Represents a national ID (beyond a social security number, passport or driver license) in a vault
     */
    data class NationalId(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val title: String? = null,
            override val isFavorite: Boolean = false,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val number: String,
            val country: String
    ) : VaultDocument() {
        /**
         * Create a new national ID document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                title: String? = null,
                isFavorite: Boolean = false,
                notes: String? = null,
                number: String,
                country: String,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                title = title,
                isFavorite = isFavorite,
                notes = notes,
                customMetadata = customMetadata,
                number = number,
                country = country
        )
    }

    /**
     * Represents a bank account in a vault
     */
    data class BankAccount(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val title: String? = null,
            override val isFavorite: Boolean = false,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val number: String,
            val routingInfo: String? = null
    ) : VaultDocument() {
        /**
         * Create a new bank account document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                title: String? = null,
                isFavorite: Boolean = false,
                notes: String? = null,
                number: String,
                routingInfo: String? = null,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                title = title,
                isFavorite = isFavorite,
                notes = notes,
                customMetadata = customMetadata,
                number = number,
                routingInfo = routingInfo
        )
    }

    /**
     * Represents a phone number in a vault
     */
    data class Phone(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val title: String? = null,
            override val isFavorite: Boolean = false,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val number: String,
            val countryCode: String
    ) : VaultDocument() {
        /**
         * Create a new phone document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                title: String? = null,
                isFavorite: Boolean = false,
                notes: String? = null,
                number: String,
                countryCode: String,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                title = title,
                isFavorite = isFavorite,
                notes = notes,
                customMetadata = customMetadata,
                number = number,
                countryCode = countryCode
        )

        /**
         * The phone number, formatted as internationalized numeric format
         */
        val internationalNumber: String
            get() {
                // The leading zero of the national number is dropped after the country code
                return countryCode + number.removePrefix("0")
            }
    }

    /**
     * Represents an email in a vault
     */
    data class Email(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val title: String? = null,
            override val isFavorite: Boolean = false,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val email: String
    ) : VaultDocument() {
        /**
         * Create a new email document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                title: String? = null,
                notes: String? = null,
                isFavorite: Boolean = false,
                email: String,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                title = title,
                notes = notes,
                customMetadata = customMetadata,
                isFavorite = isFavorite,
                email = email
        )
    }

    /**
     * Dataclass describing a web account in a vault
     */
    data class WebAccount(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val title: String? = null,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val isFavorite: Boolean = false,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val password: String? = null,
            val username: String,
            val url: String? = null,
            val totpKey: String? = null,
            val oldPasswords: List<OldPassword>
    ) : VaultDocument() {
        /**
         * Create a new password document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                title: String? = null,
                notes: String? = null,
                isFavorite: Boolean = false,
                password: String? = null,
                username: String,
                url: String? = null,
                totpKey: String? = null,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                title = title,
                notes = notes,
                customMetadata = customMetadata,
                isFavorite = isFavorite,
                password = password,
                username = username,
                url = url,
                totpKey = totpKey,
                oldPasswords = listOf()
        )

        /**
         * Dataclass describing an old (and defunct) password
         */
        data class OldPassword(
                val password: String,
                val changedAt: Instant
        )
    }

    /**
     * Dataclass describing a username document in a vault
     */
    data class Username(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val title: String? = null,
            override val isFavorite: Boolean = false,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val username: String
    ) : VaultDocument() {
        /**
         * Create a new username document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                title: String? = null,
                isFavorite: Boolean = false,
                notes: String? = null,
                username: String,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                title = title,
                isFavorite = isFavorite,
                notes = notes,
                customMetadata = customMetadata,
                username = username
        )
    }

    /**
     * Dataclass describing an identity document in a vault
     */
    data class Identity(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val title: String? = null,
            override val isFavorite: Boolean = false,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val firstName: String? = null,
            val lastName: String? = null,
            val company: String? = null,
            val addressLine1: String,
            val addressLine2: String? = null,
            val city: String? = null,
            val state: String? = null,
            val county: String? = null,
            val postalCode: String? = null,
            val country: String? = null,
            val phoneNumber: String? = null,
            val email: String? = null
    ) : VaultDocument() {
        /**
         * Create a new identity document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                title: String? = null,
                isFavorite: Boolean = false,
                notes: String? = null,
                firstName: String? = null,
                lastName: String? = null,
                company: String? = null,
                addressLine1: String,
                addressLine2: String? = null,
                city: String? = null,
                state: String? = null,
                county: String? = null,
                postalCode: String? = null,
                country: String? = null,
                phoneNumber: String? = null,
                email: String? = null,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                title = title,
                isFavorite = isFavorite,
                notes = notes,
                customMetadata = customMetadata,
                firstName = firstName,
                lastName = lastName,
                company = company,
                addressLine1 = addressLine1,
                addressLine2 = addressLine2,
                city = city,
                state = state,
                county = county,
                postalCode = postalCode,
                country = country,
                phoneNumber = phoneNumber,
                email = email
        )
    }

    /**
     * Dataclass describing a medical insurance document in a vault
     */
    data class MedicalInsurance(
            override val id: VaultDocumentID = VaultDocumentID.invalidValue,
            override val encrypted: Boolean,
            override val title: String? = null,
            override val isFavorite: Boolean = false,
            override val notes: String? = null,
            override val customMetadata: String? = null,
            override val createdAt: Instant? = null,
            override val updatedAt: Instant? = null,
            val number: String,
            val provider: String? = null,
            val notes2: String? = null,
            val notes3: String? = null,
            val notes4: String? = null
    ) : VaultDocument() {
        /**
         * Create a new medical insurance document
         *
         * The created document does not yet exist in the vault.
         */
        constructor(
                title: String? = null,
                isFavorite: Boolean = false,
                notes: String? = null,
                number: String,
                provider: String? = null,
                notes2: String? = null,
                notes3: String? = null,
                notes4: String? = null,
                customMetadata: String? = null
        )
                : this(
                VaultDocumentID.invalidValue,
                false,
                title = title,
                isFavorite = isFavorite,
                notes = notes,
                customMetadata = customMetadata,
                number = number,
                provider = provider,
                notes2 = notes2,
                notes3 = notes3,
                notes4 = notes4
        )
    }
}
