/*
 * Bundles five captured values with two ints so that a composable call can be replayed later
 * through the Function2 shape. invoke receives a Composer and a boxed int and forwards every
 * captured value, the stored changed flags, the Composer and that int to one of two static
 * targets. Variant 0 routes to ComposableLambdaImpl.n, with only the first slot cast to
 * ComposableLambdaImpl. Every other variant routes to restartSecurityRatingContent, with each slot
 * cast to that method's parameter type. All fields are final and set once, so one instance replays
 * the same arguments on each call.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.pelvatix.neon.securityrating.presentation.SecurityRatingLauncherFragmentKt;
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel;
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart callback for a composable with five captured arguments; a selects the target, b holds the changed flags.
public final class f implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final int b;

    /**
     * The argument order is the five captured values, then changed, then variant. For example, new
     * f(vm, cardVm, onBack, state, onSelect, 9, 1) stores a = 1 and b = 9, so invoke(composer, 5)
     * calls restartSecurityRatingContent(vm, cardVm, onBack, state, onSelect, 9, composer, 5).
     */
    public f(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int variant) {
        this.a = variant;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                {
                    // Unboxing the second argument throws NullPointerException if it is null, and
                    // a non-Integer value throws ClassCastException; the same holds in the other
                    // branch.
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Object fifth = this.g;
                    int changed = this.b;
                    return ComposableLambdaImpl.n((ComposableLambdaImpl) this.c, this.d, this.e, this.f, fifth,
                            changed, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function1 callback = (Function1) this.g;
                    int changed = this.b;
                    return SecurityRatingLauncherFragmentKt.restartSecurityRatingContent(
                            (SecurityRatingViewModel) this.c, (SecurityRatingCardViewModel) this.d,
                            (Function0) this.e, (State) this.f, callback, changed, composer, intValue);
                }
        }
    }
}
