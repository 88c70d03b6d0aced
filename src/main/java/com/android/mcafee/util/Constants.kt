/*
 * Holds the app's shared constants in one companion object: the shared preferences file name and
 * entry keys, bundle and argument keys passed between screens, notification and alert tags,
 * analytics type labels and one numeric limit marker. All are compile-time constants, so callers
 * inline the values. Changing a value changes which stored entries and bundle extras are read or
 * written, even when the constant's name stays the same.
 */
package com.android.mcafee.util

class Constants {

    companion object {
        const val PREFS = "SHARED_PREFS"
        const val BLACK_LIST = "black_list"
        const val STICKY_NOTIFICATION = "sticky_notification"
        const val WEB_BLOCK = "web_block"
        const val APP_BLOCK = "app_block"
        const val ACCESSIBILITY_BLOCK = "accessibility_block"

        // ## Application constants
        const val PACKAGE_NAME = "PackageName"
        const val APP_NAME = "AppName"
        const val NET_AVAILABLE = "NET_AVAILABLE"
        const val TURN_ON_VPN = "TURN_ON_VPN"
        const val RETRY = "RETRY"
        const val RETRY_BUNDLE = "RETRY_BUNDLE"
        const val NO_INTERNET_BUNDLE = "NO_INTERNET_BUNDLE"

        // Common Toolbar title variable
        const val TOOLBAR_TITLE = "TOOLBAR_TITLE"

        // Constants to display error message when multiple attempts fail for OTP screen
        const val OTP_MULTIPLE_ATTEMPTS =
            "You've reached the maximum number of attempts. Please try to login again."

        // ## Notification tag ids ##
        const val DEVICE_ADMIN_TAG = "device_admin"

        // ## Extra data tag ids ##
        const val EXTRA_DATA = "EXTRA_DATA"

        // ## Celebration screen
        const val PSCORE_CELEB_SCREEN_DISMISSED = "PSCORE_CELEB_SCREEN_DISMISSED"

        // ## Alert Tag IDS
        const val SHOW_VPN_LIMIT_ALERT = "SHOW_VPN_AR_LIMIT_ALERT"
        const val VPN_HALF_LIMIT_NOTIFICATION = "VPN_HALF_LIMIT_NOTIFICATION"
        /**
         * The only Int constant here. A limit of -1 falls outside any real count, so code that
         * compares limits must check for this value first.
         */
        const val VPN_LIMIT_UNLIMITED = -1

        // Sync the subscriptions
        const val SYNC_SUBS = "sync_subs"

        // Analytics tag type
        const val WEB = "web"
        const val APP = "app"
        /**
         * Unlike WEB and APP, these values end in a space and a hyphen, so they cannot stand in
         * for those constants in string comparisons.
         */
        const val WEB_TYPE = "web -"
        const val APP_TYPE = "app -"

        // Child data
        const val CHILD_NAME = "child_name"
        const val CHILD_AGE = "child_age"

        const val APP_RATING = "APP_RATING"
        const val SAFE_RECONNECT_DISMISS_ERROR_DIALOG =
            "safe_reconnect_dismiss_error_dialog"
        const val KILL_SWITCH_RESTART_VPN_STATUS = "kill_switch_restart_vpn_status"
        const val KILL_SWITCH_RESTART_VPN_RESPONSE = "kill_switch_restart_vpn_response"

        const val IS_PROVISION_ID_CHANGED = "is_provision_id_changed"

        // AppsFlyer
        const val AF_DEEPLINK = "AF_DEEPLINK"

        const val DEFAULT = "DEFAULT"

        // ## Shared View Model tag ids ##
        const val SHOW_VPN_BOTTOM_SHEET = "shouldShowDashboardBottomSheet"

        // ## Manage Subscription ##
        const val TAG_ID = "tag"

        // ## OTP Service
        const val OTP_SERVICE_URI = "otp_service_uri"
    }
}
