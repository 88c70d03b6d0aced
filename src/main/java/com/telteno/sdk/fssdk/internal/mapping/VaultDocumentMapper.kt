package com.telteno.sdk.fssdk.internal.mapping

import com.telteno.sdk.fssdk.Documents
import com.telteno.sdk.fssdk.VaultCreditCardType
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.sdk.fssdk.VaultDocumentID
import com.telteno.sdk.fssdk.internal.DateConverter
import com.telteno.ucf.vault.data.model.CardType
import com.telteno.ucf.vault.data.model.DocumentList
import com.telteno.ucf.vault.data.model.DocumentView
import java.time.YearMonth
import java.time.ZoneOffset
import java.util.Date

/**
 * Has no instance members; every entry point is reached through the companion, as in
 * VaultDocumentMapper.toView(doc).
 */
internal class VaultDocumentMapper {
    companion object {
        // Absent values are stored as empty strings in the view and come back as null.
        fun toView(doc: VaultDocument): DocumentView {
            return when (doc) {
                is VaultDocument.BankAccount -> {
                    // View constructors take their arguments by position, so each value must sit
                    // where DocumentView.BankAccount expects it; number is required and copied as
                    // is, and routingInfo is the only optional field besides title and notes.
                    DocumentView.BankAccount(
                        doc.id.realID,
                        doc.encrypted,
                        doc.title ?: "",
                        doc.isFavorite,
                        doc.notes ?: "",
                        doc.customMetadata,
                        doc.createdAt,
                        doc.updatedAt,
                        doc.number,
                        doc.routingInfo ?: ""
                    )
                }
                is VaultDocument.CreditCard -> {
                    // The credit card view takes securityCode before pinCode, and the expiry as
                    // two strings built from the YearMonth: 2027-03 gives month "3", with no
                    // leading zero, and year "2027".
                    DocumentView.CreditCard(
                        doc.id.realID,
                        doc.encrypted,
                        doc.title ?: "",
                        doc.isFavorite,
                        doc.notes ?: "",
                        doc.customMetadata,
                        doc.createdAt,
                        doc.updatedAt,
                        doc.name,
                        doc.number,
                        doc.securityCode ?: "",
                        doc.pinCode ?: "",
                        when (doc.type) {
                            // Maps each of the thirteen card types one to one, and
                            // creditCardFromView holds the exact reverse; since both whens are
                            // exhaustive, a type added to either enum needs a branch in both
                            // places.
                            VaultCreditCardType.GENERIC -> CardType.Generic
                            VaultCreditCardType.VISA -> CardType.Visa
                            VaultCreditCardType.MASTERCARD -> CardType.Mastercard
                            VaultCreditCardType.AMERICAN_EXPRESS -> CardType.AmericanExpress
                            VaultCreditCardType.DINERS_CLUB -> CardType.DinersClub
                            VaultCreditCardType.DISCOVER -> CardType.Discover
                            VaultCreditCardType.JCB -> CardType.Jcb
                            VaultCreditCardType.UNION_PAY -> CardType.UnionPay
                            VaultCreditCardType.MAESTRO -> CardType.Maestro
                            VaultCreditCardType.MIR -> CardType.Mir
                            VaultCreditCardType.ELO -> CardType.Elo
                            VaultCreditCardType.HIPER -> CardType.Hiper
                            VaultCreditCardType.HIPER_CARD -> CardType.HiperCard
                        },
                        doc.expiration.month.value.toString(),
                        doc.expiration.year.toString()
                    )
                }
                is VaultDocument.DriverLicense -> {
                    // Expiry is a LocalDate in the document and a Date in the view. It is pinned
                    // to midnight UTC so that driverLicenseFromView, which reads the Instant back
                    // in UTC, recovers the same day: 2030-05-01 becomes 2030-05-01T00:00Z and
                    // returns as 2030-05-01. Using the system zone on only one side could shift
                    // the date by a day.
                    DocumentView.DriverLicense(
                        doc.id.realID,
                        doc.encrypted,
                        doc.title ?: "",
                        doc.isFavorite,
                        doc.notes ?: "",
                        doc.customMetadata,
                        doc.createdAt,
                        doc.updatedAt,
                        doc.number,
                        doc.country ?: "",
                        doc.state ?: "",
                        doc.dateOfExpiry?.atStartOfDay()?.atZone(ZoneOffset.UTC)?.toInstant()?.let {
                            // A null expiry stays null through the safe-call chain, so Date.from
                            // runs only for a date that is present.
                            Date.from(it)
                        }
                    )
                }
                is VaultDocument.Email -> {
                    // The document's email field goes into the view's address field, which
                    // emailFromView reads back.
                    DocumentView.Email(
                        doc.id.realID,
                        doc.encrypted,
                        doc.title ?: "",
                        doc.isFavorite,
                        doc.notes ?: "",
                        doc.customMetadata,
                        doc.createdAt,
                        doc.updatedAt,
                        doc.email
                    )
                }
                is VaultDocument.MedicalInsurance -> {
                    // Besides notes, medical insurance has provider and three more note fields,
                    // and each of them is written as "" when null.
                    DocumentView.MedicalInsurance(
                        doc.id.realID,
                        doc.encrypted,
                        doc.title ?: "",
                        doc.isFavorite,
                        doc.notes ?: "",
                        doc.customMetadata,
                        doc.createdAt,
                        doc.updatedAt,
                        doc.number,
                        doc.provider ?: "",
                        doc.notes2 ?: "",
                        doc.notes3 ?: "",
                        doc.notes4 ?: ""
                    )
                }
                is VaultDocument.NationalId -> {
                    // country gets no "" default here, unlike DriverLicense, and
                    // nationalIdFromView copies it back unchanged as well.
                    DocumentView.NationalId(
                        doc.id.realID,
                        doc.encrypted,
                        doc.title ?: "",
                        doc.isFavorite,
                        doc.notes ?: "",
                        doc.customMetadata,
                        doc.createdAt,
                        doc.updatedAt,
                        doc.number,
                        doc.country
                    )
                }
                is VaultDocument.Passport -> {
                    // Issue and expiry dates go through DateConverter rather than the UTC
                    // conversion used for DriverLicense; passportFromView uses the matching
                    // DateConverter.toLocalDate, and a null date stays null both ways.
                    DocumentView.Passport(
                        doc.id.realID,
                        doc.encrypted,
                        doc.title ?: "",
                        doc.isFavorite,
                        doc.notes ?: "",
                        doc.customMetadata,
                        doc.createdAt,
                        doc.updatedAt,
                        doc.number,
                        doc.dateOfIssue?.let { DateConverter.toDate(it) },
                        doc.dateOfExpiry?.let { DateConverter.toDate(it) },
                        doc.country
                    )
                }
                is VaultDocument.Phone -> {
                    // number and countryCode are copied unchanged in both directions, with no
                    // empty-string handling.
                    DocumentView.Phone(
                        doc.id.realID,
                        doc.encrypted,
                        doc.title ?: "",
                        doc.isFavorite,
                        doc.notes ?: "",
                        doc.customMetadata,
                        doc.createdAt,
                        doc.updatedAt,
                        doc.number,
                        doc.countryCode
                    )
                }
                is VaultDocument.SocialSecurityNumber -> {
                    // Carries only the shared fields plus number; title and notes are its only
                    // optional values.
                    DocumentView.SocialSecurityNumber(
                        doc.id.realID,
                        doc.encrypted,
                        doc.title ?: "",
                        doc.isFavorite,
                        doc.notes ?: "",
                        doc.customMetadata,
                        doc.createdAt,
                        doc.updatedAt,
                        doc.number
                    )
                }
                is VaultDocument.Username -> {
                    // Only username is specific to this kind, and it is copied as is.
                    DocumentView.Username(
                        doc.id.realID,
                        doc.encrypted,
                        doc.title ?: "",
                        doc.isFavorite,
                        doc.notes ?: "",
                        doc.customMetadata,
                        doc.createdAt,
                        doc.updatedAt,
                        doc.username
                    )
                }
                is VaultDocument.WebAccount -> webAccountToView(doc)
                is VaultDocument.Identity -> {
                    // addressLine1 is the only identity field copied without a "" default; the
                    // other eleven contact fields are optional and pass through empty strings on
                    // the round trip.
                    DocumentView.Identity(
                        doc.id.realID,
                        doc.encrypted,
                        doc.title ?: "",
                        doc.isFavorite,
                        doc.notes ?: "",
                        doc.customMetadata,
                        doc.createdAt,
                        doc.updatedAt,
                        doc.firstName ?: "",
                        doc.lastName ?: "",
                        doc.company ?: "",
                        doc.addressLine1,
                        doc.addressLine2 ?: "",
                        doc.city ?: "",
                        doc.state ?: "",
                        doc.county ?: "",
                        doc.postalCode ?: "",
                        doc.country ?: "",
                        doc.phoneNumber ?: "",
                        doc.email ?: ""
                    )
                }
            }
        }

        /**
         * Dispatches on the view's kind to the matching helper; like toView, the when must be
         * exhaustive, so every DocumentView subtype needs a branch.
         */
        fun toDocument(view: DocumentView): VaultDocument {
            return when (view) {
                is DocumentView.Phone -> phoneFromView(view)
                is DocumentView.Passport -> passportFromView(view)
                is DocumentView.BankAccount -> bankAccountFromView(view)
                is DocumentView.CreditCard -> creditCardFromView(view)
                is DocumentView.Email -> emailFromView(view)
                is DocumentView.NationalId -> nationalIdFromView(view)
                is DocumentView.Username -> usernameFromView(view)
                is DocumentView.WebAccount -> webAccountFromView(view)
                is DocumentView.Identity -> identityFromView(view)
                is DocumentView.DriverLicense -> driverLicenseFromView(view)
                is DocumentView.MedicalInsurance -> medicalInsuranceFromView(view)
                is DocumentView.SocialSecurityNumber -> socialSecurityNumberFromView(view)
            }
        }

        /**
         * Converts a whole listing. Each of the twelve typed lists is mapped on its own, so an
         * empty list gives an empty list and the order inside each list is kept.
         */
        fun toDocuments(view: DocumentList): Documents {
            // Arguments are positional, so the order of the lists must match the Documents
            // constructor.
            return Documents(
                view.emails.map { emailFromView(it) },
                view.phones.map { phoneFromView(it) },
                view.medicalInsurances.map { medicalInsuranceFromView(it) },
                view.nationalIds.map { nationalIdFromView(it) },
                view.creditCards.map { creditCardFromView(it) },
                view.driverLicenses.map { driverLicenseFromView(it) },
                view.bankAccounts.map { bankAccountFromView(it) },
                view.passports.map { passportFromView(it) },
                view.usernames.map { usernameFromView(it) },
                view.webAccounts.map { webAccountFromView(it) },
                view.socialSecurityNumbers.map { socialSecurityNumberFromView(it) },
                view.identities.map { identityFromView(it) }
            )
        }

        /**
         * Each fromView helper rebuilds the id through VaultDocumentID and uses ifEmpty { null }
         * to turn empty optional strings back into null; required fields such as number are copied
         * as is.
         */
        private fun socialSecurityNumberFromView(it: DocumentView.SocialSecurityNumber) = VaultDocument.SocialSecurityNumber(
            VaultDocumentID(it.id), it.encrypted, it.title.ifEmpty { null }, it.favorite, it.notes.ifEmpty { null },
                it.customMetadata, it.createdAt, it.updatedAt, it.number)
        private fun usernameFromView(it: DocumentView.Username) = VaultDocument.Username(
            VaultDocumentID(it.id), it.encrypted, it.title.ifEmpty { null }, it.favorite, it.notes.ifEmpty { null },
                it.customMetadata, it.createdAt, it.updatedAt, it.username)
        /**
         * The expiry Date is read as an Instant in UTC, the reverse of the midnight-UTC conversion
         * in toView, so the calendar day survives the round trip.
         */
        private fun driverLicenseFromView(it: DocumentView.DriverLicense) = VaultDocument.DriverLicense(
            VaultDocumentID(it.id), it.encrypted, it.title.ifEmpty { null }, it.favorite, it.notes.ifEmpty { null },
                it.customMetadata, it.createdAt, it.updatedAt, it.number, it.country.ifEmpty { null },
                it.state.ifEmpty { null }, it.expiryDate?.toInstant()?.atZone(ZoneOffset.UTC)?.toLocalDate())
        private fun nationalIdFromView(it: DocumentView.NationalId) = VaultDocument.NationalId(
            VaultDocumentID(it.id), it.encrypted, it.title.ifEmpty { null }, it.favorite, it.notes.ifEmpty { null },
                it.customMetadata, it.createdAt, it.updatedAt, it.number, it.country)
        /**
         * provider and the three extra note fields all become null when empty, mirroring the ""
         * defaults in toView.
         */
        private fun medicalInsuranceFromView(it: DocumentView.MedicalInsurance) = VaultDocument.MedicalInsurance(
            VaultDocumentID(it.id), it.encrypted, it.title.ifEmpty { null }, it.favorite, it.notes.ifEmpty { null },
                it.customMetadata, it.createdAt, it.updatedAt, it.number, it.provider.ifEmpty { null },
                it.notes2.ifEmpty { null }, it.notes3.ifEmpty { null }, it.notes4.ifEmpty { null })
        private fun emailFromView(it: DocumentView.Email) = VaultDocument.Email(
            VaultDocumentID(it.id), it.encrypted, it.title.ifEmpty { null }, it.favorite, it.notes.ifEmpty { null },
                it.customMetadata, it.createdAt, it.updatedAt, it.address)
        private fun phoneFromView(it: DocumentView.Phone) = VaultDocument.Phone(
            VaultDocumentID(it.id), it.encrypted, it.title.ifEmpty { null }, it.favorite, it.notes.ifEmpty { null },
                it.customMetadata, it.createdAt, it.updatedAt, it.number, it.countryCode)
        /**
         * The inner lambdas name their value date because the helper's parameter already uses it.
         */
        private fun passportFromView(it: DocumentView.Passport) = VaultDocument.Passport(
            VaultDocumentID(it.id), it.encrypted, it.title.ifEmpty { null }, it.favorite, it.notes.ifEmpty { null },
                it.customMetadata, it.createdAt, it.updatedAt, it.number,
                it.issueDate?.let { date -> DateConverter.toLocalDate(date) },
                it.expiryDate?.let { date -> DateConverter.toLocalDate(date) }, it.country)
        /**
         * Arguments go in by position in the order notes, customMetadata, title, favorite, and
         * pinCode before securityCode, which differs from most helpers, so any reordering of
         * VaultDocument.CreditCard parameters must be matched here. The expiry strings are parsed
         * back: "3" and "2027" give YearMonth 2027-03. A non-numeric string throws
         * NumberFormatException, and a month outside 1 to 12 throws DateTimeException.
         */
        fun creditCardFromView(it: DocumentView.CreditCard) = VaultDocument.CreditCard(
            VaultDocumentID(it.id), it.encrypted, it.notes.ifEmpty { null }, it.customMetadata, it.title.ifEmpty { null },
                it.favorite, it.createdAt, it.updatedAt, it.name, it.number, it.pinCode.ifEmpty { null },
                it.securityCode.ifEmpty { null }, when (it.cardType) {
    // Reverse of the card type mapping in toView; each CardType maps to exactly one
    // VaultCreditCardType.
    CardType.Generic -> VaultCreditCardType.GENERIC
    CardType.Visa -> VaultCreditCardType.VISA
    CardType.Mastercard -> VaultCreditCardType.MASTERCARD
    CardType.AmericanExpress -> VaultCreditCardType.AMERICAN_EXPRESS
    CardType.DinersClub -> VaultCreditCardType.DINERS_CLUB
    CardType.Discover -> VaultCreditCardType.DISCOVER
    CardType.Jcb -> VaultCreditCardType.JCB
    CardType.UnionPay -> VaultCreditCardType.UNION_PAY
    CardType.Maestro -> VaultCreditCardType.MAESTRO
    CardType.Mir -> VaultCreditCardType.MIR
    CardType.Elo -> VaultCreditCardType.ELO
    CardType.Hiper -> VaultCreditCardType.HIPER
    CardType.HiperCard -> VaultCreditCardType.HIPER_CARD
}, YearMonth.of(it.expiryYear.toInt(), it.expiryMonth.toInt()))
        /**
         * routingInfo becomes null when empty, while number is required and copied unchanged.
         */
        private fun bankAccountFromView(it: DocumentView.BankAccount) = VaultDocument.BankAccount(
            VaultDocumentID(it.id), it.encrypted, it.title.ifEmpty { null }, it.favorite, it.notes.ifEmpty { null },
                it.customMetadata, it.createdAt, it.updatedAt, it.number, it.routingInfo.ifEmpty { null })
        fun identityFromView(it: DocumentView.Identity) = VaultDocument.Identity(
            VaultDocumentID(it.id), it.encrypted, it.title.ifEmpty { null }, it.favorite, it.notes.ifEmpty { null },
                it.customMetadata, it.createdAt, it.updatedAt, it.firstName.ifEmpty { null },
                it.lastName.ifEmpty { null }, it.company.ifEmpty { null }, it.addressLine1,
                it.addressLine2.ifEmpty { null }, it.city.ifEmpty { null }, it.state.ifEmpty { null },
                it.county.ifEmpty { null }, it.postalCode.ifEmpty { null }, it.country.ifEmpty { null },
                it.phoneNumber.ifEmpty { null }, it.email.ifEmpty { null })

        /**
         * Called by toView for the WebAccount branch; username is required, while url, password
         * and totpKey are optional and written as "" when null.
         */
        fun webAccountToView(doc: VaultDocument.WebAccount) = DocumentView.WebAccount(
            doc.id.realID,
            doc.encrypted,
            doc.title ?: "",
            doc.isFavorite,
            doc.notes ?: "",
            doc.customMetadata,
            doc.createdAt,
            doc.updatedAt,
            doc.username,
            doc.url ?: "",
            doc.password ?: "",
            doc.totpKey ?: ""
        )

        /**
         * Arguments are positional, with notes before customMetadata and favorite after it, unlike
         * most helpers. Each stored old password becomes an OldPassword with its value and date,
         * keeping the list order.
         */
        fun webAccountFromView(it: DocumentView.WebAccount) = VaultDocument.WebAccount(
            VaultDocumentID(it.id), it.encrypted, it.title.ifEmpty { null }, it.notes.ifEmpty { null },
                it.customMetadata, it.favorite, it.createdAt, it.updatedAt, it.url.ifEmpty { null }, it.username,
                it.password.ifEmpty { null }, it.totpKey.ifEmpty { null }, it.oldPasswords.map { op ->
                    VaultDocument.WebAccount.OldPassword(op.value, op.date)
                })
    }
}
