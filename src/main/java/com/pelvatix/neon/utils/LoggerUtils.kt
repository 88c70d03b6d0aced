/*
 * Sends app log events to the unified logger, each tagged with a map of device, user and
 * authentication fields. log checks eligibility, resolves a template name, may refresh SPC
 * credentials in the background, then sends on an IO coroutine. The logger's completion callback
 * passes errors to handleLoggerError, which clears the authenticated flag on a 403. That flag
 * feeds canMakeApiRequest, which initializeLogger hands to the logger as its request gate.
 */
package com.pelvatix.neon.utils

import android.content.Context
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.authentication.AuthenticationState
import com.pelvatix.neon.authentication.L2LoginAuthManager
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uaflogger.UnifiedLoggerImpl
import com.pelvatix.uaflogger.completion.ApiCompletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

object LoggerUtils {
    private const val TAG = "LoggerUtils"
    /**
     * Used as the template name by send and by the top-level error, info and warn helpers; when
     * null, log tries the context lookup and otherwise uses an empty string.
     */
    var currentTemplateName: String? = null
    /**
     * Returns a page type only when the context is a NeonMainActivity whose current fragment is an
     * AtomicMainFragment; any other context, including null, gives null.
     */
    @Deprecated("Dont need to pass context", replaceWith = ReplaceWith("getCurrentTemplateName()"))
    fun getCurrentTemplateName(context: Context?): String? {
        var currentTemplate: String? = null
        if (context is NeonMainActivity) {
            val currentFragment = (context as NeonMainActivity).currentFragment
            if (currentFragment is AtomicMainFragment) {
                // The current template is the page type of the fragment's action
                currentTemplate = currentFragment.action?.pageType
            }
        }
        return currentTemplate
    }

    /**
     * True only when credentials exist and the authenticated flag is set; after handleLoggerError
     * clears the flag on a 403, this stays false until that flag is set again.
     */
    internal val canMakeApiRequest: Boolean
        get() {
            return AuthManager.credentials && AuthManager.authenticated.get()
        }

    /**
     * Example: getLocation("A", "b") gives "callingClass: A\ncallingMethod: b"; with an error, the
     * error's top stack frame is appended, and an empty stack trace prints "null" for its fields.
     */
    fun getLocation(className: String, methodName: String, error: Exception? = null): String {
        var msg = ""
        if (error != null) {
            msg = "exceptionClass: " + error.stackTrace.firstOrNull()?.className +
                    "\nexceptionMethod: " + error.stackTrace.firstOrNull()?.methodName +
                    "\nline: " + error.stackTrace.firstOrNull()?.lineNumber +
                    "\nmsg: " + error.message
        }

        return "callingClass: " + className +
                "\ncallingMethod: " + methodName +
                msg
    }

    internal fun handleLoggerError(it: ApiCompletion.Error<*>) {
        Timber.tag(TAG).e("${it.error}")
        // The match is on the error's text, so "403" appearing anywhere in it clears the flag.
        if ("${it.error}".contains("403")) {
            AuthManager.authenticated.set(false)
        }
    }

    /**
     * Settings are passed as lambdas, not values. Without a CMS configuration, the pinning flag
     * defaults to true and the key map to empty; null keys are dropped from each list.
     */
    fun initializeLogger(context: Context) {
        UnifiedLoggerImpl.initializeLogger(
            context,
            System.getProperty("neon.server.url", "https://api.logger.example"),
            { NeonApplication.appContext.getDefaultHeaders() },
            isProdBuild(), /*value=true for production, false for other env*/
            { canMakeApiRequest },
            { UnifiedUtils.cmsConfiguration?.disableSslPinning ?: true }, // to disable ssl pinning
            { UnifiedUtils.cmsConfiguration?.sslPubKeys?.mapValues { ArrayList(it.value.filterNotNull()) } ?: mapOf() }
        )
    }

    /**
     * Builds a new mutable map on each call. Missing values become "empty": Authorization is set
     * only for SPC credentials, athm only for XMDN, and the access token for L2 is the offline
     * value while L2 is in the background, else the online one.
     */
    fun buildNeonSplunkMap(
        sdkName: String, sdkVersion: String, location: String,
        pageType: String, templateName: String
    ) = mutableMapOf(
        "sdkName" to sdkName,
        "sdkVersion" to sdkVersion,
        "location" to location,
        "pageType" to pageType,
        "templateName" to templateName,
        "addlSubscriptionDetails" to "${NeonUser.addlSubscriptionDetails}",
        "subscriptionType" to NeonUser.subscriptionTypes.toString(),
        "neon-local-mdn" to (AuthManager.mdn ?: "empty"),
        "session-token" to NeonUser.sessionToken,
        "deviceModel" to (DeviceUtils.getDeviceModel()),
        "client-platform" to "android",
        "client-os-version" to (DeviceUtils.getOSVersion()),
        "Authorization" to ((AuthManager.state.value as? AuthenticationState.CredentialsReceived.SPC)?.spc ?: "empty"),
        "neon-am-access-token" to
                if (L2LoginAuthManager.isL2AndAppIsInBackground())
                    (AuthManager.state.value as? AuthenticationState.CredentialsReceived.L2)?.tpdOfflineAt ?: "empty"
                else
                    (AuthManager.state.value as? AuthenticationState.CredentialsReceived.L2)?.tpdOnlineAt ?: "empty",
        "athm" to ((AuthManager.state.value as? AuthenticationState.CredentialsReceived.XMDN)?.athm ?: "empty"),
        "token_type" to InstabugUtils.authType,
        "appVersion" to "7.14.0-2",
        "appVersionCode" to "701400002",
        "date-time" to com.pelvatix.uaflogger.utils.LoggerUtils.getDateAndTime(),
        "isAppInBackground" to (DeviceUtils.isAppInBackground()).toString(),
        "customerType" to "${NeonUser.customerType}",
        "deviceId" to NeonUser.deviceId
    )

    /**
     * The constant's name is what gets passed to log as the type string.
     */
    enum class ErrorTypes {
        WARN, ERROR, INFO
    }

    @Deprecated("Don't need to pass all the extra arguments.", ReplaceWith("info(code, message)"))
    fun log(
        type: String, code: String, message: String, location: String,
        context: Context? = null, templateName: String? = null
    ) {
        Timber.tag(TAG).d("$type $code $message")
        UnifiedLoggerImpl.updatePathVersion(L2LoginAuthManager.pathVersion)
        // Returns at once; eligibility checks, the credential refresh and the send all run later
        // on an IO-dispatched coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            // Ineligible users send nothing; the only trace left is a debug line.
            if (!NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
                Timber.tag(TAG).d("Not logging since user is not eligible")
                return@launch
            }
            // Precedence: an explicit templateName, then the page type from the context, then "".
            val templateName = templateName ?: getCurrentTemplateName(context) ?: ""
            // In the background with the request gate closed, new SPC credentials are requested
            // before the send.
            if (DeviceUtils.isAppInBackground() && !canMakeApiRequest) {
                Timber.tag(TAG).d("Fetching SPC token in background for logging")
                AuthManager.pullNewSpcCredentials("LoggerUtils.log")
            }
            // The resolved template name fills both the pageType and the templateName fields.
            UnifiedUtils.unifiedLogger.log(
                type, code, message, buildNeonSplunkMap(
                    "com.ixrolin.android.verizon.vms",
                    "7.14.0-2", location, templateName, templateName
                )
            ) { completion ->
                when (completion) {
                    is ApiCompletion.Success<*> -> Timber.d("logger api success")
                    is ApiCompletion.Error<*> -> handleLoggerError(completion)
                }
            }
        }
    }

    @Deprecated("Don't need to pass all the extra arguments.", ReplaceWith("error(errorCode, errorMessage)"))
    fun logNeonError(
        errorType: String,
        errorCode: String,
        errorMessage: String,
        location: String,
        context: Context? = null,
        templateName: String? = null,
    ) {
        // Pure pass-through; the error type is used as the log type unchanged.
        log(errorType, errorCode, errorMessage, location, context, templateName)
    }

    /**
     * Sends an event (RDK style: a type, an event id and its properties) to the unified logger.
     * The properties are written as "key=value" pairs in the message.
     */
    fun send(type: String, code: String, properties: Map<String, String>) {
        // Example: {a=1, b=2} becomes "a=1, b=2", in the map's iteration order; an empty map gives
        // an empty message.
        val message = properties.entries.joinToString(", ") { "${it.key}=${it.value}" }
        // The location always names LoggerUtils.send, not the code that called send.
        log(type, code, message, getLocation(TAG, "send"), templateName = currentTemplateName)
    }
}
