/*
 * Links or re-links a social media account for monitoring through the secure identity SDK, as an
 * action command. execute runs on an IO coroutine: it opens an Instabug flow, resolves the
 * action's platform text to an SDK platform type, shows the main spinner, and calls either the
 * re-authenticate or the add method. The SDK result goes to handleSdkResult, which either saves
 * follow-up actions on a shared SMMViewModel or reports the failure. The context passed in must be
 * an AtomicMainActivity that is also a ViewModelStoreOwner.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.OpenSMMActionModel
import com.pelvatix.neon.ui.viewmodels.SMMViewModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.redirectToChromeTab
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

class OpenSMMActionCommand: Command {
    /**
     * Used as the class part of the error locations built by LoggerUtils.getLocation.
     */
    val TAG = "OpenSMMActionCommand"

    /**
     * Any exception thrown during setup, including a bad cast or an unmatched platform, ends up in
     * the catch below.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                InstabugUtils.startFlow("smm_add_account_flow")
                val mcontext = context as AtomicMainActivity
                // A missing action, or one that is not an OpenSMMActionModel, throws here.
                val action = actionWrapper.action as? OpenSMMActionModel
                    ?: throw NullArgumentException("action")

                // Determine proper Android Secure IDs SDK platform type
                val sdkPlatform = UAFSocialMediaPlatformType.values().firstOrNull { platformType ->
                    platformType.displayName.equals(action.platform, ignoreCase = true)
                } ?: throw NullArgumentException("platform")

                // Start loading...
                mcontext.showMainSpinner()

                // Get the SDK instance
                val smScope = UnifiedIdentitySecureImpl.getInstance()

                // Records the enum name, not its displayName, which is the value matched against
                // action.platform.
                APM.setFlowAttribute("smm_add_account_flow", "Account Type", sdkPlatform.name)
                // The view model belongs to the activity, so the actions stored in handleSdkResult
                // stay on that activity after this command returns.
                val viewModel = ViewModelProvider(context as ViewModelStoreOwner)[SMMViewModel::class.java]
                // Both branches pass the same redirect string and the same handler; only the SDK
                // method and the method name used in error logs differ.
                if (action.reLink) {
                    APM.setFlowAttribute("smm_add_account_flow", "Link Type", "Re-Link")
                    smScope.reAuthenticateMonitoredSocialMediaAccount(
                        context,
                        sdkPlatform,
                        "app://securityapp.example"
                    ) { result ->
                        handleSdkResult(mcontext, action, viewModel, result, "reAuthenticateMonitoredSocialMediaAccount")
                    }
                } else {
                    APM.setFlowAttribute("smm_add_account_flow", "Link Type", "New")
                    smScope.addSocialMediaAccountToMonitor(
                        context,
                        sdkPlatform,
                        "app://securityapp.example"
                    ) { result ->
                        handleSdkResult(mcontext, action, viewModel, result, "addSocialMediaAccountToMonitor")
                    }
                }

                // Hide loading...
                mcontext.hideMainSpinner()

            } catch (e: Exception) {
                // Code 1069 marks setup exceptions, as opposed to the SDK failures logged as 1070.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1069",
                    e.message!!,
                    LoggerUtils.getLocation(TAG, "execution", e),
                    context
                )

                Timber.tag("OpenSMMActionCommand").e(e)

                (context as AtomicMainActivity).hideMainSpinner()
                // Closes the flow opened at the start, attaching the caught exception.
                InstabugUtils.endFlowFailure("smm_add_account_flow",e)
            }
        }
    }

    /**
     * Turns an SDK result into UI effects; errorMethodName only names the SDK call in the failure
     * log's location.
     */
    fun handleSdkResult(
        activity: AtomicMainActivity,
        action: OpenSMMActionModel,
        smmViewModel: SMMViewModel,
        result: UnifiedIdentitySecureResult<*, *>,
        errorMethodName: String
    ) {
        // On success the Instabug flow is left open; only the failure branch ends it.
        when (result) {
            is UnifiedIdentitySecureResult.Success<*> -> {

                // Get the URL as a string to re-direct to
                (result.data as? String)?.let { url ->
                    redirectToChromeTab(activity, url)
                }

                // Store the completion and failure actions
                smmViewModel.smmSuccessAction = action.completionAction
                // Saved for later use, since nothing here runs them on success.
                smmViewModel.smmFailureAction = action.failureAction
            }

            is UnifiedIdentitySecureResult.Failure<*> -> {
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1070",
                    "${result.error}",
                    LoggerUtils.getLocation(TAG, errorMethodName),
                    activity
                )
                // Skipped when the action has no failure action.
                action.failureAction?.executeActionOnUiThread(activity)
                InstabugUtils.endFlowFailure("smm_add_account_flow", InstabugException("Failure to get re-direct link."))
            }

            // Loading is matched as a single value, without is, and changes nothing.
            UnifiedIdentitySecureResult.Loading -> {
                // no-op
            }
        }
    }
}
