/*
 * Holds a Recomposer together with four MutableScatterSets, three Lists and a Set. On each invoke
 * it unboxes its single argument to a long and passes it, after all nine captured values, to
 * Recomposer$runRecomposeAndApplyChanges$2.a. The collections are stored as references, so the
 * callee works with whatever they contain at call time.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

// Passes the captured collections and the long argument on to the runRecomposeAndApplyChanges step.
public final class m implements Function1 {
    public final Recomposer a;
    public final MutableScatterSet b;
    public final MutableScatterSet c;
    public final List d;
    public final List e;
    public final MutableScatterSet f;
    public final List g;
    public final MutableScatterSet h;
    public final Set i;

    public m(Recomposer recomposer, MutableScatterSet firstSet, MutableScatterSet secondSet, List firstList,
            List secondList, MutableScatterSet thirdSet, List thirdList, MutableScatterSet fourthSet, Set set) {
        this.a = recomposer;
        this.b = firstSet;
        this.c = secondSet;
        this.d = firstList;
        this.e = secondList;
        this.f = thirdSet;
        this.g = thirdList;
        this.h = fourthSet;
        this.i = set;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // A null argument fails here with NullPointerException, and a non-Long value with
        // ClassCastException.
        long longValue = (Long) p1;
        MutableScatterSet fourthSet = this.h;
        Set set = this.i;
        return Recomposer$runRecomposeAndApplyChanges$2.a(this.a, this.b, this.c, this.d, this.e, this.f, this.g,
                fourthSet, set, longValue);
    }
}
