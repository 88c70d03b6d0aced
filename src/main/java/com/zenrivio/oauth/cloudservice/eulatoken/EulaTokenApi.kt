/*
 * Retrofit call that POSTs an EulaTokenRequestModel body and returns an EulaTokenResponseModel.
 */
package com.zenrivio.oauth.cloudservice.eulatoken

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface EulaTokenApi {
    @POST("/v1/eulatoken")
    fun getEulaToken(@Body model: EulaTokenRequestModel): Call<EulaTokenResponseModel>
}
