/*
 * Opens the biometrics bottom sheet of the vault-unlock flow by passing the view model a keyphrase
 * and the page type to show. It runs in a new main-thread coroutine and acts only when the context
 * is an AtomicMainActivity.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.ui.viewmodels.IDSUnlockVaultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class UnlockVaultOpenBiometricsBottomSheetActionCommand : Command {
    
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            if (context is AtomicMainActivity) {
                val viewModel = ViewModelProvider(context).get(IDSUnlockVaultViewModel::class.java)
                val keyphrase = actionWrapper.requestParams?.get("keyphrase") as? String ?: ""
                // A null action, or one without a page type, falls back to the default sheet
                // "ids_authenticate_bottomsheet".
                val pageType = actionWrapper.action?.pageType ?: "ids_authenticate_bottomsheet"
                viewModel.unlockVaultOpenBiometricsBottomSheet(context, keyphrase, pageType)
            }
        }
    }
}
