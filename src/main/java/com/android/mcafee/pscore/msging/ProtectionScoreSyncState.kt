package com.android.mcafee.pscore.msging

/** State of a protection score, recommendation or user-action sync, posted through LiveData. */
enum class ProtectionScoreSyncState {
    IDLE,
    PROGRESS,
    DONE,
    ERROR
}
