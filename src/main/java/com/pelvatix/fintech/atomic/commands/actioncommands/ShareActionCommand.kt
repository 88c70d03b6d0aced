/*
 * Builds an open-share-sheet action from the incoming action's items and dispatches it back
 * through the activity. Only items whose type is "text" or "url" contribute their value, and the
 * values are joined by newlines.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.models.actions.OpenShareSheetActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.FTMolecules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * command class for opening share sheet.
 *
 */
open class ShareActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            // The cast runs inside the coroutine, so a context that is not an AtomicMainActivity
            // throws there and not at the call.
            val activity = context as AtomicMainActivity
            val shareSheetActionModel = OpenShareSheetActionModel()
            val items = actionWrapper.action?.items
            var textsToShare = emptyList<String>()

            if (items != null) {
                // For example, items text "Hi", image "x" and url "u" give "Hi\nu". An item
                // without a String value is dropped by mapNotNull, and null items give an empty
                // string.
                textsToShare = items
                    .filter {
                        val map = it as Map<*, *>
                        map["type"] == "text" || map["type"] == "url"
                    }
                    .mapNotNull {
                        val map = it as Map<*, *>
                        map["value"] as String?
                    }
            }

            shareSheetActionModel.actionType = FTMolecules.ACTION.OPENSHARESHEET.toString()
            shareSheetActionModel.sharedText = textsToShare.joinToString(separator = "\n")

            activity.runOnUiThread {
                // The new wrapper carries only the share model, so the original action's other
                // fields are not passed on.
                activity.executeAction(ActionWrapper(shareSheetActionModel))
            }
        }
    }
}
