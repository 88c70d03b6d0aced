/*
 * Renews the ATP access token, using a second acknowledge request when the effective grant type is
 * not refresh_token. renewAccessToken picks the grant type and calls
 * executeAtpSessionCreateRequest. That method builds headers, runs the AtpApi call synchronously
 * and hands the response to AtpAuthHandler. For other grant types, a TokenResponseResult drives
 * two steps: the first response is kept in acknowledgeTokenResponseModel, and a second request
 * carrying the override header acknowledges it. That field is the state shared across both steps
 * and is cleared at each renewal and after a successful save.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.managers

import androidx.annotation.VisibleForTesting
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi
import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.TokenResponseResult
import com.minonia.mobilecomponents.android.authentication.atpapi.model.TokenResponseModel
import com.minonia.mobilecomponents.android.authentication.atpapi.snc.AtpSncConfigurationService
import com.minonia.mockable.android.text.TextUtils
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class AtpAuthManager @Inject constructor(private val atpApiProvider : Provider<AtpApi>,
                                         private val atpAuthHandler : AtpAuthHandler,
                                         private val log: Log,
                                         private val textUtils: TextUtils,
                                         private val atpSncConfigurationService: AtpSncConfigurationService,
                                         private val atpCallback: AtpCallback) {


    companion object {
        private const val LOG_TAG : String = "AtpAuthManager"
        /**
         * Error code that, on a 401 during the acknowledge step, causes the kept first response to
         * be saved as a success.
         */
        private const val ATP_ERROR_CODE_INVALID_REFRESH_TOKEN = "2024"
        const val EMPTY_RETURN_CODE : String = ""
    }

    /**
     * Its being non-null is what marks the next request as the acknowledge step; it is internal
     * and visible for tests.
     */
    @VisibleForTesting
    internal var acknowledgeTokenResponseModel : TokenResponseModel? = null

    /**
     * Values that textUtils reports as empty add no header at all, rather than an empty one.
     */
    private fun addToHeaderList(headerList: HashMap<String, String>, headerName: String, headerValue: String) {
        if (!textUtils.isEmpty(headerValue)) {
            headerList.put(headerName, headerValue)
        }
    }

    private fun buildAtpRequestHeaders(atpConfiguration: AtpConfiguration, isAcknowledgeRequest: Boolean) : Map<String, String> {
        val atpHeaders = HashMap<String, String>()

        addToHeaderList(atpHeaders, "Feature-Code", atpConfiguration.featureCode)
        addToHeaderList(atpHeaders, "User-Agent", atpConfiguration.userAgent)
        addToHeaderList(atpHeaders, "X-Client-Identifier", atpConfiguration.clientIdentifier)
        addToHeaderList(atpHeaders, "X-Client-Platform", atpConfiguration.clientPlatform)
        addToHeaderList(atpHeaders, "Accept", atpConfiguration.accept)
        addToHeaderList(atpHeaders, "x-application-identifier", atpConfiguration.applicationIdentifier)
        addToHeaderList(atpHeaders, "x-scope-service", atpConfiguration.scopeService)
        if (isAcknowledgeRequest) {
            addToHeaderList(atpHeaders, "X-http-method-override", "Acknowledge")
        }

        log.d(LOG_TAG, "buildAtpRequestHeaders :" + atpHeaders)
        return atpHeaders
    }

    private fun executeAtpSessionCreateRequest(atpConfiguration: AtpConfiguration, grantType: String, refreshToken: String) {
        // Captured before the call so that the callbacks below still know which step this request
        // was after onSuccess changes the field.
        val isAcknowledgeRequest = acknowledgeTokenResponseModel!=null
        log.d(LOG_TAG, "executeAtpSessionCreateRequest with grantType = $grantType & isAcknowledgeRequest = $isAcknowledgeRequest")
        val header = buildAtpRequestHeaders(atpConfiguration, isAcknowledgeRequest)
        val atpApi = atpApiProvider.get()
        val accessTokenResponseModelCall = atpApi.newGetAccessTokenOperation(atpConfiguration.baseUrl, atpConfiguration.tenantId, grantType, refreshToken, header)
        // Retrofit's execute() blocks the caller, so a nested acknowledge request also finishes
        // inside the same synchronized renewAccessToken call.
        val tokenResponseModel = accessTokenResponseModelCall.execute()

        // For refresh_token, the handler stores the response and notifies success itself. For
        // other grant types, a valid body comes back here instead of being stored.
        if (grantType == "refresh_token") {
            atpAuthHandler.parseTokenResponseAndStore(tokenResponseModel, atpConfiguration)
        } else { // Client Credential grant type
            atpAuthHandler.parseTokenResponseAndStore(tokenResponseModel, atpConfiguration, object: TokenResponseResult {

                override fun onSuccess(tokenResponseModel: TokenResponseModel) {
                    log.d(LOG_TAG, "parseTokenResponseAndStore return success result = $tokenResponseModel, grantType = $grantType")
                    // If executing this ATP request as the create refresh token step, we do need to acknowledge the previous token response in a second flow
                    // If executing this ATP request as the acknowledge previous token response step, we do NOT need to execute again an acknowledge request, save the current known ATP token and report as success
                    if (isAcknowledgeRequest) {
                        saveTokenAndNotifySuccess(tokenResponseModel, atpConfiguration)
                    } else {
                        // Example: the first request returns response A with refresh token R1, and
                        // the nested call sends R1 with the Acknowledge header. If that call
                        // succeeds, its own response is saved; if it fails with the listed error,
                        // A is saved.
                        acknowledgeTokenResponseModel = tokenResponseModel
                        val newRefreshToken = tokenResponseModel.refreshToken
                        if (!newRefreshToken.isNullOrEmpty()) {
                            executeAtpSessionCreateRequest(atpConfiguration, grantType, newRefreshToken)
                        } else {
                            // No callback fires on this path, and acknowledgeTokenResponseModel
                            // stays set until the next renewAccessToken clears it.
                            log.d(LOG_TAG, "executeAtpSessionCreateRequest received null or empty refresh token, do nothing. Let caller attempt ATP Refresh again")
                        }
                    }
                }

                // AtpAuthHandler calls this only for a 401 when the configuration's refresh token
                // is empty; other failures are reported to AtpCallback by the handler directly.
                override fun onFailure(atpException: AtpException) {
                    val responseCode = atpException.code
                    var errorCode = EMPTY_RETURN_CODE
                    // Only the first listed error's code is read; later entries are ignored.
                    atpException.listOfError?.let {
                        if (it.isNotEmpty()) {
                            atpException.listOfError?.get(0)?.code?.let { code -> errorCode = code }
                        }
                    }

                    log.d(LOG_TAG, "parseTokenResponseAndStore return failure result responseCode= $responseCode, returnCode = $errorCode, grantType = $grantType , isAcknowledgeRequest = $isAcknowledgeRequest")

                    // Non-null only after a successful first step, so a failure of the first
                    // request always ends in a failure report. The code match ignores case.
                    acknowledgeTokenResponseModel?.let {
                        // If the parseTokenResponseAndStore stopped with the error 2024, we have an expected behavior
                        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED && errorCode.equals(ATP_ERROR_CODE_INVALID_REFRESH_TOKEN, true)) {
                            saveTokenAndNotifySuccess(it, atpConfiguration)
                            return
                        }
                    }

                    log.e(LOG_TAG, "parseTokenResponseAndStore - acknowledgeTokenResponseModel is null or it's not $ATP_ERROR_CODE_INVALID_REFRESH_TOKEN ATP error, report failure with exception ", atpException)
                    atpCallback.notifyAuthenticationFailed(atpException)
                }

            })
        }
    }

    /**
     * Saves before notifying and clears the kept response, so a later request is not treated as an
     * acknowledge step.
     */
    private fun saveTokenAndNotifySuccess(tokenResponseModel : TokenResponseModel, atpConfiguration: AtpConfiguration) {
        log.d(LOG_TAG, "saveTokenAndNotifySuccess, calling notifyAuthenticationSucceeded")
        atpAuthHandler.saveTokenResponse(tokenResponseModel, atpConfiguration)
        acknowledgeTokenResponseModel = null
        atpCallback.notifyAuthenticationSucceeded()
    }

    /**
     * Synchronized on this singleton, so concurrent renewals run one at a time and do not share
     * acknowledgeTokenResponseModel mid-flow.
     */
    @Synchronized
    fun renewAccessToken(atpConfiguration: AtpConfiguration) {
        val grantTypeConfigured = atpSncConfigurationService.grantType
        // a configured client_credentials grant type is renewed with the refresh_token grant type
        val grantType = if (grantTypeConfigured == "client_credentials") "refresh_token" else grantTypeConfigured
        log.d(LOG_TAG, "renewAccessToken with grantType $grantType where grantTypeConfigured is $grantTypeConfigured")

        // clear acknowledgeTokenResponseModel from previous request
        acknowledgeTokenResponseModel = null
        // Because of the mapping above, a configured client_credentials never takes the two-step
        // path; only other configured grant types do.
        executeAtpSessionCreateRequest(atpConfiguration, grantType, atpConfiguration.refreshToken)
    }
}
