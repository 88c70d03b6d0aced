/*
 * Stateless router that passes a single input to one of thirty value-change handlers, mostly on
 * dropdown select singletons, chosen by $kind. Kind 0 expects a CreditCardType and every other
 * kind a String. Several singletons expose more than one handler, so the kind picks both the
 * singleton and which of its handlers runs.
 */
package com.evsarix.android.components.inputs;

import kotlin.jvm.functions.Function1;

public final class InputValueTransform implements Function1 {
    // Selects which call invoke() dispatches to.
    public final int $kind;

    public InputValueTransform(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ranges: 0 card type, 1 credit card value, 2-8 dropdown singletons 1 to 7, 9-11 singleton
        // 8, 12-14 singleton 9, 15-19 singleton 10, 20-24 singleton 11, 25-28 singletons 12 to 15.
        // Example: kind 22 is 22 - 20 = 2 into singleton 11's range, so onThirdValueChange.
        switch (this.$kind) {
            case 0:
                // Only this case casts to CreditCardType; passing a String here, or a
                // CreditCardType to any other kind, throws ClassCastException.
                return ComposableSingletons$VDSCreditCardInputKt$1.onCardTypeChange((CreditCardType) obj);
            case 1:
                return ComposableSingletons$VDSCreditCardInputKt$1.onValueChange((String) obj);
            case 2:
                return ComposableSingletons$VDSDropdownSelectKt$1.onValueChange((String) obj);
            case 3:
                return ComposableSingletons$VDSDropdownSelectKt$2.onValueChange((String) obj);
            case 4:
                return ComposableSingletons$VDSDropdownSelectKt$3.onValueChange((String) obj);
            case 5:
                return ComposableSingletons$VDSDropdownSelectKt$4.onValueChange((String) obj);
            case 6:
                return ComposableSingletons$VDSDropdownSelectKt$5.onValueChange((String) obj);
            case 7:
                return ComposableSingletons$VDSDropdownSelectKt$6.onValueChange((String) obj);
            case 8:
                return ComposableSingletons$VDSDropdownSelectKt$7.onValueChange((String) obj);
            case 9:
                // From here to kind 24 the handler index restarts at first for each new singleton,
                // so a singleton's handler count sets how many kinds it uses.
                return ComposableSingletons$VDSDropdownSelectKt$8.onFirstValueChange((String) obj);
            case 10:
                return ComposableSingletons$VDSDropdownSelectKt$8.onSecondValueChange((String) obj);
            case 11:
                return ComposableSingletons$VDSDropdownSelectKt$8.onThirdValueChange((String) obj);
            case 12:
                return ComposableSingletons$VDSDropdownSelectKt$9.onFirstValueChange((String) obj);
            case 13:
                return ComposableSingletons$VDSDropdownSelectKt$9.onSecondValueChange((String) obj);
            case 14:
                return ComposableSingletons$VDSDropdownSelectKt$9.onThirdValueChange((String) obj);
            case 15:
                return ComposableSingletons$VDSDropdownSelectKt$10.onFirstValueChange((String) obj);
            case 16:
                return ComposableSingletons$VDSDropdownSelectKt$10.onSecondValueChange((String) obj);
            case 17:
                return ComposableSingletons$VDSDropdownSelectKt$10.onThirdValueChange((String) obj);
            case 18:
                return ComposableSingletons$VDSDropdownSelectKt$10.onFourthValueChange((String) obj);
            case 19:
                return ComposableSingletons$VDSDropdownSelectKt$10.onFifthValueChange((String) obj);
            case 20:
                return ComposableSingletons$VDSDropdownSelectKt$11.onFirstValueChange((String) obj);
            case 21:
                return ComposableSingletons$VDSDropdownSelectKt$11.onSecondValueChange((String) obj);
            case 22:
                return ComposableSingletons$VDSDropdownSelectKt$11.onThirdValueChange((String) obj);
            case 23:
                return ComposableSingletons$VDSDropdownSelectKt$11.onFourthValueChange((String) obj);
            case 24:
                return ComposableSingletons$VDSDropdownSelectKt$11.onFifthValueChange((String) obj);
            case 25:
                return ComposableSingletons$VDSDropdownSelectKt$12.onValueChange((String) obj);
            case 26:
                return ComposableSingletons$VDSDropdownSelectKt$13.onValueChange((String) obj);
            case 27:
                return ComposableSingletons$VDSDropdownSelectKt$14.onValueChange((String) obj);
            case 28:
                return ComposableSingletons$VDSDropdownSelectKt$15.onValueChange((String) obj);
            // Kind 29 and any kind outside 0 to 28 call singleton 16's handler, so an unknown kind
            // is treated as a dropdown value change.
            default:
                return ComposableSingletons$VDSDropdownSelectKt$16.onValueChange((String) obj);
        }
    }
}
