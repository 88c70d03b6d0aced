package com.telteno.ucf.chrome.model

/**
 * Screens that can be shown in the Chrome browser.
 */
enum class ChromeScreen {
    /**
     * UNKNOWN covers any screen not matched by the other values.
     */
    MAIN_VIEW, MAIN_VIEW_WITH_MENU, BOOKMARKS, HISTORY, DOWNLOADS, SETTINGS, TABS, UNKNOWN
}
