package com.android.mcafee.ngm.msging

/**
 * The state of a sync of the dashboard card list.
 */
enum class GetCardDetailListSyncState {
    PROGRESS,
    DONE,
    ERROR
}
