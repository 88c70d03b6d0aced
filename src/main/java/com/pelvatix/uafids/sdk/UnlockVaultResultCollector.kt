package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UnlockVaultError
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.VaultManager
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Unlock Vault Result Collector.
 *
 * This class is used to collect and process the result of an attempt to unlock the vault using a
 * master key. It collects the flow returned by the vault's unlockVaultUsingMasterKey function to
 * handle the result of the operation. Within the emit() function, the result of the operation is
 * processed and the completion callback is invoked accordingly.
 */
@Suppress("DEPRECATION", "SpellCheckingInspection")
internal class UnlockVaultResultCollector(
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) : FlowCollector<SdkResult<Unit, UnlockVaultError>> {
    /**
     * Called once for each value the unlock flow emits. Loading only logs, so completion is
     * invoked solely on a Success or Error value. If the flow emits more than one terminal value,
     * completion runs each time.
     */
    override suspend fun emit(result: SdkResult<Unit, UnlockVaultError>) {
        // Taken before branching so that the logged duration covers only the SDK call and excludes
        // this method's own logging and callbacks.
        val endTime: Long = System.nanoTime()
        when (result) {
            is SdkResult.Success -> {
                /** Log Info message with success message */
                Timber.tag(manager.TAG).d("-->> unlockVault Success ${result.data}")
                logInfo("2020", "unlockVaultUsingMasterKey success")
                Timber.tag(manager.TAG).d("unlockVaultUsingMasterKey - duration " +
                        "${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                // Runs before the vault state is updated and before completion, so the login event
                // is already sent when the caller is notified.
                manager.sendInfraKeyphraseLoginEvent(true)
                // Wall-clock time is used here, not nanoTime, because this value is a timestamp to
                // compare across time rather than a duration.
                VaultManager.getInstance().vaultUnlockedTime = System.currentTimeMillis()
                VaultManager.getInstance().resetEventFlags()
                // The data is Unit, so the success string is always Unit's toString text rather
                // than a value from the vault.
                completion.invoke(UnifiedIdentitySecureResult.success(result.data.toString()))
            }
            is SdkResult.Error -> {
                /** Log Error message */
                Timber.tag(manager.TAG).d("-->> unlockVault Error ${result.error.toString()}")
                logError("2020", "unlockVaultUsingMasterKey ${result.error.toString()}")
                Timber.tag(manager.TAG).d("unlockVaultUsingMasterKey - duration " +
                        "${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                // The error code "1" is fixed for every UnlockVaultError, so callers can tell
                // errors apart only by the message text.
                completion.invoke(UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", "unlockVault Error ${result.error.toString()}")))
            }
            is SdkResult.Loading -> {
                /** Log Debug message with Loading message */
                Timber.tag(manager.TAG).d("-->> unlockVault Loading")
            }
        }
    }
}
