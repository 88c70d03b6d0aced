/*
 * Binds one captured object into a one-argument callback whose argument type depends on lambdaId.
 * Id 0 is a focus handler fed a FocusState along with a MutableState. Id 1 is a semantics block
 * fed a receiver along with a String. Any other id builds the carousel's lazy list content from a
 * List.
 */
package com.evsarix.android.components.list;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemContentLambda implements Function1 {
    // Selects which lambda body this instance runs.
    public final int lambdaId;
    public final Object captured;

    /**
     * invoke casts both the captured object and the later argument according to the id, so the id
     * must match what is stored. Id 2, or any other value, expects a List.
     */
    public ListItemContentLambda(Object obj, int i) {
        this.lambdaId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                return VDSListUnifiedKt$VDSListItem$itemContent$1.invoke$lambda$8$lambda$6((MutableState) this.captured, (FocusState) obj);
            case 1:
                return VDSListUnifiedKt$VDSListItem$itemContent$1.invoke$lambda$8$lambda$7((String) this.captured, (SemanticsPropertyReceiver) obj);
            default:
                return VDSCarouselKt.VDSCarousel$lambda$4$lambda$2((List) this.captured, (LazyListScope) obj);
        }
    }
}
