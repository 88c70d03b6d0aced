package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.ChangeKeyphraseActionModel
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlin.jvm.internal.Ref

/**
 * Result step of ChangeKeyphraseActionCommand.
 */
internal object ChangeKeyphraseActionCommandExecute1 {
    /** Hands the changeMasterKey result to the command; ts is the System.nanoTime() of the request. */
    @Suppress("UNCHECKED_CAST")
    fun handleChangeMasterKeyResult(
        ts: Long,
        recoveryKey: Ref.ObjectRef<*>,
        command: ChangeKeyphraseActionCommand,
        context: Context,
        activity: AtomicMainActivity,
        actionModel: ChangeKeyphraseActionModel,
        result: UnifiedIdentitySecureResult<*, *>
    ): Unit = command.handleChangeMasterKeyResult(ts, recoveryKey as Ref.ObjectRef<String>, context, activity, actionModel, result)
}
