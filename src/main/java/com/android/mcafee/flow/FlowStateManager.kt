package com.android.mcafee.flow

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FlowStateManager @Inject constructor() {
    /**
     * One shared instance holds the current flow state; it starts at ONBOARDING until something
     * assigns it.
     */
    var flowState: FlowState = FlowState.ONBOARDING // Default state
}
