/*
 * Produces a flow of breach news articles. It emits a loading result first, then serves the shared
 * article cache when allowed. Otherwise it checks the SDK feature state, can wait for the feature
 * to become active, and relays each recent-articles result from the SDK. Successful fetches store
 * the full list on SecurityNewsManager, and errors invalidate that cache through the manager, so
 * the subscribed filter is applied at emit time.
 */
package com.pelvatix.uafids.news

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.news.error.UAFBreachNewsError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber

@Suppress("NestedBlockDepth", "CognitiveComplexMethod")
internal suspend fun FlowCollector<UnifiedIdentitySecureResult<out List<UafBreachNewsArticle>, out UAFBreachNewsError>>.getBreachArticlesFlow(
    subscribed: Boolean,
    useCache: Boolean,
    waitForFeatureActivation: Boolean,
    manager: SecurityNewsManager,
) {
    val startTime = System.currentTimeMillis()
    emit(UnifiedIdentitySecureResult.loading())
    val methodName = if (subscribed) "getSubscribedBreachArticles" else "getAllBreachArticles"
    val cachedArticles = SecurityNewsManager._uafBreachArticles
    // The cache is used only when it is non-null and useCache is true, and a cached empty list
    // still counts as a hit that skips the SDK.
    if (cachedArticles != null && useCache) {
        Timber.tag("SecurityNewsManager")
            .d("$methodName - duration ${System.currentTimeMillis() - startTime} ms")
        if (subscribed) {
            // isSubscribed is compared with true, so topics whose flag is null or false are
            // dropped.
            emit(UnifiedIdentitySecureResult.success(cachedArticles.filter { it.topic.isSubscribed == true }))
            return
        }
        emit(UnifiedIdentitySecureResult.success(cachedArticles))
        return
    }
    val sdk = TelteNoSdk
    // The state is read once here, and any state other than InitializationFailed falls through to
    // the optional wait or straight to the fetch.
    if (sdk.breachNews.featureState.value is Feat.State.InitializationFailed) {
        Timber.tag("SecurityNewsManager")
            .d("$methodName - duration ${System.currentTimeMillis() - startTime} ms")
        Timber.tag("SecurityNewsManager").e("$methodName - breachNews InitializationFailed")
        logError("4001", "getRecentArticles breachNews InitializationFailed")
        emit(UnifiedIdentitySecureResult.failure(UAFBreachNewsError.NotActive("breachNews InitializationFailed")))
        return
    }
    if (waitForFeatureActivation) {
        val waitStartTime = System.currentTimeMillis()
        Timber.tag("SecurityNewsManager").d("$methodName - waiting for breachNews to be active...")
        // Suspends until the breach news feature leaves its inactive states
        sdk.breachNews.featureState.takeWhile { it !is Feat.State.Active }.collect {}
        Timber.tag("SecurityNewsManager")
            .d("$methodName - breachNews active after ${System.currentTimeMillis() - waitStartTime} ms")
    }
    // Results that are neither Success nor Error emit nothing.
    TelteNoSdk.breachNews.getRecentArticles(false).collect { result ->
        Timber.tag("SecurityNewsManager")
            .d("$methodName - duration ${System.currentTimeMillis() - startTime} ms")
        if (result is SdkResult.Success) {
            val articles = result.data.map { UafBreachNewsArticle.fromBreachNewsArticle(it) }
            // The unfiltered list is cached, so a later cached call with either subscribed value
            // can filter it.
            SecurityNewsManager._uafBreachArticles = articles
            emit(
                UnifiedIdentitySecureResult.success(
                    if (subscribed) articles.filter { it.topic.isSubscribed == true } else articles
                )
            )
        }
        if (result is SdkResult.Error) {
            Timber.tag("SecurityNewsManager").e("$methodName ${result.error}")
            logError("4001", "getRecentArticles ${result.error}")
            // The cache is invalidated before the failure is emitted, so invalidation happens even
            // if the collector stops on that failure.
            manager.invalidateBreachArticleCache()
            emit(UnifiedIdentitySecureResult.failure(UAFBreachNewsError.NotActive("getRecentArticles ${result.error}")))
        }
    }
}
