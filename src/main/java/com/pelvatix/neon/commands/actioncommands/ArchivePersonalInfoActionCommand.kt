/*
 * Archives the breaches tied to one document through the identity SDK and routes the outcome to
 * the action model's success or failure follow-up. execute validates the action synchronously,
 * then collects the SDK's result flow on an IO coroutine. Each emitted result hides the main
 * spinner and posts a follow-up to the UI thread, and a success also records the
 * pim_breach_cleared analytics event. An exception during collection hides the spinner and logs
 * the archive-failed code.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

class ArchivePersonalInfoActionCommand : Command {

    val TAG = ArchivePersonalInfoActionCommand::class.java.simpleName

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val activity = context as NeonMainActivity
        // Validation happens before launching, so a wrong action type throws to the caller instead
        // of being logged.
        val actionModel = actionWrapper.action as? IdSecureActionModel
            ?: throw NullArgumentException("Action is null or not of type IdSecureActionModel")
        val unifiedIdentityInstance = UnifiedIdentitySecureImpl.getInstance()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val documentId =
                    actionModel.extraParameters?.get("documentID") ?: return@launch
                // collect suspends until the flow completes, handling each emitted result in turn.
                unifiedIdentityInstance.archiveBreachesByDocument(context, documentId)
                    .collect { result ->
                        if (result.isSuccessful) {
                            activity.hideMainSpinner()
                            actionModel.successAction?.let {
                                it.executeActionOnUiThread(context)
                            }
                            // Recorded after the success follow-up is posted, and only for
                            // successful results.
                            NeonApplication.localytics.trackEvent("pim_breach_cleared")
                        } else {
                            activity.hideMainSpinner()
                            actionModel.failureAction?.let {
                                it.executeActionOnUiThread(context)
                            }
                        }
                    }
            } catch (e: Exception) {
                activity.hideMainSpinner()
                Timber.tag(TAG).e(e)
                error(
                    LoggerCode.archivePersonalInfoFailed.toString(),
                    "Archiving Personal info asset breach failed"
                )
            }
        }
    }
}
