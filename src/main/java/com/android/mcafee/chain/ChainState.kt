package com.android.mcafee.chain

/**
 * The state of a chain run.
 */
enum class ChainState {
    IDLE,
    PROGRESS,
    COMPLETED,
    FAILED
}
