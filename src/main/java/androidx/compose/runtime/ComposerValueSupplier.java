/*
 * Exposes a runtime object as a no-argument Kotlin function. It returns ComposerImpl.d for kind 0,
 * ComposerImpl.b for kind 1, and Recomposer.d for any other kind.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class ComposerValueSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ComposerValueSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        // The target is cast per branch: kinds 0 and 1 need a ComposerImpl, and every other kind
        // needs a Recomposer.
        switch (kind) {
            case 0:
                return ComposerImpl.d((ComposerImpl) target);
            case 1:
                return ComposerImpl.b((ComposerImpl) target);
            default:
                return Recomposer.d((Recomposer) target);
        }
    }
}
