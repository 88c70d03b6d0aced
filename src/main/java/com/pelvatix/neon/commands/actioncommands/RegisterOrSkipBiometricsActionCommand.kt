/*
 * Routes an action, on the main dispatcher, either to biometric registration or straight to its
 * intended action. Both paths go through the IDSUnlockVaultViewModel scoped to the host activity.
 * Nothing happens if the context is not an AtomicMainActivity.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.ui.viewmodels.IDSUnlockVaultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterOrSkipBiometricsActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            val atomicMainActivity = context as? AtomicMainActivity
            if (atomicMainActivity != null) {
                val idsUnlockVaultViewModel =
                    ViewModelProvider(atomicMainActivity).get(IDSUnlockVaultViewModel::class.java)

                val actionModel = actionWrapper.action
                val skip = actionModel?.authorize

                // Only an authorize value of exactly true registers biometrics. False, null or a
                // missing action all go to triggerIntendedAction.
                if (skip == true) {
                    idsUnlockVaultViewModel.registerBiometrics(context)
                } else {
                    idsUnlockVaultViewModel.triggerIntendedAction(context)
                }
            }
        }
    }
}
