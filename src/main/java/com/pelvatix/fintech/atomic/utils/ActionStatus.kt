package com.pelvatix.fintech.atomic.utils

/**
 * Enum class representing the result status of an action.
 */
enum class ActionStatus {
    // Indicates that the action was successful.
    SUCCESS,
    // Indicates that the action has failed.
    FAIL
}
