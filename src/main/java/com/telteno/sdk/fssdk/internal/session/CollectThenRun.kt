package com.telteno.sdk.fssdk.internal.session

import kotlinx.coroutines.flow.Flow

/** Collects this flow and runs [action] after each value it emits. */
internal suspend fun <T> Flow<T>.collectThenRun(action: suspend () -> Unit) {
    collect { action() }
}
