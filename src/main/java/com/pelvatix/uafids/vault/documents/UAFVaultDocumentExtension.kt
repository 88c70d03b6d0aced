/*
 * Converts the app's UAFVaultDocument types into the SDK's VaultDocument types and derives data
 * around them. For web accounts it builds a JSON metadata string from the SDK's password-strength
 * and leak checks plus a duplicate lookup in PasswordManager, and the web-account converter embeds
 * that string as customMetadata. Every converter takes its title from getTitle, which falls back
 * to a per-type default when the stored title is blank. getMonitorableItem maps SDK documents to
 * monitoring items, and setIsBreached copies breach counts from IdentityMonitoringImpl onto the
 * app document.
 */
package com.pelvatix.uafids.vault.documents

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.MonitorableItem
import com.telteno.sdk.fssdk.PasswordStrength
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.utils.Utils
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafids.vault.documents.model.VaultDocumentMetaData
import com.pelvatix.uafids.vault.documents.model.isMonitoredSupported
import java.time.YearMonth
import kotlinx.coroutines.flow.last
import timber.log.Timber

/**
 * Runs the SDK checks one after another on the document's own password and serializes the combined
 * result with Utils.gson into a VaultDocumentMetaData.WebAccount JSON string.
 */
suspend fun UAFVaultDocument.WebAccount.buildCustomMetaData(): String {
    val start = System.currentTimeMillis()
    val manager = PasswordManager.getInstance()
    // last() suspends until the flow completes and keeps only its final emission; an empty flow
    // makes it throw NoSuchElementException.
    val strengthResult = TelteNoSdk.vault.getPasswordStrength(this.password).last()
    val strength =
        (strengthResult as? SdkResult.Success)?.data as? PasswordStrength
    val leakedResult = TelteNoSdk.vault.checkLeakedPassword(this.password).last()
    val leaked = (leakedResult as? SdkResult.Success)?.data as? Int
    val duplicateList =
        manager.getDuplicateKey(
            this.password
        )
    // A null pair from getDuplicateKey leaves both the duplicate key and the duplicate value null
    // in the metadata.
    val duplicateKey = duplicateList?.first
    val poorStrength = strength == PasswordStrength.WEAK || strength == PasswordStrength.POOR
    // A missing leak count is treated as 0, so leaked = 3 gives true while a failed check gives
    // false.
    val leakedPassword = (leaked ?: 0) > 0
    val duplicate = duplicateList?.second
    // Arguments are positional; the fifth is always passed as false here.
    val pwh =
        VaultDocumentMetaData.WebAccount(duplicateKey, poorStrength, duplicate, leakedPassword, false, leaked)
    val metaData = Utils.gson.toJson(pwh)
    Timber.d("PasswordManager  Metadata for ${this.documentId} built. Metadata: $metaData Duration: ${System.currentTimeMillis() - start} ms")
    return metaData!!
}

/**
 * Same checks as the UAFVaultDocument version, but for an SDK document, and it returns null
 * instead of metadata when no password can be found.
 */
suspend fun VaultDocument.WebAccount.buildCustomMetaData(): String? {
    val start = System.currentTimeMillis()
    // Without a stored password, the full document is fetched to read it.
    val pw = if (password.isNullOrEmpty()) {
        // A non-Success detail result, or a detail that is not a WebAccount, leaves pw null and
        // ends the function with null.
        val detailResult = TelteNoSdk.vault.getDocumentDetail(this).last()
        val detail = (detailResult as? SdkResult.Success)?.data as? VaultDocument
        (detail as? VaultDocument.WebAccount)?.password
    } else {
        password
    } ?: return null
    val manager = PasswordManager.getInstance()
    // From here the steps match the UAFVaultDocument version, applied to the resolved password.
    val strengthResult = TelteNoSdk.vault.getPasswordStrength(pw).last()
    val strength =
        (strengthResult as? SdkResult.Success)?.data as? PasswordStrength
    val leakedResult = TelteNoSdk.vault.checkLeakedPassword(pw).last()
    val leaked = (leakedResult as? SdkResult.Success)?.data as? Int
    val duplicateList =
        manager.getDuplicateKey(
            pw
        )
    val duplicateKey = duplicateList?.first
    val poorStrength = strength == PasswordStrength.WEAK || strength == PasswordStrength.POOR
    val leakedPassword = (leaked ?: 0) > 0
    val duplicate = duplicateList?.second
    val pwh =
        VaultDocumentMetaData.WebAccount(duplicateKey, poorStrength, duplicate, leakedPassword, false, leaked)
    val metaData = Utils.gson.toJson(pwh)
    Timber.d("PasswordManager  Metadata for ${this.id} built. Metadata: $metaData Duration: ${System.currentTimeMillis() - start} ms")
    return metaData
}

/**
 * Identity documents become the SDK's Identity, with zip stored as postalCode and the country name
 * passed through Utils.getCountryCode.
 */
private fun UAFVaultDocument.Identity.convertToVaultAddress(): VaultDocument.Identity {
    return VaultDocument.Identity(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes = this.notes,
        firstName = this.firstName,
        lastName = this.lastName,
        addressLine1 = this.addressLine1,
        addressLine2 = this.addressLine2,
        city = this.city,
        state = this.state,
        postalCode = this.zip,
        country = Utils.getCountryCode(this.country)
    )
}

private fun UAFVaultDocument.BankAccount.convertToVaultBankAccount(): VaultDocument.BankAccount {
    return VaultDocument.BankAccount(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes = this.notes,
        number = this.accountNumber,
        routingInfo = this.routingNumber
    )
}

/**
 * The card holder name is firstName and lastName joined by one space, and the card type is derived
 * from the number.
 */
private fun UAFVaultDocument.CreditCard.convertToVaultCreditCard(): VaultDocument.CreditCard {
    return VaultDocument.CreditCard(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes = this.notes,
        name = this.firstName + " " + this.lastName,
        number = this.number,
        securityCode = this.securityCode,
        type = Utils.getCardType(this.number),
        expiration = YearMonth.of(("20" + this.expirationYear).toInt(), this.expirationMonth.toInt())
    )
}

/**
 * The when has no else branch, so every UAFVaultDocument subtype must have a branch. Only the
 * WebAccount branch suspends, and it is the reason this function is suspend.
 */
suspend fun UAFVaultDocument.convertToVaultDocument(): VaultDocument {
    return when (this) {
        is UAFVaultDocument.Identity -> convertToVaultAddress()
        is UAFVaultDocument.BankAccount -> convertToVaultBankAccount()
        is UAFVaultDocument.CreditCard -> convertToVaultCreditCard()
        is UAFVaultDocument.DriverLicense -> convertToVaultDriverLicence()
        is UAFVaultDocument.Email -> convertToVaultEmail()
        is UAFVaultDocument.MedicalInsurance -> convertToVaultMedicalInsurance()
        is UAFVaultDocument.NationalId -> convertToVaultNationalId()
        is UAFVaultDocument.Passport -> convertToVaultPassport()
        is UAFVaultDocument.Phone -> convertToVaultPhone()
        is UAFVaultDocument.SocialSecurityNumber -> convertToVaultSSN()
        is UAFVaultDocument.Username -> convertToVaultUsername()
        is UAFVaultDocument.WebAccount -> convertToVaultWebAccount()
    }
}

/**
 * The country is always set to "US", and expiry is parsed with the pattern "MMM d, yyyy", as in
 * "Mar 5, 2027".
 */
private fun UAFVaultDocument.DriverLicense.convertToVaultDriverLicence(): VaultDocument.DriverLicense {
    return VaultDocument.DriverLicense(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes = this.notes,
        number = this.number,
        country = "US",
        state = this.state,
        dateOfExpiry = Utils.convertStringToDate(this.expiry, Utils.getDateTimeFormatter("MMM d, yyyy"))
    )
}

private fun UAFVaultDocument.Email.convertToVaultEmail(): VaultDocument.Email {
    return VaultDocument.Email(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes = this.notes,
        email = this.email
    )
}

/**
 * Fields are cross-mapped: notes goes to notes2, memberNumber to notes, and groupNumber to number,
 * with a null groupNumber becoming "". getMonitorableItem later monitors this number.
 */
private fun UAFVaultDocument.MedicalInsurance.convertToVaultMedicalInsurance(): VaultDocument.MedicalInsurance {
    return VaultDocument.MedicalInsurance(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes2 = this.notes,
        number = this.groupNumber.orEmpty(),
        notes = this.memberNumber,
        provider = this.providerName
    )
}

/**
 * A country that Utils.getCountryCode cannot resolve is stored as an empty string.
 */
private fun UAFVaultDocument.NationalId.convertToVaultNationalId(): VaultDocument.NationalId {
    return VaultDocument.NationalId(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes = this.notes,
        number = this.number,
        country = Utils.getCountryCode(this.country) ?: ""
    )
}

/**
 * Both dates use the "MMM d, yyyy" pattern, and country is passed through unchanged, unlike the
 * Identity and NationalId converters.
 */
private fun UAFVaultDocument.Passport.convertToVaultPassport(): VaultDocument.Passport {
    return VaultDocument.Passport(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes = this.notes,
        number = this.number,
        dateOfIssue = Utils.convertStringToDate(this.issued, Utils.getDateTimeFormatter("MMM d, yyyy")),
        dateOfExpiry = Utils.convertStringToDate(this.expiry, Utils.getDateTimeFormatter("MMM d, yyyy")),
        country = this.country
    )
}

private fun UAFVaultDocument.Phone.convertToVaultPhone(): VaultDocument.Phone {
    return VaultDocument.Phone(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes = this.notes,
        number = this.phoneNumber,
        countryCode = this.countryCode
    )
}

private fun UAFVaultDocument.SocialSecurityNumber.convertToVaultSSN(): VaultDocument.SocialSecurityNumber {
    return VaultDocument.SocialSecurityNumber(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes = this.notes,
        number = this.ssn
    )
}

private fun UAFVaultDocument.Username.convertToVaultUsername(): VaultDocument.Username {
    return VaultDocument.Username(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes = this.notes,
        username = this.username
    )
}

/**
 * Stores the password and also builds its metadata through buildCustomMetaData, so converting a
 * web account waits for the SDK strength and leak checks.
 */
private suspend fun UAFVaultDocument.WebAccount.convertToVaultWebAccount(): VaultDocument.WebAccount {
    return VaultDocument.WebAccount(
        title = this.getTitle(),
        isFavorite = this.isFavorite,
        notes = this.notes,
        username = this.username,
        password = this.password,
        url = this.url,
        customMetadata = this.buildCustomMetaData()
    )
}

/**
 * Only these eight types yield an item, keyed by their number or address. Any other type, such as
 * NationalId, Identity, Username or WebAccount, yields null.
 */
fun VaultDocument.getMonitorableItem(): MonitorableItem? {
    return when (this) {
        is VaultDocument.Email -> MonitorableItem.Email(email)
        is VaultDocument.Phone -> MonitorableItem.Phone(number)
        is VaultDocument.CreditCard -> MonitorableItem.CreditCard(number)
        is VaultDocument.SocialSecurityNumber -> MonitorableItem.Ssn(number)
        is VaultDocument.Passport -> MonitorableItem.Passport(number)
        is VaultDocument.DriverLicense -> MonitorableItem.DriverLicense(number)
        is VaultDocument.BankAccount -> MonitorableItem.BankAccount(number)
        is VaultDocument.MedicalInsurance -> MonitorableItem.MedicalInsurance(number)
        else -> null
    }
}

/**
 * Each branch returns the trimmed title, or a type-specific default when the title is null or only
 * whitespace.
 */
fun UAFVaultDocument.getTitle(): String? {
    when (this) {
        is UAFVaultDocument.BankAccount -> {
            // For example, a blank title with accountNumber "123456789" gives "6789" followed by
            // the bank-account section title.
            return this.title?.trim().orEmpty().ifEmpty {
                "${accountNumber.takeLast(4)} ${UafDocumentType.bankAccount.singularSectionTitle}"
            }
        }
        is UAFVaultDocument.CreditCard -> {
            return this.title?.trim().orEmpty().ifEmpty {
                "${number.takeLast(4)} ${UafDocumentType.creditCard.singularSectionTitle}"
            }
        }
        is UAFVaultDocument.DriverLicense -> {
            return this.title?.trim().orEmpty().ifEmpty {
                "${state} ${UafDocumentType.driverLicense.singularSectionTitle}"
            }
        }
        is UAFVaultDocument.Email -> {
            return this.title?.trim().orEmpty().ifEmpty {
                email
            }
        }
        is UAFVaultDocument.Identity -> {
            return this.title?.trim().orEmpty().ifEmpty {
                "${this.addressLine1} ${UafDocumentType.address.singularSectionTitle}"
            }
        }
        is UAFVaultDocument.MedicalInsurance -> {
            // The medical-insurance default joins providerName and memberNumber, with no section
            // title.
            return this.title?.trim().orEmpty().ifEmpty {
                "${this.providerName} ${this.memberNumber}"
            }
        }
        is UAFVaultDocument.NationalId -> {
            return this.title?.trim().orEmpty().ifEmpty {
                "${Utils.name} ${UafDocumentType.nationalId.singularSectionTitle}"
            }
        }
        is UAFVaultDocument.Passport -> {
            // Falls back to the raw country value when Utils.getCountryName returns null.
            return this.title?.trim().orEmpty().ifEmpty {
                "${Utils.getCountryName(this.country) ?: this.country} ${UafDocumentType.passport.singularSectionTitle}"
            }
        }
        is UAFVaultDocument.Phone -> {
            return this.title?.trim().orEmpty().ifEmpty {
                // The phone default is the number formatted by formatInternationalPhoneNumber.
                formatInternationalPhoneNumber(this.phoneNumber)
            }
        }
        is UAFVaultDocument.SocialSecurityNumber -> {
            return this.title?.trim().orEmpty().ifEmpty {
                UafDocumentType.ssn.singularSectionTitle
            }
        }
        is UAFVaultDocument.Username -> {
            return this.title?.trim().orEmpty().ifEmpty {
                "${Utils.name} ${UafDocumentType.username.singularSectionTitle}"
            }
        }
        is UAFVaultDocument.WebAccount -> {
            return this.title?.trim().orEmpty().ifEmpty {
                removeUrlPrefixes(url)
            }
        }
    }
}

fun removeUrlPrefixes(url: String): String {
    return Regex("^(http[s]?://www\\.|http[s]?://|www\\.)").replaceFirst(url, "")
}

/**
 * Only documents passing isMonitoredSupported, plus web accounts, are updated; all others return
 * with their flags untouched.
 */
suspend fun UAFVaultDocument.setIsBreached(document: VaultDocument) {
    if(!this@setIsBreached.isMonitoredSupported() && this@setIsBreached !is UAFVaultDocument.WebAccount) return
        // Both flags come from separate monitoring calls made in sequence, and each flag is true
        // when its count is above zero.
        this@setIsBreached.isBreached = IdentityMonitoringImpl.instance.getDocumentBreachCount(document = document) > 0
        this@setIsBreached.isAnyArchived = IdentityMonitoringImpl.instance.getDocumentArchivedBreachCount(document = document) > 0
}
