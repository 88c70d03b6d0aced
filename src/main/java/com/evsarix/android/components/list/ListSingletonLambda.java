/*
 * Maps an id to a fixed click handler with no captured state. Ids 0 to 3 call onClick on four
 * different singleton holders, ids 4 to 9 call the first to sixth item clicks of one holder, and
 * ids 10 to 15 call the same six clicks of another. The handler's return value is passed back
 * unchanged.
 */
package com.evsarix.android.components.list;

import kotlin.jvm.functions.Function0;

public final class ListSingletonLambda implements Function0 {
    // Selects which lambda body this instance runs.
    public final int lambdaId;

    /**
     * The id is the only state, so two instances with the same id behave identically.
     */
    public ListSingletonLambda(int i) {
        this.lambdaId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return ComposableSingletons$VDSListUnifiedKt$2.onClick();
            case 1:
                return ComposableSingletons$VDSListUnifiedKt$4.onClick();
            case 2:
                return ComposableSingletons$VDSListUnifiedKt$12.onClick();
            case 3:
                return ComposableSingletons$VDSListUnifiedKt$16.onClick();
            case 4:
                // Ids 4 to 9 run the six item handlers of ComposableSingletons$VDSListUnifiedKt$18
                // in order, and ids 10 to 15 repeat the pattern for $20.
                return ComposableSingletons$VDSListUnifiedKt$18.onFirstItemClick();
            case 5:
                return ComposableSingletons$VDSListUnifiedKt$18.onSecondItemClick();
            case 6:
                return ComposableSingletons$VDSListUnifiedKt$18.onThirdItemClick();
            case 7:
                return ComposableSingletons$VDSListUnifiedKt$18.onFourthItemClick();
            case 8:
                return ComposableSingletons$VDSListUnifiedKt$18.onFifthItemClick();
            case 9:
                return ComposableSingletons$VDSListUnifiedKt$18.onSixthItemClick();
            case 10:
                return ComposableSingletons$VDSListUnifiedKt$20.onFirstItemClick();
            case 11:
                return ComposableSingletons$VDSListUnifiedKt$20.onSecondItemClick();
            case 12:
                return ComposableSingletons$VDSListUnifiedKt$20.onThirdItemClick();
            case 13:
                return ComposableSingletons$VDSListUnifiedKt$20.onFourthItemClick();
            case 14:
                return ComposableSingletons$VDSListUnifiedKt$20.onFifthItemClick();
            // Id 15 and every id above 15 or below 0 land here.
            default:
                return ComposableSingletons$VDSListUnifiedKt$20.onSixthItemClick();
        }
    }
}
