/*
 * Decides on the main thread whether to run the action's bottom-sheet action or its add-document
 * action. Form values come from the wrapper's request params, or from the UpdateFieldViewModel
 * scoped to the context when those params are null or empty. The primaryEmail entry in those
 * values is then compared with the action's primaryEmailAddress extra parameter.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import com.pelvatix.neon.models.actions.ConfirmPrimaryEmailActionModel
import com.pelvatix.neon.utils.executeActionOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Command that shows the primary email bottom sheet when the primary email is selected,
 * otherwise continues with the add document action
 *
 * @constructor Create empty Confirm primary email action command
 */
class ConfirmPrimaryEmailActionCommand : Command {
    val TAG = "ConfirmPrimaryEmailActionCommand"

    override fun execute(
        actionWrapper: ActionWrapper,
        context: Context,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // The nullable cast throws ClassCastException for another action type, and a null
            // action raises the explicit exception. Both are thrown inside the coroutine, outside
            // the try below.
            val action =
                actionWrapper.action as ConfirmPrimaryEmailActionModel?
                    ?: throw Exception("Cannot get action.")
            // The context must be a ViewModelStoreOwner, and ViewModelProvider returns the same
            // UpdateFieldViewModel instance for that owner.
            val viewModelStoreOwner = context as ViewModelStoreOwner
            val viewModel =
                ViewModelProvider(viewModelStoreOwner).get(UpdateFieldViewModel::class.java)
            // Non-empty request params take precedence. The elvis only throws when they are empty
            // or null and formValues is also null.
            val requestParams =
                if (!actionWrapper.requestParams.isNullOrEmpty()) {
                    Timber
                        .tag(TAG)
                        .d("${actionWrapper.requestParams} - Pass this to AddDocumentIdSecureActionCommand")
                    actionWrapper.requestParams
                } else {
                    viewModel.formValues
                }
                    ?: throw NullPointerException("requestParams")

            // Only the text "true" (case ignored) gives true. An absent map, an absent key or any
            // other text gives false.
            val isPrimaryEmail =
                action.extraParameters?.get("primaryEmailAddress")?.toBoolean() ?: false
            try {
                // The entry must equal Boolean true, so a string "true" fails. Example:
                // primaryEmail=true with the extra "TRUE" opens the bottom sheet, while
                // primaryEmail=false sends the add-document action.
                if (requestParams["primaryEmail"] == true && isPrimaryEmail) {
                    action.bottomSheetAction?.executeActionOnUiThread(context)
                } else {
                    action.addDocumentAction?.executeActionOnUiThread(context)
                }
            } catch (e: Exception) {
                // Errors from dispatching either action are printed to standard output here
                // instead of going through Timber.
                println("Error confirming primary email: ${e.message}")
            }
        }
    }
}
