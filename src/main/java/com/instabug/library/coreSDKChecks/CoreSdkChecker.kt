/*
 * Runs the token, build and version checks in that order on each performChecks call, with all
 * three checkers sharing one SettingsManager.
 */
package com.instabug.library.coreSDKChecks

import com.instabug.library.settings.SettingsManager

class CoreSdkChecker(private val settingsManager: SettingsManager? = SettingsManager.getInstance()) {

    /**
     * Each checker is built lazily on first use and then reused; a null settingsManager is passed
     * through, and the token and version checks then do nothing.
     */
    private val appTokenChecker: AppTokenChecker by lazy { AppTokenChecker(settingsManager) }
    private val sdkBuildChecker: SdkBuildChecker by lazy { SdkBuildChecker(settingsManager) }
    private val sdkVersionChecker: SdkVersionChecker by lazy { SdkVersionChecker(settingsManager) }

    fun performChecks(sdkBuild: Int, sdkVersion: String) {
        appTokenChecker.checkAppToken() // checks for changed token
        sdkBuildChecker.checkSdkBuild(sdkBuild)
        sdkVersionChecker.checkVersion(sdkVersion) // checks for version changes
    }
}
