/*
 * Supplies a view-model factory on demand. $kind 0 asks the stored NeonAtomicActivity directly,
 * and any other kind casts it to NeonMainActivity, so that kind needs a NeonMainActivity instance.
 */
package com.pelvatix.neon.ui.activities;

import kotlin.jvm.functions.Function0;

public final class ActivityStateSupplier implements Function0 {
    public final NeonAtomicActivity $activity;
    public final int $kind;

    public ActivityStateSupplier(final NeonAtomicActivity $activity, final int n) {
        this.$kind = n;
        this.$activity = $activity;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            default: {
                return NeonMainActivity.mainTabViewModelFactory((NeonMainActivity)this.$activity);
            }
            case 0: {
                return NeonAtomicActivity.tabViewModelFactory(this.$activity);
            }
        }
    }
}
