/*
 * Adapts a captured owner, an extra object and an int into a Kotlin one-argument function,
 * forwarding them with the call argument to one of four static targets picked by kind. Two
 * constructors fix kind to 0 or 3 for their typed arguments; the general one takes kind last.
 * Argument order varies: the stored value goes second for kind 0, third for kinds 1 and 2, and
 * first for the fallback.
 */
package androidx.compose.runtime;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.ui.focus.FocusState;

import com.telteno.ucf.deepfakedetection.data.service.ImageProcessingService;
import com.telteno.ucf.instantmessageprotection.data.database.InstantMessageDao;
import com.telteno.ucf.instantmessageprotection.data.model.InstantMessage;
import com.evsarix.android.components.inputs.VDSInputStepperKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class RecomposeMapper implements Function1 {
    public final Object extra;
    public final int kind;
    public final Object owner;
    public final int value;

    /**
     * Sets kind 3, so invoke takes the focus-change branch with both MutableState objects and
     * casts the call argument to FocusState.
     */
    public RecomposeMapper(int value, MutableState owner, MutableState extra) {
        this.kind = 3;
        this.value = value;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Sets kind 0, so the argument later passed to invoke must be a Composition.
     */
    public RecomposeMapper(RecomposeScopeImpl owner, int value, MutableObjectIntMap extra) {
        this.kind = 0;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Any kind other than 0, 1 or 2 falls to the focus-change branch, the same as kind 3, and
     * casts owner and extra to MutableState.
     */
    public RecomposeMapper(Object owner, Object extra, int value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RecomposeScopeImpl.a((RecomposeScopeImpl) this.owner, this.value, (MutableObjectIntMap) this.extra, (Composition) obj);
            case 1:
                return ImageProcessingService.onTaskFailed((ImageProcessingService) this.owner, (String) this.extra, this.value, (Throwable) obj);
            case 2:
                // Kind 2 passes the call argument as a Continuation, the form Kotlin uses to call
                // a suspend function from plain code.
                return InstantMessageDao.callInsertAndDeleteOldest((InstantMessageDao) this.owner, (InstantMessage) this.extra, this.value, (Continuation) obj);
            default:
                FocusState focusState = (FocusState) obj;
                return VDSInputStepperKt.handleFocusChange(this.value, (MutableState) this.owner, (MutableState) this.extra, focusState);
        }
    }
}
