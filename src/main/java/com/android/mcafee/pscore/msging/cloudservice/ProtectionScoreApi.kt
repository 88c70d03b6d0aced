package com.android.mcafee.pscore.msging.cloudservice

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The protection score service: the device's score, its recommendations, and the upload of the
 * user's protection actions (answered with 204).
 */
interface ProtectionScoreApi {

    @get:GET("/pscore/v1/score")
    val protectionScore: Call<ScoreResponseModel>

    @POST("/pscore/v1/recommendations")
    fun getRecommendations(@Body request: RecommendationRequestModel): Call<RecommendationResponseModel>

    @POST("/pscore/v1/devices/{client_id}/actions")
    fun uploadUserActions(@Path("client_id") clientId: String, @Body request: UserActionRequestModel): Call<Unit>
}
