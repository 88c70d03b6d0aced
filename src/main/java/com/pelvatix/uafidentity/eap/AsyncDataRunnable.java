/*
 * Packages a receiver, a context, a payload and a callback so that one dispatch can run later as a
 * Runnable. run casts the stored objects to the types the chosen receiver expects and passes them
 * unchanged to that receiver's static dispatchData.
 */
package com.pelvatix.uafidentity.eap;

import android.content.Context;

import kotlin.jvm.functions.Function1;

// Hands result data to the identity (kind 0) or token receiver.
public final class AsyncDataRunnable implements Runnable {
    public final Context context;
    public final Function1 callback;
    public final Object data;
    public final Object target;
    /**
     * Any value other than 0 takes the token path, so an unknown kind is not rejected here but
     * reaches the token casts.
     */
    public final int kind;

    public AsyncDataRunnable(Object target, Context context, Object data, Function1 callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // target and data must match kind; a mismatched pair throws ClassCastException when the
        // cast runs.
        switch (kind) {
            case 0:
                IdentityLoginClient.AsyncEventReceiver.dispatchData(
                        (IdentityLoginClient.AsyncEventReceiver) target,
                        context,
                        (IdentityLoginClient.IdenResultData) data,
                        callback);
                return;
            default:
                TokenLoginClient.AsyncEventReceiver.dispatchData(
                        (TokenLoginClient.AsyncEventReceiver) target,
                        context,
                        (TokenLoginClient.TokenQueryData) data,
                        callback);
        }
    }
}
