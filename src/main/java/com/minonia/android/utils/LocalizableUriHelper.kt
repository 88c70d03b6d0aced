/*
 * Declares read-only strings for the upgrade, privacy, terms, chat and notice addresses.
 */
package com.minonia.android.utils

interface LocalizableUriHelper {
    val upgradeAddress: String

    val privacyPolicyURL: String

    val tAndCAddr: String

    val chatWithUsUrl: String

    val healthPrivacyNoticeUrl: String

    val californiaPrivacyNoticeUrl: String
}
