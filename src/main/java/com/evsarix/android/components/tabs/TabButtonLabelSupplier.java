/*
 * Returns the result of one of three no-argument functions on
 * ComposableSingletons$VDSTabButtonKt$6, chosen by the selector: 0 gives f, 1 gives c, and any
 * other value, negative included, gives b.
 */
package com.evsarix.android.components.tabs;

import kotlin.jvm.functions.Function0;

public final class TabButtonLabelSupplier implements Function0 {

    // Picks which lambda body invoke() runs.
    public final int selector;

    public TabButtonLabelSupplier(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.selector) {
            case 0:
                result = ComposableSingletons$VDSTabButtonKt$6.f();
                break;
            case 1:
                result = ComposableSingletons$VDSTabButtonKt$6.c();
                break;
            default:
                result = ComposableSingletons$VDSTabButtonKt$6.b();
                break;
        }
        return result;
    }
}
