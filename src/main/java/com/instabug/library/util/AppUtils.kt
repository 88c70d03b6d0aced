package com.instabug.library.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.content.Context
import android.content.Context.ACTIVITY_SERVICE
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi

internal object AppUtils {

    /**
     * Extracts the package name of the app that installed the calling app.
     *
     * @param context The application context used to get the installer's package name.
     * @return The package name of the app that installed the calling app, or `null` if it
     *         could not be determined.
     */
    @JvmStatic
    @SuppressLint("NewApi")
    fun getInstallerPackageName(context: Context?): String? {

        if (context == null || context.packageManager == null)
            return null

        val pm = context.packageManager
        // On API 30 and above the install source API is used; below it only the older
        // getInstallerPackageName call exists.
        return if (DeviceStateProvider.getOSVersion() >= 30) {
            getPostAndroidRInstallerPackage(pm, context)
        } else {
            getPreAndroidRInstallerPackage(pm, context)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getPostAndroidRInstallerPackage(pm: PackageManager, context: Context): String? {
        // If the newer lookup throws for any reason, the older API is tried instead, so this call
        // returns null or a name rather than throwing.
        return try {
            pm.getInstallSourceInfo(context.packageName).installingPackageName
        } catch (e: Throwable) {
            getPreAndroidRInstallerPackage(pm, context)
        }
    }

    private fun getPreAndroidRInstallerPackage(pm: PackageManager, context: Context): String? {
        // The package name is read from the application context, unlike the newer path which reads
        // it from the given context.
        val packageName = context.applicationContext.packageName
        return pm.getInstallerPackageName(packageName)
    }

    /**
     * Checks if the app is in foreground
     *
     * @param context The application context used to get access to foreground processes.
     * @return true only when the app is currently in foreground
     */
    @JvmStatic
    fun isAppForeground(context: Context?): Boolean {
        val activityManager = context?.getSystemService(ACTIVITY_SERVICE) as? ActivityManager
        val packageName = context?.packageName
        // A null context, a missing service or an empty process list all count as not being in the
        // foreground.
        val processes = activityManager?.runningAppProcesses?.takeIf { it.isNotEmpty() } ?: return false
        // Only a process whose name equals the package name and whose importance is foreground
        // counts, so other processes of the app are ignored.
        return processes.firstOrNull { processInfo ->
            processInfo.importance == IMPORTANCE_FOREGROUND && processInfo.processName == packageName
        } != null
    }
}
