/*
 * Gives each feature a fixed string value.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

/**
 * Values are plain strings that differ in case and style, so they must be matched exactly:
 * WIFI_SCAN is "wiFiScan" while CALL_FILTER is "callfilter".
 */
enum class EventFeatureType(val value: String) {
    PWM("pwm"),
    SECURE_VPN("secureVpn"),
    WIFI_SCAN("wiFiScan"),
    DBLR("dblr"),
    SITE_ADVISOR("siteAdvisor"),
    LOCKED_FOLDER("lockedFolder"),
    SMM("smm"),
    DWM("dwm"),
    SECURITY_CENTER("securityCenter"),
    SECURITY_ADVISOR("securityAdvisor"),
    SECURITY_NEWS("securityNews"),
    ID_RESTORE_MCAFEE("idRestoreMcAfee"),
    ID_RESTORE_TELTENO("idRestoreTelteno"),
    CALL_FILTER("callfilter"),
    PROTECT_MORE_DEVICE("protectMoreDevice"),
    MALWARE_SCAN("malwareScan"),
    SYSTEM_SCAN("systemScan");

    companion object {
        fun fromValue(value: String) = MwScanRiskLevel.values().firstOrNull { it.value == value }
    }
}
