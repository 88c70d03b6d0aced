/*
 * Clears the stored DwmAddAsset failure count by writing zero to the local data store.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants

/**
 * Resets the unsuccessful count for `DwmAddAsset`
 */
suspend fun resetDwmAddAssetFailureCount(
    localDataStore: LocalDataStore
) {
    localDataStore.setInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT, 0)
}
