package com.pelvatix.fintech.atomic.utils

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Shadows the library map for NetworkStatus flows, so callers get a suspend mapping lambda under
 * the same name.
 */
@FlowPreview
inline fun <Result> Flow<NetworkStatus>.map(
    crossinline updateNetworkStatus: suspend (NetworkStatus) -> Result
): Flow<Result> = map { value ->
    updateNetworkStatus(value)
}
