/*
 * Unsubscribes the user from topics by reading the current subscription ids, removing the given
 * ones, and sending the remaining list back through the topics API.
 */
package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.breach.data.remote.news.model.SubscriptionsRequest
import com.telteno.ucf.breach.data.remote.news.model.TopicId
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow

/** Removes the topics with [ids] from the user's subscriptions. */
class UnsubscribeFromTopicsUseCase(private val provider: BreachApiProvider) {
    /**
     * Failures map to Subscription.ErrorResponse with the code and message, in the same way as
     * subscribing.
     */
    fun run(ids: List<String>): Flow<DeviceAdminEvents<Unit, BreachNewsApiError>> =
        newsCall({ code, message -> BreachNewsApiError.Subscription.ErrorResponse(message, code) }) {
            val topicsApi = provider.getTopicsApi()
            val current = topicsApi.getSubscriptions().subscriptions.map { it.topicId }
            // Subtracting the set removes every occurrence of each given id, and ids that are not
            // subscribed are ignored. For example, [a, b, c] minus [b, x] sends [a, c].
            topicsApi.setSubscriptions(SubscriptionsRequest((current - ids.toSet()).map { TopicId(it) }))
            Unit
        }
}
