/*
 * Holds shared key strings, the lowercase platform identifiers and external store and help links
 * for the parental control feature. All of them are compile-time constants with no behavior.
 */
package com.zenrivio.parental.utils

object ParentalControlConstants {
    const val IS_FROM_ANDROID = "IS_FROM_ANDROID"
    const val IS_FROM_RESEND_LINK = "IS_FROM_RESEND_LINK"
    const val CHILD_DOWNLOAD_LINK_ANDROID = "https://play.google.com/store/apps/details?id=com.zenrivio.mmschild"
    const val CHILD_DOWNLOAD_LINK_IOS = "https://apps.apple.com/us/app/parental-controls-companion/id1622582641"
    const val ADD_APPLE_ID_LINK = "https://support.apple.com/en-us/HT201084"
    const val CREATE_APPLE_ID_LINK = "https://support.apple.com/en-us/HT204316"

    const val ANDROID = "android"
    const val IOS = "ios"
}
