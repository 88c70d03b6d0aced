/*
 * Defers one of two follow-ups that both take the captured context and action model, so the
 * follow-up can be posted as a Runnable.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel;

/** Performs an action model follow-up, selected by {@code kind}. */
public final class ActionModelRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final ActionModel model;

    public ActionModelRunnable(Context context, ActionModel actionModel, int kind) {
        this.kind = kind;
        this.context = context;
        this.model = actionModel;
    }

    @Override
    public final void run() {
        // Kind 0 falls out of the switch to executeOnUiThread. Every non-zero kind runs
        // performAction and returns before that line.
        switch (this.kind) {
            default: {
                UpdateMalwareScanScheduleSettingsActionCommand.performAction(this.context, this.model);
                return;
            }
            case 0: 
        }
        ActionCompareSubscriptionsSaveChanges.executeOnUiThread(this.context, this.model);
    }
}
