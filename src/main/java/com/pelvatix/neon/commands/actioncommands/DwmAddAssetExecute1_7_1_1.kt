/*
 * Resets the stored DWM_ADD_ASSET_FAILURE_COUNT to zero in the local data store when run.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants

class DwmAddAssetExecute1_7_1_1(
    private val store: LocalDataStore
) {
    suspend fun run() {
        store.setInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT, 0)
    }

}
