/*
 * Forwards each Success result unchanged to the wrapped collector and drops Error, Loading and
 * Canceled results.
 */
package com.telteno.ucf.pedestal.interfaces.g

import kotlinx.coroutines.flow.FlowCollector

class FilterSuccessCollector<T>(
  private val collector: FlowCollector<LoadResult<T, Any?>>
) : FlowCollector<LoadResult<T, Any?>> {

  override suspend fun emit(value: LoadResult<T, Any?>) {
    // Because also uses the when as an expression, it must stay exhaustive, so adding a LoadResult
    // subtype fails here.
    when (value) {
      is LoadResult.Success -> collector.emit(value)
      is LoadResult.Error -> {
      }
      is LoadResult.Loading -> {
      }
      is LoadResult.Canceled -> {
      }
    }.also { }
  }
}
