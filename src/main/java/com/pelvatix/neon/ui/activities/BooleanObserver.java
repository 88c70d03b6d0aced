/*
 * Lifecycle observer that passes each new boolean to the activity's vault timer handlers. $kind 0
 * sends it to onVaultTimerUpdate and any other kind sends it to onVaultTimerStateChange. A null
 * value would throw NullPointerException when it is unboxed to boolean.
 */
package com.pelvatix.neon.ui.activities;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer {
    public final NeonMainActivity $activity;
    public final int $kind;

    public BooleanObserver(final NeonMainActivity $activity, final int n) {
        this.$kind = n;
        this.$activity = $activity;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.$kind) {
            default: {
                NeonMainActivity.onVaultTimerStateChange(this.$activity, (boolean)o);
                break;
            }
            case 0: {
                NeonMainActivity.onVaultTimerUpdate(this.$activity, (boolean)o);
                break;
            }
        }
    }
}
