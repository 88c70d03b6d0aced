package com.android.mcafee.util

class AidlConstants {
    companion object {
        /** Key for WifiSecurityThreat event broadcast */
        const val WIFI_SECURITY_THREAT_EVENT = "wifi_security_threat_alert"

        /** Key for WifiSecurityRemainConnected event broadcast */
        const val WIFI_SECURITY_REMAIN_CONNECTED_EVENT = "wifi_security_remain_connected"

        /** Key for Malware detected event broadcast */
        const val SECURITY_SCAN_MALWARE_DETECTED_EVENT =
             "security_scan_malware_detected"

        /** Key for scan complete broadcast */
        const val SECURITY_SCAN_COMPLETE_EVENT = "security_scan_complete"

        /** Key for malware removed broadcast */
        const val SECURITY_SCAN_MALWARE_REMOVED_EVENT =
             "security_scan_malware_removed"

        /** Constants for av threat list passing over intent action **/
        const val AV_THREAT_LIST = "av_threat_list"

        /** Key for Dark Web breach broadcast */
        const val DARK_WEB_BREACH_EVENT = "mms_id_breach_history"
    }
}
