package com.telteno.sdk.fssdk.internal.state

import kotlinx.coroutines.flow.Flow

/** Hands every feature state of this flow to [onState], in order, until the flow ends. */
internal suspend fun <T> Flow<T>.collectFeatureState(onState: suspend (T) -> Unit) {
    collect { onState(it) }
}
