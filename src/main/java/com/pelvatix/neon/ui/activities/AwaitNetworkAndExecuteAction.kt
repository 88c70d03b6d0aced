/*
 * Waits until the network reports a connection, then runs the given action and clears both pending
 * action references.
 */
package com.pelvatix.neon.ui.activities

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.ui.viewmodels.IntentViewModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile

/**
 * If the status helper is null, the safe-call chain skips the wait and the action runs at once;
 * otherwise the wait ends on the first connected status or when the flow completes.
 */
private suspend fun awaitNetworkAndExecuteAction(
    activity: NeonMainActivity,
    action: ActionModel,
    intentViewModel: IntentViewModel
) {
    // Suspend until the network reports a connection again
    activity.networkConnectionStatusHelper?.networkStatusFlow
        ?.takeWhile { !it.hasConnection }
        ?.collect()

    activity.executeAction(ActionWrapper(action))
    NeonMainActivity.actionOnResume = null
    intentViewModel.completionAction = null
}
