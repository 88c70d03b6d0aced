/*
 * Maps each LoadResult from a topics source into one SdkResult of BreachNewsTopic items or a
 * BreachNewsError and emits it to the wrapped collector, keeping a one-to-one, in-order
 * correspondence.
 */
package com.telteno.sdk.fssdk.internal.b

import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.BreachNewsTopic
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.breachnews.model.NewsError
import com.telteno.ucf.breachnews.model.TopicData
import com.telteno.ucf.pedestal.interfaces.results.LoadResult
import kotlinx.coroutines.flow.FlowCollector

public class ResultMappingCollector(
    private val collector: FlowCollector<SdkResult<List<BreachNewsTopic>, BreachNewsError>>
) : FlowCollector<LoadResult<*, *>> {

    override suspend fun emit(value: LoadResult<*, *>) {

        val sdkResult: SdkResult<List<BreachNewsTopic>, BreachNewsError> = when (value) {
            is LoadResult.Success -> {
                // The success value must be a list of TopicData; BreachNewsMapper.toTopic converts
                // each element, preserving order.
                val topics = (value.value() as List<TopicData>).map(BreachNewsMapper::toTopic)
                SdkResult.Success(topics)
            }
            is LoadResult.Failure -> {
                // Failure contributes just its message, inside an UnknownError.
                SdkResult.Error(BreachNewsError.UnknownError(value.message))
            }
            is LoadResult.Loading -> {
                // Loading may come without an error; a missing one is passed on as null in
                // SdkResult.Loading.
                val currentResult = value.error() as NewsError?
                val error =
                    currentResult?.let { result -> BreachNewsMapper.toError(result) }
                SdkResult.Loading(error)
            }
            is LoadResult.Error -> {
                SdkResult.Error(BreachNewsMapper.toError(value.error() as NewsError))
            }
        }
        collector.emit(sdkResult)
    }
}
