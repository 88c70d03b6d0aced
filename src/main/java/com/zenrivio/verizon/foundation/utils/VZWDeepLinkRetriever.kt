/*
 * Maps deep-link names to screen keys and fills a caller-supplied Intent so the app opens through
 * its pre-splash screen at that screen. It also decides whether a smart-link launch counts as a
 * first app launch, using timing and activation state held by PartnerAppStateManager.
 * retrieveDeepLinkIntent depends on getDeepLinkScreen for the SCREEN extra. isFirstTimeAppLaunch
 * stands apart from the intent building.
 */
package com.zenrivio.verizon.foundation.utils

import android.content.Context
import android.content.Intent
import com.android.mcafee.framework.NavigationUri
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager

object VZWDeepLinkRetriever {
    /**
     * These lower-case values serve both as the accepted deep-link names and as the SCREEN extra
     * values.
     */
    const val NOTIFICATIONS = "notifications"
    const val CATALOG = "catalog"
    const val PROTECT_MORE = "protectmore"
    const val WEB_SECURITY = "websecurity"
    const val WIFI_SECURITY = "wifisecurity"
    const val DASHBOARD = "dashboard"
    const val SECURITY = "security"
    const val PRIVACY = "privacy"
    const val IDTP = "idtp"
    const val VPN = "vpn"
    const val VPN_HISTORY = "vpnhistory"
    const val SCAN_HISTORY = "scanhistory"
    const val SECURITY_REPORT = "securityreport"
    const val IDTP_CSID = "idtpcsid"
    const val SECURITY_ADVISOR_CHAT = "chat"
    const val SECURITY_ADVISOR_KNOWLEDGE_PORTAL = "knowledge"
    /**
     * TRIGGER and SCREEN are extra keys; MESSAGING is the value written under TRIGGER.
     */
    const val TRIGGER = "TRIGGER"
    const val MESSAGING = "MESSAGING"
    const val SCREEN = "SCREEN"
    const val SMARTLINK_SELECTED_EVENT = "vzw_smartlink_selected"
    const val SETTINGS_VPN = "settings_vpn"
    const val SETTINGS_IDTP = "settings_idtp"
    const val SETTINGS_SUPPORT = "settings_support"
    const val SETTINGS_SECURITY = "settings_security"
    const val SMARTLINK_URL = "SMARTLINK_URL"
    const val DEEPLINK = "DEEPLINK"
    const val FRAG_TO_LAUNCH = "FRAG_TO_LAUNCH"

    @JvmStatic
    fun retrieveDeepLinkIntent(context: Context?, deepLink: String?, intent: Intent): Intent {
        val splashScreenUri = NavigationUri.URI_LAUNCH_PRE_SPLASH_SCREEN.uri.toString()
        intent.putExtra("splash_screen", splashScreenUri)
        // A null context passes a null package, which leaves the intent without a package
        // restriction.
        intent.setPackage(context?.packageName)
        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP reuses a running
        // instance and closes activities above it.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(TRIGGER, MESSAGING)
        intent.putExtra(SCREEN, getDeepLinkScreen(deepLink))
        return intent
    }


    /**
     * Matching is exact and case-sensitive. Known names pass through unchanged. Null, "Vpn", or
     * names with no branch, such as "idtpcsid", all become "dashboard".
     */
    fun getDeepLinkScreen(deepLink: String?): String {
        val retScreen = when (deepLink) {

            NOTIFICATIONS -> NOTIFICATIONS
            CATALOG -> CATALOG
            PROTECT_MORE -> PROTECT_MORE
            WEB_SECURITY -> WEB_SECURITY
            WIFI_SECURITY -> WIFI_SECURITY
            DASHBOARD -> DASHBOARD
            SECURITY -> SECURITY
            PRIVACY -> PRIVACY
            IDTP -> IDTP
            VPN -> VPN
            VPN_HISTORY -> VPN_HISTORY
            SCAN_HISTORY -> SCAN_HISTORY
            SECURITY_REPORT -> SECURITY_REPORT

            SETTINGS_IDTP -> SETTINGS_IDTP
            SETTINGS_VPN -> SETTINGS_VPN
            SETTINGS_SECURITY -> SETTINGS_SECURITY
            SETTINGS_SUPPORT -> SETTINGS_SUPPORT

            //For Chat URL
            SECURITY_ADVISOR_CHAT -> SECURITY_ADVISOR_CHAT
            SECURITY_ADVISOR_KNOWLEDGE_PORTAL -> SECURITY_ADVISOR_KNOWLEDGE_PORTAL

            else -> DASHBOARD
        }
        return retScreen
    }

    /**
     * Validate if consumer is installing/activating the app for the first time
     */
    fun isFirstTimeAppLaunch(partnerAppStateManager: PartnerAppStateManager): Boolean {
        //Get current time
        val currentTime = System.currentTimeMillis()

        // A value of zero or less counts as no recorded smart-link launch.
        val appLaunchTime =
            partnerAppStateManager.firstAppLaunchTimeBySmartLink

        //properties for existing installs
        val activationTime = partnerAppStateManager.activationTime > 0L
        // A data-migration flow is treated like a previously activated install.
        val dataMigrationFlow = partnerAppStateManager.isDataMigrationFlow
        //If activationTime already exists, then the app was activate previously
        return if (activationTime || dataMigrationFlow) {
            // Otherwise true only when a smart-link launch time is recorded and is under
            // 86,400,000 ms (24 hours) old. For example, a launch 23 hours ago gives true and one
            // 25 hours ago gives false.
            false
        } else appLaunchTime > 0L && currentTime - appLaunchTime < 86400000L //If activationTime doesn't exists then new app install
    }
}
