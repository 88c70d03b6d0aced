/*
 * Retrofit endpoint declarations. Each method returns an unstarted Call whose request carries the
 * caller's header map plus a fixed JSON content type.
 */
package com.pelvatix.neon.ui.quiz

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers

interface QuizService {
    @GET("knowledgehub/v1/knowledge/data")
    @Headers("Content-Type: application/json")
    fun getQuizData(@HeaderMap headers: Map<String, String>?): Call<QuizResponse>

    @GET("knowledgehub/v1/knowledge/status")
    @Headers("Content-Type: application/json")
    fun getQuizStatus(@HeaderMap headers: Map<String, String>?): Call<StatusResponse>
}
