package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.instabug.library.Instabug
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.authentication.L2LoginAuthManager
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.utils.executeActionOnUiThread
import timber.log.Timber

/**
 * Signs the user out: the long-term (L2) tokens and the pending L2 login are cleared, the session
 * ends and the authentication state is reset, so the next launch asks for credentials again.
 */
class SignOutActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val action = actionWrapper.action as? NeonActionModel
        try {
            L2LoginAuthManager.clearAuthData()
            L2LoginAuthManager.clearL2AuthTokens()
            NeonUser.clearUserSession()
            AuthManager.invalidate(TAG)
            Instabug.logoutUser()
            action?.successAction?.executeActionOnUiThread(context)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "sign out failed")
            action?.failureAction?.executeActionOnUiThread(context)
        }
    }

    companion object {
        private const val TAG = "SignOutActionCommand"
    }
}
