/*
 * Handles each result emitted by a document update flow. A Success either hands off to the
 * command's primary-email step or closes the flow by hiding the spinner, ending the Instabug flow
 * as a success and running the completion action. A Failure runs the failure action and logs error
 * 1096. Primary-email requests first get a "change not saved" failure banner. Loading results are
 * ignored. The collector keeps no mutable state, and every effect goes through the command,
 * activity and action passed in at construction.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.neon.R
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only the "primaryEmail" entry of requestParams is read, and only document decides whether the
 * Email branch applies; the other constructor values are passed on or used for UI and logging.
 */
internal class MonitoringStatusCollector(
    private val requestParams: Map<String, Any>,
    private val document: UAFVaultDocument,
    private val command: UpdateDocumentIdSecureActionCommand,
    private val context: Context,
    private val unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl,
    private val action: IdSecureActionModel,
    private val activity: NeonMainActivity
) : FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>> {

    override suspend fun emit(
        value: UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>
    ) {
        // A missing "primaryEmail" key, or a value that is not a Boolean (for example the string
        // "true"), makes isPrimaryEmail false.
        val mRequestParams = requestParams
        // Check if the request asks for the email to become primary
        val isPrimaryEmail = (mRequestParams["primaryEmail"] as? Boolean) ?: false

        when (value) {
            is UnifiedIdentitySecureResult.Success -> {

                // An Email document may additionally need to be set as primary
                if (document is UAFVaultDocument.Email) {
                    // if the document is updated for primaryEmail, and document is not primary,
                    // then set it as the primary email
                    if (isPrimaryEmail && !document.isPrimary) {
                        // This branch does not hide the spinner, end the Instabug flow or run the
                        // completion action in this collector; it only starts the command's
                        // set-primary call.
                        command.setPrimaryEmail(
                            context,
                            unifiedIdentitySecureImpl,
                            document,
                            action,
                            activity
                        )
                    } else {
                        // Reached when primary was not requested, or when it was requested but the
                        // email is already primary (isPrimaryEmail true and document.isPrimary
                        // true).
                        activity.hideMainSpinner()
                        // End PWM Instabug Flow Success
                        InstabugUtils.endFlowSuccess("pwm_edit_document_flow")
                        // A null completionAction means nothing runs after the spinner is hidden.
                        action.completionAction?.let { it.executeActionOnUiThread(context) }
                    }
                } else {
                    // Non-Email documents ignore the primaryEmail flag entirely and always finish
                    // the flow here.
                    activity.hideMainSpinner()
                    // End PWM Instabug Flow Success
                    InstabugUtils.endFlowSuccess("pwm_edit_document_flow")
                    action.completionAction?.let { it.executeActionOnUiThread(context) }
                }

            }

            is UnifiedIdentitySecureResult.Failure -> {
                // The banner text is only replaced for primary-email requests; other failures run
                // the failure action with its notification unchanged.
                if (isPrimaryEmail) {

                    // Show change not saved Banner
                    val bannerHeader = context.getString(R.string.primary_change_not_save)
                    val bannerMessage = context.getString(R.string.please_try_again)

                    // The notification is rewritten before the failure action is executed below.
                    command.modifyFailureActionNotification(
                        context = context,
                        action = action,
                        newTitle = bannerHeader,
                        newSubTitle = bannerMessage
                    )
                    action.failureAction?.let { it.executeActionOnUiThread(context) }
                } else
                    action.failureAction?.let { it.executeActionOnUiThread(context) }

                // Log the error code
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1096",
                    value.error.toString(),
                    LoggerUtils.getLocation(
                        command.TAG,
                        "updateDocumentMonitoringStatus"
                    ),
                    context
                )

            }

            is UnifiedIdentitySecureResult.Loading -> {
            }
        }

    }

}
