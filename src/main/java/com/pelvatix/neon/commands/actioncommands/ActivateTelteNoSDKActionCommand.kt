/*
 * Activates an identity-secure service, unless already activated, then runs the success or failure
 * action from an `IdSecureActionModel`. Everything runs in a main-thread coroutine. The main
 * spinner is shown first, and the catch block hides it. The activation ID comes from the request
 * parameters, and the boolean result of `activateTelteNoSDK` chooses which follow-up action runs.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.utils.TelteNoSDKHelper
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Deprecated("do not use, handled by initSdks")
class ActivateTelteNoSDKActionCommand : Command {
    private val TAG = "ActivateTelteNoSDKActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            (context as AtomicMainActivity).showMainSpinner()
            try {
                val uiSecure = UnifiedIdentitySecureImpl.getInstance()
                val action = actionWrapper.action as? IdSecureActionModel
                    ?: throw Exception("null action")
                // The activation ID must be a `String`; a value of any other type counts as
                // missing and throws.
                val activationID = actionWrapper.requestParams?.get("activationID") as? String
                    ?: throw Exception("null activationID")
                // When the service is already activated, the activation call is skipped and the
                // success action runs.
                if (uiSecure.isActivated.value) {
                    action.successAction?.executeActionOnUiThread(
                        context
                    )
                } else {
                    // If the chosen success or failure action is null, no follow-up action runs.
                    if (TelteNoSDKHelper.getInstance()
                            .activateTelteNoSDK(context, activationID)
                    ) action.successAction?.executeActionOnUiThread(
                        context
                    ) else action.failureAction?.executeActionOnUiThread(context)
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                // Failures are reported with error code 1003 and the exception message.
                error("1003", e.message.toString())
                (context as AtomicMainActivity).hideMainSpinner()
            }
        }
    }
}
