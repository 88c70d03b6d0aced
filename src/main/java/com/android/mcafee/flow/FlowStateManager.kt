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
        @JvmName("flowState") get
        @JvmName("flowState") set

    /** The same state as [flowState], for callers that use the accessor form. */
    fun getFlowState(): FlowState = flowState

    fun setFlowState(state: FlowState) {
        flowState = state
    }
}
