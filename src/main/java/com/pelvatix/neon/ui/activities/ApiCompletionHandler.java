/*
 * Stateless one-argument handler whose behaviour is fixed by $kind alone. Kinds 0 and 1 handle
 * deep-link API completions, and kinds 2 to 5 handle track-event completions. Kind 6 takes an
 * ActionModel instead of an ApiCompletion. Any other value goes to the general API completion
 * handler.
 */
package com.pelvatix.neon.ui.activities;

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel;

import kotlin.jvm.functions.Function1;

public final class ApiCompletionHandler implements Function1 {
    public final int $kind;

    public ApiCompletionHandler(final int n) {
        this.$kind = n;
    }

    @Override
    public final Object invoke(final Object p0) {
        switch (this.$kind) {
            case 6: {
                return NeonAtomicActivity.handleActionModel((ActionModel)p0);
            }
            case 5: {
                return NeonMainActivity$trackEvent$1.handleTrackOutcome((ApiCompletion)p0);
            }
            case 4: {
                return NeonMainActivity$trackEvent$1.handleTrackResult((ApiCompletion)p0);
            }
            case 3: {
                return NeonMainActivity$trackEvent$1.handleTrackResponse((ApiCompletion)p0);
            }
            case 2: {
                return NeonMainActivity$trackEvent$1.handleTrackCompletion((ApiCompletion)p0);
            }
            case 1: {
                return NeonMainActivity$assignDeepLinkAction$3.handleDeepLinkResult((ApiCompletion)p0);
            }
            case 0: {
                return NeonMainActivity$assignDeepLinkAction$3.handleDeepLinkCompletion((ApiCompletion)p0);
            }
            // Reached for any kind outside 0 to 6, including negative values; the argument must
            // still be an ApiCompletion.
            default: {
                return NeonMainActivity.handleApiCompletion((ApiCompletion)p0);
            }
        }
    }
}
