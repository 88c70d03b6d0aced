/*
 * Retrofit service that POSTs a breach-count request with traceid and client_context headers; the
 * returned Call does nothing until the caller executes or enqueues it.
 */
package com.zenrivio.dws.impl.ids.cloudservices

import com.zenrivio.dws.impl.ids.cloudservices.breachcount.BreachCountRequest
import com.zenrivio.dws.impl.ids.cloudservices.breachcount.BreachCountResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface BreachDetailOnetimeApi {

    /**
     * The relative path is appended to the Retrofit base URL, and no Authorization header is sent,
     * unlike the private breach APIs.
     */
    @POST(API)
    fun getTotalBreaches(@Body request: BreachCountRequest, @Header("traceid") traceid: String, @Header("client_context") clientContext: String): Call<BreachCountResponse>

    companion object {
        /**
         * URL for get total breach count from server.
         */
        private const val API = "/breach/v1/BreachCount"
    }
}
