/*
 * Returns the result of one of thirty no-argument functions spread over six
 * ComposableSingletons$VDSTabButtonKt holder classes, numbered $1 to $6. The selector is fixed at
 * construction, so an instance always returns from the same function. The $6 members reached here
 * (e, g, h, a, d) do not overlap with the ones TabButtonLabelSupplier calls (f, c, b).
 */
package com.evsarix.android.components.tabs;

import kotlin.jvm.functions.Function0;

public final class TabButtonSingletonSupplier implements Function0 {

    // Picks which lambda body invoke() runs.
    public final int selector;

    /**
     * The value is stored without a range check; any int is accepted and an out-of-range one
     * simply reaches the default branch.
     */
    public TabButtonSingletonSupplier(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        // Selectors are grouped by holder: 0–8 go to $1, 9–13 to $2, 14–18 to $3, 19–20 to $4,
        // 21–24 to $5, and 25 and above to $6. For example, selector 20 returns $4.a(), while 29,
        // 100 or -1 all return $6.d(). The numbers are the only link between construction sites
        // and targets, so inserting or renumbering a case changes which function every later
        // selector reaches.
        switch (this.selector) {
            case 0:
                result = ComposableSingletons$VDSTabButtonKt$1.g();
                break;
            case 1:
                result = ComposableSingletons$VDSTabButtonKt$1.i();
                break;
            case 2:
                result = ComposableSingletons$VDSTabButtonKt$1.f();
                break;
            case 3:
                result = ComposableSingletons$VDSTabButtonKt$1.c();
                break;
            case 4:
                result = ComposableSingletons$VDSTabButtonKt$1.h();
                break;
            case 5:
                result = ComposableSingletons$VDSTabButtonKt$1.d();
                break;
            case 6:
                result = ComposableSingletons$VDSTabButtonKt$1.a();
                break;
            case 7:
                result = ComposableSingletons$VDSTabButtonKt$1.b();
                break;
            case 8:
                result = ComposableSingletons$VDSTabButtonKt$1.e();
                break;
            case 9:
                result = ComposableSingletons$VDSTabButtonKt$2.c();
                break;
            case 10:
                result = ComposableSingletons$VDSTabButtonKt$2.a();
                break;
            case 11:
                result = ComposableSingletons$VDSTabButtonKt$2.b();
                break;
            case 12:
                result = ComposableSingletons$VDSTabButtonKt$2.d();
                break;
            case 13:
                result = ComposableSingletons$VDSTabButtonKt$2.e();
                break;
            case 14:
                result = ComposableSingletons$VDSTabButtonKt$3.b();
                break;
            case 15:
                result = ComposableSingletons$VDSTabButtonKt$3.d();
                break;
            case 16:
                result = ComposableSingletons$VDSTabButtonKt$3.a();
                break;
            case 17:
                result = ComposableSingletons$VDSTabButtonKt$3.c();
                break;
            case 18:
                result = ComposableSingletons$VDSTabButtonKt$3.e();
                break;
            case 19:
                result = ComposableSingletons$VDSTabButtonKt$4.b();
                break;
            case 20:
                result = ComposableSingletons$VDSTabButtonKt$4.a();
                break;
            case 21:
                result = ComposableSingletons$VDSTabButtonKt$5.c();
                break;
            case 22:
                result = ComposableSingletons$VDSTabButtonKt$5.d();
                break;
            case 23:
                result = ComposableSingletons$VDSTabButtonKt$5.a();
                break;
            case 24:
                result = ComposableSingletons$VDSTabButtonKt$5.b();
                break;
            case 25:
                result = ComposableSingletons$VDSTabButtonKt$6.e();
                break;
            case 26:
                result = ComposableSingletons$VDSTabButtonKt$6.g();
                break;
            case 27:
                result = ComposableSingletons$VDSTabButtonKt$6.h();
                break;
            case 28:
                result = ComposableSingletons$VDSTabButtonKt$6.a();
                break;
            default:
                result = ComposableSingletons$VDSTabButtonKt$6.d();
                break;
        }
        return result;
    }
}
