// Stand-in for the vault SDK (com.sdk), which is not published.
package com.sdk.common.sync.events

/** A change of the vault data that a sync brought in. */
sealed class SyncEvent {
    /** Documents of a collection changed. */
    data class DataChanged(val collection: String) : SyncEvent()

    /** A sync finished. */
    object Completed : SyncEvent()
}
