/*
 * Pairs each upsell service with a lookup name and a deep-link path. fromServiceName turns an
 * incoming name into its matching entry, or into null when no entry matches.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components

enum class UpsellActionConstants(val serviceName: String, val deepLinkPath: String) {
    SECURE_VPN("Secure VPN", "Basic_UpSell_Secure_VPN"),
    PASSWORD_MANAGER("Password & Identity Manager", "Basic_UpSell_PIM"),
    SOCIAL_MEDIA_MONITORING("Social Media Monitoring", "Basic_UpSell_SMM"),
    LOCKED_FOLDER("Locked Folder", "Basic_UpSell_locked_folder"),
    DARK_WEB_MONITORING("Dark Web Monitoring", "Basic_UpSell_DWM"),
    DBLR("Data Broker List Removal", "Basic_UpSell_DBLR"),
    PROTECT_MORE_DEVICES("Basic_UpSell_Protect_More_Devices", "Basic_UpSell_Protect_More_Devices");

    companion object {
        /**
         * The argument is trimmed and compared ignoring case, so " secure vpn " finds SECURE_VPN.
         * Unmatched or blank input returns null.
         */
        fun fromServiceName(serviceName: String): UpsellActionConstants? {
            return entries.find {
                it.serviceName.equals(serviceName.trim(), ignoreCase = true)
            }
        }
    }
}
