/*
 * Declares an authenticated Retrofit POST for private breach records, passing the access token in
 * the Authorization header along with trace and client context headers.
 */
package com.zenrivio.dws.impl.ids.cloudservices

import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.privatebreach.PrivateBreachDetailsRequest
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.privatebreach.PrivateBreachDetailsResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Private breach history api:
 * For getting the records of private breaches.
 */
interface PrivateBreachHistoryApi {

    /**
     * Shares the /breach/v1/BreachDetails path with BreachHistoryApi.getPublicBreachDetails; the
     * two differ by request type and by this call's Authorization header.
     */
    @POST(API)
    fun getPrivateBreachDetails(@Body privateBreachDetailsRequest: PrivateBreachDetailsRequest, @Header("Authorization") accessToken : String, @Header("traceid") traceid: String, @Header("client_context") clientContext: String): Call<PrivateBreachDetailsResponse>

    companion object {
        /**
         * Private BreachDetails URL
         */
        private const val API = "/breach/v1/BreachDetails"
    }
}
