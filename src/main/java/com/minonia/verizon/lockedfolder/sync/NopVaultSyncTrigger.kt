package com.minonia.verizon.lockedfolder.sync

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync.VaultSyncTrigger
import javax.inject.Inject

/**
 * A non-operational implementation of the [VaultSyncTrigger] that only logs an error when executed.
 */
class NopVaultSyncTrigger @Inject constructor(
    private val log: Log,
) : VaultSyncTrigger {

    /**
     * Logs at error level and does nothing else, so any call to this trigger shows up in the log.
     */
    override fun execute() {
        log.e(LOG_TAG, "Unexpected execution of Non-operational VaultSyncTrigger")
    }

    companion object {
        private const val LOG_TAG = "NopVaultSyncTrigger"
    }
}
