/*
 * Reads the package manager to list installed app package names, with optional filtering by system
 * flags, and builds a detail record for a single package. getApps queries the installed
 * applications on each call and applies at most one filter. getTotalAppCount is simply the size of
 * that list. The companion getAppDetails uses no instance state. It combines install and update
 * times and the version from the package info with the label, icon and flag-derived value from the
 * application info, and returns them as nested PackageInfo and AppInfo records.
 */
package com.zenrivio.vsm.ui.scan

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import java.util.LinkedList

class AppScanDetails(
    private val mContext: Context,
    private val mDownloadedAppsOnly: Boolean = false,
    private val mSystemAppsOnly: Boolean = false
){
    private fun addPackageName(list: MutableList<String>, applicationInfo: ApplicationInfo) {
        list.add(applicationInfo.packageName)
    }

    /**
     * Returns the package names of the installed apps, filtered by the downloaded-only or system-only flags.
     */
    internal fun getApps() : MutableList<String>{
        // Package names are appended in the order the package manager returns them, and any
        // duplicates it returns are kept.
        val apps: MutableList<String> = LinkedList()
        val packageManager = mContext.packageManager
        var installedApplications: List<ApplicationInfo>? = null
        // If the query throws, installedApplications stays null and the method returns an empty
        // list.
        try {
            installedApplications = packageManager.getInstalledApplications(0)
        } catch (e: Exception) {
        }
        installedApplications?.let {
            for (applicationInfo in it) {
                val flags = applicationInfo.flags
                // The downloaded-only check comes first, so when both flags are true the
                // system-only branch never runs.
                if (mDownloadedAppsOnly) {
                    // A system app that was never updated is skipped here. Non-system apps and
                    // updated system apps are kept, so flags of FLAG_SYSTEM alone skip the app,
                    // while FLAG_SYSTEM together with FLAG_UPDATED_SYSTEM_APP adds it.
                    if ((flags and ApplicationInfo.FLAG_SYSTEM) != 0 && (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0){
                        continue
                    }
                    else {
                        addPackageName(apps, applicationInfo)
                    }
                } else if (mSystemAppsOnly) {
                    if ((flags and ApplicationInfo.FLAG_SYSTEM) != 0 && (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0){
                        continue
                    }
                    else {
                        addPackageName(apps, applicationInfo)
                    }
                } else {
                    addPackageName(apps, applicationInfo)
                }
            }
        }
        return apps
    }

    /**
     * Each call repeats the full installed-apps query and filtering, and nothing is cached.
     */
    fun getTotalAppCount() : Int{
        return getApps().size
    }

    data class AppInfo (val isSystemApp: Boolean,
                        val applicationLabel: String,
                        val appIcon: Drawable)

    data class PackageInfo(val packageName: String,
                           val firstInstallTime: Long,
                           val lastUpdateTime: Long,
                           val versionName: String,
                           val appInfo: AppInfo)

    companion object{
        /**
         * getPackageInfo and getApplicationInfo throw NameNotFoundException for a package that is
         * not installed, and this method does not catch it.
         */
        fun getAppDetails(context: Context, packageName: String): PackageInfo {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            val flags = applicationInfo.flags
            val appInfo = AppInfo((flags and ApplicationInfo.FLAG_SYSTEM) == 0 || (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0,
                    packageManager.getApplicationLabel(applicationInfo).toString(),
                    packageManager.getApplicationIcon(applicationInfo))
            return PackageInfo(packageName,
                    packageInfo.firstInstallTime, packageInfo.lastUpdateTime,
                    packageInfo.versionName ,
                    appInfo)
        }
    }


}
