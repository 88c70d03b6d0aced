/*
 * Combines an enabled article, a list of active ids and a list of disable reasons into one
 * Resource<Article>, which it publishes to a shared MutableStateFlow. The enabled input decides
 * the path. Error and Progress pass straight through, and Loading leaves the state untouched. On
 * Success, the branch depends on whether the active ids are ready and whether they contain the
 * article's id. Only a listed id triggers a repository load.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.articles.model.Article
import com.telteno.ucf.articles.model.ArticleError
import com.telteno.ucf.articles.model.markLoaded
import com.telteno.ucf.pedestal.interfaces.result.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.update

/**
 * Implements a three-argument suspend function type, so callers can invoke it directly with the
 * current values; it returns nothing and reports only through state.
 */
internal class AdminStateCollector(
    private val state: MutableStateFlow<Resource<Article>>,
    private val enabledOwner: ArticleRepository
) : suspend (Resource<Article?>,
             Resource<List<String>>,
             Resource<List<Article>>
) -> Unit {
    override suspend fun invoke(
        enabled:     Resource<Article?>,
        active:      Resource<List<String>>,
        disReasons:  Resource<List<Article>>
    ){

        when(enabled){
            is Resource.Error    -> state.update { Resource.Error(enabled.error) }
            is Resource.Progress                 -> state.update {
                Resource.Progress(enabled.progress)
            }
            is Resource.Success      -> {
                // Disable reasons that are not a Success become null and are passed to merge as
                // null.
                val disableReasonIds = (disReasons as? Resource.Success)?.data

                // A Success whose article is null is published as a generic Error, and the call
                // ends there.
                val currentState = enabled.data
                    ?: return state.update { ArticleError.Generic.Message("Article not found", null).let {
                        Resource.Error(
                            it
                        )
                    } }

                val dialogCode = (active as? Resource.Success)?.data

                // While the active ids are not a Success, the article is merged and published
                // without markLoaded.
                if (dialogCode == null) {
                    return state.update {
                        Resource.Success(ArticleRepository.merge(
                            listOf(currentState), disableReasonIds).first()) }
                }

                // The article's id is not listed: publish it as not loaded
                if (!dialogCode.any{it == currentState.metadata.id}) {
                    return state.update {
                        Resource.Success(
                            ArticleRepository.merge(
                            markLoaded(listOf(currentState), false), disableReasonIds).first()) }
                }

                // Load the listed article and publish the final outcome
                currentState.content

                // last() suspends until the load flow completes, so only its final Resource sets
                // the state; a flow that ends without emitting makes last throw
                // NoSuchElementException.
                enabledOwner.loadArticles(listOf(currentState.metadata.id)).last()
                    .let { settings ->
                        when (settings) {
                            is Resource.Error -> state.update {
                                Resource.Error(settings.error)
                            }

                            is Resource.Progress -> state.update {
                                Resource.Progress(settings.progress)
                            }

                            is Resource.Success -> state.update {
                                // The loaded payload itself is ignored: the held article is marked
                                // loaded, merged with the disable reasons, and the first merged
                                // item is published.
                                Resource.Success(ArticleRepository.merge(
                                    markLoaded(listOf(currentState), true), disableReasonIds).first())
                            }

                            is Resource.Loading -> Unit
                        }
                    }
            }
            is Resource.Loading -> Unit
        }
    }
}
