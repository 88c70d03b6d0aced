package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.actions.OpenShareSheetActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * UI-thread steps of ProcessRecoveryKeyActionCommand: each runs the built system action, then the
 * page's follow-up action.
 */
internal object ProcessRecoveryKeyActionCommandExecute1 {
    /** Opens the share sheet with the recovery key, then runs the page's share action. */
    fun executeShareActions(ctx: NeonMainActivity, shareAction: OpenShareSheetActionModel, actionForShare: ActionModel) {
        ctx.executeAction(ActionWrapper(shareAction))
        ctx.executeAction(ActionWrapper(actionForShare))
    }

    /** Copies the recovery key to the clipboard, then runs the page's copy action. */
    fun executeCopyAndShareActions(ctx: NeonMainActivity, copyAction: ActionModel, actionForCopyToClipboard: ActionModel) {
        ctx.executeAction(ActionWrapper(copyAction))
        ctx.executeAction(ActionWrapper(actionForCopyToClipboard))
    }
}
