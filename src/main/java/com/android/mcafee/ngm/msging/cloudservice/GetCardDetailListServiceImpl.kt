/*
 * Fetches the card-detail list from the cloud with an asynchronous Retrofit call and reports
 * through the listener. A 200 response with a body is converted to a JSON string and passed to
 * onCardDetailListFetched; every other outcome calls onError and then publishes an
 * ErrorActionAnalytics event describing the code, message, request and URL. Callbacks arrive after
 * getCardDetailList has returned.
 */
package com.android.mcafee.ngm.msging.cloudservice

import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.debug.Tracer

import java.net.HttpURLConnection

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCardDetailListServiceImpl @Inject constructor(
    private val serviceApi: GetCardDetailListApi
) : GetCardDetailListService {

    companion object {
        private const val TAG = "GetCardDetailListService"
    }

    override fun getCardDetailList(
        clientId: String,
        listener: GetCardDetailListService.OnCardDetailListFetchedListener
    ) {
        if (Tracer.isLoggable(TAG, 3))
            Tracer.d(TAG, "fromCloud:getCardDetailList called clientId:$clientId")

        // The same model is serialized with Gson for error analytics, so the reported request
        // params mirror the body that was sent.
        val model = RequestModel(clientId)
        //making api call
        serviceApi.getCardDetailList(model).enqueue(object : Callback<ResponseModel> {

            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                if (Tracer.isLoggable(TAG, 3))
                    Tracer.d(TAG, "fromCloud:onFailure failed msg: $t")

                // Code 0 marks a transport failure with no HTTP status, keeping it apart from real
                // server codes in onError and analytics.
                val code = 0 //Server is not reachable, so response code 0
                // A throwable without a message yields an empty error string.
                listener.onError(code, t.message ?: "")
                //Send backend error
                postFailure(
                    code.toString(),
                    t.message ?: "",
                    Gson().toJson(model),
                    call.request().url?.toString()
                )
            }

            override fun onResponse(
                call: Call<ResponseModel>,
                response: Response<ResponseModel>
            ) {
                if (Tracer.isLoggable(TAG, 3))
                    Tracer.d(TAG, "fromCloud:onResponse code: ${response.code()}, resp:${response}")

                // Only exactly 200 counts; other 2xx codes such as 204 fall through to the error
                // path.
                if (isSuccessCode(response.code())) {
                    // A 200 with a null body also skips this block and is reported as an error
                    // with code 200.
                    response.body()?.let { responseModel ->


                        val jsonStr = ResponseModelJSonConverter.toJSonString(responseModel)
                        if (Tracer.isLoggable(TAG, 3))
                            Tracer.d(TAG, "fromCloud:onResponse raw().body(): $jsonStr")

                        listener.onCardDetailListFetched(jsonStr)
                        // Returning here keeps the success path from also reaching the error
                        // reporting below.
                        return
                    }
                }
                if (Tracer.isLoggable(TAG, 3))
                    Tracer.d(TAG, "fromCloud:onResponse failed msg: ${response.message()}")

                //Send server or backend error
                listener.onError(response.code(), response.message())
                //Send backend error
                postFailure(
                    response.code().toString(),
                    response.message(),
                    Gson().toJson(model),
                    call.request().url?.toString()
                )
            }
        })
    }

    private fun isSuccessCode(code: Int): Boolean {
        return (HttpURLConnection.HTTP_OK == code)
    }

    /**
     * A null URL or request param becomes an empty string in the analytics record; the code is
     * sent as text.
     */
    private fun postFailure(code: String, msg: String, reqParam: String?, apiUrl: String?) {
        McLog.d(
            "GetCardDetailListService",
            "postFailure code:$code, msg:$msg, reqParam:$reqParam, apiUrl:$apiUrl"
        )
        val errAction = ErrorActionAnalytics(
            screenName = "GetCardDetailListService",
            errorCode = code,
            apiUri = apiUrl ?: "",
            requestParams = reqParam ?: "",
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = msg
        )
        errAction.publish()
    }
}
