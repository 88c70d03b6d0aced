/*
 * Exposes an IVZWMMSOOBERegistration binder that records a setup-wizard registration choice in the
 * private "OOBE_Prefs" preferences. onCreate opens the preferences. onBind hands out the binder
 * only when the package for Binder.getCallingUid() is on a three-name allow-list and is installed
 * as a system app. initiateRegistration sets REGISTERED to true and stores a cleaned MSISDN when
 * it validates, while skipRegistration sets it to false. Errors are logged through Timber and
 * swallowed.
 */
package com.ixrolin.android.verizon.vms.services

import android.app.Service
import com.zenrivio.verizonoobe.aidl.IVZWMMSOOBERegistration
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.Binder
import android.os.Bundle
import android.os.IBinder

import timber.log.Timber

class VerizonOOBEService : Service() {
    companion object {
        private const val TAG = "VerizonOOBEService"
        private const val SHARED_PREFS_NAME = "OOBE_Prefs"
        private const val REGISTERED_KEY = "REGISTERED"
        private const val MSISDN_KEY = "MSISDN"
        private const val SAMSUNG_PACKAGE = "com.sec.android.app.setupwizard"
        private const val MOTO_PACKAGE = "com.motorola.setupwizard.devicesetup"
        private const val TCL_PACKAGE = "com.ts.setupwizard.overlay"
    }

    /**
     * Null until onCreate runs; the binder methods dereference it with !! and depend on onCreate
     * having run first.
     */
    private var sharedPreferences: SharedPreferences? = null

    /**
     * Takes the first package sharing the UID, and returns null when there is none or the lookup
     * throws.
     */
    private fun getCallingPackage(): String? {
        return try {
            val callingUid = Binder.getCallingUid()
            packageManager.getPackagesForUid(callingUid)?.firstOrNull()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e.message.toString())
            null
        }
    }

    /**
     * Both checks must pass, so a listed package that is not installed as a system app is refused.
     */
    private fun isAuthorizedPackage(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        val allowedPackages = setOf(SAMSUNG_PACKAGE, MOTO_PACKAGE, TCL_PACKAGE)
        return allowedPackages.contains(packageName) && isSystemPackage(packageName)
    }

    private fun isSystemPackage(packageName: String): Boolean {
        return try {
            // getPackageInfo throws for a package that is not installed, and the catch turns that
            // into false.
            val appInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo
            appInfo != null && (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        } catch (e: Exception) {
            Timber.tag(TAG).e(e.message.toString())
            false
        }
    }

    private fun sanitizeAndValidateMSISDN(msisdn: String?): String? {
        return try {
            if (msisdn.isNullOrBlank()) {
                Timber.tag(TAG).w("Invalid Input")
                return null
            }
            // Strips spaces, hyphens, parentheses and dots before matching. For example, "+1 (555)
            // 123-4567" becomes "+15551234567", whose 11 digits pass the 7–15 check, while "12-34"
            // becomes "1234" and yields null.
            val sanitized = msisdn.replace("[\\s\\-().]+".toRegex(), "")
            if (sanitized.matches("^\\+?\\d{7,15}$".toRegex())) sanitized else null.also {
                Timber.tag(TAG).w("Invalid Input")
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e.message.toString())
            null
        }
    }

    private val binder = object : IVZWMMSOOBERegistration.Stub() {
        override fun initiateRegistration(parameters: Bundle) {
            Timber.tag(TAG).i("initiate")
            try {
                // REGISTERED is written before the MSISDN check, so a missing or invalid MSISDN
                // still marks registration true and leaves any earlier stored MSISDN in place.
                sharedPreferences!!.edit().apply {
                    putBoolean(REGISTERED_KEY, true)
                    apply()
                }

                sanitizeAndValidateMSISDN(parameters.getString(MSISDN_KEY))?.let { msisdn ->
                    sharedPreferences!!.edit().apply {
                        putString(MSISDN_KEY, msisdn)
                        apply()
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e.message.toString())
            }
        }

        override fun skipRegistration(parameters: Bundle) {
            Timber.tag(TAG).i("skip")
            try {
                // Only the flag changes here; a previously stored MSISDN is kept.
                sharedPreferences!!.edit().apply {
                    putBoolean(REGISTERED_KEY, false)
                    apply()
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e.message.toString())
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        val callingPackage = getCallingPackage()
        return if (isAuthorizedPackage(callingPackage)) {
            binder
        } else {
            Timber.tag(TAG).e("Unauthorized")
            null
        }
    }

    override fun onCreate() {
        super.onCreate()
        // MODE_PRIVATE limits the preferences file to this app's UID.
        sharedPreferences = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
    }
}
