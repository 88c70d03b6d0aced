package com.telteno.sdk.fssdk.internal.breachnews

import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.breachnews.model.TopicData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each topic event of the news service to an SdkResult of topics, like ArticlesCollector does
 * for articles.
 */
internal class TopicsCollector(
    private val downstream: FlowCollector<SdkResult<List<BreachNewsTopic>, BreachNewsError>>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a DeviceAdminEvents fails the cast and aborts collection with
        // ClassCastException.
        val result = value as DeviceAdminEvents<List<TopicData>, BreachNewsApiError>
        val sdkResult = when (result) {
            is DeviceAdminEvents.Success -> {
                val topics = result.data.map { it.toBreachNewsTopic() }
                SdkResult.Success(topics)
            }
            is DeviceAdminEvents.Loading ->
                SdkResult.Loading(result.error?.let { it.toBreachNewsError() })

            is DeviceAdminEvents.Error -> SdkResult.Error(result.data.toBreachNewsError())

            is DeviceAdminEvents.Failure -> SdkResult.Error(
                BreachNewsError.UnknownError(result.message),
            )
        }
        downstream.emit(sdkResult)
    }
}
