/*
 * Keeps the client-credentials token in memory with an absolute expiry time, and saves user access
 * tokens through SdkStateManager before scheduling their refresh. Both updates subtract a
 * 60-second buffer, so tokens are treated as expired early.
 */
package com.zenrivio.token

import android.content.Context

import com.zenrivio.android.debug.McLog
import com.zenrivio.stp.storage.SdkStateManager

import java.util.concurrent.TimeUnit

internal object SessionManager {
    const val TAG = "TokenSession"
    private const val TOKEN_EXP_BUFFER_IN_SECOND = 60

    private var credentialToken: String? = null
    /**
     * Stays zero until the first update, so isCredentialTokenExpired returns true before any token
     * is set.
     */
    private var credentialTokenExpirationTime: Long = 0


    fun getCredentialToken() = credentialToken ?: ""


    fun isCredentialTokenExpired(): Boolean =
        System.currentTimeMillis() >= credentialTokenExpirationTime


    fun updateCredentialToken(token: String, expiresIn: Long) {
        credentialToken = token
        // For example, expiresIn 3600 gives 3540 s, which is 3,540,000 ms; an expiresIn below 60
        // gives a negative value, so the token counts as expired at once.
        val expMilli = TimeUnit.SECONDS.toMillis(expiresIn - TOKEN_EXP_BUFFER_IN_SECOND)
        credentialTokenExpirationTime = System.currentTimeMillis() + expMilli
    }

    fun updateUserAccessToken(context: Context, token: String, expiresIn: Long) {
        val expMilli =
            TimeUnit.SECONDS.toMillis(expiresIn - TOKEN_EXP_BUFFER_IN_SECOND)
        McLog.d(TAG, "Expiration time in milliseconds: $expMilli")
        SdkStateManager.setUserAccessTokenObj(
            SdkStateManager.UserAccessToken(
                token,
                expMilli,
                System.currentTimeMillis()
            )
        )
        TokenUtils.scheduleRefreshTokenTimer(context)
    }
}
