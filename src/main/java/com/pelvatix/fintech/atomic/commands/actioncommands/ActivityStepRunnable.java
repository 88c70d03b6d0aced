/*
 * Defers a single-argument step on an AtomicMainActivity as a Runnable: run passes the stored
 * activity to one of five static methods chosen by kind.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;

public final class ActivityStepRunnable implements Runnable {
    public final AtomicMainActivity activity;
    /**
     * Fixed at construction with no range check, so an out-of-range value falls to the default
     * branch.
     */
    public final int kind;

    public ActivityStepRunnable(AtomicMainActivity atomicMainActivity, int kind) {
        this.kind = kind;
        this.activity = atomicMainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FTOneTimeKeyActionCommand$execute$1.a(this.activity);
                return;
            case 1:
                FTUpdatePagesActionCommand$execute$1.c(this.activity);
                return;
            case 2:
                FTUpdatePagesActionCommand$execute$1.b(this.activity);
                return;
            case 3:
                OpenLocalTemplateActionCommand$execute$1.a(this.activity);
                return;
            // Any kind other than 0 to 3 ends up here, including negative values.
            default:
                OpenLocalTemplateActionCommand$execute$1.c(this.activity);
                return;
        }
    }
}
