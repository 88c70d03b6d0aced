/*
 * Checks on a background coroutine whether AuthManager reports credentials, then runs the action's
 * success action on the UI thread or falls back to a fixed action id on the activity. The main
 * spinner is shown before the check starts, and the calling context must be a NeonMainActivity.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Command to check if the token is authenticated or not
 *
 * @constructor Create empty Check token authentication action command
 */
@Suppress("ktlint:standard:class-naming")
class CheckTokenAuthenticationActionCommand : Command {
    /**
     * Tag used for the Timber error log in the catch block.
     */
    private val TAG = "CheckTokenAuthenticationActionCommand"
    val unifiedInfraServicesImpl: UnifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()

    override fun execute(
        actionWrapper: ActionWrapper,
        context: Context,
    ) {
        // The cast sits outside the try, so a context that is not a NeonMainActivity throws to the
        // caller instead of being logged.
        val neonActivity = context as NeonMainActivity

        try {
            // A missing or differently typed action throws here, before the spinner is shown; the
            // catch below logs it and hides the spinner.
            val action =
                actionWrapper.action as? NeonActionModel ?: throw NullPointerException("action")
            neonActivity.showMainSpinner()

            // verify authentication in a separate IO thread
            CoroutineScope(Dispatchers.IO).launch {
                // The launch call returns at once, so anything thrown inside this coroutine body
                // does not reach the surrounding catch.
                if (AuthManager.credentials) {
                    action.successAction?.executeActionOnUiThread(context)
                } else {
                    // This path runs when credentials is false and uses a fixed id looked up on
                    // the activity, not an action from the model.
                    neonActivity.executeActionId("hm_unknown_customer_action")
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            neonActivity.hideMainSpinner()
        }
    }
}
