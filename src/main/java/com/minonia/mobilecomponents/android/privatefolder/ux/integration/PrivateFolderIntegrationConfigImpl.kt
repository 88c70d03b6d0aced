package com.minonia.mobilecomponents.android.privatefolder.ux.integration

import android.content.res.Resources
import javax.inject.Inject

/**
 * Allows product flavors to override below default behaviors
 */
class PrivateFolderIntegrationConfigImpl @Inject constructor(
    private val resources: Resources
) : PrivateFolderIntegrationConfig {

    /**
     * Is Ott enabled
     */
    override fun isOttEnabled(): Boolean =
        resources.getBoolean(com.minonia.mobilecomponents.android.privatefolder.ux.R.bool.private_folder_ott_enable_enabled)

    /**
     * If settings button should be showed
     */
    override fun areSettingsEnabled(): Boolean =
        resources.getBoolean(com.minonia.mobilecomponents.android.privatefolder.ux.R.bool.private_folder_settings_enabled)

    /**
     * If import from library should be enabled on the platform
     */
    override fun isImportFromLibraryEnabled(): Boolean =
        resources.getBoolean(com.minonia.mobilecomponents.android.privatefolder.ux.R.bool.private_folder_import_from_library_enabled)

    /**
     * Should move to library banner explanation be shown to user
     */
    override fun isMoveToLibraryBannerEnabled(): Boolean =
        resources.getBoolean(com.minonia.mobilecomponents.android.privatefolder.ux.R.bool.private_folder_move_to_library_banner_enabled)

    /**
     * If should show toast about submitting a download start
     */
    override fun isDownloadStartShowToastEnabled(): Boolean =
        resources.getBoolean(com.minonia.mobilecomponents.android.privatefolder.ux.R.bool.private_folder_download_start_toast)
}
