/*
 * Requests a token synchronously from the EULA token endpoint. An HTTP 200 yields the access
 * token, and any other status publishes an error analytics event and yields null.
 */
package com.zenrivio.oauth.cloudservice.eulatoken

import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import java.io.IOException
import javax.inject.Inject

class EulaTokenServiceImpl @Inject constructor(private val eulaTokenApi: EulaTokenApi) : EulaTokenService {
    @Throws(IOException::class)
    override fun getEulaTokenSync(cspClientId: String): String? {
        val eulaTokenRequestModel = EulaTokenRequestModel(cspClientId)
        // execute() blocks the calling thread, and network failures surface as the declared
        // IOException.
        val response = eulaTokenApi.getEulaToken(eulaTokenRequestModel).execute()
        // Only exactly 200 counts as success. A 201 or 204, for example, takes the error path.
        if (response.code() == 200) {
            // Returns null when the body could not be converted or is absent.
            return response.body()?.accessToken
        } else {
            val errorActionAnalytics = ErrorActionAnalytics(
                screenName = "tokenService",
                errorCode = response.code().toString(),
                apiUri = "/v1/eulatoken",
                requestParams = Gson().toJson(eulaTokenRequestModel),
                errorMessage = response.errorBody()?.string() ?: ""
            )
            errorActionAnalytics.publish()
            return null
        }
    }
}
