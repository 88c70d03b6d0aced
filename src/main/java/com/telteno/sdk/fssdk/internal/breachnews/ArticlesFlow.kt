/*
 * Presents an untyped source flow as a flow of article results by sending every collection through
 * ArticlesCollector.
 */
package com.telteno.sdk.fssdk.internal.breachnews

import com.telteno.sdk.fssdk.BreachNewsArticle
import com.telteno.sdk.fssdk.BreachNewsError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ArticlesFlow(
    private val source: Flow<*>,
) : Flow<SdkResult<List<BreachNewsArticle>, BreachNewsError>> {
    override suspend fun collect(
        collector: FlowCollector<SdkResult<List<BreachNewsArticle>, BreachNewsError>>,
    ) {
        // Each collect call starts a new collection of source, with its own ArticlesCollector
        // wrapped around the caller's collector.
        source.collect(ArticlesCollector(collector))
    }
}
