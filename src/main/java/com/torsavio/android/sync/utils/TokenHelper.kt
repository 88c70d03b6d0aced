/*
 * Gets an SSO token for sync. retrieveSsoToken calls validateAndQueryVlcToken, which first rejects
 * sessions whose authType is CID or OTT, and rejects tablets. It then asks SsoTokenManager for a
 * token when the SSO service is available. Each rejection path throws a
 * SyncPlatformServiceException with its own code, and retrieveSsoToken logs that exception before
 * rethrowing it.
 */
package com.torsavio.android.sync.utils

import android.content.Context
import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.android.handler.AbstractHandler
import com.minonia.android.util.Log

class TokenHelper {

    private val log: Log

    private val context: Context

    private val abstractHandler: AbstractHandler

    private val ssoTokenManager: SsoTokenManager

    constructor(ssoTokenManager: SsoTokenManager, context: Context, log: Log, abstractHandler: AbstractHandler) {
        this.ssoTokenManager = ssoTokenManager
        this.context = context
        this.log = log
        this.abstractHandler = abstractHandler
    }

    @Throws(SyncPlatformServiceException::class)
    internal fun checkIfValidAuthType() {
        val authTypeFromSession: String? = this.abstractHandler.readStringFromSessionPrefs("authType")
        // The constant is on the left of each comparison, so a missing (null) authType simply
        // fails the match. A tablet is rejected whatever its auth type.
        if ("CID" == authTypeFromSession || "OTT" == authTypeFromSession || abstractHandler.isDeviceTypeTablet) {
            this.log.d(LOG_TAG, "launching SAML screen for user type $authTypeFromSession")
            throw SyncPlatformServiceException(37)
        }
    }

    internal fun isSsoServiceAvailable(): Boolean {
        return SsoHelper.isSsoServiceAvailable(this.log, this.context)
    }

    @Throws(SyncPlatformServiceException::class)
    internal fun validateAndQueryVlcToken(retryCount: Int): String {
        checkIfValidAuthType()
        if (isSsoServiceAvailable()) {
            // If the manager returns null, that becomes exception code 34 instead of a null
            // result.
            return ssoTokenManager.getVlcToken(retryCount)
                    ?: throw SyncPlatformServiceException(34)
        }
        // Reached only when the SSO service is unavailable. This check separates a disabled SSO
        // login feature (code 48) from any other unavailability (code 35), so the method never
        // returns without a token.
        if (!SsoHelper.isSsoLoginFeatureEnabled(this.context, this.log)) {
            throw SyncPlatformServiceException(48)
        }
        throw SyncPlatformServiceException(35)
    }

    @Throws(SyncPlatformServiceException::class)
    fun retrieveSsoToken(retryCount: Int): String? {
        try {
            return validateAndQueryVlcToken(retryCount)
        } catch (e: SyncPlatformServiceException) {
            this.log.e(LOG_TAG, "Exception : ${e.message}")
            throw e
        }
    }

    companion object {
        internal val LOG_TAG: String = "TokenHelper"

        /**
         * Each call builds a new TokenHelper; nothing is cached.
         */
        fun getInstance(ssoTokenManager: SsoTokenManager, context: Context, log: Log, abstractHandler: AbstractHandler): TokenHelper {
            return TokenHelper(ssoTokenManager, context, log, abstractHandler)
        }
    }
}
