package com.bridato.syncdrive.android.model.util

import com.minonia.android.util.PackageNameHelper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class implements the management of app version name and versionCode saving in Preferences.
 */
@Singleton
class AppVersionManager @Inject constructor(
    private val preferenceManager: PreferenceManager,
    private val packageNameHelper: PackageNameHelper
) {

    /**
     * Saves the version name and version code of the current app in Preferences.
     */
    fun checkVersionChanges() {
        val appVersion = packageNameHelper.getAppVersion()
        val appVersionName = packageNameHelper.appVersionName
        // Both values are written on every call, so a later comparison only sees the version from
        // the previous launch if it reads them before this runs.
        preferenceManager.savePreviousAppVersionName(appVersionName)
        preferenceManager.saveClientConfigAppVersion(appVersion)
    }
}
