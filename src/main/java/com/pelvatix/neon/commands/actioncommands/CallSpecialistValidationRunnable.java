/*
 * Holds an activity, a validation model and a context so that a Runnable can later show either the
 * success or the failure outcome of the call-specialist validation with those same three values.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

import com.pelvatix.neon.models.actions.CallSpecialistValidationActionModel;
import com.pelvatix.neon.ui.activities.NeonMainActivity;

public final class CallSpecialistValidationRunnable implements Runnable {
    public final CallSpecialistValidationActionModel model;
    public final Context context;
    public final NeonMainActivity activity;
    // selects which validation callback runs
    public final int kind;

    public CallSpecialistValidationRunnable(NeonMainActivity neonMainActivity, CallSpecialistValidationActionModel callSpecialistValidationActionModel, Context context, int i) {
        this.kind = i;
        this.activity = neonMainActivity;
        this.model = callSpecialistValidationActionModel;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallSpecialistValidationActionCommand$execute$1.showValidationSuccess(this.activity, this.model, this.context);
                return;
            // Only kind 0 shows success; 1 and any other value show failure, so a wrong kind
            // quietly reports failure rather than throwing.
            default:
                CallSpecialistValidationActionCommand$execute$1.showValidationFailure(this.activity, this.model, this.context);
                return;
        }
    }
}
