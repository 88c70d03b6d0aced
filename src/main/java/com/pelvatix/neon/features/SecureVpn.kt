package com.pelvatix.neon.features

import android.content.Context
import android.net.VpnService
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.utils.PermissionHelperUtil
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.SecureVPNFunctions
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.GenericState
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * Data class representing features related to Secure VPN
 *
 * @property featureId Initialized with featureId representing secure vpn features
 */
data class SecureVpn(override var featureId: FeatureId = FeatureId.secureVpnId) : ProtectFeature() {
    /**
     * Checks if location permission is enabled for vpn
     *
     * @param context The context to get permission Helper Instance
     * @return True if location permission is enabled
     */
    fun hasLocationPermission(context: Context): Boolean {
        val permissionHelper = PermissionHelperUtil.getInstance(context)
        return permissionHelper.isPermissionEnabled(
            permissionHelper.buildPermissionsArray(arrayOf("location")),
            context
        )
    }

    /**
     * Checks if VPN permission is enabled
     *
     * @param context The context to check VPN permission
     * @return True if VPN permission is granted
     */
    fun hasVpnPermission(context: Context): Boolean {
        // prepare returns null only when this app already holds VPN consent. Otherwise it returns
        // an Intent that asks the user.
        return VpnService.prepare(context) == null
    }

    /**
     * Checks if the Secure VPN is active
     *
     * @param context The context to check if it is active or not
     * @return True if the Secure VPN is active
     */
    override suspend fun isActive(context: Context): Boolean {
        // Without VPN consent the stored setup flag is ignored, so a revoked consent reads as
        // inactive.
        return if (hasVpnPermission(context)) {
            isSetup(context)
        } else false
    }

    /**
     * Checks if the Secure VPN is connected
     *
     * @return True if the Secure VPN is connected
     */
    fun isConnected(): Boolean {
        // A null result counts as not connected.
        return unifiedDigitalSecureImpl.isVPNConnected() == true
    }

    /**
     * Checks if the Secure VPN feature is functional
     *
     * @param context The context to check if the feature is functional or not
     * @return True if the Secure VPN feature is functional
     */
    override suspend fun isFeatureFunctional(context: Context): Boolean {
        return try {
            // The whole wait is capped at 15000 ms. TimeoutCancellationException is an Exception,
            // so it lands in the catch below.
            withTimeout(15000L) {
                val networkStatus =
                    (context as? NeonMainActivity)?.networkConnectionStatusHelper?.isNetworkAvailable()
                // Only gives up early when the network is known to be down and the SDK has not
                // already reached Success. An unknown network status (a non-NeonMainActivity
                // context gives null) does not short-circuit.
                if (networkStatus == false && unifiedDigitalSecureImpl.initializeStateFlow.value !is GenericState.Success<*>) {
                    return@withTimeout false
                }
                // Suspends until the initialize state leaves null, so the check below sees Error
                // or Success rather than the initial empty value.
                unifiedDigitalSecureImpl.initializeStateFlow.takeWhile {
                    it == null
                }.collect {}
                when (unifiedDigitalSecureImpl.initializeStateFlow.value) {
                    is GenericState.Error<*> -> {
                        return@withTimeout false
                    }

                    is GenericState.Success<*> -> {}
                    null -> {}
                }
                // Waits for VPN init to report true. If it never does, the 15 s timeout throws and
                // the catch returns false.
                unifiedDigitalSecureImpl.vpnInitStateFlow.takeWhile {
                    !it
                }.collect {}

                true
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            Timber.tag(TAG).d("vpn not initialized after timeout")
            error(
                LoggerCode.SECURE_VPN_FEATURE_FAILURE.toString(),
                "SDK timeout"
            )
            false
        }
    }

    /**
     * The feature counts as set up only if the stored flag is exactly true. A missing value counts
     * as not set up.
     */
    override suspend fun isSetup(context: Context): Boolean {
        return LocalDataStore.getInstance(context)
            .getBoolean(SecureVPNFunctions().ISSECUREVPNSETUP_KEY) == true
    }
}
