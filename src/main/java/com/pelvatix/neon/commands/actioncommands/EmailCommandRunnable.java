/*
 * Binds an action model and an activity into a Runnable for one of six primary-email outcomes. The
 * outcome is chosen when the task is created and runs later. Every branch passes the same two
 * values in the same order.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.pelvatix.neon.models.actions.NeonActionModel;

/** Runs one of the primary email follow-up actions, selected by {@code kind}. */
public final class EmailCommandRunnable implements Runnable {
    /**
     * Fixed at construction, and nothing checks its range.
     */
    public final int kind;
    public final NeonActionModel model;
    public final AtomicMainActivity activity;

    public EmailCommandRunnable(NeonActionModel neonActionModel, AtomicMainActivity atomicMainActivity, int kind) {
        this.kind = kind;
        this.model = neonActionModel;
        this.activity = atomicMainActivity;
    }

    @Override
    public final void run() {
        // Kinds 0 through 4 map to the named outcomes in order. Any other value, such as 5, falls
        // out of the switch to the not-deleted-and-not-updated failure action.
        switch (this.kind) {
            case 0: {
                DeletePrimaryEmailCommand$execute$1.executeFailureActionNotDeleted(this.model, this.activity);
                return;
            }
            case 1: {
                DeletePrimaryEmailCommand$updatePrimaryEmail$2$1.executeFailureActionNotDeletedAndUpdated(this.model, this.activity);
                return;
            }
            case 2: {
                DeletePrimaryEmailCommand$updatePrimaryEmail$2$1.executeFailureActionDeletedAndNotUpdated(this.model, this.activity);
                return;
            }
            case 3: {
                UpdatePrimaryEmailCommand$execute$1.runFailureAction(this.model, this.activity);
                return;
            }
            case 4: {
                UpdatePrimaryEmailCommand$execute$1$1$1.runSuccessAction(this.model, this.activity);
                return;
            }
        }
        DeletePrimaryEmailCommand.executeFailureActionNotDeletedAndNotUpdated(this.model, this.activity);
    }
}
