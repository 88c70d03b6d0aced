/*
 * Exposes scan and user-profile services, a PDCError failure callback, and a mutable map of extra
 * fields.
 */
package com.zenrivio.sdk.pdc

interface PDCManager {

    fun getScanService(): PDCScanService

    fun getUserProfileService(): PDCUserProfileService

    interface PDCListener {

        fun onFailed(error: PDCError)

    }

    data class PDCOtherParams(
        val otherFields: MutableMap<String, Any> = mutableMapOf()
    ) {

        fun addScreenName(screenName: String) {
            otherFields["screen_name"] = screenName
        }

        fun getScreenName(default: String = "loader_pdc"): String {
            // Falls back to the default when the key is absent or holds a non-String value.
            return otherFields["screen_name"] as? String ?: default
        }

        companion object {
        }
    }

}
