/*
 * Runs a cached failure action, chosen by the failureActionId entry of the parameters, on the UI
 * thread.
 */
package com.pelvatix.neon.ui.activities

import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.utils.executeActionOnUiThread
import kotlinx.coroutines.delay

private suspend fun executeFailureAction(
    extraParameters: Map<String, String>,
    activity: NeonMainActivity
) {
    // Pauses 250 ms before the lookup.
    delay(250L)
    val failureActionId = extraParameters["failureActionId"]
    // A missing or empty id means no action runs.
    if (!failureActionId.isNullOrEmpty()) {
        ActionFromActionCacheModel().apply {
            actionType = "actionFromActionCache"
            actionID = extraParameters["failureActionId"]
        }.executeActionOnUiThread(activity.mContext)
    }
}
