package com.zenrivio.verizon.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Utility object responsible for handling common tasks related to applications on the user's phone,
 * such as checking for installed package details.
 */
object VZCommonPhoneUtils {

    /**
     * Retrieves the version code of the specified package.
     *
     * @param context Context of the application.
     * @param pkgName Package name to retrieve version code from.
     * @return Long value of the package's version code.
     */
    private fun getPackageVersionCode(context: Context, pkgName: String): Long {
        val packageInfo: PackageInfo = getPackageInfo(context, pkgName)
        // PackageInfo.versionCode is deprecated from API 28 on, and longVersionCode exists only
        // there, so the branch picks whichever the running platform offers; both come back as
        // Long.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        } else {
            packageInfo.longVersionCode
        }
    }

    /**
     * Retrieves a list of installed applications on the device.
     *
     * @param context Context of the application.
     * @return List of ApplicationInfo objects for installed applications.
     */
    private fun getInstalledApplicationList(context: Context): List<ApplicationInfo> {
        val packageManager = context.packageManager
        // Android 13 adds the ApplicationInfoFlags overload; both branches pass no extra flags.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getInstalledApplications(
                PackageManager.ApplicationInfoFlags.of(0)
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstalledApplications(0)
        }
    }

    /**
     * Retrieves information about a specific package installed on the device.
     *
     * @param context Context of the application.
     * @param pkgName Package name to retrieve information about.
     * @return PackageInfo object containing information about the specified package.
     */
    private fun getPackageInfo(context: Context, pkgName: String): PackageInfo {
        val packageManager = context.packageManager
        // Android 13 adds the PackageInfoFlags overload and deprecates the int flags one; flags of
        // 0 ask for basic package info only.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // getPackageInfo throws PackageManager.NameNotFoundException when the package is
            // absent, and this method does not catch it.
            packageManager.getPackageInfo(
                pkgName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(pkgName, 0)
        }
    }

    /**
     * Checks whether a specific package is installed on the device.
     *
     * @param context Context of the application.
     * @param pkgName Package name to check for installation.
     * @return Boolean indicating whether the specified package is installed.
     */
    private fun isPackageInstalled(context: Context, pkgName: String): Boolean {
        val installedAppsList = getInstalledApplicationList(context)
        var isPackageInstalled = false
        if (installedAppsList.isNotEmpty()) {
            for (app in installedAppsList) {
                // Names are compared without regard to case, so a package differing only in letter
                // case counts as installed.
                if (app.packageName.equals(pkgName, ignoreCase = true)) {
                    isPackageInstalled = true
                    break
                }
            }
        }
        return isPackageInstalled
    }

    /**
     * Determines if the application is a non-system app.
     *
     * @param context Context of the application.
     * @return Boolean indicating whether the application is a non-system app.
     */
    private fun isNonSystemApp(context: Context): Boolean {
        // Each value is the masked bit, so it is non-zero exactly when that flag is set.
        val isSystemApp = context.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM
        val isUpdatedSystemApp = context.applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP
        // This is false only when the app is a system app that has also been updated; a plain
        // system app still counts as non-system here.
        return isSystemApp == 0 || isUpdatedSystemApp == 0
    }

    /**
     * Determines if the application has support for implicit broadcasts.
     *
     * @param context Context of the application.
     * @return Boolean indicating whether the application has support for implicit broadcasts.
     */
    fun hasImplicitBroadcastSupport(context: Context): Boolean {
        // The && order matters: getPackageInfo throws when the package is missing, so the install
        // check has to pass before the version is read. Version 103 or higher passes, 102 does
        // not.
        return (isNonSystemApp(context)) && (isPackageInstalled(context, "com.pelvatix.mips.services")) && (getPackageVersionCode(context, "com.pelvatix.mips.services") >= 103L)
    }
}
