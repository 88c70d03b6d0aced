package com.zenrivio.vsm.ui.vsm

/**
 * The state of the VSM's current work (DAT update or scan) as the screens and notifications show it.
 */
enum class State {
    IDLE,
    PENDING,
    PROGRESS,
    COMPLETED,
    CANCELLED,
    FAILED
}
