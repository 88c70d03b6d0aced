/*
 * Exchanges an auth code for tokens through a Retrofit call and reports the outcome to a listener.
 * A success hands the access token, session and id token to the listener. Every failure path goes
 * through reportError, which calls onError and then publishes an analytics event.
 */
package com.zenrivio.oauth.cloudservice.authtoken

import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthTokenServiceImpl @Inject constructor(val authTokenApi: AuthTokenApi) : AuthTokenService {

    override fun getAuthToken(
        authCode: String,
        locale: String,
        cspClientId: String,
        listener: AuthTokenService.OnAuthTokenFetchListener
    ) {
        // The call is enqueued, so the listener is called back on Retrofit's callback thread, not
        // inside this method.
        authTokenApi.getAuthToken(authCode, locale, cspClientId, "true").enqueue(object :
            Callback<ResponseModel> {
            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                // The rebuilt request body leaves authCode empty, so the analytics payload never
                // carries the real code.
                val requestBody = GetAuthTokenRequestModel("", locale, cspClientId, "true")
                reportError(
                    listener,
                    "",
                    "Internet error", Gson().toJson(requestBody),
                    call.request().url?.toString()
                )
            }

            override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                var errorMessage = ""
                val responseCode = response.code()
                // Only 200 counts as success. For example, a 201 goes to the else branch, where
                // errorBody() is null and the message becomes "", reported with code "201".
                if (response.code() == 200) {
                    val responseModel = response.body()
                    // A 200 with a null body is reported as code "200" with message "Empty body".
                    // Missing token fields arrive as empty strings, not nulls.
                    if (responseModel != null) {
                        listener.onAuthTokenFetched(
                            responseModel.accessToken.orEmpty(),
                            responseModel.session.orEmpty(),
                            responseModel.idToken.orEmpty()
                        )
                        return
                    }

                    errorMessage = "Empty body"
                } else {
                    errorMessage = response.errorBody()?.string().orEmpty()
                }
                val requestBody =
                    GetAuthTokenRequestModel("", locale, cspClientId, "true")
                reportError(
                    listener,
                    responseCode.toString(),
                    errorMessage,
                    Gson().toJson(requestBody),
                    call.request().url?.toString()
                )
            }
        })
    }

    /**
     * The listener learns of the error first. Analytics is published afterwards, even if the code
     * or URI is empty.
     */
    private fun reportError(
        onAuthTokenFetchListener: AuthTokenService.OnAuthTokenFetchListener,
        errorCode: String,
        errorMessage: String,
        requestBody: String?,
        apiUri: String?
    ) {
        onAuthTokenFetchListener.onError(errorCode, errorMessage)
        val errorActionAnalytics = ErrorActionAnalytics(
            "api_request",
            "tokenService",
            errorCode,
            apiUri.orEmpty(),
            requestBody.orEmpty(),
            ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage
        )
        errorActionAnalytics.publish()
    }
}
