package com.telteno.ucf.instantmessageprotection.data.action

import com.telteno.ucf.action.core.ActionContext
import com.telteno.ucf.instantmessageprotection.domain.model.ActionEvent
import com.telteno.ucf.instantmessageprotection.domain.model.Verdict
import com.telteno.ucf.permission.api.status.PermissionStatus
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * [ActionHandler] that only releases the passed in [ActionContext] and does not handle
 * the [Verdict].
 */
internal object NoOpActionHandler : ActionHandler {

    /**
     * Release the underlying [ActionContext] and return false.
     */
    override suspend fun handle(
        context: ActionContext,
        verdict: Verdict,
        messages: MutableSharedFlow<ActionEvent>,
        mode: PermissionStatus
    ): Boolean {
        // The context is released before returning, so callers must not use it after this call. A
        // false result is always returned, whatever the verdict or mode.
        context.release()
        return false
    }
}
