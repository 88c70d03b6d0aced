/*
 * Groups device helpers in an injectable class: internet and cellular checks through
 * ConnectivityManager, clearing a directory tree, reading the app version from the package
 * manager, opening a browser, and reading the line number and operator name from TelephonyManager.
 * The methods keep no instance state. The connectivity and telephony helpers return false or an
 * empty string rather than throwing when the context, service or value is missing. The companion
 * holds version-code constants and a right-to-left text check.
 */
package com.android.mcafee.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.widget.Toast

import com.android.mcafee.framework.R
import com.zenrivio.android.debug.McLog

import java.io.File

import javax.inject.Inject

private const val TAG = "CommonPhoneUtils"

class CommonPhoneUtils @Inject constructor(){

    /**
     * Returns true if any network, not only the active one, advertises internet capability; a
     * Wi-Fi without internet plus a mobile network with it gives true.
     */
    fun isConnectedToInternet(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val networkManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val allNetworks = networkManager.allNetworks
        var connected = false
        if (allNetworks.isNotEmpty()) {
            for (i in allNetworks) {
                // A SecurityException on one network is logged and the loop goes on to the rest.
                try {
                    val networkCapability =
                        networkManager.getNetworkCapabilities(i)
                    if (networkCapability != null && networkCapability.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_INTERNET
                        )
                    ) {
                        connected = true
                    }
                } catch (e: SecurityException) {
                    McLog.e(TAG, "Got security exception:$e")
                }
            }
        }
        return connected
    }

    /**
     * deletes the directory recursively using the parent directory path
     *
     * @param dir The parent directory path which is to be deleted
     */
    fun deleteDirectoryRecursively(dir: File?) {

        if (dir == null) return

        // listFiles returns null for a non-directory or on an I/O error, and the method then does
        // nothing.
        val files = dir.listFiles() ?: return

        for (tempFile in files) {
            if (tempFile != null) {

                McLog.d(TAG, "file_Name:- ${tempFile.name}")

                // A subdirectory is emptied first because File.delete fails on a non-empty
                // directory, so a subdirectory still holding an Analytics file stays.
                if (tempFile.isDirectory) {
                    deleteDirectoryRecursively(tempFile)
                    tempFile.delete()
                } else if (!tempFile.name.startsWith("Analytics"))
                    tempFile.delete()
            }
        }
    }

    fun getAppVersionName(context: Context, versionGroup: VersionGroup): String {
        var versionName = ""
        try {
            val pm = context.packageManager ?: null
            val pkgInfo = pm?.getPackageInfo(context.packageName, 0) ?: null
            if (pkgInfo != null) {
                val versionSplit = pkgInfo.versionName.toString()
                    .split(".")
                versionName = when (versionGroup) {
                    VersionGroup.MAJOR -> versionSplit[0]
                    VersionGroup.MINOR -> versionSplit[0] + "." + versionSplit[1]
                    VersionGroup.PATCH -> versionSplit[0] + "." + versionSplit[1] + "." + versionSplit[2]
                    VersionGroup.HOTFIX -> versionSplit[0] + "." + versionSplit[1] + "." + versionSplit[2] + "." + versionSplit[3]
                }
                return versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            McLog.w(TAG, "App versionName fetch failed", e)
        }
        // Reached only when package info was null or the lookup failed, so the empty name is
        // logged.
        McLog.d(TAG, "versionName = $versionName")
        return versionName
    }

    enum class VersionGroup {
        MAJOR,
        MINOR,
        PATCH,
        HOTFIX
    }

    /**
     * Uses the int versionCode before Android P and longVersionCode from P on; if the package is
     * not found, the result stays 0.
     */
    fun getAppVersionCode(context: Context): Long {
        var appVersionCode: Long = 0
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersionCode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            } else {
                packageInfo.longVersionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        McLog.d(TAG, "versionCode = $appVersionCode")
        return appVersionCode
    }

    /**
     * True only when the active network has cellular transport and no Wi-Fi transport; a null
     * context or missing capabilities give false.
     */
    fun isDeviceConnectedOverCellularNetwork(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        connectivityManager.getNetworkCapabilities(activeNetwork)?.apply {
            if (!hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true
            }
        }
        return false
    }

    /**
     * The new-task flag lets a non-activity context start the browser; if no app resolves
     * ACTION_VIEW, a short toast is shown instead.
     */
    fun openBrowser(context: Context, url: String){
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }else{
            Toast.makeText(context, context.resources.getString(R.string.no_browsers_found),
                Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Keeps line1Number only if it is non-empty and all digits, so a number with a leading + comes
     * back empty, and any exception also yields an empty string.
     */
    @SuppressLint("MissingPermission")
    fun getPhoneNumber(context: Context):String{
        return try {
            val telephoneManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val phoneNumber = telephoneManager.line1Number
            if (phoneNumber != null && phoneNumber.isNotEmpty() && TextUtils.isDigitsOnly(phoneNumber)) {
                phoneNumber
            } else {
                ""
            }
        } catch (ex:Exception) {
            ""
        }
    }

    /**
     * Returns the operator name with its first letter upper-cased, or an empty string when it is
     * null or empty or the lookup throws.
     */
    fun getNetworkProvider(context: Context):String{
        return try {
            val telephoneManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val provider= telephoneManager.networkOperatorName
            if (provider!=null && provider.isNotEmpty()) {
                provider.capitalize()
            } else {
                ""
            }
        } catch (ex:Exception) {
            ""
        }
    }


    /**
     * The codes pad major, minor and patch digits with zeros, so 6.4.1 is 64100000 and 6.10 is
     * 610000000.
     */
    companion object {
        const val VERSION_6_4= 64000000
        const val VERSION_6_4_1= 64100000
        const val VERSION_6_5= 65000000
        const val VERSION_6_6= 66000000
        const val VERSION_6_7= 67000000
        const val VERSION_6_8= 68000000
        const val VERSION_6_9= 69000000
        const val VERSION_6_10= 610000000
        const val VERSION_6_11= 611000000

        /**
         * Looks only at the first non-space character, so text that starts with a Latin letter
         * gives false even if the rest is right-to-left.
         */
        fun isRTL(string: String): Boolean {
            return Character.getDirectionality(string.trim()[0]) == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || Character.getDirectionality(string.trim()[0]) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
        }
    }

}
