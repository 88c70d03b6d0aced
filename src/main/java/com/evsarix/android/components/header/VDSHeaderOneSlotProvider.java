/*
 * Returns the result of one of four ComposableSingletons emptyCallback calls chosen by index 0 to
 * 3, and of VDSHeaderOneKt.doNothing for any other index, negative ones included.
 */
package com.evsarix.android.components.header;

import kotlin.jvm.functions.Function0;

public final class VDSHeaderOneSlotProvider implements Function0 {
    // Selects which call invoke() dispatches to.
    public final int index;

    public VDSHeaderOneSlotProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Example: index 2 returns the third singleton's emptyCallback, while index 4 or -1 both
        // fall to doNothing.
        switch (this.index) {
            case 0:
                return ComposableSingletons$VDSHeaderOneKt$1.emptyCallback();
            case 1:
                return ComposableSingletons$VDSHeaderOneKt$2.emptyCallback();
            case 2:
                return ComposableSingletons$VDSHeaderOneKt$3.emptyCallback();
            case 3:
                return ComposableSingletons$VDSHeaderOneKt$4.emptyCallback();
            default:
                return VDSHeaderOneKt.doNothing();
        }
    }
}
