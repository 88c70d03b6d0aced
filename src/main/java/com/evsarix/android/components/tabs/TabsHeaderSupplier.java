/*
 * Defers a call that passes a stored Function1 callback and an int index to one of four functions,
 * in VDSTabsKt or its HorizontalTabs nested classes, picked by the selector. Invoke takes no
 * arguments, so everything it uses comes from the constructor.
 */
package com.evsarix.android.components.tabs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabsHeaderSupplier implements Function0 {

    public final Function1 callback;
    public final int index;
    // Picks which lambda body invoke() runs.
    public final int selector;

    /**
     * The parameters come as (index, selector, callback); the selector is the middle one.
     */
    public TabsHeaderSupplier(int index, int selector, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        int selector = this.selector;
        Function1 callback = this.callback;
        int index = this.index;
        // Selectors 0 and 1 reach the HorizontalTabs nested classes $1$2 and $1$4, 2 reaches g,
        // and 3 or any other value reaches h.
        switch (selector) {
            case 0:
                result = VDSTabsKt$HorizontalTabs$1$2.a(callback, index);
                break;
            case 1:
                result = VDSTabsKt$HorizontalTabs$1$4.a(callback, index);
                break;
            case 2:
                result = VDSTabsKt.g(callback, index);
                break;
            default:
                result = VDSTabsKt.h(callback, index);
                break;
        }
        return result;
    }
}
