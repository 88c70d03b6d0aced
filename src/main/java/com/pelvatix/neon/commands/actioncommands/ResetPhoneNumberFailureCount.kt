/*
 * Clears the stored add-asset failure count by writing zero under DWM_ADD_ASSET_FAILURE_COUNT, the
 * same key the credit card reset uses.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants

class ResetPhoneNumberFailureCount(private val localDataStore: LocalDataStore) {

    suspend fun run() {
        localDataStore.setInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT, 0)
    }
}
