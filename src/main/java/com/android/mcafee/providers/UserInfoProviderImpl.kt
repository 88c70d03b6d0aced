/*
 * Answers device, locale and product-link questions by combining Android system services, the
 * current resource configuration, stored config values and product settings. Configurable values
 * are read from ConfigManager using a Config entry's name as the key and its value as the default.
 * A few links check ProductSettings first. Locale data flows from resolveLocale through
 * buildLocaleTag into getCulture, and getUrlConfig uses that culture to fill a locale slot in URL
 * templates.
 */
package com.android.mcafee.providers

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.android.mcafee.locale.mapping.LocaleMapperFactory
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.url.URLBuilder
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class UserInfoProviderImpl @Inject constructor(
    mContext: Application,
    val mConfigManager: ConfigManager,
    var productSettings: ProductSettings
) : UserInfoProvider {

    private val application = mContext

    /**
     * Each entry's name is the storage key and its value the fallback. AFF_ID's value must parse
     * as an integer because getIntConfig parses it.
     */
    enum class Config(val type: String, val value: String) {
        AFF_ID(ConfigManager.TYPE_INTEGER,"0"),
        PKG_ID(ConfigManager.TYPE_STRING, "641"),
        FLEX_PKG_ID(ConfigManager.TYPE_STRING, "641"),
        MCAFEE_SUPPORT_URL(ConfigManager.TYPE_STRING, "https://service.vendor.example/?utm_source=inproduct_m1a&utm_medium=inproduct&utm_campaign=inproduct"),
        PRIVACY_NOTICE_URL(ConfigManager.TYPE_STRING, "https://home.vendor.example/root/campaign.aspx?cid=239063"),
        LICENSE_AGREEMENT_URL(ConfigManager.TYPE_STRING, "https://home.vendor.example/root/campaign.aspx?cid=239091"),
        CALIFORNIA_PRIVACY_LINK(ConfigManager.TYPE_STRING, "https://www.carrier.example/californiaprivacy")
    }

    override fun getCountryCode(): String = getSimCountryCode(application)

    override val countryLocalCode : String
        get() {
            // A missing locale and an empty country both give "us".
            val locale = resolveLocale(application) ?: return "us"
            val localeValue = locale.country
            return if (TextUtils.isEmpty(localeValue)) {
                "us"
            } else {
                localeValue
            }
        }

    /**
     * This reports whether the Wi-Fi radio is switched on, not whether a network is connected.
     */
    override fun getWifiConnected(): Boolean = (application.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled

    override fun getCulture(): String {
        val deviceCulture = getDeviceCulture()
        return LocaleMapperFactory.getLocaleMapper(application).getMappedLocale(deviceCulture)
    }

    override fun getDeviceCulture(): String  {
        return buildLocaleTag()
    }

    override fun getDeviceType() = "mobile"

    override fun getHardwareId(): String? = ""

    override fun getIpAddress(): String? = ""

    override fun getMachineName(): String? {
        val existingName =
            Settings.Global.getString(application.contentResolver, Settings.Global.DEVICE_NAME)

        // If the user-set device name is null or empty, the hardware model is used instead.
        return if (existingName == null || existingName.isEmpty()) {
            Build.MODEL
        } else {
            existingName
        }
    }

    override fun getSoftwareId(): String? = ""

    override fun getDeviceOs(): String {
        return "Android ${Build.VERSION.RELEASE}"
    }
    override fun getPakageId(): String {
        return getStringConfig(Config.PKG_ID)
    }

    override fun getFlexPakageId(): String {
        return getStringConfig(Config.FLEX_PKG_ID)
    }

    override fun getMcafeeSupportURL(): String {
        // A non-empty product setting takes priority. Otherwise the configured template is
        // localized through getUrlConfig.
        val supportUrl = productSettings.getStringProductSetting(ProductConfig.SUPPORT_URL)
        return if (supportUrl.isNotEmpty()) {
            supportUrl
        } else {
            getUrlConfig(Config.MCAFEE_SUPPORT_URL)
        }
    }

    override fun getPrivacyNoticeURL(): String {
        return getStringConfig(Config.PRIVACY_NOTICE_URL)
    }

    override fun getCaliforniaPrivacyNoticeURL(): String {
        return getStringConfig(Config.CALIFORNIA_PRIVACY_LINK)
    }

    override fun getLicenseAgreement(): String {
        return getStringConfig(Config.LICENSE_AGREEMENT_URL)
    }
    /**
     * The setting holds JSON with a "url" field. An empty setting gives "" directly. Malformed
     * JSON or a missing "url" throws, and the catch turns that into "" as well.
     */
    override fun getManagedAccountUrl(): String {
        try {
            var urlJson = productSettings.getStringProductSetting(ProductConfig.SHOW_MYACCOUNT_LINK);
            if (urlJson.isNotEmpty()) {
                val localObj = JSONObject(urlJson)
                val strUrl = localObj.getString("url")
                return strUrl ?: ""
            }
        }catch (exception: Exception){

        }
        return ""
    }

    override fun getAffId(): Int {
        return getIntConfig(Config.AFF_ID)
    }

    /**
     * Example: language "fr" and country "CA" give "fr-CA", and an empty country gives just "fr".
     * Case is kept as the locale reports it, and no locale at all gives "en-us".
     */
    private fun buildLocaleTag(): String {
        val locale = resolveLocale(application) ?: return "en-us"

        val language = locale.language ?: ""
        val country = locale.country ?: ""

        var localeTag = language

        if (!TextUtils.isEmpty(country)) {
            localeTag = "$localeTag-$country"
        }

        return localeTag
    }

    private fun resolveLocale(context: Context): Locale? {
        val locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                context.resources.configuration.locale
            }
        return locale
    }

    private fun getIntConfig(config: Config): Int {
        // The default text is parsed on every call, so a non-numeric default would throw here.
        return mConfigManager.getInt(config.name, Integer.parseInt(config.value))
    }

    private fun getStringConfig(config: Config): String {
        return mConfigManager.getString(config.name, config.value)
    }

    private fun getUrlConfig(config: Config): String {
        val urlTemplate = mConfigManager.getString(
            config.name,
            config.value
        )
        // Any "en-us", in any letter case, becomes the <locale> placeholder so URLBuilder can
        // insert the culture. For example, a path segment "en-US" ends up holding getCulture's
        // result.
        val template = if(urlTemplate.contains("en-us", true)){
            urlTemplate.replace("en-us", "<locale>", true)
        } else {
            urlTemplate
        }
        // An empty template skips URLBuilder and returns "".
        return if (template.isNotEmpty())
            URLBuilder(template).setLocale(getCulture()).build()
        else ""
    }

    private fun getSimCountryCode(context: Context): String {
        val tm: TelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var countryCode = tm.simCountryIso
        // With no SIM or an empty SIM country, the country of the default JVM locale is used,
        // which may itself be empty.
        if (TextUtils.isEmpty(countryCode)) countryCode = Locale.getDefault().country
        return countryCode
    }
}
