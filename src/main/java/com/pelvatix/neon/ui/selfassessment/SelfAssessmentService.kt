/*
 * Declares the Retrofit endpoints that fetch the questionnaire, upload one answer and fetch
 * scores. Each returns a Call that runs only when it is executed or enqueued. Every method takes a
 * header map that is sent with the request.
 */
package com.pelvatix.neon.ui.selfassessment

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface SelfAssessmentService {

    @Headers("Content-Type: application/json")
    @POST("answers")
    fun uploadAnswer(
        @HeaderMap defaultHeaders: Map<String, String>?,
        @Body body: AnswerUpload
    ): Call<AnswerUploadResponse>

    /**
     * The path fixes atype=self, so lang is added as a second query parameter.
     */
    @GET("questionnaire?atype=self")
    @Headers("Content-Type: application/json")
    fun getQuestionnaire(
        @HeaderMap defaultHeaders: Map<String, String>?,
        @Query("lang") lang: String
    ): Call<Questionnaire>

    @GET("scores")
    fun getScores(
        @HeaderMap defaultHeaders: Map<String, String>?,
        @Query("atype") atype: String,
        @Query("lang") lang: String
    ): Call<ScoresResponse>
}
