/*
 * Retrofit GET for recommendations, sending caller headers plus JSON content type; the leading
 * slash resolves against the host root.
 */
package com.pelvatix.neon.ui.recommendations

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers

interface RecommendationsService {

    @Headers("Content-Type: application/json")
    @GET("/user/v1/recommendations")
    fun getRecommendations(
        @HeaderMap defaultHeaders: Map<String, String?>?,
    ): Call<RecommendationsCardResponse>
}
