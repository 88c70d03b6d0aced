/*
 * Holds helpers for the scan screens that resolve an app's drawable and format a file path as a
 * name or as a last-modified time. Other helpers report whether accessibility and device admin are
 * active. The methods are instance members, not companion ones, so callers need a Utils instance.
 * No method keeps state between calls.
 */
package com.zenrivio.onboarding.scan.ui.utils

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build

import com.zenrivio.android.debug.McLog
import com.zenrivio.monitor.MMSAccessibilityManager
import com.zenrivio.utils.AppIconHelper

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class Utils {

    companion object

    /**
     * Falls back to the logo only when no icon was found. Any exception returns null instead of
     * propagating.
     */
    fun getAppIcon(context: Context?, pkgName: String?): Drawable? {
        var d: Drawable? = null
        try {
            d = AppIconHelper.getAppIcon(context, pkgName)

            if (d == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                d = AppIconHelper.getAppLogo(context, pkgName)
            }
        } catch (ignored: Exception) {
        }

        return d
    }

    /**
     * A missing file reports lastModified as 0, so it shows the epoch time.
     */
    fun getFileLastUpdatedTime(filePath: String): String {
        val file = File(filePath)
        val lastUpdatedTime = getThreatReportingTime(file.lastModified())
        McLog.d("Utils", "FileScanLastUpdatedTime :$lastUpdatedTime")
        return lastUpdatedTime
    }

    /**
     * Keeps the text after the last slash, so "/sdcard/a/b.apk" gives "b.apk". A path without a
     * slash is returned unchanged.
     */
    fun getFileName(filePath: String): String {
        var filePath1 = filePath
        try {
            if (filePath.contains("/")) {
                val temp = filePath.split('/')
                filePath1 = temp[temp.size - 1]
            }
        } catch (ignored: Exception) {
        }
        return filePath1
    }

    fun getThreatReportingTime(date: Long): String {
        // A new formatter is built on each call and uses the default locale and time zone.
        val sdf = SimpleDateFormat("E, dd MMM yyyy HH:mm")
        return sdf.format(Date(date))
    }

    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val accessibilityManager = MMSAccessibilityManager.getInstance(context)
        return accessibilityManager.isAccessibilityEnabled
    }

    fun isDeviceAdminEnabled(context: Context): Boolean {
        val mDevicePolicy = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
        val cName = ComponentName(context, "com.zenrivio.safe_family.receivers.DeviceAppAdminReceiver")
        // Returns true only when the policy service exists and this receiver is an active admin.
        return mDevicePolicy != null && mDevicePolicy.isAdminActive(cName)
    }
}
