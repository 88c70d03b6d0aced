/*
 * Restarts the vault expiry timer on an IO coroutine. The main spinner shows while the
 * UnifiedIdentitySecureImpl call runs and is hidden once that call returns.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ResetVaultExpiryTimerActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        Timber.tag("ResetVaultExpiryTimerActionCommand").d("enter execute")

        CoroutineScope(Dispatchers.IO).launch {
            // The cast throws ClassCastException if the context is not an AtomicMainActivity.
            val activity = context as AtomicMainActivity
            activity.showMainSpinner()

            UnifiedIdentitySecureImpl.getInstance().startVaultExpiryTimer(context)
            activity.hideMainSpinner()
        }
    }
}
