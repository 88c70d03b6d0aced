/*
 * Converts data models between the app's own layer (com.zenrivio.dwm.data) and the SDK layer
 * (com.zenrivio.sdk.dwm), in both directions. Enum converters map asset types and remediation
 * statuses constant by constant. The breach converters build on those enum converters and on the
 * flag copiers, and the BreachesInfo converter applies the breach converter to each list entry.
 * Asset conversion picks a branch by runtime type and calls that type's constructor. In the
 * SDK-to-app direction it also unwraps list-holding container assets by taking their first
 * element. Every function is a pure mapping that builds new objects, and no state is shared
 * between calls.
 */
package com.zenrivio.dwm.core

import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.asset.BankAccount
import com.zenrivio.dwm.data.asset.CreditCard
import com.zenrivio.dwm.data.asset.CreditCardType
import com.zenrivio.dwm.data.asset.Dob
import com.zenrivio.dwm.data.asset.DriverLicense
import com.zenrivio.dwm.data.asset.Email
import com.zenrivio.dwm.data.asset.HealthId
import com.zenrivio.dwm.data.asset.NationalId
import com.zenrivio.dwm.data.asset.Passport
import com.zenrivio.dwm.data.asset.PhoneNumber
import com.zenrivio.dwm.data.asset.SSN
import com.zenrivio.dwm.data.asset.TaxId
import com.zenrivio.dwm.data.asset.Username
import com.zenrivio.dwm.data.breach.BreachesInfo
import com.zenrivio.dwm.data.breach.RemediationStatus
import com.zenrivio.sdk.dwm.asset.model.Asset
import com.zenrivio.sdk.dwm.asset.model.BankAccountAsset
import com.zenrivio.sdk.dwm.asset.model.CreditCardAsset
import com.zenrivio.sdk.dwm.asset.model.DLAsset
import com.zenrivio.sdk.dwm.asset.model.DobAsset
import com.zenrivio.sdk.dwm.asset.model.EmailAsset
import com.zenrivio.sdk.dwm.asset.model.HealthIdAsset
import com.zenrivio.sdk.dwm.asset.model.NationalIdAsset
import com.zenrivio.sdk.dwm.asset.model.PassportAsset
import com.zenrivio.sdk.dwm.asset.model.PhoneNumberAsset
import com.zenrivio.sdk.dwm.asset.model.SSNAsset
import com.zenrivio.sdk.dwm.asset.model.TaxIdAsset
import com.zenrivio.sdk.dwm.asset.model.UsernameAsset
import com.zenrivio.sdk.dwm.breach.model.Breach
import com.zenrivio.sdk.dwm.breach.model.Filter
import com.zenrivio.sdk.dwm.breach.model.Flags
import com.zenrivio.sdk.dwm.breach.model.PageInfo
import com.zenrivio.sdk.dwm.model.Otp

/**
 * Holds stateless converter functions, so any of them can be called in any order and from any
 * thread without setup.
 */
object DWMSdkUtils {
    private const val TAG = "DWM SdkUtils"


    /**
     * Maps the app enum to the SDK enum name for name. The when has no else branch, so adding a
     * constant to the app enum stops compilation until it is mapped here. UNKNOWN and null both
     * return null, so a caller cannot tell the two apart.
     */
    fun convertAssetTypeToSdk(assetType: com.zenrivio.dwm.data.asset.AssetType?): com.zenrivio.sdk.dwm.model.AssetType? {
        return when (assetType) {
            com.zenrivio.dwm.data.asset.AssetType.EMAIL -> com.zenrivio.sdk.dwm.model.AssetType.EMAIL
            com.zenrivio.dwm.data.asset.AssetType.PHONE -> com.zenrivio.sdk.dwm.model.AssetType.PHONE
            com.zenrivio.dwm.data.asset.AssetType.BANK_ACCOUNT -> com.zenrivio.sdk.dwm.model.AssetType.BANK_ACCOUNT
            com.zenrivio.dwm.data.asset.AssetType.CREDIT_CARD -> com.zenrivio.sdk.dwm.model.AssetType.CREDIT_CARD
            com.zenrivio.dwm.data.asset.AssetType.DRIVING_LIC -> com.zenrivio.sdk.dwm.model.AssetType.DRIVING_LIC
            com.zenrivio.dwm.data.asset.AssetType.BIRTHDAY -> com.zenrivio.sdk.dwm.model.AssetType.BIRTHDAY
            com.zenrivio.dwm.data.asset.AssetType.HEALTH_ID -> com.zenrivio.sdk.dwm.model.AssetType.HEALTH_ID
            com.zenrivio.dwm.data.asset.AssetType.PASSPORT -> com.zenrivio.sdk.dwm.model.AssetType.PASSPORT
            com.zenrivio.dwm.data.asset.AssetType.SSN -> com.zenrivio.sdk.dwm.model.AssetType.SSN
            com.zenrivio.dwm.data.asset.AssetType.NATIONAL_ID -> com.zenrivio.sdk.dwm.model.AssetType.NATIONAL_ID
            com.zenrivio.dwm.data.asset.AssetType.TAX_ID -> com.zenrivio.sdk.dwm.model.AssetType.TAX_ID
            com.zenrivio.dwm.data.asset.AssetType.USERNAME -> com.zenrivio.sdk.dwm.model.AssetType.USERNAME
            // UNKNOWN has no SDK counterpart, so it is collapsed into null together with a missing
            // value.
            com.zenrivio.dwm.data.asset.AssetType.UNKNOWN, null -> null
        }
    }
    /**
     * Reverse of convertAssetTypeToSdk, but it never returns null. The else branch turns null, and
     * any SDK constant not listed, into UNKNOWN. Round trip example: UNKNOWN goes to the SDK as
     * null and comes back here as UNKNOWN, while EMAIL comes back as EMAIL.
     */
    private fun convertAssetTypetoWrapperType(assetType: com.zenrivio.sdk.dwm.model.AssetType?): com.zenrivio.dwm.data.asset.AssetType {
        return when (assetType) {
            com.zenrivio.sdk.dwm.model.AssetType.EMAIL -> com.zenrivio.dwm.data.asset.AssetType.EMAIL
            com.zenrivio.sdk.dwm.model.AssetType.PHONE -> com.zenrivio.dwm.data.asset.AssetType.PHONE
            com.zenrivio.sdk.dwm.model.AssetType.BANK_ACCOUNT -> com.zenrivio.dwm.data.asset.AssetType.BANK_ACCOUNT
            com.zenrivio.sdk.dwm.model.AssetType.CREDIT_CARD -> com.zenrivio.dwm.data.asset.AssetType.CREDIT_CARD
            com.zenrivio.sdk.dwm.model.AssetType.DRIVING_LIC -> com.zenrivio.dwm.data.asset.AssetType.DRIVING_LIC
            com.zenrivio.sdk.dwm.model.AssetType.BIRTHDAY -> com.zenrivio.dwm.data.asset.AssetType.BIRTHDAY
            com.zenrivio.sdk.dwm.model.AssetType.HEALTH_ID -> com.zenrivio.dwm.data.asset.AssetType.HEALTH_ID
            com.zenrivio.sdk.dwm.model.AssetType.PASSPORT -> com.zenrivio.dwm.data.asset.AssetType.PASSPORT
            com.zenrivio.sdk.dwm.model.AssetType.SSN -> com.zenrivio.dwm.data.asset.AssetType.SSN
            com.zenrivio.sdk.dwm.model.AssetType.NATIONAL_ID -> com.zenrivio.dwm.data.asset.AssetType.NATIONAL_ID
            com.zenrivio.sdk.dwm.model.AssetType.TAX_ID -> com.zenrivio.dwm.data.asset.AssetType.TAX_ID
            com.zenrivio.sdk.dwm.model.AssetType.USERNAME -> com.zenrivio.dwm.data.asset.AssetType.USERNAME
            else -> com.zenrivio.dwm.data.asset.AssetType.UNKNOWN

        }
    }

    /**
     * Maps the three known statuses one to one; a null input, or anything else, falls to the else
     * branch and gives null.
     */
    fun convertRemediationStatusToSdkType(
            remediationStatus: RemediationStatus?
    ): com.zenrivio.sdk.dwm.breach.model.RemediationStatus? {
        return when (remediationStatus) {
            RemediationStatus.SHOWN -> com.zenrivio.sdk.dwm.breach.model.RemediationStatus.SHOWN
            RemediationStatus.ACTED_UPON -> com.zenrivio.sdk.dwm.breach.model.RemediationStatus.ACTED_UPON
            RemediationStatus.NOT_SHOWN -> com.zenrivio.sdk.dwm.breach.model.RemediationStatus.NOT_SHOWN
            else -> null
        }
    }

    /**
     * Mirror of convertRemediationStatusToSdkType, so null on the SDK side stays null on the app
     * side rather than gaining a default status.
     */
    private fun convertRemediationStatusToWrapperType(
            remediationStatus: com.zenrivio.sdk.dwm.breach.model.RemediationStatus?
    ): RemediationStatus? {
        return when (remediationStatus) {
            com.zenrivio.sdk.dwm.breach.model.RemediationStatus.ACTED_UPON -> RemediationStatus.ACTED_UPON
            com.zenrivio.sdk.dwm.breach.model.RemediationStatus.SHOWN -> RemediationStatus.SHOWN
            com.zenrivio.sdk.dwm.breach.model.RemediationStatus.NOT_SHOWN -> RemediationStatus.NOT_SHOWN
            else -> null
        }
    }

    /**
     * Always returns a freshly built, non-null SDK Flags despite the nullable return type. When
     * the input is null the let block is skipped, and every flag keeps whatever default the Flags
     * constructor gives it. Inside the let the smart-cast parameter is read directly, and each of
     * the 19 fields is copied by name.
     */
    private fun convertFlagsToSdk(flags: com.zenrivio.dwm.data.breach.Flags?): Flags? {
        return Flags().apply {
            flags?.let {
                address1Available = flags.address1Available
                address2Available = flags.address2Available
                driversLicenseAvailable = flags.driversLicenseAvailable
                firstNameAvailable = flags.firstNameAvailable
                fullNameAvailable = flags.fullNameAvailable
                hasCreditCardsAvailable = flags.hasCreditCardsAvailable
                lastNameAvailable = flags.lastNameAvailable
                nationalIDAvailable = flags.nationalIDAvailable
                passportNumberAvailable = flags.passportNumberAvailable
                passwordAvailable = flags.passwordAvailable
                phoneNumberAvailable = flags.phoneNumberAvailable
                socialSecurityNumberAvailable = flags.socialSecurityNumberAvailable
                ssnLastFourAvailable = flags.ssnLastFourAvailable
                bankAcctNumberAvailable = flags.bankAcctNumberAvailable
                ccNumberAvailable = flags.ccNumberAvailable
                ccTypeAvailable = flags.ccTypeAvailable
                taxidAvailable = flags.taxidAvailable
                healthInsuranceIdAvailable = flags.healthInsuranceIdAvailable
                emailAvailable = flags.emailAvailable
            }
        }
    }

    /**
     * Same field-by-field copy as convertFlagsToSdk in the opposite direction. A null SDK Flags
     * still yields a new app Flags holding constructor defaults, never null.
     */
    private fun convertFlagsToWrapperType(flags: Flags?): com.zenrivio.dwm.data.breach.Flags? {
        return com.zenrivio.dwm.data.breach.Flags().apply {
            flags?.let {
                address1Available = flags.address1Available
                address2Available = flags.address2Available
                driversLicenseAvailable = flags.driversLicenseAvailable
                firstNameAvailable = flags.firstNameAvailable
                fullNameAvailable = flags.fullNameAvailable
                hasCreditCardsAvailable = flags.hasCreditCardsAvailable
                lastNameAvailable = flags.lastNameAvailable
                nationalIDAvailable = flags.nationalIDAvailable
                passportNumberAvailable = flags.passportNumberAvailable
                passwordAvailable = flags.passwordAvailable
                phoneNumberAvailable = flags.phoneNumberAvailable
                socialSecurityNumberAvailable = flags.socialSecurityNumberAvailable
                ssnLastFourAvailable = flags.ssnLastFourAvailable
                bankAcctNumberAvailable = flags.bankAcctNumberAvailable
                ccNumberAvailable = flags.ccNumberAvailable
                ccTypeAvailable = flags.ccTypeAvailable
                taxidAvailable = flags.taxidAvailable
                healthInsuranceIdAvailable = flags.healthInsuranceIdAvailable
                emailAvailable = flags.emailAvailable
            }
        }
    }

    /**
     * Compares the raw string with each enum constant's value; when tests the branches top to
     * bottom and the first equal value wins. A null or unmatched string gives NONE. For example, a
     * string equal to CreditCardType.VISA.value yields VISA, and any other text yields NONE. This
     * is the inverse of passing ccType.value into the SDK constructor in convertAssetToSdkObject.
     */
    private fun getCreditCardType(ccType: String?): CreditCardType {
        return when (ccType) {
            CreditCardType.DISCOVER.value -> CreditCardType.DISCOVER
            CreditCardType.AMEX.value -> CreditCardType.AMEX
            CreditCardType.VISA.value -> CreditCardType.VISA
            CreditCardType.MASTERCARD.value -> CreditCardType.MASTERCARD
            else -> CreditCardType.NONE
        }
    }

    /**
     * Copies every breach field into a new SDK Breach. The asset type goes through
     * convertAssetTypeToSdk, so UNKNOWN becomes null. The remediation status and flags go through
     * their own converters, so flags are always non-null on the result.
     */
    fun convertBreachToSdkType(
            wrapperBreach: com.zenrivio.dwm.data.breach.Breach
    ): Breach {
            return Breach().apply {
                title = wrapperBreach.title
                breachRefId = wrapperBreach.breachRefId
                enrollmentId = wrapperBreach.enrollmentId
                assetType = convertAssetTypeToSdk(wrapperBreach.assetType)
                remediationStatus = convertRemediationStatusToSdkType(wrapperBreach.remediationStatus)
                privateDetailAvailable = wrapperBreach.privateDetailAvailable
                site = wrapperBreach.site
                siteDescription = wrapperBreach.siteDescription
                breachDescription = wrapperBreach.breachDescription
                breachPublishedDate = wrapperBreach.breachPublishedDate
                breachDate = wrapperBreach.breachDate
                publicDate = wrapperBreach.publicDate
                acquisitionDate = wrapperBreach.acquisitionDate
                remediationChangeDate = wrapperBreach.remediationChangeDate
                passwordType = wrapperBreach.passwordType
                password = wrapperBreach.password
                flags = convertFlagsToSdk(wrapperBreach.flags)
            }
        }


    /**
     * Builds a new app Breach from an SDK one. Here the asset type can never end up null, because
     * convertAssetTypetoWrapperType maps null to UNKNOWN. Text and date fields are copied as is.
     */
    fun convertBreachToWrapperType(
            sdkBreach: Breach,
    ): com.zenrivio.dwm.data.breach.Breach {
            return com.zenrivio.dwm.data.breach.Breach().apply {
                title = sdkBreach.title
                breachRefId = sdkBreach.breachRefId
                enrollmentId = sdkBreach.enrollmentId
                assetType = convertAssetTypetoWrapperType(sdkBreach.assetType)
                remediationStatus = convertRemediationStatusToWrapperType(sdkBreach.remediationStatus)
                privateDetailAvailable = sdkBreach.privateDetailAvailable
                site = sdkBreach.site
                siteDescription = sdkBreach.siteDescription
                breachDescription = sdkBreach.breachDescription
                breachPublishedDate = sdkBreach.breachPublishedDate
                breachDate = sdkBreach.breachDate
                publicDate = sdkBreach.publicDate
                acquisitionDate = sdkBreach.acquisitionDate
                remediationChangeDate = sdkBreach.remediationChangeDate
                // passwordType and password are assigned only when the SDK value is non-null. When
                // it is null, the app Breach keeps the value its constructor gave.
                sdkBreach.passwordType?.let {
                    passwordType = sdkBreach.passwordType!!
                }
                sdkBreach.password?.let {
                    password = sdkBreach.password!!
                }
                flags = convertFlagsToWrapperType(sdkBreach.flags)
            }
        }


    /**
     * Passes the arguments by position as assetType, enrollmentId, remediationStatus, so their
     * order must match the SDK Filter constructor. An UNKNOWN asset type reaches the SDK as null.
     * The result is never null despite the nullable return type.
     */
    fun convertFilterToSdkType(filter: com.zenrivio.dwm.data.breach.Filter): Filter? {
        return Filter(
                convertAssetTypeToSdk(filter.assetType),
                filter.enrollmentId,
                convertRemediationStatusToSdkType(filter.remediationStatus)
        )
    }

    /**
     * Positional arguments: limit first, then offset; swapping them would silently change paging.
     */
    fun convertPageInfoToSdkType(pageInfo: com.zenrivio.dwm.data.breach.PageInfo): PageInfo? {
        return PageInfo(pageInfo.limit, pageInfo.offset)
    }

    /**
     * Always returns a new SDK Otp. A null input gives an Otp whose seven copied fields are all
     * null, rather than a null result.
     */
    fun convertOtpToSdkObject(otp: com.zenrivio.dwm.data.otp.Otp?): Otp {
        return Otp().apply {
            otpCode = otp?.otpCode
            transactionKey = otp?.transactionKey
            expiryInMinutes = otp?.expiryInMinutes
            verifyAttemptsRemaining = otp?.verifyAttemptsRemaining
            resendRemaining = otp?.resendRemaining
            resendAfterSeconds = otp?.resendAfterSeconds
            assetReference = otp?.assetReference
        }
    }

    /**
     * Converts a page of SDK breaches into the app's BreachesInfo by converting each breach in
     * turn.
     */
    fun convertBreachesInfoToWrapperType(
            result: com.zenrivio.sdk.dwm.breach.model.BreachesInfo
    ): BreachesInfo {
        val breachList = arrayListOf<com.zenrivio.dwm.data.breach.Breach>()

        // Keeps the SDK list order; each element goes through convertBreachToWrapperType, so an
        // empty list gives an empty app list.
        result.breachList.forEach { sdkBreach ->
            breachList.add(convertBreachToWrapperType(sdkBreach))
        }

        // totalBreaches is copied straight from the SDK result and is not recomputed from
        // breachList.size, so the two may differ.
        return BreachesInfo(breachList, result.totalBreaches)
    }

    /**
     * Picks the SDK class by the runtime type of the app asset and passes that type's identifying
     * fields to its constructor. Each branch then sets label and enrollmentId, and sets assetType
     * to the string value of the matching app enum constant. Only the Email branch copies date.
     * Any asset type without a branch throws UninitializedPropertyAccessException with an empty
     * message, so new asset subclasses must be added here.
     */
    fun convertAssetToSdkObject(inputAsset: com.zenrivio.dwm.data.asset.Asset): Asset {
        val asset = when (inputAsset) {
            is Email -> {
                com.zenrivio.sdk.dwm.asset.model.Email(inputAsset.emailAddress).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.EMAIL.value
                    date = inputAsset.date
                }
            }

            is PhoneNumber -> {
                // countryCode is forced with !!, so a PhoneNumber without a country code throws
                // NullPointerException here.
                com.zenrivio.sdk.dwm.asset.model.PhoneNumber(inputAsset.phoneNumber, inputAsset.countryCode!!).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.PHONE.value
                }
            }

            is DriverLicense -> {
                com.zenrivio.sdk.dwm.asset.model.DriverLicense(inputAsset.dlNumber, inputAsset.lastname).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.DRIVING_LIC.value
                }
            }

            is CreditCard -> {
                // The card type crosses into the SDK as its string value; getCreditCardType turns
                // that string back into the enum on the way in.
                com.zenrivio.sdk.dwm.asset.model.CreditCard(inputAsset.ccType.value,
                        inputAsset.ccLastFour, inputAsset.emailAddress).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.CREDIT_CARD.value
                }
            }
            is Dob -> {
                com.zenrivio.sdk.dwm.asset.model.Dob(inputAsset.day, inputAsset.month, inputAsset.year, inputAsset.lastname).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.BIRTHDAY.value
                }
            }
            is BankAccount -> {
                com.zenrivio.sdk.dwm.asset.model.BankAccount(inputAsset.accountNumber).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.BANK_ACCOUNT.value
                }
            }
            is HealthId -> {
                com.zenrivio.sdk.dwm.asset.model.HealthId(inputAsset.healthInsID).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.HEALTH_ID.value
                }
            }
            is Username -> {
                com.zenrivio.sdk.dwm.asset.model.Username(inputAsset.userName, inputAsset.emailAddress).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.USERNAME.value
                }
            }
            is TaxId -> {
                // TaxId, SSN, NationalId and Passport all pass both type and value to the SDK
                // constructor. The reverse conversion passes only value back.
                com.zenrivio.sdk.dwm.asset.model.TaxId(inputAsset.type, inputAsset.value).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.TAX_ID.value
                }
            }
            is SSN -> {
                com.zenrivio.sdk.dwm.asset.model.SSN(inputAsset.type, inputAsset.value).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.SSN.value
                }
            }
            is NationalId -> {
                com.zenrivio.sdk.dwm.asset.model.NationalId(inputAsset.type, inputAsset.value).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.NATIONAL_ID.value
                }
            }
            is Passport -> {
                com.zenrivio.sdk.dwm.asset.model.Passport(inputAsset.type, inputAsset.value).apply {
                    label = inputAsset.label
                    enrollmentId = inputAsset.enrollmentId
                    assetType = AssetType.PASSPORT.value
                }
            }
            else -> throw UninitializedPropertyAccessException("")
        }

        return asset
    }

    /**
     * Turns an SDK asset into the app model and handles two shapes. Container types such as
     * EmailAsset or DLAsset hold a list, and only element 0 is read and cast to the item type. An
     * empty list throws IndexOutOfBoundsException, and an element of another type throws
     * ClassCastException. Single item types such as the SDK Email are converted directly. Each
     * branch sets the app assetType enum, and only the email branches copy date. Unrecognised
     * inputs return null.
     */
    fun convertSDKAssetToWrapperAsset(input: Asset): com.zenrivio.dwm.data.asset.Asset? {
        val asset = when(input) {
            is EmailAsset -> {
                // Later entries in emailList are ignored; the cast makes a non-Email first element
                // fail with ClassCastException.
                val email = input.emailList[0] as com.zenrivio.sdk.dwm.asset.model.Email
                Email(email.emailAddress).apply {
                    assetType = AssetType.EMAIL
                    date = input.date
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.Email -> {
                Email(input.emailAddress).apply {
                    assetType = AssetType.EMAIL
                    date = input.date
                }
            }
            is PhoneNumberAsset -> {
                // Unlike the forward path, countryCode is passed without a null check here.
                val phone = input.phoneList[0] as com.zenrivio.sdk.dwm.asset.model.PhoneNumber
                PhoneNumber(phone.phoneNumber, phone.countryCode).apply {
                    assetType = AssetType.PHONE
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.PhoneNumber -> {
                PhoneNumber(input.phoneNumber, input.countryCode).apply {
                    assetType = AssetType.PHONE
                }
            }
            is SSNAsset -> {
                // Only value is read from the SDK SSN; its type is not carried into the app
                // object, and the same holds for NationalId, Passport and TaxId below.
                val ssn = input.ssn[0] as com.zenrivio.sdk.dwm.asset.model.SSN
                SSN(ssn.value).apply {
                    assetType = AssetType.SSN
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.SSN -> {
                SSN(input.value).apply {
                    assetType = AssetType.SSN
                }
            }
            is NationalIdAsset -> {
                val natId = input.nationalIds[0] as com.zenrivio.sdk.dwm.asset.model.NationalId
                NationalId(natId.value).apply {
                    assetType = AssetType.NATIONAL_ID
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.NationalId -> {
                NationalId(input.value).apply {
                    assetType = AssetType.NATIONAL_ID
                }
            }
            is DLAsset -> {
                val dl = input.driversLicense[0] as com.zenrivio.sdk.dwm.asset.model.DriverLicense
                DriverLicense(dl.dlNumber, dl.lastname).apply {
                    assetType = AssetType.DRIVING_LIC
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.DriverLicense -> {
                DriverLicense(input.dlNumber, input.lastname).apply {
                    assetType = AssetType.DRIVING_LIC
                }
            }
            is CreditCardAsset -> {
                val cc = input.creditCard[0] as com.zenrivio.sdk.dwm.asset.model.CreditCard
                // An SDK ccType string that matches no CreditCardType value becomes NONE rather
                // than failing.
                CreditCard(getCreditCardType(cc.ccType), cc.ccLastFour,
                        cc.emailAddress).apply {
                    assetType = AssetType.CREDIT_CARD
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.CreditCard -> {
                CreditCard(getCreditCardType(input.ccType), input.ccLastFour, input.emailAddress).apply {
                    assetType = AssetType.CREDIT_CARD
                }
            }
            is PassportAsset -> {
                val passport = input.passport[0] as com.zenrivio.sdk.dwm.asset.model.Passport
                Passport(passport.value).apply {
                    assetType = AssetType.PASSPORT
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.Passport -> {
                Passport(input.value).apply {
                    assetType = AssetType.PASSPORT
                }
            }
            is DobAsset -> {
                val dob = input.dob[0] as com.zenrivio.sdk.dwm.asset.model.Dob
                Dob(dob.day, dob.month, dob.year, dob.lastname).apply {
                    assetType = AssetType.BIRTHDAY
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.Dob -> {
                Dob(input.day, input.month, input.year, input.lastname).apply {
                    assetType = AssetType.BIRTHDAY
                }
            }
            is BankAccountAsset -> {
                val bankAcc = input.bankAccount[0] as com.zenrivio.sdk.dwm.asset.model.BankAccount
                BankAccount(bankAcc.accountNumber).apply {
                    assetType = AssetType.BANK_ACCOUNT
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.BankAccount -> {
                BankAccount(input.accountNumber).apply {
                    assetType = AssetType.BANK_ACCOUNT
                }
            }
            is HealthIdAsset -> {
                val healthId = input.healthInsID[0] as com.zenrivio.sdk.dwm.asset.model.HealthId
                HealthId(healthId.healthInsID).apply {
                    assetType = AssetType.HEALTH_ID
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.HealthId -> {
                HealthId(input.healthInsID).apply {
                    assetType = AssetType.HEALTH_ID
                }
            }
            is TaxIdAsset -> {
                // The list read for a TaxIdAsset is nationalID, and its first element is cast to
                // TaxId, so any other element type throws ClassCastException.
                val taxId = input.nationalID[0] as com.zenrivio.sdk.dwm.asset.model.TaxId
                TaxId(taxId.value).apply {
                    assetType = AssetType.TAX_ID
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.TaxId -> {
                TaxId(input.value).apply {
                    assetType = AssetType.TAX_ID
                }
            }
            is UsernameAsset -> {
                val username = input.username[0] as com.zenrivio.sdk.dwm.asset.model.Username
                Username(username.userName, username.emailAddress).apply {
                    assetType = AssetType.USERNAME
                }
            }
            is com.zenrivio.sdk.dwm.asset.model.Username -> {
                Username(input.userName, input.emailAddress).apply {
                    assetType = AssetType.USERNAME
                }
            }
            else -> {
                // This return leaves the whole function, not just the when, so unrecognised inputs
                // skip the label and enrollmentId copy below.
                return null
            }
        }

        // label and enrollmentId come from the object passed in. For container inputs that means
        // the container's own values, not those of the list element that supplied the other
        // fields.
        asset?.label = input.label
        asset?.enrollmentId = input.enrollmentId
        return asset
    }

}
