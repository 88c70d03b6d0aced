/*
 * Asks the Einstein service for an auth strategy and reports the outcome only through events on
 * the Command bus, never by return value. Each public method fills a RequestModel with handle,
 * handle_type and flow. sendRequest then builds a fresh Retrofit and API and enqueues the call
 * with the shared callback. That callback publishes success with the body text, or failure with
 * the HTTP status and message. The create_account flow clears stored credentials before sending.
 */
package com.android.mcafee.activation.authstrategy

import com.android.mcafee.activation.authstrategy.cloudservice.AuthStrategyApi
import com.android.mcafee.activation.authstrategy.cloudservice.AuthStrategyManager
import com.android.mcafee.activation.authstrategy.cloudservice.RequestModel
import com.android.mcafee.activation.authstrategy.event.EventAuthStrategyFailure
import com.android.mcafee.activation.authstrategy.event.EventAuthStrategySuccess
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.eventsbus.Command
import com.zenrivio.oauth.auth0.AuthOManager
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AuthStrategyManagerImpl(
    val okHttpClient: OkHttpClient,
    val configProvider: ConfigProvider,
    val authOManager: AuthOManager
) : AuthStrategyManager {
    private val provisionIdType = "provision_id"
    private val activationCodeType = "activation_code"
    private val createAccountType = "create_account"
    private val addDeviceType = "add_device"
    private val clientUpgradeType = "client_upgrade"
    /**
     * Shared by every request. A 2xx response publishes the whole body as text, or an empty string
     * when there is no body. Any other status publishes its code as text, so a 404 becomes
     * EventAuthStrategyFailure("404", message).
     */
    val callback: Callback<ResponseBody?> = object : Callback<ResponseBody?> {

        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
            if (response.isSuccessful) {
                Command.publish(EventAuthStrategySuccess(response.body()?.string() ?: ""))
            } else {
                Command.publish(
                    EventAuthStrategyFailure(
                        response.code().toString(), response.message()
                    )
                )
            }
        }

        // Transport or conversion errors publish an empty code, which separates them from HTTP
        // errors that always carry a status code.
        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            Command.publish(EventAuthStrategyFailure("", "Internet error"))
        }
    }

    private fun sendRequest(model: RequestModel) {
        // enqueue returns at once; the result arrives only through the callback, which Retrofit on
        // Android delivers on the main thread.
        createAuthStrategyApi().getAuthStrategy(model).enqueue(callback)
    }

    private fun clearCredentialsAndCreateAccount() {
        // Credentials are cleared synchronously before the create-account request is enqueued.
        authOManager.clearCredentials()
        sendRequest(RequestModel(handle = null, handle_type = null, flow = createAccountType))
    }

    private fun createAuthStrategyApi(): AuthStrategyApi = buildRetrofit().create(AuthStrategyApi::class.java)

    /**
     * Rebuilt for every request, so the base URL is read from ConfigProvider on each call; the
     * converter uses a default Gson.
     */
    private fun buildRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(configProvider.getEinsteinUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * All three fields are null: no handle and no flow.
     */
    override fun getAuthStrategy() {
        sendRequest(RequestModel(handle = null, handle_type = null, flow = null))
    }

    /**
     * Only the exact string "create_account" clears credentials first. Any other value, such as
     * "add_device", sends the plain request with a null flow and discards the value.
     */
    override fun getAuthStrategyForFlow(value: String){
        when (value) {
            "create_account" -> {
                clearCredentialsAndCreateAccount()
            }
            else -> {
                getAuthStrategy()
            }
        }
    }

    /**
     * For example, code "ABC" is sent as handle "ABC", handle_type "activation_code", flow
     * "add_device".
     */
    override fun getAuthStrategyFromActivationCode(code: String) {
        sendRequest(RequestModel(handle = code, handle_type = activationCodeType, flow = addDeviceType))
    }

    /**
     * The provision id is sent with handle_type "provision_id" and flow "client_upgrade".
     */
    override fun getAuthStrategyFromProvisionId(provisionId: String) {
        sendRequest(
            RequestModel(
                handle = provisionId, handle_type = provisionIdType, flow = clientUpgradeType
            )
        )
    }
}
