/*
 * Wraps one spinner or failure-display step on an activity in a Runnable so it can be posted. The
 * integer picks the step.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;

/** Runs one of several activity UI updates, selected by {@code kind}. */
public final class ProtectActivityRunnable implements Runnable {
    public final int kind;
    public final AtomicMainActivity activity;

    public ProtectActivityRunnable(AtomicMainActivity atomicMainActivity, int kind) {
        this.kind = kind;
        this.activity = atomicMainActivity;
    }

    @Override
    public final void run() {
        // Kinds 0, 1, 2 and 4 all hide the main spinner, and kinds 3 and 6 show it, so several
        // values behave the same. Kind 5 shows the share failure, and kind 7 hides the spinner
        // after an uninstall.
        switch (this.kind) {
            case 0: {
                this.activity.hideMainSpinner();
                return;
            }
            case 1: {
                this.activity.hideMainSpinner();
                return;
            }
            case 2: {
                this.activity.hideMainSpinner();
                return;
            }
            case 3: {
                this.activity.showMainSpinner();
                return;
            }
            case 4: {
                this.activity.hideMainSpinner();
                return;
            }
            case 5: {
                ProtectMoreDevicesHelpers.INSTANCE.showShareFailure(this.activity);
                return;
            }
            case 6: {
                this.activity.showMainSpinner();
                return;
            }
            case 7: {
                DSMalwareScanActionCommands.hideSpinnerAfterUninstall(this.activity);
                return;
            }
        }
        // Any kind above 7 or below 0 reaches this line and hides the spinner after a cancel.
        DSMalwareScanActionCommands.hideSpinnerAfterCancel(this.activity);
    }
}
