/*
 * Takes a VDSTabScope and passes it to one of thirteen single-argument functions on
 * ComposableSingletons$VDSTabsKt holder classes, chosen by the selector given at construction.
 * Several of these holders ($2, $7, $11, $47 and others) also have a member taking (Integer,
 * MutableState) that TabStateInvoker calls.
 */
package com.evsarix.android.components.tabs;

import kotlin.jvm.functions.Function1;

public final class TabScopeContentInvoker implements Function1 {

    // Picks which lambda body invoke() runs.
    public final int selector;

    public TabScopeContentInvoker(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        Object result;
        int selector = this.selector;
        // Any non-VDSTabScope argument throws ClassCastException before the switch runs; a null
        // passes the cast and is forwarded as is.
        VDSTabScope scope = (VDSTabScope) p1;
        // Selectors 8 and 9 both reach holder $47, through a and d respectively. Any value of 12
        // or above, or any negative, reaches $48.a.
        switch (selector) {
            case 0:
                result = ComposableSingletons$VDSTabsKt$2.a(scope);
                break;
            case 1:
                result = ComposableSingletons$VDSTabsKt$7.b(scope);
                break;
            case 2:
                result = ComposableSingletons$VDSTabsKt$11.a(scope);
                break;
            case 3:
                result = ComposableSingletons$VDSTabsKt$16.a(scope);
                break;
            case 4:
                result = ComposableSingletons$VDSTabsKt$20.a(scope);
                break;
            case 5:
                result = ComposableSingletons$VDSTabsKt$25.b(scope);
                break;
            case 6:
                result = ComposableSingletons$VDSTabsKt$29.b(scope);
                break;
            case 7:
                result = ComposableSingletons$VDSTabsKt$37.b(scope);
                break;
            case 8:
                result = ComposableSingletons$VDSTabsKt$47.a(scope);
                break;
            case 9:
                result = ComposableSingletons$VDSTabsKt$47.d(scope);
                break;
            case 10:
                result = ComposableSingletons$VDSTabsKt$47$1$3.b(scope);
                break;
            case 11:
                result = ComposableSingletons$VDSTabsKt$47$1$6.a(scope);
                break;
            default:
                result = ComposableSingletons$VDSTabsKt$48.a(scope);
                break;
        }
        return result;
    }
}
