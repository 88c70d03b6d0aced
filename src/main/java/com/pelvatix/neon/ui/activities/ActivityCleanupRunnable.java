/*
 * Runnable that calls a static task with the stored activity. $kind 0 runs
 * NeonAtomicActivity.onConnectedTask and any other value runs SplashActivity.onCmsInitializedTask.
 * The activity must be the matching subclass, or the cast throws.
 */
package com.pelvatix.neon.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityCleanupRunnable implements Runnable {
    public final AppCompatActivity $activity;
    public final int $kind;

    public ActivityCleanupRunnable(final AppCompatActivity $activity, final int n) {
        this.$kind = n;
        this.$activity = $activity;
    }

    @Override
    public final void run() {
        switch (this.$kind) {
            default: {
                SplashActivity.onCmsInitializedTask((SplashActivity)this.$activity);
                break;
            }
            case 0: {
                NeonAtomicActivity.onConnectedTask((NeonAtomicActivity)this.$activity);
                break;
            }
        }
    }
}
