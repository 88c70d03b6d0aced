/*
 * Marks account logins ready and, if personal infos are ready and an event is pending, sends the
 * feature usage summary with both counts.
 */
package com.pelvatix.uafids.vault

import kotlinx.coroutines.CoroutineScope

/**
 * Handles the "account logins data ready" logic extracted from VaultManager.
 */
internal class AccountLoginsReadyHandler(
    private val vaultManager: VaultManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        vaultManager.webAccountReady = true
        if (vaultManager.isNeedSendEvent && vaultManager.personalInfoReady) {
            // Cleared first so the personal infos handler won't send the summary again.
            vaultManager.isNeedSendEvent = false
            vaultManager.sendFeatureUsageSummaryEvent(
                vaultManager.accountLogins.accountsCount,
                vaultManager.personalInfos.accountsCount
            )
        }
    }
}
