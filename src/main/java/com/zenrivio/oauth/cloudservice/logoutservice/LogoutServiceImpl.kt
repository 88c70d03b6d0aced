/*
 * Sends the logout call. It builds a request holding the current access token and sends it
 * asynchronously through a Retrofit client built on the injected OkHttpClient. The outcome reaches
 * the listener as an HTTP status code. Failures and non-2xx responses also publish error
 * analytics, using a copy of the request with the token stripped out.
 */
package com.zenrivio.oauth.cloudservice.logoutservice

import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.oauth.providers.ExternalDataProviders
import com.zenrivio.oauth.providers.OauthConfigProvider
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LogoutServiceImpl @Inject constructor(val okHttpClient: OkHttpClient,
                                            val oauthConfigProvider: OauthConfigProvider,
                                            val externalDataProviders: ExternalDataProviders) : LogoutService {

    private fun createLogoutServiceApi(): LogoutServiceApi {
        return createRetrofit().create(LogoutServiceApi::class.java)
    }

    /**
     * A new Retrofit instance is built on every logout, and it reads the base URL from
     * oauthConfigProvider at that moment.
     */
    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(oauthConfigProvider.securityMgmtUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }
    private fun publishErrorAnalytics(errorCode: String, errorMessage: String, requestData: String, apiUrl: String?) {
        ErrorActionAnalytics("", "settings_list", errorCode, apiUrl.orEmpty(), requestData, ErrorActionAnalytics.ErrorOriginType.REST_API, errorMessage).publish()
    }
    override fun requestLogoutResponse(listener: LogoutService.LogoutRequestListener) {

        val requestModel = LogoutRequestModel("access_token", externalDataProviders.getAccessToken())
        // The analytics payload blanks the token so the access token is never published with error
        // reports.
        val requestData = Gson().toJson(requestModel.copy(token = ""))
        createLogoutServiceApi().logout(requestModel).enqueue(object : Callback<Void?> {
            override fun onFailure(call: Call<Void?>, t: Throwable) {
                // Zero stands in for a missing HTTP response, which lets the listener tell a
                // network failure apart from a server status.
                listener.onLogoutRequestSent(0)
                publishErrorAnalytics("", "Internet Failure", requestData, call.request().url?.toString())
            }

            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                // The listener gets every status code, success or not, while analytics are sent
                // only for unsuccessful ones.
                listener.onLogoutRequestSent(response.code())
                if (!response.isSuccessful) {
                    publishErrorAnalytics(response.code().toString(), response.errorBody()?.string()?:"", requestData, call.request().url?.toString())
                }
            }
        })
    }
}
