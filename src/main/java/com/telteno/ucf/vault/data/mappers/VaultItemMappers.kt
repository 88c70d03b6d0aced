/*
 * Converts vault items between the storage SDK's entry and data types and the app's VaultItem
 * domain model, and maps import sources, file formats and item categories. Each item kind has up
 * to three pure functions. Entry-to-VaultItem reads a stored entry for display. VaultItem-to-data
 * builds a fresh data object for a new item. Data.update(item) copies edited fields onto stored
 * data and keeps everything it does not name. The same field pairing must hold in all three
 * directions, or a value saved through one path is read back into a different field through
 * another.
 */
package com.telteno.ucf.vault.data.mappers

import com.telteno.ucf.vault.domain.model.CardType
import com.telteno.ucf.vault.domain.model.ImportSourceModel
import com.telteno.ucf.vault.domain.model.ItemCategory
import com.telteno.ucf.vault.domain.model.VaultItem
import com.belnorex.sdk.importing.FileFormat
import com.belnorex.sdk.importing.ImportSource
import com.belnorex.sdk.importing.PasswordManager
import com.belnorex.sdk.storage.items.BankAccountData
import com.belnorex.sdk.storage.items.CreditCardData
import com.belnorex.sdk.storage.items.DriverLicenseData
import com.belnorex.sdk.storage.items.EmailData
import com.belnorex.sdk.storage.items.Entry
import com.belnorex.sdk.storage.items.IdCardData
import com.belnorex.sdk.storage.items.IdentityData
import com.belnorex.sdk.storage.items.InsuranceData
import com.belnorex.sdk.storage.items.PassportData
import com.belnorex.sdk.storage.items.PasswordValue
import com.belnorex.sdk.storage.items.PhoneData
import com.belnorex.sdk.storage.items.SsnData
import com.belnorex.sdk.storage.items.UsernameData
import com.belnorex.sdk.storage.items.WebAccountData
import java.time.Instant

/**
 * The id comes from the entry and every other field from its data. The meta timestamps become
 * Instants and stay null when the stored ones are null. updateTime is passed through untouched,
 * and every other Entry reader except the web account one takes it the same way.
 */
fun Entry<IdCardData>.toIdCard(updateTime: Boolean): VaultItem.IdCard {
    return VaultItem.IdCard(
        id = this.id,
        updateTime = updateTime,
        title = this.data.title,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        number = this.data.number,
        country = this.data.country
    )
}

/**
 * The stored data has no dedicated coverage, group or phone fields, so they are read from notes2,
 * notes3 and notes4 in that order. toInsuranceData and InsuranceData.update write them back to the
 * same three slots, so changing one pairing without the others would shift values between fields
 * on the next save.
 */
fun Entry<InsuranceData>.toInsurance(updateTime: Boolean): VaultItem.Insurance {
    return VaultItem.Insurance(
        id = this.id,
        updateTime = updateTime,
        title = this.data.title,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        number = this.data.number,
        provider = this.data.provider,
        typeOfCoverage = this.data.notes2,
        group = this.data.notes3,
        phoneNumber = this.data.notes4
    )
}

/**
 * Follows the same pattern as the ID card reader; the only kind-specific field is email.
 */
fun Entry<EmailData>.toEmail(updateTime: Boolean): VaultItem.Email {
    return VaultItem.Email(
        id = this.id,
        updateTime = updateTime,
        title = this.data.title,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        email = this.data.email
    )
}

/**
 * The stored cardName becomes the domain title, while the data's separate name field maps to name.
 * The card type is stored as a string and goes through CardType.parse here; what it returns for an
 * unrecognised string is decided there.
 */
fun Entry<CreditCardData>.toCreditCard(updateTime: Boolean): VaultItem.CreditCard {
    return VaultItem.CreditCard(
        id = this.id,
        updateTime = updateTime,
        title = this.data.cardName,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        name = this.data.name,
        number = this.data.number,
        securityCode = this.data.securityCode,
        pinCode = this.data.pinCode,
        cardType = CardType.parse(this.data.type),
        expirationDateMonth = this.data.expirationDateMonth,
        expirationDateYear = this.data.expirationDateYear
    )
}

/**
 * Follows the same pattern, with number and countryCode as the phone-specific fields.
 */
fun Entry<PhoneData>.toPhone(updateTime: Boolean): VaultItem.Phone {
    return VaultItem.Phone(
        id = this.id,
        updateTime = updateTime,
        title = this.data.title,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        number = this.data.number,
        countryCode = this.data.countryCode
    )
}

/**
 * Builds data for a phone that is not stored yet. The item's id, updateTime and timestamps are not
 * passed, so the new data gets whatever the constructor sets for them.
 */
fun VaultItem.Phone.toPhoneData(): PhoneData {
    return PhoneData(
        title = this.title,
        notes = this.notes,
        favorite = this.favorite,
        customInfo = this.customInfo,
        number = this.number,
        countryCode = this.countryCode
    )
}

/**
 * Uses copy, so every stored field not listed here, meta included, keeps its current value. The
 * phone's id and timestamps are never written back.
 */
fun PhoneData.update(phone: VaultItem.Phone): PhoneData =
    this.copy(
        title = phone.title,
        number = phone.number,
        countryCode = phone.countryCode,
        favorite = phone.favorite,
        notes = phone.notes,
        customInfo = phone.customInfo
    )

/**
 * Unlike the other readers, this one takes no updateTime. lockPassword is true exactly when the
 * stored password is not decrypted, and password is then whatever value holds in that state.
 */
fun Entry<WebAccountData>.toWebAccount(): VaultItem.WebAccount {
    return VaultItem.WebAccount(
        id = this.id,
        lockPassword = !this.data.password.isDecrypted,
        title = this.data.title,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        username = this.data.username,
        url = this.data.url,
        oldPasswords = this.data.oldPasswords.value.map {
            // History keeps the stored list order. changedAt is read as epoch milliseconds, so
            // 1500 becomes an Instant one and a half seconds after the epoch.
            VaultItem.WebAccount.OldPassword(
                password = it.password,
                changedAt = Instant.ofEpochMilli(it.changedAt)
            )
        },
        password = this.data.password.value,
        totpKey = this.data.totpKey
    )
}

/**
 * The password is wrapped as already-decrypted plaintext, and its encrypted form is left empty.
 * oldPasswords, lockPassword, id and the timestamps are not passed, so any history on the domain
 * item does not reach the new data.
 */
fun VaultItem.WebAccount.toWebAccountData(): WebAccountData {
    return WebAccountData(
        title = this.title,
        notes = this.notes,
        favorite = this.favorite,
        customInfo = this.customInfo,
        totpKey = this.totpKey,
        username = this.username,
        url = this.url,
        password = PasswordValue(
            isDecrypted = true,
            value = this.password,
            encryptedValue = ""
        ),
    )
}

/**
 * copy keeps the stored oldPasswords and meta because they are not listed. The password is always
 * replaced by a new decrypted PasswordValue holding the edited text, so the stored encrypted form
 * is not carried over.
 */
fun WebAccountData.update(webAccount: VaultItem.WebAccount): WebAccountData =
    this.copy(
        title = webAccount.title,
        notes = webAccount.notes,
        favorite = webAccount.favorite,
        customInfo = webAccount.customInfo,
        password = PasswordValue(
            isDecrypted = true,
            value = webAccount.password,
            encryptedValue = ""
        ),
        totpKey = webAccount.totpKey,
        username = webAccount.username,
        url = webAccount.url,
    )

/**
 * Follows the same pattern, with number and routingInfo as the bank-specific fields.
 */
fun Entry<BankAccountData>.toBankAccount(updateTime: Boolean): VaultItem.BankAccount {
    return VaultItem.BankAccount(
        id = this.id,
        updateTime = updateTime,
        title = this.data.title,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        number = this.data.number,
        routingInfo = this.data.routingInfo
    )
}

/**
 * New bank data gets only the content fields. Identity and timestamps are left to the constructor.
 */
fun VaultItem.BankAccount.toBankAccountData(): BankAccountData {
    return BankAccountData(
        title = this.title,
        notes = this.notes,
        favorite = this.favorite,
        customInfo = this.customInfo,
        number = this.number,
        routingInfo = this.routingInfo
    )
}

/**
 * Overwrites the six content fields and keeps the rest of the stored data, including meta.
 */
fun BankAccountData.update(bankAccount: VaultItem.BankAccount): BankAccountData =
    this.copy(
        favorite = bankAccount.favorite,
        notes = bankAccount.notes,
        customInfo = bankAccount.customInfo,
        title = bankAccount.title,
        number = bankAccount.number,
        routingInfo = bankAccount.routingInfo
    )

/**
 * dateOfIssue and dateOfExpiry are passed through in whatever type the data uses. Only the meta
 * timestamps go through toInstant.
 */
fun Entry<PassportData>.toPassport(updateTime: Boolean): VaultItem.Passport {
    return VaultItem.Passport(
        id = this.id,
        updateTime = updateTime,
        title = this.data.title,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        number = this.data.number,
        dateOfIssue = this.data.dateOfIssue,
        dateOfExpiry = this.data.dateOfExpiry,
        country = this.data.country
    )
}

/**
 * Mirrors toPassport field for field, minus id, updateTime and timestamps.
 */
fun VaultItem.Passport.toPassportData(): PassportData {
    return PassportData(
        title = this.title,
        notes = this.notes,
        favorite = this.favorite,
        customInfo = this.customInfo,
        number = this.number,
        dateOfIssue = this.dateOfIssue,
        dateOfExpiry = this.dateOfExpiry,
        country = this.country
    )
}

/**
 * Writes back the same eight fields that toPassportData sets and keeps meta from the stored copy.
 */
fun PassportData.update(passport: VaultItem.Passport): PassportData =
    this.copy(
        title = passport.title,
        number = passport.number,
        dateOfIssue = passport.dateOfIssue,
        dateOfExpiry = passport.dateOfExpiry,
        country = passport.country,
        favorite = passport.favorite,
        notes = passport.notes,
        customInfo = passport.customInfo,
    )

/**
 * Copies the license fields by name. state and dateOfExpiry are not converted.
 */
fun Entry<DriverLicenseData>.toDriverLicense(updateTime: Boolean): VaultItem.DriverLicense {
    return VaultItem.DriverLicense(
        id = this.id,
        updateTime = updateTime,
        title = this.data.title,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        number = this.data.number,
        country = this.data.country,
        state = this.data.state,
        dateOfExpiry = this.data.dateOfExpiry
    )
}

/**
 * Mirrors toDriverLicense without id, updateTime or timestamps.
 */
fun VaultItem.DriverLicense.toDriverLicenseData(): DriverLicenseData {
    return DriverLicenseData(
        title = this.title,
        notes = this.notes,
        favorite = this.favorite,
        customInfo = this.customInfo,
        number = this.number,
        country = this.country,
        state = this.state,
        dateOfExpiry = this.dateOfExpiry
    )
}

/**
 * Overwrites exactly the fields toDriverLicenseData sets and leaves every other stored field as it
 * was.
 */
fun DriverLicenseData.update(driverLicense: VaultItem.DriverLicense): DriverLicenseData =
    this.copy(
        title = driverLicense.title,
        number = driverLicense.number,
        country = driverLicense.country,
        state = driverLicense.state,
        dateOfExpiry = driverLicense.dateOfExpiry,
        favorite = driverLicense.favorite,
        notes = driverLicense.notes,
        customInfo = driverLicense.customInfo
    )

/**
 * Copies the twelve identity-specific fields by matching name, alongside the four common ones
 * (title, favorite, notes, customInfo). Any field added to IdentityData must also be added here,
 * in toIdentityData and in IdentityData.update.
 */
fun Entry<IdentityData>.toIdentity(updateTime: Boolean): VaultItem.Identity {
    return VaultItem.Identity(
        id = this.id,
        updateTime = updateTime,
        title = this.data.title,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        firstName = this.data.firstName,
        lastName = this.data.lastName,
        company = this.data.company,
        street = this.data.street,
        street2 = this.data.street2,
        city = this.data.city,
        region = this.data.region,
        county = this.data.county,
        zip = this.data.zip,
        country = this.data.country,
        phoneNumber = this.data.phoneNumber,
        email = this.data.email
    )
}

/**
 * Sets the same sixteen fields the reader fills.
 */
fun VaultItem.Identity.toIdentityData(): IdentityData {
    return IdentityData(
        title = this.title,
        notes = this.notes,
        favorite = this.favorite,
        customInfo = this.customInfo,
        firstName = this.firstName,
        lastName = this.lastName,
        company = this.company,
        street = this.street,
        street2 = this.street2,
        city = this.city,
        region = this.region,
        county = this.county,
        zip = this.zip,
        country = this.country,
        phoneNumber = this.phoneNumber,
        email = this.email,
    )
}

/**
 * Lists the same sixteen fields in a different order. Named arguments make that order irrelevant,
 * and meta is kept from the stored copy.
 */
fun IdentityData.update(identity: VaultItem.Identity): IdentityData =
    this.copy(
        country = identity.country,
        email = identity.email,
        firstName = identity.firstName,
        lastName = identity.lastName,
        company = identity.company,
        street = identity.street,
        street2 = identity.street2,
        city = identity.city,
        region = identity.region,
        county = identity.county,
        zip = identity.zip,
        phoneNumber = identity.phoneNumber,
        title = identity.title,
        notes = identity.notes,
        favorite = identity.favorite,
        customInfo = identity.customInfo
    )

/**
 * The only SSN-specific field is number.
 */
fun Entry<SsnData>.toSocialSecurityNumber(updateTime: Boolean): VaultItem.SocialSecurityNumber {
    return VaultItem.SocialSecurityNumber(
        id = this.id,
        updateTime = updateTime,
        title = this.data.title,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        number = this.data.number
    )
}

/**
 * Builds new SSN data from the four common fields plus number.
 */
fun VaultItem.SocialSecurityNumber.toSsnData(): SsnData {
    return SsnData(
        title = this.title,
        notes = this.notes,
        favorite = this.favorite,
        customInfo = this.customInfo,
        number = this.number
    )
}

/**
 * Writes back those same five fields and keeps the rest.
 */
fun SsnData.update(socialSecurityNumber: VaultItem.SocialSecurityNumber): SsnData =
    this.copy(
        favorite = socialSecurityNumber.favorite,
        customInfo = socialSecurityNumber.customInfo,
        title = socialSecurityNumber.title,
        number = socialSecurityNumber.number,
        notes = socialSecurityNumber.notes
    )

/**
 * The only kind-specific field is username.
 */
fun Entry<UsernameData>.toUsername(updateTime: Boolean): VaultItem.Username {
    return VaultItem.Username(
        id = this.id,
        updateTime = updateTime,
        title = this.data.title,
        favorite = this.data.favorite,
        notes = this.data.notes,
        customInfo = this.data.customInfo,
        createdAt = this.data.meta.createdAt?.toInstant(),
        updatedAt = this.data.meta.updatedAt?.toInstant(),
        username = this.data.username
    )
}

/**
 * Builds new data from the four common fields plus username.
 */
fun VaultItem.Username.toUsernameData(): UsernameData {
    return UsernameData(
        title = this.title,
        notes = this.notes,
        favorite = this.favorite,
        customInfo = this.customInfo,
        username = this.username
    )
}

/**
 * Writes back those five fields. The parameter shadows nothing, so username.username is the field
 * of the edited item.
 */
fun UsernameData.update(username: VaultItem.Username): UsernameData =
    this.copy(
        title = username.title,
        notes = username.notes,
        favorite = username.favorite,
        customInfo = username.customInfo,
        username = username.username
    )

/**
 * Reverses toCreditCard: title goes back into cardName, and the card type is stored as
 * cardType.value. Whether a read-then-write round trip keeps the original string depends on parse
 * and value agreeing.
 */
fun VaultItem.CreditCard.toCreditCardData(): CreditCardData {
    return CreditCardData(
        cardName = this.title,
        notes = this.notes,
        favorite = this.favorite,
        customInfo = this.customInfo,
        name = this.name,
        number = this.number,
        securityCode = this.securityCode,
        pinCode = this.pinCode,
        expirationDateMonth = this.expirationDateMonth,
        expirationDateYear = this.expirationDateYear,
        type = this.cardType.value
    )
}

/**
 * Uses the same title-to-cardName and cardType-to-type pairing as toCreditCardData, and keeps meta
 * from the stored data.
 */
fun CreditCardData.update(creditCard: VaultItem.CreditCard): CreditCardData =
    this.copy(
        cardName = creditCard.title,
        notes = creditCard.notes,
        favorite = creditCard.favorite,
        customInfo = creditCard.customInfo,
        name = creditCard.name,
        number = creditCard.number,
        securityCode = creditCard.securityCode,
        pinCode = creditCard.pinCode,
        type = creditCard.cardType.value,
        expirationDateMonth = creditCard.expirationDateMonth,
        expirationDateYear = creditCard.expirationDateYear
    )

/**
 * Overwrites the email and the common fields. Stored fields not listed survive the copy.
 */
fun EmailData.update(email: VaultItem.Email): EmailData =
    this.copy(
        title = email.title,
        email = email.email,
        favorite = email.favorite,
        notes = email.notes,
        customInfo = email.customInfo
    )

/**
 * Builds new email data without id or timestamps.
 */
fun VaultItem.Email.toEmailData(): EmailData {
    return EmailData(
        title = this.title,
        email = this.email,
        favorite = this.favorite,
        notes = this.notes,
        customInfo = this.customInfo
    )
}

/**
 * Builds new ID card data from the content fields only.
 */
fun VaultItem.IdCard.toIdCardData(): IdCardData {
    return IdCardData(
        title = this.title,
        notes = this.notes,
        favorite = this.favorite,
        customInfo = this.customInfo,
        number = this.number,
        country = this.country
    )
}

/**
 * Overwrites the content fields and keeps meta.
 */
fun IdCardData.update(idCard: VaultItem.IdCard): IdCardData =
    this.copy(
        title = idCard.title,
        notes = idCard.notes,
        favorite = idCard.favorite,
        customInfo = idCard.customInfo,
        number = idCard.number,
        country = idCard.country
    )

/**
 * Writes typeOfCoverage, group and phoneNumber into notes2, notes3 and notes4, matching the order
 * toInsurance reads them.
 */
fun VaultItem.Insurance.toInsuranceData(): InsuranceData {
    return InsuranceData(
        title = this.title,
        notes = this.notes,
        favorite = this.favorite,
        customInfo = this.customInfo,
        number = this.number,
        provider = this.provider,
        notes2 = this.typeOfCoverage,
        notes3 = this.group,
        notes4 = this.phoneNumber
    )
}

/**
 * Uses the same notes-slot pairing as toInsuranceData, so values stay in their slots across edits.
 */
fun InsuranceData.update(insurance: VaultItem.Insurance): InsuranceData =
    this.copy(
        title = insurance.title,
        notes = insurance.notes,
        favorite = insurance.favorite,
        customInfo = insurance.customInfo,
        number = insurance.number,
        provider = insurance.provider,
        notes2 = insurance.typeOfCoverage,
        notes3 = insurance.group,
        notes4 = insurance.phoneNumber
    )

// Drops the password and its history from the item.
fun VaultItem.WebAccount.resetWebAccount(): VaultItem.WebAccount =
    this.copy(password = "", oldPasswords = emptyList())

/**
 * Translates an SDK import source into the domain model by mapping the manager and every format
 * constant one to one. Each constant maps to the constant of the same name.
 */
fun ImportSource.toImportSourceModel(): ImportSourceModel {
    // This when is used as an expression with no else branch, so it must cover every
    // PasswordManager value. A new SDK manager therefore fails compilation until it is added here
    // and in toPasswordManager.
    val parsedManager = when (this.manager) {
        PasswordManager.SAFERPASS -> ImportSourceModel.Manager.SAFERPASS
        PasswordManager.STICKYPASSWORD -> ImportSourceModel.Manager.STICKYPASSWORD
        PasswordManager.LASTPASS -> ImportSourceModel.Manager.LASTPASS
        PasswordManager.ONEPASSWORD -> ImportSourceModel.Manager.ONEPASSWORD
        PasswordManager.DASHLANE -> ImportSourceModel.Manager.DASHLANE
        PasswordManager.CHROME -> ImportSourceModel.Manager.CHROME
        PasswordManager.FIREFOX -> ImportSourceModel.Manager.FIREFOX
        PasswordManager.EDGE -> ImportSourceModel.Manager.EDGE
        PasswordManager.BITWARDEN -> ImportSourceModel.Manager.BITWARDEN
        PasswordManager.KEEPASS -> ImportSourceModel.Manager.KEEPASS
        PasswordManager.TELTENO -> ImportSourceModel.Manager.TELTENO
        PasswordManager.KASPERSKY -> ImportSourceModel.Manager.KASPERSKY
        PasswordManager.ROBOFORM -> ImportSourceModel.Manager.ROBOFORM
        PasswordManager.SAFEINCLOUD -> ImportSourceModel.Manager.SAFEINCLOUD
        PasswordManager.ENPASS -> ImportSourceModel.Manager.ENPASS
        PasswordManager.APPLEKEYCHAIN -> ImportSourceModel.Manager.APPLEKEYCHAIN
        PasswordManager.KEEPER -> ImportSourceModel.Manager.KEEPER
    }
    // formats keeps the source list's order and duplicates. supportedFormats is collected into a
    // set, so repeated formats there collapse to one entry.
    return ImportSourceModel(
        showName = this.showName,
        manager = parsedManager,
        formats = this.formats.map { it.toFormatModel() },
        supportedFormats = this.supportedFormats.map { it.toFormatModel() }.toSet()
    )
}

/**
 * The inverse of the manager mapping in toImportSourceModel. The two lists must stay in step, or a
 * manager chosen in the domain would not map back to the one it came from.
 */
fun ImportSourceModel.Manager.toPasswordManager(): PasswordManager = when (this) {
    ImportSourceModel.Manager.SAFERPASS -> PasswordManager.SAFERPASS
    ImportSourceModel.Manager.STICKYPASSWORD -> PasswordManager.STICKYPASSWORD
    ImportSourceModel.Manager.LASTPASS -> PasswordManager.LASTPASS
    ImportSourceModel.Manager.ONEPASSWORD -> PasswordManager.ONEPASSWORD
    ImportSourceModel.Manager.DASHLANE -> PasswordManager.DASHLANE
    ImportSourceModel.Manager.CHROME -> PasswordManager.CHROME
    ImportSourceModel.Manager.FIREFOX -> PasswordManager.FIREFOX
    ImportSourceModel.Manager.EDGE -> PasswordManager.EDGE
    ImportSourceModel.Manager.BITWARDEN -> PasswordManager.BITWARDEN
    ImportSourceModel.Manager.KEEPASS -> PasswordManager.KEEPASS
    ImportSourceModel.Manager.TELTENO -> PasswordManager.TELTENO
    ImportSourceModel.Manager.KASPERSKY -> PasswordManager.KASPERSKY
    ImportSourceModel.Manager.ROBOFORM -> PasswordManager.ROBOFORM
    ImportSourceModel.Manager.SAFEINCLOUD -> PasswordManager.SAFEINCLOUD
    ImportSourceModel.Manager.ENPASS -> PasswordManager.ENPASS
    ImportSourceModel.Manager.APPLEKEYCHAIN -> PasswordManager.APPLEKEYCHAIN
    ImportSourceModel.Manager.KEEPER -> PasswordManager.KEEPER
}

/**
 * Private, and used only by toImportSourceModel for both the format list and the supported-format
 * set.
 */
private fun FileFormat.toFormatModel(): ImportSourceModel.Format = when (this) {
    FileFormat.CSV -> ImportSourceModel.Format.CSV
    FileFormat.JSON -> ImportSourceModel.Format.JSON
    FileFormat.XML -> ImportSourceModel.Format.XML
    FileFormat.TXT -> ImportSourceModel.Format.TXT
    FileFormat.FSK -> ImportSourceModel.Format.FSK
}

/**
 * The inverse of toFormatModel. Both are exhaustive whens, so a new format constant on either side
 * fails compilation until both are updated.
 */
fun ImportSourceModel.Format.toFileFormat(): FileFormat = when (this) {
    ImportSourceModel.Format.CSV -> FileFormat.CSV
    ImportSourceModel.Format.JSON -> FileFormat.JSON
    ImportSourceModel.Format.XML -> FileFormat.XML
    ImportSourceModel.Format.TXT -> FileFormat.TXT
    ImportSourceModel.Format.FSK -> FileFormat.FSK
}

/**
 * Returns a fixed snake_case key for each category. The keys follow the category names, not the
 * VaultItem class names: MedicalInsurance gives "medical_insurance" and NationalId gives
 * "national_id".
 */
fun ItemCategory.toCategoryKey(): String = when (this) {
    ItemCategory.Email -> "email"
    ItemCategory.Phone -> "phone"
    ItemCategory.MedicalInsurance -> "medical_insurance"
    ItemCategory.NationalId -> "national_id"
    ItemCategory.CreditCard -> "credit_card"
    ItemCategory.DriverLicense -> "driver_license"
    ItemCategory.BankAccount -> "bank_account"
    ItemCategory.Passport -> "passport"
    ItemCategory.Username -> "username"
    ItemCategory.WebAccount -> "web_account"
    ItemCategory.Identity -> "identity"
    ItemCategory.SocialSecurityNumber -> "social_security_number"
}
