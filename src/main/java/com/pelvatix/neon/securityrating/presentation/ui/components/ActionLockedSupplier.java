/*
 * Wraps one of two no-argument callbacks for a locked security-rating action, and the constructor
 * used decides which one. Both forms keep a service and a bottom-sheet visibility state. The
 * shared input field holds either the UI state or an Android Context. invoke casts input back to
 * the type its constructor stored, so $kind and input must agree.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState;
import com.pelvatix.neon.securityrating.presentation.viewmodel.ServiceDetails;

import kotlin.jvm.functions.Function0;

public final class ActionLockedSupplier implements Function0 {
    /**
     * Holds a SecurityRatingUiState when $kind is 0 and a Context when $kind is 1. It is typed
     * Object so both constructors can share it, and a mismatch would throw ClassCastException in
     * invoke.
     */
    public final Object input;
    public final ServiceDetails $service;
    public final MutableState $showBottomSheet$delegate;
    public final int $kind;

    public ActionLockedSupplier(final SecurityRatingUiState input, final ServiceDetails $service, final MutableState $showBottomSheet$delegate) {
        this.$kind = 0;
        this.input = input;
        this.$service = $service;
        this.$showBottomSheet$delegate = $showBottomSheet$delegate;
    }

    public ActionLockedSupplier(final ServiceDetails $service, final Context input, final MutableState $showBottomSheet$delegate) {
        this.$kind = 1;
        this.$service = $service;
        this.input = input;
        this.$showBottomSheet$delegate = $showBottomSheet$delegate;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            default: {
                return ActionLockedKt.openLockedAction(this.$service, (Context)this.input, this.$showBottomSheet$delegate);
            }
            case 0: {
                return ActionLockedKt$ActionLocked$1$1.onLockedActionClick((SecurityRatingUiState)this.input, this.$service, this.$showBottomSheet$delegate);
            }
        }
    }
}
