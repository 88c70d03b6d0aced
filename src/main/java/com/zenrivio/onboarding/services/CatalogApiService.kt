/*
 * Declares one Retrofit GET call that fetches catalog plan details as CatalogPlanDetails from a
 * full URL the caller supplies, sending authorization and agent headers.
 */
package com.zenrivio.onboarding.services

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url

interface CatalogApiService {

    @GET
    @Headers("x-mcafee-agent-os: android")
    fun getCatalogDetails(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("x-mcafee-agent") xMcafeeAgent: String
    ): Call<CatalogPlanDetails>
}
