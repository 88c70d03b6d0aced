/*
 * Asks the vault view model to trigger its stored intended action. Unlike the other vault
 * commands, it runs at once on the caller's thread with no coroutine, and it does nothing unless
 * the context is an AtomicMainActivity.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.ui.viewmodels.IDSUnlockVaultViewModel
import timber.log.Timber

@StabilityInferred(parameters = 1)
class UnlockVaultSuccessActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        Timber.d("Vault : triggerIntendedAction...")
        if (context is AtomicMainActivity) {
            // Taken from the same activity scope as in the other vault commands, so any state they
            // left on this view model is seen here.
            val viewModel = ViewModelProvider(context).get(IDSUnlockVaultViewModel::class.java)
            viewModel.triggerIntendedAction(context)
        }
    }
}
