package com.pelvatix.uafids.sdk;

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.jvm.functions.Function1;

// Kind selects biometric login (0), keyphrase creation (1) or keyphrase login.
public final class InfraEventCompletionHandler implements Function1 {
    public final UnifiedIdentitySecureSdkManagerImpl manager;
    public final int kind;

    /**
     * Every event kind passes this same manager to its handler.
     */
    public InfraEventCompletionHandler(UnifiedIdentitySecureSdkManagerImpl manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 and 1 are distinct. Kind 2 and any higher value all log a keyphrase login. The
        // argument must be an ApiCompletion.
        switch (kind) {
            case 0:
                return UnifiedIdentitySecureSdkManagerImpl$sendInfraBiometricLoginEvent$1.onBiometricLoginEvent(
                        manager, (ApiCompletion) obj);
            case 1:
                return UnifiedIdentitySecureSdkManagerImpl$sendInfraKeyphraseCreationEvent$1.logKeyphraseCreationCompletion(
                        manager, (ApiCompletion) obj);
            default:
                return UnifiedIdentitySecureSdkManagerImpl$sendInfraKeyphraseLoginEvent$1.logKeyphraseLoginCompletion(
                        manager, (ApiCompletion) obj);
        }
    }
}
