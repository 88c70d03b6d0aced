/*
 * Adapts one ApiCompletion callback to three logging helpers, routing by kind and passing the
 * stored manager along with the completion.
 */
package com.pelvatix.uafids.sdk;

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Kind selects biometric login (0), keyphrase creation (1) or keyphrase login.
public final class InfraEventCompletionHandler implements Function1<ApiCompletion, Unit> {
    public final UnifiedIdentitySecureSdkManagerImpl manager;
    /**
     * Values other than 0 and 1 all fall to the keyphrase login helper, so no kind is invalid.
     */
    public final int kind;

    public InfraEventCompletionHandler(UnifiedIdentitySecureSdkManagerImpl manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Unit invoke(ApiCompletion obj) {
        // Each branch returns Unit itself, so callers learn only that the completion was handed
        // on.
        switch (kind) {
            case 0:
                SendInfraBiometricLoginEventKt.onBiometricLoginEvent(manager, obj);
                return Unit.INSTANCE;
            case 1:
                SendInfraKeyphraseCreationEventKt.logKeyphraseCreationCompletion(manager, obj);
                return Unit.INSTANCE;
            default:
                SendInfraKeyphraseLoginEventKt.logKeyphraseLoginCompletion(manager, obj);
                return Unit.INSTANCE;
        }
    }
}
