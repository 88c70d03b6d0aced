/*
 * Acts as a Kotlin one-argument function that completes one of four identity-restoration or
 * recovery-key flows. It captures a start time, a context and three further values, and invoke
 * casts its argument and those values to the types the chosen handler needs. Kinds 0 to 2 receive
 * an IDRestorationCompletion and call the call-specialist validation, email enrollment or OTP send
 * handler. Every other kind receives a UnifiedIdentitySecureResult and calls the recovery-key
 * validation handler. The three generic slots hold different types per kind, so the constructor
 * used and the kind must agree.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

import com.pelvatix.fintech.atomic.commands.actioncommands.Command;
import com.pelvatix.neon.models.actions.CallSpecialistValidationActionModel;
import com.pelvatix.neon.models.actions.IdentityRestorationEnrollEmailActionModel;
import com.pelvatix.neon.models.actions.IdentityRestorationSendOTPActionModel;
import com.pelvatix.neon.models.actions.NeonActionModel;
import com.pelvatix.neon.models.actions.ValidateRecoveryKeyActionModel;
import com.pelvatix.neon.ui.activities.NeonMainActivity;
import com.pelvatix.uafdgs.completion.IDRestorationCompletion;
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult;

import kotlin.jvm.functions.Function1;

public final class IdentityRestorationInvoker implements Function1 {
    public final Object firstArg;
    public final Context context;
    public final Object thirdArg;
    public final Object secondArg;
    public final long timestamp;
    // selects which completion handler runs
    public final int kind;

    /**
     * This constructor fixes kind at 3, the default branch. It stores the command in firstArg, the
     * model in secondArg and the key string in thirdArg, matching the casts there.
     */
    public IdentityRestorationInvoker(long timestamp, ValidateRecoveryKeyActionCommand command, Context context,
            ValidateRecoveryKeyActionModel model, String key) {
        this.kind = 3;
        this.timestamp = timestamp;
        this.firstArg = command;
        this.context = context;
        this.secondArg = model;
        this.thirdArg = key;
    }

    /**
     * Here firstArg is the activity, secondArg the command and thirdArg the model, which is the
     * layout branches 0 to 2 cast to. A kind outside 0 to 2 would send these to the default
     * branch, whose cast of firstArg to ValidateRecoveryKeyActionCommand throws
     * ClassCastException.
     */
    public IdentityRestorationInvoker(long time, NeonMainActivity neonMainActivity, Command command,
            NeonActionModel neonActionModel, Context context, int i) {
        this.kind = i;
        this.timestamp = time;
        this.firstArg = neonMainActivity;
        this.secondArg = command;
        this.thirdArg = neonActionModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.kind;
        Context context = this.context;
        Object secondArg = this.secondArg;
        Object thirdArg = this.thirdArg;
        long time = this.timestamp;
        Object firstArg = this.firstArg;
        switch (i) {
            case 0: {
                IDRestorationCompletion completion = (IDRestorationCompletion) p1;
                return CallSpecialistValidationActionCommand$execute$1.onValidationCompleted(time, (NeonMainActivity) firstArg, (CallSpecialistValidationActionCommand) secondArg, (CallSpecialistValidationActionModel) thirdArg, context, completion);
            }
            case 1: {
                IDRestorationCompletion completion = (IDRestorationCompletion) p1;
                return IdentityRestorationEnrollEmailActionCommand$execute$1.onEnrollCompleted(time, (NeonMainActivity) firstArg, (IdentityRestorationEnrollEmailActionCommand) secondArg, (IdentityRestorationEnrollEmailActionModel) thirdArg, context, completion);
            }
            case 2: {
                IDRestorationCompletion completion = (IDRestorationCompletion) p1;
                return IdentityRestorationSendOTPActionCommand$execute$1.onSendOtpCompleted(time, (NeonMainActivity) firstArg, (IdentityRestorationSendOTPActionCommand) secondArg, (IdentityRestorationSendOTPActionModel) thirdArg, context, completion);
            }
            default: {
                UnifiedIdentitySecureResult result = (UnifiedIdentitySecureResult) p1;
                return ValidateRecoveryKeyActionCommand$execute$1.onRecoveryKeyValidated(time, (ValidateRecoveryKeyActionCommand) firstArg, context, (ValidateRecoveryKeyActionModel) secondArg, (String) thirdArg, result);
            }
        }
    }
}
