/*
 * Routes a two-argument call to one of three static helpers, using the captured target. Variant 0
 * passes a Recomposer, a Set and a Snapshot. Variant 1 does the same with a Channel in place of
 * the Recomposer. Any other variant unboxes the first argument to an int and passes it, with a
 * RememberManager and the untouched second argument.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;

// Shared two-argument callback; the variant in a picks which body runs on the captured target.
public final class l_2 implements Function2 {
    public final int a;
    public final Object b;

    public l_2(Object target, int variant) {
        this.a = variant;
        this.b = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                {
                    Set changed = (Set) p1;
                    Snapshot snapshot = (Snapshot) p2;
                    return Recomposer$recompositionRunner$2.a((Recomposer) this.b, changed, snapshot);
                }
            case 1:
                {
                    Set set = (Set) p1;
                    Snapshot snapshot = (Snapshot) p2;
                    return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.a((Channel) this.b, set, snapshot);
                }
            default:
                {
                    int intValue = (Integer) p1;
                    // The second argument is forwarded without a cast, so its type is checked only
                    // by the target; a null first argument fails when it is unboxed.
                    return ComposerKt.a((RememberManager) this.b, intValue, p2);
                }
        }
    }
}
