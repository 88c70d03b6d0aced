/*
 * Declares Retrofit POST endpoints. Each takes a header map and a Gson JsonObject body that the
 * caller builds, and returns a Call that has not run yet. The caller must execute or enqueue it.
 */
package com.zenrivio.identity.data.network

import com.google.gson.JsonObject
import com.zenrivio.identity.data.model.response.EnrollResponse
import com.zenrivio.identity.data.model.response.EnrollmentData
import com.zenrivio.identity.data.model.response.TokenResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface APIServices {

    @POST("TK/TokenManagerService.svc/GenerateToken")
    fun requestToken(@HeaderMap headers : Map<String, String>, @Body body : JsonObject) : Call<TokenResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the token endpoint.
     */
    @POST("/PartnerService/Partner.Service/PartnerService.svc/Partner/v2/IDTPEnrollment")
    fun enrollToCSID(@HeaderMap headers : Map<String, String>, @Body body : JsonObject) : Call<EnrollResponse>

    @POST("/PartnerService/Partner.Service/PartnerService.svc/Partner/v2/DWEnrollment")
    fun enrollToIdentityService(@HeaderMap headers: Map<String, String>, @Body body: JsonObject) : Call<EnrollmentData>

}
