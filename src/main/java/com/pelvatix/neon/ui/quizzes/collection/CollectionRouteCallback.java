/*
 * One-argument callback that receives a String and passes it, with the captured target, to one of
 * two CollectionRouteKt helpers chosen by kind.
 */
package com.pelvatix.neon.ui.quizzes.collection;

import kotlin.jvm.functions.Function1;

public final class CollectionRouteCallback implements Function1 {

    public final Object target;

    public final int kind;

    public CollectionRouteCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 needs a CollectionViewModel target and any other kind needs a Function1. The
        // target type must agree with the kind, or invoke throws ClassCastException.
        switch (kind) {
            case 0:
                return CollectionRouteKt.startQuizWithViewModel((CollectionViewModel) target, (String) obj);
            default:
                return CollectionRouteKt.startQuizWithCallback((Function1) target, (String) obj);
        }
    }
}
