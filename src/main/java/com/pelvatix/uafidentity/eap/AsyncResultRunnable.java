/*
 * Defers delivery of an outcome, a result code with an optional Throwable, to one of two
 * receivers. run casts target and resultCode to the receiver's own types and passes them, with the
 * context and callback, to that receiver's static dispatchResult.
 */
package com.pelvatix.uafidentity.eap;

import android.content.Context;

import kotlin.jvm.functions.Function1;

// Hands a result code to the identity (kind 0) or token receiver.
public final class AsyncResultRunnable implements Runnable {
    public final Context context;
    public final Throwable error;
    public final Function1 callback;
    /**
     * Typed as plain Enum so that one class can carry either client's ResultCode; the cast in run
     * narrows it.
     */
    public final Enum resultCode;
    public final Object target;
    public final int kind;

    public AsyncResultRunnable(Object target, Context context, Enum resultCode, Throwable error, Function1 callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.resultCode = resultCode;
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                IdentityLoginClient.AsyncEventReceiver.dispatchResult(
                        (IdentityLoginClient.AsyncEventReceiver) target,
                        context,
                        (IdentityLoginClient.ResultCode) resultCode,
                        error,
                        callback);
                break;
            }
            // Every kind other than 0 lands here, so target must be a token receiver and
            // resultCode a token ResultCode, or the cast throws.
            default: {
                TokenLoginClient.AsyncEventReceiver.dispatchResult(
                        (TokenLoginClient.AsyncEventReceiver) target,
                        context,
                        (TokenLoginClient.ResultCode) resultCode,
                        error,
                        callback);
                break;
            }
        }
    }
}
