/*
 * Shared keys, identifiers and integer codes for the VPN UI.
 */
package com.zenrivio.vpn.ui.utils

object Constants {
    const val WI_FI_WEAK_SECURITY_ID = "Weak_Wifi_Security"
    const val TURN_ON_WHEN_VPN_NEED_ID = "Turn_On_When_Vpn_Need"
    const val ALL_THE_TIME_VPN_ID = "All_The_Time_VPN"
    const val PACKAGE_IDS = "package_id"

    const val VPN_EXEMPTED_APPS = "exempted_apps"
    const val VPN_APP_LIST = "app_list"
    const val IS_FROM_VPN_PROTECT_ME_FLOW = "isFromVPNProtectMeFlow"
    const val IS_FROM_VPN_SETUP_FLOW = "isFromVPNSetupFlow"

    const val COUNTRY_NAME = "countryName"
    const val CITY_NAME = "cityName"
    const val DETAILS = "details"
    const val BOTTOM_SHEET = "bottom_sheet"

    const val FAS = "fas"

    const val VPN_OFF_SCREEN_NAME = "vpn_off"

    const val LOCATION_PERMISSION_SCREEN = "Location_Permission_Screen"
    const val LOCATION_PERMISSION_STATUS = "Location_Permission_Status"
    /**
     * Declared var rather than const, so this value is process-wide mutable state that every
     * reader of this object shares.
     */
    var LOCATION_PERMISSION_REQUEST_CODE = 1001
    const val TOAST = "toast"
    /**
     * Mutable counter held for the whole process; it is not reset here.
     */
    var vpnSetupTryCount = 0
    const val VPN_SETUP_FROM_DASHBOARD = 0
    const val VPN_SETUP_FROM_SERVICES = 1

    /**
     * Four distinct codes from 0 to 3 for an app's protection state; EMPTY is 3.
     */
    const val APP_PROTECTED: Int = 0
    const val APP_NOT_PROTECTED: Int = 1
    const val APP_PROTECTION_NOT_AVAILABLE: Int = 2
    const val EMPTY: Int = 3
}
