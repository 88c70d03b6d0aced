/*
 * Runs the edit of a stored ID-secure vault document as an action command, reporting the outcome
 * through the screen's spinner, follow-up actions and Instabug flow tracking. execute shows the
 * spinner, then hands work to an execution block that calls back into updateDocument, which
 * collects the SDK update flow with a collector holding this command. handleUpdateDocumentSuccess
 * and handleUpdateDocumentFailure take the success and failure result types of that update; the
 * success path may chain into a monitoring-status change or a set-primary step, each collected the
 * same way. The three notification helpers rewrite the title, subtitle and style of a notification
 * nested inside a follow-up action before that action is shown.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.util.Log
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.actions.FTUpdatePagesActionModel
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.neon.R
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds no state beyond its log tag, so one instance can serve many executions; each execute call
 * starts its own coroutine.
 */
class UpdateDocumentIdSecureActionCommand : Command {

    /**
     * Combined with a method name through LoggerUtils.getLocation to tag every error this command
     * logs.
     */
    internal val TAG = "UpdateDocumentIdSecureActionCommand"

    /**
     * Returns at once, because all the work runs in a coroutine on the IO dispatcher. Any
     * exception escaping the cast or the execution block is caught below, logged with code 1093,
     * reported through AtomicErrorHandler and ends the edit flow as a failure.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Requires the caller's context to be a NeonMainActivity; any other context throws
                // here and lands in the ClassCastException handler.
                val activity = context as NeonMainActivity
                activity.showMainSpinner()
                // The block fetches the stored document, applies the form values through
                // UpdateDocumentResultCollector and then calls updateDocument below.
                UpdateDocumentIdSecureExecutionBlock(context, actionWrapper, this@UpdateDocumentIdSecureActionCommand)()

            } catch (e: ClassCastException) {
                // A ClassCastException can come from the cast above or from inside the execution
                // block; both are handled the same way as the general case below.
                Timber.e(e, "tmobile-idsecure: ClassCastException in updateDocument Command")
                LoggerUtils.logNeonError(
                    "ERROR", "1093", e.localizedMessage,
                    LoggerUtils.getLocation(TAG, "updateDocument"), context
                )

                // A safe cast is used so a context that failed the earlier cast does not throw
                // again; in that case there is no spinner to hide.
                val activity: NeonMainActivity? = context as? NeonMainActivity
                activity?.hideMainSpinner()
                //Failure error : something went wrong
                withContext(Dispatchers.Main) {
                    // Switches to the main dispatcher for the error handler, while the rest of the
                    // coroutine stays on IO.
                    AtomicErrorHandler.getInstance(context).handleError(AtomicError("ATOMIC_PROCESSING_ERROR", null, null, actionWrapper.action))
                }
                // Closes the Instabug flow opened for this edit, attaching the caught exception.
                InstabugUtils.endFlowFailure("pwm_edit_document_flow", e)
            } catch (e: Exception) {
                // Any other exception gets exactly the same logging, spinner, error handler and
                // flow handling as the cast failure above.
                Timber.e(e, "tmobile-idsecure: Exception in updateDocument Command")
                LoggerUtils.logNeonError(
                    "ERROR", "1093", e.localizedMessage,
                    LoggerUtils.getLocation(TAG, "updateDocument"), context
                )

                val activity: NeonMainActivity? = context as? NeonMainActivity
                activity?.hideMainSpinner()
                withContext(Dispatchers.Main) {
                    AtomicErrorHandler.getInstance(context).handleError(AtomicError("ATOMIC_PROCESSING_ERROR", null, null, actionWrapper.action))
                }
                InstabugUtils.endFlowFailure("pwm_edit_document_flow", e)
            }
        }
    }

    /**
     * Suspends until the SDK's update flow finishes. Every flag and the request map are forwarded
     * to UpdateDocumentCollector together with this command, so they are available to the success
     * and failure handlers below.
     */
    internal suspend fun updateDocument(
        context: Context,
        unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl,
        document: UAFVaultDocument,
        action: IdSecureActionModel,
        activity: NeonMainActivity,
        isNeedToSendWebDocumentStatus: Boolean,
        weakDuplicateStatus: String,
        requestParams: Map<String, Any>,
        isPasswordSame: Boolean,
    ) {
        unifiedIdentitySecureImpl.updateDocument(context, document).collect(
            UpdateDocumentCollector(
                this, context, unifiedIdentitySecureImpl, action, activity,
                isNeedToSendWebDocumentStatus, weakDuplicateStatus, requestParams, isPasswordSame
            )
        )
    }

    /**
     * Picks the finishing step from the saved document's subtype. For an email, a monitoring
     * change runs first and returns, then a primary change; only a plain edit hides the spinner
     * and ends the flow here. For example, hasMonitoringChanged = true with primaryEmail = true
     * starts only the monitoring update from this method. Web accounts and every other type always
     * hide the spinner and end the flow successfully.
     */
    internal suspend fun handleUpdateDocumentSuccess(
        context: Context,
        unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl,
        success: UnifiedIdentitySecureResult.Success<UAFVaultDocument>,
        action: IdSecureActionModel,
        activity: NeonMainActivity,
        isNeedToSendWebDocumentStatus: Boolean,
        weakDuplicateStatus: String,
        requestParams: Map<String, Any>,
        isPasswordSame: Boolean,
        ) {
        // Launched without waiting, so it runs alongside the branches below and its outcome does
        // not change which branch is taken.
        CoroutineScope(Dispatchers.IO).launch {
            HandleUpdateDocumentSuccessBlock(isNeedToSendWebDocumentStatus, context, weakDuplicateStatus)()
        }

        val document = success.data
        if (document is UAFVaultDocument.Email) {
            // A missing or non-Boolean entry reads as false for all three flags.
            val shouldMonitor = requestParams["shouldMonitor"] as? Boolean ?: false
            val isPrimary = requestParams["primaryEmail"] as? Boolean ?: false
            val hasMonitoringChanged = requestParams["hasMonitoringChanged"] as? Boolean ?: false

            // Takes precedence over the primary check; the request map is passed on with the
            // document.
            if (hasMonitoringChanged) {
                updateDocumentMonitoringStatus(context, unifiedIdentitySecureImpl, document, shouldMonitor, action, activity, requestParams)
                return
            }

            // Needs both a primary request and a saved document that is not yet primary:
            // primaryEmail = true with isPrimary = false calls setPrimaryEmail, while isPrimary =
            // true falls through to completion.
            if (isPrimary && !document.isPrimary) {
                setPrimaryEmail(context, unifiedIdentitySecureImpl, document, action, activity)
                return
            }
            // Plain email edit with nothing left to chain: finish the flow and run the completion
            // action.
            activity.hideMainSpinner()
            InstabugUtils.endFlowSuccess("pwm_edit_document_flow")
            action.completionAction?.let{
                it.executeActionOnUiThread(context)
            }
        } else if(document is UAFVaultDocument.WebAccount){
            // An unchanged password runs the normal completion action; a changed one runs
            // onPasswordChangedAction. Either may be null, in which case nothing runs but the flow
            // still ends.
            if (isPasswordSame) {
                action.completionAction?.let{
                    it.executeActionOnUiThread(context)
                }
            } else {
                action.onPasswordChangedAction?.let{
                    it.executeActionOnUiThread(context)
                }
            }
            activity.hideMainSpinner()
            InstabugUtils.endFlowSuccess("pwm_edit_document_flow")

        }else {
          
            // Any other document subtype finishes like a plain edit.
            action.completionAction?.let{
                it.executeActionOnUiThread(context)
            }
            activity.hideMainSpinner()
            InstabugUtils.endFlowSuccess("pwm_edit_document_flow")
        }
    }

    /**
     * Logs the error, hides the spinner, maps the error subtype to a message or follow-up action,
     * and always ends the Instabug flow with an InstabugException named after the error's class.
     */
    internal fun handleUpdateDocumentFailure(
        context: Context,
        failure: UnifiedIdentitySecureResult.Failure<UAFUpdateDocumentError>,
        action: IdSecureActionModel,
        activity: NeonMainActivity,
        requestParams: Map<String, Any?>
    ) {
        // Only the string value "true" selects the bottom-sheet path; a missing map or key gives
        // null and the regular path.
        val fromBottomSheet = action.extraParameters?.get("isFromBottomSheet")
        LoggerUtils.logNeonError(
            "ERROR", "1093", failure.error.toString(),
            LoggerUtils.getLocation(TAG, "updateDocument"), context
        )
        Timber.e(failure.error.toString())
        activity.hideMainSpinner()
        // In the email-step branches the bottom-sheet path only rewrites the completion action's
        // notification and runs no action here, while the regular path runs failureAction.
        when (val error = failure.error) {
            is UAFUpdateDocumentError.NetworkOffline -> {
                // Offline failures show the offline text as a page notification; no follow-up
                // action is run.
                activity.showErrorPageNotification(context.resources.getString(R.string.offline), false, true)
            }
            is UAFUpdateDocumentError.VaultIsLocked -> {
                // A locked vault is routed to AtomicErrorHandler under the code IDS_VAULT_LOCKED,
                // carrying the action.
                val atomicErrorReceived = AtomicError("IDS_VAULT_LOCKED", null, null, action)
                AtomicErrorHandler.getInstance(context).handleError(atomicErrorReceived)
            }
            is UAFUpdateDocumentError.ValidationFailed -> {
                // Validation failures show the cannot-validate text; no follow-up action is run.
                activity.showErrorPageNotification(context.resources.getString(R.string.add_cannot_validate), false, true)
            }

            // This step is included when the user edits an email. It can fail at multiple points.
            // First, we add the email, then we set it as primary, and finally delete the previous primary email.
            // These individual steps can fail.

            is UAFUpdateDocumentError.AddEmailFailedBeforeRemoveExisting -> {
                // Email adding failed
                if (fromBottomSheet == "true") {
                    // Generic text is written into the first nested notification of the completion
                    // action.
                    val title = context.getString(R.string.something_went_wrong)
                    val subtitle = context.getString(R.string.try_again_later)
                    modifyCompletionActionNotificationForBottomSheet(
                        context = context,
                        action = action,
                        newTitle = title,
                        newSubTitle = subtitle
                    )
                } else {
                    // The regular path runs failureAction with its notification text unchanged.
                    action.failureAction?.let {
                        it.executeActionOnUiThread(context)
                    }
                }
            }
            is UAFUpdateDocumentError.AddDocumentFiledBeforeRemoveExisting -> {
                // Document adding failed
                if (fromBottomSheet == "true") {
                    val title = context.getString(R.string.something_went_wrong)
                    val subtitle = context.getString(R.string.try_again_later)
                    modifyCompletionActionNotificationForBottomSheet(
                        context = context,
                        action = action,
                        newTitle = title,
                        newSubTitle = subtitle
                    )
                } else {
                    action.failureAction?.let {
                        it.executeActionOnUiThread(context)
                    }
                }
            }

            is UAFUpdateDocumentError.AddedEmailDoneSetPrimaryFailed -> {
                // Email was added, but setting it as primary failed
                if (fromBottomSheet == "true") {
                    // The primary-change message is used on both paths; only the target action
                    // differs.
                    val title = context.getString(R.string.primary_change_not_save)
                    val subtitle = context.getString(R.string.please_try_again)
                    modifyCompletionActionNotificationForBottomSheet(
                        context = context,
                        action = action,
                        newTitle = title,
                        newSubTitle = subtitle
                    )
                } else {
                    val title = context.getString(R.string.primary_change_not_save)
                    val subtitle = context.getString(R.string.please_try_again)
                    // The failure notification is rewritten before failureAction runs, so the run
                    // uses the new text.
                    modifyFailureActionNotification(
                        context = context,
                        action = action,
                        newTitle = title,
                        newSubTitle = subtitle
                    )
                    // This order matters: running failureAction first would carry the old
                    // notification text.
                    action.failureAction?.let {
                        it.executeActionOnUiThread(context)
                    }
                }
            }

            is UAFUpdateDocumentError.AddedEmailDoneFailedToRemoveExistingEmail -> {
                // Email was added, but removing the existing email failed
                if (fromBottomSheet == "true") {
                    val title = context.getString(R.string.something_went_wrong)
                    val subtitle = context.getString(R.string.try_again_later)
                    modifyCompletionActionNotificationForBottomSheet(
                        context = context,
                        action = action,
                        newTitle = title,
                        newSubTitle = subtitle
                    )
                } else {
                    action.failureAction?.let {
                        it.executeActionOnUiThread(context)
                    }
                }
            }

            is UAFUpdateDocumentError.AddedEmailSetPrimaryDoneFailedToRemoveExistingEmail -> {
                // Email was added and set as primary, but removing the existing email failed
                if (fromBottomSheet == "true") {
                    val contentFormat = context.getString(R.string.primary_saved_but_old_wasnt_deleted)
                    // Each "####" in the format is replaced by the request's email value. This
                    // cast throws if the "email" entry is missing or not a String.
                    val content = contentFormat.replace("####", requestParams["email"] as String)

                    val title = context.getString(R.string.something_went_wrong)
                    modifyCompletionActionNotificationForBottomSheet(
                        context = context,
                        action = action,
                        newTitle = title,
                        newSubTitle = content
                    )
                } else {
                    val contentFormat = context.getString(R.string.primary_saved_but_old_wasnt_deleted)
                    // Same substitution as the bottom-sheet branch, written into failureAction's
                    // notification instead.
                    val content = contentFormat.replace("####", requestParams["email"] as String)
                    val title = context.getString(R.string.something_went_wrong)
                    modifyFailureActionNotification(
                        context = context,
                        action = action,
                        newTitle = title,
                        newSubTitle = content
                    )
                    action.failureAction?.let {
                        it.executeActionOnUiThread(context)
                    }
                }
            }

            else -> {
                // Unmapped error subtypes show the error's own toString text.
                activity.showErrorPageNotification(failure.error.toString(), false, true)
            }
        }
        // Reached by every branch, so each failure ends the edit flow exactly once.
        InstabugUtils.endFlowFailure(
            "pwm_edit_document_flow",
            InstabugException(failure.error::class.java.name)
        )
    }

    /**
     * Walks completionAction as FTUpdatePagesActionModel, then its completionAction as
     * OpenLocalTemplateActionModel, then postAction as FTNotificationActionModel, then the
     * notification as FTNotificationMoleculeModel. If any level has another type nothing changes.
     * The fields are set on that model object, so later runs of the same action show the new text.
     */
    private fun modifyCompletionActionNotification(
        context: Context,
        action: IdSecureActionModel,
        newTitle: String,
        newSubTitle: String,
        style: String = "error"
    ) {
        try {
            val completionAction = action.completionAction
            
            if (completionAction is FTUpdatePagesActionModel) {
                val innerCompletionAction = completionAction.completionAction
                
                if (innerCompletionAction is OpenLocalTemplateActionModel) {
                    val postAction = innerCompletionAction.postAction
                    
                    if (postAction is FTNotificationActionModel) {
                        val notification = postAction.notification
                        
                        if (notification is FTNotificationMoleculeModel) {
                            notification.title = newTitle
                            notification.subTitle = newSubTitle
                            notification.style = style
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("Failed to modify notification: ${e.message}")
        }
    }

    /**
     * Differs from the walk above in one step: it takes the first entry of the inner action's
     * actions list instead of the inner action itself. A null or empty list leaves everything
     * untouched, and entries after the first are never changed.
     */
    private fun modifyCompletionActionNotificationForBottomSheet(
        context: Context,
        action: IdSecureActionModel,
        newTitle: String,
        newSubTitle: String,
        style: String = "error"
    ) {
        try {
            val completionAction = action.completionAction
            
            if (completionAction is FTUpdatePagesActionModel) {
                val innerCompletionAction = completionAction.completionAction
                
                // Comparing with true makes a null inner action or a null list count as empty.
                if (innerCompletionAction?.actions?.isNotEmpty() == true) {
                    val firstInnerAction = innerCompletionAction.actions?.first()
                    if (firstInnerAction is OpenLocalTemplateActionModel) {
                        val postAction = firstInnerAction.postAction
                        
                        if (postAction is FTNotificationActionModel) {
                            val notification = postAction.notification
                            
                            if (notification is FTNotificationMoleculeModel) {
                                notification.title = newTitle
                                notification.subTitle = newSubTitle
                                notification.style = style
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("Failed to modify notification: ${e.message}")
        }
    }

    /**
     * Same walk as the completion version but starting from failureAction; style defaults to
     * "error".
     */
    internal fun modifyFailureActionNotification(
        context: Context,
        action: IdSecureActionModel,
        newTitle: String,
        newSubTitle: String,
        style: String = "error"
    ) {
        try {
            val failureAction = action.failureAction
            
            if (failureAction is FTUpdatePagesActionModel) {
                val innerFailureAction = failureAction.completionAction
                
                if (innerFailureAction is OpenLocalTemplateActionModel) {
                    val postAction = innerFailureAction.postAction
                    
                    if (postAction is FTNotificationActionModel) {
                        val notification = postAction.notification
                        
                        if (notification is FTNotificationMoleculeModel) {
                            notification.title = newTitle
                            notification.subTitle = newSubTitle
                            notification.style = style
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("Failed to modify notification: ${e.message}")
        }
    }

    /**
     * Suspends until the SDK's set-primary flow finishes, each emission going to
     * SetPrimaryEmailCollector, which is handed this command.
     */
    internal suspend fun setPrimaryEmail(
        context: Context,
        unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl,
        document: UAFVaultDocument,
        action: IdSecureActionModel,
        activity: NeonMainActivity,
    ) {
        unifiedIdentitySecureImpl.setPrimaryEmail(context, document)
            .collect(SetPrimaryEmailCollector(activity, action, context, this))
    }

    /**
     * Suspends while the SDK's monitoring-status flow runs; isMonitored comes from the request's
     * shouldMonitor flag. The request map and this command are handed to
     * MonitoringStatusCollector.
     */
    internal suspend fun updateDocumentMonitoringStatus(
        context: Context,
        unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl,
        document: UAFVaultDocument,
        isMonitored: Boolean,
        action: IdSecureActionModel,
        activity: NeonMainActivity,
        requestParams: Map<String, Any>
    ) {
            unifiedIdentitySecureImpl.updateDocumentMonitoringStatus(context, document, isMonitored).collect(
                MonitoringStatusCollector(requestParams, document, this, context, unifiedIdentitySecureImpl, action, activity)
            )
    }
}
