package com.telteno.ucf.smsprotection.usecase

import com.telteno.ucf.smsprotection.SmsProtection
import com.telteno.ucf.smsprotection.api.SmsProtectionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Starts SMS protection: from then on the protection follows the stored message-observer flag,
 * so the SMS receiver is registered while the observer is on and removed while it is off.
 * Executing it again while it runs does nothing.
 */
class InitializeProtectionUseCase internal constructor(
    private val protection: SmsProtection,
    private val store: SmsProtectionStore,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) {
    private var job: Job? = null

    @Synchronized
    fun execute(input: Unit) {
        if (job?.isActive == true) return
        job = scope.launch {
            store.observeFeatureEnabled().distinctUntilChanged().collect { enabled ->
                protection.setEnabledState(enabled)
            }
        }
    }
}
