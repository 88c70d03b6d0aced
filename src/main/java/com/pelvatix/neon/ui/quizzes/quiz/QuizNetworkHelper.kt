/*
 * Wraps a Retrofit quiz service in suspend functions, turning each enqueued callback call into one
 * coroutine resumption, and keeps the last collection and quiz in memory for reuse. The cached
 * collection is never filled by getCollection itself: only getQuizResults stores one, from the
 * results' new collection data, while startQuiz stores the quiz it starts. getCollection also
 * drops the cached quiz whenever it goes to the network. A single instance is shared through
 * getInstance, so this cache is shared by every caller.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.network.RetrofitBuilder
import com.pelvatix.neon.ui.quizzes.QuizUtil
import com.pelvatix.neon.ui.quizzes.model.Quiz
import com.pelvatix.neon.ui.quizzes.model.QuizCollection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.serialization.json.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The constructor is private, so instances come only from getInstance; the headers and language
 * given on the first call stay in use for every later call.
 */
class QuizNetworkHelper private constructor(
    private val defaultHeaders: HashMap<String, String>,
    private val lang: String
) {
    /**
     * Written from Retrofit callbacks and read by the suspend functions, without any locking.
     */
    private var cachedCollection: QuizCollection? = null
    private var cachedQuiz: Quiz? = null

    /**
     * Built on first use, so no Retrofit service is created until a request is made.
     */
    private val service: QuizService by lazy { createQuizService() }

    /**
     * Returns the cached collection when [useCache] is set and it matches [collectionId]; otherwise fetches the collection.
     * The cached quiz is always cleared before fetching.
     */
    suspend fun getCollection(collectionId: String, useCache: Boolean = false): QuizCollection {
        val cached = cachedCollection
        // When useCache is true and a different collection is cached, the old entry is kept and a
        // fresh fetch still happens; with useCache false the cache is always emptied.
        if (useCache && cached != null) {
            if (cached.collectionId == collectionId) {
                return cached
            }
        } else {
            cachedCollection = null
        }
        this.cachedQuiz = null
        return suspendCoroutine { cont ->
            service.collections(defaultHeaders, collectionId, lang).enqueue(object : Callback<QuizCollection> {
                override fun onFailure(call: Call<QuizCollection>, t: Throwable) {
                    Timber.tag(TAG).e(t)
                    cont.resumeWithException(t)
                }

                override fun onResponse(call: Call<QuizCollection>, response: Response<QuizCollection>) {
                    Timber.tag(TAG).d("${response.code()} - ${response.body()}")
                    // A success status with an empty body is treated as an error, so callers never
                    // receive null.
                    if (response.isSuccessful && response.body() != null) {
                        cont.resume(response.body() as QuizCollection)
                    } else {
                        cont.resumeWithException(Exception("Response is not successful"))
                    }
                }
            })
        }
    }

    /**
     * Submits the answers, caches the returned collection data and tracks the new quiz state.
     */
    suspend fun getQuizResults(quizId: String, answers: List<QuizAnswer>): QuizResults {
        return suspendCoroutine { cont ->
            service.quizzesResult(defaultHeaders, quizId, lang, QuizResultsRequest(answers))
                .enqueue(object : Callback<QuizResults> {
                    override fun onFailure(call: Call<QuizResults>, t: Throwable) {
                        cont.resumeWithException(t)
                    }

                    override fun onResponse(call: Call<QuizResults>, response: Response<QuizResults>) {
                        if (response.isSuccessful && response.body() != null) {
                            val quizResults = response.body() as QuizResults
                            // This is the only place that fills the collection cache, so a later
                            // getCollection with useCache returns this data without a request.
                            cachedCollection = quizResults.newCollectionData
                            trackQuizStateEvent(quizResults.quizId, quizResults.newQuizStatus)
                            cont.resume(quizResults)
                        } else {
                            cont.resumeWithException(Exception("Response is not successful"))
                        }
                    }
                })
        }
    }

    /**
     * If collection already started then this function will return true without making network call otherwise it will make an
     * network call to start the collection and return result of the call.
     */
    suspend fun startCollection(localDataStore: LocalDataStore, collectionId: String): Boolean {

        // Saved ids in the local store make this check work across app restarts without a request.
        if (with(QuizUtil) { localDataStore.isCollectionPreviouslyStarted(collectionId) }) {
            return true
        }

        val result = suspendCoroutine { cont ->
            service.activity(defaultHeaders, KnowledgeActivityRequest("collection", "inProgress", collectionId))
                .enqueue(object : Callback<KnowledgeActivityResponse> {
                    override fun onFailure(call: Call<KnowledgeActivityResponse>, t: Throwable) {
                        // Network failures resume with false instead of throwing, so callers get
                        // false rather than an exception.
                        cont.resume(false)
                    }

                    override fun onResponse(call: Call<KnowledgeActivityResponse>, response: Response<KnowledgeActivityResponse>) {
                        // Any HTTP response, whatever its status code, is counted as a started
                        // collection.
                        cont.resume(true)
                    }
                })
        }
        // The id is saved only after a response, so a failed call is retried the next time this
        // runs.
        if (result) {
            with(QuizUtil) { localDataStore.saveStartedCollectionId(collectionId) }
        } else {
            return false
        }
        return true
    }

    suspend fun startQuiz(quizId: String, useCache: Boolean = false): Quiz {
        if (useCache) {
            // The second null check lets the cast below succeed; a null cache never matches.
            if (cachedQuiz?.quizId == quizId && cachedQuiz != null) {
                return cachedQuiz as Quiz
            }
        } else {
            cachedQuiz = null
        }
        return suspendCoroutine { cont ->
            service.quizzesStart(defaultHeaders, quizId, lang, JsonObject(mapOf()))
                .enqueue(object : Callback<Quiz> {
                    override fun onFailure(call: Call<Quiz>, t: Throwable) {
                        cont.resumeWithException(t)
                    }

                    override fun onResponse(call: Call<Quiz>, response: Response<Quiz>) {
                        if (response.isSuccessful && response.body() != null) {
                            cachedQuiz = response.body()
                            cont.resume(response.body() as Quiz)
                        } else {
                            // Unlike the other calls, the error carries the HTTP status message,
                            // which may be empty.
                            cont.resumeWithException(Exception(response.message()))
                        }
                    }
                })
        }
    }

    /**
     * Sends quizId as the quizName attribute, paired with the new status, under one fixed event
     * name.
     */
    private fun trackQuizStateEvent(quizName: String, quizStatus: String) {
        val attributes = mapOf(
            "quizName" to quizName,
            "quizStatus" to quizStatus
        )
        NeonApplication.localytics.trackEvent("EventQuizState", attributes)
    }

    companion object {
        private const val TAG = "QuizNH"
        private const val BASE_URL = "https://knowledge.example/knowledgehub/v1/"

        private fun createQuizService(): QuizService {
            return RetrofitBuilder.createService(
                BASE_URL,
                QuizService::class.java
            )
        }

        /**
         * Volatile lets the unlocked first read in getInstance see an instance published by
         * another thread.
         */
        @Volatile
        private var INSTANCE: QuizNetworkHelper? = null

        fun getInstance(defaultHeaders: HashMap<String, String>, lang: String): QuizNetworkHelper {
            // Double-checked locking: the second null test inside synchronized stops two threads
            // that both saw null from creating two helpers.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: QuizNetworkHelper(defaultHeaders, lang).also { INSTANCE = it }
            }
        }
    }
}
