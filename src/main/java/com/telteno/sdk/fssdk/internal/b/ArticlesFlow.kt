/*
 * Wraps an upstream LoadResult flow as a flow of SDK article results; each collect builds a new
 * ArticlesMappingCollector around the caller's collector, so mapping happens per emission during
 * collection.
 */
package com.telteno.sdk.fssdk.internal.b

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.results.LoadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ArticlesFlow(
    private val flow: Flow<LoadResult<*, *>>
) : Flow<SdkResult<List<BreachNewsArticle>, BreachNewsError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<List<BreachNewsArticle>, BreachNewsError>>) {
        flow.collect(ArticlesMappingCollector(collector))
    }

}
