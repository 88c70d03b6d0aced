/*
 * Converts every upstream LoadResult into one SdkResult holding BreachNewsArticle items or a
 * BreachNewsError, then passes it straight to the downstream collector, one output per input and
 * in the same order.
 */
package com.telteno.sdk.fssdk.internal.b

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.breachnews.model.ArticleData
import com.telteno.ucf.breachnews.model.NewsError
import com.telteno.ucf.pedestal.interfaces.results.LoadResult
import kotlinx.coroutines.flow.FlowCollector

public class ArticlesMappingCollector(
    private val collector: FlowCollector<SdkResult<List<BreachNewsArticle>, BreachNewsError>>
) : FlowCollector<LoadResult<*, *>> {

    override suspend fun emit(value: LoadResult<*, *>) {

        val sdkResult: SdkResult<List<BreachNewsArticle>, BreachNewsError> = when (value) {
            is LoadResult.Success -> {
                // Requires the success payload to be a list of ArticleData;
                // BreachNewsMapper.toArticle maps each element in order.
                val articles = (value.value() as List<ArticleData>).map(BreachNewsMapper::toArticle)
                SdkResult.Success(articles)
            }
            is LoadResult.Failure -> {
                // Only the failure's message survives, as an UnknownError.
                SdkResult.Error(BreachNewsError.UnknownError(value.message))
            }
            is LoadResult.Loading -> {
                // The error attached to Loading is optional; when absent, SdkResult.Loading is
                // emitted with a null error.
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
