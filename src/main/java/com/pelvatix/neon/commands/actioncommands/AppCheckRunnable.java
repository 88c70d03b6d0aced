/*
 * Defers one of two app-presence callbacks for an activity and action model until run is called.
 * The int picks both the command, with CallFilterAppCheckActionCommand's lambda for 0 and 1 and
 * AppInstallCheckActionCommand otherwise, and whether the installed or the missing path runs.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity;
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel;

public final class AppCheckRunnable implements Runnable {
    public final AtomicBaseActivity activity;
    public final ActionModel model;
    // selects which check callback runs
    public final int kind;

    public AppCheckRunnable(AtomicBaseActivity atomicBaseActivity, ActionModel actionModel, int i) {
        this.kind = i;
        this.activity = atomicBaseActivity;
        this.model = actionModel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallFilterAppCheckActionCommand$execute$1.onAppInstalled(this.activity, this.model);
                return;
            case 1:
                CallFilterAppCheckActionCommand$execute$1.onAppMissing(this.activity, this.model);
                return;
            case 2:
                AppInstallCheckActionCommand.onAppInstalled(this.activity, this.model);
                return;
            // Kind 3, and any value outside 0 to 2, reaches the missing-app path of
            // AppInstallCheckActionCommand.
            default:
                AppInstallCheckActionCommand.onAppMissing(this.activity, this.model);
                return;
        }
    }
}
