/*
 * Lazily creates a single background orchestrator, a BackgroundMMSToM1AUpgradeOrchestrator, and
 * hands the same instance to every caller. Access is synchronized on the factory.
 */
package com.android.mcafee.orchestration

import android.content.Context

import com.android.mcafee.orchestration.onboarding.BackgroundMMSToM1AUpgradeOrchestrator
import com.android.mcafee.storage.AppStateManager

/**
 * Class to get the instance of Orchestrators.
 */
class OrchestrationFactory(val mContext: Context, val mAppStateManager: AppStateManager) {
    private var backgroundAVOrchestrator: Orchestrator? = null

    /*
     * Function to return the instance of orchestrator
     */
    @Synchronized
    fun getBackgroundAVOrchestrator(createInstanceIfNotExist: Boolean = true): Orchestrator? {

        // When createInstanceIfNotExist is false the call only looks, returning null if nothing
        // has been created yet.
        if ((backgroundAVOrchestrator == null) && createInstanceIfNotExist) {
            backgroundAVOrchestrator =
                BackgroundMMSToM1AUpgradeOrchestrator(mContext, mAppStateManager)
        }
        return backgroundAVOrchestrator
    }
}
