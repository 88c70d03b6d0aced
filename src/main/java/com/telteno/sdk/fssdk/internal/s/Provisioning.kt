package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.interfaces.ProvisioningState
import com.telteno.ucf.pedestal.interfaces.state.Loadable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.minutes

/**
 * Waits for the first provisioning state equal to or above [ProvisioningState.PROVISIONED] and then
 * calls [action]
 *
 * Automatically stops waiting after 2 minutes
 */
internal suspend fun Flow<Loadable<ProvisioningState>>.
        runWhenProvisioned(action: () -> Unit) {
    // If no qualifying state arrives within the timeout, the block is cancelled and action never
    // runs; no error is raised.
    withTimeoutOrNull(2.minutes) {
        // first() suspends until a Loaded state at or above PROVISIONED arrives, then cancels the
        // upstream collection.
        ProvisionedFlow(InfosFlow(this@runWhenProvisioned)).first()
        action.invoke()
    }
}
