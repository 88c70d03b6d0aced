/*
 * Declares the Retrofit endpoint, resolved against the base URL given when the service is built,
 * sending caller headers and a lang query.
 */
package com.pelvatix.neon.securityrating.data.source

import com.pelvatix.neon.securityrating.data.model.SecurityRatingDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/**
 * API service interface for Security Rating screen
 */
interface SecurityRatingApiService {
    /**
     * category defaults to "all" and the data source never overrides it.
     */
    @GET("user/v1/explore")
    suspend fun getSecurityRating(
        @HeaderMap headers: Map<String, String>,
        @Query("lang") lang: String,
        @Query("category") category: String = "all"
    ): Response<SecurityRatingDto>
}
