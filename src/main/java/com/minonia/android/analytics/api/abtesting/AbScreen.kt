package com.minonia.android.analytics.api.abtesting

/**
 * Enum class with A/B Testing screens names
 *
 */
enum class AbScreen(val screen: String) {
    /** Photos and Videos Promo Screen*/
    PHOTOS_VIDEOS_PROMO("photos_videos_promo_screen"),

    /** Settings Screen*/
    SETTINGS("settings_screen"),

    /** Hamburger Menu*/
    HAMBURGER_MENU("hamburger_menu"),

    /** Manage storage screen*/
    MANAGE_STORAGE("manage_storage_screen")
}
