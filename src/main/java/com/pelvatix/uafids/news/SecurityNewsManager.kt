/*
 * Fronts breach-news topics and articles, serving topic calls from four companion-level caches
 * when they are filled and otherwise delegating on the IO dispatcher to loader helpers that
 * receive this manager. This class only reads the caches or resets them to null, and the two
 * invalidate methods clear them in SDK/app pairs. Topic calls report through completion callbacks,
 * while article calls return flows that run on Dispatchers.IO. Subscribe and unsubscribe first
 * resolve the SDK topics matching the requested app topics, from cache or by loading, then hand
 * that list to a second step that acts on it.
 */
package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.pelvatix.uafids.news.error.UAFBreachNewsArticleError
import com.pelvatix.uafids.news.error.UAFBreachNewsError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.VaultManager
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class SecurityNewsManager {

    /**
     * The caches live in the companion object, so every SecurityNewsManager instance shares the
     * same lists; null means not loaded, while a filled list, even an empty one, counts as cached.
     */
    companion object {
        const val TAG = "SecurityNewsManager"

        /**
         * Each SDK list pairs with an app-level list of the same kind, and each invalidate method
         * always nulls both lists of a pair together.
         */
        internal var _breachArticles: List<BreachNewsArticle>? = null
        internal var _uafBreachArticles: List<UafBreachNewsArticle>? = null
        internal var _breachTopics: List<BreachNewsTopic>? = null
        internal var _uafBreachTopics: List<UafBreachNewsTopic>? = null
    }

    /**
     * Invalidates the cached articles
     */
    fun invalidateBreachArticleCache() {
        _breachArticles = null
        _uafBreachArticles = null
    }

    /**
     * Invalidates the cached topics
     */
    fun invalidateBreachTopicCache() {
        _breachTopics = null
        _uafBreachTopics = null
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the device's default locale; a parse
     * exception from text that doesn't fit the pattern yields null instead of propagating.
     */
    private fun String.toDate(dateFormat: String): Date? {
        val parser = SimpleDateFormat(dateFormat, Locale.getDefault())
        return try { parser.parse(this) } catch (e: Exception) { null }
    }

    suspend fun getAllBreachTopics(completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit) {
        val start = System.nanoTime()
        // On a cache hit the completion runs on the caller's context and the method returns at
        // once, so the logged duration covers only the cache read; on a miss the start time is
        // passed on to the loader.
        _uafBreachTopics?.apply {
            val end = System.nanoTime()
            Timber.tag(TAG).d("getTopics - duration ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
            completion(UnifiedIdentitySecureResult.success(this))
            return
        }
        withContext(Dispatchers.IO) {
            loadAllBreachTopics(start, completion)
        }
    }

    suspend fun getBreachArticleById(articleId: String): Flow<UnifiedIdentitySecureResult<UafBreachNewsArticle, UAFBreachNewsArticleError>> {
        return flow {
            // Loading is emitted before any lookup, and the branches below then emit one success
            // or one failure.
            emit(UnifiedIdentitySecureResult.loading())

            var article: UafBreachNewsArticle? = null
            _uafBreachArticles?.run { article = firstOrNull { it.id == articleId } }
            // The returned flow is only created here, not collected
            if (article == null) getBreachArticles(false, false, false)
            // Reads the cache again after the reload attempt; if it is still unfilled or lacks the
            // id, the failure branch below runs.
            article = _uafBreachArticles?.firstOrNull { it.id == articleId }

            article?.also { theArticle ->
                var accountExists = false
                try{
                    val viewModel = VaultManager.getInstance()
                    val logins = viewModel.accountLogins.sections
                    logins.last().accounts.forEach { serverDocument: DocumentCellViewModel ->
                        if(URL(serverDocument.domain).host.removePrefix("www.")
                                .equals(theArticle.topic.domainName!!.removePrefix("www."), true)) {
                            accountExists = true
                        }
                    }
                }
                catch (e: Exception)
                {
                    // Any exception, such as an empty section list, an unparsable domain URL or a
                    // null topic domain, ends the scan here, leaving accountExists at whatever
                    // value it had reached before the failure.
                    Timber.tag(TAG).d("Error finding accounts with article topic ${theArticle.topic}")
                }
                // theArticle came from _uafBreachArticles, so this flag is set on the cached
                // object itself.
                theArticle.isBreached = accountExists
                emit(UnifiedIdentitySecureResult.success(theArticle))
            }
                ?: run {
                    emit(
                        UnifiedIdentitySecureResult.failure(
                            UAFBreachNewsArticleError.ArticleNotFound(
                                "$articleId not found",
                                null
                            )
                        )
                    )
                }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Builds a cold flow, so nothing loads until it is collected, and the loader emits into this
     * flow's collector on the IO dispatcher.
     */
    suspend fun getBreachArticles(
        subscribed: Boolean,
        waitForFeatureActivation: Boolean = true,
        useCache: Boolean = true
    ): Flow<UnifiedIdentitySecureResult<List<UafBreachNewsArticle>, UAFBreachNewsError>> {
        return flow {
            loadBreachArticles(subscribed, useCache, waitForFeatureActivation)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun searchBreachTopics(query: String, completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit) {
        val start = System.nanoTime()
        _uafBreachTopics?.apply {
            val end = System.nanoTime()
            Timber.tag(TAG).d("getTopics - duration ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")

            val list = ArrayList<UafBreachNewsTopic>()
            // Cached search is a case-sensitive substring match on the name: "bank" matches
            // "Online bank" but not "Bank news", and an empty query matches every topic.
            this@apply.forEach { topic ->
                if (topic.name.contains(query)) list.add(topic)
            }
            completion(UnifiedIdentitySecureResult.success(list))
            return
        }

        withContext(Dispatchers.IO) {
            loadSearchBreachTopics(start, completion, query)
        }
    }

    suspend fun subscribeBreachTopics(topics: List<UafBreachNewsTopic>, function: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit) {
        // SDK topics matching the requested ones, taken from the cache when both caches are filled
        var matchingTopics: List<BreachNewsTopic>? = (_uafBreachTopics to _breachTopics).run {
            first?.run {
                // An SDK topic is kept when any requested topic id equals its id after
                // serializeToEphemeralID; if only the app cache is set, the result is null and a
                // load follows.
                second?.filter { sdkTopic -> topics.any { uafTopic -> uafTopic.id == sdkTopic.id.serializeToEphemeralID() } }
            }
        }
        // A cached match list that is empty is not null, so it skips loading and goes straight to
        // the second step with no topics.
        matchingTopics ?: run {
            withContext(Dispatchers.IO) {
                matchingTopics = loadSubscribeBreachTopicMatches(topics, function)
            }
        }

        withContext(Dispatchers.IO) {
            // This step runs even when the load left the list null; the list is handed on as it
            // is.
            notifySubscribeBreachTopics(matchingTopics, function, this@SecurityNewsManager)
        }
    }

    suspend fun unsubscribeBreachTopics(topics: List<UafBreachNewsTopic>, function: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit) {
        // SDK topics matching the requested ones, taken from the cache when both caches are filled
        var matchingTopics: List<BreachNewsTopic>? = (_uafBreachTopics to _breachTopics).run {
            first?.run {
                // Same matching rule as in subscribeBreachTopics.
                second?.filter { sdkTopic -> topics.any { uafTopic -> uafTopic.id == sdkTopic.id.serializeToEphemeralID() } }
            }
        }
        matchingTopics ?: run {
            withContext(Dispatchers.IO) {
                matchingTopics = loadUnsubscribeBreachTopicMatches(topics, function)
            }
        }

        withContext(Dispatchers.IO) {
            notifyUnsubscribeBreachTopics(matchingTopics, function, this@SecurityNewsManager)
        }
    }


    /**
     * Its only caller here is getAllBreachTopics, which runs it inside Dispatchers.IO.
     */
    private suspend fun loadAllBreachTopics(
        start: Long,
        completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit
    ) = GetAllBreachTopicsCoroutine(start, completion, this).collectTopics()

    /**
     * Declared on the flow's collector so the delegate can emit into the flow built by
     * getBreachArticles; note that useCache comes before waitForFeatureActivation here, unlike in
     * getBreachArticles.
     */
    private suspend fun FlowCollector<UnifiedIdentitySecureResult<List<UafBreachNewsArticle>, UAFBreachNewsError>>.loadBreachArticles(
        subscribed: Boolean,
        useCache: Boolean,
        waitForFeatureActivation: Boolean
    ) = getBreachArticlesFlow(subscribed, useCache, waitForFeatureActivation, this@SecurityNewsManager)

    private suspend fun loadSearchBreachTopics(
        start: Long,
        completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit,
        query: String
    ) = searchBreachTopicsFlow(start, completion, this, query)

    /** The SDK topics matching the given ones, read from the SDK; null when none could be read. */
    private suspend fun loadSubscribeBreachTopicMatches(
        topics: List<UafBreachNewsTopic>,
        function: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    ): List<BreachNewsTopic>? {
        // The ObjectRef serves as an out-parameter: the helper may fill element, which starts as
        // null and stays null if nothing is stored.
        val matches = Ref.ObjectRef<List<BreachNewsTopic>?>()
        subscribeBreachTopicsCoroutine(matches, this, function, topics)
        return matches.element
    }

    private suspend fun notifySubscribeBreachTopics(
        matchingTopics: List<BreachNewsTopic>?,
        function: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit,
        manager: SecurityNewsManager
    ) {
        // Same wrapper, but prefilled with the list to act on.
        val matches = Ref.ObjectRef<List<BreachNewsTopic>?>()
        matches.element = matchingTopics
        subscribeTopicsCoroutine(matches, function, manager)
    }

    /** The SDK topics matching the given ones, read from the SDK; null when none could be read. */
    private suspend fun loadUnsubscribeBreachTopicMatches(
        topics: List<UafBreachNewsTopic>,
        function: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    ): List<BreachNewsTopic>? {
        val matches = Ref.ObjectRef<List<BreachNewsTopic>?>()
        unsubscribeBreachTopicsCoroutine(matches, this, function, topics)
        return matches.element
    }

    /**
     * Unlike the subscribe path, this passes the list straight to a step on the given manager,
     * with no ObjectRef.
     */
    private suspend fun notifyUnsubscribeBreachTopics(
        matchingTopics: List<BreachNewsTopic>?,
        function: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit,
        manager: SecurityNewsManager
    ) = manager.unsubscribeBreachTopicsStep(matchingTopics, function)

}
