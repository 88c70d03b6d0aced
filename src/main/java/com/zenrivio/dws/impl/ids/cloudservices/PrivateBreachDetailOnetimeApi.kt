/*
 * Declares one authenticated Retrofit POST that fetches private breach info. It sends the access
 * token as the Authorization header along with traceid and client_context headers, and the
 * returned Call is not run until the caller executes it.
 */
package com.zenrivio.dws.impl.ids.cloudservices

import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.BreachInfoRequest
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.BreachInfoResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PrivateBreachDetailOnetimeApi {

    @POST(API)
    fun getBreachDetails(@Body request: BreachInfoRequest,
                         @Header("Authorization") accessToken : String,
                         @Header("traceid") traceid: String,
                         @Header("client_context") clientContext: String
    ): Call<BreachInfoResponse>

    companion object {
        /**
         * Private Breach details api.
         */
        private const val API = "/breach/v1/BreachInfo"
    }
}
