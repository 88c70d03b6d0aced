package com.android.mcafee.orchestration

/**
 * Class to save the details of orchestration
 */
data class OrchestrateDetail(var orchestrationStatus: OrchestrationStatus) {
    /**
     * Only true in the PROGRESS state; WAITING is checked separately by isWaiting.
     */
    fun isProgress(): Boolean {
        return (orchestrationStatus == OrchestrationStatus.PROGRESS)
    }

    fun isWaiting(): Boolean {
        return (orchestrationStatus == OrchestrationStatus.WAITING)
    }
}
