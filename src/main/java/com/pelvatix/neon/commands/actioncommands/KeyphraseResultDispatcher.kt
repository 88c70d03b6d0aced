/*
 * Routes a keyphrase-related result to one of three handlers: change-master-key, send-OTP for
 * identity restoration, or reset-key. Each secondary constructor fixes the case number and files
 * its arguments into the shared fields. invoke casts those fields and the incoming result back to
 * the handler's parameter types, passing id and context through unchanged. The result must be a
 * UnifiedIdentitySecureResult for case 0, an IDRestorationCompletion for case 1, and a
 * UnifiedIdentityResetKeyResult otherwise.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.ChangeKeyphraseActionModel
import com.pelvatix.neon.models.actions.IdentityRestorationSendOTPActionModel
import com.pelvatix.neon.models.actions.ResetKeyPhraseActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafdgs.completion.IDRestorationCompletion
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.model.UnifiedIdentityResetKeyResult
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlin.jvm.internal.Ref

/**
 * ref, activity and model are loosely typed slots whose meaning depends on caseIndex. In case 1,
 * activity holds a String and ref holds the NeonMainActivity.
 */
class KeyphraseResultDispatcher(val id: Long, val ref: Any?, val command: Command?, val context: Context, val activity: Any?, val model: ActionModel?, val caseIndex: Int) :
    Function1<Any?, Any?> {

    /**
     * Builds case 1, putting the String parameter into activity and the NeonMainActivity into ref,
     * which is how invoke reads them back.
     */
    constructor(id:Long, first: NeonMainActivity, second: IdentityRestorationSendOTPActionCommand, activtity:String, model: IdentityRestorationSendOTPActionModel, context: Context)
            : this(id, first, second, context, activtity, model, 1)

    /**
     * Builds case 0, whatever the parameter names say: the Context parameter fills context, the
     * AtomicMainActivity fills activity, and the ChangeKeyphraseActionModel fills model.
     */
    constructor(id:Long, first: Ref.ObjectRef<*>, second: ChangeKeyphraseActionCommand, activtity:Context, model:AtomicMainActivity, context: ChangeKeyphraseActionModel)
            : this(id, first, second, activtity, model, context, 0)

    /**
     * Builds case 2 from arguments given in handler order. id and ref move to the front for the
     * primary constructor, and invoke moves them back to the end.
     */
    constructor(first: ResetKeyphraseActionCommand, second: Context, model: ResetKeyPhraseActionModel, activtity: AtomicMainActivity, id:Long, ref:Ref.ObjectRef<*>)
            : this(id, ref, first, second, activtity, model, 2)

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                ChangeKeyphraseActionCommandExecute1.handleChangeMasterKeyResult(
                    id,
                    ref as Ref.ObjectRef<*>,
                    command as ChangeKeyphraseActionCommand,
                    context,
                    activity as AtomicMainActivity,
                    model as ChangeKeyphraseActionModel,
                    p1 as UnifiedIdentitySecureResult<*, *>
                )
            }
            1 -> {
                IdentityRestorationSendOTPActionCommandExecute1.onSendOtpResponse(
                    id,
                    ref as NeonMainActivity,
                    command as IdentityRestorationSendOTPActionCommand,
                    activity as String,
                    model as IdentityRestorationSendOTPActionModel,
                    context,
                    p1 as IDRestorationCompletion
                )
            }
            else -> {
                // Any case other than 0 or 1 is the reset path. It is reached through the third
                // constructor, or through the primary constructor with such a number.
                ResetKeyphraseActionCommandExecute1.handleResetKeyResult(
                    command as ResetKeyphraseActionCommand,
                    context,
                    model as ResetKeyPhraseActionModel,
                    activity as AtomicMainActivity,
                    id,
                    ref as Ref.ObjectRef<*>,
                    p1 as UnifiedIdentityResetKeyResult
                )
            }
        }
    }
}
