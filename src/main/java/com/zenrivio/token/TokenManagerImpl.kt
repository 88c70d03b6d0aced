/*
 * Obtains tokens for the SDK: the stored user access token, a credential token that is cached
 * through SessionManager and fetched over the network only when that cache has expired, a static
 * VPN token built locally from stored ids, and a VPN token fetched from a fixed endpoint. Both
 * network calls run asynchronously through Retrofit's enqueue, so their results reach the caller
 * only through the supplied callback and never as a return value. The credential request is signed
 * by passing the Gson JSON of its body to CSPHeader.generateToken, and the resulting map is sent
 * as headers, so the body and the headers must be built from the same object.
 */
package com.zenrivio.token

import android.content.Context
import android.util.Base64

import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.csptoken.CSPHeader
import com.zenrivio.sdk.Callback
import com.zenrivio.sdk.CredentialTokenCallback
import com.zenrivio.sdkfwc.CspConfig
import com.zenrivio.sdkfwc.TokenConfig
import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics
import com.zenrivio.stp.network.BaseNetworkCallback
import com.zenrivio.stp.network.RetrofitCallbackWrapper
import com.zenrivio.stp.network.RetrofitModule
import com.zenrivio.stp.storage.SdkStateManager

import java.util.HashMap

import okhttp3.Headers

import retrofit2.Call
import retrofit2.Response

class TokenManagerImpl : TokenManager {
    private val TAG = "TokenManagerImpl"
    private val AUTH0_BASE_URL = "https://perf.apis.vendor.example/"
    private val VPN_BASE_URL = "https://run.mocky.io/v3/d17e5410-f709-437a-be9f-9575d566b83e/"

    /**
     * Encodes the string's bytes in Base64 without line breaks, so the result can be joined into a
     * single dash-separated token.
     */
    private fun base64Of(str: String): String = Base64.encodeToString(str.toByteArray(), Base64.NO_WRAP)

    // Method to fetch the access token
    override fun getAccessToken(): String {
        // Returns an empty string rather than null when no access token object is stored.
        return SdkStateManager.getUserAccessTokenObj()?.token ?: ""
    }

    // Returns the cached credential token, or requests a new one when it has expired
    override fun getCCToken(context: Context, callback: CredentialTokenCallback<CredentialTokenResponse>) {
        if (SessionManager.isCredentialTokenExpired()) {
            // A device ref id goes into the claims only when one is stored; both null and empty
            // fall back to the no-argument ClaimsRequest.
            val claimsRequest = if (SdkStateManager.getDeviceRefId().isNullOrEmpty()) {
                ClaimsRequest()
            } else {
                ClaimsRequest(SdkStateManager.getDeviceRefId())
            }
            val cspKey = CspConfig.getCspAppId(context)
            val ccTokenRequestBody = CCTokenRequestBody(
                cspKey, claimsRequest, scope = TokenConfig.getCCTokenClaimsScope(context)
            )
            // The header map is derived from the JSON of ccTokenRequestBody as it stands here, so
            // any change to the body's fields must happen before this line.
            val authMap = CSPHeader.generateToken(context, Gson().toJson(ccTokenRequestBody))
            McLog.d(TAG, "authmap-$authMap")
            val retrofit = RetrofitModule.getRetrofit(AUTH0_BASE_URL)
            val authApiService = retrofit.create(ClientCredentialApiService::class.java)
            val call = authApiService.getCCToken(TokenConfig.getAuthTokenUrl(context), ccTokenRequestBody, authMap)
            McLog.e("TokenCall", "api token call")

            call.enqueue(RetrofitCallbackWrapper<CredentialTokenResponseModel>(object : BaseNetworkCallback<CredentialTokenResponseModel>() {
                override fun onSuccess(data: CredentialTokenResponseModel, responseHeaders: Headers, analytics: ReportAnalytics?) {
                    // Handle success scenario
                    if (data.credentialToken.isNotEmpty()) {
                        // Caches the new token with its expiry before notifying the caller, so the
                        // cache is already updated when the caller's onSuccess runs.
                        SessionManager.updateCredentialToken(data.credentialToken, data.expiresIn)
                        callback.onSuccess(CredentialTokenResponse(data.credentialToken))
                    }
                }

                override fun onFailure(error: Error, data: ReportAnalytics?) {
                    // Handle failure scenario
                    McLog.e("TokenCache", "Error message: ${error.message}, Data: ${data}")
                    // Both branches forward the error together with the analytics value, whether
                    // that value is null or not.
                    if (data != null) {callback.onFailure(error, data)} else{callback.onFailure(error, null)}
                }
            }))
        } else {
            McLog.e("TokenCache",SessionManager.getCredentialToken())
            // On a cache hit, the callback is answered at once on the calling thread with the
            // stored token, unlike the network path.
            callback.onSuccess(CredentialTokenResponse(SessionManager.getCredentialToken()))
        }
    }

    // Builds the static VPN token from the affiliate id, the encoded ref ids, the country code and the product id
    fun getStaticVPNToken(context: Context, productId: String, countryCode: String): String {
        val sourceIdentifier = TokenConfig.getAffId(context)
        // Both stored ref ids must be non-null here; each is Base64-encoded before joining, and
        // the joined string is encoded again. For example, affiliate id A, encoded ids S and D,
        // country US and product P give the Base64 of "A-S-D-US-P".
        val subRefId = base64Of(SdkStateManager.getSubRefId()!!)
        val deviceRefId = base64Of(SdkStateManager.getDeviceRefId()!!)
        val str = "$sourceIdentifier-$subRefId-$deviceRefId-$countryCode-$productId"
        return base64Of(str)
    }

    override fun getVPNToken(context: Context, callback: Callback<CredentialTokenResponse>) {
            val vpnTokenRequestbody = VPNTokenRequestBody()
            val vpnMap = HashMap<String, String>()
            val retrofit = RetrofitModule.getRetrofit(VPN_BASE_URL)
            val vpnApiService = retrofit.create(VPNTokenApiService::class.java)

            val call = vpnApiService.getVPNToken(
                "https://run.mocky.io/v3/d17e5410-f709-437a-be9f-9575d566b83e",
                vpnTokenRequestbody,
                vpnMap
            )
            call.enqueue(object : retrofit2.Callback<VPNTokenResponseModel> {
                override fun onResponse(call: Call<VPNTokenResponseModel>, response: Response<VPNTokenResponseModel>) {
                    // A non-2xx status maps to TOKEN_FAILED, while transport failures that reach
                    // onFailure map to INTERNAL_SERVER_ERROR.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            callback.onSuccess(CredentialTokenResponse(it.vpn_token!!))
                        }
                    } else {
                        callback.onFailure(Error.TOKEN_FAILED)
                    }
                }

                override fun onFailure(call: Call<VPNTokenResponseModel>, t: Throwable) {
                    callback.onFailure(Error.INTERNAL_SERVER_ERROR)
                }
            })
    }

}
