/*
 * Groups three Retrofit POST calls for breach data: breach history, public breach details and
 * breach remediation. Each takes a request body plus traceid and client_context headers. Each
 * returns a Call that runs only when the caller executes or enqueues it. None of them sends an
 * Authorization header.
 */
package com.zenrivio.dws.impl.ids.cloudservices

import com.zenrivio.dws.impl.ids.cloudservices.breachhistory.BreachHistoryRequest
import com.zenrivio.dws.impl.ids.cloudservices.breachhistory.BreachHistoryResponse
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.publicbreach.PublicBreachDetailsRequest
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.publicbreach.PublicBreachDetailsResponse
import com.zenrivio.dws.impl.ids.cloudservices.remediation.RemediateRequest
import com.zenrivio.dws.impl.ids.cloudservices.remediation.RemediateResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface BreachHistoryApi {

    /**
     * The path is relative, so it is appended to whatever base URL the Retrofit instance was built
     * with.
     */
    @POST(API)
    fun getBreachHistory(@Body getBreachHistoryRequest: BreachHistoryRequest, @Header("traceid") traceid: String, @Header("client_context") clientContext: String): Call<BreachHistoryResponse>

    @POST(API_PUBLIC_BREACH)
    fun getPublicBreachDetails(@Body publicBreachDetailsRequest: PublicBreachDetailsRequest, @Header("traceid") traceid: String, @Header("client_context") clientContext: String): Call<PublicBreachDetailsResponse>

    /**
     * Posts to the remediation path rather than a breach path; the body parameter keeps the name
     * publicBreachDetailsRequest but carries a RemediateRequest.
     */
    @POST(API_REMEDIATE)
    fun remediateBreach(@Body publicBreachDetailsRequest: RemediateRequest, @Header("traceid") traceid: String, @Header("client_context") clientContext: String): Call<RemediateResponse>

    companion object {
        /**
         * BreachHistory URL
         */
        private const val API = "/breach/v1/BreachHistory"

        /**
         * Public BreachDetails URL
         */
        private const val API_PUBLIC_BREACH = "/breach/v1/BreachDetails"

        /**
         * Breach remediation API.
         */
        private const val API_REMEDIATE = "/remediation/v1/remediate"

    }
}
