package com.telteno.sdk.fssdk.internal.tracking

import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import kotlinx.coroutines.flow.Flow

/**
 * Runs [onUsage] each time the feature status turns ACTIVE; repeated ACTIVE statuses count once,
 * until another status came in between.
 */
internal suspend fun trackFeatureUsage(statuses: Flow<UseCaseResult<FeatureStatus>>, onUsage: () -> Unit) {
    var active = false
    statuses.collect { result ->
        if (result is UseCaseResult.Success) {
            val nowActive = result.data == FeatureStatus.ACTIVE
            if (nowActive && !active) {
                onUsage()
            }
            active = nowActive
        }
    }
}
