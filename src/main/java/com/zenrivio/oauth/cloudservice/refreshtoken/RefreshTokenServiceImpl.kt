/*
 * Refreshes OAuth tokens with blocking Retrofit calls over the shared OkHttpClient, either against
 * oauthConfigProvider.securityMgmtUrl or against auth0BaseURL in the VZ flow. Each refresh call
 * builds its own Retrofit instance, sends the request, and maps the HTTP outcome to a
 * RefreshTokenService.RefreshToken with the new tokens, an expiry flag and optional token
 * properties. Error responses and exceptions are sent to publishErrorAnalytics along with a copy
 * of the request in which the tokens are blanked. The VZ flow also stores the new tokens in
 * AppStateManager and publishes the access token's claims as analytics.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.JWTUtils
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.providers.OauthConfigProvider
import javax.inject.Inject
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * okHttpClient backs both Retrofit instances, mAppStateManager supplies the ids and holds the VZ
 * tokens, configManager supplies the client id, and oauthConfigProvider supplies both base URLs.
 */
class RefreshTokenServiceImpl @Inject constructor(
    val okHttpClient: OkHttpClient,
    val mAppStateManager: AppStateManager,
    val configManager: ConfigManager,
    val oauthConfigProvider: OauthConfigProvider
) : RefreshTokenService {

    companion object{
        private const val TAG = "RefreshTokenServiceImpl"
    }

    /**
     * The constructor arguments are positional, so getCspAppId goes into "appid", getAffId into
     * "prtnrrefid", getDeviceId into "devid", and grant_type is fixed to "refresh_token".
     */
    private fun createVerizonRequestModel(accessToken: String, refreshToken: String): RefreshTokenVZRequestModel {
        val partnerRefId = mAppStateManager.getCspAppId()

        val deviceId = mAppStateManager.getDeviceId()

        // Get Auth0 client ID from config
        val auth0ClientId = configManager.getString("AUTH0_CLIENT_ID", "YOUR_AUTH0_CLIENT_ID")
        McLog.d(TAG, "Auth0 Client ID: $auth0ClientId")
        val affId = mAppStateManager.getAffId()

        return RefreshTokenVZRequestModel(partnerRefId, refreshToken, "refresh_token", deviceId, auth0ClientId, accessToken, affId)
    }

    private fun createRefreshTokenApi(): RefreshTokenApi {
        return createSecurityMgmtRetrofit().create(RefreshTokenApi::class.java)
    }

    /**
     * Retrofit rejects a base URL that does not end in '/', so securityMgmtUrl must meet that
     * rule. Gson decodes response bodies into the response model classes.
     */
    private fun createSecurityMgmtRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(oauthConfigProvider.securityMgmtUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    // Auth0 specific methods for Verizon
    private fun createAuth0RefreshTokenApi(): RefreshTokenApi {
        return createAuth0Retrofit().create(RefreshTokenApi::class.java)
    }

    /**
     * Same setup as createSecurityMgmtRetrofit, but the base URL comes from auth0BaseURL.
     */
    private fun createAuth0Retrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(oauthConfigProvider.auth0BaseURL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Both refresh flows report the same apiUri, and a null payload is sent as an empty string.
     */
    private fun publishErrorAnalytics(responseCode:String, comment:String, requestPayload:String?){
        ErrorActionAnalytics(
            screenName = "tokenService",
            errorCode = responseCode,
            apiUri = "/auth/v2/token",
            errorMessage = comment,
            requestParams= requestPayload?:""
        ).publish()
    }

    /**
     * Publish user claims analytics from the given JWT
     * @param idToken The JWT to decode and extract claims from
     */
    private fun publishTokenClaimsAnalytics(idToken: String) {
        var userRefId: String? = null
        var subRefId: String? = null
        var auth0UserId = "na"
        var isJsonException = false

        val decoded = JWTUtils().decoded(idToken)
        // A decoded body that is not JSON throws here, outside the try below, so the exception
        // reaches the caller.
        var jsonObject = JSONObject(decoded.body)
        McLog.d(TAG, "json from token: $jsonObject")

        // auth0UserId is assigned only after every claim is read, so a failure partway through
        // leaves it as "na", while any refs read before the failure stay set.
        try {
            if (jsonObject.has("usrrefid")) {
                userRefId = jsonObject.getString("usrrefid")
                McLog.d(TAG, "usrrefid: $userRefId")
            }

            var sub = "na"
            if (jsonObject.has("sub")){
                sub = jsonObject.getString("sub")
                McLog.d(TAG, "sub: $sub")
            }

            if (jsonObject.has("subrefid")){
                subRefId = jsonObject.getString("subrefid")
                McLog.d(TAG, "subrefid: $subRefId")
            }
            // The user id is only taken once all claims were read
            auth0UserId = sub
        } catch (exception:Exception){
            isJsonException = true
        }

        if(isJsonException){
            McLog.e(TAG, "idToken json parsing failed")
        }

        // The two fixed keys are always sent; the ref keys are added only when present. For
        // example, a body of {"sub":"abc"} gives auth0_user_id "abc" and no ref keys.
        val details = HashMap<String, Any>()
        details["userAttribute"] = "userAttribute"
        details["auth0_user_id"] = auth0UserId

        if(userRefId != null){
            details["user_ref_id"] = userRefId
        }

        if(subRefId != null){
            details["sub_ref_id"] = subRefId
        }

        SendAnalyticsEvent(details).publish()
    }

    /**
     * isTokenExpired starts true and is cleared for every outcome except a 400 or 401 response. So
     * 200 gives false, 401 gives true, 500 gives false, and a thrown exception gives false. Tokens
     * stay "" unless the success body carries both tokens.
     */
    override fun getRefreshTokenSync(accessToken: String, refreshToken: String, resolveProvisionTransition:Boolean): RefreshTokenService.RefreshToken {
        var newAccessToken: String = ""
        var newRefreshToken: String = ""
        var tokenProperties: AppStateManager.TokenProperties? = null
        var isTokenExpired: Boolean = true

        val body = RefreshTokenRequestModel(
            "refreshtoken",
            refreshToken,
            accessToken,
            resolveProvisionTransition
        )
        // The payload used for analytics is a separate model with empty tokens, so error events
        // never carry the real tokens.
        val requestPayload = Gson().toJson(
            RefreshTokenRequestModel(
                "refreshtoken",
                "",
                "",
                resolveProvisionTransition
            )
        )

        val refreshTokenApi = createRefreshTokenApi()

        val refreshedAccessTokenResponseModel: Call<RefreshTokenResponseModel> = refreshTokenApi.getRefreshToken(body)

        // This stays -1 if execute throws before any response arrives.
        var responseCode: Int = -1
        try {

            val response = refreshedAccessTokenResponseModel.execute()
            responseCode = response.code()

            McLog.d(TAG, "Refresh token responseCode:$responseCode")
            if (response.isSuccessful) {
                val responseModel = response.body()
                // If a 2xx body is missing or has a blank token, the result is empty tokens and
                // null properties, yet it is still marked as not expired.
                if(responseModel != null && responseModel.access_token.isNotBlank() && responseModel.refresh_token.isNotBlank()) {
                    newAccessToken = responseModel.access_token
                    newRefreshToken = responseModel.refresh_token

                    val tokenClaims = AppStateManager.TokenClaims(
                        responseModel.token_claims.aff_id,
                        responseModel.token_claims.ebiz_acct_id,
                        responseModel.token_claims.grid,
                        responseModel.token_claims.provision_id
                    )

                    // The current time is recorded as the moment the TTLs returned by the server
                    // start counting from.
                    tokenProperties = AppStateManager.TokenProperties(
                        System.currentTimeMillis(),
                        responseModel.access_token_ttl,
                        responseModel.expires_in,
                        responseModel.refresh_token_ttl,
                        responseModel.token_type,
                        tokenClaims
                    )
                }
                isTokenExpired = false
            } else {
                if (responseCode == 400 || responseCode == 401) {
                    McLog.d(TAG, "Refresh token expired")
                    // Reading errorBody can throw. In that case analytics gets an empty code and
                    // the exception message, and isTokenExpired stays true.
                    try {
                        responseCode.toString().run {
                            this to response.errorBody()?.string().orEmpty()
                        }.also {
                            publishErrorAnalytics(it.first, it.second, requestPayload)
                        }
                    } catch (e: Exception) {
                        McLog.e(TAG, "Refresh token failed with exception ", e)
                        e.message.orEmpty().run {
                            publishErrorAnalytics("", this, requestPayload)
                        }
                    }
                } else {
                    // Other failures, such as 500, report their code and error body but are not
                    // treated as expiry.
                    responseCode.toString().run {
                        this to response.errorBody()?.string().orEmpty()
                    }.also {
                        publishErrorAnalytics(it.first, it.second, requestPayload)
                    }
                    isTokenExpired = false
                }
            }
        } catch (e: Exception) {
            // Transport failures are reported as not expired, so the caller does not treat a
            // network error as an expired session.
            isTokenExpired = false
            McLog.e(TAG, "Refresh token failed with exception ", e)
            e.message.orEmpty().run {
                publishErrorAnalytics("", this, requestPayload)
            }
        }

        return RefreshTokenService.RefreshToken(newAccessToken, newRefreshToken, isTokenExpired, tokenProperties)
    }

    /**
     * Unlike getRefreshTokenSync, isTokenExpired starts false and only a 400 or 401 response sets
     * it. Tokens are persisted here, and the returned properties are always null.
     */
    override fun getRefreshTokenVerizonSync(
        accessToken: String,
        refreshToken: String,
        resolveProvisionTransition: Boolean
    ): RefreshTokenService.RefreshToken {
        var newAccessToken: String = ""
        var newRefreshToken: String = ""
        var isTokenExpired: Boolean = false

        // Create request body for Verizon using Auth0
        val body = createVerizonRequestModel(accessToken, refreshToken)
        // copy blanks only the two tokens. The ids and client_id remain in the analytics payload.
        val requestPayload = Gson().toJson(body.copy(refresh_token = "", access_token = ""))

        // Use Auth0 API for Verizon
        val refreshTokenApi = createAuth0RefreshTokenApi()

        val refreshedAccessTokenResponseModel: Call<RefreshTokenVZResponseModel> = refreshTokenApi.getRefreshTokenVerizon(body)

        var responseCode: Int = -1
        try {
            val response = refreshedAccessTokenResponseModel.execute()
            responseCode = response.code()

            McLog.d(TAG, "Refresh token responseCode:$responseCode")
            if (response.isSuccessful) {
                val responseModel = response.body()
                if(responseModel != null) {
                    // The VZ response model has no refresh token, so the refresh token already
                    // stored in mAppStateManager is kept.
                    newRefreshToken = mAppStateManager.getRefreshToken()

                    // Publish JWT claims from the new access token
                    newAccessToken = responseModel.accessToken

                    // An exception from claim decoding reaches the outer catch, which skips
                    // setAccessToken below and returns with newRefreshToken already filled.
                    publishTokenClaimsAnalytics(newAccessToken)

                    // expireTime fills both TTL fields, the refresh TTL is 0, and no claims are
                    // stored.
                    val tokenProperties = AppStateManager.TokenProperties(
                        System.currentTimeMillis(),
                        responseModel.expireTime,
                        responseModel.expireTime,
                        0,
                        responseModel.tokenType,
                        null
                    )

                    val authTokens = AppStateManager.AuthTokens(newAccessToken, newRefreshToken, "", tokenProperties)
                    // The new tokens are stored before returning, so callers read them from
                    // AppStateManager rather than from the returned properties.
                    mAppStateManager.setAccessToken(authTokens)
                }
                isTokenExpired = false
            } else {
                // For example, 403 publishes analytics but returns not expired, while 401 returns
                // expired.
                if (responseCode == 400 || responseCode == 401) {
                    McLog.d(TAG, "Refresh token expired")
                    // For Verizon, 400 and 401 mean the token expired
                    isTokenExpired = true
                }
                responseCode.toString().run {
                    this to response.errorBody()?.string().orEmpty()
                }.also {
                    publishErrorAnalytics(it.first, it.second, requestPayload)
                }
            }
        } catch (e: Exception) {
            McLog.e(TAG, "Refresh token failed with exception ", e)
            e.message.orEmpty().run {
                publishErrorAnalytics("", this, requestPayload)
            }
        }

        return RefreshTokenService.RefreshToken(newAccessToken, newRefreshToken, isTokenExpired, null)
    }
}
