/*
 * Receives a vault lock timer result and forwards it, with the stored impl and coroutine scope, to
 * the matching handler in the vault expiry helpers.
 */
package com.pelvatix.uafids.sdk;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

// Kind 0 handles the start-timer result, any other kind the stop-timer result.
public final class VaultExpiryTimerHandler implements Function1 {
    public final UnifiedIdentitySecureImpl impl;
    /**
     * Passed through unchanged to both result handlers, together with impl.
     */
    public final CoroutineScope scope;
    public final int kind;

    public VaultExpiryTimerHandler(CoroutineScope scope, UnifiedIdentitySecureImpl impl, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.impl = impl;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a UnifiedIdentitySecureResult; otherwise the cast throws
        // ClassCastException before either handler runs.
        switch (kind) {
            case 0:
                UnifiedIdentitySecureImplVaultExpiryKt.onStartVaultLockResult(
                        impl, scope, (UnifiedIdentitySecureResult<?, ?>) obj);
                return kotlin.Unit.INSTANCE;
            default:
                UnifiedIdentitySecureImplVaultExpiryKt.onStopVaultLockResult(
                        impl, scope, (UnifiedIdentitySecureResult<?, ?>) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
