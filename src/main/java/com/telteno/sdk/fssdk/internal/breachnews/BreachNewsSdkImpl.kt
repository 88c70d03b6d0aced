/*
 * Implements the breach news SDK by passing each call to its matching use case and converting the
 * use case's flow of results into SDK result types. Construction starts initialization, then
 * launches two IO coroutines that watch the initializer's state as a flow: one hands it to
 * FeatureStateCollector with this instance, the other dispatches an initialized event. Each
 * non-deprecated call first checks featureState and, while the feature is inactive, returns a
 * one-item error flow without touching any use case. The deprecated overloads turn topics into IDs
 * and forward to the newer methods.
 */
package com.telteno.sdk.fssdk.internal.breachnews

import androidx.lifecycle.asFlow
import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsArticleID
import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.BreachNewsSdk
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.BreachNewsTopicID
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.b.FeatureStateCollector
import com.telteno.sdk.fssdk.internal.common.FeatureInitialization
import com.telteno.sdk.fssdk.internal.common.SdkEvent
import com.telteno.ucf.breachnews.model.CategoryDto
import com.telteno.ucf.breachnews.model.TopicDto
import com.telteno.ucf.breachnews.usecase.ArchiveArticlesUseCase
import com.telteno.ucf.breachnews.usecase.GetArchivedArticlesUseCase
import com.telteno.ucf.breachnews.usecase.GetArticlesByTopicUseCase
import com.telteno.ucf.breachnews.usecase.GetBreachArticleUseCase
import com.telteno.ucf.breachnews.usecase.GetRecentArticlesUseCase
import com.telteno.ucf.breachnews.usecase.GetSubscribedTopicsUseCase
import com.telteno.ucf.breachnews.usecase.GetTopicsUseCase
import com.telteno.ucf.breachnews.usecase.SubscribeToTopicsUseCase
import com.telteno.ucf.breachnews.usecase.UnarchiveArticlesUseCase
import com.telteno.ucf.breachnews.usecase.UnsubscribeFromTopicsUseCase
import com.telteno.ucf.domain.usecase.InitializeUseCase
import com.telteno.ucf.pedestal.usecase.events.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class BreachNewsSdkImpl(
    private val initializer: InitializeUseCase,
    private val topicService: GetTopicsUseCase,
    private val recentArticlesService: GetRecentArticlesUseCase,
    private val topicSubscriptionService: SubscribeToTopicsUseCase,
    private val subscribedTopicsService: GetSubscribedTopicsUseCase,
    private val unsubscribeService: UnsubscribeFromTopicsUseCase,
    private val topicDetailsService: GetArticlesByTopicUseCase,
    private val breachArticleService: GetBreachArticleUseCase,
    private val archivedArticlesService: GetArchivedArticlesUseCase,
    private val archiveService: ArchiveArticlesUseCase,
    private val unarchiveService: UnarchiveArticlesUseCase,
    private val syncService: EventDispatcher,
) : BreachNewsSdk {

    /**
     * Both init collectors run here on the IO dispatcher, so collection never runs on the caller's
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Each collect on this flow starts its own LiveData observation, so the two collectors below
     * receive state independently of each other.
     */
    private val initEvents = initializer.stateLiveData().asFlow()
    /**
     * Starts at NotLicensed, so every call fails with NotActive until the state changes. Nothing
     * in this file writes it after construction; it is internal so code elsewhere in the module
     * can update it.
     */
    internal val mutableFeatureState = MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>> = mutableFeatureState

    init {
        // LiveData keeps its latest value and asFlow emits it on collection, so a state set here
        // before the collectors start is still delivered to them.
        initializer.execute(Unit)

        scope.launch {
            initEvents.collect(FeatureStateCollector(this@BreachNewsSdkImpl))
        }
        // Notifies the event dispatcher once the initialization flow reports its state
        scope.launch {
            FeatureInitialization.collectState(initEvents) {
                syncService.dispatch(SdkEvent.Initialized())
            }
        }
    }

    /**
     * Only these two states block calls; any other value of featureState lets them through. The
     * check compares by equality against a freshly built list.
     */
    private fun isFeatureActive() = !listOf(Feat.State.NotLicensed, Feat.State.NotInitialized).contains(featureState.value)

    override fun getTopics(): Flow<SdkResult<List<BreachNewsTopic>, BreachNewsError>> {
        // Example: before initialization reports, featureState is NotLicensed, so this returns a
        // flow that emits a single NotActive error and topicService is never run.
        if (!isFeatureActive()) return flowOf(onInterrupt(featureState.value))

        // Each value the use case emits is converted by TopicsMapper, so callers receive SDK
        // results rather than use case types.
        return topicService.run(Unit).map(::TopicsMapper)
    }

    override fun subscribeToTopics(ids: List<BreachNewsTopicID>): Flow<SdkResult<Unit, BreachNewsError>> {
        if (!isFeatureActive()) return flowOf(onInterrupt(featureState.value))

        // Unwraps each ID to its raw value, keeping order and duplicates; an empty list is passed
        // on unchanged.
        val serviceIds = ids.map { it.value }
        return topicSubscriptionService.run(serviceIds)
            .map(::SubscribeResultMapper)
    }

    @Deprecated(
        "Please use the 'subscribeToTopics' method to subscribe to breach news topics with breach news topic IDs instead.",
        ReplaceWith("this.subscribeToTopics()"),
    )
    /**
     * Has no state check of its own; the forwarded call makes it, so the inactive result is the
     * same as for subscribeToTopics.
     */
    override fun subscribeTopics(topics: List<BreachNewsTopic>): Flow<SdkResult<Unit, BreachNewsError>> {
        val ids = topics.map(BreachNewsTopic::id)
        return this.subscribeToTopics(ids)
    }

    override fun unsubscribeFromTopics(ids: List<BreachNewsTopicID>): Flow<SdkResult<Unit, BreachNewsError>> {
        if (!isFeatureActive()) return flowOf(onInterrupt(featureState.value))

        // Unwraps IDs the same way as subscribeToTopics, keeping order and duplicates.
        val serviceIds = ids.map { it.value }
        return unsubscribeService.run(serviceIds)
            .map(::UnsubscribeResultMapper)
    }

    @Deprecated(
        "Please use the 'unsubscribeFromTopics' method to unsubscribe from breach news topics with breach news topic IDs instead.",
        ReplaceWith("TelteNoSdk.breachNews.unsubscribeFromTopics()"),
    )
    /**
     * Forwards to unsubscribeFromTopics, which applies the state check.
     */
    override fun unsubscribeTopics(topics: List<BreachNewsTopic>): Flow<SdkResult<Unit, BreachNewsError>> {
        val ids = topics.map(BreachNewsTopic::id)
        return unsubscribeFromTopics(ids)
    }

    override fun getSubscribedTopics(): Flow<SdkResult<List<BreachNewsTopic>, BreachNewsError>> {
        if (!isFeatureActive()) return flowOf(onInterrupt(featureState.value))

        return subscribedTopicsService.run(Unit)
            .map(::SubscribedTopicsMapper)
    }

    override fun getArticlesByTopic(topic: BreachNewsTopic): Flow<SdkResult<List<BreachNewsArticle>, BreachNewsError>> {
        if (!isFeatureActive()) return flowOf(onInterrupt(featureState.value))

        // Rebuilds the use case's DTO from the public topic. Categories keep only their names, and
        // a null isSubscribed becomes false.
        val topicDto = TopicDto(
            id = topic.id.value,
            breachedCompanyName = topic.name,
            logoUrl = topic.logoUrl,
            breachedCompanyUrl = topic.companyUrl,
            latestBreachedDate = topic.latestBreachedDate,
            categories = topic.categories.map { CategoryDto(it.name) },
            isSubscribed = topic.isSubscribed ?: false,
        )
        return topicDetailsService.run(topicDto)
            .map(::TopicArticlesMapper)
    }

    override fun getBreachArticle(id: BreachNewsArticleID): Flow<SdkResult<BreachNewsArticle, BreachNewsError>> {
        if (!isFeatureActive()) return flowOf(onInterrupt(featureState.value))

        // Only the raw article ID value reaches the use case.
        return breachArticleService.run(id.value)
            .map(::BreachArticleMapper)
    }

    override fun getArchivedArticles(): Flow<SdkResult<List<BreachNewsArticle>, BreachNewsError>> {
        if (!isFeatureActive()) return flowOf(onInterrupt(featureState.value))

        // Takes no input; each emitted value is converted by ArchivedArticlesMapper.
        return archivedArticlesService.run(Unit)
            .map(::ArchivedArticlesMapper)
    }

    override fun getRecentArticles(refresh: Boolean): Flow<SdkResult<List<BreachNewsArticle>, BreachNewsError>> {
        if (!isFeatureActive()) return flowOf(onInterrupt(featureState.value))

        // The refresh flag is passed through unchanged; how it is used is up to the use case.
        return recentArticlesService.run(refresh)
            .map(::RecentArticlesMapper)
    }

    override fun archiveArticles(ids: List<BreachNewsArticleID>): Flow<SdkResult<Unit, BreachNewsError>> {
        if (!isFeatureActive()) return flowOf(onInterrupt(featureState.value))

        // Unwraps the article IDs the same way as the topic methods, keeping order and duplicates.
        val serviceIds = ids.map { it.value }
        return archiveService.run(serviceIds)
            .map(::ArchiveResultMapper)
    }

    override fun unarchiveArticles(ids: List<BreachNewsArticleID>): Flow<SdkResult<Unit, BreachNewsError>> {
        if (!isFeatureActive()) return flowOf(onInterrupt(featureState.value))

        val serviceIds = ids.map { it.value }
        // Uses the same unwrapping as archiveArticles, but its results are converted by
        // UnarchiveResultMapper.
        return unarchiveService.run(serviceIds)
            .map(::UnarchiveResultMapper)
    }

    companion object {
        // Result returned by every call while the feature is not licensed or not initialized
        private val onInterrupt: (Feat.State<out Feat.InitializationError>) -> SdkResult<Nothing, BreachNewsError> = {
            SdkResult.Error(BreachNewsError.NotActive("Feature state: $it"))
        }
    }
}
