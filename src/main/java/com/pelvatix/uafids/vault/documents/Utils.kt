/*
 * Maps SDK VaultDocument subtypes to UafDocumentType and builds the display strings shown in
 * document cells. getMappedDocuments and getUAFDocumentType share one subtype-to-type table, and
 * both throw NotImplementedError for a subtype not in it. getSubTitle masks most number fields
 * through maskNumber, which keeps the last SHOW_CHARS characters visible.
 * formatInternationalPhoneNumber reshapes phone digits into one of two display forms.
 */
package com.pelvatix.uafids.vault.documents

import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import java.util.EnumMap
import java.util.Locale

/**
 * Number of trailing characters maskNumber leaves visible. getSubTitle guards with a literal 4,
 * not this constant, so the two must stay in step: repeat throws on a negative count.
 */
const val SHOW_CHARS = 4

private fun addToList(
    uafDocType: UafDocumentType,
    uafDocumentMap: EnumMap<UafDocumentType, ArrayList<VaultDocument>>,
    doc: VaultDocument
) {
    // Appends to the existing list for the type; on the first document of a type, a list holding
    // just that document is stored.
    if (uafDocumentMap.containsKey(uafDocType)) {
        uafDocumentMap.getOrDefault(uafDocType, arrayListOf()).add(doc)
    } else {
        uafDocumentMap[uafDocType] = arrayListOf(doc)
    }
}

/**
 * Requires number.length >= SHOW_CHARS, otherwise repeat gets a negative count and throws
 * IllegalArgumentException.
 */
private fun maskNumber(number: String): String {
    val lastDigits = number.takeLast(SHOW_CHARS)
    // For "12345678", four "• " pairs are followed by an extra space and then "5678", giving "• •
    // • •  5678" with two spaces before the digits.
    return "\u2022 ".repeat(number.length - SHOW_CHARS) + ' ' + lastDigits
}

/**
 * Only web accounts return a value, their url as stored. Every other type gives null.
 */
fun getLogoURL(document: VaultDocument): String? {
    return when (document) {
        is VaultDocument.WebAccount -> document.url
        else -> null
    }
}

fun getCreditCardType(document: VaultDocument): String? {
    // Locale.ROOT keeps the lowercasing independent of the device locale, for example under
    // Turkish dotless-i rules.
    return when (document) {
        is VaultDocument.CreditCard -> document.type.toString().lowercase(Locale.ROOT)
        else -> null
    }
}


/**
 * EnumMap iterates in enum declaration order. Only types with at least one document become keys,
 * so an empty input gives an empty map. Identity documents are grouped under address.
 */
fun getMappedDocuments(documents: List<VaultDocument>): EnumMap<UafDocumentType, ArrayList<VaultDocument>> {
    val uafDocumentMap = EnumMap<UafDocumentType, ArrayList<VaultDocument>>(UafDocumentType::class.java)
    documents.forEach { document ->
        when (document) {
            is VaultDocument.Identity -> addToList(UafDocumentType.address, uafDocumentMap, document)
            is VaultDocument.BankAccount -> addToList(
                UafDocumentType.bankAccount,
                uafDocumentMap,
                document
            )

            is VaultDocument.Email -> addToList(UafDocumentType.email, uafDocumentMap, document)
            is VaultDocument.MedicalInsurance -> addToList(
                UafDocumentType.medicalInsurance,
                uafDocumentMap,
                document
            )

            is VaultDocument.NationalId -> addToList(
                UafDocumentType.nationalId,
                uafDocumentMap,
                document
            )

            is VaultDocument.Passport -> addToList(UafDocumentType.passport, uafDocumentMap, document)
            is VaultDocument.Phone -> addToList(UafDocumentType.phone, uafDocumentMap, document)
            is VaultDocument.SocialSecurityNumber -> addToList(
                UafDocumentType.ssn,
                uafDocumentMap,
                document
            )

            is VaultDocument.Username -> addToList(UafDocumentType.username, uafDocumentMap, document)
            is VaultDocument.WebAccount -> addToList(
                UafDocumentType.webAccount,
                uafDocumentMap,
                document
            )

            is VaultDocument.DriverLicense -> addToList(
                UafDocumentType.driverLicense,
                uafDocumentMap,
                document
            )

            is VaultDocument.CreditCard -> addToList(UafDocumentType.creditCard, uafDocumentMap, document)
            else -> throw NotImplementedError("No document found in UAF")
        }
    }
    return uafDocumentMap
}

/**
 * Same table as getMappedDocuments, including Identity mapped to address. No web account filter
 * applies here, so it also returns webAccount.
 */
fun getUAFDocumentType(document: VaultDocument): UafDocumentType {
    return when (document) {
        is VaultDocument.Identity -> UafDocumentType.address
        is VaultDocument.BankAccount -> UafDocumentType.bankAccount
        is VaultDocument.Email -> UafDocumentType.email
        is VaultDocument.MedicalInsurance -> UafDocumentType.medicalInsurance
        is VaultDocument.NationalId -> UafDocumentType.nationalId
        is VaultDocument.Passport -> UafDocumentType.passport
        is VaultDocument.Phone -> UafDocumentType.phone
        is VaultDocument.SocialSecurityNumber -> UafDocumentType.ssn
        is VaultDocument.Username -> UafDocumentType.username
        is VaultDocument.WebAccount -> UafDocumentType.webAccount
        is VaultDocument.DriverLicense -> UafDocumentType.driverLicense
        is VaultDocument.CreditCard -> UafDocumentType.creditCard
        else -> {
            throw NotImplementedError("No such document type found")
        }
    }
}

/**
 * Unlisted subtypes, and numbers shorter than four characters, return the empty starting value.
 */
fun getSubTitle(document: VaultDocument): String {
    var subtitle = ""
    when (document) {
        is VaultDocument.BankAccount -> {
            // An account number of "98765432" becomes "• • • •  5432".
            subtitle = if (document.number.length >= 4) maskNumber(document.number) else ""
        }

        is VaultDocument.CreditCard -> {
            subtitle = if (document.number.length >= 4) maskNumber(document.number) else ""
        }

        is VaultDocument.DriverLicense -> {
            subtitle = if (document.number.length >= 4) maskNumber(document.number) else ""
        }

        is VaultDocument.Email -> {
            subtitle = document.email
        }

        is VaultDocument.Identity -> {
            subtitle = document.addressLine1
        }

        is VaultDocument.MedicalInsurance -> {
            subtitle = if (document.number.length >= 4) maskNumber(document.number) else ""
        }

        is VaultDocument.NationalId -> {
            subtitle = if (document.number.length >= 4) maskNumber(document.number) else ""
        }

        is VaultDocument.Passport -> {
            subtitle = if (document.number.length >= 4) maskNumber(document.number) else ""
        }

        is VaultDocument.Phone -> {
            subtitle = if (document.number.length >= 4) {
                // Phone numbers are shown unmasked, exactly as stored.
                document.number
            } else {
                ""
            }
        }

        is VaultDocument.SocialSecurityNumber -> {
            // A Social Security number is replaced by a fixed mask whatever its length, so no
            // digits are shown.
            subtitle = if (document.number.length >= 4) "*********" else ""
        }

        is VaultDocument.Username -> {
            subtitle = document.username
        }

        is VaultDocument.WebAccount -> {
            subtitle = document.username
        }

        else -> {}
    }
    return subtitle
}

/**
 * Non-digits are stripped first. The international form needs a leading "+" in raw and 11 to 13
 * digits: a country code of one to three digits not starting with 0, then 10 digits. For example,
 * "+44 20 7946 0958" gives "+44 (207) 946-0958". Exactly ten digits give "(555) 123-4567", even
 * from "+5551234567", whose plus is dropped.
 */
fun formatInternationalPhoneNumber(raw: String): String {
    // Remove all non-digit characters
    val digitsOnly = raw.filter { it.isDigit() }
    // Check if it's an international number
    val internationalRegex = "^([1-9]\\d{0,2})(\\d{10})\$".toRegex()
    // The anchors make the pattern match the whole digit string. Greedy matching leaves exactly
    // the last ten digits as the local number.
    val matchResult = internationalRegex.find(digitsOnly)
    return if (raw.startsWith("+") && matchResult != null) {
        val (countryCode, localNumber) = matchResult.destructured
        "+$countryCode (${localNumber.substring(0, 3)}) ${
            localNumber.substring(
                3,
                6
            )
        }-${localNumber.substring(6, 10)}"

    } else if (digitsOnly.length == 10) {
        "(${digitsOnly.substring(0, 3)}) ${digitsOnly.substring(3, 6)}-${
            digitsOnly.substring(
                6,
                10
            )
        }"
    } else {
        // Any other digit count returns the input unchanged, original punctuation included.
        raw
    }
}
