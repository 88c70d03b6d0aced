package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlin.jvm.internal.Ref

/**
 * UI-thread step of ActionFromActionCacheCommand: runs the action found in the cache.
 */
internal object ActionFromActionCacheCommandExecute1 {
    /**
     * Runs the cached action held in [actionModel] with the request parameters of the original
     * wrapper; a null action is still wrapped and executed, as in the command.
     */
    fun executeLoadedAction(context: Context, actionModel: Ref.ObjectRef<*>, actionWrapper: ActionWrapper) {
        (context as AtomicMainActivity).executeAction(
            ActionWrapper(
                actionModel.element as ActionModel?,
                actionWrapper.requestParams
            )
        )
    }
}
