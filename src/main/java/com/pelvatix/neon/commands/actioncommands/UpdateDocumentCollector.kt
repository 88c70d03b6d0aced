/*
 * Routes each update-document result to the command without handling it itself. A Success goes to
 * handleUpdateDocumentSuccess together with all the constructor values. A Failure goes to
 * handleUpdateDocumentFailure with a smaller set of them. Loading results are ignored, so all
 * behaviour after an update lives in the command's two handlers.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import kotlinx.coroutines.flow.FlowCollector

/**
 * The fields are held only to be passed through; isNeedToSendWebDocumentStatus,
 * weakDuplicateStatus, isPasswordSame and unifiedIdentitySecureImpl reach the success handler
 * only.
 */
internal class UpdateDocumentCollector(
    private val command: UpdateDocumentIdSecureActionCommand,
    private val context: Context,
    private val unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl,
    private val action: IdSecureActionModel,
    private val activity: NeonMainActivity,
    private val isNeedToSendWebDocumentStatus: Boolean,
    private val weakDuplicateStatus: String,
    private val requestParams: Map<String, Any>,
    private val isPasswordSame: Boolean
) : FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>> {

    override suspend fun emit(
        value: UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>
    ) {

        when (value) {
            is UnifiedIdentitySecureResult.Success -> {
                // The whole Success result is passed, not the unwrapped document, so the handler
                // reads the updated document from it.
                command.handleUpdateDocumentSuccess(
                    context,
                    unifiedIdentitySecureImpl,
                    value,
                    action,
                    activity,
                    isNeedToSendWebDocumentStatus,
                    weakDuplicateStatus,
                    requestParams,
                    isPasswordSame
                )
            }

            is UnifiedIdentitySecureResult.Failure -> {
                // The failure handler gets requestParams but not the SDK instance or the weak,
                // duplicate or password flags.
                command.handleUpdateDocumentFailure(
                    context,
                    value,
                    action,
                    activity,
                    requestParams
                )

            }

            is UnifiedIdentitySecureResult.Loading -> {
            }
        }
    }

}
