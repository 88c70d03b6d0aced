/*
 * Resets the vault master key with a recovery key and collects the SDK flow into a
 * ResetMasterKeyCollector, which needs the Android context for lockout counters kept in shared
 * preferences.
 */
package com.pelvatix.uafids.sdk

import android.content.Context
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.vault.model.UnifiedIdentityResetKeyResult

internal suspend fun resetMasterKey(
    recoveryKey: String,
    newMasterKey: String,
    impl: UnifiedIdentitySecureSdkManagerImpl,
    context: Context,
    completion: (UnifiedIdentityResetKeyResult) -> Unit,
) {
    val startTime = System.nanoTime()
    TelteNoSdk.vault.resetMasterKey(
        recoveryKey,
        newMasterKey,
    ).collect(ResetMasterKeyCollector(impl, context, startTime, completion))
}
