/*
 * Replays a call with eight captured values. invoke takes a Composer and a boxed int and hands
 * them, after all eight values and the stored changed flags, to one of two static methods. Variant
 * 0 forwards the untyped values to ComposableLambdaImpl.q, whose first argument must be a
 * ComposableLambdaImpl. Any other variant forwards to DebugMenuActivity.restartDebugMenu, which
 * expects the activity in the first slot and a Function0 in each of the other seven. Slots are
 * cast only when invoke runs, so a wrongly typed value fails with ClassCastException then, not at
 * construction.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import com.pelvatix.neon.debug.activity.DebugMenuActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart callback for a composable with eight captured arguments; a selects the target, b holds the changed flags.
public final class g_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final int b;

    /**
     * Variant comes last and changed just before it, and both are stored as given. Swapping them
     * would send the call to the wrong target with the wrong flags.
     */
    public g_2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh,
            Object eighth, int changed, int variant) {
        this.a = variant;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.h = sixth;
        this.i = seventh;
        this.j = eighth;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Object eighth = this.j;
                    int changed = this.b;
                    return ComposableLambdaImpl.q((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.g,
                            this.h, this.i, eighth, changed, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function0 action = (Function0) this.j;
                    int changed = this.b;
                    return DebugMenuActivity.restartDebugMenu((DebugMenuActivity) this.c, (Function0) this.d,
                            (Function0) this.e, (Function0) this.f, (Function0) this.g, (Function0) this.h,
                            (Function0) this.i, action, changed, composer, intValue);
                }
        }
    }
}
