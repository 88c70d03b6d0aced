/*
 * Declares a Retrofit POST endpoint taking caller-supplied headers and a JSON body; the caller
 * must execute or enqueue the returned Call to get a VZPreEulaCheckResponse.
 */
package com.zenrivio.verizon.preeula

import com.google.gson.JsonObject
import com.zenrivio.vzwmms.preeula.VZPreEulaCheckResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Web service for the subscription status check.
 */
interface ISPCAPIServices {
    @POST("/VerizonService/VZSecure.Service/VZSecureService.svc/VZSecure/CheckForPreEulaNotification")
    fun checkVerizonSubscriptionStatus(
            @HeaderMap params: Map<String, String>,
            @Body mBody: JsonObject): Call<VZPreEulaCheckResponse>

}
