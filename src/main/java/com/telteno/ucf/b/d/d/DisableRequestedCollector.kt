/*
 * Wraps a downstream collector. A successful fetched list is merged with existing articles, saved
 * through the repository's store and then forwarded. Errors are rewrapped, and other states pass
 * through unchanged.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.articles.model.Article
import com.telteno.ucf.articles.model.ArticleError
import com.telteno.ucf.pedestal.interfaces.result.Resource
import kotlinx.coroutines.flow.FlowCollector

class DisableRequestedCollector<T>(
    private val collector: FlowCollector<Resource<List<Article>>>,
    private val owner: ArticleRepository,
    private val existing: List<Article>
) : FlowCollector<Resource<List<Article>>> {

    override suspend fun emit(value: Resource<List<Article>>) {
        collector.emit(when (value) {
            is Resource.Error ->
                Resource.Error(value.error)

            is Resource.Success   -> {
                // Each emission merges against the same list captured at construction, not against
                // earlier emissions.
                val fresh = ArticleRepository.mergeFetched(
                                value.data,
                                existing)

                val idUpdate = owner.store
                // Saving comes before the downstream emit, so the store already holds the merged
                // list when collectors see it.
                idUpdate.save(fresh)

                Resource.Success(fresh)
            }

            else -> value
        })
    }
}
