/*
 * Runs the edit action for a vault document and tracks it as an APM flow. It takes the document id
 * from the action, or, when the request comes from the update dropdown screen, the id of the email
 * the user picked. It then loads the document through UpdateDocumentResultCollector, which fills
 * the shared Ref holders for the final document, password sameness, weak/duplicate status and the
 * send-status flag. Once collection ends, these values pass to exactly one update call on the
 * command. This method ends the flow itself only on the fallthrough and exception paths.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.instabug.apm.APM
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument

import kotlin.jvm.internal.Ref

import timber.log.Timber

class UpdateDocumentIdSecureExecutionBlock(
    private val context: Context,
    private val actionWrapper: ActionWrapper,
    private val command: UpdateDocumentIdSecureActionCommand
) {
    suspend operator fun invoke() {
        // Precondition: context must be a NeonMainActivity. The cast sits outside the try, so a
        // mismatch here is never logged or reported to the flow.
        val activity = context as NeonMainActivity
        val unifiedIdentity = UnifiedIdentitySecureImpl.getInstance()
        val isPasswordSame = Ref.BooleanRef()
        var document: UAFVaultDocument? = null
        var formData: HashMap<String, Any>? = null
        var documentId: String? = null
        // Starts as an empty string, so the command receives a non-null status even if the
        // collector never assigns one.
        val weakDuplicateStatus = Ref.ObjectRef<String>().apply { element = "" }
        val isNeedToSendWebDocumentStatus = Ref.BooleanRef()

        InstabugUtils.startFlow("pwm_edit_document_flow")

        try {
            val action = actionWrapper.action as? IdSecureActionModel
                ?: throw Exception("Cannot get action.")

            // Only the exact string "true" enables this. A missing extraParameters map or a
            // missing key gives false.
            val isFromUpdateDropdownScreen =
                action.extraParameters?.get("isFromUpdateDropDownScreen") == "true"

            val selectedEmailAddress =
                action.extraParameters?.get("selectedEmailAddress")

            documentId = action.documentId ?: throw Exception("Cannot get documentId.")
            if (isFromUpdateDropdownScreen) {
                // The view model is scoped to the activity through the shared factory. The email
                // list read here is therefore the one held by that activity's
                // NeonFeatureViewModel.
                val vm = ViewModelProvider(
                    context as AppCompatActivity,
                    AtomicBaseActivity.ftAtomicViewModelFactory
                )[NeonFeatureViewModel::class.java]
                if (!vm.getAvailableEmailAdresses().value.isNullOrEmpty()) {
                    // The action's id is kept when no entry's subTitle equals the selected address
                    // or the match has no documentId.
                    vm.getAvailableEmailAdresses().value?.find {
                        it.subTitle == selectedEmailAddress
                    }?.documentId?.let {
                        Timber.tag(command.TAG)
                            .d("Found a document id with user selected email id selectedEmailAddress -> $it.")
                        documentId = it
                    }
                }
            }

            formData = actionWrapper.requestParams
                ?: throw Exception("No values from form.")

            val requestParams = Ref.ObjectRef<HashMap<String, Any?>>()
            @Suppress("UNCHECKED_CAST")
            requestParams.element = formData as HashMap<String, Any?>
            val finalDocument = Ref.ObjectRef<UAFVaultDocument>()
            // collect suspends until the document flow completes. If the collector never sets
            // finalDocument, element stays null and the check below throws.
            unifiedIdentity.getDocumentByDocumentId(context, documentId!!)
                .collect(
                    UpdateDocumentResultCollector(
                        requestParams, action, command, isPasswordSame, weakDuplicateStatus,
                        isNeedToSendWebDocumentStatus, activity, finalDocument, context
                    )
                )
            document = finalDocument.element

            if (document == null) throw Exception("Cannot create updated document.")
            // Asset type, monitoring and favorite state are recorded on the flow before any update
            // is routed.
            APM.setFlowAttribute(
                "pwm_edit_document_flow",
                "Asset Type",
                document!!.type.name
            )
            APM.setFlowAttribute(
                "pwm_edit_document_flow",
                "Monitored",
                "${document!!.isMonitored}"
            )
            APM.setFlowAttribute(
                "pwm_edit_document_flow",
                "Favorite",
                "${document!!.isFavorite}"
            )

            if (document is UAFVaultDocument.Email) {
                // A missing or non-Boolean hasDocumentChanges counts as true, so an email edit
                // defaults to a full update. The other three flags default to false.
                val hasDocumentChanges = (formData?.get("hasDocumentChanges") as? Boolean) ?: true
                val shouldMonitor = (formData?.get("shouldMonitor") as? Boolean) ?: false
                val shouldSetPrimaryEmail = (formData?.get("primaryEmail") as? Boolean) ?: false
                val hasMonitoringStatusChanged =
                    (formData?.get("hasMonitoringChanged") as? Boolean) ?: false

                // The first true branch wins. For example, hasDocumentChanges=false,
                // hasMonitoringChanged=true and primaryEmail=true runs only the monitoring update.
                when {
                    hasDocumentChanges -> {
                        Timber.tag(command.TAG)
                            .d("updateDocument called...")
                        command.updateDocument(
                            context = context,
                            unifiedIdentitySecureImpl = unifiedIdentity,
                            document = document!!,
                            action = action,
                            activity = activity,
                            isNeedToSendWebDocumentStatus = isNeedToSendWebDocumentStatus.element,
                            weakDuplicateStatus = weakDuplicateStatus.element,
                            requestParams = formData!!,
                            isPasswordSame = isPasswordSame.element
                        )
                        return
                    }

                    hasMonitoringStatusChanged -> {
                        Timber.tag(command.TAG)
                            .d("updateDocumentMonitoringStatus called...")
                        // shouldMonitor is passed as the target state. It is read from the same
                        // form map as the change flag.
                        command.updateDocumentMonitoringStatus(
                            context,
                            unifiedIdentity,
                            document!!,
                            shouldMonitor,
                            action,
                            activity,
                            formData!!
                        )
                        return
                    }

                    shouldSetPrimaryEmail -> {
                        // An email that is already primary gets no call and falls through to the
                        // safety net below.
                        if (!(document as UAFVaultDocument.Email).isPrimary) {
                            Timber.tag(command.TAG)
                                .d("setPrimaryEmail called...")
                            command.setPrimaryEmail(
                                context = context,
                                unifiedIdentitySecureImpl = unifiedIdentity,
                                document = document!!,
                                action = action,
                                activity = activity
                            )
                            return
                        }
                    }
                }
            } else {
                // Every non-email document takes the full update path, whatever the form flags
                // say.
                command.updateDocument(
                    context = context,
                    unifiedIdentitySecureImpl = unifiedIdentity,
                    document = document!!,
                    action = action,
                    activity = activity,
                    isNeedToSendWebDocumentStatus = isNeedToSendWebDocumentStatus.element,
                    weakDuplicateStatus = weakDuplicateStatus.element,
                    requestParams = formData!!,
                    isPasswordSame = isPasswordSame.element
                )
                return
            }
            // safety net
            activity.hideMainSpinner()
            InstabugUtils.endFlowSuccess("pwm_edit_document_flow")

            action.completionAction?.executeActionOnUiThread(context)
        } catch (e: Exception) {
            // Every failure, including the missing action, documentId, form values or document, is
            // logged with the command's tag and the "execution" location. The failure then goes to
            // the APM flow.
            LoggerUtils.logNeonError(
                "ERROR",
                "1094",
                e.message!!,
                LoggerUtils.getLocation(command.TAG, "execution", e),
                context
            )
            Timber.e(e.message)
            activity.hideMainSpinner()
            InstabugUtils.endFlowFailure("pwm_edit_document_flow", e)
        }
    }
}
