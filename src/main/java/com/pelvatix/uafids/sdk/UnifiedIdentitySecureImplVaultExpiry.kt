/*
 * Ties the vault expiry timer to two LiveData flags and to vault locking. The timer raises
 * preExpiredTimerLiveData when the pre-expiry point passes and expiredTimerLiveData when it ends,
 * then locks the vault; the stop path locks it directly. Each lock result goes to a handler that
 * logs it and clears both flags.
 */
package com.pelvatix.uafids.sdk

import android.content.Context
import com.pelvatix.uafids.utils.TimerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun UnifiedIdentitySecureImpl.startVaultExpiryTimerCallbacks(
    context: Context,
    expiryDurationInMillis: Long,
    preExpiryDurationInMillis: Long,
    countDownIntervalInInMillis: Long
) {
    // postValue, unlike setValue, may be called from any thread, so the flags can be raised from
    // whatever thread TimerUtils calls back on.
    TimerUtils.startTimer(
        context = context,
        expiryDurationInMillis = expiryDurationInMillis,
        preExpiryDurationInMillis = preExpiryDurationInMillis,
        countDownIntervalInMillis = countDownIntervalInInMillis,
        onPreExpiryDurationPassed = {
            Timber.d("VaultExpiryTimer setting preExpiredTimerLiveData.value true")
            preExpiredTimerLiveData.postValue(true)
        },
        onTimerFinished = {
            Timber.d("VaultExpiryTimer setting expiredTimerLiveData.value true")
            expiredTimerLiveData.postValue(true)
            // Lock the vault on the IO dispatcher once the timer has run out
            CoroutineScope(Dispatchers.IO).launch {
                lockVault(context, true) { result ->
                    onStartVaultLockResult(this@launch, result)
                }
            }
        }
    )
}

internal fun UnifiedIdentitySecureImpl.onStartVaultLockResult(
    scope: CoroutineScope,
    result: UnifiedIdentitySecureResult<*, *>
) {
    Timber.d("VaultExpiryTimer >> lockVault result $result")
    // Both flags are cleared whatever the result holds, since the result is only logged, never
    // inspected.
    preExpiredTimerLiveData.postValue(false)
    expiredTimerLiveData.postValue(false)
}

/**
 * Stop-path counterpart of the timer's lock step: the same lockVault(context, true) call, with the
 * result sent to onStopVaultLockResult.
 */
internal suspend fun UnifiedIdentitySecureImpl.lockVaultForStopTimer(
    scope: CoroutineScope,
    context: Context
) {
    lockVault(context, true) { result ->
        onStopVaultLockResult(scope, result)
    }
}

internal fun UnifiedIdentitySecureImpl.onStopVaultLockResult(
    scope: CoroutineScope,
    result: UnifiedIdentitySecureResult<*, *>
) {
    Timber.d("VaultExpiryTimer >> stopVaultExpiryTimer lockVault result $result")
    preExpiredTimerLiveData.postValue(false)
    expiredTimerLiveData.postValue(false)
}
