/*
 * Wraps a target, a flag and a selector as a Kotlin no-argument function, so that invoke() can
 * later pass the flag to one of two static calls chosen by the selector.
 */
package com.telteno.ucf.b.b;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.scope.FragmentExtKt;

// The selector picks which target function is invoked with the stored flag.
public final class FragmentScopeInvoker implements Function0 {
    public final int selector;
    public final Object target;
    public final boolean enabled;


    public FragmentScopeInvoker(int selector, Object target, boolean enabled) {
        this.selector = selector;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // Selector 0 expects a ScopeHolder target and any other value expects a Fragment. A target
        // of the wrong class fails with ClassCastException only when invoke() runs, not at
        // construction.
        switch (selector) {
            case 0:
                return ScopeHolder.observeEnabled((ScopeHolder) this.target,
                        this.enabled);
            default:
                return FragmentExtKt.a((Fragment) this.target, this.enabled);
        }
    }
}
