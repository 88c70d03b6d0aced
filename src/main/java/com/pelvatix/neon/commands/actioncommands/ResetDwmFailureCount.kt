/*
 * Sets the stored add-asset failure count back to zero, so the more-than-three threshold starts
 * over.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants

public suspend fun resetDwmFailureCount(localDataStore:LocalDataStore) {
    localDataStore.setInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT, 0)
}
