/*
 * Helper functions for a dark-web monitoring module: they turn stored assets into display cells,
 * count open and resolved breaches, convert between asset type names and AssetType, build OTP
 * objects, log, scan removable storage and compute a delay until a clock time. Every
 * breach-related function reads the breach list again from CacheUtil under GetBreachList on each
 * call. When that entry is expired or absent, the counts are zero and no asset is marked breached.
 * generateOtpObject reads and changes the shared DarkWebMonitoringImpl.otpObjectFromSendOtp
 * instead of creating a new object.
 */
package com.pelvatix.uafdgs.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import android.os.storage.StorageVolume

import com.zenrivio.dwm.data.asset.Asset
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.asset.BankAccount
import com.zenrivio.dwm.data.asset.CreditCard
import com.zenrivio.dwm.data.asset.Dob
import com.zenrivio.dwm.data.asset.DriverLicense
import com.zenrivio.dwm.data.asset.Email
import com.zenrivio.dwm.data.asset.HealthId
import com.zenrivio.dwm.data.asset.Passport
import com.zenrivio.dwm.data.asset.PhoneNumber
import com.zenrivio.dwm.data.asset.SSN
import com.zenrivio.dwm.data.breach.Breach
import com.zenrivio.dwm.data.breach.BreachesInfo
import com.zenrivio.dwm.data.breach.RemediationStatus
import com.zenrivio.dwm.data.otp.Otp
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.darkWebMonitoring.AssetCellViewModel
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl
import com.pelvatix.uafinfra.utils.CacheUtil
import com.pelvatix.uaflogger.UnifiedLoggerImpl

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

object Utils {

    /**
     * One logger instance, shared by every logToLoggerApi call.
     */
    private val unifiedLoggerImpl = UnifiedLoggerImpl()

    /**
     * Snake-case type keys in a fixed order. They differ from the camelCase names that assetByType
     * matches, so some give UNKNOWN there: "bank_acc" and "credit_card" contain none of its
     * substrings.
     */
    internal val customAssetTypeOrder:List<String> = listOf(
        "email",
        "bank_acc",
        "credit_card",
        "dob",
        "driver_lic",
        "health_id",
        "passport",
        "phone",
        "ssn"
    )

    /**
     * Builds a new map on each call and is the default argument of log, so Build fields are read
     * again for each log call. SDK_INT is stored as a decimal string, e.g. "34".
     */
    private fun deviceMetaData(): HashMap<String, String> {
        val deviceMetaData = HashMap<String, String>()
        deviceMetaData["manufacturer"] = Build.MANUFACTURER
        deviceMetaData["model"] = Build.MODEL
        deviceMetaData["version"] = Build.VERSION.SDK_INT.toString()
        deviceMetaData["versionRelease"] = Build.VERSION.RELEASE
        return deviceMetaData
    }


    /**
     * Returns null when the cache status is EXPIRED or no value is stored. Otherwise the value is
     * cast to BreachesInfo, which throws ClassCastException if the entry holds another type.
     */
    private fun getAllAssetBreachData(): BreachesInfo? {
        val breachesListCacheData: Pair<CacheUtil.DataStatus?, Any?> =
            CacheUtil.getCacheData(CacheUtil.DataTypes.GetBreachList)

        if (breachesListCacheData.first == CacheUtil.DataStatus.EXPIRED || breachesListCacheData.second == null) {
            //data expired or null
            return null
        } else {
            val breachesInfo = breachesListCacheData.second as BreachesInfo
            return breachesInfo
        }
    }

    /**
     * True only if some cached breach with this enrollment id is still NOT_SHOWN; ACTED_UPON
     * breaches with the same id do not count. An expired cache or a null list gives false. Because
     * forEach is inline, the return inside it exits isBreached directly.
     */
    private fun isBreached(enrollmentId: String?): Boolean {
        val breachesInfo = getAllAssetBreachData()

        breachesInfo?.breachList?.let {

            val breachList = breachesInfo.breachList

            breachList.forEach { breach ->
                if (breach.remediationStatus == RemediationStatus.NOT_SHOWN && breach.enrollmentId == enrollmentId) {
                    return true
                }
            }
        } ?: return false

        return false
    }

    /**
     * Default arguments are evaluated on each call, so requestTime stamps the moment of the call.
     * deviceMetaData is rebuilt unless the caller passes one.
     */
    fun log(
        context: Context?,
        requestTime: String = requestTime(),
        environment: String = "Debug",
        level: String = "wrapper",
        message: String,
        module: String = "Unified Digital Secure",
        uuidOrMdn: String = "000-000-0000",
        deviceMetaData: HashMap<String, String> = deviceMetaData()
    ) {
        Timber.d(
            "requestTime - $requestTime, environment: $environment, level: $level, message: $message, module: $module, uuidOrMdn: $uuidOrMdn, deviceMetaData: $deviceMetaData"
        )
    }

    /**
     * Keeps the last four characters and replaces each earlier character with "• ". For example,
     * "12345678" becomes four bullets followed by two spaces and "5678": repeat leaves a trailing
     * space, and the template adds another. Strings of four or fewer characters come back
     * unchanged.
     */
    private fun maskNumber(number: String): String {
        var cardNumber = number
        if (cardNumber.length > 4) {
            val lastFour = cardNumber.takeLast(4)
            cardNumber = "${"• ".repeat(cardNumber.length - 4)} $lastFour"
        }
        return cardNumber
    }

    /**
     * A new formatter on each call means no SimpleDateFormat instance is shared across threads,
     * since that class is not thread-safe. UTC makes the timestamps independent of the device time
     * zone.
     */
    @SuppressLint("SimpleDateFormat")
    private fun requestTime(): String = run {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        sdf.format(Date())
    }

    /**
     * Case-sensitive substring match, tried top to bottom, and the first hit wins, so
     * "primaryEmail" gives EMAIL while "Email" gives UNKNOWN. Feeding any of the nine names from
     * refactorAssetTypes back in returns the same AssetType.
     */
    fun assetByType(assetType: String): AssetType = run {
        when {
            assetType.contains("email") -> AssetType.EMAIL
            assetType.contains("bankAccount") -> AssetType.BANK_ACCOUNT
            assetType.contains("creditCard") -> AssetType.CREDIT_CARD
            assetType.contains("dob") -> AssetType.BIRTHDAY
            assetType.contains("driversLicense") -> AssetType.DRIVING_LIC
            assetType.contains("healthId") -> AssetType.HEALTH_ID
            assetType.contains("passport") -> AssetType.PASSPORT
            assetType.contains("phone") -> AssetType.PHONE
            assetType.contains("ssn") -> AssetType.SSN
            else -> AssetType.UNKNOWN
        }
    }

    /**
     * Matches anywhere in the string, not the whole string. The email pattern is tried first, so
     * text holding both an address and digits yields Email. The phone pattern needs 3-3-4 digits
     * with optional "-" or "." separators: "555-123-4567" matches, but "(555) 123-4567" does not
     * and gives null. countryCode is used only for PhoneNumber.
     */
    fun assetForOtp(number: String, countryCode: String): Asset? {
        return when {
            number.contains(Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")) -> {
                Email(number)
            }

            number.contains(Regex("\\b\\d{3}[-.]?\\d{3}[-.]?\\d{4}\\b")) -> {
                PhoneNumber(number, countryCode)
            }

            else -> null
        }
    }

    /**
     * Counts ACTED_UPON breaches in the data passed in. getResolvedBreachesCount does the same
     * count, but on the cached list.
     */
    internal fun filterResolvedBreachCount(breachesInfo: BreachesInfo): Int = run {

        var resolvedCount = 0

        breachesInfo.breachList.forEach { breach ->
            if (breach.remediationStatus == RemediationStatus.ACTED_UPON) {
                resolvedCount++
            }
        }
        resolvedCount
    }

    /**
     * Returns a new list holding only ACTED_UPON breaches, in their original order.
     */
    internal fun filterResolvedBreachList(breaches: List<Breach>): List<Breach> = run {
        val resolvedBreachList = mutableListOf<Breach>()
        breaches.forEach { breach ->
            if (breach.remediationStatus == RemediationStatus.ACTED_UPON) {
                resolvedBreachList.add(breach)
            }
        }
        resolvedBreachList
    }

    /**
     * Returns the shared OTP object from DarkWebMonitoringImpl, or null if none is set. A
     * non-empty code is written into that shared object, so every holder of it sees the change. An
     * empty code returns the object without touching otpCode.
     */
    fun generateOtpObject(otp: String): Otp? {
        if (otp.isEmpty()) {
            return DarkWebMonitoringImpl.otpObjectFromSendOtp
        }
        val otpObject = DarkWebMonitoringImpl.otpObjectFromSendOtp
        otpObject?.otpCode = otp
        return otpObject
    }

    /**
     * Each branch casts to the class that matches assetType, so an asset whose assetType disagrees
     * with its class throws ClassCastException. Each known branch calls isBreached, which reads
     * the cache and scans the whole breach list, so building n cells means n scans. Any other type
     * gets the literal string "null" in its text fields and isBreached false.
     */
    fun getAssetCellViewModel(asset: Asset): AssetCellViewModel = when (asset.assetType) {
        AssetType.EMAIL -> {
            (asset as Email).run {
                AssetCellViewModel(
                    title = label ?: "Email",
                    subTitle = emailAddress,
                    isBreached = Utils.isBreached(enrollmentId.toString()),
                    assetType = refactorAssetTypes(value = assetType),
                    enrollmentId = enrollmentId.toString()
                )
            }
        }

        AssetType.CREDIT_CARD -> {
            (asset as CreditCard).run {
                AssetCellViewModel(
                    title = label ?: "Credit Card",
                    subTitle = ccLastFour,
                    isBreached = Utils.isBreached(enrollmentId.toString()),
                    assetType = refactorAssetTypes(value = assetType),
                    enrollmentId = enrollmentId.toString(),
                    otherValues = "${ccType.value}, $emailAddress"
                )
            }
        }

        // Bank account, driver's license and passport numbers go through maskNumber. Email, phone
        // and health ID are shown as stored. DOB and SSN have an empty subtitle and carry their
        // details in otherValues.
        AssetType.BANK_ACCOUNT -> {
            (asset as BankAccount).run {
                AssetCellViewModel(
                    title = label ?: "Bank Account",
                    subTitle = maskNumber(accountNumber),
                    isBreached = Utils.isBreached(enrollmentId.toString()),
                    assetType = refactorAssetTypes(value = assetType),
                    enrollmentId = enrollmentId.toString()
                )
            }
        }

        AssetType.BIRTHDAY -> {
            (asset as Dob).run {
                AssetCellViewModel(
                    title = label ?: "Date Of Birth",
                    subTitle = "",
                    isBreached = Utils.isBreached(enrollmentId.toString()),
                    assetType = refactorAssetTypes(value = assetType),
                    enrollmentId = enrollmentId.toString(),
                    otherValues = "$month, $day, $year, ${lastname}"
                )
            }
        }

        AssetType.SSN -> {
            (asset as SSN).run {
                AssetCellViewModel(
                    title = label ?: "SSN",
                    subTitle = "",
                    isBreached = Utils.isBreached(enrollmentId.toString()),
                    assetType = refactorAssetTypes(value = assetType),
                    enrollmentId = enrollmentId.toString(),
                    otherValues = "$type, $value"
                )
            }
        }

        AssetType.PHONE -> {
            (asset as PhoneNumber).run {
                AssetCellViewModel(
                    title = label ?: "Phone",
                    subTitle = phoneNumber,
                    isBreached = Utils.isBreached(enrollmentId.toString()),
                    assetType = refactorAssetTypes(value = assetType),
                    enrollmentId = enrollmentId.toString(),
                    otherValues = countryCode.toString()
                )
            }
        }

        AssetType.DRIVING_LIC -> {
            (asset as DriverLicense).run {
                AssetCellViewModel(
                    title = label ?: "Drivers License",
                    subTitle = maskNumber(dlNumber),
                    isBreached = Utils.isBreached(enrollmentId.toString()),
                    assetType = refactorAssetTypes(value = assetType),
                    enrollmentId = enrollmentId.toString(),
                    otherValues = lastname
                )
            }
        }

        AssetType.PASSPORT -> {
            (asset as Passport).run {
                AssetCellViewModel(
                    title = label ?: "Passport",
                    subTitle = maskNumber(value),
                    isBreached = Utils.isBreached(enrollmentId.toString()),
                    assetType = refactorAssetTypes(value = assetType),
                    enrollmentId = enrollmentId.toString(),
                    otherValues = type
                )
            }
        }

        AssetType.HEALTH_ID -> {
            (asset as HealthId).run {
                AssetCellViewModel(
                    title = label ?: "HealthID",
                    subTitle = healthInsID,
                    isBreached = Utils.isBreached(enrollmentId.toString()),
                    assetType = refactorAssetTypes(value = assetType),
                    enrollmentId = enrollmentId.toString()
                )
            }
        }

        else -> AssetCellViewModel(
            title = "null",
            subTitle = "null",
            isBreached = false,
            assetType = "null",
            enrollmentId = "null"
        )
    }


    /**
     * Scans the limit map for an equal key. It returns 0 both when limits are null and when the
     * type has no entry, so an unconfigured type looks the same as a limit of zero.
     */
    internal fun getAssetLimitByType(assetByType: AssetType?): Int {
        val assetLimits = UnifiedDigitalSecureImpl.getInstance().getAssetLimit()
        if (assetLimits != null) {
            for ((key, value) in assetLimits) {
                if (key == assetByType) {
                    return value.assetLimit
                }
            }
        }
        return 0
    }

    /**
     * Counts NOT_SHOWN breaches of one type. A null assetType matches breaches whose type is null.
     * Returns 0 when the cache is expired or empty.
     */
    internal fun getBreachCount(assetType: AssetType?): Int {
        val breachesInfo = getAllAssetBreachData()
        return breachesInfo?.breachList?.count {
            it.remediationStatus == RemediationStatus.NOT_SHOWN && assetType == it.assetType
        } ?:0

    }

    /**
     * Counts NOT_SHOWN breaches of every type, which equals the sum of getBreachCount over all
     * types, null included.
     */
    internal fun getBreachesCount(): Int {
        val breachesInfo = getAllAssetBreachData()
        return breachesInfo?.breachList?.count {
            it.remediationStatus == RemediationStatus.NOT_SHOWN
        } ?:0
    }

    /**
     * toString on a null enrollmentId yields "null", so all such assets share that key. groupBy
     * keeps the input order within each group.
     */
    internal fun getMappedAssetsByEnrollmentId(assets: List<Asset>): Map<String, List<Asset>> {
        return assets.groupBy(keySelector = { it.enrollmentId.toString() })
    }

    /**
     * Assets with a null assetType are grouped under the null key.
     */
    internal fun getMappedAssetsByType(asset: List<Asset>): Map<AssetType?, List<Asset>> {
        return asset.groupBy(keySelector = { it.assetType })
    }

    /**
     * Same count as filterResolvedBreachCount, but taken from the cached list; 0 when the cache is
     * expired or empty.
     */
    internal fun getResolvedBreachesCount(): Int = run {
        val breachesInfo = getAllAssetBreachData()
        var resolvedCount = 0
        breachesInfo?.breachList?.forEach { breach ->
            if (breach.remediationStatus == RemediationStatus.ACTED_UPON) {
                resolvedCount++
            }
        }
        resolvedCount
    }

    /**
     * Each call creates a new IO scope that nothing keeps or joins. The caller therefore returns
     * before the log is sent, and an exception in log goes to that coroutine rather than to the
     * caller.
     */
    fun logToLoggerApi(type: String, code: String, message: String) {
        CoroutineScope(Dispatchers.IO).launch {
            unifiedLoggerImpl.log(type, code, message, mutableMapOf())
        }
    }

    /**
     * Inverse of assetByType. Null and unmatched types give "Unknown", which assetByType maps back
     * to UNKNOWN because it contains none of its substrings.
     */
    fun refactorAssetTypes(value: AssetType?): String {
        return when (value) {
            AssetType.EMAIL -> "email"
            AssetType.BANK_ACCOUNT -> "bankAccount"
            AssetType.CREDIT_CARD -> "creditCard"
            AssetType.BIRTHDAY -> "dob"
            AssetType.SSN -> "ssn"
            AssetType.HEALTH_ID -> "healthId"
            AssetType.PASSPORT -> "passport"
            AssetType.DRIVING_LIC -> "driversLicense"
            AssetType.PHONE -> "phone"
            else -> {
                "Unknown"
            }
        }
    }

    /**
     * Appends one "label: path" line per removable volume, or an error line. Returns an empty
     * string when no volume is removable.
     */
    fun scanRemovableStorage(context: Context?): String {
        val resultBuilder = StringBuilder()

        val storageManager = context?.getSystemService(Context.STORAGE_SERVICE) as? StorageManager
        if (storageManager != null) {
            val volumes = storageManager.storageVolumes

            volumes.forEach { volume ->
                try {
                    val isRemovable = volume.isRemovable

                    if (isRemovable) {
                        val volumeClass = StorageVolume::class.java
                        // getPath is not part of the public StorageVolume API, so it is looked up
                        // by reflection. Any exception is caught for that volume alone: an error
                        // line is appended and the loop goes on to the next volume.
                        val getPathMethod = volumeClass.getMethod("getPath")
                        val path = getPathMethod.invoke(volume) as String

                        // The lowercased path is checked for "sd" first, so a path containing both
                        // "sd" and "usb" is labelled SD Card.
                        val label =  when {
                            path.lowercase().contains("sd") -> "SD Card"
                            path.lowercase().contains("usb") -> "USB Pendrive"
                            else -> "Removable Storage"
                        }

                        resultBuilder.append("$label: $path\n")
                    }
                } catch (e: Exception) {
                    resultBuilder.append("Error accessing storage\n")
                }
            }
        } else {
            resultBuilder.append("StorageManager not available\n")
        }

        return resultBuilder.toString()
    }

    /**
     * Returns the milliseconds from now until the next occurrence of a 12-hour clock time. Hour 12
     * with "AM" means midnight, and any amPm other than a case-insensitive "AM" counts as PM. For
     * example, at 10:00 PM a target of 9:30 PM has already passed, moves to the next day, and
     * gives 23.5 h = 84,600,000 ms.
     */
    fun timeDifferenceInMillis(hour: Int, minute: Int, amPm: String): Long {
        val now = Calendar.getInstance()
        val target = Calendar.getInstance()

        target.set(Calendar.HOUR, hour % 12)  // HOUR is 0-11 within the AM/PM half, so 12 maps to 0
        target.set(Calendar.MINUTE, minute)
        target.set(Calendar.SECOND, 0)
        target.set(Calendar.MILLISECOND, 0)
        target.set(Calendar.AM_PM, if (amPm.equals("AM", ignoreCase = true)) Calendar.AM else Calendar.PM)

        // Seconds and milliseconds are zeroed, so a target in the current minute counts as past
        // once any time in that minute has gone by, and the result is close to 24 hours.
        if (target.before(now)) {
            target.add(Calendar.DATE, 1) // move to next day if time has passed
        }
        Timber.d("-->schedulePeriodicTask: timeDifferenceInMillis next target = " + target.time)

        val diffInMillis = abs(target.timeInMillis - now.timeInMillis)
        return diffInMillis
    }
}
