/*
 * Sets the stored add-asset failure count back to zero, so the next failure counts from one.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants

suspend fun resetDwmFailureCountFromSecondPath(localDataStore:LocalDataStore) {
    localDataStore.setInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT, 0)
}
