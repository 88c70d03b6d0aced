/*
 * Turns a Retrofit token response into stored credentials or a failure report.
 * parseTokenResponseAndStore sorts the response by success and HTTP code. A usable body is either
 * written into the AtpConfiguration through saveTokenResponse and announced on AtpCallback, or
 * handed to a TokenResponseResult with nothing stored. Failures parse the error body through
 * NetworkManager into an AtpError, wrap its errors and the code in an AtpException, and go to the
 * callback or the result; some failure paths invalidate the refresh token first.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.managers

import com.minonia.android.network.NetworkManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.errors.AtpError
import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.TokenResponseResult
import com.minonia.mobilecomponents.android.authentication.atpapi.model.TokenResponseModel
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Response

@Singleton
class AtpAuthHandler @Inject constructor(private val log : Log,
                                         private val atpCallback: AtpCallback,
                                         private val networkManager: NetworkManager) {

    companion object {
        private const val TAG : String = "AtpAuthHandler"
    }

    /**
     * Uses the converter registered under the configuration's retrofitNetworkServiceId; the return
     * type is nullable, so callers read its errors with a safe call.
     */
    private fun createAtpErrorConverter(errorResponse : ResponseBody?, atpConfiguration : AtpConfiguration) : AtpError? {
        return networkManager.convertRetrofitResponseBody(atpConfiguration.retrofitNetworkServiceId, errorResponse, AtpError::class.java)
    }

    /**
     * The exception always carries the HTTP code, even when no AtpError could be parsed and its
     * error list is therefore null.
     */
    private fun notifyAuthFailed(errorResponseBody : ResponseBody?, responseCode : Int, atpConfiguration : AtpConfiguration) {
        val atpError = createAtpErrorConverter(errorResponseBody, atpConfiguration)
        val atpException = AtpException(responseCode, atpError?.errors)
        log.e(TAG, "notifyAuthFailed() ", atpException)
        atpCallback.notifyAuthenticationFailed(atpException)
    }

    /**
     * True for 400, 404, 405, 406, 409 and every code from 500 through 505. For example, 503
     * returns true, while 403 or 408 return false and fall to the final branch, which also
     * invalidates the refresh token.
     */
    private fun shouldIgnoreHttpResponseCode(responseCode : Int) : Boolean {
        return responseCode == HttpURLConnection.HTTP_BAD_REQUEST ||
                responseCode == HttpURLConnection.HTTP_NOT_FOUND ||
                responseCode == HttpURLConnection.HTTP_BAD_METHOD ||
                responseCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE ||
                responseCode == HttpURLConnection.HTTP_CONFLICT ||
                responseCode in HttpURLConnection.HTTP_INTERNAL_ERROR.. HttpURLConnection.HTTP_VERSION
    }

    /**
     * A valid body with a non-null result goes only to result.onSuccess. result.onFailure is
     * reached only for a 401 when the configuration's refresh token is empty. Every other outcome
     * is reported to AtpCallback, whether or not a result was given.
     */
    fun parseTokenResponseAndStore(tokenResponseModel: Response<TokenResponseModel?>, atpConfiguration: AtpConfiguration, result: TokenResponseResult? = null) {
        val isSuccess = tokenResponseModel.isSuccessful
        val responseCode = tokenResponseModel.code()
        val errorResponseBody = tokenResponseModel.errorBody()

        if (isSuccess) {
            tokenResponseModel.body()?.also {
                // A body counts as usable only if both lcid and accessToken are non-empty.
                // Otherwise failure is reported with the success code, such as 200, and Retrofit's
                // null error body for successful responses.
                if ((it.lcid.isNotEmpty()) && it.accessToken.isNotEmpty()) {
                    if (result==null) {
                        saveTokenResponse(it, atpConfiguration)
                        atpCallback.notifyAuthenticationSucceeded()
                    } else {
                        result.onSuccess(it)
                    }
                } else {
                    atpConfiguration.invalidateRefreshToken()
                    notifyAuthFailed(errorResponseBody, responseCode, atpConfiguration)
                }
            } ?: run {
                log.e(TAG, "doAuth: failure, accessToken Body is null")
                atpConfiguration.invalidateRefreshToken()
                notifyAuthFailed(errorResponseBody, responseCode, atpConfiguration)
            }
        } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED && atpConfiguration.refreshToken.isNotEmpty()) {
            // This path notifies success even when a result was passed; nothing is stored, and the
            // refresh token is not invalidated.
            atpCallback.notifyAuthenticationSucceeded()
        } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            log.e(TAG, "doAuth: failure, response is unsuccessful with responseCode = $responseCode & result is $result")
            if (result!=null) { // pass atp error up to the caller, no action executed here
                val atpError = createAtpErrorConverter(errorResponseBody, atpConfiguration)
                result.onFailure(AtpException(responseCode, atpError?.errors))
            } else { // nobody is subscribed, notify failure
                atpConfiguration.invalidateRefreshToken()
                notifyAuthFailed(errorResponseBody, responseCode, atpConfiguration)
            }
        } else if (shouldIgnoreHttpResponseCode(responseCode)) {
            // These codes are reported as failures but leave the stored refresh token in place.
            log.e(TAG, "doAuth: failure, response is unsuccessful with responseCode = $responseCode")
            notifyAuthFailed(errorResponseBody, responseCode, atpConfiguration)
        } else {
            log.e(TAG, "doAuth: failure, response is unsuccessful")
            atpConfiguration.invalidateRefreshToken() // unknown failure reason, invalidate the refresh token
            notifyAuthFailed(errorResponseBody, responseCode, atpConfiguration)
        }
    }

    /**
     * Public so that AtpAuthManager can store a response it has held back. refreshToken is passed
     * through without any check.
     */
    fun saveTokenResponse(tokenResponseModel : TokenResponseModel, atpConfiguration: AtpConfiguration) {
        atpConfiguration.updateAccessToken(tokenResponseModel.accessToken)
        atpConfiguration.updateExpiresIn(tokenResponseModel.expiresIn)
        atpConfiguration.updateLcId(tokenResponseModel.lcid)

        // An empty or null locationUri leaves the previously stored location unchanged.
        if (!tokenResponseModel.locationUri.isNullOrEmpty()) {
            atpConfiguration.updateSncLocationUri(tokenResponseModel.locationUri)
        }
        atpConfiguration.updateRefreshToken(tokenResponseModel.refreshToken)
    }
}
