/*
 * Holds string constants only, with no logic. The sb_ values name events or screens, and the
 * lowercase words after them are label values.
 */
package com.zenrivio.safebrowsing.utils

/** Event names and values of the safe-browsing setup screens' action analytics. */
object SBActionAnalyticsConstants {
    /**
     * Used as eventObject in SBActionAnalytics, where each value becomes event, hit_event_id and
     * hit_action at once.
     */
    const val SB_INSTALLATION_START = "sb_installation_start"
    const val SB_INSTALLATION_CANCEL = "sb_installation_cancel"
    const val SB_INSTALL_COMPLETE = "sb_install_complete"
    const val SB_PRIVACY_DISCLOSURE = "sb_privacy_disclosure"
    const val SB_PRIVACY_DETAIL = "sb_privacy_detail"
    const val SB_VPN_PERMISSION = "sb_vpn_permission"
    const val SB_PERMISSION_DIALOG = "sb_permission_dialog"
    /**
     * SB_PERMISSION_DIALOG here has the same value as SBAnalyticsConstants.SB_PERMISSION_DIALOG.
     */
    const val SB_SCREEN_PERMISSION = "sb_screen_permission"
    const val SB_SCREEN_SUCCESS = "sb_screen_success"
    /**
     * Lowercase values that fit label fields such as status or toggle.
     */
    const val SUCCESS = "success"
    const val ACCEPT = "accept"
    const val ALLOW = "allow"
    const val NOT_ALLOWED = "not_allowed"
    const val ON = "on"
    const val NEW = "new"
}
