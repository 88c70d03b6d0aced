package com.android.mcafee.orchestration

/**
 * The state of an orchestrated flow.
 */
enum class OrchestrationStatus {
    IDLE,
    PROGRESS,
    WAITING,
    COMPLETED,
    FAILED
}
