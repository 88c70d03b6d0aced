/*
 * Drives authentication through the sync manager. start refreshes the session configuration and
 * requests tokens for the device MDN, and getAuthTokens either reuses the cached token result or
 * runs a new token operation before handing it to the token result handler with this service as
 * callback. On success the service fetches the account summary, merges it with the cached tokens
 * into a VzAuthenticationModel and reports it to applicationDelegate. Error codes 33 and 37
 * present VZAuthActivity instead, and other failures reach the delegate as NabException.
 * tokenResult and lastGetTokenSaveTime are shared state guarded by a lock common to all instances.
 */
package com.minonia.vzauthentication

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.torsavio.android.sync.rpc.IOperation
import com.torsavio.android.sync.rpc.ISyncManager
import com.torsavio.android.sync.rpc.OperationResult
import com.minonia.android.nabretrofit.model.accounttokens.Tokens
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.core.NetworkSession
import com.minonia.android.preferences.session.SessionManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.application.ApplicationAuthenticationDelegate
import com.minonia.vzauthentication.dependencies.AccountSummaryResultHandler
import com.minonia.vzauthentication.dependencies.IAuthInterface
import com.minonia.vzauthentication.dependencies.TokenResultHandler
import com.minonia.vzauthentication.dependencies.VZAuthenticationUtil
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException
import com.minonia.vzauthentication.view.VZAuthActivity

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Authentication service that fetches tokens and the account summary through the sync manager
 * and reports the outcome to the application delegate.
 */
@Singleton
internal class VZAuthenticationService @Inject constructor(
    private val log: Log,
    private val nabUtil: VZAuthenticationUtil,
    private val syncManager: ISyncManager,
    private val context: Context,
    private val tokenResultHandler: TokenResultHandler,
    private val accountSummaryResultHandler: AccountSummaryResultHandler,
    private val vzAuthenticationUtil: VZAuthenticationUtil,
    @Named("jsonStore") private val preferences: SharedPreferences) : IAuthInterface, ApplicationAuthenticationServiceExt {

    /**
     * Most recent sync operation; performServiceOperation replaces it for types 1 and 3, then
     * starts and joins it.
     */
    private var cOperation: IOperation? = null

    /**
     * Cached token response, reused by getAuthTokens inside the throttle window and read again by
     * processGetTokenResponse when the account summary arrives.
     */
    var tokenResult: OperationResult? = null
    /**
     * Epoch milliseconds of the last token request; with tokenResult still null, the first call
     * sends a request.
     */
    var lastGetTokenSaveTime: Long = 0

    override var applicationDelegate: ApplicationAuthenticationDelegate? = null

    override fun start() {
        updateAppConfigsToSession()
        // A missing MDN is sent as an empty string rather than being left out.
        getToken(hashMapOf("device_mdn" to (nabUtil.deviceMdn ?: "")))
    }

    override fun getToken(params: HashMap<String, Any>) {
        // Operation type 1 is the token request; the service passes itself as the IAuthInterface
        // callback, so success and failure below are the callbacks it hands over.
        getAuthTokens(params, this, 1)
    }

    override fun success(params: Map<String, Any>?) {
        // A fresh map flagged onlyAccountSummaryNeeded asks only for the account summary, which
        // getAccountSummary then merges with the cached tokenResult.
        val oprParamsMap = HashMap<String, Any>()
        oprParamsMap["onlyAccountSummaryNeeded"] = true
        getAccountSummary(oprParamsMap)
    }

    override fun failure(errorCode: Int) {
        // Codes 33 and 37 ask the delegate to present VZAuthActivity instead of failing; every
        // other code ends the flow with a NabException.
        when(errorCode) {
            33,37 -> {
                val intent = Intent(context, VZAuthActivity::class.java)
                applicationDelegate?.present(this, intent)
            }
            else -> sendFailure(errorCode)
        }
    }

    fun updateAppConfigsToSession() {
        // start calls this before getToken, so registration services and the session are set up
        // ahead of the first token request.
        syncManager.initSystemRegistrationServices()
        nabUtil.updateSession()
    }

    /**
     * Get the tokens. A new token request is only performed when there is no stored result yet
     * or the last request is older than the throttle time.
     *
     * @param config - the configuration details
     * @param responseCallback - the callback that receives the result
     * @param operationType - the operation type
     * @return The result of the task
     */
    fun getAuthTokens(config: MutableMap<String, Any>?,
                      responseCallback: IAuthInterface?,
                      operationType: Int): OperationResult? {
        var configMap = config
        // The lock lives in the companion object and is shared by every instance, so the
        // elapsed-time check, the request and the timestamp update run as one step and concurrent
        // callers cannot both start a request inside the window.
        synchronized(getTokensLock) {
            val timeSinceLastGetToken = System.currentTimeMillis() - this.lastGetTokenSaveTime
            this.log.v(TAG, "Time elapsed is : %dms", timeSinceLastGetToken)
            // Reuse the cached result when one exists and less than 10000 ms have passed: 4000 ms
            // since the last request skips the network, 12000 ms sends a new one.
            if (this.tokenResult != null && TOKEN_THROTTLE_TIME_IN_MS > timeSinceLastGetToken) {
                // Cached tokens are copied into preferences only when no nab_token is stored;
                // nabToken reads that same key with an empty default.
                if (nabToken.isNullOrEmpty()) {
                    var getTokensData: Tokens? = null
                    try {
                        // The token payload sits under results_0; a value of another type throws
                        // on the cast, is logged, and leaves getTokensData null, so nothing is
                        // saved.
                        getTokensData = this.tokenResult?.extras?.get("results_0") as Tokens?
                    } catch (e: Exception) {
                        this.log.e(TAG, "Exception at:", e)
                    }
                    getTokensData?.let { tokens ->
                        nabPreferenceEditor.apply {
                            sessionManagerInstance.save("nabToken", tokens.nabToken)
                            putString("nab_token", tokens.nabToken)
                            putString("refresh_token", tokens.refreshToken)
                            putString("sl_token", tokens.dvToken)
                            apply()
                        }

                    }
                }
            } else {
                log.v(TAG, "Configuration Map is : %s", configMap)
                // A null config becomes an empty map; AUTH_QUEUE and the User-Agent header are
                // added to whichever map is used, so a map passed in by the caller is changed.
                configMap = getConfig(configMap).apply {
                    put("AUTH_QUEUE", true)
                    put("User-Agent", vzAuthenticationUtil.userAgent)
                }
                this.tokenResult = performServiceOperation(configMap, 1)
                // The timestamp is taken after the operation returns, so the window counts from
                // the end of the request.
                lastGetTokenSaveTime = System.currentTimeMillis()
            }
        }
        // The handler runs outside the lock, on whatever result is now cached.
        return handleTokenResult(responseCallback!!, configMap!!, operationType)
    }

    /**
     * Hands the stored token result to the token result handler.
     *
     * @param responseCallback
     * @param operationCode
     * @return OperationResult
     */
    private fun handleTokenResult(responseCallback: IAuthInterface,
                                  config: MutableMap<String, Any>,
                                  operationCode: Int): OperationResult? {
        // The !! requires a cached token result; the sync manager, callback, config and operation
        // code are passed through unchanged.
        return this.tokenResultHandler.handleTokenResponse(this.syncManager, this.tokenResult!!, responseCallback, config, operationCode)
    }

    @Throws(NabException::class)
    fun isValidResult(result: OperationResult?): Boolean {
        var tokenIsValid = false
        if (result == null) {
            return false
        }
        // Codes 0 and 2 count as valid, and code 3 is an error whose data holds the status code;
        // any other code returns false without notifying the delegate.
        when (result.code) {
            0, 2 -> tokenIsValid = true
            3 -> {
                tokenIsValid = false
                val statusCode = result.data as Int

                // For status 46 or 3003 with a stored exception, its message is rethrown as
                // NabException with the status code; if the message is null, control falls through
                // to sendFailure.
                if (checkingErrorCodes(statusCode) && result.extras.containsKey(EXCEPTION)) {
                    var errorMessage: String? = null
                    val exception = result.extras.get(EXCEPTION) as Exception
                    errorMessage = exception.message
                    if (errorMessage != null)
                        throw NabException(errorMessage, statusCode)
                }

                sendFailure(statusCode)
            }
        }
        return tokenIsValid
    }

    fun getConfig(configs: MutableMap<String, Any>?): MutableMap<String, Any> {
        // Never returns null, so callers can add keys to the result directly.
        return configs ?: HashMap()
    }

    // Error codes that carry an exception message worth rethrowing.
    private fun checkingErrorCodes(errorCode: Int): Boolean {
        return errorCode == 46 || errorCode == 3003
    }

    fun getAccountSummary(configuration: MutableMap<String, Any>?): OperationResult? {
        // The !! requires a map; the User-Agent header is added before the type 3 account summary
        // operation runs.
        configuration!!.put("User-Agent", vzAuthenticationUtil.userAgent)
        val result = performServiceOperation(configuration, 3)
        // The cached tokenResult is combined with the new summary before the summary handler sees
        // it; a null summary skips the handler.
        processGetTokenResponse(tokenResult, result)
        result?.let { accountSummaryResultHandler.handleAccountSummaryResponse(it) }
        return result
    }

    private fun processGetTokenResponse(result: OperationResult?,
                                        accountSummaryResult: OperationResult?) {
        when {
            // Success needs extras on both results and token code 0; any null token field becomes
            // an empty string, and a missing account type or feature code becomes the text "null"
            // through toString.
            result?.extras != null && accountSummaryResult?.extras != null && result.code == 0 -> {
                val tokens = result.extras.get("results_0") as Tokens
                val dvToken = tokens.dvToken ?: ""
                val nabToken = tokens.nabToken ?: ""
                val lcId = tokens.lcid ?: ""
                val refreshToken = tokens.refreshToken ?: ""
                val userName = tokens.userName ?: ""
                val locationUri = tokens.locationUri ?: ""
                val accountType = accountSummaryResult.extras.get(ACCOUNT_TYPE).toString()
                val existingFeatureCode = accountSummaryResult.extras.get(EXISTING_FEATURE_CODE).toString()
                val status = AuthenticationStatusCode(tokens.status.code, tokens.status.message)
                sendSuccess(VzAuthenticationModel(lcId, refreshToken, nabToken, dvToken, userName, locationUri, accountType, existingFeatureCode, status))
            }
            // Missing summary extras, including a null summary, report code 11; otherwise the
            // summary's data is used as the error code.
            accountSummaryResult?.extras == null -> sendFailure(11)
            else -> sendFailure(accountSummaryResult.data as Int)
        }
    }

    fun performServiceOperation(configuration: Map<String, Any>?, operationType: Int): OperationResult? {
        when (operationType) {
            // Type 1 fetches tokens and type 3 the account summary; any other type leaves
            // cOperation as it was.
            1 -> cOperation = this.syncManager.doGetTokens(configuration as Map<String, Any>)
            3 -> cOperation = this.syncManager.doGetAccountSummary(configuration as Map<String, Any>)
        }
        cOperation?.start()
        // Returns null when no operation has been created yet.
        return cOperation?.join()
    }

    /**
     * Fetched from nabUtil on each access rather than stored.
     */
    val sessionManagerInstance: SessionManager
        get() = this.nabUtil.getSessionManagerInstance(this.context)

    val nabPreferenceEditor: SharedPreferences.Editor
        get() = this.preferences.edit()

    val nabToken: String?
        get() = this.preferences.getString("nab_token", "")

    fun initNetworkSession(networkManager: NetworkManager, vzAuthNetworkSession: NetworkSession) {
        networkManager.initSession(vzAuthNetworkSession)
    }

    private fun sendSuccess(vzAuthenticationModel: VzAuthenticationModel) {
        applicationDelegate?.complete(this, Result.success(vzAuthenticationModel))
    }

    private fun sendFailure(errorCode: Int) {
        // Every failure path reaches the delegate as a failed Result wrapping a NabException with
        // the numeric code.
        applicationDelegate?.complete(this, Result.failure<VzAuthenticationModel>(NabException(errorCode)))
    }

    companion object {
        const val ACCOUNT_TYPE = "account-type"
        private val TAG = VZAuthenticationService::class.java.simpleName
        private const val EXCEPTION = "exception"
        private const val TOKEN_THROTTLE_TIME_IN_MS = 10 * 1000
        private const val OAUTH = "OAuth"
        private const val EXISTING_FEATURE_CODE = "existing_feature_code"
        private val getTokensLock = Any()
    }

}
