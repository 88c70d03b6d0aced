/*
 * Sync states that a private-folder refresh reports to its callback.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service

enum class ClientSyncStatus {
    SYNC_IDLE,
    SYNC_STARTED,
    SYNC_COMPLETE,
    SYNC_FAILED
}
