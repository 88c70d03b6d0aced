/*
 * No-argument callback that forwards a captured Function1 to one of three CollectionMapKt helpers
 * picked by kind and returns what the helper returns.
 */
package com.pelvatix.neon.ui.quizzes.collection.component;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CollectionMapCallback implements Function0 {

    public final Function1 function;

    public final int kind;

    public CollectionMapCallback(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Function1 function = this.function;
        // Kinds 0 and 1 select their own helpers. Kind 2 and every other value, including
        // negatives, go to CollectionItemFlatDynamics$lambda$1.
        switch (kind) {
            case 0:
                return CollectionMapKt.CollectionItemFlat$lambda$1(function);
            case 1:
                return CollectionMapKt.CollectionMapNode$lambda$1(function);
            default:
                return CollectionMapKt.CollectionItemFlatDynamics$lambda$1(function);
        }
    }
}
