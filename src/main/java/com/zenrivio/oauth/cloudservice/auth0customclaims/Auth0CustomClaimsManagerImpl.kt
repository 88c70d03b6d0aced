/*
 * Requests custom claims from the endpoint at the configured einsteinURL, sending the provision id
 * and CSP client id held by AppStateManager. The request can be made asynchronously or in a
 * blocking call. Both paths build a fresh Retrofit client through the service getter and pass any
 * non-null body to parseResponse. That method sends usrrefid to analytics and stores grid in the
 * state manager. The asynchronous path reports its result on the Command bus as a success or
 * failure event, while the blocking path returns the body string or null and publishes no claims
 * events.
 */
package com.zenrivio.oauth.cloudservice.auth0customclaims

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManager
import com.google.gson.GsonBuilder
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.cloudservice.auth0customclaims.event.EventCustomClaimsFailure
import com.zenrivio.oauth.cloudservice.auth0customclaims.event.EventCustomClaimsSuccess
import com.zenrivio.oauth.providers.OauthConfigProvider
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Auth0CustomClaimsManagerImpl (private val mOkHttpClient: OkHttpClient,
                                    private val mStateManager: AppStateManager,
                                    private val mConfigProvider: OauthConfigProvider): Auth0CustomClaimsManager {

    companion object{
        private val logTag = Auth0CustomClaimsManagerImpl::class.java.simpleName

    }

    /**
     * Each key is optional and handled on its own. A body that isn't valid JSON is logged and
     * skipped, so neither analytics nor the grid is updated.
     */
    private fun parseResponse(body: String?){
        try {
            val jobj = JSONObject(body)
            if(jobj.has("usrrefid")) {
                val userRefId = jobj.getString("usrrefid")
                McLog.d(logTag, "userRefId = $userRefId")
                userRefId?.let {
                    sendUserRefAnalytics(it)
                }
            }
            if(jobj.has("grid")) {
                val gridStr = jobj.getString("grid")
                McLog.d(logTag, "grid = $gridStr")
                gridStr?.let {
                    mStateManager.setGrid(it)
                }
            }
        } catch (e: JSONException) {
            McLog.e(logTag, "Exception = $e")
        }
    }

    private fun requestCustomClaims(customClaimsRequest: CustomClaimsRequestModel) {
        // Each call builds a new Retrofit instance and API proxy through the getters below, so a
        // changed einsteinURL is picked up on the next request.
        val service = service
        val call = service.generateCustomClaims(customClaimsRequest)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                McLog.d(logTag, "" + t.message)
                Command.publish(EventCustomClaimsFailure("Failed", "Custom Claims. " + t.message))

            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                McLog.d(logTag, "code = " + response.code())
                McLog.d(logTag, "body = " + response.body())
                // This branch is taken only when the response isn't successful and the code isn't
                // 200. For example, a 404 lands here, while a 200 falls through to the body check.
                if (!response.isSuccessful && 200 != response.code()) {
                    Command.publish(EventCustomClaimsFailure(response.code().toString(), "Custom Claims. " + response.message()))
                } else {
                    // string() reads the body and closes it, so it can be consumed only once. The
                    // log line above prints the ResponseBody object, not its content.
                    val body = response.body()?.string()
                    McLog.d(logTag, "body string = " + body)
                    if (body != null) {
                        parseResponse(body)
                        Command.publish(EventCustomClaimsSuccess(body))
                    } else {
                        Command.publish(EventCustomClaimsFailure(response.code().toString(), "Custom Claims. " + response.message()))
                    }
                }
            }
        })
    }

    private fun sendUserRefAnalytics(userRefId: String) {
        val params = HashMap<String, Any>()
        params["userAttribute"] = "userAttribute"
        params["user_ref_id"] = userRefId
        Command.publish(SendAnalyticsEvent(params))
    }

    override fun generateCustomClaims()
    {
        requestCustomClaims(CustomClaimsRequestModel(mStateManager.provisionId, mStateManager.cspClientId))
    }

    /**
     * Blocks the calling thread on execute(). Returns null on a non-2xx response, a missing body
     * or any exception, and the exception is swallowed without logging.
     */
    override fun generateCustomClaimsSync(): String?
    {
        val customClaimsRequest = CustomClaimsRequestModel(mStateManager.provisionId, mStateManager.cspClientId)
        var body:String? = null
        try {
            val response = service.generateCustomClaims(customClaimsRequest).execute()
            if (response.isSuccessful) {
                body = response.body()?.string()
                body?.let{ parseResponse(it) }
            }
        } catch (exception: Exception){}
        return body
    }

    val retrofit: Retrofit
        get() {
            return Retrofit.Builder().baseUrl(mConfigProvider.einsteinURL)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .client(mOkHttpClient)
                .build()
        }


    val service: Auth0CustomClaimsApi
        get() {
            val retrofit = retrofit
            return retrofit.create(Auth0CustomClaimsApi::class.java)
        }
}
