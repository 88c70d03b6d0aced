/*
 * Translates each LoadResult emitted upstream into exactly one SdkResult and forwards it to the
 * wrapped collector, so outputs keep the order of inputs and run on the collecting coroutine.
 */
package com.telteno.sdk.fssdk.internal.b

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.breachnews.model.ArticleData
import com.telteno.ucf.breachnews.model.NewsError
import com.telteno.ucf.pedestal.interfaces.results.LoadResult
import kotlinx.coroutines.flow.FlowCollector

public class ArticleListMappingCollector(
    private val collector: FlowCollector<SdkResult<List<BreachNewsArticle>, BreachNewsError>>
) : FlowCollector<LoadResult<*, *>> {

    override suspend fun emit(value: LoadResult<*, *>) {

        val sdkResult: SdkResult<List<BreachNewsArticle>, BreachNewsError> = when (value) {
            is LoadResult.Success -> {
                // The success value must be a list of ArticleData; each item goes through
                // BreachNewsMapper.toArticle and the list order is kept.
                val articles = (value.value() as List<ArticleData>).map(BreachNewsMapper::toArticle)
                SdkResult.Success(articles)
            }
            is LoadResult.Failure -> {
                // A Failure keeps only its message, wrapped as an UnknownError.
                SdkResult.Error(BreachNewsError.UnknownError(value.message))
            }
            is LoadResult.Loading -> {
                // A Loading result may carry no error; null stays null here, giving
                // SdkResult.Loading(null).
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
