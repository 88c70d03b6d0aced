/*
 * Lets a Kotlin one-argument function be passed where Java expects a Function: apply hands the
 * wrapped function and its argument to a PeerProxy static helper and returns that helper's result.
 */
package com.lanrinor.sdk.model;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

/* Adapts a Kotlin function to java.util.function.Function; kind selects which PeerProxy helper applies it. */
public final class PeerProxyDispatch implements Function {
    public final int kind;
    public final Function1 function;

    public PeerProxyDispatch(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Only kinds 0 and 1 have their own helpers; every other value, negative ones included,
        // goes to applyDefault.
        switch (this.kind) {
            case 0:
                return PeerProxy.applyPrimary(this.function, obj);
            case 1:
                return PeerProxy.applySecondary(this.function, obj);
            default:
                return PeerProxy.applyDefault(this.function, obj);
        }
    }
}
