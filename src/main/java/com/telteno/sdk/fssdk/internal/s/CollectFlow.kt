package com.telteno.sdk.fssdk.internal.s

import kotlinx.coroutines.flow.Flow

/** Collects this flow, handing every value to [action] in order. */
internal suspend fun <T> Flow<T>.collectFlow(action: suspend (T) -> Unit) {
    collect { action(it) }
}
