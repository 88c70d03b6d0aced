/*
 * Holds the string constants shared by the private folder SDK: stored preference keys, flag names
 * and one directory path segment. Each is a compile-time const, so Kotlin inlines its value at
 * every use site.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.util

object PrivateFolderConstants {

    /**
     * Each PREF_KEY_ value is its constant's name in lower case, so two keys must never share a
     * string or they would read and write one stored entry.
     */
    const val PREF_KEY_OTT_ALREADY_REGISTERED: String = "pref_key_ott_already_registered"
    const val PREF_KEY_OTT_REGISTERED_UPON_REQUEST: String = "pref_key_ott_registered_upon_request"
    const val PREF_KEY_IS_USER_REGISTERED_WITH_EMAIL_IN_ID3: String =
        "pref_key_is_user_registered_with_email_in_id3"
    const val PREF_KEY_PRIVATE_FOLDER_ENTRY: String = "pref_key_private_folder_entry"
    const val PREF_KEY_PRIVATE_FOLDER_SETUP_COMPLETED: String =
        "pref_key_private_folder_setup_completed"

    /**
     * These flag names have no PREF_KEY_ prefix; changing any value breaks every reader still
     * looking up the old string.
     */
    const val SHOW_BIOMETRICS_DIALOG: String = "show_biometrics_dialog"
    const val ENABLE_BIOMETRICS: String = "enable_biometrics"
    const val USE_BIOMETRICS: String = "use_biometrics"
    const val IS_FROM_MOVE_BACK: String = "is_from_move_back"
    const val IS_FROM_DELETE: String = "is_from_delete"
    const val IS_FOR_CLOUD_REGISTRATION: String = "is_for_cloud_registration"
    const val EMAIL_VERIFIED: String = "email_verified"
    const val IS_MAKE_PRIVATE: String = "is_make_private"

    const val TYPE_OF_ITEM_FOR_ANALYTICS_TAG = "type_of_item_for_analytics_tag"
    /**
     * Unlike the keys above, this is a path segment with a leading slash.
     */
    const val MLKIT_DOCSCAN_DIR: String = "/mlkit_docscan_ui_client"
}
