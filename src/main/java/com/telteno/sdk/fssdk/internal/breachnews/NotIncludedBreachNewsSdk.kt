/*
 * Stands in for the breach news feature when it is absent from the build, as its messages say.
 * Every operation, the deprecated ones included, ignores its arguments and returns a cold flow
 * built by flowOf. That flow emits exactly one SdkResult.Error holding
 * BreachNewsError.NotActive("Not included in build") and then completes. featureState stays at
 * NotLicensed because nothing here ever updates it. No call touches the network or holds state, so
 * the calls can come in any order and be repeated with the same result.
 */
package com.telteno.sdk.fssdk.internal.breachnews

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsArticleID
import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.BreachNewsSdk
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.BreachNewsTopicID
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The suppression is needed because the class overrides subscribeTopics and unsubscribeTopics,
 * which are deprecated members of BreachNewsSdk.
 */
@Suppress("OverridingDeprecatedMember")
internal class NotIncludedBreachNewsSdk: BreachNewsSdk {

    /**
     * The MutableStateFlow is exposed only as StateFlow and never written, so collectors always
     * read NotLicensed.
     */
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>> = MutableStateFlow(Feat.State.NotLicensed)

    override fun getTopics(): Flow<SdkResult<List<BreachNewsTopic>, BreachNewsError>> {
        return flowOf(SdkResult.Error<BreachNewsError>(BreachNewsError.NotActive("Not included in build")))
    }

    override fun getSubscribedTopics(): Flow<SdkResult<List<BreachNewsTopic>, BreachNewsError>> {
        return flowOf(SdkResult.Error<BreachNewsError>(BreachNewsError.NotActive("Not included in build")))
    }

    override fun subscribeToTopics(topics: List<BreachNewsTopicID>): Flow<SdkResult<Unit, BreachNewsError>> {
        return flowOf(SdkResult.Error(BreachNewsError.NotActive("Not included in build")))
    }

    override fun unsubscribeFromTopics(topics: List<BreachNewsTopicID>): Flow<SdkResult<Unit, BreachNewsError>> {
        return flowOf(SdkResult.Error(BreachNewsError.NotActive("Not included in build")))
    }

    /**
     * The onlyRecent flag has no effect, and true and false give the same error.
     */
    override fun getRecentArticles(onlyRecent: Boolean): Flow<SdkResult<List<BreachNewsArticle>, BreachNewsError>> {
        return flowOf(SdkResult.Error<BreachNewsError>(BreachNewsError.NotActive("Not included in build")))
    }

    override fun getArchivedArticles(): Flow<SdkResult<List<BreachNewsArticle>, BreachNewsError>> {
        return flowOf(SdkResult.Error<BreachNewsError>(BreachNewsError.NotActive("Not included in build")))
    }

    /**
     * The topic is not looked at, so an unknown or empty topic gets the same NotActive result as
     * any other.
     */
    override fun getArticlesByTopic(topic: BreachNewsTopic): Flow<SdkResult<List<BreachNewsArticle>, BreachNewsError>> {
        return flowOf(SdkResult.Error<BreachNewsError>(BreachNewsError.NotActive("Not included in build")))
    }

    override fun getBreachArticle(articleId: BreachNewsArticleID): Flow<SdkResult<BreachNewsArticle, BreachNewsError>> {
        return flowOf(SdkResult.Error<BreachNewsError>(BreachNewsError.NotActive("Not included in build")))
    }

    /**
     * An empty or duplicate id list gives the same single error, because the ids are never read.
     */
    override fun archiveArticles(articleIds: List<BreachNewsArticleID>): Flow<SdkResult<Unit, BreachNewsError>> {
        return flowOf(SdkResult.Error(BreachNewsError.NotActive("Not included in build")))
    }

    override fun unarchiveArticles(articleIds: List<BreachNewsArticleID>): Flow<SdkResult<Unit, BreachNewsError>> {
        return flowOf(SdkResult.Error(BreachNewsError.NotActive("Not included in build")))
    }

    @Deprecated(
        message = "Please use the 'subscribeToTopics' method instead.",
        replaceWith = ReplaceWith("subscribeToTopics")
    )
    /**
     * This is still overridden because the interface declares it. Like the replacement method, it
     * returns the NotActive error.
     */
    override fun subscribeTopics(topics: List<BreachNewsTopic>): Flow<SdkResult<Unit, BreachNewsError>> {
        return flowOf(SdkResult.Error(BreachNewsError.NotActive("Not included in build")))
    }

    @Deprecated(
        message = "Please use the 'unsubscribeFromTopics' method instead.",
        replaceWith = ReplaceWith("unsubscribeFromTopics")
    )
    override fun unsubscribeTopics(topics: List<BreachNewsTopic>): Flow<SdkResult<Unit, BreachNewsError>> {
        return flowOf(SdkResult.Error(BreachNewsError.NotActive("Not included in build")))
    }
}
