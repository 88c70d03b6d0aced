package com.telteno.sdk.fssdk.internal.state

import kotlinx.coroutines.flow.StateFlow

/**
 * Something that produces values over time and publishes where it stands in [state].
 */
internal interface StateSource<T : Any> {
    val state: StateFlow<SourceState<T>>
}
