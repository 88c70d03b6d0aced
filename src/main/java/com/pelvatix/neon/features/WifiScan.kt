/*
 * Exposes the Wi-Fi scan feature on top of the inherited unifiedDigitalSecureImpl. Risk level and
 * last scan date both come from the most recent scan data, and location permissions are checked
 * through PermissionHelperUtil. Activity is judged only by location permission.
 * isFeatureFunctional waits, within a 15-second limit, first for SDK initialization and then for
 * Wi-Fi initialization.
 */
package com.pelvatix.neon.features

import android.content.Context

import com.pelvatix.fintech.atomic.utils.PermissionHelperUtil
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.observer.NeonWifiRiskLevel
import com.pelvatix.neon.observer.convertToNeonWifiRiskLevel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.GenericState

import java.util.Date

import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeout

import timber.log.Timber

data class WifiScan(override var featureId: FeatureId = FeatureId.wifiScanId) :
    ProtectFeature() {

    fun getRiskLevel(): NeonWifiRiskLevel {
        // With no recent scan or no risk level, the result is Safe rather than null.
        return unifiedDigitalSecureImpl.getRecentWifiScanData()?.riskLevel?.convertToNeonWifiRiskLevel() ?: NeonWifiRiskLevel.Safe
    }

    fun isAutoScanEnabled(): Boolean {
        // The comparison with true turns a null result into false.
        return unifiedDigitalSecureImpl.isWifiRTSEnabled() == true
    }


    fun getLastScanDate(): Date? {
        // The scan time becomes a Date as epoch milliseconds, or null when no scan is recorded.
        return unifiedDigitalSecureImpl.getRecentWifiScanData()?.time?.let { timestamp -> Date(timestamp) }
    }

    fun hasLocationPermission(context : Context): Boolean {
        val permManager = PermissionHelperUtil.getInstance(context)
        val locationPermission =
            permManager.buildPermissionsArray(arrayOf("location"))
        return permManager.isPermissionEnabled(locationPermission, context)
    }

    fun hasBackgroundLocationPermission(context : Context): Boolean {
        val permManager = PermissionHelperUtil.getInstance(context)
        val backgroundPermissions =
            permManager.buildPermissionsArray(
                arrayOf(
                    "background_location"
                )
            )
        return permManager.isPermissionEnabled(backgroundPermissions, context)
    }

    /**
     * Reports the feature as active when location permission is granted.
     */
    override suspend fun isActive(context : Context): Boolean = hasLocationPermission(context)


    override suspend fun isFeatureFunctional(context: Context): Boolean {
        // Starts true and is cleared only by an early-exit branch or a caught exception.
        var isSuccess = true
        try {
            // After 15000 ms withTimeout throws TimeoutCancellationException, which the catch
            // below turns into a false result.
            withTimeout(15000L) {
                // This runs only for a NeonMainActivity with a non-null helper. Being offline
                // before SDK initialization succeeds fails at once instead of waiting.
                if (context is NeonMainActivity) {
                    context.networkConnectionStatusHelper?.let { helper ->
                        if (!helper.isNetworkAvailable() &&
                            unifiedDigitalSecureImpl.getInitializeStateFlow().value !is GenericState.Success<*>
                        ) {
                            isSuccess = false
                            return@withTimeout
                        }
                    }
                }

                // Suspends until the initialization flow holds a non-null state, because takeWhile
                // ends collection at the first non-null value.
                unifiedDigitalSecureImpl.getInitializeStateFlow()
                    .takeWhile { it == null }
                    .collect { }

                // Only Error fails here; Success or null moves on to wait for Wi-Fi
                // initialization.
                when (unifiedDigitalSecureImpl.getInitializeStateFlow().value) {
                    is GenericState.Error<*> -> {
                        isSuccess = false
                        return@withTimeout
                    }

                    is GenericState.Success<*> -> {}

                    null -> {

                    }
                }
                // Suspends until the Wi-Fi init flow emits true.
                unifiedDigitalSecureImpl.getWifiInitStateFlow()
                    .takeWhile { !it }
                    .collect { }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            Timber.tag(TAG).d("wifi not initialized after timeout")
            isSuccess = false
            error(LoggerCode.WIFI_SCAN_FEATURE_FAILURE.toString(), "SDK timeout")
        }

        return isSuccess
    }

}
