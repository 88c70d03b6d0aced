/*
 * Turns a number-verification callback URL stored in the companion object into an
 * authorization-code API call, then hands the result back to a calling app through a VIEW intent.
 * execute parses numberVerifyUrl: a query containing "request=" selects the V2 path, which
 * forwards a JWT, and any other query selects the V1 path, which reads OAuth-style parameters and
 * fills in defaults. On either path, flags in the action's extra parameters can skip the API and
 * go to a timeout redirect or an app relaunch. Otherwise initiateNumberVerifyApi runs on IO
 * threads, records analytics, and its completion leads to launchRedirectActivity or
 * executeFailAction. The companion fields are process-wide state these methods read and reset:
 * launchRedirectActivity clears numberVerifyUrl, and both a redirect attempt and an API error
 * clear NV_FLOW_IN_PROGRESS.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.extensions.isNullOrEmptyOrBlankValue
import com.pelvatix.neon.models.actions.InitializeDigitalSecureSDKActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.error
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.util.UUID

/**
 * Command run through execute with an ActionWrapper and a Context; it keeps one services instance
 * for every API call it makes.
 */
class NumberVerifyActionCommand : Command, KoinComponent {
    /**
     * Obtained once when the command is constructed, and used by each call that
     * initiateNumberVerifyApi makes.
     */
    private val unifiedInfraServicesImpl: UnifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()
    private val TAG = NumberVerifyActionCommand::class.java.name

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val startTimeMillis = System.currentTimeMillis()
        // The cast throws ClassCastException for any other Context; later steps need this
        // activity's spinner, remote config, action executor and lifecycle scope.
        val activity = context as NeonMainActivity
        // A missing or differently typed action fails at once here, before the spinner is hidden
        // or any flag is touched.
        val action =
            actionWrapper.action as? InitializeDigitalSecureSDKActionModel ?: throw NullPointerException("action")
        activity.hideMainSpinner()
        // Cleared at the start of every execution, before either path is chosen.
        IS_FROM_NUMBER_VERIFY_FLOW = false
        // A null stored URL gives a null Uri; every query lookup then falls back to an empty
        // string, and the V1 path runs with default values.
        val numberVerifyCallbackUrl = numberVerifyUrl?.let { Uri.parse(it) }

        val therecordsUri = numberVerifyCallbackUrl
        // A plain substring test on the raw query: a=1&request=abc selects V2, and so would a key
        // such as xrequest=; a URI with no query gives null, which is not equal to true.
        val hasRequestInQuery = therecordsUri?.query?.contains("request=") == true
        if (hasRequestInQuery) {
            // V2 Flow: Execute initiateNumberVerifyApi with jwt_code as query parameter (request)
            val jwt = therecordsUri?.getQueryParameter("request") ?: ""
            val client_id = therecordsUri?.getQueryParameter("client_id") ?: ""
            val xCorrelatortemp = therecordsUri?.getQueryParameter("x-correlator") ?: ""
            val xCorrelator =
                xCorrelatortemp

            // V2 flow: Check if we need to handle timeout error or protect app relaunch
            if (action.extraParameters?.get("isFromNumberVerifyTimeoutError") != null) {
                // Measured from the start of execute; integer division drops partial seconds, e.g.
                // 1999 ms gives 1, and maxOf turns any negative result into 0.
                val elapsedSeconds = maxOf(
                    0L,
                    (System.currentTimeMillis() - startTimeMillis) / 1000
                )
                NeonApplication.unifiedAnalyticsImpl.trackEvent(
                    event = "nv21ContextTimeout",
                    params = mapOf(
                        "error_code" to "temporarily_unavailable",
                        "timeElapsed" to elapsedSeconds.toString()
                    )
                )
                // No apiResponse is passed, so the text "Timeout error" becomes the URI handed to
                // the calling app.
                launchRedirectActivity(activity, action, "v2", error = "Timeout error")
            } else if (action.extraParameters?.get("isFromNumberVerifyUseProtectApp") != null) {
                // V2 flow: useProtectApp - relaunch the app
                appRelaunch(activity)
            } else {
                // V2 flow: Initiate number verify API with jwt_code
                CoroutineScope(Dispatchers.IO).launch {
                    // This coroutine is not tied to the activity's lifecycle, so it keeps running
                    // if the activity finishes first.
                    Timber.tag(TAG).d("execute numberVerifyUrl: $numberVerifyUrl")
                    // Only the JWT's length is logged, not the token itself.
                    Timber.tag(TAG).d("printing jwt, length: ${jwt.length}")
                    // V2 sends no redirect URI, prompt, state, scope or response type; those
                    // parameters keep their empty-string defaults.
                    initiateNumberVerifyApi(
                        activity = activity,
                        action = action,
                        clientId = client_id,
                        versionType = "v2",
                        jwt = jwt,
                        xCorrelator = xCorrelator
                    )
                }
            }
        } else {
            // V1 Flow: Pull request parameters from the query
            val redirectUri = numberVerifyCallbackUrl?.getQueryParameter("redirect_uri") ?: ""
            // V1 reads the same client_id and x-correlator keys as V2, plus the OAuth parameters
            // below.
            val clientId = numberVerifyCallbackUrl?.getQueryParameter("client_id") ?: ""
            val xCorrelatortemp = numberVerifyCallbackUrl?.getQueryParameter("x-correlator") ?: ""
            val xCorrelator =
                    xCorrelatortemp

            // Pull request parameters from the query
            var prompt = numberVerifyCallbackUrl?.getQueryParameter("prompt") ?: ""
            var state = numberVerifyCallbackUrl?.getQueryParameter("state") ?: ""
            val scope = numberVerifyCallbackUrl?.getQueryParameter("scope") ?: ""
            var responseType = numberVerifyCallbackUrl?.getQueryParameter("response_type") ?: ""

            // Check if parameters are null or empty, assign default values if necessary
            val validatedClientId = if (clientId.isNullOrEmptyOrBlankValue()) "" else clientId

            // Values that isNullOrEmptyOrBlankValue rejects are replaced: client ID, redirect URI
            // and state become empty strings, prompt becomes "none" and response type becomes
            // "code".
            val validatedRedirectUri = if (redirectUri.isNullOrEmptyOrBlankValue()) "" else redirectUri
            if (prompt.isNullOrEmptyOrBlankValue()) prompt = "none" // Default to "none"
            if (state.isNullOrEmptyOrBlankValue()) state = ""
            if (responseType.isNullOrEmptyOrBlankValue()) responseType = "code" // Default to "code"

            // V1 flow: Check if we need to handle timeout error or protect app relaunch
            if (action.extraParameters?.get("isFromNumberVerifyTimeoutError") != null) {
                val elapsedSeconds = maxOf(
                    0L,
                    (System.currentTimeMillis() - startTimeMillis) / 1000
                )
                // Unlike the V2 timeout event, this one carries no error_code, only the elapsed
                // seconds.
                NeonApplication.unifiedAnalyticsImpl.trackEvent(
                    event = "nv20ContextTimeout",
                    params = mapOf(
                        "timeElapsed" to elapsedSeconds.toString()
                    )
                )
                launchRedirectActivity(activity, action, "v1", error = "Timeout error")
            } else if (action.extraParameters?.get("isFromNumberVerifyUseProtectApp") != null) {
                // V1 flow: useProtectApp - relaunch the app
                appRelaunch(activity)
            } else {
                // V1 flow: Initiate number verify API
                CoroutineScope(Dispatchers.IO).launch {
                    // The feature flag below is read inside the coroutine, right before the call,
                    // and not when execute starts.
                    Timber.tag(TAG).d("execute numberVerifyUrl: $numberVerifyUrl")
                    
                    // Determine default scope based on feature flag
                    val isEmptyScopeEnabled = activity.remoteConfigViewModel.isFeatureEnabled("empty_number_verify_scope_enabled")
                    // The fallback scope is already percent-encoded and is passed on unchanged;
                    // with the flag on, the fallback is an empty scope.
                    val defaultScope = if (isEmptyScopeEnabled) {
                        ""
                    } else {
                        "openid%20dpv%3AFraudPreventionAndDetection%20number-verification%3Averify"
                    }
                    Timber.tag(TAG).d(
                        "printing all parameters before initiating the api - redirectUri: $validatedRedirectUri, clientId: $validatedClientId, prompt: $prompt, state: $state, scope: $scope, responseType: $responseType"
                    )
                    // A scope taken from the URL is always used when present; defaultScope applies
                    // only when that value is judged empty.
                    initiateNumberVerifyApi(
                        activity = activity,
                        action = action,
                        clientId = validatedClientId,
                        redirectUri = validatedRedirectUri,
                        prompt = prompt,
                        state = state,
                        scope = if (!scope.isNullOrEmptyOrBlankValue()) scope else defaultScope,
                        responseType = responseType,
                        versionType = "v1",
                        xCorrelator = xCorrelator
                    )
                }
            }
        }
    }


    // Function to execute success action
    private fun executeSuccessAction(action: InitializeDigitalSecureSDKActionModel, activity: NeonMainActivity) {
        // Does nothing when no success action is configured; the action is posted to the UI thread
        // because callers may be on IO threads.
        action.onSuccessAction?.let {
            activity.runOnUiThread { activity.executeAction(ActionWrapper(it)) }
        }
    }

    // Function to execute fail action
    private fun executeFailAction(action: InitializeDigitalSecureSDKActionModel, activity: NeonMainActivity) {
        // shouldCloseApp is set only when a failure action exists, and it is set before that
        // action is posted to the UI thread.
        action.onFailureAction?.let {
            shouldCloseApp = true
            activity.runOnUiThread { activity.executeAction(ActionWrapper(it)) }
        }
    }

    // Function to initiate number verify API
    private fun initiateNumberVerifyApi(
        activity: NeonMainActivity,
        action: InitializeDigitalSecureSDKActionModel,
        clientId: String = "",
        redirectUri: String = "",
        prompt: String = "",
        state: String = "",
        scope: String = "",
        responseType: String = "",
        versionType: String = "",
        jwt: String = "",
        xCorrelator: String = ""
    ) {
        // Launch a coroutine to call the API
        CoroutineScope(Dispatchers.IO).launch {
            // Track analytics event for API initiation
            val numberVerifyVersionValue = when (versionType) {
                "v2" -> "1"
                else -> "0"
            }
            // "v2" maps to 1 and any other value, including an empty string, maps to 0, giving
            // initiateNv21Authorize or initiateNv20Authorize; every nv2x event name below uses the
            // same mapping.
            val initiateApiMetadataKeys = "initiateNv2" + numberVerifyVersionValue + "Authorize"
            NeonApplication.unifiedAnalyticsImpl.trackEvent(
                event = initiateApiMetadataKeys
            )

            // Determine the x-correlator value (use the provided one or generate a new one if empty)
            val correlationId = xCorrelator.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
            // Define the completion handler for the API call
            val apiCompletion: (ApiCompletion) -> Unit = { completion ->
                when (completion) {
                    is ApiCompletion.Success<*> -> {
                        // Any success payload is reduced to its toString text, and the content of
                        // that text decides the branch below.
                        val apiResponse = completion.data.toString()
                        Timber.tag(TAG).d("apiResponse: $apiResponse")

                        // The configured success action is posted before the payload is inspected,
                        // so it runs on both the error and the redirect branch that follow.
                        executeSuccessAction(action, activity)
                        // Error detection is a plain substring search, so the word "error"
                        // anywhere in the payload, including inside a field name, selects this
                        // branch.
                        if (apiResponse.contains("error")) {
                            // Track analytics event for API error response
                            val numberVerifyVersionApiResponseValue = when (versionType) {
                                "v2" -> "1"
                                else -> "0"
                            }
                            when {
                                // Codes are tested in this order and the first match wins; e.g. a
                                // payload with both access_denied and server_error is tracked only
                                // as UserCancelled.
                                apiResponse.contains("access_denied") -> {
                                    NeonApplication.unifiedAnalyticsImpl.trackEvent(
                                        event = "nv2" + numberVerifyVersionApiResponseValue + "UserCancelled",
                                        params = mapOf("error_code" to "access_denied")
                                    )
                                }

                                apiResponse.contains("server_error") -> {
                                    NeonApplication.unifiedAnalyticsImpl.trackEvent(
                                        event = "nv2" + numberVerifyVersionApiResponseValue + "BackendError",
                                        params = mapOf("error_code" to "server_error")
                                    )
                                }

                                apiResponse.contains("temporarily_unavailable") -> {
                                    NeonApplication.unifiedAnalyticsImpl.trackEvent(
                                        event = "nv2" + numberVerifyVersionApiResponseValue + "ServiceUnavailable",
                                        params = mapOf("error_code" to "temporarily_unavailable")
                                    )
                                }

                                else -> {
                                    // For an unrecognised payload, the whole response text is sent
                                    // as the error_code value.
                                    NeonApplication.unifiedAnalyticsImpl.trackEvent(
                                        event = "nv2" + numberVerifyVersionApiResponseValue + "ValidationError",
                                        params = mapOf("error_code" to apiResponse)
                                    )
                                }
                            }

                            // The raw response goes in as the error, so that text becomes the URI
                            // returned to the calling app.
                            launchRedirectActivity(activity, action, versionType, apiResponse = null, error = apiResponse)
                        } else {
                            // Track analytics event for successful API response
                            val numberVerifyVersionApiResponseValue = when (versionType) {
                                "v2" -> "1"
                                else -> "0"
                            }
                            val metadataKeys = "nv2" + numberVerifyVersionApiResponseValue + "AuthorizeSuccess"
                            NeonApplication.unifiedAnalyticsImpl.trackEvent(
                                event = metadataKeys
                            )

                            // On success, the response text itself is parsed as the URI that the
                            // calling app receives, so it has to be a valid deep link for the
                            // redirect to resolve.
                            launchRedirectActivity(activity, action, versionType, apiResponse = apiResponse)
                        }
                    }

                    is ApiCompletion.Error<*> -> {
                        // The error value is reduced to its toString text; the JSON extraction and
                        // substring checks below work on that text.
                        val apiResponse = completion.error.toString()
                        // Reported through the shared error helper with code 10005 and this class
                        // name as a prefix, in addition to the Timber log.
                        error("10005", "$TAG - $apiResponse")
                        Timber.tag(TAG).e("apiResponse: $apiResponse")

                        // Reset NV_FLOW_IN_PROGRESS flag
                        NV_FLOW_IN_PROGRESS = false

                        // Track analytics event for API error response
                        val numberVerifyVersionApiResponseValue = when (versionType) {
                            "v2" -> "1"
                            else -> "0"
                        }

                        // Extract error_description from API response
                        val errorDescription = try {
                            // Try to parse JSON from the error string if it contains JSON
                            val jsonStart = apiResponse.indexOf("{")
                            // Everything from the first "{" onward is parsed; for text such as 400
                            // {"error":"invalid_request","error_description":"bad"}, the
                            // description becomes "bad", and without that field it falls back to
                            // the whole string.
                            if (jsonStart != -1) {
                                // JSONObject throws on malformed JSON; the catch below then keeps
                                // the full error text as the description.
                                val jsonObject = JSONObject(apiResponse.substring(jsonStart))
                                // Try to get error_description field
                                jsonObject.optString("error_description", apiResponse)
                            } else {
                                // Text with no "{" at all is used unchanged as the description.
                                apiResponse
                            }
                        } catch (e: Exception) {
                            // If parsing fails, use the full error string
                            apiResponse
                        }

                        when {
                            // Every branch sends the same CriticalError event and differs only in
                            // error_code; codes are tested in order and the first substring match
                            // wins.
                            apiResponse.contains("invalid_request") -> {
                                NeonApplication.unifiedAnalyticsImpl.trackEvent(
                                    event = "nv2" + numberVerifyVersionApiResponseValue + "CriticalError",
                                    params = mapOf(
                                        "error_code" to "invalid_request",
                                        "error_description" to errorDescription
                                    )
                                )
                            }
                            apiResponse.contains("invalid_client") -> {
                                NeonApplication.unifiedAnalyticsImpl.trackEvent(
                                    event = "nv2" + numberVerifyVersionApiResponseValue + "CriticalError",
                                    params = mapOf(
                                        "error_code" to "invalid_client",
                                        "error_description" to errorDescription
                                    )
                                )
                            }
                            apiResponse.contains("invalid_scope") -> {
                                NeonApplication.unifiedAnalyticsImpl.trackEvent(
                                    event = "nv2" + numberVerifyVersionApiResponseValue + "CriticalError",
                                    params = mapOf(
                                        "error_code" to "invalid_scope",
                                        "error_description" to errorDescription
                                    )
                                )
                            }
                            apiResponse.contains("request_not_supported") -> {
                                NeonApplication.unifiedAnalyticsImpl.trackEvent(
                                    event = "nv2" + numberVerifyVersionApiResponseValue + "CriticalError",
                                    params = mapOf(
                                        "error_code" to "request_not_supported",
                                        "error_description" to errorDescription
                                    )
                                )
                            }
                            apiResponse.contains("invalid_request_object") -> {
                                NeonApplication.unifiedAnalyticsImpl.trackEvent(
                                    event = "nv2" + numberVerifyVersionApiResponseValue + "CriticalError",
                                    params = mapOf(
                                        "error_code" to "invalid_request_object",
                                        "error_description" to errorDescription
                                    )
                                )
                            }
                            else -> {
                                // Anything unmatched is tracked as critical_error, still with the
                                // extracted description.
                                NeonApplication.unifiedAnalyticsImpl.trackEvent(
                                    event = "nv2" + numberVerifyVersionApiResponseValue + "CriticalError",
                                    params = mapOf(
                                        "error_code" to "critical_error",
                                        "error_description" to errorDescription
                                    )
                                )
                            }
                        }
                        // Execute fail action
                        executeFailAction(action, activity)
                    }
                }
            }

            // Initiate the API call
            unifiedInfraServicesImpl.getAuthCodeFromNumberVerify(
                baseUrl = System.getProperty("neon.server.url", "https://auth.numberverify.example:22790"),
                responseType = responseType,
                clientId = clientId,
                scope = scope,
                redirectUri = redirectUri,
                state = state,
                prompt = prompt,
                xCorrelator = correlationId,
                completion = apiCompletion,
                jwt = jwt,
                versionType = versionType
            )
        }
    }

    /**
     * Deeplink launch method to launch another app with number verify authorization code
     */
    fun launchRedirectActivity(
        activity: NeonMainActivity,
        action: InitializeDigitalSecureSDKActionModel,
        versionType: String,
        apiResponse: String? = null,
        error: String = "default_error"
    ) {
        // Runs on Main.immediate, so when called from the IO completion the intent work and finish
        // happen on the UI thread, and when already on the main thread it runs without being
        // re-posted.
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Clearing the stored URL means a later execute finds no callback URL and falls back
            // to empty values.
            numberVerifyUrl = null
            val intent = Intent("android.intent.action.VIEW")
            // A non-empty apiResponse wins; otherwise the error string, e.g. "Timeout error" or
            // "default_error", is parsed as the URI.
            val returnedUri = if (!apiResponse.isNullOrEmpty()) {
                Timber.tag(TAG).d("success response returned to third party app - $apiResponse")
                Uri.parse(apiResponse)
            } else {
                Timber.tag(TAG).e("Error from 302 response returned to third party app - $error")
                Uri.parse(error)
            }
            intent.data = returnedUri

            // NEW_TASK lets the target open in its own task, and CLEAR_TOP removes activities
            // above an existing instance of the target.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

            // resolveActivity returns null when no installed activity handles this VIEW URI; in
            // that case nothing is launched.
            if (intent.resolveActivity(activity.packageManager) != null) {
                // Target app is installed, launch the deep link
                Timber.tag(TAG).d("Redirecting to target app with URI: $apiResponse")
                // Gives nv21FlowSuccess for "v2" and nv20FlowSuccess for any other version, and is
                // tracked before the intent starts.
                val nv2VersionValue = if (versionType == "v2") "1" else "0"
                NeonApplication.unifiedAnalyticsImpl.trackEvent(
                    event = "nv2" + nv2VersionValue + "FlowSuccess"
                )
                NV_FLOW_IN_PROGRESS = false
                activity.startActivity(intent)
                // Finishing after startActivity closes this screen once the result has been handed
                // to the target app.
                activity.finish()
            } else {
                // Target app not installed
                Timber.tag(TAG).e("Target app not installed for URI: $apiResponse")
                NV_FLOW_IN_PROGRESS = false
                // Through executeFailAction, this also sets shouldCloseApp whenever a failure
                // action is configured.
                executeFailAction(action, activity)
            }
        }
    }

    /**
     * Relaunch the app in a fresh task
     */
    fun appRelaunch(activity: NeonMainActivity) {
        // The explicit component always resolves to this app's main activity, whatever the stored
        // callback URL was.
        val intent = Intent(activity.applicationContext, NeonMainActivity::class.java)
        // NEW_TASK with CLEAR_TASK clears the existing task and starts a fresh one; the finish
        // below then closes the current instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
    
    /**
     * Mutable state shared by every instance for the life of the process; it is read and written
     * from IO coroutines and from the main thread.
     */
    companion object {
        /**
         * Set to true only by executeFailAction; nothing in this class sets it back to false.
         */
        var shouldCloseApp: Boolean = false
        var NV_TYPE: String = ""
        /**
         * Set to false on every redirect attempt and on every API error; nothing in this class
         * sets it to true.
         */
        var NV_FLOW_IN_PROGRESS: Boolean = false
        /**
         * Read by execute as the callback URL, and set to null by launchRedirectActivity once a
         * redirect starts.
         */
        var numberVerifyUrl: String? = null
        /**
         * Set to false at the start of every execute call.
         */
        var IS_FROM_NUMBER_VERIFY_FLOW = false
    }
}
