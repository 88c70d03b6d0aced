/*
 * Receives an integer and forwards it, with a captured MutableIntState, to the selected or changed
 * helper chosen by kind. Callbacks built over the same state hand their helper the same holder.
 */
package com.pelvatix.neon.ui.quizzes.collection;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;

public final class CollectionScreenIndexCallback implements Function1 {

    public final MutableIntState indexState;

    public final int kind;

    public CollectionScreenIndexCallback(MutableIntState indexState, int kind) {
        this.kind = kind;
        this.indexState = indexState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Unboxing happens before the switch, so a null or non-Integer argument fails at this line
        // whatever the kind.
        int intValue = (Integer) obj;
        MutableIntState indexState = this.indexState;
        switch (kind) {
            case 0:
                return CollectionScreenKt$CollectionScreen$4$2.onIndexSelected(indexState, intValue);
            default:
                return CollectionScreenKt$CollectionScreen$4$2.onIndexChanged(indexState, intValue);
        }
    }
}
