/*
 * Opens the L2 authentication screen for an L2 authentication action. It reads the action model,
 * sets the shared simple-auth flag on L2LoginAuthManager from the action's extra parameters, and
 * hands the success, failure and long-term sign-in actions to a new L2AuthFragment. The activity
 * then adds that fragment and adjusts the spinner, navbar and bottom tab bar. Errors inside the
 * try block are logged with code 1064 rather than rethrown.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.authentication.L2LoginAuthManager
import com.pelvatix.neon.models.actions.L2AuthenticationActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.fragments.L2AuthFragment
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl

import timber.log.Timber

class L2AuthActionCommand : Command {
    private val TAG = "L2AuthActionCommand"
    val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // This cast is outside the try block, so a context that is not a NeonMainActivity makes
        // execute throw a ClassCastException.
        val neonMainActivity = context as NeonMainActivity

        try {
            // A null action, or one of another type, becomes a NullPointerException with message
            // "action", which the catch below logs.
            val l2AuthAction =
                actionWrapper.action as? L2AuthenticationActionModel ?: throw NullPointerException(
                    "action"
                )

            // This is static state read by L2LoginAuthManager, so it stays set for later flows. A
            // missing map or key gives false, and only "true" in any case gives true, so "TRUE" is
            // true and "yes" is false.
            L2LoginAuthManager.PERFORM_SIMPLE_L2_AUTH_ONLY =
                l2AuthAction.extraParameters?.get("performSimpleL2AuthOnly")?.toBoolean() ?: false

            val l2AuthFragment = L2AuthFragment(
                l2AuthAction.successAction, l2AuthAction.failureAction,
                l2AuthAction.onLongTermSignInAction
            )

            // The fragment is added before the navbar and tab bar are changed.
            neonMainActivity.addNativeFragmentToActivity(l2AuthFragment)

            neonMainActivity.hideMainSpinner()
            neonMainActivity.hideNavbar()
            neonMainActivity.updateBottomTabBarVisibility(true)
        } catch (e: Exception) {
            LoggerUtils.logNeonError(
                "ERROR",
                "1064",
                e.message!!,
                LoggerUtils.getLocation(TAG, "execution", e),
                context
            )
            Timber.tag(TAG).e(e)
        }
    }
}
