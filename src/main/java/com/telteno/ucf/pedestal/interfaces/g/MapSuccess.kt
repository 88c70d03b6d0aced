/*
 * Wraps a result flow so each collect routes source results through MapSuccessCollector, which
 * applies transform to Success data and re-wraps it.
 */
package com.telteno.ucf.pedestal.interfaces.g

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// transform : (T) -> R
class MapSuccess(
  private val source: Flow<LoadResult<Any?, Any?>>,
  private val transform: suspend (Any?) -> Any?
) : Flow<LoadResult<Any?, Any?>> {

  override suspend fun collect(collector: FlowCollector<LoadResult<Any?, Any?>>) {
    source.collect(MapSuccessCollector(collector, transform))
  }
}
