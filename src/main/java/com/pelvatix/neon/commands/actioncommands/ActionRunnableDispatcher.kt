/*
 * Runs one of five deferred actions when executed as a Runnable, choosing the handler by a case
 * number fixed at construction. It casts the two stored values, and for cases 3 and above also the
 * context, to the types that handler needs. run returns nothing, so any handler result is dropped.
 * A mismatch between stored values and the case's expected types shows up as a ClassCastException
 * when run executes, not when the object is built.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.actions.OpenShareSheetActionModel
import com.pelvatix.neon.models.actions.IdentityRestorationEnrollEmailActionModel
import com.pelvatix.neon.models.actions.IdentityRestorationSendOTPActionModel
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlin.jvm.internal.Ref

class ActionRunnableDispatcher(val context: Context, val first: Any?, val second: Any?, val caseIndex: Int) :
    Runnable {

    /**
     * This constructor reorders its arguments so the activity lands in first and the model in
     * second. That is the layout cases 1 and 2 read.
     */
    constructor(first: NeonMainActivity, second: NeonActionModel, context: Context, caseIndex: Int)
            : this(context, first, second, caseIndex)

    override fun run() {
        when (caseIndex) {
            0 -> {
                ActionFromActionCacheCommandExecute1.executeLoadedAction(
                    context,
                    first as Ref.ObjectRef<*>,
                    second as ActionWrapper
                )
            }
            1 -> {
                IdentityRestorationEnrollEmailActionCommandExecute1.handleEnrollFailure(
                    first as NeonMainActivity,
                    second as IdentityRestorationEnrollEmailActionModel,
                    context
                )
            }
            2 -> {
                IdentityRestorationSendOTPActionCommandExecute1.runFailureAction(
                    first as NeonMainActivity,
                    second as IdentityRestorationSendOTPActionModel,
                    context
                )
            }
            // Cases 3 and 4 require the context itself to be a NeonMainActivity; any other Context
            // is accepted at construction but throws at this cast.
            3 -> {
                ProcessRecoveryKeyActionCommandExecute1.executeShareActions(
                    context as NeonMainActivity,
                    first as OpenShareSheetActionModel,
                    second as ActionModel
                )
            }
            else -> {
                // Any case number other than 0–3 runs the copy-and-share path, with first and
                // second both read as ActionModel.
                ProcessRecoveryKeyActionCommandExecute1.executeCopyAndShareActions(
                    context as NeonMainActivity,
                    first as ActionModel,
                    second as ActionModel
                )
            }
        }
    }
}
