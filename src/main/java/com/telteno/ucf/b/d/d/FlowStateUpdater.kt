/*
 * Combines a primary, a dynamic and a static search result into one value pushed into a shared
 * MutableStateFlow. The primary result picks the branch: only on success is the dynamic data run
 * through the owner's search, whose last emission then picks between a merged list and a passed-on
 * failure or error. Loading at either stage leaves the state unchanged.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.pedestal.interfaces.result.Resource
import com.telteno.ucf.search.model.SearchError
import com.telteno.ucf.search.model.SearchResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.update
import kotlin.comparisons.compareValues

internal class FlowStateUpdater(
    private val owner: SearchRepository,
    private val state: MutableStateFlow<Resource<List<SearchResult>>>,
    private val flag: Boolean
) {
    suspend operator fun invoke(
        action1: Resource<List<SearchResult>>,
        action2: Resource<List<SearchResult>>,
        staticAction : Resource<List<SearchResult>>
    ) {
        when (action1) {
            is Resource.Success -> {
                // Static or dynamic inputs that are not Success become null instead of stopping
                // the update; how null is handled is left to SearchRepository.
                val staticSearch = (staticAction as? Resource.Success)?.data
                val dynamic = (action2 as? Resource.Success)?.data
                // last() suspends until the search flow completes and throws if it emitted
                // nothing.
                val dynamicSearchResults = owner.search(dynamic).last()
                when (dynamicSearchResults) {
                    is Resource.Success -> {
                        // When flag is set, only entries whose details.isEnabled is true are kept,
                        // before static results are appended.
                        val results = SearchRepository.merge(action1.data, dynamicSearchResults.data)
                        // Hidden results are dropped, the rest is ordered by descending score
                        val newState = Resource.Success(SearchRepository.appendStatic(if (flag) results.filter { it.details.isEnabled == true } else results, staticSearch).filter { it.isHidden != true }.sortedWith(Comparator<SearchResult> { a, b -> compareValues(b.score, a.score) }))
                        state.update { newState }
                    }
                    is Resource.Failure -> {
                        state.update { Resource.Failure(dynamicSearchResults.error) }
                    }
                    is Resource.Error -> {
                        state.update { Resource.Error(dynamicSearchResults.cause) }
                    }
                    is Resource.Loading -> {}
                }
            }
            is Resource.Failure -> {
                state.update { Resource.Failure(action1.error) }
            }
            is Resource.Error -> {
                state.update { Resource.Error(action1.cause) }
            }
            is Resource.Loading -> {}
        }
    }
}
