/*
 * Wraps one target object as a Kotlin one-argument function that passes the target and the call
 * argument to one of eleven static helpers chosen by kind. Kinds 6 to 9 first unbox the argument
 * to double, float, int or long, giving each primitive snapshot state its own typed path. The
 * fallback passes any object to SnapshotMutableStateImpl.a.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

public final class StateValueSetter implements Function1 {
    public final int kind;
    public final Object target;

    public StateValueSetter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.target, (NestedMovableContent) obj);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.b((MutableScatterSet) this.target, obj);
            case 2:
                // Kind 2 is the only branch that casts neither the target nor the argument.
                return ComposerImpl.c(this.target, obj);
            case 3:
                return MovableContentState.a((MovableContentState) this.target, (MovableContentStateReference) obj);
            case 4:
                // Kinds 4 and 5 both reach Recomposer. Kind 4 takes a ControlledComposition target
                // and any argument; kind 5 takes the Recomposer itself and a Throwable.
                return Recomposer.a((ControlledComposition) this.target, obj);
            case 5:
                return Recomposer.g((Recomposer) this.target, (Throwable) obj);
            case 6:
                // Throws NullPointerException on null and ClassCastException on any other box
                // type; a boxed Float given to kind 6 fails rather than widening to double.
                double doubleValue = ((Double) obj).doubleValue();
                return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.target, doubleValue);
            case 7:
                float floatValue = ((Float) obj).floatValue();
                return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.target, floatValue);
            case 8:
                int intValue = ((Integer) obj).intValue();
                return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.target, intValue);
            case 9:
                long longValue = ((Long) obj).longValue();
                return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.target, longValue);
            default:
                // Any kind above 9 or below 0 lands here, so the target must then be a
                // SnapshotMutableStateImpl.
                return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.target, obj);
        }
    }
}
