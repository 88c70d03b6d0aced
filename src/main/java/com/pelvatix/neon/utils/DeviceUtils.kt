/*
 * Gathers stateless look-ups over system services and Build fields, plus three process-wide flags
 * held in the object. Each look-up reads the current device state on every call. A missing
 * service, a null field or a caught exception becomes a neutral answer: false, an empty string, an
 * empty list, or the input number. The permission checks feed getSubscriberList, which both
 * checkMultiSIM and printPhoneNumberInfo go through. isFirstTimeAppLaunch is the only method that
 * writes to storage.
 */
package com.pelvatix.neon.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.SimInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.random.Random
import timber.log.Timber

/**
 * Device, SIM, network and permission look-ups used across the app shell.
 */
object DeviceUtils {

    private const val TAG = "DeviceUtils"
    /**
     * These are the preferences file and key of the first-launch flag. A missing key reads as
     * true, so a fresh install counts as a first launch.
     */
    private const val PREFS = "neon_device_prefs"
    private const val KEY_FIRST_LAUNCH = "first_time_app_launch"
    private const val READ_PRIVILEGED_PHONE_STATE = "android.permission.READ_PRIVILEGED_PHONE_STATE"

    /** MCC/MNC pairs of the carrier the app serves. */
    private val VERIZON_MCC_MNC = setOf(
        "310004", "310010", "310012", "310013", "311110", "311270", "311271", "311272", "311273",
        "311274", "311275", "311276", "311277", "311278", "311279", "311280", "311281", "311282",
        "311283", "311284", "311285", "311286", "311287", "311288", "311289", "311390", "311480",
        "311481", "311482", "311483", "311484", "311485", "311486", "311487", "311488", "311489",
        "310590", "310890", "310910"
    )

    /** Set by the main activity when it goes to the background and comes back. */
    @get:JvmName("getIsAppInBackground")
    @set:JvmName("setIsAppInBackground")
    var isAppInBackground: Boolean = false

    /** Set when the user skips the accessibility permission notification on the home page. */
    var skippedAccessibilityPermissionNoficationHome: Boolean = false

    /** True when the device holds more than one active subscription (set by [checkMultiSIM]). */
    var isMultiSIM: Boolean = false

    /**
     * The property's accessors are renamed with JvmName because the default JVM getter of an
     * is-prefixed Boolean property would be isAppInBackground(), which clashes with this
     * function's signature.
     */
    fun isAppInBackground(): Boolean = isAppInBackground

    /**
     * Masks out the size bits of screenLayout. LARGE and XLARGE both pass; NORMAL and SMALL don't.
     */
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * networkOperatorName is the name of the network the phone is registered on. No
     * TelephonyManager, or no name, gives an empty string.
     */
    fun getCarrierName(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return tm?.networkOperatorName.orEmpty()
    }

    fun getDeviceModel(): String = Build.MODEL ?: ""

    /**
     * When the model already starts with the manufacturer (ignoring case), the model is used
     * alone. Manufacturer "Acme" with model "acme X1" gives "acme X1"; with model "X1" it gives
     * "Acme X1". trim drops the leading space when the manufacturer is empty.
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        return if (model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT))) {
            model
        } else {
            "$manufacturer $model".trim()
        }
    }

    fun getOSVersion(): String = Build.VERSION.RELEASE ?: ""

    /**
     * A null packageName means this app's own package. Any failure, such as an unknown package, is
     * logged and yields an empty string.
     */
    fun getVersionName(context: Context, packageName: String?): String {
        return try {
            context.packageManager.getPackageInfo(packageName ?: context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "getVersionName failed")
            ""
        }
    }

    fun getRandomUUID(): UUID = UUID.randomUUID()

    /** One random decimal digit; [bound] is the exclusive upper limit. */
    fun randomDigit(bound: Int): String = Random.nextInt(bound).toString()

    /** A UUID-shaped id (8-4-4-4-12) made of random digits. */
    fun generateCustomUUID(): String {
        // Each group is filled with randomDigit(10), so the id holds 32 digits 0–9 and four
        // hyphens, in groups of 8, 4, 4, 4 and 12.
        return listOf(8, 4, 4, 4, 12).joinToString("-") { length ->
            (1..length).joinToString("") { randomDigit(10) }
        }
    }

    fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    fun isConnectedToInternet(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        // Checks only that the network declares the internet capability; it does not require the
        // network to be validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isLocationEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun isAppInstalled(packageName: String, context: Context): Boolean {
        return try {
            // Only NameNotFoundException is caught. Any other exception from getPackageInfo
            // reaches the caller.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** True once per install: the first call records the launch. */
    fun isFirstTimeAppLaunch(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val first = prefs.getBoolean(KEY_FIRST_LAUNCH, true)
        // The flag is cleared on the first read with apply, which writes in the background, so
        // every later call returns false.
        if (first) {
            prefs.edit().putBoolean(KEY_FIRST_LAUNCH, false).apply()
        }
        return first
    }

    /** True when the security patch level is at most 90 days old. */
    fun isOSSecurityPatchUpToDate(): Boolean {
        return try {
            // An unparsable patch string or a null parse result gives false.
            val patch = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(Build.VERSION.SECURITY_PATCH) ?: return false
            val limit = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -90) }.time
            // The limit is now minus 90 days and keeps the current time of day, while the patch
            // parses to midnight. So a patch dated 89 days back passes, and one dated 90 days back
            // fails except at midnight.
            !patch.before(limit)
        } catch (e: Exception) {
            false
        }
    }

    fun isDeviceSamsungS22(): Boolean = isSamsungModel("SM-S90")

    fun isDeviceSamsungS25(): Boolean = isSamsungModel("SM-S93")

    /**
     * The manufacturer is compared ignoring case, and the model is upper-cased before the prefix
     * check, so "sm-s901u" matches "SM-S90".
     */
    private fun isSamsungModel(prefix: String): Boolean =
        Build.MANUFACTURER.equals("samsung", ignoreCase = true) &&
            (Build.MODEL ?: "").uppercase(Locale.ROOT).startsWith(prefix)

    /** Pixel 6 and later run on Google Tensor chips. */
    fun isDeviceGoogleTensor(): Boolean {
        if (!Build.MANUFACTURER.equals("Google", ignoreCase = true)) return false
        // SOC_MODEL exists only from API 31, so older devices rely on the model regex alone. The
        // regex matches the model word followed by a digit 6–9 or by two digits, as in "… 7 Pro"
        // or "… 10", but not "… 5".
        val soc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Build.SOC_MODEL ?: "" else ""
        return soc.contains("Tensor", ignoreCase = true) || soc.startsWith("GS") ||
            Regex("Pixel ([6-9]|\\d{2})").containsMatchIn(Build.MODEL ?: "")
    }

    fun cellularCapable(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) &&
            tm.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    fun getSIMMCCMNC(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // simOperator is the SIM's MCC and MNC joined into one digit string, the same form the
        // carrier set is matched against. It is empty without a service or a SIM.
        return tm?.simOperator.orEmpty()
    }

    fun isVerizonMCCMNC(mccMnc: String?): Boolean = mccMnc != null && VERIZON_MCC_MNC.contains(mccMnc)

    private fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun isReadPhoneStatePermissionGranted(context: Context): Boolean =
        isGranted(context, Manifest.permission.READ_PHONE_STATE)

    fun isReadPhoneNumbersPermissionGranted(context: Context): Boolean =
        isGranted(context, Manifest.permission.READ_PHONE_NUMBERS)

    fun isReadPrivilegedPhoneStatePermissionGranted(context: Context): Boolean =
        isGranted(context, READ_PRIVILEGED_PHONE_STATE)

    /** True when either phone permission is granted (the number can be read). */
    fun hasPhonePermissions(context: Context): Boolean =
        isReadPrivilegedPhoneStatePermissionGranted(context) ||
            isReadPhoneStatePermissionGranted(context) || isReadPhoneNumbersPermissionGranted(context)

    /**
     * Needs both standard permissions. Unlike hasPhonePermissions, the privileged permission alone
     * doesn't count here.
     */
    fun hasBothPhonePermissions(context: Context): Boolean =
        isReadPhoneStatePermissionGranted(context) && isReadPhoneNumbersPermissionGranted(context)

    /** Active subscriptions with their numbers; empty without the phone permissions. */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getSubscriberList(context: Context): List<SimInfo> {
        // Without any phone permission the list is empty, so checkMultiSIM then records false.
        if (!hasPhonePermissions(context)) return emptyList()
        return try {
            val sm = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
                ?: return emptyList()
            (sm.activeSubscriptionInfoList ?: emptyList()).map { info ->
                val number = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the number comes from SubscriptionManager.getPhoneNumber; older
                    // versions read the deprecated SubscriptionInfo.number.
                    sm.getPhoneNumber(info.subscriptionId)
                } else {
                    @Suppress("DEPRECATION") info.number
                }
                SimInfo(
                    subscriberID = info.subscriptionId,
                    carrierName = info.carrierName?.toString(),
                    phoneNumber = number
                )
            }
        } catch (e: Exception) {
            // Any exception, such as a SecurityException from the system, is logged and gives an
            // empty list.
            Timber.tag(TAG).e(e, "getSubscriberList failed")
            emptyList()
        }
    }

    /** Records whether the device has more than one active subscription. */
    fun checkMultiSIM() {
        // Uses the application context, so it can run without an activity. Two or more active
        // subscriptions set the flag true; one or none sets it false.
        isMultiSIM = getSubscriberList(NeonApplication.appContext).size > 1
        Timber.tag(TAG).d("checkMultiSIM isMultiSIM=$isMultiSIM")
    }

    /** Logs the subscriptions that the phone permissions let the app read. */
    fun printPhoneNumberInfo(activity: Activity) {
        getSubscriberList(activity).forEach {
            // Logs only whether a number is present, never the number itself.
            Timber.tag(TAG).d("subscriber ${it.subscriberID} carrier ${it.carrierName} hasNumber ${!it.phoneNumber.isNullOrEmpty()}")
        }
    }

    /** The contact's display name for the number, or the number itself when none is found. */
    fun getContactName(context: Context, phoneNumber: String): String {
        if (!isGranted(context, Manifest.permission.READ_CONTACTS)) return phoneNumber
        return try {
            // Uri.encode escapes characters such as '+' and spaces, so the number fits into the
            // URI as a single path segment.
            val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
            // use closes the cursor. No cursor, no row, or a null name all fall back to the
            // number.
            context.contentResolver.query(
                uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            } ?: phoneNumber
        } catch (e: Exception) {
            phoneNumber
        }
    }
}
