package com.pelvatix.neon.authentication

import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.utils.isProdBuild
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * Rewrites the given header map in place so that at most one credential scheme's headers stay set.
 * ConcurrentHashMap rejects null values, so every value written here is non-null.
 */
fun ConcurrentHashMap<String, String>.setAuthHeaders() {
    // Non-digits are stripped, so "(555) 123-4567" becomes "5551234567". A value with no digits at
    // all removes the header.
    val fixedMdn = AuthManager.mdn?.filter { it.isDigit() }
    if (!fixedMdn.isNullOrEmpty())
        this["neon-local-mdn"] = fixedMdn
    else {
        try {
            this.remove("neon-local-mdn")
        } catch (e: Exception) {
            Timber.tag("AuthManager").e(e)
        }

    }

    if (NeonUser.deviceId.isNotEmpty())
        this["neon-device-id"] = NeonUser.deviceId
    else {
        try {
            this.remove("neon-device-id")
        } catch (e: Exception) {
            Timber.tag("AuthManager").e(e)
        }
    }

    // Unlike the other headers, a stale session-token is kept when the current token is empty.
    if (NeonUser.sessionToken.isNotEmpty()) {
        this["session-token"] = NeonUser.sessionToken
    }

    // Each credential branch sets its own headers and drops the other two schemes', so a map
    // reused across state changes never carries mixed credentials.
    when (val state = AuthManager.state.value) {
        is AuthenticationState.CredentialsReceived.SPC -> {
            // Authorization: Bearer <SPC>
            this["Authorization"] = "Bearer ${state.spc}"

            // Remove existing values
            if (this.containsKey("neon-am-access-token") || this.containsKey("neon-athm-token")) {
                // x-correlator only pairs with neon-athm-token, so it is removed together with it.
                // It is only reached when one of the guarded keys is present.
                try {
                    this.remove("neon-athm-token")
                    this.remove("x-correlator")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
                try {
                    this.remove("neon-am-access-token")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
            }
        }

        is AuthenticationState.CredentialsReceived.XMDN -> {
            // neon-athm-token: <ATHM>
            // x-correlator: <CORRELATION-ID>
            this["neon-athm-token"] = state.athm
            this["x-correlator"] = state.correlationID

            // Remove existing values
            if (this.containsKey("neon-am-access-token") || this.containsKey("Authorization")) {
                try {
                    this.remove("neon-am-access-token")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
                try {
                    this.remove("Authorization")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
            }
        }
        is AuthenticationState.CredentialsReceived.L2 -> {
            // The offline access token is used while the L2 app is in the background, and the
            // online one otherwise.
            val value = if (L2LoginAuthManager.isL2AndAppIsInBackground())
                state.tpdOfflineAt else state.tpdOnlineAt

            this["neon-am-access-token"] = value

            // Remove existing values
            if (this.containsKey("Authorization") || this.containsKey("neon-athm-token")) {
                try {
                    this.remove("neon-athm-token")
                    this.remove("x-correlator")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
                try {
                    this.remove("Authorization")
                } catch (e: Exception) {
                    Timber.tag("AuthManager").e(e)
                }
            }
        }

        else -> {
            // Without credentials all three token headers are cleared, but x-correlator is left as
            // it was.
            try {
                this.remove("neon-athm-token")
            } catch (e: Exception) {
                Timber.tag("AuthManager").e(e)
            }
            try {
                this.remove("Authorization")
            } catch (e: Exception) {
                Timber.tag("AuthManager").e(e)
            }
            try {
                this.remove("neon-am-access-token")
            } catch (e: Exception) {
                Timber.tag("AuthManager").e(e)
            }
        }
    }

    if (isProdBuild()) {
        this["neon-prod-bypass-waf"] = "YOUR_WAF_BYPASS_TOKEN"

    }
}
