/*
 * Wraps two quiz endpoints as suspend functions over one lazily built Retrofit service, owned by a
 * single shared helper. Callers get the helper from getInstance and call either fetch method. Each
 * fetch enqueues its call and suspends until a callback resumes the coroutine with the body or an
 * exception. Error statuses, empty bodies and transport failures all surface as exceptions.
 */
package com.pelvatix.neon.ui.quiz

import com.pelvatix.neon.network.RetrofitBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class QuizNetworkHelper {
    companion object {
        private const val TAG = "QuizNetworkHelper"
        private const val BASE_URL = "https://api.quiz-service.example"

        /**
         * Volatile lets the unlocked first read in getInstance see an instance that another thread
         * published.
         */
        @Volatile
        private var instance: QuizNetworkHelper? = null

        private fun createQuizService(): QuizService {
            return RetrofitBuilder.createService(BASE_URL, QuizService::class.java)
        }

        fun getInstance(): QuizNetworkHelper {
            // The second null check inside the lock stops two racing callers from each creating a
            // helper.
            return instance ?: synchronized(this) {
                instance ?: QuizNetworkHelper().also { instance = it }
            }
        }
    }

    /**
     * The service is built on the first fetch, not when the helper is constructed.
     */
    private val service by lazy { createQuizService() }

    suspend fun fetchQuizData(headers: Map<String, String>?): QuizResponse = suspendCoroutine { cont ->
        service.getQuizData(headers).enqueue(object : Callback<QuizResponse> {
            override fun onResponse(call: Call<QuizResponse>, response: Response<QuizResponse>) {
                val data = response.body()
                // Both checks are needed: body() is null on error responses, and a successful
                // response can still lack a body.
                if (response.isSuccessful && data != null) {
                    cont.resume(data)
                } else {
                    cont.resumeWithException(Exception("Failed to fetch quiz data"))
                }
            }

            override fun onFailure(call: Call<QuizResponse>, t: Throwable) {
                cont.resumeWithException(t)
            }
        })
    }

    suspend fun fetchQuizStatus(headers: Map<String, String>?): StatusResponse = suspendCoroutine { cont ->
        service.getQuizStatus(headers).enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                val data = response.body()
                if (response.isSuccessful && data != null) {
                    cont.resume(data)
                } else {
                    cont.resumeWithException(Exception("Failed to fetch quiz data"))
                }
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                cont.resumeWithException(t)
            }
        })
    }
}
