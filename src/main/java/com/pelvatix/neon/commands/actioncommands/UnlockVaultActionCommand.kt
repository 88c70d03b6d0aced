/*
 * Unlocks the vault with a keyphrase from the action's request params, after setting the pending
 * intended action to be shown in REPLACE style. The work runs in a new main-thread coroutine and
 * does nothing unless the context is an AtomicMainActivity, whose activity-scoped view model the
 * other vault commands also use.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.PRESENTATION_STYLE
import com.pelvatix.neon.ui.viewmodels.IDSUnlockVaultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class UnlockVaultActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            if (context is AtomicMainActivity) {
                val viewModel = ViewModelProvider(context).get(IDSUnlockVaultViewModel::class.java)
                // A missing or non-String keyphrase becomes an empty string, which is still passed
                // to the unlock call.
                val keyphrase = actionWrapper.requestParams?.get("keyphrase") as? String ?: ""

                // Present the intended action with the REPLACE style
                viewModel.unlockVaultRequest?.intendedAction?.presentationStyle =
                    PRESENTATION_STYLE.REPLACE.toString()

                // If unlockVaultRequest or its intendedAction is null, the style change above is
                // skipped but the unlock still runs.
                viewModel.unlockVaultUsingMasterKey(context, keyphrase)
            }
        }
    }
}
