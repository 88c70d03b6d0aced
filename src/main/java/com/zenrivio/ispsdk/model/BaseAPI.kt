/*
 * Runs one request-response exchange for API subclasses. execute stores the request, merges
 * headers from an optional security provider, fetches an auth token unless the request already has
 * one, and then posts the request JSON. Each stage starts inside the previous stage's callback, so
 * the headers and the token are on the request before the post. Replies are parsed by the
 * subclass, checked by validateResponse and delivered to the Callback, and network, parse and
 * validation failures arrive as an Error through onFailure.
 */
package com.zenrivio.ispsdk.model

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.common.model.AuthToken
import com.zenrivio.ispsdk.common.model.AuthTokenProvider
import com.zenrivio.ispsdk.common.model.AuthTokenProviderFactory
import com.zenrivio.ispsdk.common.model.AuthTokenProviderType
import com.zenrivio.ispsdk.common.model.JSONObjectDeserializer
import com.zenrivio.ispsdk.common.model.SecurityHeaderProvider
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.OTPFlow
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.network.NetworkIO
import com.zenrivio.ispsdk.network.VolleyNetworkIO
import org.json.JSONException
import org.json.JSONObject

abstract class BaseAPI<T>(val context: Context, val config: Config) {

    var networkIO: NetworkIO = VolleyNetworkIO(context)
    var gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapter(JSONObject::class.java, JSONObjectDeserializer()).create()
    var authTokenProviderFactory: AuthTokenProviderFactory = AuthTokenProviderFactory(config, context)

    /**
     * Set at the start of execute and read by every later step, so getRequestJSON,
     * validateResponse and the token helpers throw on the uninitialised lateinit if they are
     * called before execute; an instance holds one request at a time.
     */
    lateinit var request: Request

    open fun execute(apiRequest: Request, callback: Callback<T>) {
        request = apiRequest
        McLog.d(TAG, "execute() url=${getUrl()}")
        McLog.d(TAG, "execute() requestJSON=${getRequestJSON()}")
        McLog.d(TAG, "execute() request headers=${request.getHeaders()}")

        // When a subclass provides security headers, they are fetched through a callback and
        // merged into the request's header map before the token step; a failure there ends the
        // chain without posting.
        val securityHeaderProvider = getSecurityHeaderProvider()
        if (securityHeaderProvider != null) {
            securityHeaderProvider.getSecurityHeader(context, request, object : Callback<Map<String, String>> {
                override fun onSuccess(result: Map<String, String>) {
                    request.getHeaders().putAll(result)
                    getAccessTokenAndExecute(callback)
                }

                override fun onFailure(error: Error) {
                    callback.onFailure(error)
                }
            })
        } else {
            getAccessTokenAndExecute(callback)
        }
    }

    private fun getAccessTokenAndExecute(callback: Callback<T>) {
        if (getAuthTokenProviderType() != AuthTokenProviderType.NONE) {
            val authTokenProvider = getAuthTokenProvider()
            if (authTokenProvider != null) {
                authTokenProvider.getAuthToken(object : Callback<AuthToken> {
                    override fun onSuccess(result: AuthToken) {
                        request.addAuthToken(result)
                        executeNetworkRequest(callback)
                    }

                    override fun onFailure(error: Error) {
                        callback.onFailure(error)
                    }
                })
            }
        } else {
            executeNetworkRequest(callback)
        }
    }

    protected fun executeNetworkRequest(callback: Callback<T>) {
        try {
            // The URL, headers and body are all read from the current request at call time, so the
            // headers merged and the token added above are included.
            networkIO.post(getUrl(), request.getHeaders(), getRequestJSON(), object : NetworkIO.NetworkCallback {
                override fun onSuccess(response: JSONObject) {
                    handleSuccess(response, callback)
                }

                override fun onFailure(error: Error?, status: Int, response: String) {
                    handleFailure(error, status, response, callback)
                }
            })
        } catch (ex: Exception) {
            // Catches exceptions thrown while building the body or calling post, such as a
            // JSONException from getRequestJSON, and reports them as error 10003.
            McLog.e(TAG, "executeNetworkRequest() exception:" + ex.message)
            callback.onFailure(Error(10003, "General error :" + ex.message))
        }
    }

    private fun handleSuccess(responseJsonObject: JSONObject, callback: Callback<T>) {
        McLog.d(TAG, "handleSuccess() response=$responseJsonObject")
        try {
            val response = parseJsonObject(responseJsonObject)
            // A parsed reply can still be rejected: a non-null Error from validateResponse goes to
            // onFailure instead of onSuccess.
            val validationError = validateResponse(response)
            McLog.d(TAG, "handleSuccess() validationError=$validationError")
            if (validationError != null) {
                callback.onFailure(validationError)
            } else {
                callback.onSuccess(response)
            }
        } catch (ex: Exception) {
            McLog.e(TAG, "handleSuccess() exception while parsing response " + ex.message)
            callback.onFailure(Error(10003, "General error " + ex.message))
        }
    }

    protected open fun getRequestJSON(): JSONObject {
        // Gson writes the request and the result is reparsed, so only its @Expose fields reach the
        // body; the method is open so a subclass can send another shape.
        return JSONObject(gson.toJson(request))
    }

    protected open fun handleFailure(
        error: Error?,
        status: Int,
        errorResponse: String,
        callback: Callback<T>
    ) {
        McLog.d(
            TAG,
            "handleFailure() status=$status errorResponse=$errorResponse error=$error"
        )
        callback.onFailure(if (error != null) error else parseErrorResponse(status, errorResponse))
    }

    protected open fun parseErrorResponse(statusCode: Int, response: String): Error {
        McLog.d(TAG, "parseErrorResponse() statusCode=$statusCode response $response")
        // Starts from the status and the raw body, so an Error is still returned when the body is
        // empty or is not JSON.
        val error = Error(statusCode, response)
        try {
            // Two body formats are read, code/message first and then
            // response_code/response_description. Example: status 401 with
            // {"code":40101,"message":"expired"} yields errorCode 10005 and description expired.
            if (!TextUtils.isEmpty(response)) {
                val responseJSON = JSONObject(response)
                if (responseJSON.has("code")) {
                    error.errorCode = responseJSON.getInt("code")
                    if (responseJSON.has("message")) {
                        error.errorDescription = responseJSON.getString("message")
                    }
                } else if (responseJSON.has("response_code")) {
                    error.errorCode = responseJSON.getInt("response_code")
                    if (responseJSON.has("response_description")) {
                        error.errorDescription = responseJSON.getString("response_description")
                    }
                }
            }

            //map server auth error codes to a single code
            when (error.errorCode) {
                // This mapping sits inside the try, so a body that fails to parse leaves the code
                // unmapped.
                40101, 40102 -> error.errorCode = 10005
            }

        } catch (ex: java.lang.Exception) {
            McLog.e(TAG, "parseErrorResponse() exception while parsing error response " + ex.message)
        }
        return error
    }

    open fun validateResponse(response: T): Error? {
        // Transaction ids are compared only when both the request and the reply are Transaction
        // objects; a mismatch yields error 10004, and any other pair passes.
        if (request is Transaction && response is Transaction) {
            if (!(request as Transaction).transactionId.equals((response as Transaction).transactionId)) {
                return Error(10004)
            }
        }

        return null
    }

    protected open fun getAuthTokenProvider(): AuthTokenProvider? {
        return authTokenProviderFactory.getAuthTokenProvider(getAuthTokenProviderType(), request)
    }

    protected open fun getAuthTokenProviderType(): AuthTokenProviderType {
        // Chooses the token source: none if the request already carries an access token, otherwise
        // the Auth0 or CSP OTP-verified provider, depending on config.otpFlow.
        return if (request.hasAccessToken()) {
            AuthTokenProviderType.NONE
        } else{
            if(config.otpFlow == OTPFlow.AUTH0){
                AuthTokenProviderType.AUTH0_OTP_VERIFIED_TOKEN
            } else{
                AuthTokenProviderType.CSP_OTP_VERIFIED_TOKEN
            }
        }
    }

    abstract fun getUrl(): String

    @Throws(JSONException::class)
    abstract fun parseJsonObject(jsonObject: JSONObject): T

    protected open fun getSecurityHeaderProvider(): SecurityHeaderProvider? {
        return null
    }

    companion object {
        const val TAG = "BaseAPI"
    }
}
