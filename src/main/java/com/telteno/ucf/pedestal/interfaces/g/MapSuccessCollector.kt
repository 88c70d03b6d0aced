package com.telteno.ucf.pedestal.interfaces.g

import kotlinx.coroutines.flow.FlowCollector

// transform : (T) -> R
class MapSuccessCollector<T>(
  private val collector: FlowCollector<LoadResult<Any?, Any?>>,
  private val transform: suspend (T) -> Any?
) : FlowCollector<LoadResult<T, Any?>> {

  /**
   * A non-Success result throws ClassCastException, ending collection of the source flow.
   */
  override suspend fun emit(value: LoadResult<T, Any?>) {
    // Expects a Success; any other result fails the cast
    val success = value as LoadResult.Success<T>
    // The transform may suspend; its return value is wrapped in a fresh Success, so the source's
    // error type plays no part.
    val newData = transform(success.data)
    collector.emit(LoadResult.Success(newData))
  }
}
