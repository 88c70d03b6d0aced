/*
 * Maps ten error resolutions onto a single two-argument function over a Context and an
 * AtomicError, picking the resolution by a branch fixed at construction. Branch is the only field,
 * so every call with the same branch reaches the same NeonErrorResolutions.Companion method.
 * Invoke returns whatever that method returns.
 */
package com.pelvatix.neon.utils;

import android.content.Context;

import com.pelvatix.fintech.atomic.errors.AtomicError;

import kotlin.jvm.functions.Function2;

public final class NeonErrorResolutionFunction implements Function2 {

    /**
     * The values map as 0 executeActionFromErrorReason, 1 unlockVault, 2 handleGenericError, 3
     * handleTpdApiFailure, 4 handleOfflineError, 5 handleOfflineFullScreen, 6
     * handleServerApiError, 7 handleAppWideSdkFailure and 8 handleNeedOtp. Any other value,
     * including 9 and negatives, falls back to handleServerError.
     */
    public final int branch;


    public NeonErrorResolutionFunction(int i) {
        this.branch = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:

                return NeonErrorResolutions.Companion.executeActionFromErrorReason((Context) obj, (AtomicError) obj2);
            case 1:

                return NeonErrorResolutions.Companion.unlockVault((Context) obj, (AtomicError) obj2);
            case 2:

                return NeonErrorResolutions.Companion.handleGenericError((Context) obj, (AtomicError) obj2);
            case 3:

                return NeonErrorResolutions.Companion.handleTpdApiFailure(
                        (Context) obj, (AtomicError) obj2);
            case 4:

                return NeonErrorResolutions.Companion.handleOfflineError(
                        (Context) obj, (AtomicError) obj2);
            case 5:

                return NeonErrorResolutions.Companion.handleOfflineFullScreen(
                        (Context) obj, (AtomicError) obj2);
            case 6:

                return NeonErrorResolutions.Companion.handleServerApiError(
                        (Context) obj, (AtomicError) obj2);
            case 7:

                return NeonErrorResolutions.Companion.handleAppWideSdkFailure(
                        (Context) obj, (AtomicError) obj2);
            case 8:

                return NeonErrorResolutions.Companion.handleNeedOtp(
                        (Context) obj, (AtomicError) obj2);
            default:

                return NeonErrorResolutions.Companion.handleServerError(
                        (Context) obj, (AtomicError) obj2);
        }
    }
}
