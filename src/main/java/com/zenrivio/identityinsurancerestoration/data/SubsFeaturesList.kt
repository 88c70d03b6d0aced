package com.zenrivio.identityinsurancerestoration.data

/** The features the subscription details list can show, each under its own id. */
enum class SubsFeaturesList(val featureId: String) {
    ANTIVIRUS_SCAN("antivirus_scan"),
    WIFI_SCAN("wifi_scan"),
    SECURE_VPN("secure_vpn"),
    DARK_WEB_MONITORING("dark_web_monitoring"),
    CREDIT_MONITOR("credit_monitor"),
    SECURITY_FREEZE("security_freeze"),
    PERSONAL_DATA_CLEANUP("personal_data_cleanup"),
    RESTORATION_INSURANCE("restoration_insurance"),
    SAFE_BROWSING("safe_browsing"),
    PARENTAL_CONTROL("parental_control")
}
