/*
 * Toggles whether a stored identity document is monitored, on a background IO coroutine, while the
 * main activity's spinner is shown. It first collects the document by id from the shared
 * UnifiedIdentitySecureImpl, then collects the update flow with the document's monitoring flag
 * inverted. A failure in either step hides the spinner. Any thrown exception is caught, logged and
 * also hides the spinner. The completion action runs only after a successful update.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFGetDocumentError
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdateDocumentMonitoringStatus : Command {
    private val TAG = "UpdateDocumentMonitoringStatus"
    /**
     * Obtained once from getInstance at construction and used for both the fetch and the update
     * calls.
     */
    val unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl

    init {
        unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {

        // The work runs off the main thread, so the completion action is posted back with
        // executeActionOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            val activity = context as NeonMainActivity
            try {
                // A null action or missing documentId throws here, which sends control to the
                // catch block, where the spinner is hidden.
                val action = actionWrapper.action as IdSecureActionModel? ?: throw Exception("Cannot get action.")
                val docId = action.documentId ?: throw Exception("Cannot get documentId.")
                var finalDocument: UAFVaultDocument? = null

                // Show the spinner
                activity.showMainSpinner()

                // Retrieve the document from IDSecure
                unifiedIdentitySecureImpl.getDocumentByDocumentId(context, docId)
                    .collect { documentResult ->
                        when (documentResult) {
                            is UnifiedIdentitySecureResult.Success<UAFVaultDocument> -> {
                                // Set from inside the collect; if the flow emits more than one
                                // Success, the last document wins.
                                finalDocument = documentResult.data
                            }

                            is UnifiedIdentitySecureResult.Failure<UAFGetDocumentError> -> {
                                error(
                                    LoggerCode.getDocumentByDocumentIdError.toString(),
                                    documentResult.error.toString()
                                )
                                Timber.e(documentResult.error.toString())
                                // Only a locked vault is passed to AtomicErrorHandler with the
                                // IDS_VAULT_LOCKED code; other fetch errors are only logged.
                                if (documentResult.error is UAFGetDocumentError.VaultIsLocked) {
                                    AtomicErrorHandler.getInstance(context).handleError(
                                        AtomicError(errorCode = "IDS_VAULT_LOCKED", originatingAction = action)
                                    )
                                }
                                // After a failure finalDocument stays null, so the check after
                                // collection throws and the catch block hides the spinner a second
                                // time.
                                activity.hideMainSpinner()
                            }

                            UnifiedIdentitySecureResult.Loading -> Unit
                        }
                    }

                // The flag sent is the inverse of the current state, so a document with
                // isMonitored true is updated to false and one with false is updated to true.
                val document = finalDocument ?: throw Exception("Cannot create updated document.")
                // Update the monitoring status
                unifiedIdentitySecureImpl.updateDocumentMonitoringStatus(
                    context,
                    document,
                    !(document.isMonitored)
                )
                    .collect {
                        // run the completion action on success, otherwise hide the spinner and show the error
                        when (it) {
                            is UnifiedIdentitySecureResult.Success<UAFVaultDocument> -> {
                                // Nothing is done if the action has no completion action; this
                                // branch does not hide the spinner itself.
                                action.completionAction?.executeActionOnUiThread(context)
                            }

                            is UnifiedIdentitySecureResult.Failure<UAFUpdateDocumentError> -> {
                                activity.hideMainSpinner()
                                // Shows the generic error by action id before the failure is
                                // logged.
                                activity.executeActionId("ERROR_SOMETHING_WENT_WRONG")
                                error(
                                    LoggerCode.updateDocumentMonitoringStatusError.toString(),
                                    it.error.toString()
                                )
                                Timber.e(it.error.toString())
                                activity.hideMainSpinner()
                            }

                            UnifiedIdentitySecureResult.Loading -> Unit
                        }
                    }
            } catch (e: Exception) {
                // Catches the missing action, documentId or document, and any exception thrown
                // while collecting either flow.
                Timber.tag(TAG).e(e)
                activity.hideMainSpinner()
            }
        }
    }
}
