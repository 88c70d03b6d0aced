/*
 * Looks up this app's own package metadata through PackageManager and derives the version code,
 * version name, label and intent action strings from it. Each lookup uses the API 33 flags-object
 * overload when Build reports Tiramisu support, and the int-flag overload otherwise. The version
 * and name getters catch NameNotFoundException, log it, and return 0 or null instead of throwing.
 */
package com.minonia.android.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.zenrivio.utils.AutofillFactory
import com.minonia.mockable.android.os.Build
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PackageNameHelper
@Inject
constructor(private val log: Log, private val context: Context, private val build: Build) {

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(): PackageInfo {
        // Passes the running app's package name with the default flag of 0.
        return getPackageInfo(getPackageName())
    }

    @SuppressLint("NewApi")
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(packageName: String, flag: Int = 0): PackageInfo {
        val packageManager = context.packageManager
        // PackageInfoFlags.of takes a Long, so the Int flag is widened first.
        return if (build.isDeviceCompatibleWithAndroidTiramisu()) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flag.toLong()))
        } else {
            packageManager.getPackageInfo(packageName, flag)
        }
    }

    @SuppressLint("NewApi")
    fun getAppVersion(): Long {
        try {
            val pi = getPackageInfo()
            // longVersionCode exists from Android P. Older devices widen the Int versionCode, so
            // both paths return a Long.
            return if (build.isDeviceCompatibleWithAndroidP()) {
                pi.longVersionCode
            } else {
                pi.versionCode.toLong()
            }
        } catch (nfe: PackageManager.NameNotFoundException) {
            log.e(LOG_TAG, "ERROR in getAppVersion()", nfe)
        }
        // Reached only after a failed lookup, so callers get 0 rather than an exception.
        return 0
    }

    val appVersionName: String?
        get() {
            try {
                val pi = getPackageInfo()
                // versionName can itself be null, so a null result does not always mean the lookup
                // failed.
                return pi.versionName
            } catch (nfe: PackageManager.NameNotFoundException) {
                log.e(LOG_TAG, "ERROR in getAppVersionName()", nfe)
            }
            return null
        }

    @SuppressLint("NewApi")
    fun getApplicationName(): String? {
        try {
            val packageManager = context.packageManager
            val applicationInfo = if (build.isDeviceCompatibleWithAndroidTiramisu()) {
                packageManager.getApplicationInfo(
                    getPackageName(),
                    AutofillFactory.defaultApplicationInfoFlags()
                )
            } else {
                packageManager.getApplicationInfo(getPackageName(), 0)
            }
            return packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (nfe: PackageManager.NameNotFoundException) {
            log.e(LOG_TAG, "ERROR in getApplicationName()", nfe)
        }
        return null
    }

    fun getIntentAction(actionSuffix: String): String {
        // This is plain concatenation with no separator, so the suffix must carry any dot it
        // needs.
        return getPackageName() + actionSuffix
    }

    fun getPackageName(): String {
        return context.packageName
    }

    companion object {
        private const val LOG_TAG = "PackageNameHelper"
    }
}
