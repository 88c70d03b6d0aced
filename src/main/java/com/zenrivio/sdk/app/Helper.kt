package com.zenrivio.sdk.app

import android.content.Context
import android.content.pm.PackageManager

internal object Helper {

    const val INSTALLED_PACKAGE_NAME = "com.quavevex.suite"

    const val TAG = "AppHelper"

    /**
     * Checks whether the package INSTALLED_PACKAGE_NAME is installed in device
     *
     * @param context - Application or activity context
     * @return boolean - true/false. True if app is installed else false
     */
    private fun isPackageInstalled(context: Context): Boolean {
        // Flag 0 asks for basic package info only; a missing package throws instead of returning
        // null.
        val pm: PackageManager = context.packageManager
        return try {
            pm.getPackageInfo(INSTALLED_PACKAGE_NAME, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Checks whether the security app is installed in device
     *
     * @param context - Application or activity context
     * @return boolean - true/false. True if app is installed else false
     */
    fun isMcAfeeAppInstalled(context: Context): Boolean {
        // Only the single package named by INSTALLED_PACKAGE_NAME is checked.
        return (isPackageInstalled(context))
    }
}
