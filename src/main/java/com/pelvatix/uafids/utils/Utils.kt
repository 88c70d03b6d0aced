/*
 * Collects app-wide helpers in one singleton that also holds shared mutable state: the current
 * User, a session token read by the top-level log helpers, and one Gson instance. The URL helpers
 * match substrings of a URL against platform type names to decide whether a social media account
 * may still be added, checking the platform manager's monitored accounts. The date helpers use
 * java.time, and several of them return null instead of throwing on bad input. The vault helpers
 * branch on the UAFVaultDocument subtype to pick a subtitle, a document type, a logo URL or a
 * social media type.
 */
package com.pelvatix.uafids.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import com.telteno.sdk.fssdk.VaultCreditCardType
import com.google.gson.Gson
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformManagerImpl
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformType
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafids.vault.documents.model.User
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

object Utils {

    var name: String = ""
    /**
     * Set through setUser and read through getUser; it is null until set.
     */
    internal var user: User? = null
    internal val gson = Gson()
    const val DATE_TIME_FORMAT = "MMM d, yyyy"
    const val DATE_TIME_FORMAT_MM_DD_YYYY = "MM/dd/yyyy"

    /**
     * Copied into the session-token entry of every logError and logInfo map; it stays empty until
     * assigned.
     */
    var SESSION_TOKEN = ""

    /**
     * Checks run in order and the first match wins, so a URL containing both the Facebook and
     * Instagram names maps to Facebook. Matching is case-sensitive on each enum's toString, and a
     * URL with no match gives the empty string.
     */
    private fun getNetworkName(url: String): String {
        return when {
            isTwitterDomain(url) -> "Twitter"
            url.contains(UAFSocialMediaPlatformType.Tiktok.toString()) -> UAFSocialMediaPlatformType.Tiktok.toString()
            url.contains(UAFSocialMediaPlatformType.Facebook.toString()) -> UAFSocialMediaPlatformType.Facebook.toString()
            url.contains(UAFSocialMediaPlatformType.Instagram.toString()) -> UAFSocialMediaPlatformType.Instagram.toString()
            url.contains(UAFSocialMediaPlatformType.Linkedin.toString()) -> UAFSocialMediaPlatformType.Linkedin.toString()
            url.contains(UAFSocialMediaPlatformType.Youtube.toString()) -> UAFSocialMediaPlatformType.Youtube.toString()
            url.contains(UAFSocialMediaPlatformType.Snapchat.toString()) -> UAFSocialMediaPlatformType.Snapchat.toString()
            else -> ""
        }
    }

    /**
     * Instagram and Youtube are named by getNetworkName but are not accepted here. An account
     * counts as already monitored when its platform name appears anywhere in the string form of
     * the monitored accounts value.
     */
    fun isSocialMediaAccountType(url : String): Boolean {
        val instance = UAFSocialMediaPlatformManagerImpl.getInstance()
        // A supported platform that is not already among the monitored accounts
        return (isTwitterDomain(url) ||
                url.contains(UAFSocialMediaPlatformType.Tiktok.toString()) ||
                url.contains(UAFSocialMediaPlatformType.Facebook.toString()) ||
                url.contains(UAFSocialMediaPlatformType.Linkedin.toString()) ||
                url.contains(UAFSocialMediaPlatformType.Snapchat.toString())) &&
                !instance.monitoredAccounts.value.toString().contains(getNetworkName(url))
    }

    /**
     * A bare x.com matches only as the whole string, in any case. Otherwise the URL needs an https
     * prefix, with or without www, or the literal Twitter anywhere in it.
     */
    private fun isTwitterDomain(url: String): Boolean {
        return url.equals("x.com", ignoreCase = true) ||
                url.contains("https://x.com") ||
                url.contains("https://www.x.com") ||
                url.contains("Twitter")
    }

    /**
     * Writes one debug line to Logcat, tagged with module and joining every argument into the
     * message. The device metadata default is rebuilt on each call.
     */
    fun log(
        context: Context,
        requestTime: String,
        environment: String = "release",
        level: String = "wrapper",
        message: String,
        module: String = "Unified Identity Secure",
        uuidOrMdn: String = "000-000-0000",
        deviceMetaData: HashMap<String, String> = deviceMetaData()
    ) {
        Log.d(
            module,
            "requestTime - $requestTime, environment: $environment, level: $level, message: $message, module: $module, uuidOrMdn: $uuidOrMdn, deviceMetaData: $deviceMetaData"
        )
    }

    @SuppressLint("SimpleDateFormat")
    fun requestTime(): String {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads. The output has millisecond precision.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        // Without this line the stamp would use the device's default zone.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date())
    }

    /**
     * Expects an ISO zoned string such as one with an offset and an optional region id. Unlike the
     * two helpers below, it does not catch parse errors, so malformed input throws.
     */
    fun convertDateTime(dateTime: String?, formatter: String) =
        ZonedDateTime.parse(dateTime, DateTimeFormatter.ISO_ZONED_DATE_TIME)
            .format(DateTimeFormatter.ofPattern(formatter))

    /**
     * Returns null for a null date, or when the formatter asks for a field that LocalDate lacks,
     * such as an hour pattern.
     */
    fun convertDateToString(date: LocalDate?, formatter: DateTimeFormatter) = try {
        date?.format(formatter)
    } catch (_: Exception) {
        null
    }

    /**
     * A null string, a null formatter or text that does not fit the format gives null instead of
     * an exception.
     */
    fun convertStringToDate(string: String?, format: DateTimeFormatter?) = try {
        LocalDate.parse(string, format)
    } catch (_: Exception) {
        null
    }

    /**
     * Values come from Build, so they describe the running device; SDK_INT is turned into text so
     * the map stays String to String.
     */
    fun deviceMetaData() = hashMapOf(
        "manufacturer" to Build.MANUFACTURER,
        "model" to Build.MODEL,
        "version" to Build.VERSION.SDK_INT.toString(),
        "versionRelease" to Build.VERSION.RELEASE
    )

    /**
     * Returns the credit card type based on the provided card number.
     *
     * @param cardNumber The card number to determine the type for.
     * @return The credit card type (VISA, MASTERCARD, AMERICAN_EXPRESS, DISCOVER, or GENERIC if unknown).
     */
    fun getCardType(cardNumber: String): VaultCreditCardType {
        // Visa is 13 or 16 digits starting with 4. Mastercard is 16 digits starting with 51 to 55.
        // American Express is 15 digits starting with 34 or 37. Discover is 16 digits starting
        // with 6011 or 65.
        val visaRegex = "^4[0-9]{12}(?:[0-9]{3})?$"
        val mastercardRegex = "^5[1-5][0-9]{14}$"
        val amexRegex = "^3[47][0-9]{13}$"
        val discoverRegex = "^6(?:011|5[0-9]{2})[0-9]{12}$"

        // Input must be digits only, since spaces or dashes make every pattern fail and give
        // GENERIC. The patterns are compiled again on each call.
        return when {
            Pattern.compile(visaRegex).matcher(cardNumber).matches() -> VaultCreditCardType.VISA
            Pattern.compile(mastercardRegex).matcher(cardNumber).matches() -> VaultCreditCardType.MASTERCARD
            Pattern.compile(amexRegex).matcher(cardNumber).matches() -> VaultCreditCardType.AMERICAN_EXPRESS
            Pattern.compile(discoverRegex).matcher(cardNumber).matches() -> VaultCreditCardType.DISCOVER
            else -> VaultCreditCardType.GENERIC
        }
    }

    /**
     * Returns the month and year from a YearMonth object.
     *
     * @param expiration The YearMonth object to extract the month and year from.
     * @return A Pair object containing the month and year as integers.
     */
    fun getMonthAndYear(expiration : YearMonth): Pair<Int, Int> {
        return Pair(expiration.monthValue, expiration.year)
    }


    fun getDateTimeFormatter(pattern: String): DateTimeFormatter {
        return DateTimeFormatter.ofPattern(pattern)
    }

    /**
     * Splits on single spaces, so "first middle last" gives ("first", "middle last"). An empty
     * name gives ("", "") because split returns one empty element.
     */
    fun getFirstAndLastName(fullName : String) : Pair<String,String> {
        val names = fullName.split(" ")
        val firstName = names[0]
        val lastName = if (names.size > 1) names.subList(1, names.size).joinToString(" ") else ""
        return Pair(firstName, lastName)
    }

    /**
     * Zero-pads single-digit months: 3 gives "03" and 12 gives "12".
     */
    fun getExpirationMonth(expirationMonth: Int) = if (expirationMonth < 10) "0$expirationMonth" else expirationMonth.toString()

    fun getUser() = user

    /**
     * Replaces the shared user, and passing null clears it.
     */
    fun setUser(user: User?) {
        this.user = user
    }

    fun getGson() = gson

    /**
     * A card number becomes twelve asterisks plus its last four characters, and an SSN becomes
     * ***-**- plus its last four. Values shorter than four characters, and any subtype not listed,
     * give N/A.
     */
    fun getSubTitle(document: UAFVaultDocument) = when (document) {
        is UAFVaultDocument.WebAccount -> document.username
        is UAFVaultDocument.Identity -> document.addressLine1
        is UAFVaultDocument.Email -> document.email
        is UAFVaultDocument.CreditCard -> document.number.let { if (it.length >= 4) "************" + it.takeLast(4) else "N/A" }
        is UAFVaultDocument.SocialSecurityNumber -> document.ssn.let { if (it.length >= 4) "***-**-" + it.takeLast(4) else "N/A" }
        else -> "N/A"
    }

    /**
     * Formats as ISO-8601 in UTC with a trailing Z, and null passes through as null.
     */
    fun instantToString(instant: Instant?) = instant?.let(DateTimeFormatter.ISO_INSTANT::format)

    /**
     * Identity maps to address, and every other subtype maps to the type of the same name. Any
     * subtype not listed throws NotImplementedError, so a new UAFVaultDocument subtype needs a
     * branch here.
     */
    fun getUAFDocumentType(document: UAFVaultDocument): UafDocumentType =
        when (document) {
            is UAFVaultDocument.Identity -> UafDocumentType.address
            is UAFVaultDocument.BankAccount -> UafDocumentType.bankAccount
            is UAFVaultDocument.Email -> UafDocumentType.email
            is UAFVaultDocument.MedicalInsurance -> UafDocumentType.medicalInsurance
            is UAFVaultDocument.NationalId -> UafDocumentType.nationalId
            is UAFVaultDocument.Passport -> UafDocumentType.passport
            is UAFVaultDocument.Phone -> UafDocumentType.phone
            is UAFVaultDocument.SocialSecurityNumber -> UafDocumentType.ssn
            is UAFVaultDocument.Username -> UafDocumentType.username
            is UAFVaultDocument.WebAccount -> UafDocumentType.webAccount
            is UAFVaultDocument.DriverLicense -> UafDocumentType.driverLicense
            is UAFVaultDocument.CreditCard -> UafDocumentType.creditCard
            else -> throw NotImplementedError("No such document type found")
        }

    /**
     * Only WebAccount documents give a URL, and every other subtype gives null.
     */
    fun getLogoURL(document :UAFVaultDocument) = when (document) {
        is UAFVaultDocument.WebAccount -> document.url
        else -> null
    }

    /**
     * Gives the toString of a web account's socialMediaType, or null for every other subtype.
     */
    fun getSocialMediaType(document :UAFVaultDocument) = when (document) {
        is UAFVaultDocument.WebAccount -> document.socialMediaType.toString()
        else -> null
    }

    fun getEmailDomain(email: String): String? {
        val emailRegex = Regex("^[A-Za-z0-9._%+-]+@([A-Za-z0-9.-]+)\\.[A-Za-z]{2,6}$")
        val match = emailRegex.find(email)
        return match?.groupValues?.get(1)
    }

    fun getPhoneNumberAreaCode(phoneNumber: String): String? {
        // Gives the text before the first dash, or the whole input when it has no dash.
        val parts = phoneNumber.split("-", ignoreCase = true)
        return if (parts.isNotEmpty()) parts[0] else null
    }

    /**
     * Compares against country names in the default locale's language, so the match depends on
     * device settings. A null or unknown name gives null.
     */
    fun getCountryCode(countryName: String?): String? {
        val countryCodes = Locale.getISOCountries()

        return countryCodes.find {
            val locale = Locale("", it)
            locale.displayCountry.equals(countryName, ignoreCase = true)
        }?.uppercase()
    }

    fun getCountryName(countryCode: String?): String? {
        // Null gives null, and the name is in the default display language, so DE gives Germany on
        // an English-language device.
        return countryCode?.let { Locale("", it).displayCountry }
    }
}
