/*
 * Removes a monitored social media account through the identity SDK and records the attempt as the
 * APM flow "smm_remove_account_flow". On a background coroutine it matches the action's platform
 * text to a UAFSocialMediaPlatformType, shows the spinner, tags the flow with that platform and
 * calls the SDK with a result callback. On success it saves a flag in LocalDataStore, refreshes
 * the "smm" section and runs the completion action. On failure it logs error 1090, runs the
 * failure action and ends the flow as failed. Exceptions raised inside the try block are logged as
 * 1091, hide the spinner and also end the flow as failed.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.RefreshByIdsActionModel
import com.pelvatix.neon.models.actions.UnlinkSMMActionModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformType
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

class UnlinkSMMActionCommand : Command {
    private val TAG = "UnlinkSMMActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                InstabugUtils.startFlow("smm_remove_account_flow")
                val activity = context as AtomicMainActivity
                val action = actionWrapper.action as? UnlinkSMMActionModel
                    ?: throw NullArgumentException("action")
                // Matching uses displayName and ignores case, so text that differs only in letter
                // case still resolves. If nothing matches, a NullArgumentException goes to the
                // catch block before the spinner is shown.
                val platform = UAFSocialMediaPlatformType.values()
                    .firstOrNull { it.displayName.equals(action.platform, ignoreCase = true) }
                if (platform == null) {
                    throw NullArgumentException("platform")
                }
                activity.showMainSpinner()
                val identitySDK = UnifiedIdentitySecureImpl.getInstance()

                // Records the enum constant's name, not its display name, as the "Account Type"
                // attribute. It uses the same flow name that was passed to startFlow above.
                APM.setFlowAttribute(
                    "smm_remove_account_flow",
                    "Account Type",
                    platform.name
                )

                identitySDK.removeMonitoredSocialMediaAccount(context, platform) { response ->
                    when (response) {
                        // Loading results are ignored, and only Success or Failure lead to further
                        // actions.
                        UnifiedIdentitySecureResult.Loading -> {
                            // Do nothing
                        }
                        is UnifiedIdentitySecureResult.Success -> {
                            // The flag is written in a separate Default-dispatcher coroutine, so
                            // the refresh and completion steps below do not wait for it.
                            CoroutineScope(Dispatchers.Default).launch {
                                LocalDataStore.getInstance(context)
                                    .setBoolean("IS_NEED_SEND_EVENT_SMM_UNLINKED_ACCOUNT", true)
                            }
                            // Builds a refreshByIds action limited to the "smm" id and dispatches
                            // it on the UI thread. This is separate from the model's completion
                            // action.
                            val actionModel = RefreshByIdsActionModel().apply {
                                actionType =
                                    NeonActionCommandExecuterImpl.ACTION.refreshByIds.toString()
                                refreshIds = listOf("smm")
                            }
                            activity.runOnUiThread {
                                activity.executeAction(ActionWrapper(actionModel))
                            }
                            action.completionAction?.let { it.executeActionOnUiThread(context) }
                        }
                        is UnifiedIdentitySecureResult.Failure -> {
                            // Code 1090 marks failures reported by the SDK, while 1091 in the
                            // catch block marks exceptions raised in this method.
                            LoggerUtils.logNeonError("ERROR",
                                "1090",
                                (response.error as UnifiedInfraError).errorReason,
                                LoggerUtils.getLocation(TAG, "removeMonitoredSocialMediaAccount"),context
                            )
                            action.failureAction?.let { it.executeActionOnUiThread(context) }
                            InstabugUtils.endFlowFailure(
                                "smm_remove_account_flow",
                                InstabugException("Error removing account.")
                            )
                        }
                    }
                }
                // Runs as soon as removeMonitoredSocialMediaAccount returns, whether or not its
                // callback has fired yet.
                activity.hideMainSpinner()
            } catch (e: Exception) {
                // The spinner is hidden here even when the exception came before showMainSpinner
                // was called.
                LoggerUtils.logNeonError("ERROR", "1091", e.message!!,
                    LoggerUtils.getLocation(TAG, "execution", e),context)
                Timber.tag("UnlinkMMActionCommand").e(e)
                (context as AtomicMainActivity).hideMainSpinner()
                InstabugUtils.endFlowFailure("smm_remove_account_flow", e)
            }
        }
    }
}
