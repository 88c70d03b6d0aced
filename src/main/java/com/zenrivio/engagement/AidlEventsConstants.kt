/*
 * String constants for engagement events: bundle keys, event type names, event identifiers, and a
 * thirty-day expiry span in milliseconds.
 */
package com.zenrivio.engagement

object AidlEventsConstants {
    const val EVENT_TYPE = "Event.Type"
    const val EVENT_LABEL = "Event.Label"
    const val EVENT_ACTION = "Event.Action"
    const val EVENT_TRIGGER = "Event.Trigger"
    const val EVENT_INAPP = "in_app"
    const val EVENT_TIMING = "Timing"
    const val TYPE_WIFI = "Wifi"
    const val TYPE_DARKWEB = "DarkWeb"
    const val TYPE_MALWARE = "Malware"
    const val TYPE_APPPRIVACY = "App Privacy"
    const val DARK_WEB_BREACH_EVENT = "mms_id_breach_history"
    const val DARK_WEB_BREACH_REMEDIATED_EVENT = "remediation_complete"
    const val WIFI_SECURITY_REMAIN_CONNECTED_EVENT = "wifi_security_remain_connected"
    const val WIFI_THREAT_ALERT_EVENT = "wifi_security_threat_alert"
    const val ALL_THE_TIME_VPN_ID = "All_The_Time_VPN"
    const val WI_FI_WEAK_SECURITY_ID = "Weak_Wifi_Security"
    /**
     * Holds the same string as WIFI_SECURITY_REMAIN_CONNECTED_EVENT, so a comparison against
     * either constant also matches events built with the other.
     */
    const val WIFI_REMAIN_CONNECTED_EVENT = "wifi_security_remain_connected"
    const val WIFI_SECURITY_DISCONNECTED_EVENT = "wifi_security_disconnect"
    const val SECURITY_SCAN_MALWARE_DETECTED_EVENT = "security_scan_malware_detected"
    const val SECURITY_SCAN_MALWARE_REMOVED_EVENT = "security_scan_malware_removed"
    const val SECURITY_SCAN_COMPLETE_EVENT = "security_scan_complete"
    const val PRIVACY_AP_ISSUE_EXPOSURE_TRUST_EVENT = "privacy_data_exposure_trust"
    const val PRIVACY_AP_ISSUE_DETECTED_EVENT = "privacy_ap_issue_detected"
    const val PRIVACY_AP_ISSUE_EXPOSURE_UNINSTALLED_EVENT = "privacy_data_exposure_uninstall"
    const val PRIVACY_AP_ISSUE_EXPOSURE_UNINSTALLED_ALL_EVENT = "privacy_data_exposure_uninstall_all"
    /**
     * The 60L literal makes the whole product Long: 60*60*24*30*1000 = 2,592,000,000 ms, which is
     * thirty days and would overflow Int's 2,147,483,647 if computed in Int.
     */
    const val EXPIRYTIME: Long = 60L * 60 * 24 * 30 * 1000
}
