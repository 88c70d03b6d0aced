/*
 * Maps dashboard card id strings to a sort number and to several yes/no checks. Every lookup is
 * stateless and matches on the constant's string value, not its name, so a caller must pass for
 * example "onboard_dws_skipped" to match EMAIL_VALIDATION. getOrder reads the two private order
 * maps in turn. The other checks are fixed when-tables or equality tests that answer false for any
 * id they do not list.
 */
package com.android.mcafee.ui.dashboard.cards

object CardId {

    const val VPN_LEARN_MORE = "vpn_learn_more"
    const val BREACH_LEARN_MORE = "breach_learn_more"

    const val RESOLVE_THREATS = "av_threat_detected"
    const val UNSAFE_WIFI_ALERT = "unsafe_wifi_alert"
    const val SB_SETUP = "safe_browsing_setup_not_done"
    const val PERSONAL_DATA_CLEANUP_SETUP = "personal_data_cleanup_setup_card"
    const val PERSONAL_DATA_CLEANUP_REVIEW = "personal_data_cleanup_review_card"
    const val CREDIT_FREEZE_CARD = "freeze_account_learn_more"
    const val ADD_LOCATION_PERMISSION_CARD_VPN_SETUP = "add_location_permission_card_vpn_setup"
    const val MONITOR_NEW_EMAIL = "monitor_new_email"

    const val ACCOUNT_BREACHED = "account_breached"
    const val CREDIT_ALERT = "credit_monitor_alert"
    const val PROTECT_NEW_DEVICE = "protect_new_device"
    const val EMAIL_VALIDATION = "onboard_dws_skipped"
    const val SAFE_WIFI = "wifi_education"
    const val ADD_NO_BREACHES_EMAIL_VERIFIED_CARD = "email_verification_no_breaches_found"
    const val ADD_BREACHES_EMAIL_VERIFIED_CARD = "email_verification_breaches_found"
    const val PARENTAL_CONTROL = "parental_control"
    const val OPEN_WIFI_ALERT = "open_wifi_alert"
    const val SAFE_WIFI_SETUP = "wifi_scan_recommended"
    const val UPGRADE_PROTECTION = "upgrade_protection"
    const val ADD_VPN_RECOMMENDED = "add_vpn_recommended"
    const val ADD_NOTIFICATION_PERMISSION = "add_notification_permission"
    const val NOTIFICATION_PERMISSION_CARD = "notification_permission_card"
    const val BREACH_SMS_NOTIFICATION = "breach_sms_notification"
    const val IDENTITY_INSURANCE_RESTORATION = "identity_insurance_restoration"
    const val SECURITY_ADVISOR = "security_advisor"
    const val ADD_VPN_LOCATION_PERMISSION_CARD = "add_vpn_location_permission_card"
    const val EXPLORE_NEW_FEATURES = "explore_new_features"
    const val CREDIT_MONITORING_SETUP = "setup_credit_monitoring"
    const val SUBSCRIPTION_UPGRADE = "subscription_trial_to_paid"
    const val CREDIT_SCORE = "credit_score"
    const val VSM_FILES_SCAN_NOT_DONE = "av_file_scan_not_done"
    const val VSM_SCAN_NOT_DONE = "av_scan_not_done"
    const val SECURITY_CENTER = "security_center"

    /**
     * Primary order table, where a lower number means an earlier place. Entries are not written in
     * number order: IDENTITY_INSURANCE_RESTORATION at 48 ranks between
     * PERSONAL_DATA_CLEANUP_REVIEW (40) and UNSAFE_WIFI_ALERT (50), and ACCOUNT_BREACHED at 70
     * ranks between RESOLVE_THREATS (60) and ADD_LOCATION_PERMISSION_CARD_VPN_SETUP (86). No two
     * keys share a number, so reusing an existing number would give two cards the same rank.
     */
    private val cardOrders = mapOf(
        NOTIFICATION_PERMISSION_CARD to 0,
        EXPLORE_NEW_FEATURES to 10,
        CREDIT_ALERT to 20,
        PERSONAL_DATA_CLEANUP_SETUP to 30,
        PERSONAL_DATA_CLEANUP_REVIEW to 40,
        UNSAFE_WIFI_ALERT to 50,
        RESOLVE_THREATS to 60,
        ADD_LOCATION_PERMISSION_CARD_VPN_SETUP to 86,
        OPEN_WIFI_ALERT to 100,
        SB_SETUP to 140,
        SAFE_WIFI to 150,
        PARENTAL_CONTROL to 160,
        BREACH_LEARN_MORE to 170,
        VPN_LEARN_MORE to 180,
        VSM_SCAN_NOT_DONE to 190,
        SAFE_WIFI_SETUP to 200,
        ADD_VPN_LOCATION_PERMISSION_CARD to 210,
        ADD_VPN_RECOMMENDED to 220,
        CREDIT_SCORE to 240,
        EMAIL_VALIDATION to 270,
        CREDIT_MONITORING_SETUP to 280,
        VSM_FILES_SCAN_NOT_DONE to 290,
        CREDIT_FREEZE_CARD to 300,
        ADD_NOTIFICATION_PERMISSION to 310,
        IDENTITY_INSURANCE_RESTORATION to 48,
        SECURITY_ADVISOR to 350,
        ACCOUNT_BREACHED to 70,
        ADD_BREACHES_EMAIL_VERIFIED_CARD to 250,
        ADD_NO_BREACHES_EMAIL_VERIFIED_CARD to 260,
        MONITOR_NEW_EMAIL to 340
    )

    /**
     * Fallback table, read only when cardOrders has no entry. Four of its keys also appear in
     * cardOrders with the same numbers, so editing those four here changes nothing while they stay
     * in cardOrders. Only SUBSCRIPTION_UPGRADE (110), PROTECT_NEW_DEVICE (320) and
     * BREACH_SMS_NOTIFICATION (330) take their number from this map alone.
     */
    private val secondaryOrders = mapOf(
        ACCOUNT_BREACHED to 70,
        SUBSCRIPTION_UPGRADE to 110,
        ADD_BREACHES_EMAIL_VERIFIED_CARD to 250,
        ADD_NO_BREACHES_EMAIL_VERIFIED_CARD to 260,
        PROTECT_NEW_DEVICE to 320,
        BREACH_SMS_NOTIFICATION to 330,
        MONITOR_NEW_EMAIL to 340
    )

    /**
     * Tries cardOrders, then secondaryOrders, then falls back to 999. For example,
     * "subscription_trial_to_paid" misses the first map and returns 110. An unknown id returns
     * 999, as do UPGRADE_PROTECTION and SECURITY_CENTER, which neither map lists; that is above
     * every listed number, and all such ids share it.
     */
    fun getOrder(cardName: String): Int {
        return cardOrders[cardName] ?: secondaryOrders[cardName] ?: 999
    }

    // check for card which contains the learning content
    fun isLearningCard(cardName: String): Boolean {
        // Exact, case-sensitive match on three ids; any other string gives false.
        return (SAFE_WIFI == cardName
                || BREACH_LEARN_MORE == cardName
                || VPN_LEARN_MORE == cardName)
    }

    // check for card which are generated on client side
    fun isLocal(cardName: String): Boolean {
        // True only for the two wifi alert ids; both also have entries in cardOrders (50 and 100)
        // and in isPresent.
        return (UNSAFE_WIFI_ALERT == cardName
                || OPEN_WIFI_ALERT == cardName)
    }

    // check whether the card id is a known one
    fun isPresent(cardName: String): Boolean {
        // Thirty-three ids return true. UPGRADE_PROTECTION and SECURITY_CENTER are declared above
        // but not listed, so they fall through to false like any unknown string. A new id needs a
        // branch here as well as an order entry.
        when(cardName) {
            SAFE_WIFI -> return true
            OPEN_WIFI_ALERT -> return true
            NOTIFICATION_PERMISSION_CARD -> return true
            IDENTITY_INSURANCE_RESTORATION -> return true
            VSM_FILES_SCAN_NOT_DONE -> return true
            VSM_SCAN_NOT_DONE -> return true
            PROTECT_NEW_DEVICE -> return true
            ADD_BREACHES_EMAIL_VERIFIED_CARD -> return true
            SECURITY_ADVISOR -> return true
            PERSONAL_DATA_CLEANUP_REVIEW -> return true
            SAFE_WIFI_SETUP -> return true
            MONITOR_NEW_EMAIL -> return true
            CREDIT_ALERT -> return true
            CREDIT_SCORE -> return true
            EXPLORE_NEW_FEATURES -> return true
            ADD_VPN_RECOMMENDED -> return true
            SB_SETUP -> return true
            ADD_NOTIFICATION_PERMISSION -> return true
            SUBSCRIPTION_UPGRADE -> return true
            BREACH_SMS_NOTIFICATION -> return true
            PARENTAL_CONTROL -> return true
            ADD_VPN_LOCATION_PERMISSION_CARD -> return true
            UNSAFE_WIFI_ALERT -> return true
            BREACH_LEARN_MORE -> return true
            ADD_LOCATION_PERMISSION_CARD_VPN_SETUP -> return true
            ACCOUNT_BREACHED -> return true
            CREDIT_MONITORING_SETUP -> return true
            PERSONAL_DATA_CLEANUP_SETUP -> return true
            CREDIT_FREEZE_CARD -> return true
            VPN_LEARN_MORE -> return true
            EMAIL_VALIDATION -> return true
            ADD_NO_BREACHES_EMAIL_VERIFIED_CARD -> return true
            RESOLVE_THREATS -> return true
        }
        return false
    }

    fun isProtectionScoreAvailable(cardName: String): Boolean {
        when(cardName) {
            VSM_FILES_SCAN_NOT_DONE -> return false
            VSM_SCAN_NOT_DONE -> return false
            MONITOR_NEW_EMAIL -> return false
            PROTECT_NEW_DEVICE -> return false
            ADD_VPN_RECOMMENDED -> return false
            SB_SETUP -> return false
            ACCOUNT_BREACHED -> return false
            CREDIT_MONITORING_SETUP -> return false
            EMAIL_VALIDATION -> return false
            SAFE_WIFI_SETUP -> return false
        }
        return false
    }

    /**
     * will return true only for MonetizationCard
     */
    fun isMonetizationCard(cardName: String): Boolean {
        // Single-branch table, so any other monetization id would need its own branch returning
        // true.
        when(cardName) {
            SUBSCRIPTION_UPGRADE -> return true
        }
        return false
    }
}
