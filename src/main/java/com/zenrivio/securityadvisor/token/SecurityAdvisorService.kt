/*
 * Retrofit endpoint that posts a TokenRequest with caller-supplied headers and returns a Call that
 * yields a TokenResponse.
 */
package com.zenrivio.securityadvisor.token

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SecurityAdvisorService {

    @POST("/VerizonService/VZSecure.Service/VZSecureService.svc/VZSecure/v1/GetToken")
    fun getToken(@HeaderMap headers: Map<String, String>, @Body request: TokenRequest): Call<TokenResponse>

}
