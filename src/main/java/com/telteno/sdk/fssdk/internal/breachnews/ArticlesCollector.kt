/*
 * Turns each upstream event into an SdkResult holding a list of BreachNewsArticle and passes it to
 * a downstream collector in arrival order. A Success list is mapped one element at a time, and
 * Loading, Error and Failure become BreachNewsError values.
 */
package com.telteno.sdk.fssdk.internal.breachnews

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.breachnews.model.ArticleData
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import kotlinx.coroutines.flow.FlowCollector

internal class ArticlesCollector(
    private val downstream: FlowCollector<SdkResult<List<BreachNewsArticle>, BreachNewsError>>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast checks only the DeviceAdminEvents type because generic arguments are erased, so
        // a wrong element type fails later inside map.
        val result = value as DeviceAdminEvents<List<ArticleData>, BreachNewsApiError>
        val sdkResult = when (result) {
            is DeviceAdminEvents.Success -> {
                // Order is kept, so three ArticleData items give three articles in the same order,
                // and an empty list gives Success with an empty list.
                val newsArticles = result.data.map { it.toBreachNewsArticle() }
                SdkResult.Success(newsArticles)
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
