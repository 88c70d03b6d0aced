package com.pelvatix.neon.authentication

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.keystore.KeystoreHelper
import com.pelvatix.neon.utils.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Singleton class for temporarily storing L2 related data values until they are saved to the keystore
 */
object L2LoginAuthManager {

    private val keystoreHelper: KeystoreHelper = KeystoreHelper.getInstance()

    private var _l2LoginAuthData: L2LoginAuthData? = null
    val l2LoginAuthData: L2LoginAuthData?
        get() = _l2LoginAuthData

    var IS_IN_KMSI_SCREEN: Boolean = false
    var DEVICE_ID_NULL_AND_FROM_LONG_TERM_SIGN_IN_SCREEN: Boolean = false
    var PERFORM_SIMPLE_L2_AUTH_ONLY: Boolean = false
    var KMSI_STATUS: Boolean = false

    /**
     * Synchronized with clearAuthData so the reference is replaced or nulled as one step.
     */
    @Synchronized
    fun setL2LoginAuthData(
        amMdnValue: String,
        tpdOnlineAccessTokenValue: String?,
        tpdOnlineRefreshTokenValue: String?,
        tpdOfflineAccessTokenValue: String?,
        tpdOfflineRefreshTokenValue: String?
    ) {
        _l2LoginAuthData = L2LoginAuthData(
            amMdnValue = amMdnValue,
            tpdOnlineAccessTokenValue = tpdOnlineAccessTokenValue,
            tpdOnlineRefreshTokenValue = tpdOnlineRefreshTokenValue,
            tpdOfflineAccessTokenValue = tpdOfflineAccessTokenValue,
            tpdOfflineRefreshTokenValue = tpdOfflineRefreshTokenValue
        )
    }

    @Synchronized
    fun clearAuthData() {
        _l2LoginAuthData = null
    }

    fun clearL2AuthTokens(isFromProfileFailure: Boolean = false) {
        // Fire-and-forget on a fresh IO scope: the caller returns before the entries are blanked,
        // and nothing cancels or awaits this work.
        CoroutineScope(Dispatchers.IO).launch {
            val dataStore = LocalDataStore.getInstance(NeonApplication.appContext)
            // Tokens are overwritten with empty strings rather than removed, so readers see ""
            // instead of a missing key.
            keystoreHelper.encryptAndSaveString("AM_MDN", "")
            keystoreHelper.encryptAndSaveString("TPD_ONLINE_ACCESS_TOKEN", "")
            keystoreHelper.encryptAndSaveString("TPD_ONLINE_REFRESH_TOKEN", "")
            keystoreHelper.encryptAndSaveString("TPD_OFFLINE_ACCESS_TOKEN", "")
            keystoreHelper.encryptAndSaveString("TPD_OFFLINE_REFRESH_TOKEN", "")
            dataStore.setBoolean("IS_LONG_TERM_SIGN_IN_ENABLED", false)
            dataStore.setBoolean("IS_L2_LOGIN_AUTHENTICATION", false)
            if (isFromProfileFailure) {
                // only on profile failure is the KMSI screen shown flag cleared, though it is not L2 related
                dataStore.setBoolean("IS_KMSI_SCREEN_SHOWN", false)
            }
        }
    }

    suspend fun saveL2TokensToKeyStoreOnKmsiScreenAction(kMSIStatus: Boolean) {
        try {
            val dataStore = LocalDataStore.getInstance(NeonApplication.appContext)
            // Read once so every save below uses the same snapshot; a concurrent
            // setL2LoginAuthData or clearAuthData cannot mix values from two logins.
            val l2LoginAuthData = l2LoginAuthData
            dataStore.setBoolean("IS_L2_LOGIN_AUTHENTICATION", true)
            dataStore.setBoolean("IS_LONG_TERM_SIGN_IN_ENABLED", kMSIStatus)
            // With no pending data each entry is written as an empty string, leaving the keystore
            // in the same state clearL2AuthTokens produces.
            keystoreHelper.encryptAndSaveString("AM_MDN", l2LoginAuthData?.amMdnValue ?: "")
            keystoreHelper.encryptAndSaveString(
                "TPD_ONLINE_ACCESS_TOKEN",
                l2LoginAuthData?.tpdOnlineAccessTokenValue ?: ""
            )
            keystoreHelper.encryptAndSaveString(
                "TPD_ONLINE_REFRESH_TOKEN",
                l2LoginAuthData?.tpdOnlineRefreshTokenValue ?: ""
            )
            keystoreHelper.encryptAndSaveString(
                "TPD_OFFLINE_ACCESS_TOKEN",
                l2LoginAuthData?.tpdOfflineAccessTokenValue ?: ""
            )
            keystoreHelper.encryptAndSaveString(
                "TPD_OFFLINE_REFRESH_TOKEN",
                l2LoginAuthData?.tpdOfflineRefreshTokenValue ?: ""
            )
        } finally {
            // Runs even if a save throws, so the in-memory tokens and the KMSI flags never outlive
            // this call, whether or not the keystore holds them.
            clearAuthData()
            DEVICE_ID_NULL_AND_FROM_LONG_TERM_SIGN_IN_SCREEN = false
            KMSI_STATUS = false
        }
    }

    /**
     * Saves L2 tokens to encrypted storage after successful token refresh API call:
     * the offline tokens when L2 and app is in background, the online tokens otherwise.
     *
     * @param newTpdOnlineAt New TPD online access token
     * @param newTpdOnlineRt New TPD online refresh token
     * @param newTpdOfflineAt New TPD offline access token
     * @param newTpdOfflineRt New TPD offline refresh token
     */
    suspend fun saveL2TokensOnRefreshApiSuccess(
        newTpdOnlineAt: String,
        newTpdOnlineRt: String,
        newTpdOfflineAt: String,
        newTpdOfflineRt: String
    ) {
        // Only one pair is saved per refresh; the other pair in the keystore keeps its previous
        // values.
        if (isL2AndAppIsInBackground()) {
            keystoreHelper.encryptAndSaveString("TPD_OFFLINE_ACCESS_TOKEN", newTpdOfflineAt)
            keystoreHelper.encryptAndSaveString("TPD_OFFLINE_REFRESH_TOKEN", newTpdOfflineRt)
        } else {
            keystoreHelper.encryptAndSaveString("TPD_ONLINE_ACCESS_TOKEN", newTpdOnlineAt)
            keystoreHelper.encryptAndSaveString("TPD_ONLINE_REFRESH_TOKEN", newTpdOnlineRt)
        }
    }

    fun isL2AndAppIsInBackground(): Boolean {
        // True only when both hold: the state is the L2 credentials state and the app is in the
        // background.
        return AuthManager.state.value is AuthenticationState.CredentialsReceived.L2 && DeviceUtils.isAppInBackground()
    }

    /**
     * Returns the path version:
     * - "v2" when L2 and app is in background
     * - "v1" otherwise
     */
    val pathVersion: String
        // Uses the same condition as the refresh save, so the path version and the token pair
        // saved always agree at the moment each is checked.
        get() = if (isL2AndAppIsInBackground()) "v2" else "v1"
}
