/*
 * Supplies a header value with no input. $kind 0 returns NeonAtomicActivity's common header value
 * and any other kind returns NeonMainActivity's default header value.
 */
package com.pelvatix.neon.ui.activities;

import kotlin.jvm.functions.Function0;

public final class ActivityLabelSupplier implements Function0 {
    public final int $kind;

    public ActivityLabelSupplier(final int n) {
        this.$kind = n;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            default: {
                return NeonMainActivity.defaultHeaderValue();
            }
            case 0: {
                return NeonAtomicActivity.commonHeaderValue();
            }
        }
    }
}
