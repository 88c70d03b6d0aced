package com.telteno.sdk.fssdk.internal.util

import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import kotlinx.coroutines.flow.Flow

/** Collects [flow], handing every value to [action] in order. */
internal suspend fun <T> collectWith(flow: Flow<T>, action: suspend (T) -> Unit) {
    flow.collect { action(it) }
}

/** Collects this event flow, handing every event to [action] in order. */
internal suspend fun <T> Flow<T>.collectEvents(action: suspend (T) -> Unit) {
    collect { action(it) }
}

/**
 * Runs [onDisabled] whenever the feature status reports the feature as not available to this
 * user (AVAILABLE or NOT_AVAILABLE, i.e. not licensed); other results are ignored.
 */
internal suspend fun onFeatureDisabled(statuses: Flow<UseCaseResult<FeatureStatus>>, onDisabled: () -> Unit) {
    statuses.collect { result ->
        if (result is UseCaseResult.Success &&
            (result.data == FeatureStatus.AVAILABLE || result.data == FeatureStatus.NOT_AVAILABLE)
        ) {
            onDisabled()
        }
    }
}
