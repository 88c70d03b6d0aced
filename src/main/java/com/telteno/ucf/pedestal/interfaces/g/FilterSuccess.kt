/*
 * Wraps a result flow so its collectors receive only Success values; each collect re-collects the
 * source through a FilterSuccessCollector.
 */
package com.telteno.ucf.pedestal.interfaces.g

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterSuccess(
  private val source: Flow<LoadResult<Any?, Any?>>
) : Flow<LoadResult<Any?, Any?>> {

  override suspend fun collect(collector: FlowCollector<LoadResult<Any?, Any?>>) {
    source.collect(FilterSuccessCollector(collector))
  }
}
