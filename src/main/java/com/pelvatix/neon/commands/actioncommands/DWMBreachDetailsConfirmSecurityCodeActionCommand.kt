/*
 * Puts a user-entered one-time code into the success action's "getPrivateBreachDetail"
 * client-parameter inputs, then runs that success action on the UI thread. The main spinner is
 * shown first. Any failure, including a missing action or code, is logged under error code 1117
 * and hides the spinner.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterModel
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DWMBreachDetailsConfirmSecurityCodeActionCommand : Command {
    private val TAG = "DWMBreachDetailsConfirmSecurityCodeActionCommand"

    override fun execute(actionWrapper: ActionWrapper,
                         context: Context) {

        // Runs on an IO coroutine, and the activity cast below requires a NeonMainActivity
        // context.
        CoroutineScope(Dispatchers.IO).launch {
            val activity = context as NeonMainActivity

            try {
                activity.showMainSpinner()

                // A null or non-Neon action throws with message "action", which becomes the logged
                // error text in the catch block.
                val action = actionWrapper.action as? NeonActionModel
                    ?: throw NullPointerException("action")
                // The code must arrive as a String under "otp" in requestParams; anything else
                // takes the error path.
                val code = actionWrapper.requestParams?.get(
                    "otp") as? String
                    ?: throw NullPointerException("otp")

                // Only the first model with that function name is used. If none matches, no code
                // is inserted but the success action still runs.
                val getPrivateBreachDetailFunction =
                    action.successAction?.requestedClientParametersModel
                        ?.modelList?.firstOrNull { function ->
                            (function is NeonClientParameterModel) &&
                                    function.functionName ==
                                    "getPrivateBreachDetail"
                        }
                (getPrivateBreachDetailFunction?.inputParameters as? MutableMap<String?, Any?>)?.
                put("otpCode", code)

                action.successAction?.let {
                    it.executeActionOnUiThread(context)
                }
            } catch (e: Exception) {
                val errorMessage = e.message
                LoggerUtils.logNeonError(
                    "ERROR", "1117", errorMessage!!,
                    LoggerUtils.getLocation(TAG, "execute", e), context
                )

                Timber.tag(TAG).e(e)
                // The spinner is hidden here only on the failure path.
                activity.hideMainSpinner()
            }
        }
    }
}
