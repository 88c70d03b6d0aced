/*
 * Holds fixed string values for analytics reporting in one object, so every screen shares one
 * spelling of each value. Each member is a compile-time string constant in snake case, and the
 * members are in alphabetical order by name. The object has no state or behavior; callers read the
 * values directly.
 */
package com.zenrivio.vpn.ui.utils

/**
 * Values that the VPN screens and actions send with their analytics events (screen, trigger and
 * label values), each the lower-case form of its name.
 */
object VpnAnalyticsConstants {
    /**
     * A const val is inlined into calling code at compile time, so a changed value reaches a
     * caller only after that caller is recompiled.
     */
    const val AUTO_CONNECT_POP_UP_DISABLED = "auto_connect_pop_up_disabled"
    const val AUTO_CONNECT_POP_UP_ENABLED = "auto_connect_pop_up_enabled"
    const val BENEFITS = "benefits"
    const val DENY = "deny"
    const val DISABLE_VPN_PER_APP_NO_VPN_CONNECTION = "disable_vpn_per_app_no_vpn_connection"
    const val DISABLE_VPN_PER_APP_RESTART_SCREEN = "disable_vpn_per_app_restart_screen"
    const val DISABLE_VPN_PER_APP_SCREEN = "disable_vpn_per_app_screen"
    const val DISABLE_VPN_PER_APP_SETTING_APPLIED = "disable_vpn_per_app_setting_applied"
    /**
     * FAILURE and SUCCESS carry no screen or feature prefix, unlike most of the values here.
     */
    const val FAILURE = "failure"
    const val LOCATION_PERMISSION_ALERT = "location_permission_alert"
    const val LOCATION_PERMISSION_REQUEST = "location_permission_request"
    const val LOCATION_PERMISSION_REQUEST_DEVICE_SETTING = "location_permission_request_device_setting"
    const val NETWORK_ATTACK_SAFETY_TIPS = "network_attack_safety_tips"
    const val NETWORK_ATTACK_WIFI_DISCONNECTED_CONFIRMATION = "network_attack_wifi_disconnected_confirmation"
    const val OVERVIEW = "overview"
    const val PPS_VPN_CONNECTED = "pps_vpn_connected"
    const val PPS_VPN_SETUP_CANCEL = "pps_vpn_setup_cancel"
    const val PPS_VPN_SETUP_COMPLETE = "pps_vpn_setup_complete"
    const val PPS_VPN_SETUP_START = "pps_vpn_setup_start"
    const val PROTECTION = "protection"
    const val QUICK_TOUR = "quick_tour"
    const val SECURITY = "security"
    const val SERVICE_CARD_OUT_OF_DATA = "service_card_out_of_data"
    /**
     * Spelled disbaled in both the name and the value, while AUTO_CONNECT_POP_UP_DISABLED uses
     * disabled; anything matching these strings must use them exactly.
     */
    const val SETUP_AUTO_CONNECT_DISBALED = "setup_auto_connect_disbaled"
    const val SETUP_AUTO_CONNECT_ENABLED = "setup_auto_connect_enabled"
    const val SETUP_COMPLETE = "setup_complete"
    const val SETUP_CONFIGURING = "setup_configuring"
    const val SETUP_DATA_DISCLOSURE = "setup_data_disclosure"
    const val SETUP_ERROR_FAILED = "setup_error_failed"
    const val SETUP_ERROR_RETRY = "setup_error_retry"
    const val SETUP_LANDING_PAGE = "setup_landing_page"
    const val SETUP_PERMISSIONS_ALERT = "setup_permissions_alert"
    const val SETUP_PERMISSIONS_DESCRIPTION = "setup_permissions_description"
    const val SETUP_SYSTEM_PERMISSIONS_PROMPT = "setup_system_permissions_prompt"
    const val SUCCESS = "success"
    const val VPN_PROTECTION_UNAVAILABLE_SCREEN = "vpn_protection_unavailable_screen"
}
