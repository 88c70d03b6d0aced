/*
 * Retrofit declarations for the quiz backend: fetching a collection, starting a quiz, posting
 * results and recording knowledge activity. Each method takes a caller-supplied header map and
 * adds a JSON Content-Type header. Every method except activity also sends a lang query. Each
 * returns a Call, so the caller chooses between synchronous and asynchronous execution.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import com.pelvatix.neon.ui.quizzes.model.Quiz
import com.pelvatix.neon.ui.quizzes.model.QuizCollection
import kotlinx.serialization.json.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface QuizService {
	@GET("collections")
	@Headers("Content-Type: application/json")
	fun collections(
		@HeaderMap defaultHeaders: Map<String, String>?,
		@Query("collectionId") collectionId: String,
		@Query("lang") lang: String): Call<QuizCollection>

	/**
	 * The request body is a kotlinx JsonObject, and the response is the Quiz to be played.
	 */
	@POST("quizzes/start")
	@Headers("Content-Type: application/json")
	fun quizzesStart(
		@HeaderMap defaultHeaders: Map<String, String>?,
		@Query("quizId") quizId: String,
		@Query("lang") lang: String,
		@Body body: JsonObject): Call<Quiz>

	/**
	 * Returns the QuizResults type that QuizRoute hands to onCompleted.
	 */
	@POST("quizzes/result")
	@Headers("Content-Type: application/json")
	fun quizzesResult(
		@HeaderMap defaultHeaders: Map<String, String>?,
		@Query("quizId") quizId: String,
		@Query("lang") lang: String,
		@Body body: QuizResultsRequest)
			: Call<QuizResults>

	/**
	 * Unlike the others, it carries no quizId or lang query.
	 */
	@POST("knowledge/activity")
	@Headers("Content-Type: application/json")
    fun activity(
		@HeaderMap defaultHeaders: Map<String, String>?,
        @Body body: KnowledgeActivityRequest)
            : Call<KnowledgeActivityResponse>
}
