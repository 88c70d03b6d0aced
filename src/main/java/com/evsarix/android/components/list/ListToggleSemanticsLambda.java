/*
 * Maps an id to a fixed one-argument handler with no captured state. Ids 0 to 13 cast the argument
 * to Boolean and forward it to a first, second or third checked-change handler on one of six
 * singleton holders. Any other id treats the argument as a SemanticsPropertyReceiver and applies
 * the notification list item's semantics. The argument type a caller must pass therefore depends
 * on the id.
 */
package com.evsarix.android.components.list;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class ListToggleSemanticsLambda implements Function1 {
    // Selects which lambda body this instance runs.
    public final int lambdaId;

    /**
     * The id is the only state, and it is never checked against the 0 to 13 range.
     */
    public ListToggleSemanticsLambda(int i) {
        this.lambdaId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            // A non-Boolean argument throws ClassCastException. A null passes the cast and reaches
            // the handler as null.
            case 0:
                return ComposableSingletons$VDSListUnifiedKt$10.onFirstCheckedChange((Boolean) obj);
            case 1:
                return ComposableSingletons$VDSListUnifiedKt$10.onSecondCheckedChange((Boolean) obj);
            case 2:
                return ComposableSingletons$VDSListUnifiedKt$10.onThirdCheckedChange((Boolean) obj);
            case 3:
                // Holder $12 has only two handlers here (ids 3 and 4), while $10 and $13 have
                // three, so the id ranges per holder are uneven.
                return ComposableSingletons$VDSListUnifiedKt$12.onFirstCheckedChange((Boolean) obj);
            case 4:
                return ComposableSingletons$VDSListUnifiedKt$12.onSecondCheckedChange((Boolean) obj);
            case 5:
                return ComposableSingletons$VDSListUnifiedKt$13.onFirstCheckedChange((Boolean) obj);
            case 6:
                return ComposableSingletons$VDSListUnifiedKt$13.onSecondCheckedChange((Boolean) obj);
            case 7:
                return ComposableSingletons$VDSListUnifiedKt$13.onThirdCheckedChange((Boolean) obj);
            case 8:
                return ComposableSingletons$VDSListUnifiedKt$16.onFirstCheckedChange((Boolean) obj);
            case 9:
                return ComposableSingletons$VDSListUnifiedKt$16.onSecondCheckedChange((Boolean) obj);
            case 10:
                return ComposableSingletons$VDSListUnifiedKt$18.onFirstCheckedChange((Boolean) obj);
            case 11:
                return ComposableSingletons$VDSListUnifiedKt$18.onSecondCheckedChange((Boolean) obj);
            case 12:
                return ComposableSingletons$VDSListUnifiedKt$20.onFirstCheckedChange((Boolean) obj);
            case 13:
                return ComposableSingletons$VDSListUnifiedKt$20.onSecondCheckedChange((Boolean) obj);
            // Id 14, and any id outside 0 to 13, requires a SemanticsPropertyReceiver argument.
            default:
                return VDSListUnifiedKt$VDSNotificationListItem$action$1.applySemantics((SemanticsPropertyReceiver) obj);
        }
    }
}
