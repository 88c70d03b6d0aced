/*
 * Marks personal infos ready and, if account logins are ready and an event is pending, sends the
 * feature usage summary with both counts.
 */
package com.pelvatix.uafids.vault

import kotlinx.coroutines.CoroutineScope

/**
 * Handles the "personal infos data ready" logic extracted from VaultManager.
 */
internal class PersonalInfosReadyHandler(
    private val vaultManager: VaultManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        vaultManager.personalInfoReady = true
        if (vaultManager.isNeedSendEvent && vaultManager.webAccountReady) {
            // Cleared first so the account logins handler won't send the summary again.
            vaultManager.isNeedSendEvent = false
            vaultManager.sendFeatureUsageSummaryEvent(
                vaultManager.accountLogins.accountsCount,
                vaultManager.personalInfos.accountsCount
            )
        }
    }
}
