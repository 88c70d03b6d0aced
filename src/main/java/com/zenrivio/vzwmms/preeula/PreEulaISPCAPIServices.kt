/*
 * Retrofit endpoint that POSTs the pre-EULA check JSON body and returns a call yielding
 * VZPreEulaCheckResponse.
 */
package com.zenrivio.vzwmms.preeula

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PreEulaISPCAPIServices {

  @POST("/VerizonService/VZSecure.Service/VZSecureService.svc/VZSecure/CheckForPreEulaNotification")
  fun checkVerizonSubscriptionStatus(@Body preEulaCheckRequest: JsonObject?): Call<VZPreEulaCheckResponse>

}
