/*
 * Binds one captured object to a selector and, on invoke, passes it with the single argument to
 * one of seventeen functions. Selectors 0–14 treat the argument as an Integer and the captured
 * object as a MutableState, and send both to ComposableSingletons$VDSTabKt or $VDSTabsKt holders.
 * Selector 15 treats the argument as a FocusState. Any other value treats the captured object as a
 * Placeable and the argument as a Placeable.PlacementScope.
 */
package com.evsarix.android.components.tabs;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class TabStateInvoker implements Function1 {

    // Picks which lambda body invoke() runs.
    public final int selector;
    /**
     * Typed Object because its real type depends on the selector: MutableState for 0–15 and
     * Placeable otherwise. A mismatched pair is not caught at construction; it throws
     * ClassCastException only when invoke runs.
     */
    public final Object state;

    /**
     * The parameters come as (object, selector), the reverse of the assignment order.
     */
    public TabStateInvoker(Object obj, int i) {
        this.selector = i;
        this.state = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        Object result;
        // These holders pair with TabScopeContentInvoker: for example, $47.b and $47.c are called
        // here, while $47.a and $47.d are called there with a VDSTabScope.
        switch (this.selector) {
            case 0:
                result = ComposableSingletons$VDSTabKt$1.a((Integer) p1, (MutableState) this.state);
                break;
            case 1:
                result = ComposableSingletons$VDSTabKt$2.a((Integer) p1, (MutableState) this.state);
                break;
            case 2:
                result = ComposableSingletons$VDSTabsKt$2.b((Integer) p1, (MutableState) this.state);
                break;
            case 3:
                result = ComposableSingletons$VDSTabsKt$7.a((Integer) p1, (MutableState) this.state);
                break;
            case 4:
                result = ComposableSingletons$VDSTabsKt$11.b((Integer) p1, (MutableState) this.state);
                break;
            case 5:
                result = ComposableSingletons$VDSTabsKt$16.b((Integer) p1, (MutableState) this.state);
                break;
            case 6:
                result = ComposableSingletons$VDSTabsKt$20.b((Integer) p1, (MutableState) this.state);
                break;
            case 7:
                result = ComposableSingletons$VDSTabsKt$25.a((Integer) p1, (MutableState) this.state);
                break;
            case 8:
                result = ComposableSingletons$VDSTabsKt$29.a((Integer) p1, (MutableState) this.state);
                break;
            case 9:
                result = ComposableSingletons$VDSTabsKt$37.a((Integer) p1, (MutableState) this.state);
                break;
            case 10:
                result = ComposableSingletons$VDSTabsKt$47.b((Integer) p1, (MutableState) this.state);
                break;
            case 11:
                result = ComposableSingletons$VDSTabsKt$47.c((Integer) p1, (MutableState) this.state);
                break;
            case 12:
                result = ComposableSingletons$VDSTabsKt$47$1$3.a((Integer) p1, (MutableState) this.state);
                break;
            case 13:
                result = ComposableSingletons$VDSTabsKt$47$1$6.b((Integer) p1, (MutableState) this.state);
                break;
            case 14:
                result = ComposableSingletons$VDSTabsKt$48.b((Integer) p1, (MutableState) this.state);
                break;
            case 15:
                // The argument order is reversed here, with the captured state first and the
                // invoke argument second.
                result = VDSTabButtonKt$VDSTabButton$1.b((MutableState) this.state, (FocusState) p1);
                break;
            default:
                // Reached by 16 and by any value outside 0–15, including negatives. For example,
                // selector 20 places the captured Placeable within the PlacementScope it is given.
                result = VDSTabLayoutMeasurerKt$VDSTabLayoutMeasurer$2.a((Placeable) this.state, (Placeable.PlacementScope) p1);
                break;
        }
        return result;
    }
}
