/*
 * Flips a vault document's favorite flag in the background from a Boolean passed in the request
 * parameters. First it shows the spinner and queues a one-time favorite bottom sheet. Then it
 * fetches the document by id, sets the flag on that copy and saves it with updateDocument. The
 * completion action runs only after the update reports Success. Missing inputs, a failed fetch and
 * a failed save are each logged with their own numeric code, and the spinner is hidden on those
 * paths.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.FTOneTimeKeyActionModel
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.FTMolecules.ACTION
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.utils.LoggerUtils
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

class SetDocumentIsFavoriteIdSecureActionCommand : Command {

    private val TAG = "UpdateTopicSubscribeStatusIdSecureActionCommand"

    override fun execute(actionWrapper: ActionWrapper,
                         context: Context) {
        // The work runs in a new IO coroutine, so execute returns at once; anything that touches
        // the UI is sent back through executeActionOnUiThread.
        CoroutineScope(Dispatchers.IO)
            .launch {
                val parentContext = context as AtomicMainActivity
                val uafIdentity = UnifiedIdentitySecureImpl.getInstance()
                try {
                    val action = actionWrapper.action as IdSecureActionModel?
                        ?: throw Exception("Cannot get action.")
                    val documentId = action.documentId
                        ?: throw Exception("Cannot get documentId.")
                    // The flag must arrive as a real Boolean; a string such as "true" fails the
                    // safe cast and throws here, which ends in the catch block.
                    val isFavorite =
                        actionWrapper.requestParams?.get("isFavorite") as? Boolean
                            ?: throw Exception("Cannot get isFavorite key from ftHeart.")
                    // In this method the spinner is hidden only by the two Failure branches and
                    // the catch block.
                    parentContext.showMainSpinner()
                    var document: UAFVaultDocument? = null
                    // Opens the favorite bottom sheet as a one-time action keyed by "didFavorite"
                    val didFavoriteAction = FTOneTimeKeyActionModel()
                    didFavoriteAction.actionType = ACTION.oneTimeAction.toString()
                    didFavoriteAction.oneTimeKey = "didFavorite"
                    val hintsAction = OpenLocalTemplateActionModel()
                    hintsAction.actionType = ACTION.openBottomSheet.toString()
                    hintsAction.templateName = "ids_new_favorite_bottomsheet"
                    hintsAction.templatePageType = "ids_new_favorite_bottomsheet"
                    didFavoriteAction.oneTimeAction = hintsAction
                    // The bottom sheet is queued before the document is fetched, so it is shown
                    // whether or not the later fetch and update succeed.
                    didFavoriteAction.executeActionOnUiThread(context)

                    // collect suspends until the flow ends, so document holds the value from the
                    // last Success, with isFavorite changed only on the local copy until
                    // updateDocument saves it.
                    uafIdentity.getDocumentByDocumentId(context, documentId)
                        .collect { result ->
                            when (result) {
                                is UnifiedIdentitySecureResult.Failure -> {
                                    // A failed fetch is logged as 1083 but does not stop the
                                    // method; document stays null, so the check below throws and
                                    // the catch block also logs 1085.
                                    LoggerUtils.logNeonError(
                                        "ERROR",
                                        "1083",
                                        (result.error as UAFGetDocumentError).toString(),
                                        LoggerUtils.getLocation(TAG, "getDocumentByDocumentId"),
                                        context
                                    )
                                    Timber.e((result.error as UAFGetDocumentError).toString())
                                    parentContext.hideMainSpinner()
                                }

                                is UnifiedIdentitySecureResult.Success -> {
                                    document = result.data
                                    document?.isFavorite = isFavorite
                                }

                                UnifiedIdentitySecureResult.Loading -> {}
                            }
                        }
                    val getDocument = document ?: throw Exception("Cannot get document.")
                    // Only a Success result from the save runs the action's completionAction, on
                    // the UI thread; Loading is ignored.
                    uafIdentity.updateDocument(context, getDocument).collect { result ->
                        when (result) {
                            is UnifiedIdentitySecureResult.Failure -> {
                                LoggerUtils.logNeonError(
                                    "ERROR",
                                    "1084",
                                    (result.error as UAFUpdateDocumentError).toString(),
                                    LoggerUtils.getLocation(TAG, "updateDocument"),
                                    context
                                )
                                Timber.e((result.error as UAFUpdateDocumentError).toString())
                                parentContext.hideMainSpinner()
                            }

                            UnifiedIdentitySecureResult.Loading -> {}
                            is UnifiedIdentitySecureResult.Success -> {
                                action.completionAction?.executeActionOnUiThread(context)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Every exception thrown above, including the missing action, documentId and
                    // isFavorite checks, is logged as 1085 with its location before the spinner is
                    // hidden.
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1085",
                        e.message!!,
                        LoggerUtils.getLocation(TAG, "execution", e),
                        context
                    )
                    Timber.e(e.message)
                    parentContext.hideMainSpinner()
                }
            }
    }
}
