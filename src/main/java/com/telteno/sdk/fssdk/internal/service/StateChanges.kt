package com.telteno.sdk.fssdk.internal.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects this state flow and runs [onChange] for every state that differs from the one before;
 * a repeated equal state does not run it again.
 */
internal suspend fun <T> Flow<T>.onStateChange(onChange: suspend (T) -> Unit) {
    distinctUntilChanged().collect { onChange(it) }
}
