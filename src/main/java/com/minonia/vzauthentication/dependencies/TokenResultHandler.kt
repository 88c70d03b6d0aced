package com.minonia.vzauthentication.dependencies

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.torsavio.android.sync.rpc.ISyncManager
import com.torsavio.android.sync.rpc.OperationResult
import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Named

/**
 * A Kotlin class to handle the scenarios of different
 * status codes we get from Auth Operation.
 */
@SuppressLint("LogNotTimber")
internal class TokenResultHandler @Inject constructor(
    private val context: Context, @Named("jsonStore") private val preferences: SharedPreferences, private val log: Log) {

    companion object {
        private val TAG = TokenResultHandler::class.java.simpleName
        private val AUTH_CALLBACK = "AUTH_CALLBACK"
        private val RETRY_OPERATION = "retry_operation"
    }
    /**
     * Sends result to Response callback with a failure
     * @param errorCode error code of failure
     * @param responseCallback Callback to be called with response
     */
    fun handleSuspendedCase(errorCode: Int,
                            responseCallback: IAuthInterface?) {
        responseCallback?.failure(errorCode)
    }

    /**
     * Sends result to Response callback with success
     * @param result Result of operation returned.
     * @param responseCallback Callback to be called with response
     */
    private fun setResponseCallback(responseCallback: IAuthInterface?, result: HashMap<String, Any>) {
        responseCallback?.success(result)
    }

    /**
     * Stores the dvAccount block status and sends Response callback along with data
     * @param responseCallback Callback to be called with response
     * @param isCallFromSAM whether the token was requested from the wifi screen
     * @param values Result values containing the dvAccount status code.
     */
    @SuppressLint("ApplySharedPref")
    fun handleDvBlockCase(responseCallback: IAuthInterface?,
                          isCallFromSAM: Boolean,
                          values: HashMap<String, Any>) {

        // Unchecked cast: a missing key or a non-Int value throws here. Codes other than the three
        // below fall through silently, with nothing stored and no callback.
        when (values["dvAccountStatusCode"] as Int) {
            4546 /*SUSPENDED*/ -> {
                // Each branch stores the status code before calling back, so readers of the
                // preferences see it by the time the callback runs; apply() writes asynchronously.
                preferences.edit().putInt("dvAccountStatusCode", values["dvAccountStatusCode"] as Int).apply()
                // The reactivation date is stored only when present; an older stored date is left
                // in place otherwise.
                if (values.containsKey("datetoreactivatedv")) {
                    preferences.edit().putString("datetoreactivatedv", values["datetoreactivatedv"] as String?).apply()
                }
                setResponseCallback(responseCallback, values)
            }

            4548 /*SOFT_DELETED*/ -> {
                preferences.edit().putInt("dvAccountStatusCode", values["dvAccountStatusCode"] as Int).apply()
                if (values.containsKey("datetoreactivatedv")) {
                    preferences.edit().putString("datetoreactivatedv", values["datetoreactivatedv"] as String?).apply()
                }
                setResponseCallback(responseCallback, values)
            }

            4552 /*REACTIVATION_REQUIRED*/ -> {
                preferences.edit().putInt("dvAccountStatusCode", values["dvAccountStatusCode"] as Int).apply()
                if (values.containsKey("datetoreactivatedv")) {
                    preferences.edit().putString("datetoreactivatedv", values["datetoreactivatedv"] as String?).apply()
                }
                setResponseCallback(responseCallback, values)
            }
        }
    }

    /**
     * Checks whether the result contains a dvAccount status code
     * @param result Result values of operation returned.
     * @return true if a dvAccount status code is present
     */
    private fun checkDvAccountBlockStatus(result: HashMap<String, Any>?): Boolean {
        return result != null && result.containsKey("dvAccountStatusCode")
    }

    /**
     * Handles cases of suspended account
     * @param result Result of operation returned.
     * @param responseCallback Callback to be called with response
     * @return returns if the error code is handled in SDK or not
     */
    @Suppress("MoveVariableDeclarationIntoWhen")
    private fun handleErrorCodes(result: OperationResult, responseCallback: IAuthInterface?): Boolean {
        // A non-Int data payload becomes 0, which matches no listed code and so counts as
        // unhandled.
        val resultCode = if (result.data is Int) result.data as Int else 0
        return when (resultCode) {
            // Both groups are reported the same way, passing their own code to failure().
            37, 4551, 41, 4547 -> {
                handleSuspendedCase(resultCode, responseCallback)
                true
            }
            40, 10050, 10051 -> {
                handleSuspendedCase(resultCode, responseCallback)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Send result to callback, if it doesn't handles it in SDK
     * @param result Result of operation returned.
     * @param responseCallback Callback to be called with response
     * @return always null
     */
    private fun handleResultFailed(result: OperationResult, responseCallback: IAuthInterface?): OperationResult? {
        // Any failure code not listed in handleErrorCodes reaches the callback as 37, so the
        // callback always receives exactly one failure.
        if (!handleErrorCodes(result, responseCallback)) {
            // other error codes are reported as code 37
            handleSuspendedCase(37, responseCallback)
        }
        return null
    }

    /**
     * Send result to callback, after handling suspend cases in SDK.
     * @param result Result of operation returned.
     * @param responseCallback Callback to be called with response
     * @param config configuration data containing retry operation
     * @return returns the operation result
     */
    private fun handleTokenResultSucceeded(syncManager: ISyncManager, result: OperationResult, responseCallback: IAuthInterface?, config: Map<String, Any>?): OperationResult? {
        val isCallFromSAM = isCallFromSAM(config)
        /*
         * getOperationResultExtras could have additional information that client may process
         */
        val map = result.extras as HashMap<String, Any>
        // A dvAccount status code takes priority over the account summary and skips it entirely.
        if (checkDvAccountBlockStatus(map)) {
            handleDvBlockCase(responseCallback, isCallFromSAM, map)
            return result
        }
        // Only the key's presence matters, not its value.
        if (config != null && config.containsKey("SKIP_ACCOUNT_SUMMARY")) {
            return result
        }
        sendTokenResultAccountSummaryHandler(responseCallback, config)
        return result
    }

    private fun isCallFromSAM(config: Map<String, Any>?): Boolean {
        return config != null && config.containsKey("PARAM_GET_TOKEN_FROM_WIFI_SCREEN")
    }

    /**
     * Send result to handle the errorcode, or successfully return from token.
     * @param result Result of operation returned.
     * @param responseCallback Callback to be called with response
     * @param configuration configuration data containing retry operation
     * @param operationType operation that needs to be retried post your success or failure.
     * @return returns the operation result, or null for failed results
     */
    fun handleTokenResponse(syncManager: ISyncManager, result: OperationResult, responseCallback: IAuthInterface, configuration: MutableMap<String, Any>, operationType: Int): OperationResult? {
        // Code 0 is success and code 3 is failure; any other code is returned unchanged with no
        // callback.
        if (result.code == 0) {
            // success
            if (operationType != -1) {
                // Mutates the caller's configuration map.
                configuration[RETRY_OPERATION] = operationType
            }
            return handleTokenResultSucceeded(syncManager, result, responseCallback, configuration)
        } else if (3 == result.code) {
            // Failures always return null, after the callback has been told.
            return handleResultFailed(result, responseCallback)
        }
        return result
    }

    /**
     * Send result to callback with success code.
     * @param responseCallback Result of operation returned.
     * @param configurations configuration data containing retry operation along with responsecallback.
     */
    fun sendTokenResultAccountSummaryHandler(responseCallback: IAuthInterface?,
                                                             configurations: Map<String, Any>?) {
        val result = HashMap<String, Any?>()
        // Copies the retry operation as it stands, including one placed there by
        // handleTokenResponse.
        if (configurations != null && configurations.containsKey("retry_operation")) {
            result["retry_operation"] = configurations["retry_operation"]
        }
        result["AUTH_QUEUE"] = "AUTH_QUEUE"
        if (responseCallback != null) {
            result[AUTH_CALLBACK] = responseCallback
        }
        // Marks the result as needing only the account summary.
        result["onlyAccountSummaryNeeded"] = true
        responseCallback?.success(result)
    }
}
