/*
 * Passes the vault view model a keyphrase and an authorize flag so it can register biometrics or
 * skip them. The keyphrase is looked up first in the action's request params and then in the form
 * values of UpdateFieldViewModel. Both view models come from the same activity scope. The work
 * runs in a main-thread coroutine and only for an AtomicMainActivity.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import com.pelvatix.neon.ui.viewmodels.IDSUnlockVaultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class UnlockVaultRegisterOrSkipBiometricsActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            if (context is AtomicMainActivity) {
                val viewModel = ViewModelProvider(context).get(IDSUnlockVaultViewModel::class.java)
                val updateFieldVM = ViewModelProvider(context).get(UpdateFieldViewModel::class.java)
                // Keyphrase from the request params, falling back to the form values
                val keyphrase = actionWrapper.requestParams?.get("keyphrase") as? String ?: updateFieldVM.formValues?.get("keyphrase") as? String ?: ""
                // A null action, or one without authorize, passes false. If neither source holds a
                // String keyphrase, an empty string is sent.
                viewModel.unlockVaultRegisterOrSkipBiometrics(context, keyphrase, actionWrapper.action?.authorize ?: false)
            }
        }
    }
}
