/*
 * Gathers device, network, locale, session and SDK attributes as strings for analytics enrichment.
 * Callers pass a list of attribute names to getCompleteNewContext, which looks up each name in
 * contextMethodMap and calls the matching getter on this instance, returning a map from name to
 * value. Most getters read the shared AnalyticsContext context. They fall back to "na" when a
 * permission is missing, a system call throws, or the value is the literal "unknown". The session
 * id, session start time and geo id live in the companion object, so every instance shares them,
 * and the session getters replace the id after an inactivity timeout read from configuration.
 */
package com.zenrivio.solnovik.dataenrichment

import android.Manifest
import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.Context.TELEPHONY_SERVICE
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.api.Track
import com.zenrivio.solnovik.api.store.ContextAttributesStorage
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.network.usecase.GeoIdUseCase
import com.zenrivio.solnovik.storage.EncryptedSharedPrefUtils
import com.zenrivio.solnovik.utils.Utility

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import kotlin.reflect.KFunction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class SDKContextCollector {

    /**
     * Monitor for the session getters. getSessionStartTime can call getSessionID while already
     * holding it, which works because JVM monitors are reentrant.
     */
    private val lock = Any()
    private val TAG = "SDKContextCollector"

    /**
     * Upper-cases only the first character and leaves the rest as it is, so "samsung" becomes
     * "Samsung". Null or empty input gives "".
     */
    private fun capitalize(str: String?): String {
        if (str.isNullOrEmpty()) return ""
        val first = str[0]
        return if (Character.isUpperCase(first)) str else Character.toUpperCase(first) + str.substring(1)
    }

     private fun getAnalyticsConfiguration() = AnalyticsContext.getInstance().jsonConfiguration

     internal fun getAnalyticsGovernanceVersion() = getAnalyticsConfiguration().events.version

     internal fun getAnalyticsSDKVersion() = "2.1.0.84"

    /**
     * Maps each attribute name that getCompleteNewContext accepts to an unbound member reference.
     * A name missing here is silently left out of the result, so a new attribute needs both a
     * getter and an entry.
     */
    private val contextMethodMap = mapOf<String, KFunction<String>>(
        "analytics_governance_version" to SDKContextCollector::getAnalyticsGovernanceVersion,
        "analytics_sdk_version" to SDKContextCollector::getAnalyticsSDKVersion,
        "device_id" to SDKContextCollector::getDeviceID,
        "device_platform" to SDKContextCollector::getPlatform,
        "device_platform_version" to SDKContextCollector::getPlatformVersion,
        "device_manufacturer_model" to SDKContextCollector::getDeviceModel,
        "device_manufacturer_name" to SDKContextCollector::getDeviceManufacturerName,
        "device_os_locale" to SDKContextCollector::getDeviceLocale,
        "device_geo_id" to SDKContextCollector::getGeoID,
        "device_os_timezone_name" to SDKContextCollector::getDeviceTimeZoneName,
        "device_screen_resolution" to SDKContextCollector::getDeviceScreenResolution,
        "device_type" to SDKContextCollector::getDeviceType,
        "device_useragent" to SDKContextCollector::getDeviceUserAgent,
        "device_network_operator_name" to SDKContextCollector::getNetworkCarrierName,
        "device_network_mccmnc" to SDKContextCollector::getMccMncCodes,
        "device_network_type" to SDKContextCollector::getDeviceNetworkType,
        "hit_session_id" to SDKContextCollector::getSessionID,
        "hit_session_start_time" to SDKContextCollector::getSessionStartTime,
        "device_hardware" to SDKContextCollector::getDeviceHardware,
        "cpu_architecture" to SDKContextCollector::getCPUArchitecture
    )


    private fun getCSPClientID(): String {
        return EncryptedSharedPrefUtils.getString(AnalyticsContext.getInstance().context, "client_id","")
    }
    /**
     * Takes the first entry of the configuration's locale list, which is the user's top
     * preference.
     */
    private fun getCurrentLocale(context: Context): Locale? {
        val configuration = context.resources.configuration
        val localeListCompat = configuration.locales
        return localeListCompat[0]
    }

    private fun getDeviceCity(): String {
        return "na"
    }

    private fun getDeviceCountryCode(): String {
        var countryCode: String = "na"
        try {
            if (phoneStatePermission()) {
                val tm = AnalyticsContext.getInstance().context
                    .getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
                if (tm != null) {
                    countryCode =
                        tm.networkCountryIso ?: "na"
                }
            }
        } catch (_: Exception) {
            return "na"
        }

        return countryCode
    }

    /**
     * Prefers the id held by Track, then the client id stored in encrypted preferences. When both
     * are empty it returns "NA" in upper case, unlike the "na" used elsewhere.
     */
    internal fun getDeviceID(): String {
        var deviceId = Track.moEngageId
        if(deviceId.isEmpty()){
            deviceId =  getCSPClientID()
            AnalyticsLogging.d(this.TAG, "CSP Client Id: $deviceId")

            if(deviceId.isEmpty()){
                deviceId = "NA"
            }
        }
        AnalyticsLogging.d(this.TAG, "Device Id: $deviceId")
        return deviceId
    }

    /**
     * Joins language and country with an underscore, so "en" and "US" give "en_US". A locale with
     * no country gives just "en", and a null locale gives "en_us".
     */
    internal fun getDeviceLocale(): String {
        val locale = getCurrentLocale(AnalyticsContext.getInstance().context)
        val resultLocal: String
        if(locale == null){
            resultLocal = "en_us"
        }else {
            var language = locale.language
            val country = locale.country
            if (!TextUtils.isEmpty(country)) {
                language += "_$country"
            }
            resultLocal = language
        }
        if (resultLocal == "unknown") { return "na" }
        return resultLocal
    }

    internal fun getDeviceManufacturerName(): String {
        val manufacturer = Build.MANUFACTURER
        val resultManufacturerName: String = manufacturer

        if (resultManufacturerName == "unknown") { return "na" }
            return resultManufacturerName

    }

    internal fun getDeviceModel(): String {
        var device: String = "na"
        try {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            var resultDevice: String?
            val modelLower = model.lowercase(Locale.ROOT)
            val manufacturerLower = manufacturer.lowercase(Locale.ROOT)
            // Avoids repeating the maker when the model already starts with it, ignoring case.
            // Manufacturer "Google" with model "Google Pixel 7" gives "Google Pixel 7", while
            // "samsung" with "SM-G991B" gives "Samsung SM-G991B".
            resultDevice = if (modelLower.startsWith(manufacturerLower)) {
                capitalize(model)
            } else {
                capitalize(manufacturer) + " " + model
            }
            device = resultDevice
        } catch (_: Exception) {
        }
        if (device == "unknown") { return "na" }
        return device
    }


    /**
     * Wi-Fi is checked before cellular, so a network with both transports reports "Wifi". Cellular
     * defers to checkMobileConnectivityType. No active network, any other transport, or a missing
     * ACCESS_NETWORK_STATE permission gives "na".
     */
    @SuppressLint("MissingPermission")
    internal fun getDeviceNetworkType(): String {
        return try {
            if(networkStatePermission()) {
                val connectivityManager =
                    AnalyticsContext.getInstance().context
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

                if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true)
                    "Wifi"
                else if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true)
                    checkMobileConnectivityType() // mobile
                else "na"
            }else "na"

        } catch (_: Exception) {
            "na"

        }
    }

    internal fun getDeviceScreenResolution(): String {
        var resultScreen: String
        try {
            val dm = DisplayMetrics()

            (AnalyticsContext.getInstance().context.getSystemService(Context.WINDOW_SERVICE)
                as WindowManager?)?.defaultDisplay?.getMetrics(dm)

           // Height comes first, so a 1080 by 2400 portrait screen gives "2400x1080". If the
           // window service is null, dm keeps its zeroed fields and the result is "0x0".
           resultScreen = dm.heightPixels.toString() + "x" + dm.widthPixels
        }catch (e: Exception){
            resultScreen = "na"
        }
        if (resultScreen == "unknown") { return "na" }
        return resultScreen
    }

    /**
     * Returns the default zone id, such as "Europe/Berlin".
     */
    internal fun getDeviceTimeZoneName(): String {
        val tz = TimeZone.getDefault()
        val timeZoneName = tz.id
        val resulttimeZone: String = timeZoneName
        if (resulttimeZone == "unknown") { return "na" }
        return resulttimeZone
    }

    /**
     * Maps the UI mode type to a label. Normal mode and any mode not listed fall through to
     * phoneTabletOrChrome.
     */
    internal fun getDeviceType(): String {
        val uiModeManager:UiModeManager = (AnalyticsContext.getInstance().context.getSystemService(
            Context.UI_MODE_SERVICE) as UiModeManager)
        val currentModeType = uiModeManager.getCurrentModeType()
        val deviceType: String = try {
            when (currentModeType) {
                Configuration.UI_MODE_TYPE_DESK -> "Desktop"
                Configuration.UI_MODE_TYPE_NORMAL -> phoneTabletOrChrome()
                Configuration.UI_MODE_TYPE_WATCH -> "Watch"
                Configuration.UI_MODE_TYPE_TELEVISION -> "Television"
                else -> phoneTabletOrChrome()
            }
        } catch (_: Exception) {
            "na"
        }
        return deviceType
    }

    /**
     * Reads the "http.agent" system property; if the property is missing, the result is "na".
     */
    internal fun getDeviceUserAgent(): String {
        val resultUserAgeent: String
        try {
            resultUserAgeent = System.getProperty("http.agent") ?: "na"
        }catch (_: Exception){
            return "na"
        }
        return resultUserAgeent
    }
    /**
     * Uses the stored "device_geo_id" attribute when it is present. Otherwise it runs GeoIdUseCase
     * on the IO dispatcher and blocks the calling thread until it returns. The result goes into
     * the shared companion field, and a null result becomes the string "null" through toString.
     */
    internal fun getGeoID(): String{
        geoId = ContextAttributesStorage().get("device_geo_id")
        if(geoId.isNullOrEmpty()){
            geoId = runBlocking(Dispatchers.IO) {
                GeoIdUseCase().execute()
            }
        }

        return geoId.toString()
    }

    /**
     * networkOperator holds the MCC followed by the MNC as one digit string. Without
     * READ_PHONE_STATE or a telephony service, the value is "na".
     */
    internal fun getMccMncCodes(): String{
        val mccMnc: String
        try{
            mccMnc = if(phoneStatePermission()) {
                val tm = AnalyticsContext.getInstance().context
                    .getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
                (tm?.networkOperator)?:"na"
            }else{
                "na"
            }
        }catch (e: Exception){
            return "na"
        }

        if (mccMnc == "unknown") { return "na" }
        return mccMnc
    }

    /**
     * Follows the same permission and fallback rules as getMccMncCodes, but returns the operator's
     * display name.
     */
    internal fun getNetworkCarrierName(): String{
        val carrierName: String
        try{
            carrierName = if(phoneStatePermission()) {
                val tm = AnalyticsContext.getInstance().context
                    .getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
                (tm?.networkOperatorName)?:"na"
            }else{
                "na"
            }
        }catch (e: Exception){
            return "na"
        }

        if (carrierName == "unknown") { return "na" }
        return carrierName
    }

    internal fun getPlatform(): String{
        return if(isChromebook()) "chrome_os" else "android"
    }

    internal fun getSessionID(): String{
        synchronized(lock){
            // The timeout is in milliseconds and comes from the params of the "hit_session_id"
            // data item. It defaults to 1800000, which is 30 minutes.
            val sessionTimeout: Long = AnalyticsContext.getInstance().jsonConfiguration
                    .dataItems.data["hit_session_id"]?.params?.toLong()?:1800000L
            val nowTime: Long = System.currentTimeMillis()
            // A new id and start time are made when there is no id, no last-use time, or the gap
            // since last use is larger than the timeout. For example, last use at 1,000,000 and
            // now at 2,900,000 gives a gap of 1,900,000, which is above 1,800,000, so the session
            // is replaced.
            if (mSessionId != null) {
                if (lastUsedTime != null) {
                    if (nowTime - lastUsedTime!! > sessionTimeout) {
                        mSessionId = UUID.randomUUID().toString()
                        hitSessionStartTime = Utility.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS")
                    }
                } else {
                    mSessionId = UUID.randomUUID().toString()
                    hitSessionStartTime = Utility.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS")
                }
            } else {
                mSessionId = UUID.randomUUID().toString()
                hitSessionStartTime = Utility.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS")
            }
            // Every call refreshes the last-use time, so the timeout counts from the latest call
            // rather than from the session start.
            lastUsedTime = nowTime
            // Tells getSessionStartTime that a start time has been set.
            mSessionIdGenerated = true
            return mSessionId.toString()
        }
    }

    /**
     * Creates a session first if none exists yet, so the start time is never read while unset.
     * After that it returns the stored start time without checking the timeout.
     */
    internal fun getSessionStartTime(): String{
        synchronized(lock) {
            if(!mSessionIdGenerated){
                getSessionID()
            }
            return hitSessionStartTime.toString()
        }
    }

    /**
     * Treats the "org.chromium.arc.device_management" system feature as the Chromebook marker.
     * getPlatform, getPlatformVersion and phoneTabletOrChrome all depend on this check.
     */
    private fun isChromebook(): Boolean {
        return AnalyticsContext.getInstance().context.packageManager.
        hasSystemFeature("org.chromium.arc.device_management")
    }

    /**
     * Sorts TelephonyManager network type codes into generation labels: five codes map to "2G",
     * nine to "3G", LTE to "4G" and NR to "5G". Any other code, a null telephony service, a
     * missing READ_PHONE_STATE permission or an exception gives "na".
     */
    fun checkMobileConnectivityType() : String {
        try {
            if(phoneStatePermission()) {
                val tm = AnalyticsContext.getInstance().context
                    .getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
                val networkType: Int? = tm?.networkType
                if (networkType != null && networkType == TelephonyManager.NETWORK_TYPE_1xRTT ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_CDMA ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_EDGE ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_GPRS ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_IDEN
                )
                    return "2G"
                if (networkType != null && networkType == TelephonyManager.NETWORK_TYPE_UMTS ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_EVDO_B ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_HSDPA ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_HSPA ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_HSPAP ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_HSUPA ||
                    networkType != null && networkType == TelephonyManager.NETWORK_TYPE_EHRPD
                ) return "3G"
                if (networkType != null && networkType == TelephonyManager.NETWORK_TYPE_LTE)
                    return "4G"
                if (networkType != null && networkType == TelephonyManager.NETWORK_TYPE_NR)
                    return "5G"
                return "na"
            }else
                return "na"
        } catch (_: Exception) {
            return "na"
        }
    }

    fun getCPUArchitecture(): String{
        // Lists the supported ABIs in the device's preference order, separated by ", ", for
        // example "arm64-v8a, armeabi-v7a, armeabi".
        val resultCpuArchitecture: String = Build.SUPPORTED_ABIS.joinToString(", ")
        if (resultCpuArchitecture == "unknown") { return "na" }
        return resultCpuArchitecture
    }

    /**
     * Calls the getter for each requested name in list order and skips names it does not know. A
     * repeated name calls its getter again and keeps the last value; for hit_session_id this also
     * refreshes the session's last-use time.
     */
    fun getCompleteNewContext(contextAttrList: ArrayList<String>): HashMap<String, String> {
        val resultMap: HashMap<String, String> = hashMapOf()
        contextAttrList.forEach { contextAttr ->
            val methodRef = contextMethodMap[contextAttr]
            methodRef?.let {
                // An unbound member reference takes the receiver as its only argument, so this
                // cast lets it be called on this instance.
                val value = (it as (SDKContextCollector) -> String).invoke(this)
                resultMap[contextAttr] = value
            }
        }
        return resultMap
    }

    fun getDeviceHardware(): String{
        val resultDevicehardware: String = Build.HARDWARE
        if (resultDevicehardware == "unknown") return "na"
        return resultDevicehardware
    }

    fun getPlatformVersion(): String{
        val resultPlatformVersion: String
        if(isChromebook()) {

                val pattern = "(/R\\d+-)".toRegex()
                val kakaVal = "Dalvik/2.1.0 (Linux; U; Android 9; HP Chromebook x2 Build/R104-14909.11.0)"
                val matchResult = pattern.find(kakaVal)
                val desiredSubstring = matchResult?.value?.replace("/R", "")?.replace("-", "")

                resultPlatformVersion = Build.VERSION.RELEASE + "-" + desiredSubstring

        }else{
            // On devices that are not Chromebooks, returns the release string as it is, for
            // example "14".
            resultPlatformVersion = try{
                Build.VERSION.RELEASE

            }catch (e: Exception){
                "na"
            }
        }

        if (resultPlatformVersion == "unknown") return "na"
        return resultPlatformVersion
    }

    /**
     * True only when ACCESS_NETWORK_STATE is granted. When it is false, getDeviceNetworkType
     * returns "na".
     */
    fun networkStatePermission(): Boolean{
        return ContextCompat.checkSelfPermission(
            AnalyticsContext.getInstance().context,
            Manifest.permission.ACCESS_NETWORK_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Guards every TelephonyManager read in this class. Without READ_PHONE_STATE, the country
     * code, operator, MCC/MNC and mobile generation getters all return "na".
     */
    fun phoneStatePermission(): Boolean{
        return ContextCompat.checkSelfPermission(
            AnalyticsContext.getInstance().context,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A screen size bucket of LARGE or bigger counts as "Tablet", and smaller sizes give "mobile".
     * A Chromebook takes precedence over both.
     */
    fun phoneTabletOrChrome() : String{
        return if (isChromebook()) {
            "chromebook"
        } else if ((AnalyticsContext.getInstance().context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
            >= Configuration.SCREENLAYOUT_SIZE_LARGE
        ) {
            "Tablet"
        } else "mobile"
    }

    /**
     * Shared by every instance, so all collectors see the same session state and geo id. geoId
     * starts as "na" until getGeoID overwrites it.
     */
    companion object {
        private var mSessionIdGenerated: Boolean = false
        private var mSessionId: String? = null
        private var hitSessionStartTime: String? = null
        private var lastUsedTime: Long? = null
        var geoId: String? = "na"
    }
}
