package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Returning false once a non-Loading result arrives stops collection after that result is emitted.
 */
internal object ReceiverLoadingEmitter : suspend (FlowCollector<SdkResult<*, *>>, SdkResult<*, *>) -> Boolean {
  // Emits every result and keeps going only while it is still loading
  override suspend fun invoke(collector: FlowCollector<SdkResult<*, *>>, result: SdkResult<*, *>): Boolean {
    collector.emit(result)
    return result is SdkResult.Loading<*>
  }
}
