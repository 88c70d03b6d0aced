/*
 * Adapts a stored Function1 to a two-argument call. invoke casts the second argument to Unit and
 * passes the block, the first argument and that Unit to Updater.a for variant 0, or to Updater.b
 * for any other value.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Wraps an update block; the variant in a picks Updater.a or Updater.b.
public final class n implements Function2 {
    public final int a;
    public final Function1 b;

    public n(Function1 block, int variant) {
        this.a = variant;
        this.b = block;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int variant = this.a;
        Function1 block = this.b;
        Unit unit = (Unit) p2;
        switch (variant) {
            case 0:
                return Updater.a(block, p1, unit);
            default:
                return Updater.b(block, p1, unit);
        }
    }
}
