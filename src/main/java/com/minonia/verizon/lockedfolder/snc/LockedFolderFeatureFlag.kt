/*
 * Sets the locked folder's default feature flags on top of the CloudAppFeatureFlag defaults, using
 * one injected instance for the app. The parent's defaults run first and this class then writes
 * its keys, so its values replace any the parent set for the same keys. One flag is not fixed: it
 * is worked out while defaults are set, by testing whether reading the mdn without READ_SMS throws
 * a SecurityException.
 */
package com.minonia.verizon.lockedfolder.snc

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import com.torsavio.android.systeminfo.AndroidSystemInfo
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.datalayer.snc.CloudAppFeatureFlag
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LockedFolderFeatureFlag @Inject constructor(debugProperties: DebugProperties,
                                                  private val context: Context,
                                                  private val androidSystemInfo: AndroidSystemInfo,
                                                  private val log: Log) : CloudAppFeatureFlag(debugProperties) {

    companion object {
        private const val LOG_TAG = "LockedFolderFeatureFlag"
        const val OTT_REGISTRATION_ENABLE = "ottRegistrationEnable"
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
    internal fun isReadPhoneNumbersPermissionRequired(): Boolean {
        // API 29 and lower always give false; only API 30 and above go on to the READ_SMS check
        // and the probe.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) return false

        // Without READ_SMS, try to read the mdn; only a SecurityException makes the permission required.
        if (context.checkSelfPermission(Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            try {
                androidSystemInfo.readMDNFromAndroid()
            } catch (e: SecurityException) {
                log.e(LOG_TAG, "Security exception reading mdn: ", e)
                return true
            } catch (e: Exception) {
                // Other failures are logged and ignored, so the result stays false and setting the
                // defaults goes on.
                log.e(LOG_TAG, "Exception reading mdn: ", e)
            }
        }
        return false
    }

    override fun setDefaultFeatureFlags() {
        super.setDefaultFeatureFlags()
        featureFlagHashtable["sslPinningEnabled"] = true
        featureFlagHashtable["ottCloudForLifeEnabled"] = true
        featureFlagHashtable["oAuthEnabled"] = true
        featureFlagHashtable["oAuthEnabledForOTTRegistration"] = true
        featureFlagHashtable["privateFolderInSecureRepo"] = true
        featureFlagHashtable["batchFileCreateEnabled"] = true
        featureFlagHashtable["DocumentScan"] = true
        // Worked out once each time defaults are set, so a later change in permissions shows up
        // only when this method runs again.
        featureFlagHashtable["readPhoneNumbersPermissionRequired"] = isReadPhoneNumbersPermissionRequired()
        featureFlagHashtable["PrivateRepoMigrationEnabled"] = false
        featureFlagHashtable[OTT_REGISTRATION_ENABLE] = false
    }
}
