/*
 * Turns authentication outcomes into analytics events and profile attributes for AnalyticsService
 * and SipAnalytics. Failures are flattened by getAtpErrorCodeToTagEvent into a one-entry map whose
 * "NeedAuthenticationReason" text is built differently for AtpException, IOException,
 * ModelException and other throwables. Most tagging is gated on the Localytics funnel flag, read
 * through a Provider on each call. saveAuthenticationAttemptedState sets the preference that
 * tagAuthenticationProfileAttribute reads, so it must run first for any status other than "Not
 * Attempted Authentication". A shared flag limits the "Need Authentication" SIP event to once
 * until reset.
 */
package com.minonia.android.authentication.atp

import androidx.collection.ArrayMap
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.analytics.SipAnalytics
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class AtpAuthAnalyticsEvent @Inject constructor(
    private val analyticsService: AnalyticsService,
    private val log: Log,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val preferenceManager: PreferenceManager,
    private val nabUtil: NabUtil,
    private val sipAnalytics: SipAnalytics
) {

    /**
     * Set only by tagBackgroundAuthFailureEventReasonToSIP; it is public and mutable, so resetting
     * it from outside allows that event to fire again.
     */
    var isBGAuthFailureReasonEventTaggedToSIP = false

    /**
     * This method is used to get Atp error message based on Atp error code.
     *
     * @param errorCode Atp error code
     * @param errorMessageFromServer Error message from Atp
     * @return Atp error message
     */
    private fun getAtpErrorMessageBasedOnErrorCode(errorCode: String?, errorMessageFromServer: String?): String {
        var errorMessage = errorMessageFromServer
        // Known codes replace the server text with a fixed label, and unknown codes keep the
        // server text. For example, "2024" and "2027" both become "Invalid Token".
        when (errorCode) {
            UNABLE_TO_FIND_ACCOUNT_CODE -> errorMessage = "Unable To Find Account"
            EMPTY_LCID_CODE -> errorMessage = "Empty LCID"
            INVALID_REFRESH_TOKEN_ERROR_CODE, INVALID_ACCESS_TOKEN_CODE -> errorMessage = "Invalid Token"
            EXPIRED_REFRESH_TOKEN_ERROR_CODE -> errorMessage = "Token Expired"
            ACCOUNT_NOT_VERIFIED_ERROR_CODE -> errorMessage = "Account Not Verified"
            EXHAUSTED_REFRESH_TOKEN_ERROR_CODE -> errorMessage = "Token Exhausted"
            INTERNAL_SERVER_ERROR_CODE -> errorMessage = "Internal Server Error"
            else -> {}
        }
        // Covers an unknown code whose server message is null or empty.
        if (errorMessage == null || errorMessage.isEmpty()) {
            errorMessage = "No Error Message"
        }
        return errorMessage
    }

    /**
     * This method is used to get track map based on device authentication state.
     *
     * @param needAuthentication authentication state
     * @return track map with the user authentication state
     */
    private fun getNeedAuthenticationTrackMap(needAuthentication: Boolean): Map<String, String> {
        val map: MutableMap<String, String> = ArrayMap()
        if (needAuthentication) {
            map["UserState"] = "Need Authentication"
        } else {
            map["UserState"] = "Login Active"
        }
        return map
    }

    /**
     * This method is used to get Atp error code map and returns reason of authentication failure
     * based on Atp error code.
     *
     * @return The map with reason of authentication failure
     */
    internal fun getAtpErrorCodeToTagEvent(throwable: Throwable): Map<String, String> {
        // The returned map always holds exactly one key, "NeedAuthenticationReason".
        val map = ArrayMap<String, String>()
        val reason = StringBuilder()
        var httpStatusCode = "No Http Code"
        var errorCode: String? = "No Error Code"
        var errorMessage: String? = "No Error Message"
        if (throwable is AtpException) {
            val atpException = throwable
            httpStatusCode = atpException.code.toString()
            // Each descriptor appends "message code,errorCode" with no separator between
            // descriptors. For example, two descriptors with HTTP 401 give "Invalid Token
            // 401,2024Token Expired 401,2025". An empty list appends nothing and leaves the reason
            // empty. The elvis branch runs only when the list is null, because the let block
            // returns Unit otherwise.
            atpException.listOfError?.let { errorDescriptors ->
                for (errorDescriptor in errorDescriptors) {
                    errorCode = errorDescriptor.code
                    errorMessage = getAtpErrorMessageBasedOnErrorCode(errorCode, errorDescriptor.message)
                    log.d(
                        LOG_TAG,
                        "HTTP code : " + httpStatusCode + ", " +
                                "Error code : " + errorCode + ", " +
                                "message: " + errorMessage
                    )
                    // The code is normalised after logging, so the log shows the raw code.
                    errorCode = if (errorCode == null || errorCode!!.isEmpty()) {
                        "No Error Code"
                    } else {
                        errorCode
                    }
                    reason.append(errorMessage).append(SPACE_CHAR).append(
                        httpStatusCode
                    ).append(COMMA_CHAR).append(errorCode)
                }
            } ?: reason.append(throwable.toString()).append(SPACE_CHAR).append(
                httpStatusCode
            ).append(COMMA_CHAR).append("No Error Code")
        } else if (throwable is IOException) {
            // errorCode is still "No Error Code" in this branch, so a message "timeout" yields
            // "timeout,No Error Code".
            errorMessage = throwable.message
            log.d(LOG_TAG, "Error code : $errorCode, message: $errorMessage")
            errorMessage = if (errorMessage == null || errorMessage!!.isEmpty()) {
                "No Error Message"
            } else {
                errorMessage
            }
            reason.append(errorMessage).append(COMMA_CHAR).append(
                errorCode
            )
        } else if (throwable is ModelException) {
            errorCode = throwable.code
            errorMessage = throwable.message
            log.d(LOG_TAG, "Error code : $errorCode, message:$errorMessage")
            errorCode = if (errorCode == null || errorCode!!.isEmpty()) {
                "No Error Code"
            } else {
                errorCode
            }
            errorMessage = if (errorMessage == null || errorMessage!!.isEmpty()) {
                "No Error Message"
            } else {
                errorMessage
            }
            // httpStatusCode is still "No Http Code" here and follows the message directly. For
            // example, message "Bad" and code "E1" give "BadNo Http Code,E1".
            reason.append(errorMessage).append(httpStatusCode).append(COMMA_CHAR).append(
                errorCode
            )
        } else {
            // Any other throwable contributes only its message, or "No Error Message".
            errorMessage = throwable.message
            log.d(LOG_TAG, "message:$errorMessage")
            errorMessage = if (errorMessage == null || errorMessage!!.isEmpty()) {
                "No Error Message"
            } else {
                errorMessage
            }
            reason.append(errorMessage)
        }

        val authFailureReason = reason.toString()
        map["NeedAuthenticationReason"] = authFailureReason
        return map
    }

    /**
     * This method is used to save authentication status.
     */
    fun saveAuthenticationAttemptedState() {
        log.d(LOG_TAG, "saveAuthenticationAttemptedState")
        // Stored in backUpPreferences under IS_AUTHENTICATION_ATTEMPTED; apply() persists
        // asynchronously.
        preferenceManager.backUpPreferences.edit()
            .putBoolean(IS_AUTHENTICATION_ATTEMPTED, true)
            .apply()
    }

    /**
     * This method is used to tag an authentication event with its reason to analytics service.
     *
     * @param throwable The Atp throwable
     */
    fun tagAppLaunchAuthFailureReasonEvent(throwable: Throwable) {
        log.d(LOG_TAG, "tagAppLaunchAuthFailureReasonEvent $throwable")
        // Only the Localytics event depends on the flag. The map is rebuilt below, and both SIP
        // paths are attempted whether or not the flag is on.
        if (featureManagerProvider.get().isLocalyticsFunnelEnabled()) {
            val authFailureReasonEventTagMap = getAtpErrorCodeToTagEvent(throwable)
            log.d(LOG_TAG, "tagAppLaunchAuthFailureReasonEvent $authFailureReasonEventTagMap")
            analyticsService.tagEvent("App Launch Auth Failure Reason", authFailureReasonEventTagMap)
        }
        val authFailureReasonEventTagMap = getAtpErrorCodeToTagEvent(throwable)
        log.d(
            LOG_TAG, "tagBackgroundAuthFailureEventToSIP " + throwable +
                    ", isBGAuthFailureReasonEventTaggedToSIP: " + isBGAuthFailureReasonEventTaggedToSIP
        )
        // The once-only "Need Authentication" event is attempted first. The "App Launch Auth
        // Failure Reason" SIP log then runs on every call.
        tagBackgroundAuthFailureEventReasonToSIP(authFailureReasonEventTagMap)
        tagAuthFailureToSipIfAnalyticsResumePauseEnabled(authFailureReasonEventTagMap)
    }

    /**
     * This method is used to tag authentication status to Analytics.
     *
     * @param needAuthentication authentication state
     */
    fun tagAppLaunchAuthenticationStatusEvent(needAuthentication: Boolean) {
        log.d(LOG_TAG, "tagAppLaunchAuthenticationStatusEvent")
        // When the flag is off, neither AnalyticsService nor SipAnalytics receives the status.
        if (featureManagerProvider.get().isLocalyticsFunnelEnabled()) {
            val trackMap = getNeedAuthenticationTrackMap(needAuthentication)
            analyticsService.tagEvent("App Launch Authentication Status", trackMap)
            sipAnalytics.log("App Launch Authentication Status", trackMap)
        }
    }

    fun tagAuthFailureToSipIfAnalyticsResumePauseEnabled(authFailureReasonEventTagMap: Map<String, String>) {
        // Logs to SIP with no feature check.
        log.d(LOG_TAG, "tagEvent(SipService = %s", "App Launch Auth Failure Reason")
        sipAnalytics.log("App Launch Auth Failure Reason", authFailureReasonEventTagMap)
    }

    /**
     * This method is used to tag authentication status to analytics service.
     *
     * @param authenticationStatus status tagged when the user is provisioned
     */
    fun tagAuthenticationProfileAttribute(authenticationStatus: String = "Not Attempted Authentication") {
        log.d(LOG_TAG, "tagAuthenticationProfileAttribute")
        if (featureManagerProvider.get().isLocalyticsFunnelEnabled()) {
            // The caller's status is used only when authentication was attempted and the state is
            // provisioned; the other two outcomes use fixed labels.
            val authStatus: String = authenticationStatus
            val isAuthenticationAttempted = preferenceManager.backUpPreferences
                .getBoolean(IS_AUTHENTICATION_ATTEMPTED, false)
            log.d(LOG_TAG, "isAuthenticationAttempted: " + isAuthenticationAttempted)
            if (isAuthenticationAttempted) {
                if (nabUtil.isStateProvisioned) {
                    log.d(LOG_TAG, "isStateProvisioned: true")
                    log.d(LOG_TAG, "Authentication Status:$authStatus")
                    analyticsService.tagProfileAttribute("Authentication Status", authStatus)
                } else {
                    log.d(LOG_TAG, "Authentication Status:Not Authenticated")
                    analyticsService.tagProfileAttribute("Authentication Status", "Not Authenticated")
                }
            } else {
                log.d(LOG_TAG, "Authentication Status:Not Attempted Authentication")
                analyticsService.tagProfileAttribute("Authentication Status", "Not Attempted Authentication")
            }
        }
    }

    /**
     * This method is used to tag an background authentication event with its reason to SIP.
     *
     * @param authFailureReasonEventTagMap The map with reason of authentication failure
     */
    fun tagBackgroundAuthFailureEventReasonToSIP(authFailureReasonEventTagMap: Map<String, String>) {
        // While the funnel flag is off, the once-flag stays false, so a later call after the flag
        // turns on still logs.
        if (featureManagerProvider.get().isLocalyticsFunnelEnabled() &&
            !isBGAuthFailureReasonEventTaggedToSIP
        ) {
            log.d(LOG_TAG, "tagBackgroundAuthFailureEventToSIP $authFailureReasonEventTagMap")
            sipAnalytics.log("Need Authentication", authFailureReasonEventTagMap)
            isBGAuthFailureReasonEventTaggedToSIP = true
        }
    }

    companion object {
        val LOG_TAG: String = AtpAuthAnalyticsEvent::class.java.simpleName
        /**
         * These codes are compared as strings against descriptor codes in
         * getAtpErrorMessageBasedOnErrorCode.
         */
        const val INTERNAL_SERVER_ERROR_CODE = "2019"
        const val UNABLE_TO_FIND_ACCOUNT_CODE = "1008"
        const val EMPTY_LCID_CODE = "200"
        const val EXHAUSTED_REFRESH_TOKEN_ERROR_CODE = "2030"
        const val ACCOUNT_NOT_VERIFIED_ERROR_CODE = "2022"
        const val EXPIRED_REFRESH_TOKEN_ERROR_CODE = "2025"
        const val INVALID_ACCESS_TOKEN_CODE = "2027"
        const val INVALID_REFRESH_TOKEN_ERROR_CODE = "2024"
        /**
         * Preference key shared by the writer saveAuthenticationAttemptedState and the reader
         * tagAuthenticationProfileAttribute.
         */
        const val IS_AUTHENTICATION_ATTEMPTED = "isAuthenticationAttempted"
        const val SPACE_CHAR = " "
        const val COMMA_CHAR = ","
    }
}
