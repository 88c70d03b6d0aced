package com.android.mcafee.providers

interface UserInfoProvider {
    /**
     * Get the country code
     * @return String country code
     */
    fun getCountryCode() : String

    /**
     * Country taken from the app's resource locale, not the SIM, unlike getCountryCode.
     */
    val countryLocalCode: String

    /**
     * Method to check whether Wi-Fi is enabled
     * @return true if enabled or else false
     */
    fun getWifiConnected() : Boolean

    /**
     * Get the culture mapped from the device culture
     * @return String culture
     */
    fun getCulture() : String

    /**
     * Get the device culture
     * @return String culture
     */
    fun getDeviceCulture() : String

    /**
     * Get the deviceos
     * @return String device OS
     */
    fun getDeviceOs() : String

    fun getDeviceType(): String
    /**
     * get sofware Id
     */
    fun getSoftwareId() :String?
    /**
     * get hardware id
     */

    fun getHardwareId() : String?
    /**
     * get IP address
     */

    fun getIpAddress() : String?
    /**
     * get Machine Name
     */

    fun getMachineName() : String?
    /**
     * get PakageId
     */
    fun getPakageId() : String

    /**
     * get Flex PakageId
     */
    fun getFlexPakageId() : String

    /**
     * get customized url
     */
    fun getMcafeeSupportURL() : String
    /**
     * get Privacy Notice URL
     */
    fun getPrivacyNoticeURL() : String
    /**
     * get California Privacy Notice URL
     */
    fun getCaliforniaPrivacyNoticeURL() : String
    /**
     * get License Agreement URL
     */
    fun getLicenseAgreement() : String

    /**
     * Returns an empty string when no account URL is available.
     */
    fun getManagedAccountUrl():String

    /**
     * Affiliate id from config, 0 when none is stored.
     */
    fun getAffId(): Int
}
