/*
 * Handles the result of the request that makes an email primary. On success it hides the spinner,
 * ends the "pwm_edit_document_flow" Instabug flow as a success and runs the completion action. On
 * failure it always rewrites the failure notification with the "change not saved / try again"
 * strings and logs error 1095. It then hides the spinner, ends the Instabug flow as a failure and
 * runs the failure action. Loading results do nothing.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.neon.R
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import kotlinx.coroutines.flow.FlowCollector

internal class SetPrimaryEmailCollector(
    private val activity: NeonMainActivity,
    private val action: IdSecureActionModel,
    private val context: Context,
    private val command: UpdateDocumentIdSecureActionCommand
) : FlowCollector<UnifiedIdentitySecureResult<Boolean, UAFUpdateDocumentError>> {

    /**
     * Emits the result to the logic for the Flow
     * @param value - the UnifiedIdentitySecureResult<Boolean, UAFUpdateDocumentError> result
     */
    override suspend fun emit(value: UnifiedIdentitySecureResult<Boolean, UAFUpdateDocumentError>) {
        when (value) {
            is UnifiedIdentitySecureResult.Success -> {
                // Success carries a Boolean, but its value is not checked; any Success finishes
                // the flow.
                activity.hideMainSpinner()
                // End PWM Instabug Flow Success
                InstabugUtils.endFlowSuccess("pwm_edit_document_flow")
                action.completionAction?.let { it.executeActionOnUiThread(context) }
            }

            is UnifiedIdentitySecureResult.Failure -> {
                // Show change not saved Banner
                val bannerHeader = context.getString(R.string.primary_change_not_save)
                val bannerMessage = context.getString(R.string.please_try_again)

                // Unlike the update-document collector, every failure here gets the replaced
                // banner text, since this flow only concerns the primary email.
                command.modifyFailureActionNotification(
                    context = context,
                    action = action,
                    newTitle = bannerHeader,
                    newSubTitle = bannerMessage
                )

                // The error's toString() becomes the logged description, while its class's simple
                // name is what gets reported to Instabug below.
                val errorDesc = value.error

                // Log the error code
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1095",
                    errorDesc.toString(),
                    LoggerUtils.getLocation(
                        command.TAG,
                        "setPrimaryEmail"
                    ),
                    context
                )
                // The spinner is hidden after logging and before the Instabug report and the
                // failure action.
                activity.hideMainSpinner()

                // Report the error type to Instabug
                InstabugUtils.endFlowFailure(
                    "pwm_edit_document_flow",
                    InstabugException(value.error::class.java.simpleName)
                )
                // Runs last, after the notification text was changed, so a non-null failureAction
                // executes with the new title and subtitle.
                action.failureAction?.let { it.executeActionOnUiThread(context) }
            }

            is UnifiedIdentitySecureResult.Loading -> {

            }
        }
    }
}
