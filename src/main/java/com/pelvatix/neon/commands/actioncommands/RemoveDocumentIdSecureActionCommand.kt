/*
 * Removes one stored document from the identity vault and reports the result to the user, as a
 * command run on a background coroutine. execute reads the document id and the optional
 * primary-email parameters from the action model, then collects the vault's removal flow. On
 * success it sets two local flags and runs the action's completion action. On failure it either
 * rewrites the completion action's notification and runs it, or shows an error chosen by error
 * type. Once the flow ends it refreshes the home-page tile; exceptions raised along the way are
 * logged and end the tracked flow as failed.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.neon.R
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.error.UAFDeleteDocumentError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/*
Neon Atomic Command Class for removing document
*/
class RemoveDocumentIdSecureActionCommand : Command {

    /**
     * The context must be a NeonMainActivity, and also a ViewModelStoreOwner for the tile refresh.
     * The work runs on Dispatchers.IO, so execute returns at once and reports nothing back to its
     * caller.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val activity = context as NeonMainActivity
            val uafVaultService = UnifiedIdentitySecureImpl.getInstance()
            // Each failure path below closes this flow with the same name through endFlowFailure.
            InstabugUtils.startFlow("pwm_remove_document_flow")
            try {
                // A null action throws the message below. An action of another type fails the
                // cast. Either way the catch block handles it.
                val action = actionWrapper.action as IdSecureActionModel?
                    ?: throw Exception("Cannot get action.")
                val documentId =
                    action.documentId ?: throw Exception("Cannot get documentId.")

                // A missing extraParameters map or a missing key gives false, so the primary-email
                // branch is skipped.
                val isRemovePrimaryEmail =
                    action.extraParameters?.get("isRemovePrimaryEmail")?.toBoolean() ?: false
                val primaryEmailAddress = action.extraParameters?.get("primaryEmailAddress")

                // collect suspends until the removal flow completes and handles each emitted
                // status in order. The tile refresh below therefore waits for it.
                uafVaultService.removeDocumentByDocumentId(context, documentId).collect { status ->
                    when (status) {

                        is UnifiedIdentitySecureResult.Success -> {
                            // The two flag writes run in their own coroutine, so the completion
                            // action does not wait for them. Their order against the completion
                            // action is not fixed.
                            CoroutineScope(Dispatchers.IO).launch {
                                LocalDataStore.getInstance(context).setBoolean(
                                    "IS_NEED_SEND_PASSWORD_SUMMARY_DATA",
                                    true
                                )
                                LocalDataStore.getInstance(context).setString(
                                    "IS_NEED_SEND_PASSWORD_FIXED_DATA",
                                    ""
                                )
                            }
                            // Runs the model's follow-up action, if it has one; nothing happens
                            // when it is null.
                            action.completionAction?.let { it.executeActionOnUiThread(context) }
                        }

                        is UnifiedIdentitySecureResult.Failure -> {
                            val error = status.error
                            // Failures coming from the vault are logged under code 1078 in the
                            // catch block and under 1077 here, which tells the two apart.
                            LoggerUtils.logNeonError("ERROR", "1077",
                                error.toString(),
                                LoggerUtils.getLocation(TAG, "removeDocumentByDocumentId"),
                                activity
                            )
                            Timber.e(error.toString())
                            // The spinner is hidden before any error UI is shown, on both failure
                            // branches.
                            activity.hideMainSpinner()
                            // TextUtils.isEmpty treats null as empty, so this branch needs both
                            // the flag and a non-empty address.
                            if (isRemovePrimaryEmail && !TextUtils.isEmpty(primaryEmailAddress)) {
                                // Every "####" in the localized text is replaced by the address,
                                // so a template such as "Saved, but #### wasn't deleted" names the
                                // old address.
                                val primaryMessage =
                                    context.getString(R.string.primary_saved_but_old_wasnt_deleted)
                                        .replace("####", primaryEmailAddress.toString())
                                // This must come before the completion action runs, because it
                                // edits that action's notification in place and the action then
                                // shows the error text.
                                modifyCompletionActionNotification(
                                    action,
                                    context.getString(R.string.something_went_wrong),
                                    primaryMessage
                                )
                                action.completionAction?.let {
                                    it.executeActionOnUiThread(
                                        activity
                                    )
                                }
                                // The exception carries only the error's class name.
                                val cause = InstabugException(error.javaClass.name)
                                InstabugUtils.endFlowFailure(
                                    "pwm_remove_document_flow",
                                    cause
                                )
                            } else {
                                // Without the primary-email case, the error type picks the
                                // response. Only the locked vault goes to the shared error
                                // handler; the other cases show a page notification.
                                when (error) {
                                    is UAFDeleteDocumentError.VaultIsLocked -> {
                                        // The original action is passed as the request, so the
                                        // handler can work with it.
                                        AtomicErrorHandler.getInstance(context).handleError(
                                            AtomicError(errorCode = "IDS_VAULT_LOCKED", request = action)
                                        )
                                    }

                                    is UAFDeleteDocumentError.NetworkOffline -> {
                                        // Show the offline error notification
                                        val errorMessage =
                                            (context as NeonMainActivity).resources.getString(
                                                R.string.offline
                                            )
                                        // The false and true arguments are the same in all three
                                        // notification calls of this when.
                                        activity.showErrorPageNotification(
                                            errorMessage, false, true
                                        )
                                    }

                                    is UAFDeleteDocumentError.CannotUnmonitorPrimaryContactUnlessLast -> {
                                        val errorMessage =
                                            (context as NeonMainActivity).resources.getString(R.string.remove_primary)
                                        activity.showErrorPageNotification(
                                            errorMessage, false, true
                                        )
                                    }

                                    else -> {
                                        // Show the error text as a notification
                                        activity.showErrorPageNotification(
                                            error.toString(), false, true
                                        )
                                    }
                                }
                                // Same flow-failure reporting as the primary-email branch.
                                val cause = InstabugException(error.javaClass.name)
                                InstabugUtils.endFlowFailure(
                                    "pwm_remove_document_flow",
                                    cause
                                )
                            }
                        }

                        is UnifiedIdentitySecureResult.Loading -> {}
                    }
                }
                // Reached once collect has returned, on success and on a reported failure alike,
                // but not when an exception jumped to the catch block.
                CoroutineScope(Dispatchers.IO).launch {
                    // ViewModelProvider returns the view model scoped to this activity's store,
                    // creating it if it does not exist yet.
                    val viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(NeonFeatureViewModel::class.java)
                    viewModel.updateHomePageTileBasedOnFeatureId(context, FeatureId.pimId)
                }
            } catch (error: Exception) {
                // Catches errors from reading the action and any exception thrown while collecting
                // or handling the flow.
                LoggerUtils.logNeonError("ERROR", "1078",error.message!!,
                    LoggerUtils.getLocation(TAG, "execute", error),
                    context)
                Timber.e(error.message)
                activity.hideMainSpinner()
                // The caught exception itself is passed as the cause, unlike the class-name
                // wrapper used for vault errors.
                InstabugUtils.endFlowFailure(
                    "pwm_remove_document_flow",
                    error
                )
            }
        }
    }

    /**
     * Walks completionAction to its postAction and then to its notification. It returns without a
     * change if any step is null or of another type. A match is edited in place, and style
     * defaults to "error".
     */
    private fun modifyCompletionActionNotification(
        action: IdSecureActionModel,
        newTitle: String,
        newSubTitle: String,
        newStyle: String = "error"
    ) {
        try {
            // Try to get the notification from completionAction
            val openLocalTemplateAction = action.completionAction as? OpenLocalTemplateActionModel
            val ftNotificationAction =
                openLocalTemplateAction?.postAction as? FTNotificationActionModel
            // The safe casts turn a wrong shape into null, so this return is the normal no-op path
            // rather than an error.
            val notification =
                ftNotificationAction?.notification as? FTNotificationMoleculeModel
                    ?: return

            // Apply changes
            notification.title = newTitle
            notification.subTitle = newSubTitle
            notification.style = newStyle

        } catch (e: Exception) {
            // Exceptions from the edit are only logged, so the completion action still runs,
            // possibly with its notification partly changed.
            Timber.e("Failed to modify notification: ${e.message}")
        }
    }

    /**
     * Used with LoggerUtils.getLocation to tag where each logged error came from.
     */
    private val TAG = "RemoveDocumentIdSecureActionCommand"
}
