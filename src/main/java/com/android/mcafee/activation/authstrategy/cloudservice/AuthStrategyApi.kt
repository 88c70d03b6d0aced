/*
 * Declares a Retrofit POST that sends a RequestModel body with a fixed agent header and returns
 * the unparsed response body.
 */
package com.android.mcafee.activation.authstrategy.cloudservice

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthStrategyApi {
    @Headers("x-mcafee-agent: M1A")
    @POST("/auth/v1/strategy")
    fun getAuthStrategy(@Body requestModel: RequestModel?): Call<ResponseBody?>
}
