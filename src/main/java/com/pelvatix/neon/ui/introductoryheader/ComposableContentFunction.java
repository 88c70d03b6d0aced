/*
 * Composable lambda body that takes a Composer and a boxed int. It forwards the stored content,
 * enabled flag and index, plus both arguments, to AssessmentCard for mode 0 or
 * CollectionMapSegments otherwise. content is typed Object because mode 0 expects a Function0 and
 * other modes expect a List.
 */
package com.pelvatix.neon.ui.introductoryheader;

import androidx.compose.runtime.Composer;

import com.pelvatix.neon.ui.quizzes.collection.component.CollectionMapSegmentsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Delegates to AssessmentCard or CollectionMapSegments composable content. */
public final class ComposableContentFunction implements Function2 {
    /** 0 = AssessmentCard composable, else CollectionMapSegments. */
    public final int mode;
    public final Object content;
    public final boolean enabled;
    public final int index;

    public ComposableContentFunction(int index, int mode, Object content, boolean enabled) {
        this.mode = mode;
        this.content = content;
        this.enabled = enabled;
        this.index = index;
    }

    @Override
    public Object invoke(Object p1, Object p4) {
        Composer composer = (Composer) p1;
        // Unboxing the second argument throws NullPointerException if it is null.
        int i = (Integer) p4;
        switch (mode) {
            case 0:
                return AssessmentCardKt.invokeAssessmentCard((Function0) content, enabled, index, composer, i);
            default:
                return CollectionMapSegmentsKt.updateCollectionMapSegments((List) content, enabled, index, composer, i);
        }
    }
}
