/*
 * Supplies an analytics completion callback as a Kotlin Function1 whose result depends on a fixed
 * selector. invoke casts its argument to ApiCompletion. It returns the false update's result for
 * selector 0 and the true update's result for any other value.
 */
package com.pelvatix.fintech.atomic.utils;

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.jvm.functions.Function1;

/** Completion callback for the analytics event, chosen by selector. */
public final class CompletionFunction implements Function1 {
        @Override
        public final Object invoke(Object p1) {
            // The cast comes before the switch, so an argument that is not an ApiCompletion throws
            // on either branch.
            ApiCompletion completion = (ApiCompletion) p1;
            switch (this.selector) {
                case 0: {
                    return StringConstantsTemplateUtil$sendLocalyticsEvent$1.completeFalseUpdate(completion);
                }
                default: {
                    return StringConstantsTemplateUtil$sendLocalyticsEvent$1.completeTrueUpdate(completion);
                }
            }
        }

        public CompletionFunction(int selector) {
            this.selector = selector;
        }

    public final int selector;
}
