/*
 * Names the sync versions and the integers they stand for, 0 and 1.
 */
package com.minonia.mobilecomponents.android.clientsync.provider

enum class SyncVersion(val value: Int) {
    None(0),
    NodeIdMigrationPerformed(1)
}
