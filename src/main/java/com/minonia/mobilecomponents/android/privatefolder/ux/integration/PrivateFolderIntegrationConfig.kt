package com.minonia.mobilecomponents.android.privatefolder.ux.integration

/**
 * Allows product flavors to override below default behaviors
 */
interface PrivateFolderIntegrationConfig {
    /**
     * Is Ott enabled
     */
    fun isOttEnabled(): Boolean

    /**
     * If settings button should be showed
     */
    fun areSettingsEnabled(): Boolean

    /**
     * If import from library should be enabled on the platform
     */
    fun isImportFromLibraryEnabled(): Boolean

    /**
     * Should an overlay banner to explain move to library functionality be shown to user
     */
    fun isMoveToLibraryBannerEnabled(): Boolean

    /**
     * If should show toast indicating download start
     */
    fun isDownloadStartShowToastEnabled(): Boolean
}
