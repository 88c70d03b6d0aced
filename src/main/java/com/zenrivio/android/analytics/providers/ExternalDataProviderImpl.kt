package com.zenrivio.android.analytics.providers

import com.android.mcafee.ledger.LedgerManager
import javax.inject.Inject

/**
 * Reads the analytics state from the ledger, where EULA acceptance is recorded.
 */
class ExternalDataProviderImpl @Inject constructor(
    private val ledgerManager: LedgerManager
) : ExternalDataProvider {

    override val isEulaAccepted: Boolean
        get() = ledgerManager.isStatePresent("eula_accepted")
}
