/*
 * Maps a kind number to one of 30 restart functions across text input, carousel, unified list, tab
 * button, tab and tabs components, letting one Function2 class serve them all. Each target gets
 * the same three values: the int captured at construction, and the Composer and int supplied when
 * invoke runs. No other state is captured, so two instances with equal kind and changed values
 * behave the same.
 */
package com.evsarix.android.components.inputs;

import androidx.compose.runtime.Composer;

import com.evsarix.android.components.list.VDSCarouselKt;
import com.evsarix.android.components.list.VDSListUnifiedKt;
import com.evsarix.android.components.tabs.VDSTabButtonKt;
import com.evsarix.android.components.tabs.VDSTabKt;
import com.evsarix.android.components.tabs.VDSTabsKt;

import kotlin.jvm.functions.Function2;

public final class InputComposableDispatcher implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int $kind;
    public final int $$changed;

    /**
     * Parameters are (changed, kind), the reverse of the field order; swapping them at a call site
     * compiles but silently routes to the wrong target.
     */
    public InputComposableDispatcher(int changed, int kind) {
        this.$kind = kind;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$kind;
        // Both casts run before the switch, so a wrong argument type fails for every kind, not
        // just some.
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int changed = this.$$changed;
        // Ranges: 0-1 text input, 2 carousel, 3-12 unified list first to tenth, 13-18 tab button,
        // 19-20 tab, 21-28 tabs first to eighth. For example kind 5 is the third unified list
        // entry (5 - 3 = 2, zero-based), giving restartThird.
        switch (kind) {
            case 0:
                return VDSTextInputKt.restartFirst(changed, composer, intValue);
            case 1:
                return VDSTextInputKt.restartSecond(changed, composer, intValue);
            case 2:
                return VDSCarouselKt.restartFirst(changed, composer, intValue);
            case 3:
                return VDSListUnifiedKt.restartFirst(changed, composer, intValue);
            case 4:
                return VDSListUnifiedKt.restartSecond(changed, composer, intValue);
            case 5:
                return VDSListUnifiedKt.restartThird(changed, composer, intValue);
            case 6:
                return VDSListUnifiedKt.restartFourth(changed, composer, intValue);
            case 7:
                return VDSListUnifiedKt.restartFifth(changed, composer, intValue);
            case 8:
                return VDSListUnifiedKt.restartSixth(changed, composer, intValue);
            case 9:
                return VDSListUnifiedKt.restartSeventh(changed, composer, intValue);
            case 10:
                return VDSListUnifiedKt.restartEighth(changed, composer, intValue);
            case 11:
                return VDSListUnifiedKt.restartNinth(changed, composer, intValue);
            case 12:
                return VDSListUnifiedKt.restartTenth(changed, composer, intValue);
            case 13:
                return VDSTabButtonKt.restartFirst(changed, composer, intValue);
            case 14:
                return VDSTabButtonKt.restartSecond(changed, composer, intValue);
            case 15:
                return VDSTabButtonKt.restartThird(changed, composer, intValue);
            case 16:
                return VDSTabButtonKt.restartFourth(changed, composer, intValue);
            case 17:
                return VDSTabButtonKt.restartFifth(changed, composer, intValue);
            case 18:
                return VDSTabButtonKt.restartSixth(changed, composer, intValue);
            case 19:
                return VDSTabKt.restartFirst(changed, composer, intValue);
            case 20:
                return VDSTabKt.restartSecond(changed, composer, intValue);
            case 21:
                return VDSTabsKt.restartFirst(changed, composer, intValue);
            case 22:
                return VDSTabsKt.restartSecond(changed, composer, intValue);
            case 23:
                return VDSTabsKt.restartThird(changed, composer, intValue);
            case 24:
                return VDSTabsKt.restartFourth(changed, composer, intValue);
            case 25:
                return VDSTabsKt.restartFifth(changed, composer, intValue);
            case 26:
                return VDSTabsKt.restartSixth(changed, composer, intValue);
            case 27:
                return VDSTabsKt.restartSeventh(changed, composer, intValue);
            case 28:
                return VDSTabsKt.restartEighth(changed, composer, intValue);
            // Catches kind 29 as the ninth tabs entry, but also every value outside 0 to 28, so an
            // out-of-range kind still runs a tabs restart instead of failing.
            default:
                return VDSTabsKt.restartNinth(changed, composer, intValue);
        }
    }
}
