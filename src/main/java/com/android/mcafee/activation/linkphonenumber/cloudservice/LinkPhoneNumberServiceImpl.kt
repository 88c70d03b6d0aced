/*
 * Builds a phone-link settings request, sends it asynchronously through the injected Retrofit API
 * and reports the outcome to a listener. The phone number and email are packed into a JSON array
 * string, wrapped in a Setting and then a RequestModel. Retrofit's Gson converter then serializes
 * that model as the PUT body. Whenever the outcome is false, an error analytics event carrying the
 * serialized request is also published.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice

import android.util.Log
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.Tracer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

@Deprecated("This class is marked for deletion")
class LinkPhoneNumberServiceImpl @Inject constructor(private val linkPhoneNumberApi: LinkPhoneNumberApi) : LinkPhoneNumberService {
    companion object {
        private const val TAG = "LinkPhoneNumber"
    }

    override fun linkPhoneNumber(
        settingId: String,
        settingName: String,
        phoneNumber: String,
        email: String,
        appId: String,
        featrueName: String,
        listener: LinkPhoneNumberService.OnPhoneNumberLinkedListener
    ) {
        val phoneNumberJson = buildPhoneJson(phoneNumber, email)
        val settingModel = Setting(phoneNumberJson, settingId, settingName)

        val requestModel: RequestModel = RequestModel(listOf(settingModel))

        val call = linkPhoneNumberApi.linkPhoneNumber(appId, featrueName, requestModel)
        // enqueue returns at once, and Retrofit later invokes exactly one of the two callbacks, so
        // the listener must not expect its result before this method returns.
        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                listener.onPhoneNumberLinked(false)
                reportFailure(call.request().url?.toString(), "", "Internet Failure", Gson().toJson(requestModel))
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Only status 204 counts as linked. Any other code that reaches onResponse,
                // including 200 or a 4xx, gives false and an error event.
                if (response.code() == 204) {
                    listener.onPhoneNumberLinked(true)
                } else {
                    listener.onPhoneNumberLinked(false)
                    reportFailure(call.request().url?.toString(), "", "Internet Failure", Gson().toJson(requestModel))
                }
            }
        })
    }

    private fun buildPhoneJson(phoneNumber: String, email: String): String {
        val phoneNumberArray = JSONArray()
        val phoneNumberObject = JSONObject()

        try {
            phoneNumberObject.put("emailid", email)
            phoneNumberObject.put("phone", phoneNumber)

            phoneNumberArray.put(phoneNumberObject)

        } catch (e: JSONException) {
            // If a put throws, the error is logged and whatever was added so far is returned,
            // possibly the empty array "[]".
            if (Tracer.isLoggable(TAG, Log.ERROR)) {
                Tracer.e(TAG, "Exception forming key-value json")
            }
        }

        return phoneNumberArray.toString()
    }

    /**
     * Publishes an error event with source OTPService and origin REST_API. A null url becomes an
     * empty string.
     */
    private fun reportFailure(api: String?, action: String, code: String, argument: String) {
        ErrorActionAnalytics(
            "api_request", "OTPService",
            action, api ?: "",
            argument, ErrorActionAnalytics.ErrorOriginType.REST_API,
            code
        ).publish()
    }
}
