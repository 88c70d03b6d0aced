/*
 * Maps dashboard card ids to the Feature each card belongs to, as a stateless singleton. Several
 * ids share one feature, for example three antivirus cards map to ANTIVIRUS, and any id not listed
 * falls back to APP_DEFAULT.
 */
package com.android.mcafee.ui.dashboard.cards

import com.android.mcafee.features.Feature

object CardFeatureManagerImpl: CardFeatureManager {
    /**
     * Ids must match exactly. Similar-looking ids can map to different features:
     * "add_vpn_location_permission_card" gives WIFI_SCAN, while
     * "add_location_permission_card_vpn_setup" gives VPN.
     */
    override fun getCardFeature(cardId: String): Feature {
        return when(cardId) {
            "open_wifi_alert" -> Feature.WIFI_SCAN
            "wifi_scan_recommended" -> Feature.WIFI_SCAN
            "credit_score" -> Feature.ONE_B_REPORT
            "setup_credit_monitoring" -> Feature.ONE_B_REPORT
            "av_scan_not_done" -> Feature.ANTIVIRUS
            "av_threat_detected" -> Feature.ANTIVIRUS
            "av_file_scan_not_done" -> Feature.ANTIVIRUS
            "monitor_new_email" -> Feature.EMAIL_MONITORING
            "account_breached" -> Feature.EMAIL_MONITORING
            "email_verification_no_breaches_found" -> Feature.EMAIL_MONITORING
            "email_verification_breaches_found" -> Feature.EMAIL_MONITORING
            "breach_learn_more" -> Feature.EMAIL_MONITORING
            "onboard_dws_skipped" -> Feature.EMAIL_MONITORING
            "breach_sms_notification" -> Feature.PHONE_MONITORING
            "safe_browsing_setup_not_done" -> Feature.SAFE_BROWSING
            "add_vpn_recommended" -> Feature.VPN
            "vpn_learn_more" -> Feature.VPN
            "wifi_education" -> Feature.WIFI_SCAN
            "add_vpn_location_permission_card" -> Feature.WIFI_SCAN
            "add_location_permission_card_vpn_setup" -> Feature.VPN
            "unsafe_wifi_alert" -> Feature.WIFI_SCAN
            "protect_new_device" -> Feature.APP_DEFAULT
            "security_advisor" -> Feature.SECURITY_ADVISOR
            "add_notification_permission" -> Feature.APP_DEFAULT
            else -> Feature.APP_DEFAULT
        }
    }
}
