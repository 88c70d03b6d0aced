/*
 * Converts SDK vault documents into the app's UAF document models and list-cell view models,
 * writes edited UAF models back onto SDK documents, and links documents to identity-monitoring
 * items. The cell builders call convertToUAFVaultDocument, which picks a private per-subtype
 * converter. Each converter fills isMonitored by checking isMonitoredSupported and then
 * isDocumentMonitored, which reads the SDK's current monitored-item list through getMonitoredItem.
 * copy goes the other way, casting the UAF model to the subtype that matches the receiver.
 * getMonitoredItem and isBeingMonitoredBy repeat the same per-type matching rules, and the two
 * quota helpers read MonitoringQuota to fill counts and to gate new monitoring.
 */
package com.pelvatix.uafids.vault.documents

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.MonitoringQuota
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.utils.Utils
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.PersonalInfoDocumentType
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafids.vault.documents.model.VaultDocumentMetaData
import timber.log.Timber
import java.time.YearMonth

/**
 * Builds a list cell for any document. It is suspend because the breach counts come from
 * IdentityMonitoringImpl's suspend calls. The isPrimary flag is true only when the document
 * matches a monitored Email item whose primaryContact is set. Because extensions are resolved by
 * static type, a WebAccount held in a variable typed VaultDocument comes here and not to the
 * WebAccount overload below.
 */
suspend fun VaultDocument.convertToDocumentCellViewModel(): DocumentCellViewModel {
    // The local id is not in scope inside its own initializer, so the id on the right-hand side is
    // still the receiver's property. The same holds for the other same-named locals below.
    val id = id.toString()
    val breachCount = IdentityMonitoringImpl.instance.getDocumentBreachCount(this)
    val archivedBreachCount = IdentityMonitoringImpl.instance.getDocumentArchivedBreachCount(this)
    val title = title
    val viewType = getUAFDocumentType(this)
    val encrypted = encrypted
    // Both sharing flags are fixed to false for every cell built here.
    val sharedVault = false
    val sharedItem = false
    val favorite = isFavorite
    val notes = notes
    val subTitle = getSubTitle(this)
    val customLogoURL = getLogoURL(this)
    // The preview logo uses the same getLogoURL result as the custom logo, so both fields always
    // hold the same value.
    val previewLogoURL = getLogoURL(this)
    val type = getCreditCardType(this)
    // This goes through convertToUAFVaultDocument, so it throws NotImplementedError for any
    // subtype that the dispatcher's else branch catches.
    val uafVaultDocument = convertToUAFVaultDocument()
    // This is null for every subtype except CreditCard.
    val lastFourOfDocumentNumber = getLastFour()

    //MONITORING SUPPORT
    var isPrimaryContact = false
    // The safe cast gives null for non-email documents and for emails with no matching monitored
    // item. In both cases isPrimaryContact stays false.
    val emailItem = getMonitoredItem() as? MonitoredItem.Email
    emailItem?.let { item ->
        isPrimaryContact = item.primaryContact
    }
    // Positional arguments follow the named isFavorite. Kotlin accepts this only while isFavorite
    // stays in its declared position, so reordering the constructor's parameters breaks this call.
    val viewModel = DocumentCellViewModel(
            id,
            title,
            viewType,
            encrypted,
            sharedVault,
            sharedItem,
            breachCount,
            archivedBreachCount,
            isFavorite = favorite,
            notes,
            subTitle,
            customLogoURL,
            previewLogoURL,
            type,
            document = uafVaultDocument,
            lastFourDigits = lastFourOfDocumentNumber,
        isPrimary = isPrimaryContact)
    // This runs on the finished model, after both breach counts have been passed to the
    // constructor.
    viewModel.setIsBreached()
    return viewModel
}

/**
 * Web-account variant. Its breach count is the password breach count stored in the account's JSON
 * metadata, not the monitoring service's count. No archived count or preview logo is passed, there
 * is no monitored-item lookup, and isPrimary is always false. The compiler picks it only when the
 * receiver's static type is VaultDocument.WebAccount.
 */
fun VaultDocument.WebAccount.convertToDocumentCellViewModel(): DocumentCellViewModel {
    val id = id.toString()
    // getCustomMetaData returns null both when there is no metadata and when it fails to parse.
    // Either way the count falls back to 0.
    val breachCount = getCustomMetaData()?.passwordBreachCount ?: 0
    val title = title
    val viewType = getUAFDocumentType(this)
    val encrypted = encrypted
    val sharedVault = false
    val sharedItem = false
    val favorite = isFavorite
    val notes = notes
    val subTitle = getSubTitle(this)
    val customLogoURL = getLogoURL(this)
    val previewLogoURL = getLogoURL(this)
    val type = getCreditCardType(this)
    val uafVaultDocument = convertToUAFVaultDocument()
    val lastFourOfDocumentNumber = getLastFour()
    // The named arguments skip the archived breach count and the preview logo, so those
    // constructor parameters take their defaults.
    val viewModel = DocumentCellViewModel(
            id,
            title,
            viewType,
            encrypted,
            sharedVault,
            sharedItem,
            breachCount,
            isFavorite = favorite,
            notes = notes,
            subTitle = subTitle,
            logoUrl = customLogoURL,
            creditCardType = type,
            document = uafVaultDocument,
            lastFourDigits = lastFourOfDocumentNumber,
            isPrimary = false)
    viewModel.setIsBreached()
    return viewModel
}

/**
 * Maps an Identity document to the UAF model. The country goes through Utils.getCountryName and
 * postalCode becomes zip. isMonitoredSupported is false for Identity, so isMonitored is always
 * false and getMonitoredItem is never called.
 */
private fun VaultDocument.Identity.convertToUAFAddress(): UAFVaultDocument.Identity {
    // Each converter passes the same first four values by position: the created and updated
    // instants as strings, the id as a string, and the encrypted flag.
    return UAFVaultDocument.Identity(
        Utils.instantToString(createdAt),
        Utils.instantToString(updatedAt),
        id.toString(),
        encrypted,
        isFavorite = isFavorite,
        title = title,
        notes = notes,
        firstName = firstName,
        lastName = lastName,
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        city = city,
        state = state,
        country = Utils.getCountryName(country),
        zip = postalCode,
        isMonitored = if(isMonitoredSupported()) isDocumentMonitored() else false
    )
}

/**
 * Maps a BankAccount, turning number into accountNumber and routingInfo into routingNumber.
 * isMonitored uses getMonitoredItem's rule that matches on the first four and last two characters
 * of the number.
 */
private fun VaultDocument.BankAccount.convertToUAFBankAccount(): UAFVaultDocument.BankAccount {
    return UAFVaultDocument.BankAccount(
        Utils.instantToString(createdAt),
        Utils.instantToString(updatedAt),
        id.toString(),
        encrypted,
        isFavorite = isFavorite,
        title = title,
        notes = notes,
        accountNumber = number,
        routingNumber = routingInfo,
        isMonitored = if(isMonitoredSupported()) isDocumentMonitored() else false,
    )
}

/**
 * Maps a CreditCard. The holder name is split into first and last names, and the expiration is
 * split into month and year. The year is cut to its last two digits, so 2027 becomes "27", and
 * copy rebuilds 2027 by putting "20" in front.
 */
private fun VaultDocument.CreditCard.convertToUAFCreditCard(): UAFVaultDocument.CreditCard {
    // Utils.getFirstAndLastName returns a pair that is destructured into the two names passed to
    // the model.
    val (firstName, lastName) = Utils.getFirstAndLastName(name)
    val (month, year) = Utils.getMonthAndYear(expiration)

    return UAFVaultDocument.CreditCard(
            Utils.instantToString(createdAt),
            Utils.instantToString(updatedAt),
            id.toString(),
            encrypted,
            isFavorite = isFavorite,
            title = title,
            notes = notes,
            number = number,
            expirationMonth = Utils.getExpirationMonth(month),
            expirationYear = year.toString().takeLast(2),
            securityCode = securityCode,
            //placing non null forced unwrap for this field
        cardType = getCreditCardType(this)!!,
            isMonitored = if(isMonitoredSupported()) isDocumentMonitored() else false,
            firstName = firstName,
            lastName = lastName)

}

/**
 * Maps a DriverLicense. The country is always set to "United States" whatever the document holds.
 * The expiry is formatted with the "MMM d, yyyy" pattern, the same pattern copy uses to parse it
 * back.
 */
private fun VaultDocument.DriverLicense.convertToUAFDriverLicense(): UAFVaultDocument.DriverLicense {
    return UAFVaultDocument.DriverLicense(
        Utils.instantToString(createdAt),
        Utils.instantToString(updatedAt),
        id.toString(),
        encrypted,
        isFavorite = isFavorite,
        title = title,
        notes = notes,
        number = number,
        country = "United States",
        state = state,
        expiry = Utils.convertDateToString(
            dateOfExpiry,
            Utils.getDateTimeFormatter("MMM d, yyyy")
        ),
        isMonitored = if(isMonitoredSupported()) isDocumentMonitored() else false,
    )
}

/**
 * Maps an Email. getMonitoredItem runs twice, once inside isDocumentMonitored and once to read
 * primaryContact for isPrimary. isPrimary is false when no monitored email matches, ignoring case.
 */
private fun VaultDocument.Email.convertToUAFEmail(): UAFVaultDocument.Email {
    return UAFVaultDocument.Email(
        Utils.instantToString(createdAt),
        Utils.instantToString(updatedAt),
        id.toString(),
        encrypted,
        isFavorite = isFavorite,
        title = title,
        notes = notes,
        email = email,
        isMonitored = if(isMonitoredSupported()) isDocumentMonitored() else false,
        isPrimary = (getMonitoredItem() as? MonitoredItem.Email)?.primaryContact ?: false
    )
}

/**
 * Maps MedicalInsurance as follows: the document's notes2 becomes the UAF notes, its notes becomes
 * memberNumber (empty string when null), number becomes groupNumber and provider becomes
 * providerName.
 */
private fun VaultDocument.MedicalInsurance.convertToUAFMedicalInsurance(): UAFVaultDocument.MedicalInsurance {
    return UAFVaultDocument.MedicalInsurance(
        Utils.instantToString(createdAt),
        Utils.instantToString(updatedAt),
        id.toString(),
        encrypted,
        isFavorite = isFavorite,
        title = title,
        notes = notes2,
        memberNumber = notes.orEmpty(),
        groupNumber = number,
        providerName = provider,
        isMonitored = if(isMonitoredSupported()) isDocumentMonitored() else false,
    )
}

/**
 * Maps a NationalId. The country name becomes an empty string when Utils.getCountryName returns
 * null. NationalId is not in isMonitoredSupported, so isMonitored is always false.
 */
private fun VaultDocument.NationalId.convertToUAFNationalId(): UAFVaultDocument.NationalId {
    return UAFVaultDocument.NationalId(
        Utils.instantToString(createdAt),
        Utils.instantToString(updatedAt),
        id.toString(),
        encrypted,
        isFavorite = isFavorite,
        title = title,
        notes = notes,
        number = number,
        country = Utils.getCountryName(country).orEmpty(),
            isMonitored = if(isMonitoredSupported()) isDocumentMonitored() else false,
    )
}

/**
 * Maps a Passport. The issue and expiry dates are both formatted with "MMM d, yyyy" so that copy
 * can parse them back with the same pattern. Monitoring is matched on the last three characters of
 * the number.
 */
private fun VaultDocument.Passport.convertToUAFPassport(): UAFVaultDocument.Passport {
    return UAFVaultDocument.Passport(
        Utils.instantToString(createdAt),
        Utils.instantToString(updatedAt),
        id.toString(),
        encrypted,
        isFavorite = isFavorite,
        title = title,
        notes = notes,
        number = number,
        country = Utils.getCountryName(country).orEmpty(),
        issued = Utils.convertDateToString(
            dateOfIssue,
            Utils.getDateTimeFormatter("MMM d, yyyy")
        ),
        expiry = Utils.convertDateToString(
            dateOfExpiry,
            Utils.getDateTimeFormatter("MMM d, yyyy")
        ),
            isMonitored = if(isMonitoredSupported()) isDocumentMonitored() else false
    )
}

/**
 * Maps a Phone, turning number into phoneNumber and carrying countryCode over unchanged.
 * Monitoring matches the last ten characters, so a leading country prefix does not stop a match.
 */
private fun VaultDocument.Phone.convertToUAFPhone(): UAFVaultDocument.Phone {
    return UAFVaultDocument.Phone(
        Utils.instantToString(createdAt),
        Utils.instantToString(updatedAt),
        id.toString(),
        encrypted,
        isFavorite = isFavorite,
        title = title,
        notes = notes,
        phoneNumber = number,
        countryCode = countryCode,
        isMonitored = if(isMonitoredSupported()) isDocumentMonitored() else false
    )
}

/**
 * Maps a SocialSecurityNumber, turning number into ssn. Monitoring matches on the first three
 * characters.
 */
private fun VaultDocument.SocialSecurityNumber.convertToUAFSocialSecurityNumber(): UAFVaultDocument.SocialSecurityNumber {
    return UAFVaultDocument.SocialSecurityNumber(
        Utils.instantToString(createdAt),
        Utils.instantToString(updatedAt),
        id.toString(),
        encrypted,
        isFavorite = isFavorite,
        title = title,
        notes = notes,
        ssn = number,
        isMonitored = if(isMonitoredSupported()) isDocumentMonitored() else false
    )
}

/**
 * Maps a Username. Monitoring matches the whole username against the monitored name, ignoring
 * case.
 */
private fun VaultDocument.Username.convertToUAFUsername(): UAFVaultDocument.Username {
    return UAFVaultDocument.Username(
        Utils.instantToString(createdAt),
        Utils.instantToString(updatedAt),
        id.toString(),
        encrypted,
        isFavorite = isFavorite,
        title = title,
        notes = notes,
        username = username,
            isMonitored = if(isMonitoredSupported()) isDocumentMonitored() else false
    )
}
/**
 * Maps a WebAccount. isMonitored is always false, and a null url or password becomes an empty
 * string. The duplicate-password lookup is keyed by the password itself, while the weak-password
 * lookup is keyed by the document id as a string.
 */
private fun VaultDocument.WebAccount.convertToUAFWebAccount(): UAFVaultDocument.WebAccount {
    // One PasswordManager instance is fetched per conversion and serves both the duplicate lookup
    // and the weak-password lookup.
    val passwordManager = PasswordManager.getInstance()
    return UAFVaultDocument.WebAccount(
            Utils.instantToString(createdAt),
            Utils.instantToString(updatedAt),
            id.toString(),
            encrypted,
            isFavorite = isFavorite,
            title = title,
            notes = notes,
            url = url ?: "",
            username = username,
            password = password ?: "",
            isMonitored = false,
            isDuplicatePassword = passwordManager.isPasswordInDuplicateMap(this.password),
            isSocialMediaAccountType = Utils.isSocialMediaAccountType(this.url ?: ""),
            isWeakPassword = passwordManager.isPasswordInWeakList(id.toString())
    )
}

/**
 * Sends each document subtype to its private converter. Any subtype without a branch reaches the
 * else branch and throws NotImplementedError, and so does every caller: both cell builders and
 * search.
 */
fun VaultDocument.convertToUAFVaultDocument(): UAFVaultDocument {
    return when (this) {
        is VaultDocument.Identity -> {
            this.convertToUAFAddress()
        }
        is VaultDocument.BankAccount -> {
            this.convertToUAFBankAccount()
        }
        is VaultDocument.CreditCard -> {
            this.convertToUAFCreditCard()
        }
        is VaultDocument.DriverLicense -> {
            this.convertToUAFDriverLicense()
        }
        is VaultDocument.Email -> {
            this.convertToUAFEmail()
        }
        is VaultDocument.MedicalInsurance -> {
            this.convertToUAFMedicalInsurance()
        }
        is VaultDocument.NationalId -> {
            this.convertToUAFNationalId()
        }
        is VaultDocument.Passport -> {
            this.convertToUAFPassport()
        }
        is VaultDocument.Phone -> {
            this.convertToUAFPhone()
        }
        is VaultDocument.SocialSecurityNumber -> {
            this.convertToUAFSocialSecurityNumber()
        }
        is VaultDocument.Username -> {
            this.convertToUAFUsername()
        }
        is VaultDocument.WebAccount -> {
            this.convertToUAFWebAccount()
        }
        else -> throw NotImplementedError("No document found in UAF")
    }
}

/**
 * Applies the edited fields of a UAF model to the receiver and returns the resulting document of
 * the same subtype. Each branch uses a hard cast, so passing a UAF model of a different subtype
 * throws ClassCastException. The when is an expression with no else, so the compiler requires
 * these branches to cover every VaultDocument subtype. A new subtype therefore fails to compile
 * until it gets a branch here.
 */
suspend fun VaultDocument.copy(uafDocument: UAFVaultDocument): VaultDocument {
    return when (this) {
        is VaultDocument.Identity -> {
            val document = uafDocument as UAFVaultDocument.Identity
            // Inside the branch, this is smart-cast to Identity, and the subtype's member copy
            // wins over this extension. The call therefore does not recurse.
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.notes,
                firstName = document.firstName,
                lastName = document.lastName,
                addressLine1 = document.addressLine1,
                addressLine2 = document.addressLine2,
                city = document.city,
                state = document.state,
                postalCode = document.zip,
                country = document.country,
            )
        }
        is VaultDocument.BankAccount -> {
            val document = uafDocument as UAFVaultDocument.BankAccount
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.notes,
                number = document.accountNumber,
                routingInfo = document.routingNumber
            )
        }
        is VaultDocument.CreditCard -> {
            // The card name is rebuilt as first name, one space, last name. The year is read back
            // by putting "20" in front, so "27" becomes 2027. The month goes through toInt, so
            // "03" becomes 3. Non-numeric text throws NumberFormatException, and YearMonth.of
            // throws DateTimeException for a month outside 1 to 12.
            val document = uafDocument as UAFVaultDocument.CreditCard
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.notes,
                number = document.number,
                name = "${document.firstName} ${document.lastName}",
                expiration = YearMonth.of(
                    "20${document.expirationYear}".toInt(),
                    document.expirationMonth.toInt()
                ),
                securityCode = document.securityCode,
            )
        }
        is VaultDocument.DriverLicense -> {
            // The country written back is always "US". The expiry is parsed with the same "MMM d,
            // yyyy" pattern the converter used to format it.
            val document = uafDocument as UAFVaultDocument.DriverLicense
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.notes,
                number = document.number,
                country = "US",
                state = document.state,
                dateOfExpiry = Utils.convertStringToDate(
                    document.expiry,
                    Utils.getDateTimeFormatter("MMM d, yyyy")
                )
            )
        }
        is VaultDocument.Email -> {
            val document = uafDocument as UAFVaultDocument.Email
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.notes,
                email = document.email,
            )
        }
        is VaultDocument.MedicalInsurance -> {
            val document = uafDocument as UAFVaultDocument.MedicalInsurance
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.groupNumber,
                notes2 = document.memberNumber,
                number = document.providerName.orEmpty(),
                provider = document.notes,
            )
        }
        is VaultDocument.NationalId -> {
            val document = uafDocument as UAFVaultDocument.NationalId
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.notes,
                number = document.number,
                country = document.country,
            )
        }
        is VaultDocument.Passport -> {
            // Both passport dates are parsed with the pattern the converter used to format them,
            // so the text has to keep that shape to round-trip.
            val document = uafDocument as UAFVaultDocument.Passport
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.notes,
                number = document.number,
                country = document.country,
                dateOfIssue = Utils.convertStringToDate(
                    document.issued,
                    Utils.getDateTimeFormatter("MMM d, yyyy")
                ),
                dateOfExpiry = Utils.convertStringToDate(
                    document.expiry,
                    Utils.getDateTimeFormatter("MMM d, yyyy")
                )
            )
        }
        is VaultDocument.Phone -> {
            val document = uafDocument as UAFVaultDocument.Phone
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.notes,
                number = document.phoneNumber,
                countryCode = document.countryCode,
            )
        }
        is VaultDocument.SocialSecurityNumber -> {
            val document = uafDocument as UAFVaultDocument.SocialSecurityNumber
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.notes,
                number = document.ssn
            )
        }
        is VaultDocument.Username -> {
            val document = uafDocument as UAFVaultDocument.Username
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.notes,
                username = document.username
            )
        }
        is VaultDocument.WebAccount -> {
            // The WebAccount's JSON metadata is rebuilt from the UAF model through
            // buildCustomMetaData, replacing whatever metadata the document held before.
            val document = uafDocument as UAFVaultDocument.WebAccount
            this.copy(
                title = document.getTitle(),
                isFavorite = document.isFavorite,
                notes = document.notes,
                customMetadata = document.buildCustomMetaData(),
                url = document.url,
                username = document.username,
                password = document.password,
            )
        }

    }
}

/**
 * Parses the web account's customMetadata JSON into VaultDocumentMetaData.WebAccount with the
 * shared Gson instance. The result is null when there is no metadata.
 */
fun VaultDocument.WebAccount.getCustomMetaData():  VaultDocumentMetaData.WebAccount? {
    if (customMetadata == null) {
        return null
    }
    // Any exception from parsing is logged and turned into null, so malformed JSON never reaches
    // callers such as the cell builder's breach count.
    return try {
        Utils.gson.fromJson(customMetadata, VaultDocumentMetaData.WebAccount::class.java)
    } catch (e: Exception) {
        Timber.e("VaultDocumentExtension", e.localizedMessage, e)
        null
    }

}

/**
 * Returns the last four characters of a credit-card number, so "1234567890123456" gives "3456". A
 * number shorter than four characters comes back whole, and every other subtype gets null.
 */
fun VaultDocument.getLastFour(): String? {
    return if(this is VaultDocument.CreditCard) {
        this.number.takeLast(4)
    } else null
}

/**
 * Returns a monitored item that matches a VaultDocument into a linked item
 */
fun VaultDocument.getMonitoredItem(): MonitoredItem? {
    // Reads the SDK's monitored-item list once at call time. Later changes to that list are not
    // seen by this call.
    val monitoredItems: List<MonitoredItem> = TelteNoSdk.identityMonitoring.items.value
    // Each branch keeps only the MonitoredItem subtype paired with the document and returns the
    // first match found with find. When several items match, the earliest one in list order wins.
    // Each branch also logs whether a match was found.
    return when {
        this is VaultDocument.Email -> {
            val  items: List<MonitoredItem.Email> = monitoredItems.filterIsInstance<MonitoredItem.Email>()
            // Emails match only on full equality, ignoring case.
            val matched =  items.find { it.email.equals(email, true)}
            if (matched != null) {
                Timber.d("VaultDocumentExtension  getMonitoredItem MATCH!")
            } else {
                Timber.d("VaultDocumentExtension  getMonitoredItem no match")
            }
            matched
        }
        this is VaultDocument.BankAccount -> {
            val  items: List<MonitoredItem.BankAccount> = monitoredItems.filterIsInstance<MonitoredItem.BankAccount>()
            // Bank accounts match when the first four and the last two characters agree, ignoring
            // case. For example, "123456789" matches "1234000089", because both start with "1234"
            // and end in "89".
            val matched =  items.find { it.number.take(4).equals(this.number.take(4),true)
                    && it.number.takeLast(2).equals(this.number.takeLast(2),true)}
            if (matched != null) {
                Timber.d("VaultDocumentExtension  getMonitoredItem MATCH!")
            } else {
                Timber.d("VaultDocumentExtension  getMonitoredItem no match")
            }
            matched
        }
        this is VaultDocument.CreditCard -> {
            val  items: List<MonitoredItem.CreditCard> = monitoredItems.filterIsInstance<MonitoredItem.CreditCard>()
            // Credit cards match on the last four characters only, so two different cards with the
            // same ending both match the same item.
            val matched =  items.find { it.number.takeLast(4).equals(this.number.takeLast(4),true)}
            if (matched != null) {
                Timber.d("VaultDocumentExtension  getMonitoredItem MATCH!")
            } else {
                Timber.d("VaultDocumentExtension  getMonitoredItem no match")
            }
            matched
        }
        this is VaultDocument.Phone -> {
            val  items: List<MonitoredItem.Phone> = monitoredItems.filterIsInstance<MonitoredItem.Phone>()
            // Phones compare their last ten characters, so "+11234567890" and "1234567890" both
            // reduce to "1234567890" and match.
            val matched =  items.find { it.phone.takeLast(10).equals(this.number.takeLast(10),true)}
            if (matched != null) {
                Timber.d("VaultDocumentExtension  getMonitoredItem MATCH!")
            } else {
                Timber.d("VaultDocumentExtension  getMonitoredItem no match")
            }
            matched
        }
        this is VaultDocument.Passport -> {
            val  items: List<MonitoredItem.Passport> = monitoredItems.filterIsInstance<MonitoredItem.Passport>()
            // Passports match on the last three characters only.
            val matched =  items.find { it.number.takeLast(3).equals(this.number.takeLast(3),true)}
            if (matched != null) {
                Timber.d("VaultDocumentExtension  getMonitoredItem MATCH!")
            } else {
                Timber.d("VaultDocumentExtension  getMonitoredItem no match")
            }
            matched
        }
        this is VaultDocument.DriverLicense -> {
            val  items: List<MonitoredItem.DriverLicense> = monitoredItems.filterIsInstance<MonitoredItem.DriverLicense>()
            // Driver licenses match on the first three characters only.
            val matched =  items.find { it.number.take(3).equals(this.number.take(3),true)}
            if (matched != null) {
                Timber.d("VaultDocumentExtension  getMonitoredItem MATCH!")
            } else {
                Timber.d("VaultDocumentExtension  getMonitoredItem no match")
            }
            matched
        }
        this is VaultDocument.SocialSecurityNumber -> {
            val  items: List<MonitoredItem.Ssn> = monitoredItems.filterIsInstance<MonitoredItem.Ssn>()
            // SSNs match on the first three characters only.
            val matched =  items.find { it.number.take(3).equals(this.number.take(3),true)}
            if (matched != null) {
                Timber.d("VaultDocumentExtension  getMonitoredItem MATCH!")
            } else {
                Timber.d("VaultDocumentExtension  getMonitoredItem no match")
            }
            matched
        }
        this is VaultDocument.Username -> {
            val  items: List<MonitoredItem.Username> = monitoredItems.filterIsInstance<MonitoredItem.Username>()
            // Usernames match on the whole string, ignoring case.
            val matched =  items.find { it.name.equals(this.username,true)}
            if (matched != null) {
                Timber.d("VaultDocumentExtension  getMonitoredItem MATCH!")
            } else {
                Timber.d("VaultDocumentExtension  getMonitoredItem no match")
            }
            matched
        }
        this is VaultDocument.MedicalInsurance -> {
            val  items: List<MonitoredItem.MedicalInsurance> = monitoredItems.filterIsInstance<MonitoredItem.MedicalInsurance>()
            // Medical insurance matches when the first two and the last two characters agree.
            val matched =  items.find { it.number.take(2).equals(this.number.take(2),true)
                    && it.number.takeLast(2).equals(this.number.takeLast(2),true)}
            if (matched != null) {
                Timber.d("VaultDocumentExtension  getMonitoredItem MATCH!")
            } else {
                Timber.d("VaultDocumentExtension  getMonitoredItem no match")
            }
            matched
        }
        else -> {
            // Identity, NationalId, WebAccount and any other subtype are never linked to a
            // monitored item.
            null
        }
    }
}

/**
 * Tests one given monitored item against this document with the same per-type rules that
 * getMonitoredItem uses. The result is false when the item's subtype is not the one paired with
 * the document's subtype. Changing a rule in only one of the two functions makes them disagree
 * about the same pair.
 */
fun VaultDocument.isBeingMonitoredBy(item: MonitoredItem): Boolean {
    return when {
        this is VaultDocument.Email -> {
            (item is MonitoredItem.Email && item.email.equals(email, true))
        }
        this is VaultDocument.BankAccount -> {
            (item is MonitoredItem.BankAccount && (item.number.take(4).equals(this.number.take(4),true)
                    && item.number.takeLast(2).equals(this.number.takeLast(2),true)) )
        }
        this is VaultDocument.CreditCard -> {
            (item is MonitoredItem.CreditCard && (item.number.takeLast(4).equals(this.number.takeLast(4),true)))
        }
        this is VaultDocument.Phone -> {
            (item is MonitoredItem.Phone && (item.phone.takeLast(10).equals(this.number.takeLast(10),true)))
        }
        this is VaultDocument.Passport -> {
            (item is MonitoredItem.Passport && (item.number.takeLast(3).equals(this.number.takeLast(3),true)))
        }
        this is VaultDocument.DriverLicense -> {
            (item is MonitoredItem.DriverLicense && (item.number.take(3).equals(this.number.take(3),true)))
        }
        this is VaultDocument.SocialSecurityNumber -> {
            (item is MonitoredItem.Ssn && (item.number.take(3).equals(this.number.take(3),true)))
        }
        this is VaultDocument.Username -> {
            (item is MonitoredItem.Username && item.name.equals(this.username,true))
        }
        this is VaultDocument.MedicalInsurance -> {
            (item is MonitoredItem.MedicalInsurance && (item.number.take(2).equals(this.number.take(2),true)
                    && item.number.takeLast(2).equals(this.number.takeLast(2),true)) )
        }
        else -> {
            false
        }
    }
}

/**
 * True when getMonitoredItem finds any match in the current monitored-item list. The call filters
 * that whole list each time.
 */
fun VaultDocument.isDocumentMonitored(): Boolean {
    return (getMonitoredItem() != null)
}

//document types that support identity monitoring
fun VaultDocument.isMonitoredSupported(): Boolean {
    // Lists the nine subtypes that have a matching branch in getMonitoredItem. The converters
    // check this first, so unsupported subtypes get isMonitored false without a lookup.
    return (this is VaultDocument.Email
            || this is VaultDocument.Phone
            || this is VaultDocument.CreditCard
            || this is VaultDocument.SocialSecurityNumber
            || this is VaultDocument.Passport
            || this is VaultDocument.DriverLicense
            || this is VaultDocument.BankAccount
            || this is VaultDocument.MedicalInsurance
            || this is VaultDocument.Username)
}
/**
 * Function that wraps the search in every document
 */
fun VaultDocument.search(text: String): Boolean {
    // The conversion runs before the text checks, so even empty input pays for a full conversion,
    // including the password lookups for web accounts.
    val uafVaultDocument = convertToUAFVaultDocument()
    if (text.isEmpty()) {
        return false
    }
    // Whitespace-only input such as "   " also matches nothing.
    if (text.isBlank()) {
        return false
    }
    // Each cast matches the subtype produced by convertToUAFVaultDocument for the same branch, so
    // the casts hold as long as the two dispatchers stay in step. The else branch falls back to a
    // case-sensitive substring test on toString.
    return when(this) {
        is VaultDocument.Identity -> {
            (uafVaultDocument as UAFVaultDocument.Identity).search(text)
        }
        is VaultDocument.BankAccount -> {
            (uafVaultDocument as UAFVaultDocument.BankAccount).search(text)
        }
        is VaultDocument.CreditCard -> {
            (uafVaultDocument as UAFVaultDocument.CreditCard).search(text)
        }
        is VaultDocument.DriverLicense -> {
            (uafVaultDocument as UAFVaultDocument.DriverLicense).search(text)
        }
        is VaultDocument.Email -> {
            (uafVaultDocument as UAFVaultDocument.Email).search(text)
        }
        is VaultDocument.MedicalInsurance -> {
            (uafVaultDocument as UAFVaultDocument.MedicalInsurance).search(text)
        }
        is VaultDocument.NationalId -> {
            (uafVaultDocument as UAFVaultDocument.NationalId).search(text)
        }
        is VaultDocument.Passport -> {
            (uafVaultDocument as UAFVaultDocument.Passport).search(text)
        }
        is VaultDocument.Phone -> {
            (uafVaultDocument as UAFVaultDocument.Phone).search(text)
        }
        is VaultDocument.SocialSecurityNumber -> {
            (uafVaultDocument as UAFVaultDocument.SocialSecurityNumber).search(text)
        }
        is VaultDocument.Username -> {
            (uafVaultDocument as UAFVaultDocument.Username).search(text)
        }
        is VaultDocument.WebAccount -> {
            (uafVaultDocument as UAFVaultDocument.WebAccount).search(text)
        }
        else -> {
            this.toString().contains(text)
        }
    }

}

/**
 * this method updates the stats of monitored documents in the personalInfoDocumentType ui object
 */
fun PersonalInfoDocumentType.setMonitoredCount(monitoringQuota: MonitoringQuota) {
    // Copies the used count for the type's quota entry into monitoredDocumentsCount, using 0 when
    // the entry is null. The phone type reads the phoneNumber entry. Types with no branch leave
    // the count unchanged.
    when(this.type) {
        UafDocumentType.bankAccount -> {
            this.monitoredDocumentsCount = monitoringQuota.bankAccount?.used ?: 0
        }
        UafDocumentType.creditCard -> {
            this.monitoredDocumentsCount = monitoringQuota.creditCard?.used ?: 0
        }
        UafDocumentType.driverLicense -> {
            this.monitoredDocumentsCount = monitoringQuota.driverLicense?.used ?: 0
        }
        UafDocumentType.email -> {
            this.monitoredDocumentsCount = monitoringQuota.email?.used ?: 0
        }
        UafDocumentType.medicalInsurance -> {
            this.monitoredDocumentsCount = monitoringQuota.medicalInsurance?.used ?: 0
        }
        UafDocumentType.passport -> {
            this.monitoredDocumentsCount = monitoringQuota.passport?.used ?: 0
        }
        UafDocumentType.phone -> {
            this.monitoredDocumentsCount = monitoringQuota.phoneNumber?.used ?: 0
        }
        UafDocumentType.ssn -> {
            this.monitoredDocumentsCount = monitoringQuota.ssn?.used ?: 0
        }
        else -> {}
    }
}

/**
 * True only when the quota entry for this document's subtype exists and its used value is below
 * 15. For example, 14 gives true, while 15, or a missing entry, gives false. Subtypes not listed,
 * such as Identity, NationalId and WebAccount, always give false.
 */
fun VaultDocument.typeIsUnderMonitoringLimit(monitoringQuota: MonitoringQuota): Boolean {
    if (this is VaultDocument.BankAccount) {
        // The return inside let is a non-local return from the function, because let is inline.
        // When the quota is reached, control falls through to the final false.
        monitoringQuota.bankAccount?.let { quota ->
            if (quota.used <15) {
                return true
            }
        }
    } else if (this is VaultDocument.CreditCard) {
        monitoringQuota.creditCard?.let { quota ->
            if (quota.used <15) {
                return true
            }
        }
    } else if (this is VaultDocument.DriverLicense) {
        monitoringQuota.driverLicense?.let { quota ->
            if (quota.used <15) {
                return true
            }
        }
    } else if (this is VaultDocument.Email) {
        monitoringQuota.email?.let { quota ->
            if (quota.used <15) {
                return true
            }
        }
    } else if (this is VaultDocument.MedicalInsurance) {
        monitoringQuota.medicalInsurance?.let { quota ->
            if (quota.used <15) {
                return true
            }
        }
    } else if (this is VaultDocument.Passport) {
        monitoringQuota.passport?.let { quota ->
            if (quota.used <15) {
                return true
            }
        }
    } else if (this is VaultDocument.Phone) {
        monitoringQuota.phoneNumber?.let { quota ->
            if (quota.used <15) {
                return true
            }
        }
    } else if (this is VaultDocument.SocialSecurityNumber) {
        monitoringQuota.ssn?.let { quota ->
            if (quota.used <15) {
                return true
            }
        }
    } else if (this is VaultDocument.Username) {
        monitoringQuota.username?.let { quota ->
            if (quota.used <15) {
                return true
            }
        }
    }
    return false
}

//true when another non web account document is linked to the same monitored item
fun VaultDocument.sharesMonitoringWithAnotherVaultDocument(): Boolean {
    // Returns false at once when this document matches no monitored item. Otherwise it looks for
    // another document linked to the same item.
    this.getMonitoredItem()?.let { monitoredItem ->
        val allVaultDocuments =
            TelteNoSdk.vault.documents.value?.allVaultDocuments
                ?.filter { document ->  document !is VaultDocument.WebAccount  }
                ?: arrayListOf()
        // The scan covers every non-web-account document in the SDK vault's current document list,
        // which is empty when that value is null. Each document runs its own getMonitoredItem, so
        // the cost grows with documents times monitored items.
        for (vaultDocument in allVaultDocuments.iterator()) {
            vaultDocument.getMonitoredItem()?.let { monitoredItem2 ->
                if (vaultDocument.id != id && monitoredItem2.id == monitoredItem.id) {
                    return true
                }
            }
        }
    }
    return false
}
