/*
 * Defers one of two actions until invoked. With $kind 0 the stored object is a subscribe Function0
 * that is handed to onSubscribe. With any other $kind it is the MutableState handed to
 * dismissBottomSheet, so the caller must store the type that matches the kind.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class DeferredActionSupplier implements Function0 {
    public final Object $subscribeAction;
    public final int $kind;

    public DeferredActionSupplier(final Object $subscribeAction, final int n) {
        this.$kind = n;
        this.$subscribeAction = $subscribeAction;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            default: {
                return ActionLockedKt.dismissBottomSheet((MutableState)this.$subscribeAction);
            }
            case 0: {
                return SubscriptionBottomSheetKt$SubscriptionBottomSheet$1$1$3$1.onSubscribe((Function0)this.$subscribeAction);
            }
        }
    }
}
