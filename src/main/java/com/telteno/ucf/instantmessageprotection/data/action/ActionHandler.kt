package com.telteno.ucf.instantmessageprotection.data.action

import com.telteno.ucf.action.core.ActionContext
import com.telteno.ucf.instantmessageprotection.domain.model.ActionEvent
import com.telteno.ucf.instantmessageprotection.domain.model.Verdict
import com.telteno.ucf.permission.api.status.PermissionStatus
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Acts on the verdict for a message of a protected app; returns whether an action was taken.
 */
internal interface ActionHandler {
    suspend fun handle(
        context: ActionContext,
        verdict: Verdict,
        messages: MutableSharedFlow<ActionEvent>,
        mode: PermissionStatus
    ): Boolean
}
