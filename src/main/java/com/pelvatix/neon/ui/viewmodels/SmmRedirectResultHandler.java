/*
 * Forwards a redirect result, cast to UnifiedIdentitySecureResult, to the SMM redirect handler.
 * The class has no fields, so it carries no state between calls.
 */
package com.pelvatix.neon.ui.viewmodels;

import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult;

import kotlin.jvm.functions.Function1;

public final class SmmRedirectResultHandler implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return SMMViewModel$handleRedirect$1.onRedirectResult((UnifiedIdentitySecureResult) obj);
    }
}
